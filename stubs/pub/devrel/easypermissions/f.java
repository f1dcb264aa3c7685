// Stand-in for EasyPermissions' RationaleDialogFragment (shrunk name f): shows the rationale, asks on the positive button.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class f extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        setCancelable(false);
        // Negative button only closes here; EasyPermissions' dialog reports the denial to
        // callbacks.
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getString("rationaleMsg"))
                .setPositiveButton(args.getInt("positiveButton"), (dialog, which) -> getActivity()
                        .requestPermissions(args.getStringArray("permissions"), args.getInt("requestCode")))
                .setNegativeButton(args.getInt("negativeButton"), null)
                .create();
    }
}
