package app.blend.sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * The flip icon: mirrors the current sticker horizontally when the touch ends.
 */
public final class FlipIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        StickerView.Sticker sticker = view.getCurrentSticker();
        sticker.flipped = !sticker.flipped;
        view.invalidate();
    }
}
