/*
 * Launches SplashActivity under Robolectric, follows the Intent it starts, and builds that screen
 * visible so its text, shown buttons and a PNG screenshot can be printed. The AsyncTask executor
 * must be overridden before the splash is built, and the main looper is idled after each launch so
 * queued work has run before the next step reads its results.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowView;

/**
 * Starts the app from its launcher as a person would and shows the screen it reaches: its texts,
 * its buttons and a screenshot (target/main-screen.png). Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The feed task runs at once; the main screen opens when it has finished
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs what the splash posted to the main looper, so the activity start it queues has
        // happened before the next line reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null if the splash started nothing, and the next line then fails with a
        // NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the Intent's component name, so the test follows whichever screen
        // the splash chose; asSubclass throws ClassCastException for a non-Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window so the views are laid out with a real size; a zero width
        // or height would make createBitmap below throw IllegalArgumentException.
        Activity activity = Robolectric.buildActivity(screen, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getSimpleName());
        System.out.println("Texts:\n" + ShadowView.innerText(root));
        printButtons(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // A relative path, resolved against the working directory; the target folder must already
        // exist or FileOutputStream throws FileNotFoundException.
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk of the tree; isShown() is false when the view or any ancestor is not
     * visible, so hidden buttons are skipped, and any Button subclass such as CheckBox is printed
     * too.
     */
    private static void printButtons(View view) {
        if (view instanceof Button && view.isShown()) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
