package app.blend.ui;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixritro.photoframe.ganeshphotoblender.R;
import com.ixritro.photoframe.ganeshphotoblender.ThirdActivity;
import com.ixritro.stickerview.StickerView;

/**
 * The frame screen's answer to its panels' taps: a border (kind 2) or a sticker (kind 1).
 */
public final class ActivityCallbacks implements ThirdActivity.SelectionListener {
    public final ThirdActivity activity;

    public ActivityCallbacks(ThirdActivity activity) {
        this.activity = activity;
    }

    /**
     * Kind 2 shows the drawable res as the border over the picture (transparent25x25 clears it);
     * kind 1 adds it as a sticker.
     */
    public final void onItemSelected(int res, int kind) {
        try {
            if (kind == 2) {
                ((ImageView) activity.findCachedView(R.id.borderimg)).setImageResource(res);
            } else {
                ((StickerView) activity.findCachedView(ViewIds.stickerview)).addSticker(ContextCompat.getDrawable(activity, res));
            }
        } catch (Exception e) {
            new ErrorReportTask().execute("ThirdActivity - onItemSelected", e.getLocalizedMessage());
        }
    }
}
