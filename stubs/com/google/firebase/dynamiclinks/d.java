// Stand-in for Dynamic Links' ShortDynamicLink (shrunk name d): H() is the short link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class d {
    private final Uri link;

    public d(Uri link) {
        this.link = link;
    }

    public Uri H() {
        return link;
    }

    @Override
    public String toString() {
        return String.valueOf(link);
    }
}
