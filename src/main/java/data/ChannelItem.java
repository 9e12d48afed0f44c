/*
 * Gson model of one live-TV category as the server sends it: a title and its list of LiveChannel
 * entries.
 */
package data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A live-TV category with its channels.
 */
public class ChannelItem {
    @SerializedName("title")
    private String title;
    @SerializedName("channels")
    private List<LiveChannel> channels;

    public String getTitle() {
        return title;
    }

    public List<LiveChannel> getChannels() {
        return channels;
    }
}
