/*
 * Binds a list with two kinds of row. Position 0 is a header built from subscriptionOrder, and
 * every later position shows one entry of subscriberInfos, shifted by one. Callers fill both
 * public fields and then notify the adapter. getItemCount always counts the header, so an empty
 * list still yields one row. Tapping a subscriber row opens a popup menu whose choices go to
 * ReportMenuItemListener with that row's holder and position.
 */
package sub4sub.subscribers.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import sub4sub.subscribers.R;
import sub4sub.subscribers.Util1.CircleTransform;
import sub4sub.subscribers.models.SubscriberInfo;
import sub4sub.subscribers.models.SubscriptionOrder;

/**
 * The campaign-detail list: row 0 is the campaign's order, rows 1.. are the logged subscribers, each
 * with name, photo and a menu (visit channel / report user) handled by ReportMenuItemListener.
 */
public final class CampaignDetailAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until a caller sets it; while it is null, the header row is left as inflated.
     */
    public SubscriptionOrder subscriptionOrder;
    public ArrayList<SubscriberInfo> subscriberInfos = new ArrayList<>();
    public Context context;
    public Activity activity;

    public CampaignDetailAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final CampaignDetailAdapter owner = CampaignDetailAdapter.this;
        public final View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    /**
     * Aims the channel URL at the YouTube app first. If no activity takes that package-bound
     * intent, the same URL is sent again without a package, so any handler, such as a browser, can
     * open it.
     */
    public static void openChannel(CampaignDetailAdapter owner, String channelId) {
        String channelUrl = "https://www.youtube.com/channel/" + channelId;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(channelUrl));
        intent.setPackage("com.google.android.youtube");
        try {
            owner.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(channelUrl)));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is used only for the header; every subscriber row is type 1, which
        // onCreateViewHolder maps to its own layout.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.sub_campaign_list_item1 : R.layout.thuong_gioithieu_item1;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public int getItemCount() {
        // One header plus the subscribers: three entries give four rows.
        return 1 + subscriberInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The header shows curSub/order as text and as a percentage by integer division: 3 of 10
        // gives "3/10 Subs" and progress 30.
        if (position == 0) {
            if (subscriptionOrder == null) {
                return;
            }
            ((TextView) holder.view.findViewById(R.id.txtVideoTitle)).setText(subscriptionOrder.getChannelName());
            ((TextView) holder.view.findViewById(R.id.txtStatusProgress)).setText(
                    subscriptionOrder.getCurSub() + "/" + subscriptionOrder.getOrder() + " Subs");
            ((ProgressBar) holder.view.findViewById(R.id.campaign_progress)).setProgress(
                    subscriptionOrder.getCurSub() * 100 / subscriptionOrder.getOrder());
            loadPhoto(subscriptionOrder.getChannelImg(), holder.view.findViewById(R.id.channel_logo));
            // The header has no menu, so its more icon is hidden.
            holder.view.findViewById(R.id.campaign_more_ic).setVisibility(View.GONE);
            return;
        }
        // Subtracts one to skip the header: position 1 reads entry 0.
        SubscriberInfo info = subscriberInfos.get(position - 1);
        ((TextView) holder.view.findViewById(R.id.txtUserName)).setText(info.getSubName());
        loadPhoto(info.getSubPhoto(), holder.view.findViewById(R.id.author_icon));
        // position is captured at bind time, so the listener receives the position this row had
        // when it was bound.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                androidx.appcompat.widget.o1 popup = new androidx.appcompat.widget.o1(activity, v);
                new androidx.appcompat.view.g(activity).inflate(R.menu.popup_menu_report1, popup.a);
                popup.d = new ReportMenuItemListener(holder, position);
                popup.c.d(0, 0, false, false);
            }
        });
    }

    /**
     * A null or empty URL is skipped and leaves the view's current image as it is. Otherwise the
     * photo is cropped to a circle by CircleTransform before it is set.
     */
    private static void loadPhoto(String url, ImageView view) {
        if (url != null && !url.equals("")) {
            RequestCreator request = Picasso.get().load(url);
            request.transform(new CircleTransform());
            request.into(view, null);
        }
    }
}
