// Stand-in for Play Billing's PurchasesUpdatedListener (shrunk name n).
package com.android.billingclient.api;

import java.util.List;

public interface n {
    void a(i billingResult, List<Purchase> purchases);
}
