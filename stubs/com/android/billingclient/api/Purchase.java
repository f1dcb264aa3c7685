// Stand-in for Play Billing's Purchase: c = the purchase JSON; a() order id, b() purchase time, c() token, d() product ids.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        c = json;
    }

    public String a() {
        return c.optString("orderId");
    }

    public long b() {
        return c.optLong("purchaseTime");
    }

    public String c() {
        return c.optString("purchaseToken");
    }

    public ArrayList<String> d() {
        // Reads only "productId"; Play Billing also reads a "productIds" array.
        return new ArrayList<>(List.of(c.optString("productId")));
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + c;
    }
}
