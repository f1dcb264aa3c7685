/*
 * View click handler that closes the activity's pickerDialog without applying any value, unlike
 * PickerApplyListener.
 */
package sub4sub.subscribers.main;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final TaoChienDichActivity1 activity;

    public DismissClickListener(TaoChienDichActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerDialog.dismiss();
    }
}
