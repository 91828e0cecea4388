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

/** CropImage: a dragged rectangle is saved exactly; a fixed ratio holds when dragged past the image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class CropImageTest {

    /** Crops a 400x300 JPEG after dragging the edge at x0 (mid-height) to x1; returns the file. */
    private Bitmap dragAndSave(int aspect, float x0, float x1) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Intent intent = new Intent().putExtra("image-path", f.getPath()).putExtra("scale", true)
                .putExtra("aspectX", aspect).putExtra("aspectY", aspect);
        CropImage activity = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.findViewById(R.id.crop_view);
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y, 0));
        activity.findViewById(R.id.crop_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(f.getPath(), shadowOf(activity).getResultIntent().getStringExtra("image-path"));
        return BitmapFactory.decodeFile(f.getPath());
    }

    @Test
    public void saveWritesTheDraggedRectangle() throws Exception {
        // Shown 1:1 across the 400 wide view, the rectangle starts at 40,30 320x240; its left
        // edge moves 40 to the right.
        Bitmap saved = dragAndSave(0, 40, 80);
        assertEquals(280, saved.getWidth());
        assertEquals(240, saved.getHeight());
    }

    @Test
    public void squareDraggedPastTheImageStaysSquareInside() throws Exception {
        // The 1:1 rectangle starts at 80,30 240x240; its right edge is dragged far outside, so it
        // grows from its left edge and vertical centre until the image's height stops it.
        Bitmap saved = dragAndSave(1, 320, 900);
        assertEquals(300, saved.getWidth());
        assertEquals(300, saved.getHeight());
    }
}
