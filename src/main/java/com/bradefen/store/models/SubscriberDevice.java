/*
 * Gson model of one device entry: its id, the owning subscriber's id and a device name. It has
 * getters only, so every value comes from JSON.
 */
package com.bradefen.store.models;

import com.google.gson.annotations.SerializedName;

/**
 * A device signed in to an account.
 */
public class SubscriberDevice {
    @SerializedName("id")
    private String id;
    @SerializedName("subscriber_id")
    private String subscriberId;
    @SerializedName("device_name")
    private String deviceName;

    public String getId() {
        return id;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
