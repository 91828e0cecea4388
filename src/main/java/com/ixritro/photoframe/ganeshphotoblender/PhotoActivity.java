/*
 * Displays one image decoded from the file whose path comes in the "path" extra; if setting up the
 * screen throws, the error goes to ErrorReportTask and the screen stays open.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.blend.ui.ErrorReportTask;

/**
 * Shows a saved frame: the image at the "path" extra.
 */
public final class PhotoActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_photo);
            ImageView photoimg = (ImageView) findViewById(R.id.photoimg);
            // Decodes at full size on the main thread; a file that cannot be decoded gives a null
            // bitmap, which leaves the ImageView empty.
            photoimg.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        } catch (Exception e) {
            new ErrorReportTask().execute("PhotoActivity - onCreate", e.getLocalizedMessage());
        }
    }
}
