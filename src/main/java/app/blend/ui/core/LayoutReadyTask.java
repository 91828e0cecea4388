package app.blend.ui.core;

import com.ixritro.photoframe.ganeshphotoblender.EraseActivity;

import app.blend.ui.AppConstant;

/** Posted to main_rel: once it is laid out, sets the eraser up with the photo being edited. */
public final class LayoutReadyTask implements Runnable {
    public final EraseActivity activity;

    public LayoutReadyTask(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setupImage(AppConstant.photoBitmap);
    }
}
