/*
 * Fills the overlay panel's list with a fixed set of drawables, each shown as the background of a
 * bg_item row. Binding a row sets its picture and a click listener that sends the same drawable id
 * to the listener. The listener then shows that drawable over the picture.
 */
package app.blend.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.photoframe.ganeshphotoblender.R;
import com.ixritro.photoframe.ganeshphotoblender.SecondActivity;

/**
 * The overlay images of the editor's overlay panel. A tap hands the drawable id to the listener,
 * which must be an OverlayListenerImpl.
 */
public final class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayViewHolder>
{
    public final SecondActivity.OverlayListener listener;
    /**
     * The array's order is the list order, and getItemCount reads its length, so adding an id here
     * is enough to show another row.
     */
    public final Integer[] overlays = new Integer[]{R.drawable.o1, R.drawable.o2, R.drawable.o3, R.drawable.o4, R.drawable.o5};

    public OverlayAdapter(Context context, SecondActivity.OverlayListener listener)
    {
        this.listener = listener;
    }

    @Override
    public OverlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        return new OverlayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OverlayViewHolder holder, final int position)
    {
        try
        {
            // The drawable goes in as the view's background, not as an ImageView source.
            holder.itemView.findViewById(R.id.bgimg).setBackgroundResource(overlays[position]);
            // A new listener is made on every bind and captures that bind's position, so a
            // recycled row reports the drawable of its latest bind.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    ((OverlayListenerImpl) listener).onOverlaySelected(overlays[position]);
                }
            });
        }
        catch (Exception e)
        {
            // A failure while binding is logged, and the row keeps whatever it showed before.
            new ErrorReportTask().execute("OverlayAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount()
    {
        return overlays.length;
    }

    public final class OverlayViewHolder extends RecyclerView.ViewHolder
    {
        public OverlayViewHolder(View view)
        {
            super(view);
        }
    }
}
