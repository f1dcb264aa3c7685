/*
 * Handles two popup menu choices for an adapter row. One opens the channel of the row's subscriber
 * entry; the other opens a themed confirm dialog whose report button leads to
 * ReportThanksListener.
 */
package sub4sub.subscribers.main;

import android.view.MenuItem;

import androidx.appcompat.widget.o1;

import sub4sub.subscribers.R;

/**
 * Handles the popup menu of one CampaignDetailAdapter row; position is fixed when the listener is built.
 */
public final class ReportMenuItemListener implements o1.a {
    public final CampaignDetailAdapter.ViewHolder holder;
    public final int position;

    public ReportMenuItemListener(CampaignDetailAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onMenuItemClick(MenuItem item) {
        // For example, row position 3 reads subscriberInfos entry 2, so position 0 has no entry of
        // its own.
        if (item.getItemId() == R.id.popup_menu_visit_channel) {
            // Positions are shifted by one relative to the item list
            CampaignDetailAdapter.openChannel(holder.owner, holder.owner.subscriberInfos.get(position - 1).
                    getChannelId());
        }

        if (item.getItemId() == R.id.popup_menu_report_user) {
            // The dialog is built on the owner's activity wrapped in the myDialog style, while its
            // texts come from the owner's context.
            androidx.appcompat.app.i.a builder = new androidx.appcompat.app.i.a(
                    new androidx.appcompat.view.ContextThemeWrapper(holder.owner.activity, R.style.myDialog));

            builder.a.d = holder.owner.context.getResources().getString(R.string.report_user1);
            builder.a.f = holder.owner.context.getResources().getString(R.string.report_user_message1);

            builder.a.i = holder.owner.context.getResources().getString(R.string.cancel_1);
            // Cancel only closes the dialog, and the report button passes this listener on so the
            // thanks toast can reach the owner's context.
            builder.a.j = new DismissListener();

            builder.a.g = holder.owner.context.getResources().getString(R.string.report1);
            builder.a.h = new ReportThanksListener(this);

            builder.a().show();
        }
    }
}
