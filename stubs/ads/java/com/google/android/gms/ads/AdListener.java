/*
 * Stand-in for the Google Mobile Ads SDK, kept in stubs/: no ad server exists here, so no ad ever
 * fills. Only the members this app calls are present.
 */
package com.google.android.gms.ads;

/**
 * Load events of a banner (AdView) or of an AdLoader. Subclasses override the events they need.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
