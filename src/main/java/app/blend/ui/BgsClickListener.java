/*
 * Sends the drawable id of a tapped background row to the adapter's callback, reached through the
 * holder.
 */
package app.blend.ui;

import android.view.View;

public final class BgsClickListener implements android.view.View.OnClickListener {
    public final BgsAdapter.BgsViewHolder holder;
    public final int resId;
    /**
     * The callback given to BgsAdapter must be a BgsSelectHandler, or this cast throws
     * ClassCastException.
     */
    @Override
    public final void onClick(View it) {
        ((BgsSelectHandler) this.holder.adapter.callback).onBgSelected(this.resId);
    }

    public BgsClickListener(BgsAdapter.BgsViewHolder holder, int resId) {


        this.holder = holder;
        this.resId = resId;

    }
}
