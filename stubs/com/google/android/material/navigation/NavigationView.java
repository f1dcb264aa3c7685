// Stand-in for Material's NavigationView: the header (app:headerLayout) above the drawer menu's items (app:menu).
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import sub4sub.subscribers.R;

public class NavigationView extends FrameLayout {
    public final com.google.android.material.internal.i A = new com.google.android.material.internal.i();
    public a B;
    public final int[] D = new int[2];
    public boolean G = true;
    public boolean H = true;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{R.attr.headerLayout, R.attr.menu});
        int headerRes = attributes.getResourceId(0, 0);
        int menuRes = attributes.getResourceId(1, 0);
        attributes.recycle();
        LinearLayout menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.VERTICAL);
        A.q = menuView;
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        A.t = header;
        menuView.addView(header);
        // Both attributes are required here: a missing one gives resource 0, and inflating that
        // throws, while Material skips an absent header or menu.
        LayoutInflater.from(context).inflate(headerRes, header, true);
        MenuBuilder menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuRes, menu);
        MenuBuilder.Callback callback = new h(this);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        // Each item is a plain text row, so icons, groups, dividers and the checked state are not
        // shown as Material shows them.
        for (int k = 0; k < menu.size(); k++) {
            MenuItem item = menu.getItem(k);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> callback.onMenuItemSelected(menu, item));
            menuView.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(menuView);
        addView(scroll);
        getViewTreeObserver().addOnGlobalLayoutListener(new i(this));
    }

    public void setNavigationItemSelectedListener(a listener) {
        B = listener;
    }

    // ScrimInsetsFrameLayout's inset scrims: no window insets are drawn here.
    public void setDrawTopInsetForeground(boolean draw) {
    }

    public void setDrawBottomInsetForeground(boolean draw) {
    }

    public void setDrawLeftInsetForeground(boolean draw) {
    }

    public void setDrawRightInsetForeground(boolean draw) {
    }

    public interface a {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
