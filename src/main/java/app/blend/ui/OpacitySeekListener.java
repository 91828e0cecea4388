/*
 * Sets the overlay view's alpha on every progress change of its bar. The start and stop callbacks
 * do nothing.
 */
package app.blend.ui;

import android.widget.SeekBar;

import com.ixritro.photoframe.ganeshphotoblender.SecondActivity;

/**
 * The overlay's alpha is progress / 150 (the bar's 100 gives 0.67).
 */
public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SecondActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dividing by 150 rather than 100 keeps the overlay below full strength. For example,
        // progress 75 gives 0.5.
        activity.findCachedView(ViewIds.overlay).setAlpha(progress / 150f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public OpacitySeekListener(SecondActivity activity) {
        this.activity = activity;
    }
}
