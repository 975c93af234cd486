/*
 * Retrofit call that posts the app's package name as form field "package" to api.php, parsing the
 * reply as AppResponse.
 */
package com.si.nameart_mynamestylemaker.ApiAdsClass;

import com.si.nameart_mynamestylemaker.Modal.AppResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiAdInterface {
    @FormUrlEncoded
    @POST("api.php")
    Call<AppResponse> getAll(
            @Field("package") String packagename
    );
}
