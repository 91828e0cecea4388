/*
 * Shows 12 border thumbnails in a RecyclerView, with a 'no border' entry first, on items inflated
 * from bg_item. Each tile and its image are set to a fixed 180 by 120 size. Clicks go to a
 * BorderClickListener built from the holder and the position. The listener reaches this adapter's
 * listener and borders array through the holder's getBorderAdapter.
 */
package app.blend.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.photoframe.ganeshphotoblender.R;
import com.ixritro.photoframe.ganeshphotoblender.ThirdActivity;

public final class BorderAdapter extends RecyclerView.Adapter<BorderAdapter.BorderViewHolder>
{
    public final ThirdActivity.SelectionListener listener;
    public final Integer[] borders;
    public BorderAdapter(Context context, ThirdActivity.SelectionListener changeImage)
    {
        listener = changeImage;
        // Index 0 must stay the 'no border' entry, because BorderClickListener treats position 0
        // as a special case.
        borders = new Integer[]{R.drawable.noborder, R.drawable.b1, R.drawable.b2,
                R.drawable.b3, R.drawable.b4, R.drawable.b5,
                R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b11};
    }

    @Override
    public BorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        return new BorderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BorderViewHolder holder, int position)
    {
        int resourceId = borders[position];
        try
        {
            // Layout params are in pixels, so these sizes do not scale with screen density, unlike
            // the screen-based sizing in BikeAdapter.
            holder.itemView.findViewById(R.id.bglayout).getLayoutParams().width = 180;
            holder.itemView.findViewById(R.id.bglayout).getLayoutParams().height = 120;
            holder.itemView.findViewById(R.id.bgimg).getLayoutParams().width = 180;
            holder.itemView.findViewById(R.id.bgimg).getLayoutParams().height = 120;
            holder.itemView.findViewById(R.id.bgimg).setBackgroundResource(resourceId);
            // The listener gets the position rather than the resource ID, because it looks the
            // border up by index and replaces index 0 itself.
            holder.itemView.setOnClickListener(new BorderClickListener(holder, position));
        }
        catch (Exception e)
        {
            // If sizing fails, the background and click listener for this item are not set on this
            // bind.
            new ErrorReportTask().execute("BorderAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount()
    {
        return borders.length;
    }

    public final class BorderViewHolder extends RecyclerView.ViewHolder
    {
        public BorderViewHolder(View view)
        {
            super(view);
        }

        // The adapter that created this holder
        public final BorderAdapter getBorderAdapter()
        {
            // The qualified this returns the enclosing adapter, because the click listener only
            // holds the holder.
            return BorderAdapter.this;
        }
    }

}
