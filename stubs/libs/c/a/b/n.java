// Stand-in for the HTTP library's request (obfuscated name): wraps a Volley request; m is its retry policy.
package c.a.b;

import com.android.volley.Request;
import com.android.volley.Response;

public class n {

    public d m;

    final Request<?> request;

    protected n(final Request<?> request) {
        this.request = request;
    }

    protected static Response.ErrorListener errors(final p.a_2 listener) {
        return error -> listener.a(new t(error));
    }
}
