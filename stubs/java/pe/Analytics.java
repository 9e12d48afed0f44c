// Stand-in for an unidentified analytics SDK entry point (obfuscated `pe.Analytics` in the first
// commit); analytics services are not rebuilt, so attaching a screen records nothing.
package pe;

import android.app.Activity;

public class Analytics {
    public static final Analytics instance = new Analytics();

    public void attach(Activity activity) {
    }
}
