// Stand-in for androidx.fragment (not served here): zxing-android-embedded's integrator names it; the app uses none.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
