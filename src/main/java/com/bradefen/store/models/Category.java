package com.bradefen.store.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A genre row of the home page: id is the heading, name the genre id, movies its cards.
 */
public class Category {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("movies")
    private List<MovieDetails> movies;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MovieDetails> getMovies() {
        return movies;
    }
}
