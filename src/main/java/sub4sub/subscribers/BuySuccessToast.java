/*
 * Runnable that shows a short toast with the buy_success1 text formatted with the bought amount;
 * nothing is shown when the activity's application context is null.
 */
package sub4sub.subscribers;

import android.widget.Toast;

public final class BuySuccessToast implements Runnable {

    public final BuyCreditActivity activity;
    public final long amount;

    public BuySuccessToast(BuyCreditActivity activity, long amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public final void run() {
        if (activity.getApplicationContext() != null) {
            Toast.makeText(activity, String.format(activity.getString(R.string.buy_success1), this.amount), Toast.LENGTH_SHORT).show();
        }
    }
}
