/*
 * Runnable posted by InAppSkuDetailsListener that sets priceLargePackage to the largepackage price
 * string on the UI thread.
 */
package sub4sub.subscribers;

public final class LargePriceUpdater implements Runnable {
    public final BillingSetupListener.InAppSkuDetailsListener owner;
    public final String priceText;

    public LargePriceUpdater(BillingSetupListener.InAppSkuDetailsListener owner, final String priceText) {
        this.owner = owner;
        this.priceText = priceText;
    }

    @Override
    public final void run() {
        this.owner.outer.activity.priceLargePackage.setText(this.priceText);
    }
}
