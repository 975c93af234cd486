/*
 * Stand-in for the Google Mobile Ads SDK, kept in stubs/: no ad server exists here, so no ad ever
 * fills. Only the members this app calls are present.
 */
package com.google.android.gms.ads;

/**
 * An ad request; carries no targeting here.
 */
public class AdRequest {

    /** Code of the "no ad to show" load error. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
