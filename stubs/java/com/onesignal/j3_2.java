// Stand-in for an obfuscated class of the OneSignal push SDK (the served SDK has no class of this name).
package com.onesignal;

import android.util.Log;

/**
 * The splash screen's push SDK call; what the real method does cannot be told from its name, and
 * there is no push service here, so it only logs.
 */
public final class j3_2 {
    private j3_2() {
    }

    public static void g1() {
        Log.i("OneSignal", "push SDK stand-in: g1() called, no push service");
    }
}
