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

    /**
     * The secret of the key exchange (VersionCheck), the key of protected text; null before that.
     * App-wide, so read through the application (a fragment's answer may arrive after it left).
     */
    public static String getToken(Context context) {
        return PrefsHelper.getString(MyAppClass.getAppContext(), "secret");
    }
}
