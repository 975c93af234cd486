package com.si.nameart_mynamestylemaker.Modal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of api.php: the app config and the list of ad unit sets.
 */
public class AppResponse {

    @SerializedName("appdetail")
    private AppDetail appdetail;

    @SerializedName("adsdetail")
    private ArrayList<AdsDetail> adsdetail;

    public AppDetail getAppdetail() {
        return appdetail;
    }

    public ArrayList<AdsDetail> getAdsdetail() {
        return adsdetail;
    }
}
