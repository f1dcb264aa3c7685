/*
 * Dialog button handler that only dismisses the dialog, ignoring which button was pressed.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
