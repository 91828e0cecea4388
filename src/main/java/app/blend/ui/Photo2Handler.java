/*
 * Applies the shared drag, pinch and rotate matrix of LayerTouchHandler to photo2 alone.
 * RadioCheckListener installs this handler on the frame when mode 2 is picked.
 */
package app.blend.ui;

import android.widget.ImageView;

import com.ixritro.photoframe.ganeshphotoblender.SecondActivity;

/**
 * Moves the Ganesh picture, photo2.
 */
public final class Photo2Handler extends LayerTouchHandler {
    public Photo2Handler(SecondActivity activity, SecondActivity.TouchCallback callback) {
        super(activity, callback);
    }

    @Override
    protected void applyMatrix() {
        ((ImageView) activity.findCachedView(ViewIds.photo2)).setImageMatrix(matrix);
    }
}
