/*
 * Binds the app list held in AppConstant to the rows of a RecyclerView. Each row is sized from the
 * screen width, shows the app's name, and loads the icon from iconUrl with Glide under a pulse
 * animation. Each row also gets an AppClickListener built from its holder and item. The count and
 * each bind read the list at that moment, so rows follow whatever AppsXmlParser last put there. A
 * failure while binding a row is caught and passed to ErrorReportTask as a source label and the
 * exception's message.
 */
package app.blend.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixritro.photoframe.ganeshphotoblender.MainActivity;
import com.ixritro.photoframe.ganeshphotoblender.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {

    public final MainActivity.AppSelectCallback callback;
    /**
     * May be null; every bind then fails inside the try and is reported instead of loading an
     * icon.
     */
    public final Context context;

    public AppsAdapter(Context context, MainActivity.AppSelectCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "navigateToNextScreen");
        this.context = context;
        this.callback = callback;

    }

    @Override
    public void onBindViewHolder(@NonNull final AppsAdapter.AppViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // This lookup is outside the try, so a position past the list's end (for example if the
        // list is replaced after getItemCount) throws to the RecyclerView instead of being
        // reported.
        final AppItem app = AppConstant.INSTANCE.getItems().get(position);
        Intrinsics.checkParameterIsNotNull(app, "app");

            try {
                // The row width is the screen width divided by 3.5, truncated by the int cast: for
                // 1080 px, 1080 / 3.5 = 308.57, which gives 308.
                double SPLIT_SIZE = (double) AppConstant.INSTANCE.getScreenWidth() / 3.5;
                int imageSplitWidth = (int) (SPLIT_SIZE);
                View itemView = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                RelativeLayout appItem = (RelativeLayout) itemView.findViewById(R.id.appitem);
                Intrinsics.checkExpressionValueIsNotNull(appItem, "itemView.appitem");
                appItem.getLayoutParams().width = imageSplitWidth;

                View itemView2 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
                RelativeLayout appItem2 = (RelativeLayout) itemView2.findViewById(R.id.appitem);
                Intrinsics.checkExpressionValueIsNotNull(appItem2, "itemView.appitem");
                // The row height is 1.5 times the width, truncated: 308 gives 462.
                appItem2.getLayoutParams().height = (int) (imageSplitWidth * 1.5);

                View itemView3 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
                ImageView appIcon = (ImageView) itemView3.findViewById(R.id.appicon);
                Intrinsics.checkExpressionValueIsNotNull(appIcon, "itemView.appicon");
                // The icon is square and as wide as the row, so 308 × 308 in the example.
                appIcon.getLayoutParams().width = imageSplitWidth;

                View itemView4 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView4, "itemView");
                ImageView appIcon2 = (ImageView) itemView4.findViewById(R.id.appicon);
                Intrinsics.checkExpressionValueIsNotNull(appIcon2, "itemView.appicon");
                appIcon2.getLayoutParams().height = imageSplitWidth;

                View itemView5 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView5, "itemView");
                ImageView appIcon3 = (ImageView) itemView5.findViewById(R.id.appicon);
                Intrinsics.checkExpressionValueIsNotNull(appIcon3, "itemView.appicon");
                // A new animation object is made on every bind, so recycled rows never share one
                // instance.
                appIcon3.setAnimation(new AppConstant().createPulseAnimation());

                Context context = this.context;
                if(context != null) {
                    // Glide is given the application context, so the request is tied to the
                    // application and not to an activity.
                    RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).load(app.iconUrl);
                    View itemView6 = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView6, "itemView");
                    request.into((ImageView) itemView6.findViewById(R.id.appicon));
                } else {
                    // throwNpe throws at once, so the catch below reports a null context like any
                    // other bind failure.
                    Intrinsics.throwNpe();
                    throw null;
                }

                View itemView7 = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView7, "itemView");
                TextView textView = (TextView) itemView7.findViewById(R.id.appname);
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.appname");
                textView.setText(app.name);

                // A new listener is made on every bind and holds this holder and the current item,
                // so a recycled row opens its newest item.
                holder.itemView.setOnClickListener(new AppClickListener(holder, app));

            } catch (Exception e) {
                String source = "Apps1Adapter - MyViewHolder";

                String message =  e.getLocalizedMessage();
                // Whatever was already set on the row before the exception stays as it is; the
                // rest of the bind is skipped.
                new ErrorReportTask().execute(source,message);
            }

    }

    @NonNull
    @Override
    public AppsAdapter.AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the view itself; the parent is
        // passed only so the layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        return new AppsAdapter.AppViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // This must match the list that onBindViewHolder indexes; both read AppConstant on each
        // call.
        return AppConstant.INSTANCE.getItems().size();
    }


    /**
     * This is an inner class and not a static one, so each holder can keep a reference to the
     * adapter that created it.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {
        // Adapter that created this holder, read by AppClickListener
        final AppsAdapter adapter = AppsAdapter.this;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}
