// Stand-in for Play Billing's AcknowledgePurchaseParams (shrunk name a): carries the purchase token.
package com.android.billingclient.api;

public class a {
    public String a;

    // Builder (shrunk name a.a, kept as a_2 since a nested class may not share its outer class's name)
    public static class a_2 {
    }
}
