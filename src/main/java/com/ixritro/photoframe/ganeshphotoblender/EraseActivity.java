/*
 * Lets the user erase parts of a photo in manual, auto or restore mode, with a zoom mode for
 * panning. onCreate binds the toolbar and seek bars, then posts LayoutReadyTask to the main layout
 * so the task runs after a layout pass. setupImage scales the bitmap to fit that layout, stacks a
 * green-tinted copy under the erasing view and resets the seek bars. onClick switches modes by
 * setting eraseView's MODE, its editability, the highlighted icon and the visible option panel.
 * Save stores eraseView's final bitmap in AppConstant.photoBitmap and then finishes.
 */
package com.ixritro.photoframe.ganeshphotoblender;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.blend.ui.AppConstant;
import app.blend.ui.core.EraseView;
import app.blend.ui.core.LayoutReadyTask;
import app.blend.ui.core.OffsetSeekListener;
import app.blend.ui.core.RadiusSeekListener;
import app.blend.ui.core.RedoTask;
import app.blend.ui.core.ThresholdSeekListener;
import app.blend.ui.core.UndoTask;
import app.blend.ui.core.ZoomTouchListener;

public class EraseActivity extends AppCompatActivity implements View.OnClickListener{
	public ImageView saveButton;
	public LinearLayout thresholdLayout;
	public SeekBar thresholdSeekBar;
	/**
	 * The bottom panel that slides up when manual, auto or restore opens its seek bar row.
	 */
	public FrameLayout bootLayer;
	public RelativeLayout mainLayout;
	/**
	 * eraseView is the edited image. restoreView holds the tinted copy drawn beneath it and is
	 * visible only in restore mode.
	 */
	public EraseView eraseView,restoreView;
	public TextView manualLabel,autoLabel;
	public TextView zoomLabel,restoreLabel;
	public ImageView zoomIcon,autoIcon;
	public ImageView manualIcon,restoreIcon;
	public ImageView backButton;
	public ImageView undoButton;
	public ImageView redoButton;
	/**
	 * Used by auto mode; offsetSeekBar is used by manual and restore.
	 */
	public SeekBar offsetSeekBar1;
	public SeekBar radiusSeekBar;
	public SeekBar offsetSeekBar;
	public LinearLayout zoomButton;
	public LinearLayout offsetLayout;
	public LinearLayout manualButton;
	public LinearLayout autoButton;
	public LinearLayout restoreButton;

	/**
	 * Needs mainLayout to be measured. With a zero width or height the computed size is zero, and
	 * createScaledBitmap throws. Each call replaces both views.
	 */
	public void setupImage(Bitmap bitmap){
		this.eraseView = new EraseView(this);
		this.restoreView = new EraseView(this);
		int wr = this.mainLayout.getWidth();
		int hr = this.mainLayout.getHeight();
		float wd = wr + 0.0f;
		float he = hr + 0.0f;
		float wb = ((float) bitmap.getWidth());
		float hb = ((float) bitmap.getHeight());
		Log.i("testings", "" + wd + "  " + he + "  and  " + wb + "  " + hb);
		float rat1 = wb / hb;
		float rat2 = hb / wb;
		// Fit the bitmap into the container while keeping its aspect ratio
		if (wb > wd) {
			float scaledHe = wd * rat2;
			Log.i("testings", "if (wd > wr) " + wd + "  " + scaledHe);
			// Still too tall after fitting the width, so it fits the height instead. For example,
			// 2000x4000 in 1080x1500 gives 750x1500.
			if (scaledHe > he) {
				wd = rat1 * he;
				Log.i("testings", "  if (he > hr) " + wd + "  " + he);
			} else {
				Log.i("testings", " in else " + wd + "  " + scaledHe);
				he = scaledHe;
			}
		} else if (hb > he) {
			float scaledWd = rat1 * he;
			Log.i("testings", "  if (he > hr) " + scaledWd + "  " + he);
			if (scaledWd > wd) {
				he = rat2 * wd;
			} else {
				Log.i("testings", " in else " + scaledWd + "  " + he);
				wd = scaledWd;
			}
		} else if (rat1 > wd / he) {
			// The bitmap fits both ways and is scaled up. Wider in proportion than the container,
			// it fills the width: an 800x600 bitmap in 1080x1500 becomes 1080x810.
			Log.i("testings", " if (rat1 > wd / he) ");
			he = rat2 * wd;
		} else if (rat2 > he / wd) {
			Log.i("testings", " if (rat2 > he / wd) ");
			// Taller in proportion than the container, so it fills the height instead.
			wd = rat1 * he;
		} else {
			// Same proportions as the container, so it fills it. For example, 720x1000 in
			// 1080x1500 becomes 1080x1500.
			he = rat2 * wd;
			Log.i("testings", " in else ");
		}
		// The casts truncate, so 1079.9 becomes 1079.
		wr = (int) wd;
		hr = (int) he;
		// With filtering off, scaling uses nearest-neighbour sampling.
		Bitmap bmthe = Bitmap.createScaledBitmap(bitmap, wr, hr, false);
		this.eraseView.setImageBitmap(bmthe);
		this.restoreView.setImageBitmap(createOverlay(bmthe));
		this.eraseView.setEditable(false);
		// MODE 0 is the same non-editing value that zoom mode sets.
		this.eraseView.setMODE(0);
		this.eraseView.invalidate();
		// setProgress notifies the listeners attached in onCreate, so the new view receives these
		// starting values.
		this.offsetSeekBar.setProgress(500);
		this.radiusSeekBar.setProgress(18);
		this.thresholdSeekBar.setProgress(20);
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main_rel_parent);
		// Pins main_rel_parent to its current pixel size.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(relativeLayout.getWidth(), relativeLayout.getHeight());
		// Clears views from any earlier call and undoes scaling left by zoom.
		this.mainLayout.removeAllViews();
		this.mainLayout.setScaleX(1.0f);
		this.mainLayout.setScaleY(1.0f);
		// restoreView is added first so that it is drawn beneath eraseView.
		this.mainLayout.addView(this.restoreView);
		this.mainLayout.addView(this.eraseView);
		relativeLayout.setLayoutParams(params);
		this.restoreView.setMODE(5);
		this.restoreView.setEditable(false);
		this.eraseView.invalidate();
		this.restoreView.setVisibility(View.GONE);

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_erase);
		this.backButton = (ImageView) findViewById(R.id.iv_Back);
		this.backButton.setOnClickListener(this);
		this.saveButton = (ImageView) findViewById(R.id.iv_save);
		this.saveButton.setOnClickListener(this);
		this.zoomButton = (LinearLayout) findViewById(R.id.iv_Zoom);
		this.zoomButton.setOnClickListener(this);
		this.zoomButton.setVisibility(View.GONE);
		this.restoreButton = (LinearLayout) findViewById(R.id.iv_Restore);
		this.restoreButton.setOnClickListener(this);
		this.autoButton = (LinearLayout) findViewById(R.id.iv_Auto);
		this.autoButton.setOnClickListener(this);
		this.manualButton = (LinearLayout) findViewById(R.id.iv_Manual);
		this.manualButton.setOnClickListener(this);
		this.redoButton = (ImageView) findViewById(R.id.iv_Redo);
		this.redoButton.setOnClickListener(this);
		this.undoButton = (ImageView) findViewById(R.id.iv_Undo);
		this.undoButton.setOnClickListener(this);
		this.offsetLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);
		this.radiusSeekBar= (SeekBar) findViewById(R.id.radius_seekbar);
		this.offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
		this.thresholdLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);
		this.thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);
		this.offsetSeekBar1 = (SeekBar) findViewById(R.id.offset_seekbar1);
		// Both offset bars share one listener
		OffsetSeekListener offsetSeekListener = new OffsetSeekListener(this);
		this.offsetSeekBar1.setOnSeekBarChangeListener(offsetSeekListener);
		this.offsetSeekBar.setOnSeekBarChangeListener(offsetSeekListener);
		this.mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
		// The posted task runs after the pending layout pass, when mainLayout has a size.
		this.mainLayout.post(new LayoutReadyTask(this));
		this.radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener(this));
		this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener(this));
		this.restoreIcon = (ImageView) findViewById(R.id.image_restore);
		this.restoreLabel = (TextView) findViewById(R.id.ttrestore);
		this.zoomIcon = (ImageView) findViewById(R.id.image_zoom);
		this.zoomLabel = (TextView) findViewById(R.id.ttzoom);
		this.autoIcon = (ImageView) findViewById(R.id.image_auto);
		this.autoLabel = (TextView) findViewById(R.id.ttauto);
		this.manualIcon = (ImageView) findViewById(R.id.image_manual);
		this.manualLabel = (TextView) findViewById(R.id.tt_manual);
		this.bootLayer = (FrameLayout) findViewById(R.id.bootmlayer);
		resetIconColors();
	}

	/**
	 * Copies the bitmap at the same size and config, then fills the whole canvas with green at
	 * alpha 90 of 255 over it.
	 */
	public Bitmap createOverlay(Bitmap bm){
		Bitmap overlay = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
		Canvas canvas = new Canvas(overlay);
		Paint paint = new Paint();
		paint.setColor(Color.GREEN);
		paint.setAlpha(90);
		canvas.drawBitmap(bm, 0.0f, 0.0f, null);
		canvas.drawPaint(paint);
		return overlay;
	}

	/**
	 * Every mode case calls this first and then tints its own icon and label custom_main, so only
	 * one mode appears selected.
	 */
	public final void resetIconColors(){
		this.manualIcon.setColorFilter(getResources().getColor(R.color.white));
		this.manualLabel.setTextColor(getResources().getColor(R.color.white));
		this.autoIcon.setColorFilter(getResources().getColor(R.color.white));
		this.autoLabel.setTextColor(getResources().getColor(R.color.white));
		this.restoreIcon.setColorFilter(getResources().getColor(R.color.white));
		this.restoreLabel.setTextColor(getResources().getColor(R.color.white));
		this.zoomIcon.setColorFilter(getResources().getColor(R.color.white));
		this.zoomLabel.setTextColor(getResources().getColor(R.color.white));
	}

	public final void hideOptionLayouts(){
		this.offsetLayout.setVisibility(View.GONE);
		this.thresholdLayout.setVisibility(View.GONE);

	}

	/**
	 * animationUp slides bootLayer up from 200 px below over 500 ms, and fillAfter keeps it at its
	 * end position.
	 */
	public void onClick(View v) {
		TranslateAnimation animationDown = new TranslateAnimation(0.0f, 0.0f, 0.0f, 200.0f);
		TranslateAnimation animationUp = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
		switch (v.getId()) {
			case R.id.iv_Zoom:
				resetIconColors();
				hideOptionLayouts();
				this.zoomIcon.setColorFilter( getResources().getColor(R.color.custom_main));
				this.zoomLabel.setTextColor(getResources().getColor(R.color.custom_main));
				this.restoreView.setVisibility(View.GONE);
				this.eraseView.setEditable(false);
				// Zoom mode routes touches on mainLayout to ZoomTouchListener; the editing modes
				// clear this listener so that eraseView receives touches.
				this.mainLayout.setOnTouchListener(new ZoomTouchListener());
				this.eraseView.setMODE(0);
				this.eraseView.invalidate();
				return;
			case R.id.iv_Back:
				resetIconColors();
				hideOptionLayouts();
				this.restoreView.setVisibility(View.GONE);
				// Back and save return the same code and differ only in AppConstant.photoBitmap.
				setResult(RESULT_OK);
				finish();
				return;
			case R.id.iv_Undo:
				// The indeterminate dialog cannot be cancelled, and UndoTask runs off the main
				// thread with a reference to it.
				ProgressDialog pd = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
				pd.setCancelable(false);
				new Thread(new UndoTask(this, pd)).start();
				return;
			case R.id.iv_Redo:
				// Same pattern as undo, using RedoTask.
				ProgressDialog redoDialog = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
				redoDialog.setCancelable(false);
				new Thread(new RedoTask(this, redoDialog)).start();
				return;
			case R.id.iv_Restore:
				resetIconColors();
				hideOptionLayouts();
				this.restoreIcon.setColorFilter( getResources().getColor(R.color.custom_main));
				this.restoreLabel.setTextColor(getResources().getColor(R.color.custom_main));
				this.restoreView.setVisibility(View.VISIBLE);
				// The seek bar shows the view's offset plus 300, so an offset of 0 shows as 300.
				this.offsetSeekBar.setProgress(this.eraseView.getOffset() + 300);
				this.offsetLayout.setVisibility(View.VISIBLE);
				animationUp.setDuration(500);
				animationUp.setFillAfter(true);
				this.bootLayer.startAnimation(animationUp);
				this.eraseView.setEditable(true);
				this.mainLayout.setOnTouchListener(null);
				// MODE 4 edits while restoreView is visible underneath.
				this.eraseView.setMODE(4);
				this.eraseView.invalidate();
				return;
			case R.id.iv_Auto:
				resetIconColors();
				hideOptionLayouts();
				this.autoIcon.setColorFilter( getResources().getColor(R.color.custom_main));
				this.autoLabel.setTextColor(getResources().getColor(R.color.custom_main));
				this.restoreView.setVisibility(View.GONE);
				// Auto mode writes the offset into offsetSeekBar1 but opens only the threshold
				// panel.
				this.offsetSeekBar1.setProgress(this.eraseView.getOffset() + 300);
				this.thresholdLayout.setVisibility(View.VISIBLE);
				animationUp.setDuration(500);
				animationUp.setFillAfter(true);
				this.bootLayer.startAnimation(animationUp);
				this.eraseView.setEditable(true);
				this.mainLayout.setOnTouchListener(null);
				// MODE 2 is auto; manual uses MODE 1.
				this.eraseView.setMODE(2);
				this.eraseView.invalidate();
				return;
			case R.id.iv_Manual:
				resetIconColors();
				hideOptionLayouts();
				this.manualIcon.setColorFilter( getResources().getColor(R.color.custom_main));
				this.manualLabel.setTextColor(getResources().getColor(R.color.custom_main));
				this.restoreView.setVisibility(View.GONE);
				this.offsetSeekBar.setProgress(this.eraseView.getOffset() + 300);
				this.eraseView.setEditable(true);
				this.mainLayout.setOnTouchListener(null);
				this.eraseView.setMODE(1);
				this.eraseView.invalidate();
				this.offsetLayout.setVisibility(View.VISIBLE);
				animationUp.setDuration(500);
				animationUp.setFillAfter(true);
				this.bootLayer.startAnimation(animationUp);
				return;
			case R.id.iv_save:
				resetIconColors();
				hideOptionLayouts();
				// The final bitmap is stored before finish so the caller can read it when handling
				// the result.
				AppConstant.photoBitmap = this.eraseView.getFinalBitmap();
				this.restoreView.setVisibility(View.GONE);
				setResult(RESULT_OK);
				finish();
				return;
			default:
				return;
		}
	}

}
