package app.blend.ui;

import android.view.View;

public final class BikeClickListener implements android.view.View.OnClickListener {
    public final BikeAdapter.BikeViewHolder holder;
    public final int position;

    /**
     * adapter.navigator must be a BikeSelectHandler. The stored value is passed on unchanged as
     * the bike resource id.
     */
    @Override
    public final void onClick(View it) {

            ((BikeSelectHandler)this.holder.adapter.navigator).onBikeSelected(this.position);

    }

    public BikeClickListener(BikeAdapter.BikeViewHolder holder, int position) {

        this.holder = holder;
        this.position = position;

    }
}
