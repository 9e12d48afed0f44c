package com.bradefen.store.models;

import com.google.gson.annotations.SerializedName;
import dto.ContentItemDto;
import java.util.List;

/**
 * A page of movies (and, for some lists, series).
 */
public class MoviesResponse {
    @SerializedName("movies")
    private List<ContentItemDto> movies;

    public List<ContentItemDto> getMovies() {
        return movies;
    }

    public List<ContentItemDto> getItems() {
        return movies;
    }
}
