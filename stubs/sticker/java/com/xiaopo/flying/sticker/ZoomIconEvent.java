package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Stand-in for the sticker view library (com.xiaopo.flying.sticker), written for this app, in
 * stubs/. Scales and rotates the current sticker around its centre so the icon follows the finger.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(final StickerView stickerView, final MotionEvent event) {
    }

    @Override
    public void onActionMove(final StickerView stickerView, final MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(final StickerView stickerView, final MotionEvent event) {
        stickerView.zoomFinished();
    }
}
