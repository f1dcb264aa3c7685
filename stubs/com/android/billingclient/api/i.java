// Stand-in for Play Billing's BillingResult (shrunk name i): a_5 is the response code (0 OK, 1 USER_CANCELED).
package com.android.billingclient.api;

public class i {
    public int a_5;

    public i(int responseCode) {
        a_5 = responseCode;
    }
}
