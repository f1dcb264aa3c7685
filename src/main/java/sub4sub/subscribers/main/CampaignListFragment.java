/*
 * Shows the user's campaigns in a pull-to-refresh list and gates the floating button that starts a
 * new one. J builds the view, starts the spinner and progress dialog, and hands a
 * CampaignListLoader holding this fragment to the subCampaigns chain. onRefresh hands over a fresh
 * loader the same way. The button's behaviour depends on the fields loaded, adapter and
 * campaignPaths, which this fragment only initializes; it forwards campaignPaths to
 * ChooseVideoActivity1.
 */
package sub4sub.subscribers.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import sub4sub.subscribers.R;
import sub4sub.subscribers.USubApplication;
import sub4sub.subscribers.Util1.DialogUtil;

public class CampaignListFragment extends androidx.fragment.app.n implements SwipeRefreshLayout.f {

    public static final int zero = 0;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public RelativeLayout emptyLayout;
    /**
     * While false, the add button only shows a please-wait toast.
     */
    public boolean loaded = false;
    public CampaignListAdapter adapter;
    /**
     * Sent to ChooseVideoActivity1 under running_campaign_path_string_extra; J replaces it with an
     * empty list every time the view is built.
     */
    public ArrayList<String> campaignPaths;
    public long loadedAt=zero;
    public SwipeRefreshLayout swipeRefresh;

    public CampaignListFragment.FragmentInteractionListener listener;

    public CampaignListFragment() {
        // Required empty public constructor
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View J(LayoutInflater inflater,
                               ViewGroup container,
                               Bundle savedInstanceStateData) {
        View view = inflater.inflate(R.layout.fragment_chiendich1, container, false);
        FloatingActionButton myFab = view.findViewById(R.id.fab);
        myFab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (!loaded)
                    Toast.makeText(CampaignListFragment.this.r(), E(R.string.please_wait_loading_campaign1), Toast.LENGTH_SHORT).show();
                else {
                    // The campaign cap is 5 normally and 10 when USubApplication.credentialReady
                    // is set. For example, with credentialReady false and adapter.a() returning 5,
                    // 5 >= 5 holds, so the limit dialog shows instead of opening
                    // ChooseVideoActivity1.
                    int limit = 5;
                    if (USubApplication.credentialReady)
                        limit = 10;
                    // A null adapter skips the cap check, so the button goes straight on to
                    // choosing a video.
                    if (adapter != null && adapter.a( )>= limit){
                        DialogUtil.showDialog(w(), E(R.string.campaign_limitation1), String.format(E(R.string.campaign_limitation_details1), limit));
                    } else {
                        Intent intent = new Intent(CampaignListFragment.this.r(), ChooseVideoActivity1.class);
                        if (campaignPaths != null)
                            intent.putStringArrayListExtra("running_campaign_path_string_extra", campaignPaths);
                        CampaignListFragment.this.f0(intent);
                    }
                }
            }
        });

        recyclerView = view.findViewById(R.id.my_recycler_view);
        progressDialog = new ProgressDialog(w());
        emptyLayout = view.findViewById(R.id.no_campaign_layout);
        campaignPaths = new ArrayList<>();

        swipeRefresh = view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // post runs setRefreshing later on the UI thread, once the view is attached, so the
        // indicator shows during the first load.
        swipeRefresh.post(new Runnable() {
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });

        // The dialog is created a few lines above, so this shows it on every build of the view.
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        // Starts the first read with a loader that holds this fragment; onRefresh uses the same
        // subCampaigns path again.
        androidx.appcompat.d.f().g("subCampaigns").c(new CampaignListLoader(this));
        return view;
    }

    @Override
    public final void M() {
        super.M();
    }

    public interface FragmentInteractionListener {
    }


    /**
     * Throws unless the host context implements FragmentInteractionListener, so every host
     * activity must implement that interface even though it declares no methods.
     */
    public void H(Context context) {
        super.H(context);
        if (context instanceof FragmentInteractionListener) {
            this.listener = (FragmentInteractionListener)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
        if (this.x_2 != null) {
            String mParam1 = this.x_2.getString("param1");
            String mParam2 = this.x_2.getString("param2");
        }

    }

    /**
     * Builds a new vertical LinearLayoutManager every time and attaches it to recyclerView, which
     * J must already have set.
     */
    public void F() {
        super.F();

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        layoutManager.c(null);
        if (!layoutManager.t_2) {
            layoutManager.t_2 = true;
            layoutManager.j0();
        }
        layoutManager.Z0(true);
        recyclerView.setLayoutManager(layoutManager);
    }


    // Pulling the list reads the user's campaigns again and ends the spinner
    @Override
    public void onRefresh() {
        // Calls b here where J calls c, each time with a new CampaignListLoader; RefreshStopper
        // receives the fragment and is queued on swipeRefresh straight after the loader is handed
        // over.
        androidx.appcompat.d.f().g("subCampaigns").b(new CampaignListLoader(this));
        swipeRefresh.post(new RefreshStopper(this));
    }

    @Override
    public final void G(int requestCode, int resultCode, Intent data) {
        super.G(requestCode, resultCode, data);
    }
}
