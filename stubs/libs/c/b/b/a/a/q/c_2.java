// Stand-in for the ad service's initialization listener (obfuscated name): no ad service is rebuilt.
package c.b.b.a.a.q;

public interface c_2 {
    void a(b_2 initializationStatus);
}
