// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (shrunk name b; its result parameter was dropped).
package com.android.billingclient.api;

public interface b {
    void a();
}
