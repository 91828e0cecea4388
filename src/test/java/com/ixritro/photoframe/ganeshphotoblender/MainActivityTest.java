/*
 * Tests the start and main screens. SplashActivity records screen size and preferences, then opens
 * MainActivity after its feed task. MainActivity's buttons start their screens or the share and
 * rate intents. AppsXmlParser turns an XML feed into the more-apps list, the new-app preferences
 * and a cached icon. Feeds are read from local file URIs, and results are read back through
 * AppConstant's static getters.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.ui.AppConstant;
import app.blend.ui.AppsXmlParser;
import app.blend.ui.ScreenKind;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {
    /**
     * The store link used by both the rate intent and the share text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ixritro.photoframe.ganeshphotoblender";

    /**
     * Returns the intent the click started, or null when it started none.
     */
    private Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startReachesMainWithScreenSizeAndPrefs() {
        // The feed task runs at once; the main screen opens when it has finished
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // With the inline executor, setup runs the task at once, and idling then runs what it
        // posts back to the main looper.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(splash.getResources().getDisplayMetrics().widthPixels, AppConstant.getScreenWidth());
        assertEquals(splash.getResources().getDisplayMetrics().heightPixels, AppConstant.getScreenHeight());
        assertEquals("com.ixritro.photoframe.ganeshphotoblender", AppConstant.getPrefs().getString("package", ""));
        // The temp path is the cache dir plus tempphoto.jpg, the file later screens read under the
        // tempfilepath key.
        assertEquals(new File(splash.getCacheDir(), "tempphoto.jpg").getPath(), AppConstant.getPrefs().getString("tempfilepath", ""));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(BgsActivity.class.getName(), click(main, R.id.startbtn).getComponent().getClassName());
        // Start also sets the background picker to BGFirst, which makes that picker go on to the
        // Ganesh picker.
        assertEquals(ScreenKind.BGFirst, AppConstant.getBgType());
        assertEquals(AlbumActivity.class.getName(), click(main, R.id.mycreationbtn).getComponent().getClassName());
        Intent rate = click(main, R.id.rateitbtn);
        assertEquals(STORE, rate.getDataString());
        // When the store app can handle the link, the rate intent targets that app's package.
        assertEquals("com.android.vending", rate.getPackage());
        Intent chooser = click(main, R.id.shareitbtn);
        // The share button starts a chooser that wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Let me recommend you this application\n" + STORE + "\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateWithoutStoreAppOpensTheLinkInAnyViewer() {
        // With checkActivities on, starting an intent that no activity resolves fails. The only
        // resolver registered is for the bare link, so the rate click has to fall back to a
        // package-less intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent anyViewer = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(STORE));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(anyViewer, new ResolveInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent rate = click(main, R.id.rateitbtn);
        assertEquals(STORE, rate.getDataString());
        // With no package, the link opens in whichever viewer matched.
        assertEquals(null, rate.getPackage());
    }

    @Test
    public void moreAppsListShowsTheFeedAndOpensATappedApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File feed = File.createTempFile("apps", ".xml");
        Files.write(feed.toPath(), ("<apps><app><appname>One</appname><appurl>https://example.org/One</appurl></app>"
                + "<app><appname>Two</appname><appurl>https://example.org/Two</appurl></app></apps>").getBytes());
        // The start's task reads the feed, then opens the main screen
        AppsXmlParser task = new AppsXmlParser(splash);
        // parseApps and onPostExecute run straight on the test thread without the task's executor,
        // and the intent they start is reused to build MainActivity.
        task.parseApps(feed.toURI().toString());
        task.onPostExecute(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.appsRecyclerView);
        // Child 1 holds the second feed entry, so the list keeps the feed's order.
        assertEquals("Two", ((TextView) list.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        list.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/Two", open.getDataString());
    }

    @Test
    public void feedsFillTheListThePrefsAndTheIcon() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File dir = Files.createTempDirectory("feed").toFile();
        File first = new File(dir, "a.png");
        File icon = new File(dir, "b.png");
        // The two icons get different bytes, so the cached icon shows which entry's icon was
        // fetched.
        Files.write(first.toPath(), new byte[]{9});
        Files.write(icon.toPath(), new byte[]{1, 2, 3, 4});
        File apps = new File(dir, "apps.xml");
        Files.write(apps.toPath(), ("<apps><app><appname>A</appname><appurl>https://a</appurl><iconurl>" + first.toURI() + "</iconurl></app>"
                + "<app><appname>B</appname><appurl>https://b</appurl><iconurl>" + icon.toURI() + "</iconurl></app></apps>").getBytes());
        AppsXmlParser parser = new AppsXmlParser(splash);
        parser.parseApps(apps.toURI().toString());
        assertEquals(2, AppConstant.getItems().size());
        assertEquals("A", AppConstant.getItems().get(0).name);
        assertEquals("https://b", AppConstant.getItems().get(1).url);
        // iconUrl holds the feed's URL text unchanged.
        assertEquals(first.toURI().toString(), AppConstant.getItems().get(0).iconUrl);

        // With two apps the last one wins
        parser.parseNewApps(apps.toURI().toString());
        assertEquals("B", AppConstant.getPrefs().getString("newappname", ""));
        assertEquals("https://b", AppConstant.getPrefs().getString("newappurl", ""));
        // icon.jpg holds b.png's four bytes, not a.png's single byte, so the last entry's icon was
        // copied byte for byte.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(new File(splash.getCacheDir(), "icon.jpg").toPath()));
    }
}
