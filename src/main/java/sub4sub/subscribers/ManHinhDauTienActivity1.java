/*
 * Splash screen. onCreate sets up remote config by applying settings, loading defaults parsed from
 * an XML resource, and starting a fetch-and-activate chain. For a signed-in user it builds an
 * invite link, and it reads any link the launch intent carries. None of these tasks is awaited.
 * Instead a check posted 1000 ms later decides what happens next. With no network it shows a
 * dialog. When the installed versionCode is below usubnew_version it offers an update. Otherwise
 * it routes to the first-use screen, the main screen or the sign-in screen. onDestroy removes the
 * pending check through the shared handler.
 */
package sub4sub.subscribers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.z;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import sub4sub.subscribers.Util1.DialogUtil;
import sub4sub.subscribers.main.MainAppActivity1;

public class ManHinhDauTienActivity1 extends AppCompatActivity {
    public FirebaseAuth auth;
    /**
     * Holds the delayed check posted in onCreate. onDestroy clears it so the check does not run
     * after the screen is destroyed.
     */
    public Handler handler;

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manhinhdautien1);
        auth = FirebaseAuth.getInstance();



        /* Initialize Remote Config */

        com.google.firebase.remoteconfig.c mFirebaseRemoteConfig = com.google.firebase.remoteconfig.c.b();
        com.google.firebase.remoteconfig.h.a settingsBuilder = new com.google.firebase.remoteconfig.h.a();
        settingsBuilder.a = 43200L;
        com.google.firebase.remoteconfig.h configSettings = new com.google.firebase.remoteconfig.h(settingsBuilder);
        Executor configExecutor = mFirebaseRemoteConfig.c;
        // Applies configSettings on the config's own executor. The returned task is ignored, so
        // the fetch below does not wait for it.
        com.google.android.gms.tasks.l.c(new com.google.firebase.remoteconfig.a(0, mFirebaseRemoteConfig, configSettings), configExecutor);

        // read the default values from the XML resource
        Context configContext = mFirebaseRemoteConfig.a;
        // Filled from R.xml.remote_config_defaults. When the resources are missing or parsing
        // throws, the map stays empty or holds only the entries read so far, and setup continues
        // with it.
        Map<String, Object> defaultConfigMap = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Walks the XML events. A start tag records its name, text inside key or value is
                // kept, and each closing entry tag commits the pair. Example: an entry with key a
                // and value 1 puts a → 1. An entry missing either part is logged and dropped.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaultConfigMap.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Reset after every entry so a key or value never carries over into
                            // the next entry.
                            key = null;
                            value = null;
                        }
                        // Clearing the tag at every closing tag stops text between elements from
                        // being read as a key or value.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Labelled block. If the map cannot be turned into JSON, a task with a null result is
        // created and the block exits before anything reaches the defaults store.
        setDefaults: {
            com.google.firebase.remoteconfig.internal.c defaultsContainer;
            try {
                Date fetchTime = com.google.firebase.remoteconfig.internal.c.f;
                JSONArray emptyArray = new JSONArray();
                JSONObject emptyObject = new JSONObject();
                JSONObject defaultsJson = new JSONObject(defaultConfigMap);
                defaultsContainer = new com.google.firebase.remoteconfig.internal.c(defaultsJson, fetchTime, emptyArray, emptyObject);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                com.google.android.gms.tasks.l.e(null);
                break setDefaults;
            }
            // On success the wrapped defaults go to mFirebaseRemoteConfig.f. The returned task is
            // chained but not awaited.
            mFirebaseRemoteConfig.f.c(defaultsContainer).r(new androidx.activity.result.d());
        }

        // fetch and activate the remote values
        com.google.firebase.remoteconfig.internal.f fetchHandler = mFirebaseRemoteConfig.g;
        // Reads the stored minimum_fetch_interval_in_seconds, or i_3 when none is stored, and
        // passes it to the fetch step built from fetchHandler.
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds",
                com.google.firebase.remoteconfig.internal.f.i_3);
        // Chains the fetch, further steps on the config executor, and finally
        // RemoteConfigFetchListener tied to this activity. The outcome is only logged, and the
        // routing check below does not wait for it.
        fetchHandler.e.b().k(fetchHandler.c, new com.google.firebase.remoteconfig.internal.d(fetchHandler, minimumFetchInterval))
                .r(new androidx.activity.n())
                .s(mFirebaseRemoteConfig.c, new com.google.android.datatransport.runtime.scheduling.persistence.k(mFirebaseRemoteConfig))
                .b(ManHinhDauTienActivity1.this, new RemoteConfigFetchListener());

        // checking if authentication get the referral link or not



        if (FirebaseAuth.getInstance().f != null){
            // The link carries the signed-in user's X() value as invitedby, the same parameter
            // InviteLinkListener reads back into referred_by.
            String invitedByLink = "https://invites.example/?invitedby=" + FirebaseAuth.getInstance().f.X();
            com.google.firebase.dynamiclinks.a builder = com.google.firebase.dynamiclinks.b.c().a();
            builder.c.putParcelable("link", Uri.parse(invitedByLink));
            builder.b();
            Bundle androidParameters = new Bundle();
            // The apn, amv, ibi, isi and imv bundles are merged into the builder's parameters next
            // to the link set above.
            androidParameters.putString("apn", "sub4sub.subscribers");
            androidParameters.putInt("amv", 20);
            builder.c.putAll(androidParameters);
            Bundle iosParameters = new Bundle();
            iosParameters.putString("ibi", "com.example.ios");
            iosParameters.putString("isi", "123456789");
            iosParameters.putString("imv", "1.0.1");
            builder.c.putAll(iosParameters);

            // Failures go to DynamicLinkFailureListener on k.a, and success goes to
            // DynamicLinkSuccessListener, which fills USubApplication.referralLink. Nothing here
            // waits for either listener.
            z shortDynamicLinkTask = builder.a();
            shortDynamicLinkTask.e(com.google.android.gms.tasks.k.a,new DynamicLinkFailureListener());
            shortDynamicLinkTask.f(new DynamicLinkSuccessListener());
        }

        // Checking link via payload

        com.google.firebase.dynamiclinks.b.c().b(this.getIntent())
                .u(ManHinhDauTienActivity1.this, new InviteLinkListener());

        // Runs once, 1000 ms after onCreate, unless the screen is destroyed first; the config fetch
        // and link tasks above may still be pending then.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {

                ConnectivityManager connMgr = (ConnectivityManager)
                        getApplicationContext()
                                .getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                // A null active network counts as offline.
                boolean isConnected = networkInfo != null && networkInfo.isConnected();
                // When offline, shows a dialog and leaves this screen open; nothing here tries
                // again.
                if (!isConnected) {
                        /* FLAG 5
                         * NO connection */
                    DialogUtil.showDialog(ManHinhDauTienActivity1.this, getString(R.string.no_internet1), getString(R.string.no_internet_detail1));
                } else {
                        /* FLAG 6
                        *  Connection */
                    /* FLAG 7
                    * compare version */
                    try {
                        // The installed versionCode is compared with c("usubnew_version") as read
                        // at this moment, because the fetch started above is not awaited. Example:
                        // versionCode 19 against 20 shows the update dialog, while 20 against 20
                        // goes on to routing.
                        int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

                        if (version < com.google.firebase.remoteconfig.c.b().c("usubnew_version")) {
                                /* FLAG 9
                                * so update */
                            // ALERT DIALOG
                            new AlertDialog.Builder(ManHinhDauTienActivity1.this)
                                    .setTitle(getString(R.string.update_app_title1))
                                    .setMessage(getString(R.string.update_app_message1))
                                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        // CANCEL closes the splash without routing anywhere.
                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                                /* FLAG 10
                                                * Cancel */
                                            finish();
                                        }
                                    })
                                    .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                                /* FLAG 10
                                                * OK */
                                            dialog.dismiss();

                                            // The market URI uses usubnew_package_app. If no
                                            // activity handles that URI, the same ID opens the
                                            // Play Store web page instead.
                                            String packageApp = com.google.firebase.remoteconfig.c.b().d("usubnew_package_app");

                                            Uri uri = Uri.parse("market://details?id=" + packageApp);
                                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                                            // NO_HISTORY keeps the store screen off the back
                                            // stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it
                                            // as a separate task.
                                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                                            try {
                                                startActivity(goToMarket);
                                            } catch (ActivityNotFoundException e) {
                                                startActivity(new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageApp)));
                                            }
                                            // The splash finishes after either launch, so
                                            // returning from the store does not show it again.
                                            finish();

                                        }
                                    })
                                    .create()
                                    .show();

                        } else {
                                /* FLAG 8
                                * same version */

                                /* FLAG 3
                                *
                                * Decide on going for another screen */
                            /* FLAG 12
                            * in case the first time */
                            if (PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).getBoolean("is_ftu", true)) {
                                    /* FLAG 13
                                    * the first time */
                                startActivity(new Intent(getApplication(), LanDauSuDungActivity1.class));
                                // Every routing branch ends with finish, so Back from the next
                                // screen does not return here.
                                finish();
                            } else {
                                    /* FLAG 14
                                    * NOT the first time user uses app */
                                // and decide to check if signed in into firebase
                                if (auth.f != null) {
                                    // Signed-in state is read from auth.f at this moment. A user
                                    // goes to the main screen; null goes to
                                    // ManHinhDangNhapActivity1.
                                    startActivity(new Intent(getApplication(), MainAppActivity1.class));
                                    finish();
                                } else {
                                    startActivity(new Intent(getApplication(), ManHinhDangNhapActivity1.class));
                                    finish();
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // When the package lookup fails, the version check is skipped and the same
                        // routing runs. is_ftu is read with a default of true, so a device that
                        // never stored it counts as first use.
                        e.printStackTrace();
                            /* FLAG 11
                            * Not Getting current version */
                        if (PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).getBoolean("is_ftu", true)) {
                                /* FLAG 13
                                * the first time */
                            startActivity(new Intent(getApplication(), LanDauSuDungActivity1.class));
                            finish();
                        } else {
                                /* FLAG 14
                                * NOT the first time user uses app */
                            if (auth.f != null) {
                                startActivity(new Intent(getApplication(), MainAppActivity1.class));
                                finish();
                            } else {
                                startActivity(new Intent(getApplication(), ManHinhDangNhapActivity1.class));
                                finish();
                            }
                        }
                    }
                }
            }
        }, 1000);

    }

    @Override
    public final void onDestroy() {
        // Removes every pending callback and message on handler, so the routing check is dropped
        // if the screen is destroyed within the 1000 ms delay.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main1, menu);
        // Returning true lets the inflated main1 menu be shown.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
