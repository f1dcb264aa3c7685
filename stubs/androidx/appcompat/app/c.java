// Stand-in for AppCompat's ActionBarDrawerToggle (shrunk name c): the toolbar's navigation button opens and closes the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c implements DrawerLayout.DrawerListener {
    public final a a_5;
    public final DrawerLayout b;
    public final androidx.appcompat.graphics.drawable.e c_3;
    // Open / close content descriptions: no strings are passed in, so none (0) is used.
    public int d = 0;
    public int e = 0;
    public boolean f;

    public c(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        b = drawerLayout;
        c_3 = new androidx.appcompat.graphics.drawable.e(toolbar.getContext());
        a_5 = new a(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            View drawer = b.e(Gravity.START);
            if (drawer != null && DrawerLayout.n(drawer)) {
                b.c();
            } else {
                b.openDrawer(Gravity.START);
            }
        });
    }

    // setPosition: 0 closed, 1 open.
    public void e(float position) {
        // Only the level changes, and this e never reads it, so the icon stays three bars instead
        // of morphing into an arrow as AppCompat's toggle does.
        c_3.setLevel(Math.round(position * 10000));
    }

    @Override
    public void onDrawerOpened(View drawer) {
        e(1.0f);
    }

    @Override
    public void onDrawerClosed(View drawer) {
        e(0.0f);
    }

    // The toggle's delegate for a Toolbar.
    public static final class a {
        private final Toolbar toolbar;

        a(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean a() {
            return true;
        }

        public void b(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
