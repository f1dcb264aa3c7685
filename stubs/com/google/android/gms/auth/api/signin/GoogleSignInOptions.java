// Stand-in for Play services' GoogleSignInOptions: the fields the app copies from the default options to build its own.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoogleSignInOptions {
    public static final Scope D = new Scope("email");
    public static final Scope E = new Scope("openid");
    public static final Scope F = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope G = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions C = new GoogleSignInOptions(3, new ArrayList<>(List.of(E, new Scope("profile"))),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<Scope> t;
    public final Account u;
    public final boolean w;
    public final boolean x;
    public final String y;
    public final String z;
    public final ArrayList<Object> A;
    public final String B;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, HashMap<Integer, Object> extensions, String logSessionId) {
        // version and idTokenRequested are not kept, though Play services' options keep both.
        t = scopes;
        u = account;
        w = serverAuthCodeRequested;
        x = forceCodeForRefreshToken;
        y = serverClientId;
        z = hostedDomain;
        A = new ArrayList<>(extensions.values());
        B = logSessionId;
    }

    public static HashMap<Integer, Object> S(ArrayList<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        for (Object extension : extensions) {
            // Keys are 0, 1, 2 in list order; Play services keys each extension by its type.
            map.put(map.size(), extension);
        }
        return map;
    }
}
