/*
 * Runnable that turns off the fragment's swipeRefresh spinner whenever it runs; it holds no other
 * state.
 */
package sub4sub.subscribers.main;

public final class RefreshStopper implements Runnable {
    public final CampaignListFragment fragment;

    @Override
    public void run() {

                        fragment.swipeRefresh.setRefreshing(false);
    }

    public RefreshStopper(CampaignListFragment fragment) {
        this.fragment = fragment;
    }
}
