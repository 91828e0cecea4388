package app.blend.sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * The delete icon: removes the current sticker when the touch ends.
 */
public final class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
