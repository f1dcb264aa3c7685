/*
 * Application class that keeps app-wide static state: the application context, the OAuth
 * credential scoped by SCOPES, and the referral link that the invite screen reads.
 */
package sub4sub.subscribers;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.util.ExponentialBackOff;

import java.util.Arrays;

public class USubApplication extends androidx.multidex.MultiDexApplication {
    public static GoogleAccountCredential credential;
    public static Context appContext;
    public static boolean credentialReady = false;
    public static final String[] SCOPES = {"https://www.googleapis.com/auth/youtube"};
    public static Uri referralLink;

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("Avery", "PagePromotionApplication onCreate");
        appContext = getApplicationContext();
        sub4sub.subscribers.Util1.PrefsUtil.getString("channel_id");
        // The task runs on a plain new thread, so onCreate returns without waiting for it.
        Thread thread = new Thread(new sub4sub.subscribers.Util1.BackgroundTask());
        thread.start();
        // The credential is built from the SCOPES array and retries with exponential back-off.
        credential = GoogleAccountCredential.usingOAuth2(getApplicationContext(), Arrays.asList(USubApplication.SCOPES))
                .setBackOff(new ExponentialBackOff());
    }
}
