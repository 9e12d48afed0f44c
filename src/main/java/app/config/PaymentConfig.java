/*
 * Payment settings deserialized by Gson: currency display, exchange rates, identifiers and keys
 * for several payment providers, the selected provider name, and account details with
 * instructions. Every field is a String, the exchange rates included, so callers must parse
 * numbers themselves. Callers must also handle null for any key missing from the JSON, because the
 * class does no validation or conversion.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentConfig {

    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("currency_symbol")
    private String currencySymbol;
    /**
     * Gson matches the serialized name literally, so the key must stay exactly exchnage_rate as
     * written for this field to be filled; the Java field name plays no part in the mapping.
     */
    @Expose
    @SerializedName("exchnage_rate")
    private String exchangeRate;

    @Expose
    @SerializedName("paypal_client_id")
    private String paypalClientId;
    /**
     * Kept separate from exchangeRate and, like it, a string that callers must convert to a
     * number.
     */
    @Expose
    @SerializedName("razorpay_inr_exchange_rate")
    private String razorpayInrExchangeRate;
    @Expose
    @SerializedName("razorpay_key_id")
    private String razorpayKeyId;
    @Expose
    @SerializedName("stripe_publishable_key")
    private String stripePublishableKey;
    @Expose
    @SerializedName("stripe_secret_key")
    private String stripeSecretKey;
    @Expose
    @SerializedName("provider")
    private String provider;
    @Expose
    @SerializedName("account_name")
    private String accountName;
    @Expose
    @SerializedName("account_number")
    private String accountNumber;
    @Expose
    @SerializedName("instructions")
    private String instructions;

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

    public String getProvider() {
        return provider;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getInstructions() {
        return instructions;
    }
}
