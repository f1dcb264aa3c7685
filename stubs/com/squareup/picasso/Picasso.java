// Stand-in for Picasso (also under its shrunk name s): get() and load(url) start an image request.
package com.squareup.picasso;

import android.net.Uri;

public class Picasso {
    public static Picasso get() {
        return s.d();
    }

    public RequestCreator load(String url) {
        return new w((s) this, url == null || url.isEmpty() ? null : Uri.parse(url), 0);
    }
}
