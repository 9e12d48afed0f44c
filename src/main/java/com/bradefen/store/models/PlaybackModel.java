/*
 * A plain holder filled through setters and passed between activities as a Serializable extra.
 * Every field is a String or a long, so default Java serialization covers the whole object. Only
 * contentKey, id, title, videoUrl and note can be read back through this class.
 */
package com.bradefen.store.models;

import java.io.Serializable;

/**
 * What a picked stream plays with; handed to DetailsActivity and WebPlayerActivity as an extra.
 */
public class PlaybackModel implements Serializable {
    private String contentKey;
    private String title;
    private String description;
    private String videoType;
    private String category;
    private String label;
    private String note;
    private String videoUrl;
    private String cardImageUrl;
    private String bgImageUrl;
    private String paid;
    /**
     * The only numeric field; it stays 0 until setId is called and is set apart from the string
     * contentKey.
     */
    private long id;

    public String getContentKey() {
        return contentKey;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getNote() {
        return note;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setId(long id) {
        this.id = id;
    }
}
