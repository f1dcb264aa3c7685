// Stand-in for AppCompatActivity under its shrunk name l: I() is the fragment manager, N(Toolbar) sets the action bar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.y;

public class l extends AppCompatActivity {

    /**
     * A new wrapper over the framework FragmentManager on every call, not AppCompat's single
     * support manager.
     */
    public y I() {
        return new y(getFragmentManager());
    }

    public void N(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
