// Stand-in for Picasso under its shrunk name: d() is get(), e(url) is load(url).
package com.squareup.picasso;

public class s extends Picasso {
    private static final s INSTANCE = new s();

    public static s d() {
        return INSTANCE;
    }

    public w e(String url) {
        return (w) load(url);
    }
}
