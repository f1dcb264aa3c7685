// Stand-in for AndroidX RecyclerView: a vertical LinearLayout that holds a bound view for every item of its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing scrolls or recycles here: every item keeps a bound view, whereas RecyclerView binds only
 * visible items and reuses views while scrolling.
 */
public class RecyclerView extends LinearLayout {
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        recycleAll();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recycler = this;
        }
        bindAll();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recycler = this;
        arrange();
    }

    private void recycleAll() {
        if (adapter != null) {
            for (ViewHolder holder : holders) {
                adapter.f(holder);
            }
        }
    }

    // Creates holders up to the item count (keeping those of the same view type) and binds each to its position.
    private void bindAll() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
        for (int i = 0; i < count; i++) {
            int viewType = adapter.getItemViewType(i);
            if (i == holders.size() || holders.get(i).viewType != viewType) {
                ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
                holder.viewType = viewType;
                if (i == holders.size()) {
                    holders.add(holder);
                } else {
                    holders.set(i, holder);
                }
            }
            holders.get(i).position = i;
            adapter.onBindViewHolder(holders.get(i), i);
        }
        arrange();
    }

    // Puts the item views in order; a reverse layout shows the last item first.
    void arrange() {
        removeAllViews();
        boolean reverse = layoutManager != null && layoutManager.t_2;
        for (ViewHolder holder : holders) {
            addView(holder.itemView, reverse ? 0 : getChildCount());
        }
        if (layoutManager != null) {
            setOrientation(layoutManager.orientation);
            setGravity(reverse != layoutManager.stackFromEnd ? Gravity.BOTTOM : Gravity.TOP);
        }
    }

    public static class Adapter {
        RecyclerView recycler;

        /**
         * Returns null by default, whereas RecyclerView's Adapter declares this method abstract.
         */
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        public int getItemCount() {
            return 0;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        // onViewRecycled
        public void f(ViewHolder holder) {
        }

        public final void notifyDataSetChanged() {
            // Rebinds every item at once, whereas RecyclerView waits for its next layout pass.
            if (recycler != null && recycler.adapter == this) {
                recycler.recycleAll();
                recycler.bindAll();
            }
        }
    }

    // Adapter under its shrunk names: a() count, d() bind, e() create, f() recycled.
    public static class d extends Adapter {
        public int a() {
            return 0;
        }

        public void d(z holder, int position) {
        }

        public z e(RecyclerView parent, int viewType) {
            return null;
        }

        public void f(z holder) {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return e((RecyclerView) parent, viewType);
        }

        @Override
        public int getItemCount() {
            return a();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            d((z) holder, position);
        }

        @Override
        public void f(ViewHolder holder) {
            f((z) holder);
        }
    }

    public static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    // ViewHolder under its shrunk name; c() is the adapter position.
    public static class z extends ViewHolder {
        public z(View itemView) {
            super(itemView);
        }

        public final int c() {
            return position;
        }
    }
}
