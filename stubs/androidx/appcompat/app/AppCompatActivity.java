// Stand-in for AppCompat's AppCompatActivity: the support action bar is the framework one set from a Toolbar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.q;

public class AppCompatActivity extends q {

    public void setSupportActionBar(Toolbar toolbar) {
        // Sets the framework action bar, while AppCompat keeps a separate support action bar.
        setActionBar(toolbar);
    }

    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }
}
