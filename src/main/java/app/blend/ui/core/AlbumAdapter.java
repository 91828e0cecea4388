/*
 * Binds each path in the list to a square tile that Glide loads from the file. Each tile's click
 * sends the path to the listener, which AlbumClickHandler uses to open the picture. The adapter
 * keeps the caller's list itself, so the list's size and order at bind time are what the grid
 * shows.
 */
package app.blend.ui.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.ui.AppConstant;
import app.blend.ui.ErrorReportTask;

import com.bumptech.glide.Glide;
import com.ixritro.photoframe.ganeshphotoblender.AlbumActivity;
import com.ixritro.photoframe.ganeshphotoblender.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One tile per saved picture, in the order given. A tap hands the path to the listener, which must
 * be an AlbumClickHandler.
 */
public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>
{
    public final AlbumActivity activity;
    public final AlbumActivity.AdapterListener listener;
    public final ArrayList<String> paths;

    public AlbumAdapter(AlbumActivity activity, AlbumActivity.AdapterListener listener, ArrayList<String> paths)
    {
        this.activity = activity;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position)
    {
        // The path is final so that the click listener below can capture it.
        final String path = paths.get(position);
        try
        {
            // Two tiles a row, each half the screen wide and as high
            ImageView image = holder.itemView.findViewById(R.id.bgimg);
            // Example: a screen width of 1080 gives 540 px tiles. The width must be stored in
            // AppConstant before binding, because otherwise the tiles get size 0.
            image.getLayoutParams().width = AppConstant.getScreenWidth() / 2;
            image.getLayoutParams().height = AppConstant.getScreenWidth() / 2;
            // Glide decodes the file off the main thread and sets it into the tile when it is
            // done. Passing the activity ties the load to that activity's lifecycle.
            Glide.with(activity).load(new File(path)).into(image);
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    ((AlbumClickHandler) listener).onImageSelected(path);
                }
            });
        }
        catch (Exception e)
        {
            // Any failure in sizing, loading or wiring the tile is logged, and the tile is left as
            // it was.
            new ErrorReportTask().execute("AlbumAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount()
    {
        // There is one tile per path, so a path that appears twice in the list gives two tiles.
        return paths.size();
    }

    public final class AlbumViewHolder extends RecyclerView.ViewHolder
    {
        public AlbumViewHolder(View view)
        {
            super(view);
        }
    }
}
