// Stand-in for AndroidX SwipeRefreshLayout: a FrameLayout whose downward drag (or pull()) shows a spinner and tells its listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    // OnRefreshListener
    public interface f {
        void onRefresh();
    }

    private final float pullDistance;
    private ProgressBar spinner;
    private f listener;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(f listener) {
        this.listener = listener;
    }

    // The spinner keeps its default colour.
    public void setColorSchemeResources(int... colorResIds) {
    }

    public boolean isRefreshing() {
        return spinner != null && spinner.getVisibility() == View.VISIBLE;
    }

    public void setRefreshing(boolean refreshing) {
        if (spinner == null) {
            spinner = new ProgressBar(getContext());
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        }
        spinner.bringToFront();
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    // What a user's pull does: shows the spinner and tells the listener, unless a refresh is running.
    public void pull() {
        if (!isRefreshing()) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        // The child's ability to scroll up is never checked, unlike SwipeRefreshLayout, so a long
        // downward drag is taken even mid-list.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > pullDistance;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() - downY > pullDistance) {
            // The spinner appears only after release, with none of the pull-down animation
            // SwipeRefreshLayout shows during the drag.
            pull();
        }
        return true;
    }
}
