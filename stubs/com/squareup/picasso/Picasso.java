// Stand-in for Picasso: get() and load(url) start an image request.
package com.squareup.picasso;

import android.net.Uri;

public class Picasso {
    private static final Picasso INSTANCE = new Picasso();

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(String url) {
        // An empty url gives no request here; Picasso throws.
        return load(url == null || url.isEmpty() ? null : Uri.parse(url));
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(uri);
    }
}
