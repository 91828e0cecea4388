/*
 * Handles taps on the main screen's four buttons, chosen by index: 0 sets the background type to
 * BGFirst and opens BgsActivity, 1 opens AlbumActivity, 2 opens the app's store page and 3 shares
 * a store link through a chooser. An exception from starting one of these is stored, and the
 * labeled block is left. The code after that block then sends a tag for the button and the
 * exception message to an ErrorReportTask, while a normal run returns before that point.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.blend.ui.AppConstant;
import app.blend.ui.ErrorReportTask;
import app.blend.ui.ScreenKind;

import com.ixritro.photoframe.ganeshphotoblender.AlbumActivity;
import com.ixritro.photoframe.ganeshphotoblender.BgsActivity;
import com.ixritro.photoframe.ganeshphotoblender.MainActivity;

public final class MainScreenClickListener implements View.OnClickListener {
   // index selects which button of the main screen this listener serves
   public final int index;
   /**
    * Activity that starts each intent; every branch casts it to MainActivity, so a host of another
    * type fails with a ClassCastException on the first tap.
    */
   public final Object host;

   @Override
   public final void onClick(View it) {
      int kind = this.index;
      Uri uri;
      Intent intent;
      Exception error;
      // Leaving this block with break failed reaches the error report with error set, and falling
      // through to the return skips the report, so error is always assigned before it is read.
      failed: {
         if(kind != 0) {
            switch(kind) {
            case 1:
               try {
                  ((MainActivity)this.host).startActivity(new Intent((MainActivity)this.host, AlbumActivity.class));
                  break;
               } catch (Exception e) {
                  error = e;
                  break failed;
               }
            case 2:
               try {
                  intent = new Intent("android.intent.action.VIEW");
                  // The store app package is targeted first, and the data is the details URL with
                  // the package name appended, for example ending in id=com.example.app for
                  // package com.example.app.
                  intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ((MainActivity)this.host).getPackageName()));
                  intent.setPackage("com.android.vending");
                  ((MainActivity)this.host).startActivity(intent);
               } catch (ActivityNotFoundException e) {
                  // no Play Store app: open the store page in any viewer
                  uri = Uri.parse("https://play.google.com/store/apps/details?id=" + ((MainActivity)this.host).getPackageName());
                  ((MainActivity)this.host).startActivity(new Intent("android.intent.action.VIEW", uri));
               } catch (Exception e) {
                  error = e;
                  break failed;
               }
               break;
            case 3:
               try {
                  intent = new Intent();
                  intent.setAction("android.intent.action.SEND");
                  // The shared text is a fixed sentence, then the store link, then a trailing
                  // newline, sent as plain text.
                  intent.putExtra("android.intent.extra.TEXT", "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + ((MainActivity)this.host).getPackageName() + "\n");
                  intent.setType("text/plain");
                  ((MainActivity)this.host).startActivity(Intent.createChooser(intent , "Send to..."));
               } catch (Exception e) {
                  error = e;
                  break failed;
               }
               break;
            default:
               // Indices other than 0 to 3 throw a NullPointerException here, outside every try
               // block, so they never reach the error report.
               throw null;
            }
         } else {
            try {
               AppConstant.INSTANCE.setBgType(ScreenKind.BGFirst);
               ((MainActivity)this.host).startActivity(new Intent((MainActivity)this.host, BgsActivity.class));
            } catch (Exception e) {
               error = e;
               break failed;
            }
         }

         return;
      }

      String tag;
      // Maps the index back to the button name for the report; only index 3 can reach the default,
      // since other indices throw before this point.
      switch(this.index) {
      case 0:
         tag = "MainActivity-startBtnClick";
         break;
      case 1:
         tag = "MainActivity-mycreationBtnClick";
         break;
      case 2:
         tag = "MainActivity-rateitBtnClick";
         break;
      default:
         tag = "MainActivity-shareitBtnClick";
      }

      (new ErrorReportTask()).execute(new String[]{tag, error.getLocalizedMessage()});
   }

   /**
    * Keeps the index and host as given; nothing is checked until onClick runs.
    */
   public MainScreenClickListener(int index, Object host) {
      this.index = index;
      this.host = host;
   }
}
