/*
 * Runs when the interstitial ad on the backgrounds screen is closed and takes the same path
 * BgsSelectHandler takes when no ad is loaded. In the background-first case it marks the bike step
 * as first and opens BikeActivity; otherwise it returns RESULT_OK. The activity is finished in
 * both cases.
 */
package app.blend.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.ixritro.photoframe.ganeshphotoblender.BgsActivity;
import com.ixritro.photoframe.ganeshphotoblender.BikeActivity;

public final class BgsAdCloseHandler extends AdListener {
    public final BgsActivity activity;

    /**
     * Does nothing, so a failed load only means that isLoaded stays false and BgsSelectHandler
     * navigates directly.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        if (AppConstant.INSTANCE.getBgType() == ScreenKind.BGFirst) {
            AppConstant.INSTANCE.setBikeType(ScreenKind.BIKEFirst);
            activity.startActivity(new Intent(activity, BikeActivity.class));
        } else {
            activity.setResult(Activity.RESULT_OK);
        }

        activity.finish();
    }

    public BgsAdCloseHandler(BgsActivity activity) {

        this.activity = activity;


    }
}
