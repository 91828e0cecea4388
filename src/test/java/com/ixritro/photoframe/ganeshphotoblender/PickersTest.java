/*
 * Checks the background and Ganesh pickers. Each tile sets a resource id in AppConstant, and the
 * screen kind set before opening decides what happens next: the picker either starts the next
 * screen or returns RESULT_OK to the editor. The tap helper first puts the picker's interstitial
 * ad in a loaded or not-loaded state, so both ways through the ad are covered.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.ui.AppConstant;
import app.blend.ui.ScreenKind;
import app.blend.ui.ViewIds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PickersTest {

    // Opens the picker, taps its tile at position and returns the picker
    private <T extends Activity> T tap(Class<T> picker, int position, boolean interstitialLoaded) {
        // Sets the screen size the pickers read from AppConstant, since no splash screen runs
        // first here.
        AppConstant.setScreenWidth(720);
        AppConstant.setScreenHeight(1280);
        T activity = Robolectric.buildActivity(picker).setup().get();
        InterstitialAd ad = activity instanceof BgsActivity ? BgsActivity.getInterstitialAd((BgsActivity) activity)
                : BikeActivity.getInterstitialAd((BikeActivity) activity);
        // loadAd makes the ad ready before the tap; otherwise an ad that already reports loaded is
        // shown first.
        if (interstitialLoaded) {
            ad.loadAd(new AdRequest.Builder().build());
        } else if (ad.isLoaded()) {
            ad.show();
        }
        RecyclerView list = activity.findViewById(ViewIds.bgsRecyclerView);
        // 21 background tiles and 24 Ganesh tiles, so positions 20 and 23 below are the last
        // tiles.
        assertEquals(picker == BgsActivity.class ? 21 : 24, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling then idling binds a view holder for positions off the first screen, such as 20
        // and 23.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return activity;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void backgroundFirstGoesOnToTheGaneshPicker() {
        AppConstant.setBgType(ScreenKind.BGFirst);
        BgsActivity bgs = tap(BgsActivity.class, 2, false);
        // Positions count from 0 while the drawables count from 1, so position 2 selects bg3.
        assertEquals(R.drawable.bg3, AppConstant.bgResId);
        assertEquals(BikeActivity.class.getName(), next(bgs));
        // Going on sets the Ganesh picker to BIKEFirst, so that picker then goes on to the photo
        // choice.
        assertEquals(ScreenKind.BIKEFirst, AppConstant.getBikeType());
        assertTrue(bgs.isFinishing());
    }

    @Test
    public void backgroundSecondReturnsToTheEditor() {
        AppConstant.setBgType(ScreenKind.BGSecond);
        BgsActivity bgs = tap(BgsActivity.class, 20, false);
        assertEquals(R.drawable.bg21, AppConstant.bgResId);
        // In BGSecond the picker returns to the editor with RESULT_OK instead of starting a
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(bgs).getResultCode());
        assertTrue(bgs.isFinishing());
    }

    @Test
    public void ganeshFirstGoesOnToThePhotoChoice() {
        AppConstant.setBikeType(ScreenKind.BIKEFirst);
        BikeActivity bike = tap(BikeActivity.class, 4, false);
        assertEquals(R.drawable.g5, AppConstant.bikeResId);
        assertEquals(PhotoSelActivity.class.getName(), next(bike));
    }

    @Test
    public void ganeshSecondReturnsToTheEditor() {
        AppConstant.setBikeType(ScreenKind.BIKESecond);
        BikeActivity bike = tap(BikeActivity.class, 23, false);
        assertEquals(R.drawable.g24, AppConstant.bikeResId);
        assertEquals(Activity.RESULT_OK, shadowOf(bike).getResultCode());
        assertTrue(bike.isFinishing());
    }

    @Test
    public void closingALoadedInterstitialNavigatesTheSameWay() {
        AppConstant.setBgType(ScreenKind.BGFirst);
        // With the ad loaded, navigation ends the same way as in the not-loaded tests.
        assertEquals(BikeActivity.class.getName(), next(tap(BgsActivity.class, 0, true)));
        AppConstant.setBikeType(ScreenKind.BIKESecond);
        BikeActivity bike = tap(BikeActivity.class, 0, true);
        assertEquals(Activity.RESULT_OK, shadowOf(bike).getResultCode());
        assertTrue(bike.isFinishing());
    }
}
