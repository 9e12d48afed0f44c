/*
 * Gson model of the home page with one list per section. The same @SerializedName keys are used
 * for the network JSON and for the home_content_table columns, so renaming a key also renames a
 * cache column. A list missing from either source stays null, and the getters return the stored
 * lists directly.
 */
package homecontent;

import com.bradefen.store.models.Category;
import com.bradefen.store.models.MediaLinks;
import com.bradefen.store.models.MovieDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import data.HomeCard;
import data.LiveChannel;

/**
 * The home page's sections, as the home-content call answers them and as home_content_table
 * caches them (one JSON text column per section, under the same names).
 */
public class HomeContent {
    /**
     * The slider and the three latest rows share the HomeCard model, while the country and genre
     * lists use MovieDetails.
     */
    @SerializedName("slider")
    private List<HomeCard> slider;
    @SerializedName("all_country")
    private List<MovieDetails> allCountry;
    @SerializedName("all_genre")
    private List<MovieDetails> allGenre;
    @SerializedName("featured_tv_channel")
    private List<LiveChannel> featuredTvChannel;
    @SerializedName("latest_movies")
    private List<HomeCard> latestMovies;
    @SerializedName("latest_tvseries")
    private List<HomeCard> latestTvseries;
    @SerializedName("latest_episodes")
    private List<HomeCard> latestEpisodes;
    /**
     * Changing a key or adding a section also means updating SECTIONS in HomeContentDao_Impl;
     * otherwise that section is not cached.
     */
    @SerializedName("features_genre_and_movie")
    private List<Category> featuresGenreAndMovie;
    @SerializedName("popular_stars")
    private List<MediaLinks> popularStars;

    public List<HomeCard> getSlider() {
        return slider;
    }

    public List<MovieDetails> getAllCountry() {
        return allCountry;
    }

    public List<MovieDetails> getAllGenre() {
        return allGenre;
    }

    public List<LiveChannel> getFeaturedTvChannel() {
        return featuredTvChannel;
    }

    public List<HomeCard> getLatestMovies() {
        return latestMovies;
    }

    public List<HomeCard> getLatestTvseries() {
        return latestTvseries;
    }

    public List<HomeCard> getLatestEpisodes() {
        return latestEpisodes;
    }

    public List<Category> getFeaturesGenreAndMovie() {
        return featuresGenreAndMovie;
    }

    public List<MediaLinks> getPopularStars() {
        return popularStars;
    }
}
