// Stand-in for AndroidX DrawerLayout: a FrameLayout whose start child (layout_gravity start) is the drawer, hidden while closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class DrawerLayout extends FrameLayout {
    public List<DrawerListener> L;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = e(Gravity.START);
        if (drawer != null) {
            drawer.setVisibility(GONE);
            drawer.setClickable(true);
        }
    }

    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    // findDrawerWithGravity: the child whose layout_gravity is on that side.
    public View e(int gravity) {
        for (int k = 0; k < getChildCount(); k++) {
            int childGravity = ((LayoutParams) getChildAt(k).getLayoutParams()).gravity;
            if (childGravity != LayoutParams.UNSPECIFIED_GRAVITY && side(childGravity) == side(gravity)) {
                return getChildAt(k);
            }
        }
        return null;
    }

    // isDrawerOpen
    public static boolean n(View drawer) {
        // Visibility alone counts as open, since this DrawerLayout has no slide offset.
        return drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        setOpen(e(gravity), true);
    }

    // closeDrawer(START)
    public void c() {
        setOpen(e(Gravity.START), false);
    }

    private void setOpen(View drawer, boolean open) {
        if (drawer == null || n(drawer) == open) {
            return;
        }
        // The drawer is shown or hidden at once, with no slide, scrim or edge swipe, whereas
        // DrawerLayout animates and also opens from an edge swipe.
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (open) {
            drawer.bringToFront();
        }
        if (L != null) {
            for (DrawerListener listener : L) {
                if (open) {
                    listener.onDrawerOpened(drawer);
                } else {
                    listener.onDrawerClosed(drawer);
                }
            }
        }
    }

    public interface DrawerListener {
        void onDrawerOpened(View drawer);

        void onDrawerClosed(View drawer);
    }
}
