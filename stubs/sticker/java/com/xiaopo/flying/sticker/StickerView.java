package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker view library (com.xiaopo.flying.sticker), written for this app, in
 * stubs/. A layer that draws its stickers over its children. Unless locked, the current sticker
 * gets a border and the corner icons; a touch on a sticker selects and drags it, a touch on an
 * icon runs that icon's event. A touch that hits neither is not taken, so it reaches the views
 * underneath (the editor stacks two of these layers).
 */
public class StickerView extends FrameLayout {

    /**
     * Told about what happens to the stickers of this view.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    /** Stickers added before the view had a size; they are placed once it is laid out. */
    private final List<Sticker> unplaced = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;
    private boolean dragging;
    private boolean moved;
    private float downX;
    private float downY;
    private PointF midPoint = new PointF();
    private float oldDistance;
    private float oldRotation;
    private Sticker lastTapSticker;
    private long lastTapTime;

    public StickerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
        iconPaint.setColor(Color.argb(160, 0, 0, 0));
    }

    /**
     * Adds the sticker in the middle, scaled down to fit if larger than the view, and makes it
     * the current one. Each call adds one entry, even for a sticker already here.
     */
    public StickerView addSticker(final Sticker sticker) {
        stickers.add(sticker);
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /**
     * Puts the sticker in the current one's place, with the same matrix. False when there is no
     * current sticker.
     */
    public boolean replace(final Sticker sticker) {
        final int index = stickers.indexOf(currentSticker);
        if (sticker == null || index < 0) {
            return false;
        }
        sticker.getMatrix().set(currentSticker.getMatrix());
        sticker.setFlippedHorizontally(currentSticker.isFlippedHorizontally());
        stickers.set(index, sticker);
        final int unplacedIndex = unplaced.indexOf(currentSticker);
        if (unplacedIndex >= 0) {
            unplaced.set(unplacedIndex, sticker);
        }
        currentSticker = sticker;
        invalidate();
        return true;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * While locked, no border or icons are drawn and touches are not taken.
     */
    public StickerView setLocked(final boolean locked) {
        this.locked = locked;
        currentIcon = null;
        dragging = false;
        invalidate();
        return this;
    }

    /**
     * When constrained, a dragged sticker's centre stays inside the view.
     */
    public StickerView setConstrained(final boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public StickerView setIcons(final List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
        return this;
    }

    public StickerView setOnStickerOperationListener(final OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    void removeCurrentSticker() {
        final Sticker removed = currentSticker;
        if (removed == null || !stickers.remove(removed)) {
            return;
        }
        unplaced.remove(removed);
        currentSticker = null;
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
        invalidate();
    }

    void flipCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        currentSticker.flipHorizontally();
        if (listener != null) {
            listener.onStickerFlipped(currentSticker);
        }
        invalidate();
    }

    /**
     * Scales and turns the current sticker around its centre by how far the finger has moved
     * from where the zoom icon was pressed.
     */
    void zoomAndRotateCurrentSticker(final MotionEvent event) {
        if (currentSticker == null || oldDistance == 0f) {
            return;
        }
        final float scale = distance(midPoint, event.getX(), event.getY()) / oldDistance;
        final Matrix matrix = currentSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        matrix.postRotate(rotation(midPoint, event.getX(), event.getY()) - oldRotation, midPoint.x, midPoint.y);
        invalidate();
    }

    void zoomFinished() {
        if (moved && currentSticker != null && listener != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplaced) {
                place(sticker);
            }
            unplaced.clear();
        }
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!showsIcons()) {
            return;
        }
        final float[] c = currentSticker.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        positionIcons();
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas, iconPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (!locked && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event);
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                onUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentIcon = null;
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean onDown(final MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        downX = x;
        downY = y;
        moved = false;
        dragging = false;
        currentIcon = findIcon(x, y);
        if (currentIcon != null) {
            downMatrix.set(currentSticker.getMatrix());
            midPoint = currentSticker.getMappedCenter();
            oldDistance = distance(midPoint, x, y);
            oldRotation = rotation(midPoint, x, y);
            if (currentIcon.getIconEvent() != null) {
                currentIcon.getIconEvent().onActionDown(this, event);
            }
            return true;
        }
        final Sticker hit = findSticker(x, y);
        if (hit == null) {
            // Nothing here: drop the selection and let the touch go to the views below.
            if (currentSticker != null) {
                currentSticker = null;
                invalidate();
            }
            return false;
        }
        currentSticker = hit;
        downMatrix.set(hit.getMatrix());
        dragging = true;
        invalidate();
        return true;
    }

    private void onMove(final MotionEvent event) {
        final float dx = event.getX() - downX;
        final float dy = event.getY() - downY;
        if (!moved && Math.hypot(dx, dy) < touchSlop) {
            return;
        }
        moved = true;
        if (currentIcon != null) {
            if (currentIcon.getIconEvent() != null) {
                currentIcon.getIconEvent().onActionMove(this, event);
            }
        } else if (dragging && currentSticker != null) {
            final Matrix matrix = currentSticker.getMatrix();
            matrix.set(downMatrix);
            matrix.postTranslate(dx, dy);
            if (constrained) {
                final PointF center = currentSticker.getMappedCenter();
                final float x = Math.max(0f, Math.min(getWidth(), center.x));
                final float y = Math.max(0f, Math.min(getHeight(), center.y));
                matrix.postTranslate(x - center.x, y - center.y);
            }
            invalidate();
        }
    }

    private void onUp(final MotionEvent event) {
        if (currentIcon != null) {
            final BitmapStickerIcon icon = currentIcon;
            currentIcon = null;
            if (icon.getIconEvent() != null) {
                icon.getIconEvent().onActionUp(this, event);
            }
            return;
        }
        if (!dragging || currentSticker == null) {
            return;
        }
        dragging = false;
        final Sticker sticker = currentSticker;
        if (moved) {
            if (listener != null) {
                listener.onStickerDragFinished(sticker);
            }
            return;
        }
        final boolean doubleTap = sticker == lastTapSticker
                && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
        lastTapSticker = doubleTap ? null : sticker;
        lastTapTime = event.getEventTime();
        if (listener != null) {
            listener.onStickerClicked(sticker);
            if (doubleTap) {
                listener.onStickerDoubleTapped(sticker);
            }
        }
    }

    /**
     * Centres the sticker in the view, scaled down to fit when it is larger.
     */
    private void place(final Sticker sticker) {
        final Matrix matrix = sticker.getMatrix();
        matrix.reset();
        sticker.setFlippedHorizontally(false);
        final int w = sticker.getWidth();
        final int h = sticker.getHeight();
        matrix.postTranslate((getWidth() - w) / 2f, (getHeight() - h) / 2f);
        if (w > 0 && h > 0) {
            final float scale = Math.min(1f, Math.min(getWidth() / (float) w, getHeight() / (float) h));
            matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
    }

    /**
     * Border and icons belong to a current sticker with a size (a failed download has none),
     * and only while unlocked.
     */
    private boolean showsIcons() {
        return !locked && currentSticker != null && stickers.contains(currentSticker)
                && currentSticker.getWidth() > 0 && currentSticker.getHeight() > 0;
    }

    /**
     * Puts each icon on its corner of the current sticker.
     */
    private void positionIcons() {
        final float[] corners = currentSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            final int corner = icon.getGravity() >= 0 && icon.getGravity() <= 3 ? icon.getGravity() : 0;
            icon.setPosition(corners[corner * 2], corners[corner * 2 + 1]);
        }
    }

    private BitmapStickerIcon findIcon(final float x, final float y) {
        if (!showsIcons()) {
            return null;
        }
        positionIcons();
        for (BitmapStickerIcon icon : icons) {
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost sticker under (x, y), or null.
     */
    private Sticker findSticker(final float x, final float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(final PointF from, final float x, final float y) {
        return (float) Math.hypot(x - from.x, y - from.y);
    }

    private static float rotation(final PointF from, final float x, final float y) {
        return (float) Math.toDegrees(Math.atan2(y - from.y, x - from.x));
    }
}
