package com.bradefen.store.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.bradefen.store.AppConfig;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.utils.MyAppClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ContentService;
import config.ConfigStore;
import dto.ContentItemDto;
import utils.ImageUrlBuilder;

/** The key exchange and the protected text fields it unlocks (DESIGN.md §4). */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private final Context context = MyAppClass.getAppContext();

    @Before
    public void setUp() {
        TestEnv.start();
    }

    @Test
    public void keyExchangeStoresTheSecretThatOpensProtectedTitles() throws Exception {
        ContentItemDto first = RetrofitClient.getClient().create(ContentService.class)
                .getMovies(AppConfig.apiKey, 1).execute().body().getMovies().get(0);
        // Before the exchange there is no key: the protected value is shown as it came.
        assertEquals(first.getThumbnail(), ImageUrlBuilder.build(first.getThumbnail(), ConfigStore.getToken(context)));

        new VersionCheck(context).checkVersion();
        TestEnv.waitFor(() -> ConfigStore.getToken(context) != null);

        assertEquals("stub-secret-7f3a9c", ConfigStore.getToken(context));
        assertEquals("River of Gold", ImageUrlBuilder.build(first.getThumbnail(), ConfigStore.getToken(context)));
        // Plain text passes unchanged, and a wrong key does not yield the title.
        assertEquals("River of Gold", ImageUrlBuilder.build("River of Gold", ConfigStore.getToken(context)));
        assertNotEquals("River of Gold", ImageUrlBuilder.build(first.getThumbnail(), "another-secret"));
    }
}
