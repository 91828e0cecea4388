/*
 * Shows the saved .jpg images from the app's external pictures directory in a two-column grid,
 * with a banner ad below it. onCreate inflates the layout and resolves views through
 * findCachedView. It then gives AlbumAdapter the sorted list from loadImagePaths and the click
 * handler built in the constructor. buildFileUri turns a path into a Uri, and the static fileUriOf
 * forwards to it for helpers that hold the activity. Failures while loading or during setup go to
 * ErrorReportTask and do not propagate.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.blend.ui.core.AlbumAdapter;
import app.blend.ui.core.AlbumClickHandler;
import app.blend.ui.ErrorReportTask;
import app.blend.ui.core.ImagePathComparator;
import app.blend.ui.ViewIds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class AlbumActivity extends AppCompatActivity {
    /**
     * Maps a view id to the View found for it. It is created lazily by findCachedView, and because
     * the map is raw, keys are boxed Integers.
     */
    public HashMap viewCache;
    public final AdapterListener clickListener;

    /**
     * Collects absolute paths ending in ".jpg" and sorts them with ImagePathComparator. If the
     * directory does not exist it is created and the list stays empty. On any exception the error
     * is reported, and whatever was collected so far is returned, possibly unsorted.
     */
    public final ArrayList<String> loadImagePaths(){
        ArrayList<String> imgPaths = new ArrayList<String>();
        try {
            File imgFile = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (imgFile!=null){
                String pathName = imgFile.getAbsolutePath();
                File myDir = new File(pathName);
                if (myDir.exists() == true) {
                    File[] filesInfo = myDir.listFiles();
                    if (filesInfo!=null){
                        if (filesInfo.length != 0) {
                            for (File ff : filesInfo) {
                                // The match is case-sensitive, so names ending in ".JPG" or
                                // ".jpeg" are left out.
                                if(ff.getAbsolutePath().endsWith(".jpg")){
                                    imgPaths.add(ff.getAbsolutePath());
                                }
                            }
                        }
                    }
                }else{
                    // The result of mkdirs is not checked; either way this call returns an empty
                    // list.
                    myDir.mkdirs();
                }
                Collections.sort(imgPaths, ImagePathComparator.INSTANCE);
            }else{
                // A missing pictures directory is reported like any other failure
                throw new NullPointerException();
            }
        }catch (Exception e){
            new ErrorReportTask().execute("SuitsListFragment-getSuitsFromStorage", e.getLocalizedMessage());
        }
        return imgPaths;
    }

    public static final Uri fileUriOf(AlbumActivity albumActivity, String imagePath) {
        return albumActivity.buildFileUri(imagePath);
    }

    /**
     * Returns null when no file exists at the path. On API 23 and above it builds a FileProvider
     * content Uri using the authority string from resources; on API 22 and below it returns a
     * plain file Uri.
     */
    public final Uri buildFileUri(String imagePath) {
        Uri uri= null;
        File imgFile = new File(imagePath);
        if ( imgFile.exists () ) {
            if (Build.VERSION.SDK_INT > 22) {
                uri = FileProvider.getUriForFile(this, getString(R.string.fileprovider_authorities), imgFile);
            } else {
                uri = Uri.fromFile(imgFile);
            }
        }
        return uri;
    }

    /**
     * The first lookup of an id calls findViewById and stores the result. A null result is stored
     * too, but because get then returns null, the lookup is simply retried on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public interface AdapterListener{}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.activity_album);
            RecyclerView albumRecyclerview = (RecyclerView) findCachedView(ViewIds.albumRecyclerview);
            albumRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
            albumRecyclerview = (RecyclerView) this.findCachedView(ViewIds.albumRecyclerview);
            // loadImagePaths lists the directory on the main thread before the adapter is created.
            albumRecyclerview.setAdapter(new AlbumAdapter(this, clickListener, loadImagePaths()));
            AdView adView = (AdView) this.findCachedView(ViewIds.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }catch (Exception e){
            new ErrorReportTask().execute("AlbumActivity-onCreate", e.getLocalizedMessage());
        }
    }

    /**
     * The final clickListener is assigned here, handing the handler this activity.
     */
    public AlbumActivity() {
        super();
        clickListener = new AlbumClickHandler(this);
    }
}
