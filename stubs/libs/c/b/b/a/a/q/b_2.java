// Stand-in for the ad service's initialization status (obfuscated name): no ad service is rebuilt.
package c.b.b.a.a.q;

public class b_2 {
}
