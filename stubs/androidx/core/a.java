// Stand-in for AndroidX core's merged styleable holder (shrunk name a): D is the compound-drawable attribute set.
package androidx.core;

import sub4sub.subscribers.R;

public final class a {
    // 0 bottom, 1 end, 2 start, 3 top (sorted attr ids, as obtainStyledAttributes needs).
    public static final int[] D = {
            R.attr.drawableBottomCompat, R.attr.drawableEndCompat, R.attr.drawableStartCompat, R.attr.drawableTopCompat};
}
