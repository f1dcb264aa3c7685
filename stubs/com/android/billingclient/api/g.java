// Stand-in for Play Billing's BillingClientStateListener (shrunk name g): a = onBillingSetupFinished, b = onBillingServiceDisconnected.
package com.android.billingclient.api;

public interface g {
    void a(i billingResult);

    void b();
}
