package responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The main stream of a channel or title with its extra streams; an empty url with no streams means
 * there is none. Images are read as getCardImage/getCardImageUrl/getThumbnailUrl and
 * getBgImage/getBgImageUrl/getPosterUrl.
 */
public class StreamResponse extends StreamItem {
    @SerializedName("description")
    private String description;
    @SerializedName("program_id")
    private String programId;
    @SerializedName("card_image")
    private String cardImage;
    @SerializedName("bg_image")
    private String bgImage;
    @SerializedName("streams")
    private List<StreamItem> streams;

    public String getDescription() {
        return description;
    }

    public String getProgramId() {
        return programId;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getCardImageUrl() {
        return cardImage;
    }

    public String getThumbnailUrl() {
        return cardImage;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getBgImageUrl() {
        return bgImage;
    }

    public String getPosterUrl() {
        return bgImage;
    }

    public List<StreamItem> getStreams() {
        return streams;
    }
}
