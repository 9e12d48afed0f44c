package com.bradefen.store.models;

import com.google.gson.annotations.SerializedName;

/**
 * A star: primaryUrl is the id, secondaryUrl the name, label the image URL.
 */
public class MediaLinks {
    @SerializedName("primary_url")
    private String primaryUrl;
    @SerializedName("secondary_url")
    private String secondaryUrl;
    @SerializedName("label")
    private String label;

    public String getPrimaryUrl() {
        return primaryUrl;
    }

    public String getSecondaryUrl() {
        return secondaryUrl;
    }

    public String getLabel() {
        return label;
    }
}
