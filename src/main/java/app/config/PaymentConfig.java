package app.config;

import na.a_2;
import na.c_2;

/**
 * Every value, rates included, is a String; parse rates before arithmetic and expect null or
 * unparsable text when a value is missing.
 */
public class PaymentConfig {

    @a_2
    @c_2("currency")
    private String currency;
    @a_2
    @c_2("currency_symbol")
    private String currencySymbol;
    @a_2
    @c_2("exchnage_rate")
    private String exchangeRate;

    @a_2
    @c_2("paypal_client_id")
    private String paypalClientId;
    /**
     * Separate from exchangeRate; the two rates are read and returned independently.
     */
    @a_2
    @c_2("razorpay_inr_exchange_rate")
    private String razorpayInrExchangeRate;
    @a_2
    @c_2("razorpay_key_id")
    private String razorpayKeyId;
    @a_2
    @c_2("stripe_publishable_key")
    private String stripePublishableKey;
    @a_2
    @c_2("stripe_secret_key")
    private String stripeSecretKey;

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getPaypalClientId() {
        return paypalClientId;
    }

    public String getRazorpayInrExchangeRate() {
        return razorpayInrExchangeRate;
    }

    public String getRazorpayKeyId() {
        return razorpayKeyId;
    }

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public String getStripeSecretKey() {
        return stripeSecretKey;
    }
}
