/*
 * Dialog button handler that only closes the dialog it was clicked in and has no other effect.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
