/*
 * Checks that the crop screen writes the dragged rectangle back over the file it was given. A
 * plain 400x300 JPEG is written to the cache, and CropImage is started with that path under the
 * image-path extra. A left-edge drag goes to the crop view and save is clicked. The test then
 * checks the result code, the returned path and the decoded size of the rewritten file.
 */
package com.ixritro.cropimage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.ixritro.photoframe.ganeshphotoblender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** CropImage: a dragged rectangle is saved exactly. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class CropImageTest {

    @Test
    public void saveWritesTheDraggedRectangle() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        CropImage activity = Robolectric.buildActivity(CropImage.class,
                new Intent().putExtra("image-path", f.getPath())).setup().get();
        // Runs pending main-looper work so layout and posted work finish before the view's height
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Shown 1:1 across the 400 wide view, the rectangle starts at 40,30 320x240; its left
        // edge moves 40 to the right.
        View view = activity.findViewById(R.id.crop_view);
        // Half the view height keeps the touch away from the rectangle's top and bottom edges, so
        // the drag acts on the left edge alone.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 80, y, 0));
        activity.findViewById(R.id.crop_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(f.getPath(), shadowOf(activity).getResultIntent().getStringExtra("image-path"));
        Bitmap saved = BitmapFactory.decodeFile(f.getPath());
        // 280 is the 320 width less the 40 the left edge moved; the height stays 240 because only
        // x changed.
        assertEquals(280, saved.getWidth());
        assertEquals(240, saved.getHeight());
    }
}
