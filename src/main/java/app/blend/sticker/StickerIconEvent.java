package app.blend.sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * What a sticker icon does with the touch that starts on it.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
