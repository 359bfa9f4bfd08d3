// Stand-in for androidx.fragment (not served here): zxing-android-embedded's integrator names it; the app uses none.
package androidx.fragment.app;

public class Fragment {
}
