// Stand-in for the PayPal SDK's PayPalService: a service that only logs the configuration it is started with.
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Started and stopped by the plans screen; there is no PayPal connection behind it.
 */
public class PayPalService extends Service {
    public static final String EXTRA_PAYPAL_CONFIGURATION = "com.paypal.android.sdk.paypalConfiguration";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.i("PayPalService", "started with " + intent.getSerializableExtra(EXTRA_PAYPAL_CONFIGURATION));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
