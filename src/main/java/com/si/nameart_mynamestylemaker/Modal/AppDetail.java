package com.si.nameart_mynamestylemaker.Modal;

import com.google.gson.annotations.SerializedName;

/**
 * App config from api.php (also the R.string.app_details default). Ads are on only when both
 * status flags are "1".
 */
public class AppDetail {

    /**
     * App-open ad unit id; empty means no app-open ads.
     */
    @SerializedName("admobnew")
    private String admobnew;

    @SerializedName("adstatus")
    private String adstatus;

    @SerializedName("admobadstatus")
    private String admobadstatus;

    public String getAdmobnew() {
        return admobnew;
    }

    public String getAdstatus() {
        return adstatus;
    }

    public String getAdmobadstatus() {
        return admobadstatus;
    }
}
