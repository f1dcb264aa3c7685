// Stand-in for AndroidX FragmentManager (shrunk name y): wraps the activity's framework FragmentManager.
package androidx.fragment.app;

import android.app.FragmentManager;

public class y {
    final FragmentManager fm;

    public y(FragmentManager fm) {
        this.fm = fm;
    }

    public n D(String tag) {
        return (n) fm.findFragmentByTag(tag);
    }
}
