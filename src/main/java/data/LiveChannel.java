/*
 * Gson model of a live-TV channel read from the server's JSON; the getters return values
 * unchanged, so callers deal with the protected name themselves.
 */
package data;

import com.google.gson.annotations.SerializedName;

/**
 * A live-TV channel: name is protected text, title the same name in plain text.
 */
public class LiveChannel {
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("content_key")
    private String contentKey;
    /**
     * paid is kept as the server's string rather than a boolean, so callers compare its text.
     */
    @SerializedName("paid")
    private String paid;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContentKey() {
        return contentKey;
    }

    public String getPaid() {
        return paid;
    }
}
