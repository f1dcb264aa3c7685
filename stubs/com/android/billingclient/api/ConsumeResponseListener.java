// Stand-in for Play Billing's ConsumeResponseListener (public name; the token parameter was dropped).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void a(BillingResult billingResult);
}
