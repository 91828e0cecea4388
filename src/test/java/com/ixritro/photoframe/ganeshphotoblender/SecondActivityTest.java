/*
 * Tests the blend editor, SecondActivity: getting a photo from the gallery or camera, sending it
 * through crop and erase, flipping layers, setting opacities and the overlay, dragging a chosen
 * layer, taking picker results and saving. The open helper fills the AppConstant statics the
 * editor reads. When given a button id, it starts the editor with the intent the photo choice
 * screen sends. Results from other screens are fed back with receiveResult on the intent the
 * editor started. Where another screen would set AppConstant.photoBitmap, bgResId or bikeResId,
 * the test sets them by hand.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.ui.AppConstant;
import app.blend.ui.ScreenKind;

import com.ixritro.cropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp")
public class SecondActivityTest {
    /**
     * The cache file named by the tempfilepath preference; the camera writes it, and the crop
     * reads and rewrites it.
     */
    private final File temp = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tempphoto.jpg");

    // Opens the editor as the photo choice does, with the button of that id (0: none)
    private SecondActivity open(int button) {
        // Sets the preferences the editor reads, with tempfilepath pointing at temp, since no
        // splash runs first.
        AppConstant.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0);
        AppConstant.prefs.edit().putString("tempfilepath", temp.getPath()).commit();
        // 640 is the screen's pixel width under the w640dp qualifier, and the width the Ganesh
        // image is later scaled to.
        AppConstant.screenWidth = 640;
        AppConstant.bgResId = R.drawable.bg1;
        AppConstant.bikeResId = R.drawable.g1;
        AppConstant.photoBitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class);
        if (button != 0) {
            PhotoSelActivity choice = Robolectric.buildActivity(PhotoSelActivity.class).setup().get();
            choice.findViewById(button).performClick();
            // The editor is built from the intent PhotoSelActivity started, so it gets whatever
            // that screen put in it.
            intent = shadowOf(choice).getNextStartedActivity();
        }
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void galleryPhotoIsCopiedCroppedThenErased() throws Exception {
        SecondActivity editor = open(R.id.gallerybtn);
        Intent pick = next(editor);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning the file URI makes the editor copy the picked bytes into temp before it starts
        // the crop.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = next(editor);
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        assertEquals(temp.getPath(), crop.getStringExtra("image-path"));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(temp.toPath()));

        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("image-path", temp.getPath()));
        // After the crop result the editor decodes temp into AppConstant.photoBitmap; width 400 is
        // the picked image's own, as nothing was cropped here.
        assertEquals(400, AppConstant.photoBitmap.getWidth());
        Intent erase = next(editor);
        assertEquals(EraseActivity.class.getName(), erase.getComponent().getClassName());
        Bitmap erased = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        AppConstant.photoBitmap = erased;
        shadowOf(editor).receiveResult(erase, Activity.RESULT_OK, null);
        // The erased bitmap is shown in both photo1 and photo1copy, the two layers the layer flip
        // switches between.
        assertEquals(erased, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.photo1)).getDrawable()).getBitmap());
        assertEquals(erased, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.photo1copy)).getDrawable()).getBitmap());
    }

    @Test
    public void cameraWritesTheTempFileWhichIsCropped() {
        SecondActivity editor = open(R.id.camerabtn);
        Intent camera = next(editor);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes straight to temp, offered through the app's FileProvider under its
        // cache path.
        assertEquals("content://com.ixritro.photoframe.ganeshphotoblender.fileprovider/cache/tempphoto.jpg",
                camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        shadowOf(editor).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled capture starts nothing.
        assertNull(next(editor));
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        // On success the crop opens on temp; no result data is needed because the camera wrote the
        // file.
        assertEquals(temp.getPath(), next(editor).getStringExtra("image-path"));
    }

    @Test
    public void layerFlipPutsThePhotoAboveOrBelowTheGanesh() {
        SecondActivity editor = open(0);
        editor.findViewById(R.id.layerflip).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.photo1).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.photo1copy).getVisibility());
        editor.findViewById(R.id.layerflip).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.photo1).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.photo1copy).getVisibility());
    }

    @Test
    public void opacityBarsSetTheAlphas() {
        SecondActivity editor = open(0);
        editor.findViewById(R.id.opacitybtn).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.opacitylayout).getVisibility());
        // The overlay's alpha is the bar's progress over 150: the initial 50 gives 1/3, and 75
        // below gives 0.5.
        assertEquals(50 / 150f, editor.findViewById(R.id.overlay).getAlpha(), 1e-6);
        ((SeekBar) editor.findViewById(R.id.opacityseekbar)).setProgress(75);
        ((SeekBar) editor.findViewById(R.id.photoopacityseekbar)).setProgress(40);
        ((SeekBar) editor.findViewById(R.id.ganeshopacityseekbar)).setProgress(90);
        assertEquals(0.5f, editor.findViewById(R.id.overlay).getAlpha(), 1e-6);
        assertEquals(0.5f, editor.findViewById(R.id.photo1copy).getAlpha(), 1e-6);
        // Each bar sets the alpha of its own layer: photo1copy for the photo bar and photo2 for
        // the Ganesh bar.
        assertEquals(1f, editor.findViewById(R.id.photo2).getAlpha(), 1e-6);
        editor.findViewById(R.id.opacitybtn).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.opacitylayout).getVisibility());
    }

    @Test
    public void overlayTileSetsTheOverlay() {
        SecondActivity editor = open(0);
        editor.findViewById(R.id.overlaybtn).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.overlayLayout).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = editor.findViewById(R.id.overlayRecyclerview);
        // Position 2 is the third tile, which shows drawable o3.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.overlay)).getDrawable()).getBitmap();
        Bitmap o3 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.o3);
        // One pixel is compared, since the shown bitmap need not be the same instance as the one
        // decoded here.
        assertEquals(o3.getPixel(5, 5), shown.getPixel(5, 5));
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static float[] translation(View view) {
        float[] values = new float[9];
        ((ImageView) view).getImageMatrix().getValues(values);
        // Reads only the translation entries of the image matrix, which is what the drag changes.
        return new float[]{values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    @Test
    public void dragMovesTheChosenLayerAndClosesThePanels() {
        SecondActivity editor = open(0);
        editor.findViewById(R.id.opacitybtn).performClick();
        ((RadioGroup) editor.findViewById(R.id.radio)).check(R.id.radiophoto);
        // Mode 1 is the photo layer.
        assertEquals(1, editor.getSelectedMode());
        drag(editor.findViewById(R.id.bgframe), 100, 100, 130, 150);
        // photo1 moves by the drag's delta, 130 - 100 = 30 and 150 - 100 = 50, and photo2 stays at
        // 0,0.
        assertArrayEquals(new float[]{30, 50}, translation(editor.findViewById(R.id.photo1)), 1e-3f);
        assertArrayEquals(new float[]{0, 0}, translation(editor.findViewById(R.id.photo2)), 1e-3f);
        // Touching the frame also closes the opacity panel opened above.
        assertEquals(View.GONE, editor.findViewById(R.id.opacitylayout).getVisibility());
        ((RadioGroup) editor.findViewById(R.id.radio)).check(R.id.radiobike);
        drag(editor.findViewById(R.id.bgframe), 100, 100, 90, 80);
        // With the Ganesh chosen, the delta 90 - 100 = -10 and 80 - 100 = -20 goes to photo2 only,
        // while photo1 keeps 30,50.
        assertArrayEquals(new float[]{-10, -20}, translation(editor.findViewById(R.id.photo2)), 1e-3f);
        assertArrayEquals(new float[]{30, 50}, translation(editor.findViewById(R.id.photo1)), 1e-3f);
    }

    @Test
    public void pickersResultsRepaintTheGaneshAndTheBackground() {
        SecondActivity editor = open(0);
        editor.findViewById(R.id.bikebtn).performClick();
        Intent bike = next(editor);
        // The bike button opens the Ganesh picker in BIKESecond, so the picker returns here
        // instead of going on.
        assertEquals(ScreenKind.BIKESecond, AppConstant.getBikeType());
        AppConstant.bikeResId = R.drawable.g2;
        shadowOf(editor).receiveResult(bike, Activity.RESULT_OK, null);
        Bitmap photo2 = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.photo2)).getDrawable()).getBitmap();
        // On the result the editor redraws g2 scaled to the 640 px screen width.
        assertEquals(640, photo2.getWidth());
        // Pixel 120,160 of g2 lands at 320,426, a scale of about 8/3 on both axes.
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.g2).getPixel(120, 160),
                photo2.getPixel(320, 426));

        editor.findViewById(R.id.bgbtn).performClick();
        Intent bgs = next(editor);
        assertEquals(ScreenKind.BGSecond, AppConstant.getBgType());
        AppConstant.bgResId = R.drawable.bg2;
        shadowOf(editor).receiveResult(bgs, Activity.RESULT_OK, null);
        Bitmap bg = ((BitmapDrawable) editor.findViewById(R.id.bgframe).getBackground()).getBitmap();
        // The background is set on bgframe itself and compared with bg2 at one pixel.
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg2).getPixel(1, 1), bg.getPixel(1, 1));
    }

    @Test
    public void doneSavesTheBlendAndOpensTheFrameScreen() {
        SecondActivity editor = open(0);
        File saved = new File(editor.getCacheDir().getAbsolutePath() + "temp.jpg");
        // The file is deleted first, so a non-empty file afterwards was written by the done click.
        saved.delete();
        editor.findViewById(R.id.donebtn).performClick();
        assertEquals(ThirdActivity.class.getName(), next(editor).getComponent().getClassName());
        assertTrue(saved.length() > 0);
    }
}
