package com.bradefen.store.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of download_table: a download's id, file name and percentage done.
 */
@Entity(tableName = "download_table")
public class DownloadInfo {
    @PrimaryKey
    @ColumnInfo(name = "download_id")
    public int downloadId;
    @ColumnInfo(name = "file_name")
    public String fileName;
    public int percentage;
}
