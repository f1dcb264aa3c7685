// Stand-in for AndroidX LinearLayoutManager: orientation, reverse layout (shrunk field t_2) and stack-from-end for RecyclerView.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public final int orientation;
    // mReverseLayout
    public boolean t_2;
    boolean stackFromEnd;
    RecyclerView recycler;

    /**
     * Only the orientation is taken, while LinearLayoutManager's constructor also takes a Context
     * and reverse flag.
     */
    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    // assertNotInLayoutOrScroll
    public void c(String message) {
    }

    // requestLayout
    public void j0() {
        if (recycler != null) {
            recycler.arrange();
        }
    }

    // setStackFromEnd
    public void Z0(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        j0();
    }
}
