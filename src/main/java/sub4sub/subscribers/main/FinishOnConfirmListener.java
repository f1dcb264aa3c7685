/*
 * Dialog button handler owned by TaoChienDichActivity1.FetchChannelTask. It finishes the task's
 * activity and then dismisses the dialog, calling finish first.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;

public final class FinishOnConfirmListener implements DialogInterface.OnClickListener {
    public final TaoChienDichActivity1.FetchChannelTask owner;

    public FinishOnConfirmListener(TaoChienDichActivity1.FetchChannelTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
        dialog.dismiss();
    }
}
