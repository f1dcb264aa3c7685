/*
 * Dialog button handler that moves the bound SubscribeFragment on to its next channel and then
 * closes the dialog that was clicked.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final SubscribeFragment fragment;

    public ConfirmDialogListener(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.loadNextChannel();
        dialog.dismiss();
    }
}
