/*
 * Stand-in for the Google Mobile Ads SDK, kept in stubs/: no ad server exists here, so no ad ever
 * fills. Only the members this app calls are present.
 */
package com.google.android.gms.ads.nativead;

/**
 * A loaded native ad's assets. Never created here, since no native ad fills.
 */
public abstract class NativeAd {

    public abstract String getHeadline();

    /**
     * Told by AdLoader when a native ad has loaded.
     */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
