// Stand-in for AdMob's OnInitializationCompleteListener (shrunk name c; its status parameter was dropped).
package com.google.android.gms.ads.initialization;

public interface c {
    void onInitializationComplete();
}
