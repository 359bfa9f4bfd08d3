// Stand-in for the HTTP library's retry policy (obfuscated name): Volley's DefaultRetryPolicy.
package c.a.b;

import com.android.volley.DefaultRetryPolicy;

public class d extends DefaultRetryPolicy {

    public d(final int timeoutMs, final int maxRetries, final float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
