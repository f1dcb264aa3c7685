// Stand-in for Play Billing's SkuDetails: b = the product JSON ("productId", "type", "price"); a() the product id.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(JSONObject json) {
        b = json;
    }

    public String a() {
        return b.optString("productId");
    }
}
