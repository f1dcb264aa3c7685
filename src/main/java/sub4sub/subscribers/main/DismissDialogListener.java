/*
 * Dialog button handler that just dismisses its dialog, whatever button index it receives.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
