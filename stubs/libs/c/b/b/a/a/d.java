// Stand-in for the ad service's ad request (obfuscated name): no ad service is rebuilt, it carries nothing.
package c.b.b.a.a;

public class d {

    public d(final a_2 builder, final Object unused) {
    }

    public static class a_2 {
    }
}
