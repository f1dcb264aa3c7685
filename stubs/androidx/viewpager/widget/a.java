// Stand-in for AndroidX PagerAdapter (shrunk name a): every method has a default, so an adapter overriding nothing has no pages.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public class a {
    public int getCount() {
        return 0;
    }

    // Returns the page's key; an adapter may add the page view to the container itself or return the view.
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns null in this stub; AndroidX throws UnsupportedOperationException when
        // instantiateItem is not overridden.
        return null;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
