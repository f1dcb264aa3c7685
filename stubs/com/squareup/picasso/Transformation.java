// Stand-in for Picasso's Transformation: turns a loaded bitmap into the one shown.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Transformation {
    String key();

    Bitmap transform(Bitmap source);
}
