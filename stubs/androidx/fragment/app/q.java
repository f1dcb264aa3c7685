// Stand-in for AndroidX FragmentActivity (shrunk name q): a framework Activity, whose fragments are framework ones.
package androidx.fragment.app;

import android.app.Activity;

/**
 * A plain framework Activity, without the support fragment manager FragmentActivity has.
 */
public class q extends Activity {
}
