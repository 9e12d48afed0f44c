/*
 * Gson model of one home-screen card, filled from the JSON keys given in each @SerializedName. A
 * field stays null when its key is missing, and the getters return values as read, so handling the
 * protected title is left to callers.
 */
package data;

import com.google.gson.annotations.SerializedName;

/**
 * A card of the home slider and latest rows; title is protected text.
 */
public class HomeCard {
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("quality")
    private String quality;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("poster")
    private String poster;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getQuality() {
        return quality;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getPoster() {
        return poster;
    }
}
