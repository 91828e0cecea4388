/*
 * Handles the choice of a bike, and is the counterpart of BgsSelectHandler for the bike screen.
 * Any exception is printed and sent to ErrorReportTask.
 */
package app.blend.ui;

import android.app.Activity;
import android.content.Intent;

import com.ixritro.photoframe.ganeshphotoblender.BikeActivity;
import com.ixritro.photoframe.ganeshphotoblender.PhotoSelActivity;

/**
 * Stores the id, then either shows the loaded interstitial only or navigates at once. The
 * navigation is repeated in BikeAdCloseHandler.onAdClosed(); keep both in step.
 */
public final class BikeSelectHandler implements BikeActivity.BikeCallback {

    public final BikeActivity activity;

    public void onBikeSelected(int bikeResId) {

        try {

            // The id is stored before the ad check, so it is already set before either path leaves
            // this screen.
            AppConstant.INSTANCE.setBikeResId(bikeResId);
            // Showing the ad is the only action on this branch; BikeAdCloseHandler navigates once
            // the ad closes.
            if (BikeActivity.getInterstitialAd(activity).isLoaded()) {
                BikeActivity.getInterstitialAd(activity).show();
            } else {
                if (AppConstant.INSTANCE.getBikeType() == ScreenKind.BIKEFirst) {
                    activity.startActivity(new Intent(activity, PhotoSelActivity.class));
                } else {
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf keeps the report non-null even when the exception has no message.
            new ErrorReportTask().execute("BikeActivity - bgSelected", String.valueOf(e.getMessage()));
        }

    }

    public BikeSelectHandler(BikeActivity activity) {

        this.activity = activity;


    }
}
