// Stand-in for AndroidX ViewPager: a FrameLayout showing the adapter's current page; page changes go to the listeners in l0.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    // OnPageChangeListener: c(int) is onPageSelected; a() and b() stand for the scroll callbacks, never sent here.
    public interface h {
        void a();

        void b();

        void c(int position);
    }

    // mOnPageChangeListeners
    public List<h> l0;
    private a adapter;
    private int current;
    private Object currentPage;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a adapter) {
        dropPage();
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    /**
     * There is no swiping, so pages change only through this call.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) {
            return;
        }
        dropPage();
        current = item;
        showPage();
        if (l0 != null) {
            for (h listener : new ArrayList<>(l0)) {
                listener.c(item);
            }
        }
    }

    private void dropPage() {
        if (currentPage != null) {
            adapter.destroyItem(this, current, currentPage);
            currentPage = null;
        }
        removeAllViews();
    }

    private void showPage() {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Only instantiateItem runs, never startUpdate, setPrimaryItem or finishUpdate as in
        // ViewPager, and no neighbouring pages are kept ready.
        currentPage = adapter.instantiateItem(this, current);
        if (currentPage instanceof View && ((View) currentPage).getParent() == null) {
            addView((View) currentPage);
        }
    }
}
