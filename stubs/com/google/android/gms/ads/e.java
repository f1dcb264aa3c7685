// Stand-in for AdMob's AdRequest (shrunk name e), built from its Builder (e.a).
package com.google.android.gms.ads;

public class e {
    public e(a builder) {
    }

    public static class a {
    }
}
