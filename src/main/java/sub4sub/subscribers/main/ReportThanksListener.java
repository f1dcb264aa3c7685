/*
 * Report button of the confirm dialog: it shows a short thank-you toast through the row owner's
 * context, reached via the menu listener, and then closes the dialog.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;
import android.widget.Toast;

import sub4sub.subscribers.R;

public final class ReportThanksListener implements DialogInterface.OnClickListener {
    public final ReportMenuItemListener menuListener;

    public ReportThanksListener(ReportMenuItemListener listener) {
        this.menuListener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(menuListener.holder.owner.context, menuListener
                .holder.owner.context.getString(R.string.thank_for_report_1), Toast.LENGTH_SHORT).show();

        dialog.dismiss();
    }
}
