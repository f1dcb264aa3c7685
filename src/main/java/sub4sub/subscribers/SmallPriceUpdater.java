/*
 * Runnable posted by InAppSkuDetailsListener that sets priceSmallPackage to the smallpackage price
 * string on the UI thread.
 */
package sub4sub.subscribers;

public final class SmallPriceUpdater implements Runnable {
    public final BillingSetupListener.InAppSkuDetailsListener owner;
    public final String priceText;

    public SmallPriceUpdater(BillingSetupListener.InAppSkuDetailsListener owner, final String priceText) {
        this.owner = owner;
        this.priceText = priceText;
    }

    @Override
    public final void run() {
        this.owner.outer.activity.priceSmallPackage.setText(this.priceText);
    }
}
