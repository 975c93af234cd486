package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker view library (com.xiaopo.flying.sticker), written for this app, in
 * stubs/. A sticker is something drawn by a StickerView under its own matrix, which holds the
 * sticker's place, scale, rotation and flip. Its local space is (0, 0) to (getWidth, getHeight).
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;

    /**
     * The sticker's own matrix (local space to view space). Changing it moves the sticker.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    public abstract Sticker setAlpha(int alpha);

    /**
     * Called when the sticker leaves its view for good. Subclasses drop what they hold.
     */
    public void release() {
    }

    boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    void setFlippedHorizontally(final boolean flipped) {
        flippedHorizontally = flipped;
    }

    /**
     * Mirrors the sticker about its own vertical centre line.
     */
    void flipHorizontally() {
        matrix.preScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        flippedHorizontally = !flippedHorizontally;
    }

    /**
     * Corners in view space as x, y pairs: left-top, right-top, left-bottom, right-bottom as
     * seen on screen, so a flip does not swap the corners the icons sit on.
     */
    float[] getMappedCorners() {
        final float left = flippedHorizontally ? getWidth() : 0f;
        final float right = flippedHorizontally ? 0f : getWidth();
        final float[] points = {left, 0f, right, 0f, left, getHeight(), right, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    PointF getMappedCenter() {
        final float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * Whether the view point (x, y) falls on the sticker.
     */
    boolean contains(final float x, final float y) {
        final Matrix inverse = new Matrix();
        if (getWidth() <= 0 || getHeight() <= 0 || !matrix.invert(inverse)) {
            return false;
        }
        final float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
