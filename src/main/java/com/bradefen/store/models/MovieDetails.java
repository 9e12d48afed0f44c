/*
 * A Gson model used for many card lists and also built by hand; MainActivity's search fills title,
 * genre, description, year, director, poster and country through setters. Ten fields have setters.
 * Thumbnail, status, rating, releaseDate and favourite have none, so their values come only from
 * JSON. Every field is a String except favourite.
 */
package com.bradefen.store.models;

import com.google.gson.annotations.SerializedName;

/**
 * A general card model; its field names do not say what they carry (title = content id,
 * genre = shown title, description = image URL, country = content type, ...).
 */
public class MovieDetails {
    @SerializedName("title")
    private String title;
    /**
     * In search results this holds the image URL built from the item's image path and token.
     */
    @SerializedName("genre")
    private String genre;
    @SerializedName("description")
    private String description;
    /**
     * In search results this holds "tvseries" or "movie", chosen from the item's series flag.
     */
    @SerializedName("country")
    private String country;
    @SerializedName("year")
    private String year;
    @SerializedName("director")
    private String director;
    @SerializedName("poster")
    private String poster;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("language")
    private String language;
    @SerializedName("cast")
    private String cast;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("status")
    private String status;
    @SerializedName("rating")
    private String rating;
    @SerializedName("release_date")
    private String releaseDate;
    /**
     * Read from the key is_favourite. When the key is missing it stays false, Java's default for a
     * boolean, because Gson leaves absent keys untouched.
     */
    @SerializedName("is_favourite")
    private boolean favourite;

    public String getTitle() {
        return title;
    }

    public String getGenre() {
        return genre;
    }

    public String getDescription() {
        return description;
    }

    public String getCountry() {
        return country;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLanguage() {
        return language;
    }

    public String getCast() {
        return cast;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getRating() {
        return rating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
