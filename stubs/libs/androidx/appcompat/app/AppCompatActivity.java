// Stand-in for androidx.appcompat (not served here): MainActivity's base, whose callers use only android.app.Activity members.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
