/*
 * Each row of the more-apps list gets one of these listeners. A tap passes the row's AppItem to
 * the adapter's callback, AppSelectHandler, which opens the item's url.
 */
package app.blend.ui;

import android.view.View;

public final class AppClickListener implements View.OnClickListener {
    public final AppsAdapter.AppViewHolder holder;
    public final AppItem app;

    /**
     * The adapter's callback must be an AppSelectHandler, as in BgsClickListener.
     */
    @Override
    public final void onClick(View it) {
        ((AppSelectHandler) this.holder.adapter.callback).onAppSelected(this.app);
    }

    public AppClickListener(AppsAdapter.AppViewHolder holder, AppItem app) {
        this.holder = holder;
        this.app = app;
    }
}
