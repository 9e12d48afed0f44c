/*
 * Retrofit endpoints for version checks. Both return the raw response body, so the caller decodes
 * its contents itself.
 */
package com.bradefen.store.network.apis;

import com.bradefen.store.network.model.VersionInfoRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiGetVersion {
    @POST("check_key")
    Call<ResponseBody> checkKey(
            @Body VersionInfoRequest request
    );

    @GET("check_domain_version")
    Call<ResponseBody> checkDomainVersion();
}
