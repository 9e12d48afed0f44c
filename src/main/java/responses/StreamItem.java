package responses;

import com.google.gson.annotations.SerializedName;

/**
 * An extra stream of a channel or title. The adapters read some values under other names:
 * getVideoUrl = url, getName = title, getVideoType = protocol. url is protected text when type is
 * "web".
 */
public class StreamItem {
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private String title;
    @SerializedName("label")
    private String label;
    @SerializedName("note")
    private String note;
    @SerializedName("protocol")
    private String protocol;
    @SerializedName("type")
    private String type;
    @SerializedName("paid")
    private String paid;

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getVideoType() {
        return protocol;
    }

    public String getType() {
        return type;
    }

    public String getPaid() {
        return paid;
    }
}
