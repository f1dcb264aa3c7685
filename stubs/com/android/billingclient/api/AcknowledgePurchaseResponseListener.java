// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (public name; its result parameter was dropped).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void a();
}
