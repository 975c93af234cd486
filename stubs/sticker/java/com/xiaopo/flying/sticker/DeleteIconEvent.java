package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Stand-in for the sticker view library (com.xiaopo.flying.sticker), written for this app, in
 * stubs/. Removes the current sticker when the touch on the icon is released.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(final StickerView stickerView, final MotionEvent event) {
    }

    @Override
    public void onActionMove(final StickerView stickerView, final MotionEvent event) {
    }

    @Override
    public void onActionUp(final StickerView stickerView, final MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
