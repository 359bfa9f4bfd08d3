// Stand-in for the ad service's mobile-ads singleton (obfuscated name): no ad service is rebuilt, it initialises nothing.
package c.b.b.a.e.a;

import android.content.Context;

import c.b.b.a.a.q.c_2;

public class ay1 {

    private static final ay1 INSTANCE = new ay1();

    public static ay1 a() {
        return INSTANCE;
    }

    public void a(final Context context, final String applicationId, final c_2 listener) {
    }
}
