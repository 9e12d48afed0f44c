/*
 * A Room entity with one row per content id, so a second row with the same id collides on the
 * primary key. Columns without @ColumnInfo take the field's own name: name, progress, position and
 * type.
 */
package com.bradefen.store.database.continueWatching;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of continue_watching: where the user stopped in a title.
 */
@Entity(tableName = "continue_watching")
public class ContinueWatchingModel {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "content_id")
    public String contentId = "";
    public String name;
    @ColumnInfo(name = "image_url")
    public String imageUrl;
    public float progress;
    public long position;
    @ColumnInfo(name = "stream_url")
    public String streamUrl;
    public String type;
    @ColumnInfo(name = "v_type")
    public String vType;
}
