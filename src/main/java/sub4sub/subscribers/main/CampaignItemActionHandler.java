/*
 * Reacts to taps on one campaign row. The overflow icon opens a popup menu whose choice goes to a
 * DeleteMenuItemListener for that row's position. A tap on the row itself opens
 * ChiTietChienDichActivity1 with the row's campaign path. Every lookup goes through the shared
 * adapter's activity and campaigns fields.
 */
package sub4sub.subscribers.main;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.view.g;
import androidx.appcompat.view.menu.m;
import androidx.appcompat.widget.o1;

import sub4sub.subscribers.R;

/*
* Class handle user action in each campaign item
* */
public final class CampaignItemActionHandler implements CampaignViewHolder.CampaignActionCallback {
    /**
     * The shared adapter; its activity must already be set before any click arrives here.
     */
    public final CampaignListAdapter adapter;

    public CampaignItemActionHandler(CampaignListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemMoreClicked(final int position, View imageView) {
        try {
            o1 popup = new o1(adapter.activity, imageView);
            g inflater = new g(adapter.activity);
            inflater.inflate(R.menu.popup_menu1, popup.a);
            // The position is stored in the listener when the icon is tapped. It is used later to
            // index adapter.campaigns when a menu item is chosen.
            popup.d = new DeleteMenuItemListener(CampaignItemActionHandler.this, position);
            // show the popup unless it is already showing; it needs an anchor
            m helper = popup.c;
            if (!helper.b()) {
                if (helper.f == null) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                helper.d(0, 0, false, false);
            }
        } catch (Exception exception) {
            // Any exception while inflating or showing the menu is only printed, so the row stays
            // as it was.
            exception.printStackTrace();
        }
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(adapter.activity, ChiTietChienDichActivity1.class);
        // The extra carries the pair's second element, the campaign path. The position must still
        // be a valid index into campaigns, or get throws.
        intent.putExtra("campaign_path_string_extra", adapter.campaigns.get(position).second);
        adapter.activity.startActivity(intent);
    }
}
