package app.blend.ui.core;

import android.widget.SeekBar;

import com.ixritro.photoframe.ganeshphotoblender.EraseActivity;

/** The threshold bar: sets how far a colour may lie from the touched one for auto erase. */
public final class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public ThresholdSeekListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.eraseView.setThreshold(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
