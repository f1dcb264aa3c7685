// Stand-in for AdMob's LoadAdError (shrunk name j); the stand-in never fails a load, so none is made.
package com.google.android.gms.ads;

public class j {
}
