/*
 * Runnable posted by SubsSkuDetailsListener for the monthly ID; it writes that price string into
 * the activity's priceWeekly view.
 */
package sub4sub.subscribers;

public final class MonthlyPriceUpdater implements Runnable {
    public final BillingSetupListener.SubsSkuDetailsListener owner;
    public final String priceText;

    public MonthlyPriceUpdater(BillingSetupListener.SubsSkuDetailsListener owner, final String priceText) {
        this.owner = owner;
        this.priceText = priceText;
    }

    @Override
    public final void run() {
        this.owner.outer.activity.priceWeekly.setText(this.priceText);
    }
}
