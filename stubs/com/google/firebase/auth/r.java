// Stand-in for Firebase Auth's GoogleAuthCredential (shrunk name r): a Google id token (and access token).
package com.google.firebase.auth;

public class r {
    public final String a;
    public final String b;

    public r(String idToken, String accessToken) {
        a = idToken;
        b = accessToken;
    }
}
