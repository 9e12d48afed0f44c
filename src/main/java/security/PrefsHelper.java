package security;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values of the key exchange (version_code_key, secret), in one preferences file.
 */
public class PrefsHelper {
    private static final String FILE_NAME = "security_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Null when the key was never stored. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
