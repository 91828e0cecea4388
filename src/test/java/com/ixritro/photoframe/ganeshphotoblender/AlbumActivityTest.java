/*
 * Covers the album screen, which lists saved JPEGs from the app's external Pictures folder and
 * opens a tapped one in a viewer. Each test creates empty files there, builds AlbumActivity and
 * reads the adapter of its list to check the paths it loaded.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.ui.ViewIds;
import app.blend.ui.core.AlbumAdapter;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AlbumActivityTest {

    /**
     * Files are created before the activity is built, so setup reads the folder only once they
     * exist.
     */
    private AlbumAdapter open(String... names) throws Exception {
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (String name : names) {
            new File(pictures, name).createNewFile();
        }
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        return (AlbumAdapter) ((RecyclerView) album.findViewById(ViewIds.albumRecyclerview)).getAdapter();
    }

    @Test
    public void listsTheSavedJpegsNewestFirstAndOpensATappedOne() throws Exception {
        AlbumAdapter adapter = open("20260101120000.jpg", "20261217093000.jpg", "note.png", "20250505050505.jpg");
        // The expected order is descending by name, not the order the files were created in, and
        // the .png is left out.
        assertEquals(Arrays.asList("20261217093000.jpg", "20260101120000.jpg", "20250505050505.jpg"),
                Arrays.asList(adapter.paths.stream().map(p -> new File(p).getName()).toArray()));

        // Idles the looper so the list lays out and has a view holder at position 1.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = adapter.activity.findViewById(ViewIds.albumRecyclerview);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent view = shadowOf(adapter.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The file is shared through the app's FileProvider under its pictures path, and the
        // viewer is granted read permission.
        assertEquals("content://com.ixritro.photoframe.ganeshphotoblender.fileprovider/pictures/20260101120000.jpg",
                view.getDataString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void anEmptyFolderGivesAnEmptyAlbum() throws Exception {
        assertEquals(0, open().getItemCount());
    }
}
