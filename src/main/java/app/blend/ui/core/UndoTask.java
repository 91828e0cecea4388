package app.blend.ui.core;

import android.app.ProgressDialog;

import com.ixritro.photoframe.ganeshphotoblender.EraseActivity;

/** Takes back the last stroke on a worker thread, then redraws and closes the dialog. */
public final class UndoTask implements Runnable {
    public final EraseActivity activity;
    public final ProgressDialog dialog;

    public UndoTask(EraseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.activity.eraseView.undo();
        this.activity.runOnUiThread(() -> {
            this.activity.eraseView.invalidate();
            this.dialog.dismiss();
        });
    }
}
