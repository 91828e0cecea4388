/*
 * Passes the radius bar's progress to the eraser view as the brush radius on each progress change;
 * the drag start and stop callbacks do nothing.
 */
package app.blend.ui.core;

import android.widget.SeekBar;

import com.ixritro.photoframe.ganeshphotoblender.EraseActivity;

/** The radius bar: sets the eraser's brush radius in pixels. */
public final class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public RadiusSeekListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the activity's radiusSeekBar instead of the progress argument, so a bar at 40 sets
        // a radius of 40.
        this.activity.eraseView.setRadius(this.activity.radiusSeekBar.getProgress());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
