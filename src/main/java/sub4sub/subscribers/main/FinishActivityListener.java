/*
 * OK action of the duplicate-campaign dialog in CreateCampaignClickListener. It closes the dialog,
 * then finishes TaoChienDichActivity1.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final TaoChienDichActivity1 activity;

    public FinishActivityListener(TaoChienDichActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
