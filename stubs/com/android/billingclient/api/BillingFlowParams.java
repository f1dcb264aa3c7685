// Stand-in for Play Billing's BillingFlowParams: what a purchase flow is asked to buy (every flow is answered unpaid).
package com.android.billingclient.api;

public class BillingFlowParams {

    public static class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            // Drops skuDetails, which Play Billing's builder keeps for the flow.
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
