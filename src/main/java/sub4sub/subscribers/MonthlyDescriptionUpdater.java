/*
 * Runnable posted by SubsSkuDetailsListener for the threemonths ID; it formats
 * monthly_description1 with that price and sets the result on monthlyDescription on the UI thread.
 */
package sub4sub.subscribers;

public final class MonthlyDescriptionUpdater implements Runnable {
    public final BillingSetupListener.SubsSkuDetailsListener owner;
    public final String priceText;

    public MonthlyDescriptionUpdater(BillingSetupListener.SubsSkuDetailsListener owner, final String priceText) {
        this.owner = owner;
        this.priceText = priceText;
    }

    @Override
    public final void run() {
        BuyCreditActivity activity = this.owner.outer.activity;
        activity.monthlyDescription.setText(String.format(activity.getString(R.string.monthly_description1), this.priceText));
    }
}
