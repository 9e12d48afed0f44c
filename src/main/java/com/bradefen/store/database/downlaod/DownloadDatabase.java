/*
 * Keeps one process-wide Room database for download records and exposes its DAO through an
 * abstract getter that the concrete subclass implements.
 */
package com.bradefen.store.database.downlaod;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import download.DownloadDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DownloadDatabase extends RoomDatabase {
    private static DownloadDatabase INSTANCE;
    static final ExecutorService executor = Executors.newFixedThreadPool(4);

    public abstract DownloadDao getDownloadDao();

    public static synchronized DownloadDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            // The application context keeps the singleton from holding an Activity, and a schema
            // version change with no migration makes Room drop and recreate the tables.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DownloadDatabase.class, "Download_DB")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return INSTANCE;
    }
}
