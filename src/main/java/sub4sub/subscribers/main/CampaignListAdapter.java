/*
 * RecyclerView adapter over a list of (key, campaign path) pairs. Each bound row gets a
 * CampaignItemListener attached to the reference chosen by its path, plus a
 * CampaignItemActionHandler for clicks. The reference and listener are saved on the
 * CampaignViewHolder so that f can detach the same listener when the holder is recycled. The
 * activity field is assigned by the loader after construction.
 */
package sub4sub.subscribers.main;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.h;

import java.util.ArrayList;
import java.util.List;

import sub4sub.subscribers.R;

public final class CampaignListAdapter extends RecyclerView.d {
    public List<Pair<String, String>> campaigns; // composite of <key> <campaignPath>
    /**
     * Always a CampaignListLoader.FragmentCallbackHolder as built here; CampaignItemListener casts
     * it back to reach the fragment.
     */
    public ItemCallback callback;
    /**
     * Left null by the constructor; CampaignListLoader assigns it right after creating the
     * adapter.
     */
    public androidx.fragment.app.q activity;

    public CampaignListAdapter(ArrayList<Pair<String, String>> campaigns, CampaignListLoader.FragmentCallbackHolder callback) {
        // An empty input list is replaced by a fresh ArrayList, while a non-empty one is kept by
        // reference, not copied.
        if (campaigns.isEmpty()) {
            this.campaigns = new ArrayList<>();
        } else {
            this.campaigns = campaigns;
        }
        this.callback = callback;
    }

    public interface ItemCallback {
    }

    @Override
    public int a() {
        return campaigns.size();
    }

    @Override
    public void d(@NonNull RecyclerView.z holder, final int position) {
        //get reference
        CampaignViewHolder viewHolder = (CampaignViewHolder) holder;
        // The row's path, the pair's second element, chooses the reference the listener is
        // attached to.
        h reference = androidx.appcompat.d.g().g(campaigns.get(position).second);
        CampaignItemListener listener = new CampaignItemListener(this, viewHolder);
        reference.b(listener);
        // Storing both lets f detach exactly this listener. Each rebind creates a new listener and
        // a new handler.
        viewHolder.reference = reference;
        viewHolder.listener = listener;
        viewHolder.actionCallback = new CampaignItemActionHandler(this);
    }

    @NonNull
    @Override
    public RecyclerView.z e(@NonNull RecyclerView parent, int viewType) {
        View thisView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_campaign_list_item1, parent, false);
        return new CampaignViewHolder(thisView);
    }

    @Override
    public void f(@NonNull RecyclerView.z holder) {
        CampaignViewHolder viewHolder = (CampaignViewHolder) holder;
        // Detaches the listener that d registered on this holder's reference, so a recycled row
        // stops receiving updates for its old campaign.
        viewHolder.reference.f(viewHolder.listener);
    }

}
