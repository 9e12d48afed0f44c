/*
 * Sends the app's public key to the "check_key" endpoint. On a successful reply it decrypts the
 * body, reads two JSON fields and saves them through PrefsHelper. checkVersion() initializes
 * PublicKeyProvider before reading the key, then passes the key to requestVersionCheck(). That
 * method queues the call asynchronously on the shared Retrofit client, so results arrive later in
 * the callback, and errors along the way are either printed or dropped.
 */
package com.bradefen.store.network;

import android.content.Context;

import com.bradefen.store.network.apis.ApiGetVersion;
import com.bradefen.store.network.model.VersionInfoRequest;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import security.Decryptor;
import security.PrefsHelper;
import security.PublicKeyProvider;

public class VersionCheck {
    /**
     * Kept so that the callback, which runs after the method returns, can write to PrefsHelper.
     */
    private Context context;

    public VersionCheck(Context context) {
        this.context = context;
    }

    /**
     * Returns as soon as the call is queued; all handling happens in the callback.
     */
    private void requestVersionCheck(String publicKey) {
        Retrofit apiClient = RetrofitClient.getClient();
        ApiGetVersion apiService = apiClient.create(ApiGetVersion.class);

        VersionInfoRequest request = new VersionInfoRequest(publicKey);
        Call<ResponseBody> versionCheckCall = apiService.checkKey(request);
        versionCheckCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx replies are ignored, and previously stored values stay unchanged.
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            // string() reads and consumes the whole body, so it can be read only
                            // once.
                            String encryptedContent = body.string();
                            if (encryptedContent != null && !encryptedContent.isEmpty()) {
                                // If Decryptor returns null, nothing is saved.
                                String decryptedVersionResponse = Decryptor.decrypt(encryptedContent);

                                if (decryptedVersionResponse != null) {
                                    try {
                                        // Parse the JSON string
                                        JSONObject versionObject = new JSONObject(decryptedVersionResponse);

                                        // Extract version_code_key and secret
                                        String versionCodeKey = versionObject.getString("version_code_key");
                                        String secret = versionObject.getString("secret");

                                        // Store decrypted values using PrefsHelper
                                        PrefsHelper.saveString(VersionCheck.this.context, "version_code_key", versionCodeKey);
                                        PrefsHelper.saveString(VersionCheck.this.context, "secret", secret);
                                    } catch (JSONException e) {
                                        // Handle JSON parsing errors
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void checkVersion() {
        try {
            // Any exception from initializing or reading the key is printed, and the request is
            // not sent.
            PublicKeyProvider.initialize();
            String publicKey = PublicKeyProvider.getPublicKey();
            requestVersionCheck(publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
