package app.blend.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.photoframe.ganeshphotoblender.R;
import com.ixritro.photoframe.ganeshphotoblender.ThirdActivity;

/**
 * The stickers panel's grid: one tile per sticker image; a tap hands the tile's drawable to the
 * listener as a sticker (kind 1).
 */
public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder>
{
    public final ThirdActivity.SelectionListener listener;
    public final Integer[] stickers;

    public StickerAdapter(Context context, ThirdActivity.SelectionListener listener)
    {
        this.listener = listener;
        stickers = new Integer[]{R.drawable.s1, R.drawable.s2, R.drawable.s3,
                R.drawable.s4, R.drawable.s5, R.drawable.s6};
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position)
    {
        try
        {
            // Square tiles a fifth of the screen wide, as wide as the buttons column
            int size = AppConstant.getScreenWidth() / 5;
            holder.itemView.findViewById(R.id.bgimg).getLayoutParams().width = size;
            holder.itemView.findViewById(R.id.bgimg).getLayoutParams().height = size;
            ((ImageView) holder.itemView.findViewById(R.id.bgimg)).setImageResource(stickers[position]);
            holder.res = stickers[position];
        }
        catch (Exception e)
        {
            new ErrorReportTask().execute("StickerAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount()
    {
        return stickers.length;
    }

    /**
     * Keeps the drawable of the bound tile and hands it to the listener on a tap.
     */
    public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public int res;

        public StickerViewHolder(View view)
        {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            ((ActivityCallbacks) listener).onItemSelected(res, 1);
        }
    }
}
