package com.si.nameart_mynamestylemaker.ApiAdsClass;

import android.os.Handler;
import android.os.Looper;

import com.si.nameart_mynamestylemaker.MyApp;
import com.si.nameart_mynamestylemaker.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit instance, aimed at R.string.base_url and parsing replies with Gson.
 */
public class ApiAdClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApp.getAppContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Retrofit does this itself on Android; on a plain JVM (Robolectric) it would
                    // otherwise call back on OkHttp's thread.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
