/*
 * Sign-in screen. onCreate builds Google sign-in options from the defaults plus the web client ID,
 * and the button starts the matching sign-in intent with RC_SIGN_IN. onActivityResult rebuilds the
 * result from the intent extras and passes the account to firebaseAuthWithGoogle. That method
 * exchanges the account for a credential and calls handleSignIn from its callback. handleSignIn
 * writes referral, sign-in time and profile data to the database, then opens MainAppActivity1.
 * onStart calls handleSignIn with the current user, so a user already signed in passes straight
 * through. progressDialog is shared by these steps and guarded by isShowing checks.
 */
package sub4sub.subscribers;

import android.accounts.Account;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.z;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import sub4sub.subscribers.Util1.PrefsUtil;
import sub4sub.subscribers.main.MainAppActivity1;

public class ManHinhDangNhapActivity1 extends AppCompatActivity {
    public FirebaseAuth auth;
    /**
     * Created once in onCreate from gso. The button handler reads its context, mode and options to
     * build the sign-in intent.
     */
    public com.google.android.gms.auth.api.signin.a googleSignInClient;
    public static final int DEFAULT_CODE = 0;
    /**
     * Shown by firebaseAuthWithGoogle while the credential task runs. It is dismissed by
     * handleSignIn or by the task callback, whichever runs first; the isShowing checks stop a
     * second show or dismiss from running.
     */
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dangnhap1);
        auth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(this);
        // Configure Google Sign In: default options plus an ID token for the web client
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.C;
        com.google.android.gms.common.internal.o.h(defaultOptions);
        // Copies the default scopes into a new set, so the additions below work on this copy
        // rather than on the defaults' own collection.
        HashSet scopes = new HashSet<>(defaultOptions.t);
        boolean requestServerAuthCode = defaultOptions.w;
        boolean forceCodeForRefreshToken = defaultOptions.x;
        String previousServerClientId = defaultOptions.y;
        Account account = defaultOptions.u;
        String hostedDomain = defaultOptions.z;
        HashMap extensions = GoogleSignInOptions.S(defaultOptions.A);
        String logSessionId = defaultOptions.B;
        String serverClientId = getString(R.string.default_web_client_id);
        com.google.android.gms.common.internal.o.e(serverClientId);
        // Passes when the defaults carry no server client ID or the same one as serverClientId; a
        // different ID fails with the given message.
        com.google.android.gms.common.internal.o.b(previousServerClientId == null || previousServerClientId.equals(serverClientId),
                "two different server client ids provided");
        // Scope D is always added. F is then dropped only when G is also present, so the set is
        // never empty afterwards. That makes the condition below always true, and E is always
        // added.
        scopes.add(GoogleSignInOptions.D);
        if (scopes.contains(GoogleSignInOptions.G)) {
            Scope redundantScope = GoogleSignInOptions.F;
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.E);
        }
        // Keeps the defaults' account, flags, hosted domain, extensions and session ID, but takes
        // the adjusted scope list and serverClientId in place of the previous ID.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                requestServerAuthCode, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);

        googleSignInClient = new com.google.android.gms.auth.api.signin.a(this, gso);

        SignInButton signInButton = findViewById(R.id.google_sign_in_button);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                com.google.android.gms.auth.api.signin.a client = googleSignInClient;
                Context context = client.a_5;
                int mode = client.e();
                // mode is shifted down by one before picking the intent. Index 2 gives the
                // fallback intent with APPAUTH_SIGN_IN, index 3 the plain intent, and any other
                // value the NO_IMPL intent. Example: mode 3 gives index 2, the fallback path.
                int modeIndex = mode - 1;
                // pick the sign-in intent that matches the available sign-in implementation
                Intent signInIntent;
                if (modeIndex != 2) {
                    if (modeIndex != 3) {
                        GoogleSignInOptions options = (GoogleSignInOptions) client.d;
                        com.google.android.gms.auth.api.signin.internal.m.a.a("getNoImplementationSignInIntent()");
                        signInIntent = com.google.android.gms.auth.api.signin.internal.m.a(context, options);
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                    } else {
                        signInIntent = com.google.android.gms.auth.api.signin.internal.m.a(context, (GoogleSignInOptions) client.d);
                    }
                } else {
                    GoogleSignInOptions options = (GoogleSignInOptions) client.d;
                    com.google.android.gms.auth.api.signin.internal.m.a.a("getFallbackSignInIntent()");
                    signInIntent = com.google.android.gms.auth.api.signin.internal.m.a(context, options);
                    signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                }
                // The result returns to onActivityResult under RC_SIGN_IN (9001).
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
        // auth.f may be null. In that case handleSignIn only closes the dialog, and this screen
        // stays up waiting for the button.
        com.google.firebase.auth.o currentUser = auth.f;
        handleSignIn(currentUser);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes skip this block and go only to the superclass call below.
        if (requestCode == RC_SIGN_IN) {
            // read the sign-in result from the returned intent
            com.google.android.gms.auth.api.signin.b signInResult;
            // A null intent gives a result with no account and Status.z. An intent without an
            // account extra uses its status extra, or Status.z when that is absent. An account
            // extra gives Status.x.
            if (data == null) {
                signInResult = new com.google.android.gms.auth.api.signin.b(null, Status.z);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = data.getParcelableExtra("googleSignInAccount");
                if (signedInAccount == null) {
                    signInResult = new com.google.android.gms.auth.api.signin.b(null,
                            status == null ? Status.z : status);
                } else {
                    signInResult = new com.google.android.gms.auth.api.signin.b(signedInAccount, Status.x);
                }
            }
            GoogleSignInAccount resultAccount = signInResult.t;
            // The task holds the account only when signInResult.q.R() is true and an account is
            // present. Otherwise it holds an exception built from the status.
            z task = signInResult.q.R() && resultAccount != null ? com.google.android.gms.tasks.l.e(resultAccount)
                    : com.google.android.gms.tasks.l.d(com.google.android.gms.common.wrappers.a.j(signInResult.q));

            try {
                // If task.n throws com.google.android.gms.common.api.b, sign-in counts as failed:
                // the error is logged and handleSignIn(null) only closes the dialog.
                GoogleSignInAccount account = (GoogleSignInAccount) task.n(com.google.android.gms.common.api.b.class);
                firebaseAuthWithGoogle(account);
            } catch (com.google.android.gms.common.api.b e) {
                Log.d("Tarn","Google sign in failed", e);
                handleSignIn(null);
            }
        }

        // Runs for every request code, after the RC_SIGN_IN handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the progress dialog, builds the credential from acct.u and passes it to auth.c. The
     * callback is registered with this activity. On success it hands auth.f to handleSignIn; on
     * failure it hands null. It then closes the dialog if it is still showing.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("Tarn","firebaseAuthWithGoogle:" + acct.t);
        if(progressDialog != null && !progressDialog.isShowing()){
            progressDialog.show();
        }


        final com.google.firebase.auth.r credential = new com.google.firebase.auth.r(acct.u, null);
        auth.c(credential).b(ManHinhDangNhapActivity1.this, new com.google.android.gms.tasks.d<Object>() {
            @Override
            public final void f(com.google.android.gms.tasks.i<Object> task) {
                if (task.q()) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d("Tarn","signInWithCredential:success");
                    com.google.firebase.auth.o user = auth.f;
                    handleSignIn(user);
                } else {
                    // Sign in failed
                    Log.w("Tarn","signInWithCredential:failure", task.l());
                    handleSignIn(null);
                }

                // handleSignIn dismisses the dialog first, so this check normally finds it closed
                // and skips the second dismiss.
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }

    static final int RC_SIGN_IN = 9001;

    /**
     * With null, only closes the dialog. With a user, it queues two database writes: referral and
     * sign-in time on the user node, then profile fields on its info child. It then opens
     * MainAppActivity1 and finishes without waiting for either write.
     */
    public final void handleSignIn(com.google.firebase.auth.o user) {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(user != null){

            /* update user info to database*/

            // retrieve country code information:
            TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            // The country ISO code of the current network is stored as countryCode in the info
            // update below.
            String countryCodeValue = tm.getNetworkCountryIso();

            // reference to the user's node in the database

            com.google.firebase.database.h userRef = androidx.appcompat.d.c().g(user.X());

            // checking invitedBy update

            Map<String, Object> dataUpdate = new HashMap<>();

            String referredByID = PrefsUtil.getString("referred_by");
            boolean isReferRewardByFile = PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).getBoolean("referred_rewared",false);
            Log.d("Tarn","isReferRewardByFile: "+ " isReferRewardByShareference: "+isReferRewardByFile+ " referredByID:"+ referredByID);

            // The referral is written only when the stored ID is non-empty, differs from the
            // user's own X() value, and referred_rewared is false. Example: stored "abc", user
            // "xyz", flag false puts usubReferredBy = "abc", then clears the stored ID and sets
            // referred_rewared through PrefsUtil.
            if(!referredByID.equals("") && !referredByID.equals(user.X()) && !isReferRewardByFile){
                dataUpdate.put("usubReferredBy",referredByID);
                Log.d("Tarn","updated referred by: "+ referredByID);
                PrefsUtil.putString("referred_by","");
                PrefsUtil.putBoolean("referred_rewared",true);
            }

            // update lastSignInAt
            dataUpdate.put("usubLastSigninAt",com.google.firebase.database.r.a);
            // update database
            userRef.m(dataUpdate, new NoOpCompletionListener());

            // update the user's info node
            userRef = androidx.appcompat.d.c().g(user.X()).g("info");

            Map<String, Object> infoUpdate = new HashMap<>();
            infoUpdate.put("countryCode",countryCodeValue);
            infoUpdate.put("name",user.R());
            infoUpdate.put("email",user.S());
            // When U() returns null, photo is left out of the update rather than stored.
            if (user.U()!=null){
                infoUpdate.put("photo",user.U().toString());
            }
            // extract FCM tokenId
            userRef.m(infoUpdate,new FcmTokenUpdater());

            // Opens the next screen as soon as both writes are queued, not after they finish.
            // finish() removes this screen from the back stack.
            Intent i = new Intent(ManHinhDangNhapActivity1.this,
                    MainAppActivity1.class);
            startActivity(i);
            finish();

        }
    }


}
