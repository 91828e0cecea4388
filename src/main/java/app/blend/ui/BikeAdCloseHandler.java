/*
 * Runs when the interstitial ad on the bike screen is closed. In the bike-first case it opens
 * PhotoSelActivity; otherwise it returns RESULT_OK to the caller. The activity is finished in both
 * cases.
 */
package app.blend.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.ixritro.photoframe.ganeshphotoblender.BikeActivity;
import com.ixritro.photoframe.ganeshphotoblender.PhotoSelActivity;

public final class BikeAdCloseHandler extends AdListener {

    public final BikeActivity activity;

    /**
     * Does nothing; a failed load only leaves isLoaded false, so BikeSelectHandler navigates
     * directly.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {


    }

    @Override
    public void onAdLoaded() {


    }

    @Override
    public void onAdClosed() {
        if (AppConstant.INSTANCE.getBikeType() == ScreenKind.BIKEFirst) {
            activity.startActivity(new Intent(activity, PhotoSelActivity.class));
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
