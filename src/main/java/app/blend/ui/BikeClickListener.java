/*
 * Sends the drawable id of a tapped bike row to the adapter's navigator, which it reaches through
 * the holder.
 */
package app.blend.ui;

import android.view.View;

public final class BikeClickListener implements android.view.View.OnClickListener {
    /**
     * The holder gives access to the adapter and its navigator when the row is clicked.
     */
    public final BikeAdapter.BikeViewHolder holder;
    public final int resId;

    /**
     * adapter.navigator must be a BikeSelectHandler.
     */
    @Override
    public final void onClick(View it) {

            ((BikeSelectHandler)this.holder.adapter.navigator).onBikeSelected(this.resId);

    }

    public BikeClickListener(BikeAdapter.BikeViewHolder holder, int resId) {

        this.holder = holder;
        // The id is fixed when the row is bound.
        this.resId = resId;

    }
}
