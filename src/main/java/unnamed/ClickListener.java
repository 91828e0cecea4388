package unnamed;

import android.view.View;

import app.blend.ui.AppConstant;
import app.blend.ui.ViewIds;

import com.ixritro.photoframe.ganeshphotoblender.ThirdActivity;

/**
 * Handles the frame screen's picture tap and its three buttons. The host must be a ThirdActivity.
 */
public final class ClickListener implements View.OnClickListener {
    // index selects which view of the frame screen this listener serves
    public final int index;
    public final Object host;

    @Override
    public final void onClick(View it) {
        switch (this.index) {
        case 0:
            // A tap on the picture closes both panels
            showPanels(false, false);
            break;
        case 1:
            ((ThirdActivity) this.host).saveImage();
            break;
        case 2:
            // Toggles the borders panel and closes the stickers panel
            showPanels(!AppConstant.isBordersShown(), false);
            break;
        default:
            // Toggles the stickers panel and closes the borders panel
            showPanels(false, !AppConstant.isStickersShown());
        }
    }

    private void showPanels(boolean borders, boolean stickers) {
        AppConstant.setBordersShown(borders);
        ((ThirdActivity) this.host).findCachedView(ViewIds.bordersLayout).setVisibility(borders ? View.VISIBLE : View.GONE);
        AppConstant.setStickersShown(stickers);
        ((ThirdActivity) this.host).findCachedView(ViewIds.stickersLayout).setVisibility(stickers ? View.VISIBLE : View.GONE);
    }

    public ClickListener(int index, Object host) {
        this.index = index;
        this.host = host;
    }
}
