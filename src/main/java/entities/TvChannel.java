package entities;

import com.google.gson.annotations.SerializedName;

/**
 * A channel of the paged channel list: name = channel key, genre = shown name,
 * description = logo URL.
 */
public class TvChannel {
    @SerializedName("name")
    private String name;
    @SerializedName("genre")
    private String genre;
    @SerializedName("description")
    private String description;

    public String getName() {
        return name;
    }

    public String getGenre() {
        return genre;
    }

    public String getDescription() {
        return description;
    }
}
