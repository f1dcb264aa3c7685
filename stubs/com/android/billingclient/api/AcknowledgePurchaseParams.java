// Stand-in for Play Billing's AcknowledgePurchaseParams (public name): carries the purchase token.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String a;
}
