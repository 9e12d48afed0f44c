package config;

import android.content.Context;

import com.bradefen.store.utils.MyAppClass;

import security.PrefsHelper;
import util.PreferenceStore;

/**
 * Settings the app learned from its servers.
 */
public class ConfigStore {

    /** The API base URL that the splash stored from the domain server; null before that. */
    public static String getBaseUrl() {
        return PreferenceStore.getString(MyAppClass.getAppContext(), "api_domain");
    }

    /** The secret of the key exchange (VersionCheck), the key of protected text; null before that. */
    public static String getToken(Context context) {
        return PrefsHelper.getString(context, "secret");
    }
}
