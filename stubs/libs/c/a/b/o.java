// Stand-in for the HTTP library's request queue (obfuscated name): hands requests on to Volley's RequestQueue.
package c.a.b;

import com.android.volley.RequestQueue;

public class o {

    private final RequestQueue queue;

    public o(final RequestQueue queue) {
        this.queue = queue;
    }

    public void a(final n request) {
        if (request.m != null) {
            request.request.setRetryPolicy(request.m);
        }
        this.queue.add(request.request);
    }
}
