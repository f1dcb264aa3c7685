/*
 * Shows a dialog with the given title, message and an OK button that dismisses it.
 */
package sub4sub.subscribers.Util1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtil {
    public static void showDialog(Context context, String title, String message) {
        // Any exception while building or showing the dialog is printed and dropped, so the caller
        // gets neither a dialog nor an error.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title).setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
