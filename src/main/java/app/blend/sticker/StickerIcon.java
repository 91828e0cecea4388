package app.blend.sticker;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the current sticker; a touch on it runs its iconEvent.
 */
public final class StickerIcon {
    public final Drawable drawable;
    // The corner: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom
    public final int gravity;
    public StickerIconEvent iconEvent;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }
}
