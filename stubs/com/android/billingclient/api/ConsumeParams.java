// Stand-in for Play Billing's ConsumeParams (public name): carries the purchase token.
package com.android.billingclient.api;

public class ConsumeParams {
    public String a;
}
