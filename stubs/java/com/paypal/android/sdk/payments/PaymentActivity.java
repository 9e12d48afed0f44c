// Stand-in for the PayPal SDK's PaymentActivity: billing is not rebuilt, so it answers unpaid.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Finishes at once with RESULT_CANCELED. Only a test's own call to {@link #setNextResult} makes
 * the next start finish with RESULT_OK and that confirmation.
 */
public class PaymentActivity extends Activity {
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    private static PaymentConfirmation nextResult;

    /** For tests only: the confirmation that the next start hands back. */
    public static void setNextResult(PaymentConfirmation confirmation) {
        nextResult = confirmation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentConfirmation confirmation = nextResult;
        nextResult = null;
        if (confirmation != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CONFIRMATION, confirmation));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
