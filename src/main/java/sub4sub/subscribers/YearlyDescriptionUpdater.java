/*
 * Runnable posted by SubsSkuDetailsListener for the yearly ID; it formats three_month_description1
 * with that price and sets the result on threeMonthDescription on the UI thread.
 */
package sub4sub.subscribers;

public final class YearlyDescriptionUpdater implements Runnable {
    public final BillingSetupListener.SubsSkuDetailsListener owner;
    public final String priceText;

    public YearlyDescriptionUpdater(final BillingSetupListener.SubsSkuDetailsListener owner, final String priceText) {
        this.owner = owner;
        this.priceText = priceText;
    }

    @Override
    public final void run() {
        BuyCreditActivity activity = this.owner.outer.activity;
        activity.threeMonthDescription.setText(String.format(activity.getString(R.string.three_month_description1), this.priceText));
    }
}
