/*
 * Saves a remote config through ConfigRepository and checks it twice: at once from the
 * repository's memory, and later from Room through a new repository.
 */
package com.bradefen.store.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.bradefen.store.testing.TestEnv;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class ConfigRepositoryTest {

    @Test
    public void savedConfigIsReturnedAndReadBackFromTheDatabase() {
        TestEnv.start(); // drops the Room singletons earlier tests left open
        Application app = RuntimeEnvironment.getApplication();
        ConfigRepository repository = new ConfigRepository(app);

        RemoteConfig config = new Gson().fromJson("{\"app_config\":{\"menu\":\"grid\",\"genre_visible\":true},"
                + "\"payment_config\":{\"currency\":\"USD\"}}", RemoteConfig.class);
        config.setConfigVersion(1);
        repository.saveConfig(config);
        // assertSame shows that getConfig hands back the saved object itself, not an object read
        // back from storage.
        assertSame(config, repository.getConfig());

        ConfigDatabase database = ConfigDatabase.getInstance(app);
        // The database write finishes later, so the test polls for row 1 while idling the main
        // looper before a second repository reads it. ads_config is absent from the JSON, so it
        // comes back null.
        TestEnv.waitFor(() -> database.configDao().getById(1) != null);
        RemoteConfig stored = new ConfigRepository(app).getConfig();
        assertEquals("grid", stored.getAppConfig().getMenu());
        assertEquals(Boolean.TRUE, stored.getAppConfig().getGenreVisible());
        assertEquals("USD", stored.getPaymentConfig().getCurrency());
        assertNull(stored.getAdsConfig());
    }
}
