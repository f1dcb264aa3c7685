/*
 * Builds every database location the app uses from one root. d() makes a new DatabaseReference
 * over Repo.get() at an empty path, and c() and g() step from it to "users" and "campaigns". f()
 * steps from c() to the signed-in user's id, and h() and i() step from f(). Because f() yields
 * null when nobody is signed in, h() and i() need a sign-in first. p() ignores its path and wraps
 * the priority unchanged.
 */
package androidx.appcompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;
import com.google.firebase.database.h;
import com.google.firebase.database.snapshot.n;

/**
 * The app's database locations (merged statics), plus the database's priority helper.
 */
public final class d {

    // users node: users/<uid> holds each user's data
    public static h c() {
        return d().g("users");
    }

    // database root
    public static h d() {
        return new DatabaseReference(Repo.get(), new l(""));
    }

    // text of the feedback mail: the signed-in user's id
    public static Object e() {
        FirebaseUser user = FirebaseAuth.getInstance().f;
        // When nobody is signed in this returns an empty string rather than null, so the mail text
        // is never null.
        return user == null ? "" : user.X();
    }

    // signed-in user's node, null when nobody is signed in
    public static h f() {
        FirebaseUser user = FirebaseAuth.getInstance().f;
        return user == null ? null : c().g(user.X());
    }

    // campaigns node
    public static h g() {
        return d().g("campaigns");
    }

    // signed-in user's coin balance; throws NullPointerException when nobody is signed in (callers catch it)
    public static h h() {
        return f().g("coin");
    }

    // signed-in user's VIP flag; throws NullPointerException when nobody is signed in
    public static h i() {
        return f().g("vip");
    }

    // PriorityUtilities.parsePriority: priorities are not kept, so the node just holds the value given
    public static n p(l path, Object priority) {
        return new n(priority);
    }
}
