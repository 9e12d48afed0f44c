/*
 * Runs RetrofitClient against a MockWebServer to check its token renewal. A 401 leads to one call
 * to getNewAccessToken with the stored refresh token. The request is retried with the new access
 * token only if that call succeeds. Responses are queued in the order the client asks for them,
 * and takeRequest reads the requests back in that same order.
 */
package com.bradefen.store.network;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.bradefen.store.network.apis.ApiGetVersion;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.utils.MyAppClass;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    private final MockWebServer server = new MockWebServer();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and useBaseUrl then makes the next getClient()
        // build against this server.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        TestEnv.useBaseUrl(server.url("/api/").toString());
        // The tokens are written after useBaseUrl, which clears these same preferences, so each
        // test starts with access token old and refresh token r1.
        prefs = EncryptedSharedPreferences.create("secret_shared_prefs",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), MyAppClass.getAppContext(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        prefs.edit().putString("access_token", "old").putString("refresh_token", "r1").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Response<?> callServer() throws Exception {
        return RetrofitClient.getClient().create(ApiGetVersion.class).checkDomainVersion().execute();
    }

    @Test
    public void expiredTokenIsRenewedOnceAndTheRequestRetried() throws Exception {
        // The queue holds the 401, then the renewal answer carrying the new token, then the
        // retried request's reply: three requests in all.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setBody("{\"access_token\":\"new\"}"));
        server.enqueue(new MockResponse().setBody("ok"));

        assertEquals(200, callServer().code());

        RecordedRequest first = server.takeRequest();
        assertEquals("/api/check_domain_version", first.getPath());
        assertEquals("Bearer old", first.getHeader("Authorization"));
        assertEquals("r1", first.getHeader("Refresh-Token"));
        RecordedRequest renew = server.takeRequest();
        assertEquals("/api/getNewAccessToken", renew.getPath());
        assertEquals("r1", renew.getHeader("Refresh-Token"));
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"));
        assertEquals("new", prefs.getString("access_token", null));
    }

    @Test
    public void failedRenewalReturnsThe401AndKeepsTheToken() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401));
        // The second 401 answers the renewal itself, so the client gives up. That makes two
        // requests and no retry, and the stored token stays old.
        server.enqueue(new MockResponse().setResponseCode(401));

        assertEquals(401, callServer().code());
        assertEquals(2, server.getRequestCount());
        assertEquals("old", prefs.getString("access_token", null));
    }
}
