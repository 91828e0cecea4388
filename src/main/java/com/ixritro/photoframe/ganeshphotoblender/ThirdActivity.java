/*
 * Builds a photo-editing screen that shows a cached background image in a frame, with border and
 * sticker panels fed by recycler lists, and renders the finished frame to a JPEG. onCreate
 * inflates the layout, hides both panels, sizes the buttons from the screen width, sets up the
 * sticker control icons, attaches click handlers and adapters, and loads a banner ad. Every view
 * lookup goes through findCachedView, which shares the viewCache map with all other methods.
 * saveImage locks the sticker view, draws the saving frame into a bitmap, writes it under the
 * app's external pictures directory and opens PhotoActivity with the file path. Each method
 * catches its own exceptions and sends the message to ErrorReportTask instead of letting them
 * propagate.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.blend.ui.ErrorReportTask;
import app.blend.ui.ViewIds;
import app.blend.ui.StickerAdapter;
import app.blend.ui.ActivityCallbacks;
import app.blend.ui.AppConstant;
import app.blend.ui.BorderAdapter;
import app.blend.sticker.StickerIcon;
import app.blend.sticker.DeleteIconEvent;
import app.blend.sticker.FlipIconEvent;
import app.blend.sticker.ScaleIconEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixritro.stickerview.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import unnamed.ClickListener;

public final class ThirdActivity extends AppCompatActivity {
    /**
     * Maps view ids to views; it stays null until findCachedView first runs and creates it.
     */
    public HashMap viewCache;
    /**
     * Both the border adapter and the sticker adapter get this one callback object, which is built
     * with this activity.
     */
    public final SelectionListener listener = new ActivityCallbacks(this);

    /**
     * Gives the sticker view three control icons (delete, scale, flip), each with its own event,
     * then unlocks the view so stickers can be edited and turns on constraining. If a drawable is
     * missing or the view lookup fails, the error is reported under the tag shown and no icons are
     * set.
     */
    public final void setupStickerIcons() {
        try {
            StickerIcon closeIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
            closeIcon.iconEvent = new DeleteIconEvent();
            StickerIcon scaleIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
            scaleIcon.iconEvent = new ScaleIconEvent();
            StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
            flipIcon.iconEvent = new FlipIconEvent();
            StickerView stickerview = (StickerView) findCachedView(ViewIds.stickerview);
            stickerview.setIcons(Arrays.asList(new StickerIcon[]{closeIcon, scaleIcon, flipIcon}));
            StickerView stickerview2 = ((StickerView) findCachedView(ViewIds.stickerview));
            stickerview2.setLocked(false);
            StickerView stickerview3 = ((StickerView) findCachedView(ViewIds.stickerview));
            stickerview3.setConstrained(true);
        } catch (Exception e) {
            new ErrorReportTask().execute("EffectsActivity - settingStickerIcons", e.getLocalizedMessage());
        }
    }

    // Looks up a view by id once and keeps it for later calls.
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The int id is boxed to an Integer key. A null from findViewById is also stored, and
        // because get then returns null, a missing id is looked up again on every call.
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Must run after layout, because the bitmap takes the frame's measured size. Locking the
     * sticker view first keeps the edit controls out of the capture.
     */
    public final void saveImage() {
        try {
            // Lock the stickers so their controls are not drawn into the saved image.
            StickerView stickerview = ((StickerView) findCachedView(ViewIds.stickerview));
            stickerview.setLocked(true);
            StickerView stickerview2 = (StickerView) findCachedView(ViewIds.stickerview);
            stickerview2.setConstrained(true);
            // A zero width or height, as before measurement, makes createBitmap throw, and the
            // catch below reports it. For a 1080 by 1350 frame this allocates 1080 × 1350 × 4
            // bytes, about 5.8 MB.
            Bitmap createBitmap = Bitmap.createBitmap(((FrameLayout) findCachedView(ViewIds.layoutforsaving)).getWidth(), ((FrameLayout) findCachedView(ViewIds.layoutforsaving)).getHeight(), Bitmap.Config.ARGB_8888);
            ((FrameLayout) findCachedView(ViewIds.layoutforsaving)).draw(new Canvas(createBitmap));
            // Creates the pictures directory if it is absent, so the output stream below can open
            // a file inside it.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name is fourteen digits, from year down to second, so two saves within the same
            // second write to, and overwrite, the same file.
            File file2 = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
            // The stream is closed when this block ends, before PhotoActivity starts, so that
            // activity gets a fully written file.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                // JPEG quality is 75 on the 0 to 100 scale. Transparent pixels in the ARGB bitmap
                // lose their alpha in JPEG.
                createBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
                fileOutputStream.flush();
            }

            Intent intent = new Intent(this, PhotoActivity.class);
            // PhotoActivity gets the absolute path under the "path" extra.
            intent.putExtra("path", file2.getAbsolutePath());
            startActivity(intent);
        } catch (Exception e) {
            new ErrorReportTask().execute("ThirdActivity - save", e.getLocalizedMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_third);
            // The flags kept in AppConstant are reset to false to match the panels, which start
            // hidden.
            AppConstant.setBordersShown(false);
            LinearLayout bordersLayout = (LinearLayout) findCachedView(ViewIds.bordersLayout);
            // The borders and stickers panels start hidden and take no space.
            bordersLayout.setVisibility(View.GONE);
            AppConstant.setStickersShown(false);
            LinearLayout stickersLayout = ((LinearLayout) findCachedView(ViewIds.stickersLayout));
            stickersLayout.setVisibility(View.GONE);
            ImageView bgframe = ((ImageView) findCachedView(ViewIds.bgframe));
            // The background is read from the path formed by appending "temp.jpg" directly to the
            // cache directory path.
            bgframe.setBackground(new BitmapDrawable(getResources(), getCacheDir().getAbsolutePath() + "temp.jpg"));
            setupStickerIcons();
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.buttonslayout);
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            // The button column is a fifth of the screen width. On a 1080-pixel screen that is
            // 216.
            layoutParams.width = AppConstant.getScreenWidth() / 5;
            // Each button is square with side screen width / 7.5, cut to an int. On a 1080-pixel
            // screen that is 144.
            int i = (int) (((double) AppConstant.getScreenWidth()) / 7.5d);
            ImageView savebtn = (ImageView) findCachedView(ViewIds.savebtn);
            savebtn.getLayoutParams().width = i;
            ImageView savebtn2 = ((ImageView) findCachedView(ViewIds.savebtn));
            savebtn2.getLayoutParams().height = i;
            ImageView bordersbtn = ((ImageView) findCachedView(ViewIds.bordersbtn));
            bordersbtn.getLayoutParams().width = i;
            ImageView bordersbtn2 = ((ImageView) findCachedView(ViewIds.bordersbtn));
            bordersbtn2.getLayoutParams().height = i;
            ImageView stickersbtn = ((ImageView) findCachedView(ViewIds.stickersbtn));
            stickersbtn.getLayoutParams().width = i;
            ImageView stickersbtn2 = ((ImageView) findCachedView(ViewIds.stickersbtn));
            stickersbtn2.getLayoutParams().height = i;

            ((FrameLayout) findCachedView(ViewIds.layoutforsaving)).setOnClickListener(new ClickListener(0, this));
            ((ImageView) findCachedView(ViewIds.savebtn)).setOnClickListener(new ClickListener(1, this));
            ((ImageView) findCachedView(ViewIds.bordersbtn)).setOnClickListener(new ClickListener(2, this));
            ((ImageView) findCachedView(ViewIds.stickersbtn)).setOnClickListener(new ClickListener(3, this));

            ((RecyclerView) findCachedView(ViewIds.bordersRecyclerview)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ((RecyclerView) findCachedView(ViewIds.bordersRecyclerview)).setAdapter(new BorderAdapter(this, this.listener));

            ((RecyclerView) findCachedView(ViewIds.stickersRecyclerview)).setLayoutManager(new GridLayoutManager(this, 3));
            ((RecyclerView) findCachedView(ViewIds.stickersRecyclerview)).setAdapter(new StickerAdapter(this, this.listener));

            ((AdView) findCachedView(ViewIds.adView)).loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            // Any failure above, such as a missing view, stops the rest of the setup and is only
            // reported, so the screen can stay partly set up.
            new ErrorReportTask().execute("ThirdActivity - onCreate", e.getLocalizedMessage());
        }
    }

    /**
     * Has no methods. ActivityCallbacks is assigned to this type and handed to both adapters.
     */
    public interface SelectionListener {
    }
}
