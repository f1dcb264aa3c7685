// Stand-in for Firebase Auth's FirebaseAuth: signs in with a Google id token that the sign-in stand-in issued on this install;
// the signed-in user f is kept in the app's SharedPreferences.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.internal.m;
import com.google.android.gms.tasks.i;
import com.google.android.gms.tasks.l;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Application app;
    public FirebaseUser f;

    private FirebaseAuth(Application app) {
        this.app = app;
        String email = prefs().getString("email", null);
        f = email == null ? null : new FirebaseUser(email);
    }

    public static synchronized FirebaseAuth getInstance() {
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.app != current) {
            instance = new FirebaseAuth(current);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("firebase_auth_user", Context.MODE_PRIVATE);
    }

    public i<Object> c(r credential) {
        String email = app.getSharedPreferences(m.TOKENS, Context.MODE_PRIVATE).getString(String.valueOf(credential.a), null);
        if (email == null) {
            // This is a plain Exception, where Firebase fails with a
            // FirebaseAuthInvalidCredentialsException.
            return l.d(new Exception("The supplied auth credential is malformed or has expired."));
        }
        // The user is stored and set before the task is returned already complete; Firebase does
        // this asynchronously.
        prefs().edit().putString("email", email).commit();
        f = new FirebaseUser(email);
        return l.e(f);
    }

    public void d() {
        f = null;
        prefs().edit().clear().commit();
    }
}
