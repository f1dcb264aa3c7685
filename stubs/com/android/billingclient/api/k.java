// Stand-in for Play Billing's ConsumeResponseListener (shrunk name k; the token parameter was dropped).
package com.android.billingclient.api;

public interface k {
    void a(i billingResult);
}
