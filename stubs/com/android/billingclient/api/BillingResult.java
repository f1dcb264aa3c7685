// Stand-in for Play Billing's BillingResult (public name); a subtype of the shrunk i so one result serves both listener kinds.
package com.android.billingclient.api;

public class BillingResult extends i {
    public BillingResult(int responseCode) {
        super(responseCode);
    }
}
