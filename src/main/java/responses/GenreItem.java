package responses;

import com.google.gson.annotations.SerializedName;

/**
 * A genre: title = genre id, genre = name, description = image URL.
 */
public class GenreItem {
    @SerializedName("title")
    private String title;
    @SerializedName("genre")
    private String genre;
    @SerializedName("description")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getGenre() {
        return genre;
    }

    public String getDescription() {
        return description;
    }
}
