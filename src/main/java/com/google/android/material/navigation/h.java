/*
 * Handles taps on items in the navigation drawer's menu. When the view's listener field is set, it
 * treats that listener as the main activity and branches on the tapped item's id. Depending on the
 * item, it opens another app or its store page, opens a web page, starts an in-app screen,
 * launches an email chooser, shows a rating dialog or signs out. As a MenuBuilder callback, it
 * receives each selection through onMenuItemSelected.
 */
package com.google.android.material.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.drawerlayout.widget.DrawerLayout;

import sub4sub.subscribers.BuyCreditActivity;
import sub4sub.subscribers.HoiDapActivity1;
import sub4sub.subscribers.MoiBanBeActivity1;
import sub4sub.subscribers.R;
import sub4sub.subscribers.main.MainAppActivity1;

public final class h implements MenuBuilder.Callback {
    public final NavigationView navigationView;

    public h(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        NavigationView.a listener = this.navigationView.B;
        if (listener != null) {
            // The cast assumes the listener is a MainAppActivity1, and any other implementation
            // throws ClassCastException here.
            MainAppActivity1 activity = (MainAppActivity1) listener;
            int itemId = menuItem.getItemId();
            // Ids are checked in order. An id that matches no branch still reaches the drawer call
            // and returns true.
            if (itemId == R.id.nav_boost_view) {
                // package name of the promoted app comes from remote config
                activity.openPackageOrStore(com.google.firebase.remoteconfig.c.b().d("uview_package_app"));
            } else if (itemId == R.id.nav_private_policy) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy-policy.example/")));
            } else if (itemId == R.id.nav_tikfans) {
                activity.openPackageOrStore(com.google.firebase.remoteconfig.c.b().d("tikfans_package_app"));
            } else if (itemId == R.id.nav_vip_account) {
                Intent intent = new Intent(activity, BuyCreditActivity.class);
                // Passes an integer extra under the key buy_type to the started screen.
                intent.putExtra("buy_type", 1);
                activity.startActivity(intent);
            } else if (itemId == R.id.nav_faq) {
                activity.startActivity(new Intent(activity, HoiDapActivity1.class));
            } else if (itemId == R.id.nav_share) {
                activity.startActivity(new Intent(activity, MoiBanBeActivity1.class));
            } else if (itemId == R.id.nav_send) {
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps, and the
                // address comes from a string resource.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + activity.getString(R.string.feedback_email1)));
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_title1));
                // The body is the feedback_text1 format string filled with the value returned by
                // androidx.appcompat.d.e().
                intent.putExtra(Intent.EXTRA_TEXT,
                        String.format(activity.getString(R.string.feedback_text1), androidx.appcompat.d.e()));
                // A chooser lets the user pick the email app each time, and its title reuses the
                // address string.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.feedback_email1)));
            } else if (itemId == R.id.nav_rate) {
                activity.showRatingDialog();
            } else if (itemId == R.id.nav_logout) {
                activity.signOut();
            }
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).c();
            // Returning true reports the selection as handled.
            return true;
        }
        // With no listener, the selection is left unhandled and the drawer call is skipped.
        return false;
    }
}
