/*
 * Runs when the user confirms campaign creation in TaoChienDichActivity1. It shows the progress
 * dialog first. It stops with a toast if no user is present or the channel or video id is missing.
 * It stops with a failure dialog that finishes the activity if the channel id is already in
 * runningCampaignPaths. Otherwise it hands the work to a CreateCampaignListener, which does the
 * balance check and the write once its data arrives. Every exit dismisses the confirmation dialog.
 */
package sub4sub.subscribers.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.o;
import com.google.firebase.database.h;

import sub4sub.subscribers.R;

public final class CreateCampaignClickListener implements DialogInterface.OnClickListener {
    public final TaoChienDichActivity1 activity;

    public CreateCampaignClickListener(TaoChienDichActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Read once here, so the listener gets the count as it was when the user confirmed.
        int subscriberCount = this.activity.subscriberCount;
        try {
            // A failure to show the progress dialog is printed and ignored; creation goes on
            // without it.
            if (activity.progressDialog != null && !activity.progressDialog.isShowing())
                activity.progressDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        int idx = 0;
        o user = FirebaseAuth.getInstance().f;
        // A null user ends the flow: a toast, the progress dialog closed and the confirmation
        // dismissed.
        if (user == null) {
            Toast.makeText(activity.getApplicationContext(), R.string.user_logged_out_loi, Toast.LENGTH_SHORT).show();
            activity.dismissProgressDialog();
            dialogInterface.dismiss();
            return;
        }

        // channelId may be null or empty, but videoId is compared without a null check, so it must
        // not be null when this runs.
        if (activity.channelId == null || activity.channelId.equals("") || activity.videoId.equals("")) {
            Toast.makeText(activity.getApplicationContext(), R.string.channel_not_found11, Toast.LENGTH_SHORT).show();
            activity.dismissProgressDialog();
            dialogInterface.dismiss();
            return;
        }

        // check if user recently created this channel
        if (activity.runningCampaignPaths != null) {
            // Linear scan in which any match blocks creation; a null runningCampaignPaths skips
            // the check entirely.
            while (idx < activity.runningCampaignPaths.size()) {
                if (activity.channelId.equals(activity.runningCampaignPaths.get(idx))) {
                    // show the error and finish this activity on OK
                    activity.dismissProgressDialog();
                    AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.create_campaign_failed1)).setMessage(activity.getString(R.string.create_campaign_dupplicated1))
                            .setPositiveButton("OK", new FinishActivityListener(activity)).create();
                    // The failure dialog's OK button finishes the activity through
                    // FinishActivityListener.
                    dialog.show();
                    dialogInterface.dismiss();
                    return;
                }
                idx += 1;
            }
        }

        final h reference = androidx.appcompat.d.g();
        final h subCampaignsRef = androidx.appcompat.d.f().g("subCampaigns");


        // Nothing is created here; the listener receives the count, both references and the user,
        // and acts when its data arrives.
        androidx.appcompat.d.h().b(new CreateCampaignListener(activity, subscriberCount, reference, user, subCampaignsRef));
        dialogInterface.dismiss();
    }
}
