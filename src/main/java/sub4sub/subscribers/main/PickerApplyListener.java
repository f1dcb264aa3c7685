/*
 * Applies the NumberPicker choice on the create-campaign screen. It turns the picker value into a
 * subscriber count, recomputes the costs shown on the activity's buttons and closes the picker.
 * CreateCampaignListener later charges the same per-subscriber price.
 */
package sub4sub.subscribers.main;

import android.view.View;
import android.widget.NumberPicker;

import sub4sub.subscribers.R;
import sub4sub.subscribers.USubApplication;

public final class PickerApplyListener implements View.OnClickListener {
    public final TaoChienDichActivity1 activity;
    public final NumberPicker picker;

    public PickerApplyListener(TaoChienDichActivity1 activity, NumberPicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        // A picker value v maps to 5 + 5v subscribers: 0 gives 5 and 3 gives 20.
        activity.subscriberCount = (5 + 5*picker.getValue());
        activity.numberSubButton.setText(String.valueOf(activity.subscriberCount));
        // With credentialReady, 20 subscribers show a vipCost of -200 and a totalCost of 1800, and
        // the vip button is made unclickable.
        if(USubApplication.credentialReady) {
            activity.vipCost = activity.subscriberCount * 10;
            activity.totalCost = activity.subscriberCount * 90;
            activity.vipAccountButton.setText("-" + String.valueOf(activity.vipCost));
            activity.vipAccountButton.setClickable(false);
        }
        else {
            // Otherwise the price is 100 each, so 20 subscribers give 2000; vipCost is left
            // unchanged and the vip button offers an upgrade.
            activity.totalCost = activity.subscriberCount * 100;
            activity.vipAccountButton.setText(activity.getString(R.string.upgrade1));
            activity.vipAccountButton.setClickable(true);
        }
        activity.totalCostButton.setText(String.valueOf(activity.totalCost));
        activity.pickerDialog.dismiss();
    }
}
