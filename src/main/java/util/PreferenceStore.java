package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values the splash learns from the domain server (version_code, api_domain), in one
 * preferences file.
 */
public class PreferenceStore {
    private static final String FILE_NAME = "preference_store";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Null when the key was never stored. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
