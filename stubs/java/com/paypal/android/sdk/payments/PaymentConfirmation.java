// Stand-in for the PayPal SDK's PaymentConfirmation (the result a payment activity hands back).
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment's id and state; {@link #toJSONObject()} gives them under "response".
 */
public class PaymentConfirmation implements Parcelable {
    private final String paymentId;
    private final String state;

    public PaymentConfirmation(String paymentId, String state) {
        this.paymentId = paymentId;
        this.state = state;
    }

    public JSONObject toJSONObject() {
        try {
            // Only id and state go into the response and no client object sits beside it, unlike
            // the PayPal SDK, whose confirmation JSON also carries client details.
            JSONObject response = new JSONObject().put("id", paymentId).put("state", state);
            return new JSONObject().put("response_type", "payment").put("response", response);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentId);
        dest.writeString(state);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in.readString(), in.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
