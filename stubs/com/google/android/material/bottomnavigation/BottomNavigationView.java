// Stand-in for Material's BottomNavigationView: its menu's items (app:menu) as a row of tabs.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import sub4sub.subscribers.R;

public class BottomNavigationView extends LinearLayout {
    private final MenuBuilder menu;
    private b listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{R.attr.menu});
        menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(attributes.getResourceId(0, 0), menu);
        attributes.recycle();
        // Unlike Material's view, no tab starts out selected.
        for (int k = 0; k < menu.size(); k++) {
            MenuItem item = menu.getItem(k);
            TextView tab = new TextView(context);
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> setSelectedItemId(item.getItemId()));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnNavigationItemSelectedListener(b listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        // With no listener set, nothing is selected here, though Material's view still selects the
        // item.
        if (item != null && listener != null && listener.onNavigationItemSelected(item)) {
            for (int k = 0; k < menu.size(); k++) {
                getChildAt(k).setAlpha(menu.getItem(k) == item ? 1f : 0.6f);
            }
        }
    }

    public interface b {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
