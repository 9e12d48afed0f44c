/*
 * Gson model of a comment or a reply, read from JSON with snake_case keys. It has only getters, so
 * its values come from deserialization alone, and an absent key leaves its field null.
 * ReplyActivity receives lists of these.
 */
package com.bradefen.store.models;

import com.google.gson.annotations.SerializedName;

/**
 * A comment, or a reply to one.
 */
public class Comment {
    @SerializedName("comment_id")
    private String commentId;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_image_url")
    private String userImageUrl;
    @SerializedName("text")
    private String text;

    public String getCommentId() {
        return commentId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getText() {
        return text;
    }
}
