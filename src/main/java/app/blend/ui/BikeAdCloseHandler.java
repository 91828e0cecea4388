package app.blend.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixritro.photoframe.ganeshphotoblender.BikeActivity;
import com.ixritro.photoframe.ganeshphotoblender.PhotoSelActivity;

public final class BikeAdCloseHandler extends c.c.b.a.a.a_2 {

    public final BikeActivity activity;

    @Override
    public void a(int errorCode) {


    }

    @Override
    public void d() {


    }

    /**
     * Repeats the else branch of BikeSelectHandler.onBikeSelected, so change both together. The
     * activity finishes on either path.
     */
    @Override
    public void a() {
        if (AppConstant.INSTANCE.getBikeType() == ScreenKind.BIKEFirst) {
            Context context = this.activity;
            context.startActivity(new Intent(activity, PhotoSelActivity.class));
        } else {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }

    public BikeAdCloseHandler(BikeActivity activity) {
        super();
        this.activity = activity;


    }
}
