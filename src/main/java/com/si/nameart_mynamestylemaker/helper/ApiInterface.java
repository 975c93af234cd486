/*
 * Retrofit declaration of one GET request to nameart.php that sends two headers and returns a
 * GetDataModal.
 */
package com.si.nameart_mynamestylemaker.helper;

import com.si.nameart_mynamestylemaker.Modal.GetDataModal;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ApiInterface {
    @GET("nameart.php")
    public Call<GetDataModal> getData(@Header("key") String key, @Header("Authorization") String token);
}
