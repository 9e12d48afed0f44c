/*
 * Builds only the main screen and polls ConfigStore until a token appears, then compares it with
 * the value the stub backend hands out.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.utils.MyAppClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.ConfigStore;

/** MainActivity starts the key exchange once the API is known; the secret it stores opens protected fields. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityVersionCheckTest {

    @Before
    public void setUp() {
        TestEnv.start();
    }

    @Test
    public void theMainScreenStoresTheSecret() {
        Context context = MyAppClass.getAppContext();
        // The token starts out null, so a later value can only have come from the main screen.
        assertNull(ConfigStore.getToken(context));
        Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.waitFor(() -> ConfigStore.getToken(context) != null);
        assertEquals("stub-secret-7f3a9c", ConfigStore.getToken(context));
    }
}
