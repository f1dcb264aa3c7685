/*
 * Pager adapter that shows the four slide drawables as centred ImageViews, building each page on
 * demand and removing it from the container in destroyItem.
 */
package sub4sub.subscribers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class SlidePagerAdapter extends androidx.viewpager.widget.a {
    public Context context;

	public SlidePagerAdapter(Context context) {
		this.context = context;
	}

    public Integer[] slideImages = {
        R.drawable.slide11, R.drawable.slide21,
        R.drawable.slide31, R.drawable.slide41
    };

    // One page a slide image
    @Override
    public int getCount() {
        return slideImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call builds a new ImageView; position must be below getCount, or the array index
        // throws.
        ImageView page = new ImageView(context);
        page.setImageResource(slideImages[position]);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
