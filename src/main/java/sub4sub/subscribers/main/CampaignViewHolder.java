/*
 * Holds the views of one campaign row and routes its clicks. A tap on the more icon, or anywhere
 * else on the row, goes to the CampaignActionCallback set by the adapter, together with the
 * position from c(). The adapter also parks the row's database reference and listener here so they
 * can be detached when the holder is recycled.
 */
package sub4sub.subscribers.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.h;

import sub4sub.subscribers.R;

public final class CampaignViewHolder extends RecyclerView.z implements View.OnClickListener {
    public ImageView channelLogo;
    public TextView titleText;
    public TextView statusText;
    public ImageView statusIcon;
    public ProgressBar progressBar;
    /**
     * Assigned by the adapter on every bind, not in the constructor.
     */
    public CampaignActionCallback actionCallback;
    public ImageView moreButton;
    public CampaignViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;

        channelLogo = itemView.findViewById(R.id.channel_logo);
        titleText = itemView.findViewById(R.id.txtVideoTitle);
        statusText = itemView.findViewById(R.id.txtStatusProgress);
        statusIcon = itemView.findViewById(R.id.imageViewStatus);
        progressBar = itemView.findViewById(R.id.campaign_progress);
        moreButton = itemView.findViewById(R.id.campaign_more_ic);

        // The row and the more icon share this listener; onClick tells them apart by view id.
        itemView.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    /**
     * Filled by the adapter on bind and read back on recycle to detach listener from reference.
     */
    public CampaignItemListener listener;
    public h reference;
    public final View rootView;

    @Override
    public void onClick(View view) {
        // Any id other than the more icon, including the row itself, counts as an item click.
        if (view.getId() == R.id.campaign_more_ic) {
            actionCallback.onItemMoreClicked(c(), view);
        } else {
            actionCallback.onItemClicked(c());
        }
    }

    /**
     * Implemented by CampaignItemActionHandler; the position passed in is the one obtained at
     * click time.
     */
    public interface CampaignActionCallback {
        void onItemMoreClicked(int position, View imageView);
        void onItemClicked(int position);
    }
}
