/*
 * Handles taps on six controls of the second screen, chosen by index, using SecondActivity's
 * cached view lookup and the shared flags on AppConstant. Index 0 swaps which of two photo views
 * is visible and changes the layer button icon to match. Indices 1 and 2 close the overlay and
 * opacity panels, set the bike or background type and start BikeActivity or BgsActivity for a
 * result. Index 3 closes both panels and asks the host to save its layout, while 4 and 5 toggle
 * the opacity and overlay panels. The flags must stay in step with panel visibility, since cases 4
 * and 5 read them to choose a branch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.blend.ui.AppConstant;
import app.blend.ui.ScreenKind;
import app.blend.ui.ViewIds;

import com.ixritro.photoframe.ganeshphotoblender.BgsActivity;
import com.ixritro.photoframe.ganeshphotoblender.BikeActivity;
import com.ixritro.photoframe.ganeshphotoblender.R;
import com.ixritro.photoframe.ganeshphotoblender.SecondActivity;

public final class SecondScreenClickListener implements View.OnClickListener {
   // index selects which button of the second screen this listener serves
   public final int index;
   /**
    * Must be a SecondActivity, because every branch casts it before use.
    */
   public final Object host;

   @Override
   public final void onClick(View it) {
      int kind = this.index;
      ImageView photoView;
      ImageView layerFlip;
      int visibility;
      LinearLayout layout;
      LinearLayout opacityLayout;
      LinearLayout overlayLayout;
      if(kind != 0) {
         switch(kind) {
         // Cases 1 to 3 first close both panels. They clear the overlay and opacity shown flags so
         // the flags match the hidden layouts.
         case 1:
            AppConstant.INSTANCE.setOverlayShown(false);
            layout = (LinearLayout)((SecondActivity) this.host).findCachedView(ViewIds.overlayLayout);
            layout.setVisibility(View.GONE);
            AppConstant.INSTANCE.setOpacityShown(false);
            layout = (LinearLayout)((SecondActivity) this.host).findCachedView(ViewIds.opacitylayout);
            layout.setVisibility(View.GONE);
            // Stored on the shared AppConstant before the launch, so the type is already set when
            // the new activity is created.
            AppConstant.INSTANCE.setBikeType(ScreenKind.BIKESecond);
            FragmentActivity bikeHost = (SecondActivity)this.host;
            // The host's bike request code goes with the launch and comes back with the result;
            // case 2 passes the background image code instead.
            bikeHost.startActivityForResult(new Intent(bikeHost, BikeActivity.class), ((SecondActivity) this.host).getBikeRequestCode());
            break;
         case 2:
            AppConstant.INSTANCE.setOverlayShown(false);
            layout = (LinearLayout)((SecondActivity) this.host).findCachedView(ViewIds.overlayLayout);
            layout.setVisibility(View.GONE);
            AppConstant.INSTANCE.setOpacityShown(false);
            layout = (LinearLayout)((SecondActivity) this.host).findCachedView(ViewIds.opacitylayout);
            layout.setVisibility(View.GONE);
            AppConstant.INSTANCE.setBgType(ScreenKind.BGSecond);
            FragmentActivity bgHost = (SecondActivity)this.host;
            bgHost.startActivityForResult(new Intent(bgHost, BgsActivity.class), ((SecondActivity) this.host).getBgImageRequestCode());
            break;
         case 3:
            AppConstant.INSTANCE.setOverlayShown(false);
            layout = (LinearLayout)((SecondActivity) this.host).findCachedView(ViewIds.overlayLayout);
            layout.setVisibility(View.GONE);
            AppConstant.INSTANCE.setOpacityShown(false);
            layout = (LinearLayout)((SecondActivity) this.host).findCachedView(ViewIds.opacitylayout);
            layout.setVisibility(View.GONE);
            ((SecondActivity) this.host).saveLayoutToCache();
            break;
         case 4:
            // Toggles the opacity panel and keeps opacityShown equal to whether it is shown.
            // The overlay is closed either way.
            if(AppConstant.INSTANCE.isOpacityShown()) {
               AppConstant.INSTANCE.setOpacityShown(false);
               opacityLayout = (LinearLayout)((SecondActivity) this.host).findCachedView(ViewIds.opacitylayout);
               opacityLayout.setVisibility(View.GONE);
            } else {
               AppConstant.INSTANCE.setOpacityShown(true);
               opacityLayout = (LinearLayout)((SecondActivity) this.host).findCachedView(ViewIds.opacitylayout);
               opacityLayout.setVisibility(View.VISIBLE);
            }

            // Runs after either branch, so this case always closes the overlay, whatever it did to
            // the opacity panel.
            AppConstant.INSTANCE.setOverlayShown(false);
            overlayLayout = (LinearLayout)((SecondActivity) this.host).findCachedView(ViewIds.overlayLayout);
            overlayLayout.setVisibility(View.GONE);
            break;
         case 5:
            // Toggles the overlay panel: a shown one is hidden and clears the flag; a hidden one is
            // shown and sets it.
            boolean overlayShown = AppConstant.INSTANCE.isOverlayShown();
            if(overlayShown) {
               AppConstant.INSTANCE.setOverlayShown(false);
               layout = (LinearLayout)((SecondActivity) this.host).findCachedView(ViewIds.overlayLayout);
               visibility = View.GONE;
            } else {
               AppConstant.INSTANCE.setOverlayShown(true);
               layout = (LinearLayout)((SecondActivity) this.host).findCachedView(ViewIds.overlayLayout);
               visibility = View.VISIBLE;
            }

            // Unlike case 4, the opacity panel is left untouched here, so both panels can be
            // visible at once after this tap.
            layout.setVisibility(visibility);
            break;
         default:
            // Any index below 0 or above 5 throws a NullPointerException.
            throw null;
         }
      } else {
         photoView = (ImageView)((SecondActivity) this.host).findCachedView(ViewIds.photo1);
         // The GONE check on photo1 sets the direction: a hidden photo1 is shown and photo1copy
         // hidden, otherwise the reverse, so one of the two is visible after each tap.
         if(photoView.getVisibility() == View.GONE) {
            photoView = (ImageView)((SecondActivity) this.host).findCachedView(ViewIds.photo1);
            photoView.setVisibility(View.VISIBLE);
            photoView = (ImageView)((SecondActivity) this.host).findCachedView(ViewIds.photo1copy);
            photoView.setVisibility(View.GONE);
            layerFlip = (ImageView)((SecondActivity) this.host).findCachedView(ViewIds.layerflip);
            // The layer button shows layerganesh while photo1 is visible and layerphoto while
            // photo1copy is.
            layerFlip.setImageResource(R.drawable.layerganesh);
         } else {
            photoView = (ImageView)((SecondActivity) this.host).findCachedView(ViewIds.photo1);
            photoView.setVisibility(View.GONE);
            photoView = (ImageView)((SecondActivity) this.host).findCachedView(ViewIds.photo1copy);
            photoView.setVisibility(View.VISIBLE);
            layerFlip = (ImageView)((SecondActivity) this.host).findCachedView(ViewIds.layerflip);
            layerFlip.setImageResource(R.drawable.layerphoto);
         }
      }

   }

   /**
    * Stores index and host unchecked; a host of the wrong type only fails when a tap arrives.
    */
   public SecondScreenClickListener(int index, Object host) {
      this.index = index;
      this.host = host;
   }
}
