/*
 * Dialog button that closes the dialog and passes openPackageOrStore on MainAppActivity1 the
 * remote config value read for the key usubnew_local_package_app.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;

public final class InstallPackageListener implements DialogInterface.OnClickListener {
    public final MainAppActivity1 activity;

    public InstallPackageListener(MainAppActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.openPackageOrStore(com.google.firebase.remoteconfig.c.b().d("usubnew_local_package_app"));
    }
}
