/*
 * Keeps one process-wide Room database named "home_content_database" for cached home-screen
 * content, plus a single-thread executor for writing to it.
 */
package com.bradefen.store.database.homeContent;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import db.HomeContentDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class HomeContentDatabase extends RoomDatabase {

    private static HomeContentDatabase INSTANCE;
    /**
     * A single thread runs the repository's inserts one at a time in the order they were
     * submitted, and keeps them off the main thread.
     */
    static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract HomeContentDao getHomeContentDao();

    public static synchronized HomeContentDatabase getInstance(Context context){

        if (INSTANCE==null){
           // Built lazily under the class lock from the application context, and dropped and
           // recreated on a version change that has no migration.
           INSTANCE = Room
                   .databaseBuilder(context.getApplicationContext(), HomeContentDatabase.class, "home_content_database")
                   .fallbackToDestructiveMigration()
                   .build();
        }

        return INSTANCE;
    }

}
