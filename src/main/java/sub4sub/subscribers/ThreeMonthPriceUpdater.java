/*
 * Runnable posted by SubsSkuDetailsListener for the threemonths ID; it writes that price string
 * into the activity's priceMonthly view on the UI thread.
 */
package sub4sub.subscribers;

public final class ThreeMonthPriceUpdater implements Runnable {
    public final BillingSetupListener.SubsSkuDetailsListener owner;
    public final String priceText;

    public ThreeMonthPriceUpdater(BillingSetupListener.SubsSkuDetailsListener owner, final String priceText) {
        this.owner = owner;
        this.priceText = priceText;
    }

    @Override
    public final void run() {
        this.owner.outer.activity.priceMonthly.setText(this.priceText);
    }
}
