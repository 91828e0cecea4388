package app.blend.ui;

import android.widget.ImageView;

import com.ixritro.photoframe.ganeshphotoblender.SecondActivity;

/**
 * Moves the person's photo: photo1 and photo1copy together, so the layer flip keeps its place.
 */
public final class Photo1Handler extends LayerTouchHandler {
    public Photo1Handler(SecondActivity activity, SecondActivity.TouchCallback callback) {
        super(activity, callback);
    }

    @Override
    protected void applyMatrix() {
        ((ImageView) activity.findCachedView(ViewIds.photo1)).setImageMatrix(matrix);
        ((ImageView) activity.findCachedView(ViewIds.photo1copy)).setImageMatrix(matrix);
    }
}
