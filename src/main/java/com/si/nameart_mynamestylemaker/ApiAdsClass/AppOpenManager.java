/*
 * Keeps one app-open ad for the whole process, registering itself for activity callbacks and
 * process lifecycle in the constructor. fetchAd loads an ad, which stays usable for four hours
 * from its load time, and each return of the app to the foreground calls showAdIfAvailable. The
 * splash path is separate: creating the splash starts a 3 s timer for showAdIfAvailable2, which
 * shows a loaded ad or retries once after 2 s, and then finishes the splash and opens
 * MainActivity_NameArt. Both paths share appOpenAd, loadTime, isShowingAd and currentActivity, the
 * screen ads are shown on. doNotDisplayAd is a one-shot skip: a fetchAd or showAdIfAvailable call
 * that finds it set clears it and does nothing else.
 */
package com.si.nameart_mynamestylemaker.ApiAdsClass;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.si.nameart_mynamestylemaker.MainActivity_NameArt;
import com.si.nameart_mynamestylemaker.MyApp;
import com.si.nameart_mynamestylemaker.SplashActivity_NameArt;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * One-shot skip flag, cleared by the first fetchAd or showAdIfAvailable call that sees it;
     * showAdIfAvailable2 ignores it.
     */
    public static boolean doNotDisplayAd = false;


    public static String AD_UNIT_ID = "";

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private AppOpenAd appOpenAd = null;
    /**
     * Static, so it is shared by every instance and both show paths.
     */
    private static boolean isShowingAd = false;
    private Activity currentActivity;
    private Activity forsplashActivity;
    /**
     * Epoch milliseconds of the last load; it only matters while appOpenAd is non-null.
     */
    private long loadTime = 0;
    private final MyApp myApplication;
    public boolean isFirst = false;
    /**
     * Retry count for showAdIfAvailable2; nothing here resets it, so the splash path gets one
     * retry over the manager's life.
     */
    int counter = 0;
    public int valuetime = 0;

    /**
     * Each instance registers itself for both callback sources, so activity and foreground events
     * arrive without further setup.
     */
    public AppOpenManager(MyApp myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void fetchAd() {

        Log.e("#DEBUG", "   fetchAd:  " + isFirst);

        // A fresh ad is already held, so a second load is skipped.
        if (isAdAvailable()) {
            return;
        }

        if (!doNotDisplayAd) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            Log.e("#DEBUG", "   onAppOpenAdLoaded");
                            appOpenAd = ad;
                            // Stamped on success so isAdAvailable can expire the ad after four
                            // hours.
                            loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                            // appOpenAd stays null, so the next foreground call to
                            // showAdIfAvailable reaches fetchAd again.
                            Log.e("#DEBUG", "   onAppOpenAdFailedToLoad");
                        }
                    };
            AdRequest request = getAdRequest();
            AppOpenAd.load(myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

        } else
            doNotDisplayAd = false;
    }


    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * For numHours 4 the limit is 14,400,000 ms; an ad loaded 5 hours ago has a difference of
     * 18,000,000, so it returns false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }


    public void showAdIfAvailable() {
        Log.e("#DEBUG", "   showAdIfAvailable");
        if (!doNotDisplayAd) {
            // The else branch also runs while an ad is on screen, but fetchAd then returns at once
            // because the held ad is still available.
            if (!isShowingAd && isAdAvailable()) {
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // An ad is shown only once; clearing it makes fetchAd load a new
                                // one.
                                appOpenAd = null;
                                isShowingAd = false;
                                fetchAd();
                                if (isFirst)
                                    isFirst = false;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e("#DEBUG", "  onAdFailedToShowFullScreenContent");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;

                            }
                        };
                appOpenAd.show(currentActivity, fullScreenContentCallback);

            } else
                fetchAd();

        } else
            doNotDisplayAd = false;
    }

    private void changeBackground() {

        // The splash layout is a static reference that may not be set, hence the null check.
        if (SplashActivity_NameArt.layout != null)
            SplashActivity_NameArt.layout.setBackgroundColor(Color.BLACK);

    }

    public void showAdIfAvailable2() {


        // Unlike showAdIfAvailable, this path does not check doNotDisplayAd.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The next screen opens first, then the used ad is dropped and a new load
                    // starts.
                    openNextScreen();

                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("#DEBUG", "  onAdFailedToShowFullScreenContent");
                    openNextScreen();
                }

                @Override
                public void onAdShowedFullScreenContent() {

                    isShowingAd = true;
                    changeBackground();
                }
            };

            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {

            // retry once after a short delay before moving on without an ad
            if (counter < 1) {
                // Trace: the first call with no ad posts this retry while counter is 0; the retry
                // sees counter 1 and goes to openNextScreen if there is still no ad.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    counter += 1;
                    showAdIfAvailable2();


                }, 2000);
                return;
            }
            openNextScreen();
        }
    }

    /**
     * Finishes the splash and opens MainActivity_NameArt. Both references are null once the splash
     * has been destroyed, and then nothing is opened.
     */
    private void openNextScreen() {
        if (currentActivity != null) {
            // finish only schedules destruction, so starting the next activity from the same
            // instance right after still works.
            currentActivity.finish();
            currentActivity.startActivity(new Intent(currentActivity, MainActivity_NameArt.class));
        }

        // currentActivity can move to another resumed screen, so this separate reference makes
        // sure the splash itself is finished.
        if (forsplashActivity != null) {
            forsplashActivity.finish();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The process lifecycle fires ON_START each time the app comes to the foreground,
        // including the first launch.
        showAdIfAvailable();
        Log.e("#DEBUG", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The splash is matched by the class name found in the activity's default toString text.
        if (activity.toString().contains("SplashActivity_NameArt")) {
            currentActivity = activity;
            forsplashActivity = activity;
            // showAdIfAvailable2 runs 3 s after the splash is created, so an ad loaded within that
            // window can be shown.
            new Handler(Looper.getMainLooper()).postDelayed(this::showAdIfAvailable2, 3000);

        } else {
            // Creating any other activity clears the static showing flag.
            isShowingAd = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The splash and the ad's own AdActivity are skipped, so later ads are shown on the app's
        // regular screens.
        if (!activity.toString().contains("SplashActivity_NameArt") && !activity.toString().contains("AdActivity")) {
            currentActivity = activity;
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the activity stored here is cleared, so destroying a screen left behind keeps the
        // current one.
        if (activity == currentActivity) {
            currentActivity = null;
        }
        if (activity == forsplashActivity) {
            forsplashActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }
}
