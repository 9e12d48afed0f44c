package com.bradefen.store.models;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of a TV channel's programme guide.
 */
public class ProgramItem {
    @SerializedName("title")
    private String title;
    @SerializedName("time")
    private String time;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
