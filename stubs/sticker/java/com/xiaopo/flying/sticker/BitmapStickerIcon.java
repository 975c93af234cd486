package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker view library (com.xiaopo.flying.sticker), written for this app, in
 * stubs/. An icon drawn on one corner of the current sticker (its gravity) that runs its
 * StickerIconEvent when touched.
 */
public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int RIGHT_BOTOM = 3;

    /** Smallest radius of the icon's disc and touch area, in pixels. */
    private static final float DEFAULT_RADIUS = 30f;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(final Drawable drawable, final int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(final StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getGravity() {
        return gravity;
    }

    float getRadius() {
        if (drawable == null) {
            return DEFAULT_RADIUS;
        }
        return Math.max(DEFAULT_RADIUS, Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2f);
    }

    /**
     * Places the icon's centre in view space; drawing and hit tests use this place.
     */
    void setPosition(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Draws the icon centred on its place over a dark disc.
     */
    void draw(final Canvas canvas, final Paint discPaint) {
        canvas.drawCircle(x, y, getRadius(), discPaint);
        if (drawable != null) {
            // The drawable keeps its intrinsic size (the disc's size when it has none).
            final float halfWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() / 2f : getRadius();
            final float halfHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() / 2f : getRadius();
            drawable.setBounds((int) (x - halfWidth), (int) (y - halfHeight), (int) (x + halfWidth), (int) (y + halfHeight));
            drawable.draw(canvas);
        }
    }

    boolean contains(final float touchX, final float touchY) {
        final float radius = getRadius();
        final float dx = touchX - x;
        final float dy = touchY - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
