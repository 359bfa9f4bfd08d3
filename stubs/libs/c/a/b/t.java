// Stand-in for the HTTP library's error (obfuscated name): a Volley error.
package c.a.b;

import com.android.volley.VolleyError;

public class t extends VolleyError {

    public t(final VolleyError cause) {
        super(cause);
    }
}
