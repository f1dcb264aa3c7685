// Stand-in for Play services' sign-in intent helper (shrunk name m): the sign-in screen's Intent, and answer(), which plays the
// device's sign-in screen: it turns the user's choice of a device account into the result Intent and issues its id token.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.util.UUID;

public final class m {
    /** SharedPreferences file of the id tokens issued on this install: token -> account name. */
    public static final String TOKENS = "google_sign_in_id_tokens";

    public static final Logger a = new Logger();

    public static Intent a(Context context, GoogleSignInOptions options) {
        // Options are ignored; Play services packs them into the Intent for its sign-in activity.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName());
    }

    /** The user picks accountName on the sign-in screen; returns the data Intent to hand back with RESULT_OK. */
    public static Intent answer(Context context, String accountName) {
        Intent data = new Intent();
        for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
            if (account.name.equals(accountName)) {
                String idToken = "google-id-token." + UUID.randomUUID();
                context.getApplicationContext().getSharedPreferences(TOKENS, Context.MODE_PRIVATE).edit()
                        .putString(idToken, accountName).commit();
                String id = String.valueOf(accountName.hashCode() & 0x7fffffff);
                return data.putExtra("googleSignInAccount", new GoogleSignInAccount(id, idToken))
                        .putExtra("googleSignInStatus", Status.x);
            }
        }
        return data.putExtra("googleSignInStatus", new Status(12500));
    }

    public static final class Logger {
        public void a(String message) {
            android.util.Log.d("GoogleSignInCommon", message);
        }
    }
}
