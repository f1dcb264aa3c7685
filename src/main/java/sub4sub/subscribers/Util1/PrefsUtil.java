/*
 * Wraps the default SharedPreferences of USubApplication.appContext, which must be set before any
 * call. Each writer opens an editor, puts one value and commits it with apply.
 */
package sub4sub.subscribers.Util1;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sub4sub.subscribers.USubApplication;

public final class PrefsUtil {
    public static String getString(String key) {
        // A key that was never written yields an empty string, not null.
        return PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).getString(key, "");
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).edit();
        edit.putLong(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        edit.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }
}
