/*
 * Builds and caches a single Retrofit instance for the app's API. Its OkHttp client runs a
 * Basic-auth interceptor first and an AuthInterceptor second. The AuthInterceptor is backed by
 * encrypted SharedPreferences and by a TokenRefresher that uses the same base URL. The first
 * getClient() call creates all of this, and later calls return the cached instance.
 */
package com.bradefen.store.network;

import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.bradefen.store.utils.MyAppClass;

import java.io.IOException;
import java.security.GeneralSecurityException;

import config.ConfigStore;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Set on the first getClient() call; after that, every later call returns this same object
     * unchanged.
     */
    private static Retrofit apiClient = null;
    /**
     * Read once when the class loads; getClient() replaces a null value with a fixed fallback URL.
     */
    private static String baseUrl = ConfigStore.getBaseUrl();

    /**
     * Opens or creates "secret_shared_prefs", with keys encrypted by AES-256-SIV and values by
     * AES-256-GCM under a master key from MasterKeys. A crypto or I/O failure is rethrown
     * unchecked, so it surfaces from the first getClient() call.
     */
    private static SharedPreferences getEncryptedPrefs() {
        try {
            return EncryptedSharedPreferences.create(
                    "secret_shared_prefs",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    MyAppClass.getAppContext(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException("Failed to initialize EncryptedSharedPreferences", e);
        }
    }

    public static Retrofit getClient() {

        if (baseUrl == null) {
            baseUrl = "https://service.example/api/v8/";
        }

        if (apiClient == null) {

            SharedPreferences prefs = getEncryptedPrefs();
            TokenRefresher tokenRefresher = new TokenRefresher(prefs, baseUrl);

            AuthInterceptor authInterceptor = new AuthInterceptor(prefs, tokenRefresher);
            // Interceptors run in the order they are added. Because AuthInterceptor uses header(),
            // its Bearer value replaces the Basic Authorization value on the request it forwards.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new BasicAuthInterceptor("BASIC_AUTH_USER", "BASIC_AUTH_PASSWORD"))
                    .addInterceptor(authInterceptor)
                    .build();

            apiClient = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
        }
        return apiClient;
    }

    /**
     * Sets one precomputed Basic credential as the Authorization header of every request it sees.
     */
    private static class BasicAuthInterceptor implements Interceptor {
        private String credentials;

        BasicAuthInterceptor(String user, String password) {
            // Encoded once at construction and reused for each request.
            this.credentials = Credentials.basic(user, password);
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request authenticatedRequest = request.newBuilder()
                    .header("Authorization", credentials)
                    .build();
            return chain.proceed(authenticatedRequest);
        }
    }


}
