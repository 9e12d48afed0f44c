package dto;

import com.google.gson.annotations.SerializedName;

/**
 * A movie, series or episode of a list: title = content id, thumbnail (protected text, read
 * through ImageUrlBuilder) = shown title, description = image URL, type "1" = series, year = quality
 * label, director = release-date label, poster = rating.
 */
public class ContentItemDto {
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("description")
    private String description;
    @SerializedName("type")
    private String type;
    @SerializedName("year")
    private String year;
    @SerializedName("director")
    private String director;
    @SerializedName("poster")
    private String poster;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImagePath() {
        return thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getIsTvSeries() {
        return type;
    }

    public String getYear() {
        return year;
    }

    public String getDirector() {
        return director;
    }

    public String getPoster() {
        return poster;
    }
}
