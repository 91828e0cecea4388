/*
 * Turns a click on a border tile into a selection call on the adapter's listener, cast to
 * ActivityCallbacks. It finds the chosen drawable from the position it stores, with special
 * handling for the 'no border' entry.
 */
package app.blend.ui;

import android.view.View;

import com.ixritro.photoframe.ganeshphotoblender.R;
import com.ixritro.photoframe.ganeshphotoblender.ThirdActivity;

public final class BorderClickListener implements View.OnClickListener
{
    public final BorderAdapter.BorderViewHolder holder;
    public final int position;

    public BorderClickListener(BorderAdapter.BorderViewHolder holder, int position)
    {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        ThirdActivity.SelectionListener navigator;
        int imageres;
        // The first entry is the "no border" option
        if (this.position == 0)
        {
            navigator = this.holder.getBorderAdapter().listener;
            imageres = R.drawable.transparent25x25;
        }
        else
        {
            navigator = this.holder.getBorderAdapter().listener;
            imageres = this.holder.getBorderAdapter().borders[this.position];
        }

        ((ActivityCallbacks) navigator).onItemSelected(imageres, 2);
    }
}
