/*
 * Drives the eraser screen through its manual, auto, restore, undo, redo, save and back buttons.
 * Each test puts a photo in AppConstant.photoBitmap, starts EraseActivity, sends touches to its
 * EraseView and counts fully transparent pixels in the view's final bitmap. Touch and pixel
 * coordinates share the scaled 360x360 space, so 180,180 is both where the edit lands and the
 * pixel checked.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import app.blend.ui.AppConstant;
import app.blend.ui.core.EraseView;

/** The eraser's tools on a 200x200 photo, which setup scales to 360x360 on this screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class EraseActivityTest {
    /**
     * i % 200 is the column of pixel i, so columns 0 to 99 take the left colour and 100 to 199 the
     * right.
     */
    private static Bitmap photo(int left, int right) {
        int[] px = new int[200 * 200];
        for (int i = 0; i < px.length; i++) {
            px[i] = i % 200 < 100 ? left : right;
        }
        return Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888);
    }

    private static EraseActivity start(Bitmap photo) {
        AppConstant.photoBitmap = photo;
        EraseActivity a = Robolectric.buildActivity(EraseActivity.class).setup().get();
        // Idles the main looper so work posted during setup has run before the test touches the
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Touches so that the edit lands on (x, y), offset px above the finger. */
    private static void touch(EraseView v, int action, float x, float y) {
        // If getOffset returned 50, a target on row 180 would be touched at row 230.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y + v.getOffset(), 0));
    }

    /** A stroke across the middle, from x 40 to 320 on row 180. */
    private static void stroke(EraseActivity a) {
        touch(a.eraseView, MotionEvent.ACTION_DOWN, 40, 180);
        touch(a.eraseView, MotionEvent.ACTION_MOVE, 320, 180);
        touch(a.eraseView, MotionEvent.ACTION_UP, 320, 180);
    }

    /** Transparent pixels in rows top..bottom-1. */
    private static int clear(EraseActivity a, int top, int bottom) {
        Bitmap b = a.eraseView.getFinalBitmap();
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // Only fully transparent pixels count; partly cleared edge pixels do not.
                n += Color.alpha(b.getPixel(x, y)) == 0 ? 1 : 0;
            }
        }
        return n;
    }

    /** Clicks undo or redo and waits for its worker thread to close the dialog. */
    private static void runTask(View button) throws InterruptedException {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits at most 400 rounds of 5 ms, about two seconds, idling the main looper each round
        // so the dismissal posted by the worker can run.
        for (int i = 0; i < 400 && dialog.isShowing(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void manualErasesOnlyAlongTheStroke() {
        // The crop hands on a JPEG, which decodes with no alpha
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo(Color.RED, Color.RED).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        EraseActivity a = start(BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()));
        a.manualButton.performClick();
        stroke(a);
        // A pixel of 0 is transparent black, so the stroke cleared the centre to zero alpha.
        assertEquals(0, a.eraseView.getFinalBitmap().getPixel(180, 180));
        // Equal counts mean every cleared pixel lies in rows 160 to 199, within 20 rows of the
        // stroke's row 180.
        assertEquals(clear(a, 160, 200), clear(a, 0, 360));
        // Drawn over a colour, the stroke shows that colour
        Bitmap shown = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        shown.eraseColor(Color.GREEN);
        a.eraseView.draw(new Canvas(shown));
        // Green showing at the centre means the erased area is drawn as transparent, not black.
        assertEquals(Color.GREEN, shown.getPixel(180, 180));
    }

    @Test
    public void autoClearsOnlyTheTouchedColour() {
        EraseActivity a = start(photo(Color.RED, Color.BLUE));
        a.autoButton.performClick();
        touch(a.eraseView, MotionEvent.ACTION_DOWN, 90, 180);
        touch(a.eraseView, MotionEvent.ACTION_UP, 90, 180);
        // The touch at x 90 falls in the red half, columns 0 to 179 after scaling; 180 x 360 =
        // 64800 cleared pixels is that whole half and none of the blue.
        assertEquals(180 * 360, clear(a, 0, 360));
        assertEquals(Color.BLUE, a.eraseView.getFinalBitmap().getPixel(359, 0));
    }

    @Test
    public void restorePaintsTheOriginalBack() {
        EraseActivity a = start(photo(Color.RED, Color.RED));
        a.manualButton.performClick();
        stroke(a);
        a.restoreButton.performClick();
        stroke(a);
        // Painting the same stroke back leaves no transparent pixel, and the centre shows red
        // again.
        assertEquals(0, clear(a, 0, 360));
        assertEquals(Color.RED, a.eraseView.getFinalBitmap().getPixel(180, 180));
    }

    @Test
    public void undoAndRedoAStroke() throws InterruptedException {
        EraseActivity a = start(photo(Color.RED, Color.RED));
        a.manualButton.performClick();
        stroke(a);
        int erased = clear(a, 0, 360);
        runTask(a.undoButton);
        assertEquals(0, clear(a, 0, 360));
        runTask(a.redoButton);
        assertEquals(erased, clear(a, 0, 360));
        // A new stroke ends the redo history
        runTask(a.undoButton);
        touch(a.eraseView, MotionEvent.ACTION_DOWN, 180, 180);
        touch(a.eraseView, MotionEvent.ACTION_UP, 180, 180);
        int dot = clear(a, 0, 360);
        runTask(a.redoButton);
        // Redo after the dot finds nothing to reapply, so the count stays at the dot's.
        assertEquals(dot, clear(a, 0, 360));
    }

    @Test
    public void saveReturnsTheErasedBitmapAndBackTheUnchangedPhoto() {
        EraseActivity a = start(photo(Color.RED, Color.RED));
        a.manualButton.performClick();
        stroke(a);
        a.saveButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Save hands on the very bitmap the view edited.
        assertSame(a.eraseView.getFinalBitmap(), AppConstant.photoBitmap);
        Bitmap photo = photo(Color.RED, Color.RED);
        EraseActivity b = start(photo);
        b.manualButton.performClick();
        stroke(b);
        b.backButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        // Back leaves the instance passed in, so the stroke on b never reaches
        // AppConstant.photoBitmap.
        assertSame(photo, AppConstant.photoBitmap);
    }
}
