package sub4sub.subscribers.Util1;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sub4sub.subscribers.USubApplication;

/**
 * All values live in the default shared preferences of the application context. Writes use apply,
 * so they happen asynchronously and report no failure.
 */
public final class PrefsUtil {
    public static String getString2(String str) {
        // A missing key reads as an empty string.
        return PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).getString(str, "");
    }

    public static void putLong(String str, long j) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).edit();
        edit.putLong(str, j);
        edit.apply();
    }

    public static void putString(String str, String str2) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).edit();
        edit.putString(str, str2);
        edit.apply();
    }

    public static void putBoolean(String str, boolean z) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).edit();
        edit.putBoolean(str, z);
        edit.apply();
    }
}
