/*
 * The confirm action of the delete dialog. It takes the row position held by the parent
 * DeleteMenuItemListener and passes null to k on three references built from that row's key and
 * path.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;

import com.google.firebase.database.h;

public final class DeleteCampaignListener implements DialogInterface.OnClickListener {
    public final DeleteMenuItemListener parent;

    public DeleteCampaignListener(DeleteMenuItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // delete the node at /subCampaigns/campaignKey
        h ref = androidx.appcompat.d.f().g("subCampaigns");
        // The key, the pair's first element, names the subCampaigns child; the path, its second
        // element, is used for the campaign itself and under logSub.
        ref.g(parent.handler.adapter.campaigns.get(parent.position).first).k(null);

        // delete the campaign itself
        ref = androidx.appcompat.d.g();
        // Each lookup indexes campaigns with the stored position, so it uses whatever pair sits
        // there when the button is pressed.
        ref.g(parent.handler.adapter.campaigns.get(parent.position).second).k(null);

        // delete /logSub
        ref = androidx.appcompat.d.d();
        ref.g("logSub").g(parent.handler.adapter.campaigns.get(parent.position).second).k(null);
    }
}
