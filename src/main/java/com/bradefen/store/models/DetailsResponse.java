/*
 * Gson model of one details answer. The scalar fields describe the item, and the lists carry
 * servers, seasons, downloads, cast, comments, related channels and the programme guide. Getters
 * return the deserialized lists themselves, so a change made by a caller changes this object. A
 * key missing from the JSON leaves its field null, not an empty list, so callers meet null there.
 */
package com.bradefen.store.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import data.DownloadEpisode;
import data.LiveChannel;

/**
 * Everything the details screen shows of one movie, series or channel; lists that do not apply
 * are empty.
 */
public class DetailsResponse {
    @SerializedName("id")
    private String id;
    @SerializedName("v_type")
    private String vType;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * servers and downloads reuse MovieDetails, whose fields carry values other than their names
     * suggest, for example genre holding an image URL in search results.
     */
    @SerializedName("servers")
    private List<MovieDetails> servers;
    @SerializedName("seasons")
    private List<Season> seasons;
    @SerializedName("downloads")
    private List<MovieDetails> downloads;
    @SerializedName("cast_and_crew")
    private List<MediaLinks> castAndCrew;
    @SerializedName("comments")
    private List<Comment> comments;
    @SerializedName("related_channels")
    private List<LiveChannel> relatedChannels;
    @SerializedName("program_guide")
    private List<ProgramItem> programGuide;

    public String getId() {
        return id;
    }

    public String getVType() {
        return vType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<MovieDetails> getServers() {
        return servers;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public List<MovieDetails> getDownloads() {
        return downloads;
    }

    public List<MediaLinks> getCastAndCrew() {
        return castAndCrew;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<LiveChannel> getRelatedChannels() {
        return relatedChannels;
    }

    public List<ProgramItem> getProgramGuide() {
        return programGuide;
    }

    /** A season of a series with its episodes and their downloads. */
    public static class Season {
        @SerializedName("name")
        private String name;
        @SerializedName("episodes")
        private List<Episode> episodes;
        /**
         * A season's downloads use DownloadEpisode, a different type from the top-level downloads,
         * which are MovieDetails.
         */
        @SerializedName("downloads")
        private List<DownloadEpisode> downloads;

        public String getName() {
            return name;
        }

        public List<Episode> getEpisodes() {
            return episodes;
        }

        public List<DownloadEpisode> getDownloads() {
            return downloads;
        }
    }
}
