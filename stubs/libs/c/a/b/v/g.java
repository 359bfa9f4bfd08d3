// Stand-in for the HTTP library's JSON object request (obfuscated name): Volley's JsonObjectRequest.
package c.a.b.v;

import c.a.b.n;
import c.a.b.p;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class g extends n {

    public g(final int method, final String url, final p.b_2 listener, final p.a_2 errorListener) {
        this(method, url, null, listener, errorListener);
    }

    public g(final int method, final String url, final JSONObject body, final p.b_2 listener, final p.a_2 errorListener) {
        super(new JsonObjectRequest(method, url, body, listener::a, errors(errorListener)));
    }
}
