// Stand-in for Firebase Auth's GoogleAuthCredential (shrunk name r): a Google id token (the access token is not kept).
package com.google.firebase.auth;

public class r {
    public final String a;

    public r(String idToken, String accessToken) {
        a = idToken;
    }
}
