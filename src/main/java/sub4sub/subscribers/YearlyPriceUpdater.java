/*
 * Runnable posted by SubsSkuDetailsListener for the yearly ID; it writes that price string into
 * the activity's priceThreeMonth view on the UI thread.
 */
package sub4sub.subscribers;

public final class YearlyPriceUpdater implements Runnable {
    public final BillingSetupListener.SubsSkuDetailsListener owner;
    public final String priceText;

    public YearlyPriceUpdater(final BillingSetupListener.SubsSkuDetailsListener owner, final String priceText) {
        this.owner = owner;
        this.priceText = priceText;
    }

    @Override
    public final void run() {
        this.owner.outer.activity.priceThreeMonth.setText(this.priceText);
    }
}
