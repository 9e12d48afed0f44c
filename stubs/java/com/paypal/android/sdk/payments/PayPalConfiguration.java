// Stand-in for the PayPal SDK's PayPalConfiguration (billing is not rebuilt; see PaymentActivity).
package com.paypal.android.sdk.payments;

import java.io.Serializable;

/**
 * The environment and client id handed to {@link PayPalService} in an intent extra.
 */
public class PayPalConfiguration implements Serializable {
    private String environment;
    private String clientId;

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @Override
    public String toString() {
        return "PayPalConfiguration{environment=" + environment + ", clientId set=" + (clientId != null) + "}";
    }
}
