// Stand-in for AppCompat's AlertDialog (shrunk name i) and its Builder (i.a): a framework AlertDialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class i extends AlertDialog {

    protected i(Context context) {
        super(context);
    }

    // AlertController.AlertParams: d title, f message, g/h positive button, i/j negative button.
    public static class AlertParams {
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
    }

    public static class a {
        public final AlertParams a = new AlertParams();
        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        /**
         * Only the title, message and two buttons carry over, while AppCompat's builder also
         * applies an icon, custom view, item list and neutral button.
         */
        public i a() {
            i dialog = new i(context);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            return dialog;
        }
    }
}
