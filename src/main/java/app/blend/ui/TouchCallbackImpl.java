package app.blend.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.ixritro.photoframe.ganeshphotoblender.SecondActivity;

/**
 * A touch on the picture closes the overlay and opacity panels, as the editor's buttons do.
 */
public final class TouchCallbackImpl implements SecondActivity.TouchCallback {
    public final SecondActivity activity;

    public void onLayerTouched() {
        AppConstant.setOverlayShown(false);
        ((LinearLayout) activity.findCachedView(ViewIds.overlayLayout)).setVisibility(View.GONE);
        AppConstant.setOpacityShown(false);
        ((LinearLayout) activity.findCachedView(ViewIds.opacitylayout)).setVisibility(View.GONE);
    }

    public TouchCallbackImpl(SecondActivity activity) {
        this.activity = activity;
    }
}
