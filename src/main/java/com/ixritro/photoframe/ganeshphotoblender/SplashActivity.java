/*
 * Records the display's pixel width and height in AppConstant, then writes the app name, version
 * name, package name and a cache path for the temporary photo into private preferences named after
 * the package. It then starts AppsXmlParser with this activity. If any step throws, it reports the
 * error, opens MainActivity and finishes itself.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import app.blend.ui.AppConstant;
import app.blend.ui.AppsXmlParser;
import app.blend.ui.ErrorReportTask;

import java.io.File;

/**
 * The launcher: stores the screen size and the app's prefs and starts the feeds, whose task then
 * opens the main screen.
 */
public final class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // These are the display metrics of the orientation in use at launch.
            AppConstant.setScreenWidth(metrics.widthPixels);
            AppConstant.setScreenHeight(metrics.heightPixels);
            // The same prefs that AppsXmlParser.onPreExecute hands to AppConstant
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                    .putString("appname", getString(R.string.app_name))
                    .putString("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName)
                    .putString("package", getPackageName())
                    .putString("tempfilepath", new File(getCacheDir(), "tempphoto.jpg").getAbsolutePath())
                    .apply();
            // Runs last, so the prefs written above are already in memory; apply() updates them at
            // once and writes to disk later.
            new AppsXmlParser(this).execute();
        } catch (Exception e) {
            new ErrorReportTask().execute("SplashActivity - onCreate", e.getLocalizedMessage());
            // The error path opens the main screen itself, so a failure at any step still leads on
            // from the splash.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
