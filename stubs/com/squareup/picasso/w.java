// Stand-in for Picasso's RequestCreator under its shrunk name: b() is transform, a() is into.
package com.squareup.picasso;

import android.net.Uri;
import android.widget.ImageView;

public class w extends RequestCreator {
    public w(s picasso, Uri uri, int resourceId) {
        super(uri);
    }

    public w b(Transformation transformation) {
        transform(transformation);
        return this;
    }

    public void a(ImageView target, Callback callback) {
        into(target, callback);
    }
}
