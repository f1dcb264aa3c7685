/*
 * Closes the dialog when its button is pressed; DeleteMenuItemListener uses it as the cancel
 * action of the delete confirmation.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
