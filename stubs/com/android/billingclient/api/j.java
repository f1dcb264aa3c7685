// Stand-in for Play Billing's ConsumeParams (shrunk name j): carries the purchase token.
package com.android.billingclient.api;

public class j {
    public String a;
}
