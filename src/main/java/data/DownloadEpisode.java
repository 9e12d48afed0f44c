package data;

import com.google.gson.annotations.SerializedName;

/**
 * A downloadable episode of a season; url is protected text.
 */
public class DownloadEpisode {
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("is_free")
    private boolean free;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFree() {
        return free;
    }
}
