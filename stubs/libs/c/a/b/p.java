// Stand-in for the HTTP library's response listeners (obfuscated names): b_2 on success, a_2 on error.
package c.a.b;

public class p {

    public interface b_2 {
        void a(Object response);
    }

    public interface a_2 {
        void a(t error);
    }
}
