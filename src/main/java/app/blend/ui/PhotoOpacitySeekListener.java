/*
 * Applies one alpha to photo1 and photo1copy together, so the two layers of the person's photo
 * stay matched. The start and stop callbacks do nothing.
 */
package app.blend.ui;

import android.widget.SeekBar;

import com.ixritro.photoframe.ganeshphotoblender.SecondActivity;

/**
 * The photo's alpha, on both of its layers, is (progress + 10) / 100.
 */
public final class PhotoOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SecondActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both views get the same value; for example, progress 40 gives 0.5 on each. Setting only
        // one view would leave the two layers out of step.
        activity.findCachedView(ViewIds.photo1).setAlpha((progress + 10) / 100f);
        activity.findCachedView(ViewIds.photo1copy).setAlpha((progress + 10) / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public PhotoOpacitySeekListener(SecondActivity activity) {
        this.activity = activity;
    }
}
