package com.ixritro.cropimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.blend.ui.ErrorReportTask;

import com.ixritro.photoframe.ganeshphotoblender.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen. Shows the image named by the "image-path" extra with a crop rectangle that the
 * person moves and resizes; Save writes the cropped area back to that file and returns
 * RESULT_OK with "image-path", Cancel returns RESULT_CANCELED. The image is fitted to the view
 * and the rectangle's ratio is free.
 */
public final class CropImage extends AppCompatActivity {
    public String path;
    public Bitmap bitmap;
    public CropImageView cropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            path = intent.getStringExtra("image-path");
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                // The caller hands over an empty file when it had no image
                throw new IOException("Cannot decode " + path);
            }
            setContentView(R.layout.cropimage);
            cropView = findViewById(R.id.crop_view);
            cropView.bitmap = bitmap;
            findViewById(R.id.crop_save).setOnClickListener(v -> save());
            findViewById(R.id.crop_cancel).setOnClickListener(v -> {
                setResult(RESULT_CANCELED);
                finish();
            });
        } catch (Exception e) {
            new ErrorReportTask().execute("CropImage - onCreate", e.getLocalizedMessage());
            finish();
        }
    }

    /** Maps the rectangle to image pixels, writes that area to path as JPEG and finishes. */
    public void save() {
        try {
            RectF c = cropView.crop, i = cropView.image;
            float s = cropView.scale;
            int x = Math.round((c.left - i.left) / s), y = Math.round((c.top - i.top) / s);
            Bitmap out = Bitmap.createBitmap(bitmap, x, y,
                    Math.round((c.right - i.left) / s) - x, Math.round((c.bottom - i.top) / s) - y);
            try (FileOutputStream fos = new FileOutputStream(path)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
            setResult(RESULT_OK, new Intent().putExtra("image-path", path));
        } catch (Exception e) {
            new ErrorReportTask().execute("CropImage - save", e.getLocalizedMessage());
        }
        finish();
    }

    /** The image fitted and centred in the view, with the crop rectangle over it. */
    public static class CropImageView extends View {
        static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;
        Bitmap bitmap;
        /** View pixels per image pixel. */
        float scale;
        /** Where the image is drawn and the crop rectangle, both in view coordinates. */
        final RectF image = new RectF(), crop = new RectF();
        /** Touch distance that grabs an edge, also the smallest rectangle side. */
        final float margin = 24 * getResources().getDisplayMetrics().density;
        final Paint shade = new Paint(), outline = new Paint();
        /** Edges being dragged (0 moves the whole rectangle) and the last touch point. */
        int edges;
        float lastX, lastY;

        public CropImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
            shade.setColor(0x99000000);
            outline.setColor(Color.WHITE);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(margin / 12);
        }

        /** Fits the image and starts with a centred rectangle of 80% of it. */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float bw = bitmap.getWidth(), bh = bitmap.getHeight();
            scale = Math.min(w / bw, h / bh);
            image.set((w - bw * scale) / 2, (h - bh * scale) / 2, (w + bw * scale) / 2, (h + bh * scale) / 2);
            float cw = image.width() * 0.8f, ch = image.height() * 0.8f;
            crop.set(image.centerX() - cw / 2, image.centerY() - ch / 2, image.centerX() + cw / 2, image.centerY() + ch / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, image, null);
            Path outside = new Path();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(image, Path.Direction.CW);
            outside.addRect(crop, Path.Direction.CW);
            canvas.drawPath(outside, shade);
            canvas.drawRect(crop, outline);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                boolean inX = x > crop.left - margin && x < crop.right + margin;
                boolean inY = y > crop.top - margin && y < crop.bottom + margin;
                edges = 0;
                if (inY && Math.abs(x - crop.left) < margin) edges |= LEFT;
                else if (inY && Math.abs(x - crop.right) < margin) edges |= RIGHT;
                if (inX && Math.abs(y - crop.top) < margin) edges |= TOP;
                else if (inX && Math.abs(y - crop.bottom) < margin) edges |= BOTTOM;
                if (edges == 0 && !crop.contains(x, y)) {
                    return false;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (edges == 0) {
                    crop.offset(Math.max(image.left - crop.left, Math.min(image.right - crop.right, x - lastX)),
                            Math.max(image.top - crop.top, Math.min(image.bottom - crop.bottom, y - lastY)));
                } else {
                    resize(x - lastX, y - lastY);
                }
                invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        }

        /** Moves the dragged edges, keeping the rectangle inside the image. */
        void resize(float dx, float dy) {
            RectF r = new RectF(crop);
            if ((edges & LEFT) != 0) r.left = Math.min(r.left + dx, r.right - margin);
            if ((edges & RIGHT) != 0) r.right = Math.max(r.right + dx, r.left + margin);
            if ((edges & TOP) != 0) r.top = Math.min(r.top + dy, r.bottom - margin);
            if ((edges & BOTTOM) != 0) r.bottom = Math.max(r.bottom + dy, r.top + margin);
            r.intersect(image);
            crop.set(r);
        }
    }
}
