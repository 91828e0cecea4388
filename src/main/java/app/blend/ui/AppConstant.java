package app.blend.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The app's shared state: the feed's items, the prefs, the picks of the pickers, the screen size,
 * the photo being edited and the shown states of the editors' panels.
 */
public final class AppConstant {
    public static final AppConstant INSTANCE = new AppConstant();

    public static ArrayList<AppItem> items = new ArrayList<>();
    public static SharedPreferences prefs;
    public static ScreenKind bgType = ScreenKind.BGFirst;
    public static ScreenKind bikeType = ScreenKind.BIKEFirst;
    public static int bgResId;
    public static int bikeResId;
    public static int screenWidth;
    public static int screenHeight;
    // Shown states of SecondActivity's opacity and overlay panels
    public static boolean opacityShown;
    public static boolean overlayShown;
    public static Bitmap photoBitmap;
    // Shown states of ThirdActivity's borders and stickers panels
    public static boolean bordersShown;
    public static boolean stickersShown;

    public static ArrayList<AppItem> getItems() { return items; }
    public static void setItems(ArrayList<AppItem> value) { items = value; }
    public static SharedPreferences getPrefs() { return prefs; }
    public static void setPrefs(SharedPreferences value) { prefs = value; }
    public static ScreenKind getBgType() { return bgType; }
    public static void setBgType(ScreenKind value) { bgType = value; }
    public static ScreenKind getBikeType() { return bikeType; }
    public static void setBikeType(ScreenKind value) { bikeType = value; }
    public static void setBgResId(int value) { bgResId = value; }
    public static void setBikeResId(int value) { bikeResId = value; }
    public static int getScreenWidth() { return screenWidth; }
    public static void setScreenWidth(int value) { screenWidth = value; }
    public static int getScreenHeight() { return screenHeight; }
    public static void setScreenHeight(int value) { screenHeight = value; }
    public static boolean isOpacityShown() { return opacityShown; }
    public static void setOpacityShown(boolean value) { opacityShown = value; }
    public static boolean isOverlayShown() { return overlayShown; }
    public static void setOverlayShown(boolean value) { overlayShown = value; }
    public static boolean isBordersShown() { return bordersShown; }
    public static void setBordersShown(boolean value) { bordersShown = value; }
    public static boolean isStickersShown() { return stickersShown; }
    public static void setStickersShown(boolean value) { stickersShown = value; }

    // Copies every byte of in to out; the caller closes both.
    public void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        out.flush();
    }

    // A scale pulse about the view's centre that repeats until the view is gone
    public Animation createPulseAnimation() {
        ScaleAnimation pulse = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        return pulse;
    }
}
