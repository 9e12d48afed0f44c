package utils;

import android.app.Activity;
import android.content.Context;

import com.bradefen.store.mobile.R;

/**
 * Called before super.onCreate: the light or dark theme from the "push" preferences' "dark" flag.
 */
public class ThemeUtil {
    public static void applyTheme(Activity activity) {
        boolean dark = activity.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("dark", false);
        activity.setTheme(dark ? R.style.AppThemeDark : R.style.AppThemeLight);
    }
}
