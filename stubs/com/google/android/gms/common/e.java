// Stand-in for Play services' GoogleApiAvailability (shrunk name e): Play services are always available here.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class e {
    public static final e d = new e();

    public int e(Context context) {
        return 0;
    }

    public Dialog d(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        // Only a message; Play services' dialog adds a button to resolve the error.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .create();
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
