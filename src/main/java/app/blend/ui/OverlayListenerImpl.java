package app.blend.ui;

import android.widget.ImageView;

import com.ixritro.photoframe.ganeshphotoblender.SecondActivity;

/**
 * Sets the overlay image that the editor blends over the picture.
 */
public final class OverlayListenerImpl implements SecondActivity.OverlayListener {
    public final SecondActivity activity;

    public void onOverlaySelected(int resId) {
        ((ImageView) activity.findCachedView(ViewIds.overlay)).setImageResource(resId);
    }

    public OverlayListenerImpl(SecondActivity activity) {
        this.activity = activity;
    }
}
