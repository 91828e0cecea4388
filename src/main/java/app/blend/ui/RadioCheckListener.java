/*
 * Each change in the radio group records the mode on the activity and swaps which handler receives
 * touches on bgframe. Because of this, only one layer moves at a time.
 */
package app.blend.ui;

import android.widget.RadioGroup;

import com.ixritro.photoframe.ganeshphotoblender.R;
import com.ixritro.photoframe.ganeshphotoblender.SecondActivity;

/**
 * Picks the layer that touches on the picture move: the Ganesh radio mode 2, the photo radio 1.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SecondActivity activity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radiobike) {
            activity.setSelectedMode(2);
            activity.findCachedView(ViewIds.bgframe).setOnTouchListener(activity.getPhoto2Handler());
        } else {
            activity.setSelectedMode(1);
            activity.findCachedView(ViewIds.bgframe).setOnTouchListener(activity.getPhoto1Handler());
        }
    }

    public RadioCheckListener(SecondActivity activity) {
        this.activity = activity;
    }
}
