/*
 * Handles the popup menu choice for one campaign row by building a themed confirmation dialog. Its
 * cancel button is wired to CancelDialogListener and its delete button to DeleteCampaignListener,
 * which reads handler and position back from this object. The menu item is never inspected, so
 * every item in the menu leads to the same dialog.
 */
package sub4sub.subscribers.main;

import android.view.MenuItem;

import androidx.appcompat.app.i;
import androidx.appcompat.widget.o1;

import sub4sub.subscribers.R;

public final class DeleteMenuItemListener implements o1.a {
    public final CampaignItemActionHandler handler;
    public final int position;

    public DeleteMenuItemListener(CampaignItemActionHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        // ask for confirmation before deleting the campaign
        i.a builder = new i.a(new androidx.appcompat.view.ContextThemeWrapper(handler.adapter.activity, R.style.myDialog));
        builder.a.d = handler.adapter.activity.getResources().getString(R.string.delete_campaign_1);
        builder.a.f = handler.adapter.activity.getResources().getString(R.string.delete_campaign_explain_1);
        builder.a.i = handler.adapter.activity.getResources().getString(R.string.cancel_1);
        builder.a.j = new CancelDialogListener();
        builder.a.g = handler.adapter.activity.getResources().getString(R.string.delete1);
        // Passing this object gives the delete action the row position captured when the menu was
        // opened.
        builder.a.h = new DeleteCampaignListener(this);
        builder.a().show();

    }
}
