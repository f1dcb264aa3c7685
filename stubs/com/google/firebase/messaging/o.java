// Stand-in for FirebaseMessaging's getToken step (shrunk name o): completes the task with the install's token,
// made once per install and kept in the app's SharedPreferences.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.j;

import java.util.UUID;

public final class o implements Runnable {
    private final j<String> source;

    public o(FirebaseMessaging messaging, j<String> source) {
        this.source = source;
    }

    @Override
    public void run() {
        SharedPreferences prefs = ActivityThread.currentApplication()
                .getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + ":APA91b-install";
            prefs.edit().putString("token", token).commit();
        }
        // Always succeeds, even offline; the real token fetch can fail.
        source.b(token);
    }
}
