/*
 * Rebuilds the campaign list every time its database listener reports. It clears the fragment's
 * campaignPaths, turns every child of the snapshot into a (key, value) pair, installs a new
 * CampaignListAdapter on the fragment's RecyclerView and toggles the empty view. It then closes
 * any progress dialog and the pull-to-refresh spinner, and sets fragment.loaded half a second
 * later. On error it only stops the progress indicators. FragmentCallbackHolder is the adapter's
 * route back to this loader and its fragment.
 */
package sub4sub.subscribers.main;

import android.os.Handler;
import android.util.Pair;
import android.view.View;

import com.google.firebase.database.a;
import com.google.firebase.database.b;
import com.google.firebase.database.c;
import com.google.firebase.database.h;
import com.google.firebase.database.snapshot.i;
import com.google.firebase.database.snapshot.m;
import com.google.firebase.database.u;

import java.util.ArrayList;

public final class CampaignListLoader implements u {
    public final CampaignListFragment fragment;

    public CampaignListLoader(CampaignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(b dataSnapshot) {
        // Cleared before the new adapter binds its rows, because each row's CampaignItemListener
        // adds to it again as that row's data arrives.
        fragment.campaignPaths.clear();
        ArrayList<Pair<String, String>> campaigns = new ArrayList<>();
        a children = dataSnapshot.b();
        while (children.q.hasNext()) {
            m child = (m) children.q.next();
            h childRef = children.t.b.g(child.a.q);
            i node = i.i(child.b_3);
            // The first element comes from the child's reference and the second from the child
            // node's value through toString. The adapter later uses the second element as the
            // campaign path.
            Pair<String, String> campaignInfo = new Pair<>(childRef.h().toString(), node.q_2.getValue().toString());
            campaigns.add(campaignInfo);
        }
        // A new adapter replaces the old one on every update instead of changing it in place.
        fragment.adapter = new CampaignListAdapter(campaigns, new FragmentCallbackHolder(this));
        // The activity must be set before any row is clicked, since the click and menu handlers
        // read it.
        fragment.adapter.activity = fragment.r();
        fragment.recyclerView.setAdapter(fragment.adapter);
        // An empty snapshot shows emptyLayout; one or more children hide it.
        if (fragment.adapter.a() == 0) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyLayout.setVisibility(View.GONE);
        }

        if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();
        fragment.swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefresh.setRefreshing(false);
            }
        });

        // mark the list as loaded after 0.5s
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.loaded = true;
            }
        }, 500);
    }

    @Override
    public void a(c databaseError) {
        // On failure the current list is left untouched; only the dialog and the spinner are
        // stopped.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();
        fragment.swipeRefresh.setRefreshing(false);
    }

    // Lets item listeners reach the fragment that loaded the list
    public static final class FragmentCallbackHolder implements CampaignListAdapter.ItemCallback {
        /**
         * CampaignItemListener reads loader.fragment through this field to add channel ids to
         * campaignPaths.
         */
        public final CampaignListLoader loader;

        public FragmentCallbackHolder(CampaignListLoader loader) {
            this.loader = loader;
        }
    }
}
