/*
 * Runs after each global layout pass to work out which screen edges the navigation view touches,
 * then toggles the matching inset-foreground drawing flags. It writes the view's on-screen
 * position into the view's location array. When the top-edge state changes, it updates the menu
 * presenter's top padding. It then looks for the hosting Activity so that it can compare the
 * view's bounds with the full display size for the bottom and right edges.
 */
package com.google.android.material.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.material.internal.z;

public final class i implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;

    public i(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onGlobalLayout() {
        this.navigationView.getLocationOnScreen(this.navigationView.D);
        boolean isOnLeftSide = false;
        // A y of 0 means the view begins at the very top of the screen.
        boolean isOnTop = this.navigationView.D[1] == 0;
        com.google.android.material.internal.i presenter = this.navigationView.A;
        // Acting only when the state flips keeps setPadding, which requests another layout, from
        // running on every pass.
        if (presenter.O != isOnTop) {
            presenter.O = isOnTop;
            // Top padding is nonzero only when presenter.t has no children and the view is at the
            // top, in which case presenter.Q is used.
            int topPadding = (presenter.t.getChildCount() != 0 || !presenter.O) ? 0 : presenter.Q;
            View menuView = presenter.q;
            menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
        }
        this.navigationView.setDrawTopInsetForeground(isOnTop && this.navigationView.G);
        int[] location = this.navigationView.D;
        // The left edge counts when x is 0, or when x plus the width is 0. For example, a view 300
        // wide at x equal to -300 counts.
        if (location[0] == 0 || this.navigationView.getWidth() + location[0] == 0) {
            isOnLeftSide = true;
        }
        this.navigationView.setDrawLeftInsetForeground(isOnLeftSide);
        Context context = this.navigationView.getContext();
        Activity activity = null;
        // walk up the wrapper chain to find the hosting activity
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Without an Activity, the bottom and right flags keep whatever values they already had.
        if (activity != null) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Rect displayBounds;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                displayBounds = ((z.a) null).a(windowManager);
            } else {
                // Before Android 11, getRealSize gives the full display including system bars, so
                // the bounds start at 0,0.
                Display display = windowManager.getDefaultDisplay();
                Point size = new Point();
                display.getRealSize(size);
                displayBounds = new Rect();
                displayBounds.right = size.x;
                displayBounds.bottom = size.y;
            }
            int navigationBarColor = activity.getWindow().getNavigationBarColor();
            // For example, a display height of 2400 and a view height of 2400 give 0, which
            // matches a view whose y is 0.
            boolean isOnBottom = displayBounds.height() - this.navigationView.getHeight() == this.navigationView.D[1];
            // A fully transparent navigation bar colour, with alpha 0, turns off the bottom
            // foreground.
            boolean hasVisibleNavigationBar = Color.alpha(navigationBarColor) != 0;
            this.navigationView.setDrawBottomInsetForeground(isOnBottom && hasVisibleNavigationBar && this.navigationView.H);
            // The right edge counts when x equals the display width, or when x plus the view's
            // width equals it. For example, a display width of 1080 and a view width of 300 at x
            // 780 counts.
            this.navigationView.setDrawRightInsetForeground(displayBounds.width() == this.navigationView.D[0] || displayBounds.width() - this.navigationView.getWidth() == this.navigationView.D[0]);
        }
    }
}
