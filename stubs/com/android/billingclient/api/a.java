// Stand-in for Play Billing's AcknowledgePurchaseParams (shrunk name a): carries the purchase token.
package com.android.billingclient.api;

public class a {
    public String a;
}
