/*
 * Application subclass that, at process start, records itself as the shared instance, opens the
 * MyAdsPrefs preferences and starts the Mobile Ads SDK, then decides whether to create the
 * app-open ad manager. App and ad settings are kept as JSON in those preferences: the setters
 * serialize with Gson and the getters parse afresh on each call, with the app details falling back
 * to the app_details string resource. The static ad unit ID and manager set here are later revised
 * by the splash screen from the same stored details.
 */
package com.si.nameart_mynamestylemaker;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.si.nameart_mynamestylemaker.ApiAdsClass.AppOpenManager;
import com.si.nameart_mynamestylemaker.Modal.AdsDetail;
import com.si.nameart_mynamestylemaker.Modal.AppDetail;

import java.util.ArrayList;

public class MyApp extends Application {

    /**
     * Set in onCreate; getInstance and getAppContext return null before then.
     */
    private static MyApp ourInstance;
    private AppDetail appDetail;
    private ArrayList<AdsDetail> adsDetails;

    public static final String MyPREFERENCES = "MyAdsPrefs";
    private static final String PREF_APP_DETAILS = "app_details";
    private static final String PREF_ADS_DETAILS = "ads_details";

    public SharedPreferences preferences;
    public static AppOpenManager appOpenManager;

    public static MyApp getInstance() {
        return ourInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ourInstance = this;
        MultiDex.install(this);
        preferences = getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Runs on every launch, so isFbFirstAd is reset to true each time the process starts.
        getInstance().preferences.edit().putBoolean("isFbFirstAd", true).apply();


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("#DEBUG", "   MobileAds.initialize");
            }
        });

        if (getAppDetail() != null) {
            Log.e("TAG", "onCreate: "+getAppDetail().getAdmobnew());
            // An empty admobnew leaves AD_UNIT_ID empty, which the next check treats as ads off.
            if (getAppDetail().getAdmobnew().length() > 0) {
                AppOpenManager.AD_UNIT_ID = getAppDetail().getAdmobnew();
            } else {
                AppOpenManager.AD_UNIT_ID = "";
            }
        } else {
            AppOpenManager.AD_UNIT_ID = "";
        }


        // AD_UNIT_ID is non-empty only when getAppDetail() returned non-null, so the short-circuit
        // keeps the status calls off a null detail; both adstatus and admobadstatus must equal
        // "1", ignoring case, for the manager to be built.
        if (AppOpenManager.AD_UNIT_ID.length() > 0 && getAppDetail().getAdstatus().equalsIgnoreCase("1") && getAppDetail().getAdmobadstatus().equalsIgnoreCase("1")) {
            appOpenManager = new AppOpenManager(this);
        } else {
            AppOpenManager.AD_UNIT_ID = "";
            appOpenManager = null;
        }
    }

    public void initializeOpenAd() {
        if (AppOpenManager.AD_UNIT_ID.length() > 0) {
            appOpenManager = new AppOpenManager(this);
        }
    }

    public static Context getAppContext() {
        return ourInstance;
    }

    public AppDetail getAppDetail() {
        return new Gson().fromJson(preferences.getString(PREF_APP_DETAILS, getString(R.string.app_details)), AppDetail.class);
    }

    public void setAppDetail(AppDetail detail) {
        preferences.edit().putString(PREF_APP_DETAILS, new Gson().toJson(detail)).apply();
    }

    /**
     * Parsed afresh from the stored JSON; the adsDetails field assigned in setAdsDetails is not
     * read here.
     */
    public ArrayList<AdsDetail> getAdsDetails() {
        return new Gson().fromJson(preferences.getString(PREF_ADS_DETAILS, ""), new TypeToken<ArrayList<AdsDetail>>() {
        }.getType());
    }

    public void setAdsDetails(ArrayList<AdsDetail> adsDetails) {
        this.adsDetails = adsDetails;
        preferences.edit().putString(PREF_ADS_DETAILS, new Gson().toJson(adsDetails)).apply();
    }
}
