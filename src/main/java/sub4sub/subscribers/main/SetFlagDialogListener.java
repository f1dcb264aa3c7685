/*
 * Dialog button handler that calls startSubscribeAction with false on the bound SubscribeFragment
 * and then closes the dialog it was clicked in.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;

public final class SetFlagDialogListener implements DialogInterface.OnClickListener {
    public final SubscribeFragment fragment;

    public SetFlagDialogListener(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.startSubscribeAction(false);
        dialog.dismiss();
    }
}
