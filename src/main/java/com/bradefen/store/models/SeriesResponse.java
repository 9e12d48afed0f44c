/*
 * Gson model of a page of series. getSeries and getItems return the same list, matching
 * MoviesResponse.getItems, so callers can read either page the same way.
 */
package com.bradefen.store.models;

import com.google.gson.annotations.SerializedName;
import dto.ContentItemDto;
import java.util.List;

/**
 * A page of TV series.
 */
public class SeriesResponse {
    @SerializedName("series")
    private List<ContentItemDto> series;

    public List<ContentItemDto> getSeries() {
        return series;
    }

    public List<ContentItemDto> getItems() {
        return series;
    }
}
