/*
 * Runnable posted by InAppSkuDetailsListener that sets the activity's priceHugePackage text to the
 * hugepackage price on the UI thread.
 */
package sub4sub.subscribers;

public final class HugePriceUpdater implements Runnable {
    public final BillingSetupListener.InAppSkuDetailsListener owner;
    public final String priceText;

    public HugePriceUpdater(final BillingSetupListener.InAppSkuDetailsListener owner, final String priceText) {
        this.owner = owner;
        this.priceText = priceText;
    }

    @Override
    public final void run() {
        this.owner.outer.activity.priceHugePackage.setText(this.priceText);
    }
}
