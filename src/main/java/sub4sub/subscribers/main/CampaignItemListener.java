/*
 * Fills one campaign row from a database snapshot of its SubscriptionOrder: the channel logo, the
 * name, a "cur/target Subs" label, a percentage progress bar and a done or in-progress icon. The
 * adapter attaches one instance per bound row. It keeps that instance on the view holder so it can
 * be detached when the row is recycled. As a side effect it adds channel ids to the owning
 * fragment's campaignPaths, which the loader empties on every reload.
 */
package sub4sub.subscribers.main;

import android.util.Log;

import com.google.firebase.database.b;
import com.google.firebase.database.c;
import com.google.firebase.database.u;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import sub4sub.subscribers.R;
import sub4sub.subscribers.Util1.CircleTransform;
import sub4sub.subscribers.models.SubscriptionOrder;

public final class CampaignItemListener implements u {
    public final CampaignListAdapter adapter;
    public final CampaignViewHolder holder;

    public CampaignItemListener(CampaignListAdapter adapter, CampaignViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(c databaseError) {
        // Errors are only logged, so the row keeps whatever it showed before.
        Log.e("Dev", "Error occurred: " + databaseError.b);
    }

    @Override
    public void b(b dataSnapshot) {
        SubscriptionOrder order = dataSnapshot.d(SubscriptionOrder.class);
        Log.d("Dev", "my campaign: " + dataSnapshot.b);
        // The fragment is reached by casting the adapter's callback to FragmentCallbackHolder, so
        // the adapter must have been built by CampaignListLoader.
        CampaignListFragment fragment = ((CampaignListLoader.FragmentCallbackHolder) adapter.callback).loader.fragment;
        if (order != null) {
            // Only orders whose isIp() is true add their channel id to campaignPaths.
            if (order.isIp()) {
                fragment.campaignPaths.add(order.getChannelId());
            }
            String channelImg = order.getChannelImg();
            // A null or empty image string skips loading, so the view keeps whatever image it
            // already had.
            if (channelImg != null && !channelImg.equals("")) {
                RequestCreator request = Picasso.get().load(channelImg);
                request.transform(new CircleTransform());
                request.into(holder.channelLogo, null);
            }
            String channelName = order.getChannelName();
            holder.titleText.setText(channelName);
            int curSub = order.getCurSub();
            int target = order.getOrder();
            holder.statusText.setText(curSub + "/" + target + " Subs");
            // Integer percent, truncated: 37 of 50 gives 3700 / 50 = 74. A target of 0 throws
            // ArithmeticException here.
            int progress = curSub * 100 / target;
            holder.progressBar.setProgress(progress);
            // Reaching or passing the target counts as done, so 50 of 50 gets the done icon.
            if (curSub >= target) {
                holder.statusIcon.setImageResource(R.drawable.ic_done1);
            } else {
                holder.statusIcon.setImageResource(R.drawable.ic_in_progress1);
            }
        }
    }
}
