// Stand-in for the HTTP library's JSON array request (obfuscated name): Volley's JsonArrayRequest.
package c.a.b.v;

import c.a.b.n;
import c.a.b.p;

import com.android.volley.toolbox.JsonArrayRequest;

public class f extends n {

    public f(final int method, final String url, final p.b_2 listener, final p.a_2 errorListener) {
        super(new JsonArrayRequest(method, url, null, listener::a, errors(errorListener)));
    }
}
