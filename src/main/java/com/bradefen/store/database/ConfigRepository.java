/*
 * Keeps the app's remote configuration in memory, first read from row id 1 when the repository is
 * built. saveConfig updates the in-memory copy at once and writes to the database later on
 * ConfigDatabase's shared executor.
 */
package com.bradefen.store.database;

import android.app.Application;

import configdao.ConfigDao;
import app.config.RemoteConfig;

public class ConfigRepository {
    private ConfigDao configDao;
    private RemoteConfig config;

    public ConfigRepository(Application application)
    {
        ConfigDatabase database = ConfigDatabase.getInstance(application);
        configDao = database.configDao();
        // Runs on the constructing thread. getConfig returns this value until saveConfig replaces it.
        config = configDao.getById(1);
    }


    private void insertConfig(RemoteConfig remoteConfig)
    {
        configDao.insert(remoteConfig);
    }

    public RemoteConfig getConfig()
    {
        return config;
    }

    public void saveConfig(final RemoteConfig remoteConfig)
    {
        config = remoteConfig;
        // Because the insert is queued, getConfig returns the new value even before the write
        // finishes, and a failed write is not reported to the caller.
        ConfigDatabase.executor.execute(() -> {
            insertConfig(remoteConfig);
        });

    }
}
