/*
 * Sticker that draws a background drawable and, over it, a block of text that is shrunk to fit the
 * drawable's bounds and cut with an ellipsis if even the smallest size overflows. Styling setters
 * (color, shadow, gradient or pattern shader, typeface) write straight into one shared TextPaint,
 * so the last shader or typeface set wins. The text layout is built only by resizeText, which must
 * run after text and style are set and before draw, and again after later changes; draw applies
 * the sticker matrix to both layers and centres the text vertically.
 */
package com.si.nameart_mynamestylemaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.xiaopo.flying.sticker.Sticker;

public class NameSticker extends Sticker {
    private final Context context;
    /**
     * Shared by measuring and drawing; getTextHeightPixels changes its text size as a side effect.
     */
    private final TextPaint textPaint;
    /**
     * realBounds is where the drawable is drawn and textRect bounds the text; both start at the
     * drawable's intrinsic size and are reset together in setDrawable.
     */
    private final Rect realBounds;
    private final Rect textRect;
    private Drawable drawable;
    /**
     * Null until resizeText first lays out text; draw dereferences it.
     */
    private StaticLayout staticLayout;
    private float minTextSizePixels;
    private float maxTextSizePixels;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private Layout.Alignment alignment;
    private static final String mEllipsis = "\u2026";
    private String text;
    private int color;
    private Shader pattern;
    private Shader gradient;
    private int shadow;
    private Typeface typeface;
    private Typeface typeface3d;

    public NameSticker(final Context context) {
        this(context, null);
    }

    public NameSticker(final Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        // Without a drawable the transparent background resource is used, so getWidth and
        // getHeight, which read it, have a size to work with in the lines below.
        if (drawable == null) {
            this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        }

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        textRect = new Rect(0, 0, getWidth(), getHeight());
        // Text sizes are kept in pixels: 6 sp and 32 sp become 12 and 64 px on a screen with
        // scaledDensity 2.
        minTextSizePixels = convertSpToPx(6);
        maxTextSizePixels = convertSpToPx(32);

        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(maxTextSizePixels);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        final Matrix matrix = getMatrix();
        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        canvas.restore();

        canvas.save();
        canvas.concat(matrix);
        // When the text box spans the full width only a vertical shift is needed, e.g. height 300
        // and layout height 100 translate by 100; otherwise the text starts at textRect's origin
        // and is centred within its height.
        if (textRect.width() == getWidth()) {
            canvas.translate(0, getHeight() / 2 - staticLayout.getHeight() / 2);
        } else {
            canvas.translate(textRect.left, textRect.top + (textRect.height() / 2 - staticLayout.getHeight() / 2));
        }

        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }

    @Override
    public NameSticker setAlpha(@IntRange(from = 0, to = 255) final int alpha) {
        // Only the text paint takes the alpha; the background drawable is drawn unchanged.
        textPaint.setAlpha(alpha);
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public NameSticker setDrawable(@NonNull final Drawable drawable) {
        this.drawable = drawable;

        realBounds.set(0, 0, getWidth(), getHeight());
        textRect.set(0, 0, getWidth(), getHeight());
        return this;
    }

    public NameSticker setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        textPaint.setTypeface(typeface);
        return this;
    }

    public NameSticker setTypeface3d(final Typeface typeface3d) {
        this.typeface3d = typeface3d;
        // Same paint as setTypeface, so whichever of the two was called last is the one used for
        // drawing.
        textPaint.setTypeface(typeface3d);
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Typeface getTypeface3d() {
        return typeface3d;
    }

    public NameSticker setTextColor(@ColorInt final int color) {
        this.color = color;
        textPaint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return this.color;
    }

    public NameSticker setTextAlign(final Layout.Alignment align) {
        this.alignment = align;
        return this;
    }

    public NameSticker setTextShadow(final int color) {
        this.shadow = color;
        // Fixed blur radius 3 and offset (2, 3) px; only the color varies.
        textPaint.setShadowLayer(3.0f, 2.0f, 3.0f, color);
        return this;
    }

    public int getTextShadow() {
        return shadow;
    }

    public NameSticker setTextGradient(final Shader gradient) {
        this.gradient = gradient;
        textPaint.setShader(gradient);
        return this;
    }

    public Shader getGradient() {
        return this.gradient;
    }

    public NameSticker setTextPattern(final Shader pattern) {
        this.pattern = pattern;
        // Replaces any gradient on the paint, as setTextGradient replaces a pattern, though both
        // fields keep their values.
        textPaint.setShader(pattern);
        return this;
    }

    public Shader getPattern() {
        return this.pattern;
    }

    public NameSticker setText(final String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return this.text;
    }

    public NameSticker resizeText() {
        final int availableHeightPixels = textRect.height();
        final int availableWidthPixels = textRect.width();
        final CharSequence text = getText();
        // Nothing is laid out for empty text or a zero-sized box, so staticLayout stays as it was.
        if (text == null || text.length() <= 0 || availableHeightPixels <= 0 || availableWidthPixels <= 0 || maxTextSizePixels <= 0) {
            return this;
        }

        float targetTextSizePixels = maxTextSizePixels;
        int targetTextHeightPixels =
                getTextHeightPixels(text, availableWidthPixels, targetTextSizePixels);
        // Steps down 2 px at a time, clamped to the minimum: with 64 and 12 px limits the sizes
        // tried are 64, 62 and so on down to 12, stopping at the first whose layout fits the
        // height.
        while (targetTextHeightPixels > availableHeightPixels && targetTextSizePixels > minTextSizePixels) {
            targetTextSizePixels = Math.max(targetTextSizePixels - 2, minTextSizePixels);
            targetTextHeightPixels = getTextHeightPixels(text, availableWidthPixels, targetTextSizePixels);
        }

        // If we reached the minimum text size and the text still doesn't fit, append ellipsis
        if (targetTextSizePixels == minTextSizePixels && targetTextHeightPixels > availableHeightPixels) {
            // Make a copy of the original TextPaint object for measuring
            TextPaint textPaintCopy = new TextPaint(textPaint);
            textPaintCopy.setTextSize(targetTextSizePixels);

            // Measure using a StaticLayout instance
            StaticLayout staticLayout = new StaticLayout(text, textPaintCopy, availableWidthPixels, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);

            // Check that we have a least one line of rendered text
            if (staticLayout.getLineCount() > 0) {
                // Since the line at the specific vertical position would be cut off,
                // we must trim up to the previous line
                final int lastLine = staticLayout.getLineForVertical(availableHeightPixels) - 1;
                // Trim to the previous line and add an ellipsis
                if (lastLine >= 0) {
                    // getLineForVertical gives the line under the bottom edge of the box, so the
                    // line before it is the last that fits; it is shortened one character per pass
                    // until it and the ellipsis fit the width. setText then overwrites the stored
                    // text with the kept prefix plus the ellipsis, so the full original string is
                    // no longer held.
                    final int start = staticLayout.getLineStart(lastLine);
                    int end = staticLayout.getLineEnd(lastLine);
                    float lineWidth = staticLayout.getLineWidth(lastLine);
                    final float ellipseWidth = textPaintCopy.measureText(mEllipsis);
                    // Trim characters off until we have enough room to draw the ellipsis
                    while (availableWidthPixels < lineWidth + ellipseWidth) {
                        lineWidth = textPaintCopy.measureText(text.subSequence(start, --end + 1).toString());
                    }
                    setText(text.subSequence(0, end) + mEllipsis);
                }
            }
        }

        // The measuring calls left the paint at whatever size they tried last, so the chosen size
        // is set again before the final layout.
        textPaint.setTextSize(targetTextSizePixels);

        // Uses this.text, which may now carry the ellipsis, and the chosen alignment rather than
        // the ALIGN_NORMAL used for measuring.
        staticLayout = new StaticLayout(this.text, textPaint, textRect.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);

        return this;
    }

    // Set the text size of the text paint object and use a static layout to render text off screen before measuring
    protected int getTextHeightPixels(final CharSequence source, final int availableWidthPixels, final float textSizePixels) {
        // Update the text paint object
        textPaint.setTextSize(textSizePixels);
        // Draw using a static layout
        StaticLayout staticLayout = new StaticLayout(source, textPaint, availableWidthPixels, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);

        return staticLayout.getHeight();
    }

    private float convertSpToPx(float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
