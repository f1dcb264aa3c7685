/*
 * Runnable posted by SubsSkuDetailsListener for the monthly ID; it formats weekly_description1
 * with that price and sets the result on weeklyDescription on the UI thread.
 */
package sub4sub.subscribers;

public final class WeeklyDescriptionUpdater implements Runnable {
    public final BillingSetupListener.SubsSkuDetailsListener owner;
    public final String priceText;

    public WeeklyDescriptionUpdater(BillingSetupListener.SubsSkuDetailsListener owner, final String priceText) {
        this.owner = owner;
        this.priceText = priceText;
    }

    @Override
    public final void run() {
        BuyCreditActivity activity = this.owner.outer.activity;
        activity.weeklyDescription.setText(String.format(activity.getString(R.string.weekly_description1), this.priceText));
    }
}
