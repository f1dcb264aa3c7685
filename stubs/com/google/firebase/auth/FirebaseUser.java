// Stand-in for Firebase Auth's FirebaseUser: a user signed in with a Google account; uid, name and photo follow from its email.
package com.google.firebase.auth;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser extends o {
    private final String email;

    public FirebaseUser(String email) {
        this.email = email;
    }

    @Override
    public String X() {
        return UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    @Override
    public String R() {
        int at = email.indexOf('@');
        return at < 0 ? email : email.substring(0, at);
    }

    @Override
    public String S() {
        return email;
    }

    @Override
    public Uri U() {
        return Uri.parse("https://photos.example/" + X() + ".png");
    }
}
