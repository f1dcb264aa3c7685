/*
 * Runnable posted by InAppSkuDetailsListener that sets priceMiniPackage to the minipackage price
 * string on the UI thread.
 */
package sub4sub.subscribers;

public final class MiniPriceUpdater implements Runnable {
    public final BillingSetupListener.InAppSkuDetailsListener owner;
    public final String priceText;

    public MiniPriceUpdater(BillingSetupListener.InAppSkuDetailsListener owner, final String priceText) {
        this.owner = owner;
        this.priceText = priceText;
    }

    @Override
    public final void run() {
        this.owner.outer.activity.priceMiniPackage.setText(this.priceText);
    }
}
