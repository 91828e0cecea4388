/*
 * Receives the AppItem that AppClickListener passes on a tap, and starts a view intent on the
 * item's url.
 */
package app.blend.ui;

import android.content.Intent;
import android.net.Uri;

import com.ixritro.photoframe.ganeshphotoblender.MainActivity;

/**
 * Opens the app that was tapped in the more-apps list at its url.
 */
public final class AppSelectHandler implements MainActivity.AppSelectCallback {
    public final MainActivity activity;

    public void onAppSelected(AppItem app) {
        try {
            // If no installed app can handle the link, the exception is caught below and logged,
            // so the tap has no effect.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.url)));
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so the log call still gets
            // a string.
            new ErrorReportTask().execute("MainActivity - appSelected", String.valueOf(e.getMessage()));
        }
    }

    public AppSelectHandler(MainActivity activity) {
        this.activity = activity;
    }
}
