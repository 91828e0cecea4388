/*
 * Feeds a RecyclerView a fixed list of 24 drawable resources, g1 through g24, showing each as a
 * square tile inflated from the bg_item layout. The tile's side comes from the screen size, and
 * the formula depends on the screen kind set in AppConstant. Each bind attaches a
 * BikeClickListener that gets the holder and the tile's resource ID. The holder keeps a link back
 * to the adapter. Any exception while binding goes to ErrorReportTask instead of being thrown.
 */
package app.blend.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.photoframe.ganeshphotoblender.BikeActivity;
import com.ixritro.photoframe.ganeshphotoblender.R;

public final class BikeAdapter extends RecyclerView.Adapter<BikeAdapter.BikeViewHolder>
{
    public final class BikeViewHolder extends RecyclerView.ViewHolder
    {
        // Adapter that created this holder, read by BikeClickListener
        final BikeAdapter adapter = BikeAdapter.this;

        public BikeViewHolder(View view)
        {
            super(view);
        }
    }
    /**
     * Listener passed in by the caller and kept as a public field so code outside the adapter can
     * reach it.
     */
    public final BikeActivity.BikeListener navigator;
    public final Integer[] images;
    public BikeAdapter(Context context, BikeActivity.BikeListener navigateToNextScreen)
    {
        navigator = navigateToNextScreen;
        // Array order fixes the positions: position 0 shows g1 and position 23 shows g24, and
        // getItemCount reports the array's length.
        images = new Integer[]{R.drawable.g1, R.drawable.g2, R.drawable.g3,
                R.drawable.g4, R.drawable.g5, R.drawable.g6,
                R.drawable.g7, R.drawable.g8, R.drawable.g9, R.drawable.g10, R.drawable.g11, R.drawable.g12, R.drawable.g13, R.drawable.g14,
                R.drawable.g15, R.drawable.g16, R.drawable.g17,
                R.drawable.g18, R.drawable.g19, R.drawable.g20, R.drawable.g21, R.drawable.g22, R.drawable.g23, R.drawable.g24};
    }

    @Override
    public BikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        return new BikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BikeViewHolder holder, int position)
    {
        // Indexed directly by position, which is only valid because getItemCount limits positions
        // to the array's length.
        int resourceId = images[position];
        try
        {
            int width;
            ImageView bgView;
            // Square tiles sized from the screen, depending on the bike screen kind
            if (AppConstant.INSTANCE.getBikeType() == ScreenKind.BIKEFirst){
                // The int cast truncates: a 1080-pixel-wide screen gives 1080 / 2.2 = 490.9, so
                // the side is 490 pixels.
                width = (int) (AppConstant.INSTANCE.getScreenWidth() / 2.2); }
            else {
                // For any other screen kind the side comes from the height: 1920 / 3.3 = 581.8
                // gives 581 pixels.
                width = (int) (AppConstant.INSTANCE.getScreenHeight() / 3.3); }
            bgView = holder.itemView.findViewById(R.id.bgimg);
            bgView.getLayoutParams().width = width;
            bgView = holder.itemView.findViewById(R.id.bgimg);
            // The same value is used for width and height, so the tile stays square.
            bgView.getLayoutParams().height = width;
            holder.itemView.findViewById(R.id.bgimg).setBackgroundResource(resourceId);
            // A new listener is created on every bind, so a recycled holder carries the resource
            // ID of its current position.
            holder.itemView.setOnClickListener(new BikeClickListener(holder, resourceId));
        }
        catch (Exception e)
        {
            // The bind stops at the failing step, so later steps such as attaching the click
            // listener are skipped for that item.
            new ErrorReportTask().execute("BikeAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount()
    {
        return images.length;
    }
}
