/*
 * Turns a seek bar's progress into the eraser view's offset on each change, whether the user or
 * code moved the bar; the drag start and stop callbacks do nothing.
 */
package app.blend.ui.core;

import android.widget.SeekBar;

import com.ixritro.photoframe.ganeshphotoblender.EraseActivity;

/** Shared by both offset bars, whose progress is the offset + 300. */
public final class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public OffsetSeekListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Subtracting 300 centres the range: progress 0 gives -300, 300 gives 0 and 450 gives 150.
        this.activity.eraseView.setOffset(progress - 300);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
