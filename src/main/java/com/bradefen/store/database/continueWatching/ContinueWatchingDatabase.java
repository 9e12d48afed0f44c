/*
 * Gives one shared Room database named "Content_Watching_DB", which is created on the first
 * getInstance call and exposes a ContinueWatchingDao.
 */
package com.bradefen.store.database.continueWatching;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import watchingdao.ContinueWatchingDao;

public abstract class ContinueWatchingDatabase extends RoomDatabase {
    private static ContinueWatchingDatabase instance;
    public abstract ContinueWatchingDao continueWatchingDao();

    public static synchronized ContinueWatchingDatabase getInstance(Context context)
    {
        if(instance == null)
        {
            // Without allowMainThreadQueries, Room throws for DAO calls on the UI thread; a
            // version change with no migration drops stored progress.
            instance = Room.databaseBuilder(context.getApplicationContext(), ContinueWatchingDatabase.class, "Content_Watching_DB")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
