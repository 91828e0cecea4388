package app.blend.ui.core;

import android.app.ProgressDialog;

import com.ixritro.photoframe.ganeshphotoblender.EraseActivity;

/** Does the last undone stroke again on a worker thread, then redraws and closes the dialog. */
public final class RedoTask implements Runnable {
    public final EraseActivity activity;
    public final ProgressDialog dialog;

    public RedoTask(EraseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.activity.eraseView.redo();
        this.activity.runOnUiThread(() -> {
            this.activity.eraseView.invalidate();
            this.dialog.dismiss();
        });
    }
}
