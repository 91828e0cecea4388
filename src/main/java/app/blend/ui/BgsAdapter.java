/*
 * Shows 21 fixed background drawables in a RecyclerView, one per row. Each row is sized from the
 * screen height and gets a BgsClickListener that passes the row's drawable id to the adapter's
 * callback. Failures while binding are caught and reported.
 */
package app.blend.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.photoframe.ganeshphotoblender.BgsActivity;
import com.ixritro.photoframe.ganeshphotoblender.R;

import kotlin.jvm.internal.Intrinsics;

public final class BgsAdapter extends RecyclerView.Adapter<BgsAdapter.BgsViewHolder> {

    public final BgsActivity.BgsCallback callback;
    /**
     * The order here is the order on screen, and getItemCount is this array's length, so every
     * position is a valid index.
     */
    public final Integer[] backgroundIds = new Integer[]{R.drawable.bg1,R.drawable.bg2,R.drawable.bg3,R.drawable.bg4,R.drawable.bg5,R.drawable.bg6,R.drawable.bg7,R.drawable.bg8,R.drawable.bg9,R.drawable.bg10,R.drawable.bg11,R.drawable.bg12,R.drawable.bg13,R.drawable.bg14,R.drawable.bg15,R.drawable.bg16,R.drawable.bg17,R.drawable.bg18,R.drawable.bg19,R.drawable.bg20,R.drawable.bg21};

    public BgsAdapter(Context context, BgsActivity.BgsCallback callback) {
        super();
        Intrinsics.checkParameterIsNotNull(callback, "navigateToNextScreen");
        this.callback = callback;

    }

    @Override
    public void onBindViewHolder(@NonNull BgsViewHolder holder, int position) {
         Intrinsics.checkParameterIsNotNull(holder, "holder");
        // This read is outside the try, but the position is always below the array length.
        final int resId = this.backgroundIds[position];

            try {
                // The width is the screen height divided by 2.2, truncated: for 1920 px, 1920 /
                // 2.2 = 872.7, which gives 872.
                double SPLIT_SIZE = (double)AppConstant.INSTANCE.getScreenHeight() / 2.2;
                int imageSplitWidth = (int)SPLIT_SIZE;
                View itemView = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                ImageView bgImage = (ImageView)itemView.findViewById(R.id.bgimg);
                Intrinsics.checkExpressionValueIsNotNull(bgImage, "itemView.bgimg");
                bgImage.getLayoutParams().width = imageSplitWidth;
                View itemView2 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
                ImageView bgImage2 = (ImageView)itemView2.findViewById(R.id.bgimg);
                Intrinsics.checkExpressionValueIsNotNull(bgImage2, "itemView.bgimg");
                // The height is three fifths of the width. The int product is divided by a double
                // and then truncated: 872 × 3 = 2616, 2616 / 5.0 = 523.2, which gives 523.
                bgImage2.getLayoutParams().height = (int)(imageSplitWidth * 3 / (double)5.0F);
                View itemView3 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
                ((ImageView)itemView3.findViewById(R.id.bgimg)).setBackgroundResource(resId);
                // The listener holds the holder and this row's id, so a recycled row sends its
                // current drawable.
                holder.itemView.setOnClickListener( new BgsClickListener(holder, resId));
            } catch (Exception e) {
                String source = "BgsAdapter - MyViewHolder";

                String message =  e.getLocalizedMessage();

                new ErrorReportTask().execute(source,message);
            }

    }

    @NonNull
    @Override
    public BgsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        return new BgsViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return backgroundIds.length ;
    }

    /**
     * Inner class, so each holder can reach its adapter's callback.
     */
    public final class BgsViewHolder extends RecyclerView.ViewHolder {
        // Adapter that created this holder, read by BgsClickListener
        final BgsAdapter adapter = BgsAdapter.this;

        public BgsViewHolder(@NonNull View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}
