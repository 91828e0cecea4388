/*
 * Robolectric tests of ThirdActivity in a 640 by 360 dp landscape window, using native graphics so
 * bitmaps are compared pixel by pixel. Most tests start through open(), which builds the activity
 * into the shared activity field, opens a panel and returns its list. touch() and tap() send
 * hand-made MotionEvents straight to a view, so coordinates are in that view's own space. The last
 * test builds PhotoActivity on its own from a file it writes.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.ui.AppConstant;

import com.ixritro.stickerview.StickerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The frame screen: borders, stickers and their icons, the panels, saving, and the saved image's
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdActivityTest {
    /**
     * Set by open(); photoActivityShowsImageAtPath never assigns it.
     */
    private ThirdActivity activity;

    // Opens the frame screen, clicks a panel's button and returns the panel's bound list
    private RecyclerView open(int button, int list) {
        // Set before the activity is built, so anything reading it during setup sees 640.
        AppConstant.screenWidth = 640;
        activity = Robolectric.buildActivity(ThirdActivity.class).setup().get();
        activity.findViewById(button).performClick();
        // Lets work posted by the click run before the list is returned and its children are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(list);
    }

    private static Bitmap bitmap(ImageView view) {
        // Throws ClassCastException if the drawable is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down and event times are both 0 and the meta state is 0; only the action and point
        // matter here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Each panel's static flag must agree with its layout's visibility; INVISIBLE and GONE both
     * count as hidden.
     */
    private void assertPanels(boolean borders, boolean stickers) {
        assertEquals(borders, AppConstant.bordersShown);
        assertEquals(borders, activity.findViewById(R.id.bordersLayout).getVisibility() == View.VISIBLE);
        assertEquals(stickers, AppConstant.stickersShown);
        assertEquals(stickers, activity.findViewById(R.id.stickersLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void borderTileShowsItsBorderAndFirstTileClearsIt() {
        RecyclerView list = open(R.id.bordersbtn, R.id.bordersRecyclerview);
        ImageView border = activity.findViewById(R.id.borderimg);
        // getChildAt uses the laid-out child index, which matches the adapter position only while
        // the list is unscrolled; sameAs compares size, config and every pixel.
        list.getChildAt(1).performClick();
        assertTrue(bitmap(border).sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.b1)));
        list.getChildAt(0).performClick();
        assertTrue(bitmap(border).sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.transparent25x25)));
    }

    @Test
    public void stickerTilesAddStickersThatIconsFlipScaleAndDelete() {
        RecyclerView list = open(R.id.stickersbtn, R.id.stickersRecyclerview);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        StickerView view = activity.findViewById(R.id.stickerview);
        assertEquals(2, view.getStickerCount());
        // Corner pairs: (c[0],c[1]) holds the delete icon, (c[2],c[3]) the flip icon and
        // (c[6],c[7]) the scale icon, diagonally opposite the first.
        float[] c = view.currentCorners();
        tap(view, c[2], c[3]);
        assertTrue(view.getCurrentSticker().flipped);
        // The scale icon (right-bottom) stays under the finger: twice as far out and a quarter turn
        float x = (c[0] + c[6]) / 2;
        float y = (c[1] + c[7]) / 2;
        touch(view, MotionEvent.ACTION_DOWN, c[6], c[7]);
        // The centre-to-corner vector (dx, dy) becomes 2·(−dy, dx): with centre (100,100) and
        // corner (120,110), dx=20 and dy=10, so the finger goes to (80,140).
        touch(view, MotionEvent.ACTION_MOVE, x - 2 * (c[7] - y), y + 2 * (c[6] - x));
        touch(view, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(x - 2 * (c[7] - y), view.currentCorners()[6], 0.01f);
        assertEquals(y + 2 * (c[6] - x), view.currentCorners()[7], 0.01f);
        // A drag moves it, but its centre stays inside the view
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A 1000 px drag would carry the sticker far off to the right; the assertion expects its
        // centre to stop exactly at the view's right edge.
        touch(view, MotionEvent.ACTION_MOVE, x + 1000, y);
        c = view.currentCorners();
        assertEquals(view.getWidth(), (c[0] + c[6]) / 2, 0.01f);
        touch(view, MotionEvent.ACTION_UP, 0, 0);
        // c now holds the corners after the drag, so this taps the delete icon where it moved to,
        // bringing the count from 2 to 1.
        tap(view, c[0], c[1]);
        assertEquals(1, view.getStickerCount());
    }

    @Test
    public void buttonsTogglePanelsAndPictureTapClosesThem() {
        open(R.id.bordersbtn, R.id.bordersRecyclerview);
        assertPanels(true, false);
        // Opening one panel closes the other; clicking its button again closes it.
        activity.findViewById(R.id.stickersbtn).performClick();
        assertPanels(false, true);
        activity.findViewById(R.id.stickersbtn).performClick();
        assertPanels(false, false);
        activity.findViewById(R.id.bordersbtn).performClick();
        // (10,10) lies in layoutforsaving's own space; the idle runs any handling the tap posted.
        tap(activity.findViewById(R.id.layoutforsaving), 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertPanels(false, false);
    }

    @Test
    public void saveWritesJpegWithoutIconsAndOpensPhotoActivity() {
        // One sticker is added so its icons would show up in the drawing if saving left them on.
        open(R.id.stickersbtn, R.id.stickersRecyclerview).getChildAt(0).performClick();
        activity.findViewById(R.id.savebtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
        File file = new File(intent.getStringExtra("path"));
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.getParentFile());
        // Requires exactly fourteen digits before .jpg, and isFile() confirms the file was
        // written.
        assertTrue(file.getName().matches("\\d{14}\\.jpg") && file.isFile());
        // The delete icon's circle, left of the sticker, is no longer drawn
        StickerView view = activity.findViewById(R.id.stickerview);
        float[] c = view.currentCorners();
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // 12 px left of the delete corner, where the icon's circle was drawn; alpha 0 means
        // nothing is painted there now.
        assertEquals(0, Color.alpha(drawn.getPixel((int) c[0] - 12, (int) c[1])));
    }

    @Test
    public void photoActivityShowsImageAtPath() throws Exception {
        File file = File.createTempFile("photo", ".png");
        // A 6 by 4 red image saved as lossless PNG decodes to identical pixels, so sameAs can
        // match it exactly.
        Bitmap image = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        image.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        Intent intent = new Intent().putExtra("path", file.getPath());
        // PhotoActivity gets the path extra directly, without going through ThirdActivity.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        assertTrue(bitmap(photo.findViewById(R.id.photoimg)).sameAs(image));
    }
}
