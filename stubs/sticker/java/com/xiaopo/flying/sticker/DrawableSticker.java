package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker view library (com.xiaopo.flying.sticker), written for this app, in
 * stubs/. A sticker that draws one drawable at its intrinsic size. A null drawable (a failed
 * download) gives a sticker of size zero that draws nothing.
 */
public class DrawableSticker extends Sticker {
    private Drawable drawable;

    public DrawableSticker(final Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(final Canvas canvas) {
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Drawables without an intrinsic size (-1, such as a plain colour) count as zero.
     */
    @Override
    public int getWidth() {
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicHeight());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableSticker setDrawable(final Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public DrawableSticker setAlpha(final int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        return this;
    }

    @Override
    public void release() {
        super.release();
        drawable = null;
    }
}
