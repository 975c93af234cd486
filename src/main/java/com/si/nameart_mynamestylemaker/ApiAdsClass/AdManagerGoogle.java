package com.si.nameart_mynamestylemaker.ApiAdsClass;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.si.nameart_mynamestylemaker.Modal.AdsDetail;
import com.si.nameart_mynamestylemaker.Modal.AppDetail;
import com.si.nameart_mynamestylemaker.MyApp;

import java.util.ArrayList;

/**
 * Interstitial, banner and native AdMob ads. Ads are requested only when the stored app config has
 * adstatus and admobadstatus "1" and the first stored ad unit set has an id for that kind.
 */
public class AdManagerGoogle {

    private static final String TAG = "AdManagerGoogle";

    /**
     * Told once the interstitial step is over; isAdShown is false when no ad was shown.
     */
    public interface OnAdCompleteListener {
        void onAdComplete(boolean isAdShown);
    }

    private static AdManagerGoogle instance;

    private InterstitialAd interstitialAd;
    private boolean interstitialLoading = false;

    public static synchronized AdManagerGoogle getInstance() {
        if (instance == null) {
            instance = new AdManagerGoogle();
        }
        return instance;
    }

    /**
     * The ad unit ids to use, or null when the config turns ads off or holds no ids.
     */
    private AdsDetail adUnits() {
        AppDetail detail = MyApp.getInstance().getAppDetail();
        if (detail == null || !"1".equalsIgnoreCase(detail.getAdstatus())
                || !"1".equalsIgnoreCase(detail.getAdmobadstatus())) {
            return null;
        }
        ArrayList<AdsDetail> list = MyApp.getInstance().getAdsDetails();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Starts loading an interstitial unless one is loaded or loading already.
     */
    public void loadInterstitialAds(Activity activity) {
        AdsDetail units = adUnits();
        if (units == null || TextUtils.isEmpty(units.getInterstitial()) || interstitialAd != null || interstitialLoading) {
            return;
        }
        interstitialLoading = true;
        InterstitialAd.load(activity, units.getInterstitial(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialLoading = false;
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialLoading = false;
                        Log.e(TAG, "interstitial failed to load: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the loaded interstitial and tells the listener once it is closed. With no ad loaded,
     * or ads off, the listener is told at once and the next ad starts loading.
     */
    public void displayInterstitialAd(Activity activity, OnAdCompleteListener listener) {
        InterstitialAd ad = interstitialAd;
        if (ad == null || adUnits() == null) {
            listener.onAdComplete(false);
            loadInterstitialAds(activity);
            return;
        }
        // An interstitial shows only once.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdComplete(true);
                loadInterstitialAds(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onAdComplete(false);
                loadInterstitialAds(activity);
            }
        });
        ad.show(activity);
    }

    /**
     * Requests a banner and puts it into slot once it loads; the slot is left as it is otherwise.
     */
    public void loadAdMobBannerWithLoader(Activity activity, LinearLayout slot) {
        AdsDetail units = adUnits();
        if (slot == null || units == null || TextUtils.isEmpty(units.getBanner())) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(units.getBanner());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                slot.removeAllViews();
                slot.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "banner failed to load: " + loadAdError.getMessage());
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests a native ad and puts a view of it into slot once it loads; the slot is left as it
     * is otherwise.
     */
    public void loadAdMobNativeWithLoader(Activity activity, FrameLayout slot) {
        AdsDetail units = adUnits();
        if (slot == null || units == null || TextUtils.isEmpty(units.getNativeAd())) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(activity, units.getNativeAd())
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(activity);
                    TextView headline = new TextView(activity);
                    headline.setText(nativeAd.getHeadline());
                    adView.addView(headline);
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(nativeAd);
                    slot.removeAllViews();
                    slot.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "native failed to load: " + loadAdError.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
