package app.blend.sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * What a sticker icon does with the touch that starts on it; each step does nothing unless an
 * event needs it.
 */
public interface StickerIconEvent {
    default void onActionDown(StickerView view, MotionEvent event) {
    }

    default void onActionMove(StickerView view, MotionEvent event) {
    }

    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
