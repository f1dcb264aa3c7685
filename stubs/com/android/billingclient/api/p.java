// Stand-in for Play Billing's SkuDetailsResponseListener (shrunk name p; the result parameter was dropped).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface p {
    void a(ArrayList skuDetails);
}
