/*
 * Wraps the app's default SharedPreferences, fetched once in the constructor, and reads boolean
 * flags from them by key.
 */
package cs.apps.notiificationlogs.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Reads the default shared preferences, the ones the settings screen writes.
 */
public class PreferenceData {

    private final SharedPreferences sharedPreferences;

    public PreferenceData(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Gives false for a key that was never written, so a switch the user never touched reads as
     * off.
     */
    public boolean getValueBooleanFromKey(String key) {
        return sharedPreferences.getBoolean(key, false);
    }
}
