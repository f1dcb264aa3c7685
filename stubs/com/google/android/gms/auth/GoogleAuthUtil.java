// Stand-in for Play services' GoogleAuthUtil: hands out loopback OAuth tokens ("ya29.loopback.<account>") for Google
// accounts the device's AccountManager holds; the loopback YouTube server maps a token back to its account.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public final class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
            if (account.name.equals(accountName)) {
                return "ya29.loopback." + accountName;
            }
        }
        throw new GoogleAuthException("BadUsername");
    }

    /**
     * Does nothing; Play services drops the cached token.
     */
    public static void clearToken(Context context, String token) {
    }
}
