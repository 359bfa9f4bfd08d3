// Stand-in for the compat base activity (obfuscated name): its callers use only android.app.Activity members.
package b.a.k;

import android.app.Activity;

public class l extends Activity {
}
