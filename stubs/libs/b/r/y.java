// Stand-in for the HTTP library's helper (obfuscated name): the app's one shared request queue, handed on to Volley.
package b.r;

import android.content.Context;

import c.a.b.o;

import com.android.volley.toolbox.Volley;

public class y {

    private static o queue;

    public static synchronized o d(final Context context) {
        if (queue == null) {
            queue = new o(Volley.newRequestQueue(context.getApplicationContext()));
        }
        return queue;
    }
}
