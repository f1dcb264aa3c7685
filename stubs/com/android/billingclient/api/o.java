// Stand-in for Play Billing's SkuDetailsParams (shrunk name o): the product type and ids to list.
package com.android.billingclient.api;

import java.util.List;

public class o {
    final String type;
    final List skus;

    o(String type, List skus) {
        this.type = type;
        this.skus = skus;
    }

    // Builder: a = type, b = product ids, a() = build()
    public static class a {
        public String a;
        public List b;

        public o a() {
            return new o(a, b);
        }
    }
}
