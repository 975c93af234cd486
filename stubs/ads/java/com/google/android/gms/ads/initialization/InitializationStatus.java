/*
 * Stand-in for the Google Mobile Ads SDK, kept in stubs/: no ad server exists here, so no ad ever
 * fills. Only the members this app calls are present.
 */
package com.google.android.gms.ads.initialization;

/**
 * Result handed to OnInitializationCompleteListener; the app reads nothing from it.
 */
public interface InitializationStatus {
}
