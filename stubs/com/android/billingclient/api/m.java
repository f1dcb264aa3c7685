// Stand-in for Play Billing's PurchasesResponseListener (shrunk name m; the result parameter was dropped).
package com.android.billingclient.api;

import java.util.List;

public interface m {
    void a(List purchases);
}
