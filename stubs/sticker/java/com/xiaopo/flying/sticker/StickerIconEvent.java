package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Stand-in for the sticker view library (com.xiaopo.flying.sticker), written for this app, in
 * stubs/. What a corner icon does with the touch that started on it; it acts on the view's
 * current sticker.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
