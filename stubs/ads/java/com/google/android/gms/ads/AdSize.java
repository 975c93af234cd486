/*
 * Stand-in for the Google Mobile Ads SDK, kept in stubs/: no ad server exists here, so no ad ever
 * fills. Only the members this app calls are present.
 */
package com.google.android.gms.ads;

/**
 * Size of a banner in density-independent pixels.
 */
public final class AdSize {

    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
