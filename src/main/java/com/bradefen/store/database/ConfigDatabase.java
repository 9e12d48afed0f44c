/*
 * Gives one shared Room database named "config_data_db", which is created on the first getInstance
 * call and exposes a ConfigDao. A static pool of four threads is offered for writes that must not
 * run on the caller's thread.
 */
package com.bradefen.store.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import configdao.ConfigDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ConfigDatabase extends RoomDatabase {
    private static ConfigDatabase instance;
    public abstract ConfigDao configDao();

    /**
     * ConfigRepository.saveConfig queues its inserts here.
     */
    static final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static synchronized ConfigDatabase getInstance(Context context)
    {
        if(instance == null)
        {
            // allowMainThreadQueries permits reads such as the one in ConfigRepository's
            // constructor on the UI thread, and a version change with no migration drops all
            // stored data.
            instance = Room.databaseBuilder(context.getApplicationContext(), ConfigDatabase.class, "config_data_db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
