/*
 * Handles the choice of a background: stores the drawable id in AppConstant, then either shows the
 * loaded interstitial or navigates and finishes at once. Any exception is printed and reported
 * under the label BgsActivity.
 */
package app.blend.ui;

import android.app.Activity;
import android.content.Intent;

import com.ixritro.photoframe.ganeshphotoblender.BgsActivity;
import com.ixritro.photoframe.ganeshphotoblender.BikeActivity;

public final class BgsSelectHandler implements BgsActivity.BgsCallback {
    public final BgsActivity activity;

    @Override
    public void onBgSelected(int backgroundResId) {

        try {

            // The id is stored first so that it is already set whether the ad's close handler or
            // the direct branch moves on.
            AppConstant.INSTANCE.setBgResId(backgroundResId);
            // When an interstitial is loaded, only show() runs here. The else branch is repeated in
            // BgsAdCloseHandler.onAdClosed(), so keep the two in step.
            if (BgsActivity.getInterstitialAd(activity).isLoaded()) {
                BgsActivity.getInterstitialAd(activity).show();
            } else {
                if (AppConstant.INSTANCE.getBgType() == ScreenKind.BGFirst) {
                    AppConstant.INSTANCE.setBikeType(ScreenKind.BIKEFirst);
                    activity.startActivity(new Intent(activity, BikeActivity.class));
                } else {
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null", so the report always has a
            // string.
            new ErrorReportTask().execute("BgsActivity - bgSelected", String.valueOf(e.getMessage()));
        }

    }
    public BgsSelectHandler(BgsActivity activity) {

        this.activity =  activity;


    }
}
