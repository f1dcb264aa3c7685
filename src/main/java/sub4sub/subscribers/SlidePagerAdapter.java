package sub4sub.subscribers;

import android.content.Context;

public final class SlidePagerAdapter extends androidx.viewpager.widget.a {
    public Context context;

	public SlidePagerAdapter(Context context) {
		this.context = context;
	}

    public Integer[] slideImages = {
        R.drawable.slide11, R.drawable.slide21,
        R.drawable.slide31, R.drawable.slide41
    };
}
