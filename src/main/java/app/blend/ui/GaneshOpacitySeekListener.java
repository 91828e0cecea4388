/*
 * Sets photo2's alpha on every progress change, whether the user or code moved the bar. The start
 * and stop callbacks do nothing.
 */
package app.blend.ui;

import android.widget.SeekBar;

import com.ixritro.photoframe.ganeshphotoblender.SecondActivity;

/**
 * The Ganesh picture's alpha is (progress + 10) / 100.
 */
public final class GaneshOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SecondActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The +10 keeps a floor so the picture never fully vanishes: progress 0 gives 0.1, and
        // progress 90 gives 1.0.
        activity.findCachedView(ViewIds.photo2).setAlpha((progress + 10) / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public GaneshOpacitySeekListener(SecondActivity activity) {
        this.activity = activity;
    }
}
