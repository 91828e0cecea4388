package app.blend.ui;

import android.app.Activity;
import android.content.Intent;

import com.ixritro.photoframe.ganeshphotoblender.BgsActivity;
import com.ixritro.photoframe.ganeshphotoblender.BikeActivity;

public final class BgsAdCloseHandler extends c.c.b.a.a.a_2 {
    public final BgsActivity activity;

    @Override
    public void a(int errorCode) {

    }

    @Override
    public void d() {

    }

    /**
     * Repeats the else branch of BgsSelectHandler.onBgSelected, so change both together. The
     * activity finishes on either path.
     */
    @Override
    public void a() {
        if (AppConstant.INSTANCE.getBgType() == ScreenKind.BGFirst) {
            AppConstant.INSTANCE.setBikeType(ScreenKind.BIKEFirst);
            Activity bgsActivity = this.activity;
            bgsActivity.startActivity(new Intent(bgsActivity, BikeActivity.class));
        } else {
            activity.setResult(Activity.RESULT_OK);
        }

        activity.finish();
    }

    public BgsAdCloseHandler(BgsActivity activity) {

        this.activity = activity;


    }
}
