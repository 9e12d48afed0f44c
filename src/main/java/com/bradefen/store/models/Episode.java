package com.bradefen.store.models;

import com.google.gson.annotations.SerializedName;

/**
 * An episode of a season: thumbnail is the playable link, duration the image URL, description
 * "hls", "mkv" or another kind.
 */
public class Episode {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("description")
    private String description;
    @SerializedName("duration")
    private String duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
