package com.si.nameart_mynamestylemaker.Modal;

import com.google.gson.annotations.SerializedName;

/**
 * One set of ad unit ids from api.php; AdManagerGoogle uses the first set. An empty id turns that
 * ad kind off.
 */
public class AdsDetail {

    @SerializedName("interstitial")
    private String interstitial;

    @SerializedName("banner")
    private String banner;

    /**
     * JSON key "native" is a Java keyword, so the field has another name.
     */
    @SerializedName("native")
    private String nativeAd;

    public String getInterstitial() {
        return interstitial;
    }

    public String getBanner() {
        return banner;
    }

    public String getNativeAd() {
        return nativeAd;
    }
}
