package com.ixritro.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.blend.sticker.StickerIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers over a picture: each sticker is a drawable with its own matrix. While not
 * locked, the current sticker has a frame and the icons at its corners; a one-finger drag on a
 * sticker makes it current and moves it, and a touch on an icon runs the icon's event.
 */
public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private List<StickerIcon> icons = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Radius of an icon's circle, which is also its touch area
    private final float iconRadius;
    private boolean locked;
    private boolean constrained;
    private Sticker current;
    // The icon that the ongoing touch started on, if any
    private StickerIcon touchedIcon;
    private float lastX;
    private float lastY;

    /**
     * One sticker: its drawable (bounds at its own size), its place on the view and whether it is
     * mirrored.
     */
    public static final class Sticker {
        public final Drawable drawable;
        public final Matrix matrix = new Matrix();
        public boolean flipped;

        Sticker(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 15 * getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        iconPaint.setColor(0xCC263238);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    // A locked view takes no touches and draws no frame or icons
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    // A constrained view keeps the centres of dragged stickers inside itself
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /**
     * Adds the drawable as the current sticker, centred and scaled to half the view's size.
     */
    public void addSticker(Drawable drawable) {
        Sticker sticker = new Sticker(drawable);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
        float scale = Math.min(getWidth() / (float) width, getHeight() / (float) height) / 2;
        sticker.matrix.postTranslate((getWidth() - width) / 2f, (getHeight() - height) / 2f);
        sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    /**
     * The current sticker's corners on the view, as x, y pairs in the icons' gravity order:
     * left-top, right-top, left-bottom, right-bottom.
     */
    public float[] currentCorners() {
        Rect bounds = current.drawable.getBounds();
        float[] corners = {0, 0, bounds.right, 0, 0, bounds.bottom, bounds.right, bounds.bottom};
        current.matrix.mapPoints(corners);
        return corners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            if (sticker.flipped) {
                canvas.scale(-1, 1, sticker.drawable.getBounds().exactCenterX(), 0);
            }
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
        if (locked || current == null) {
            return;
        }
        float[] c = currentCorners();
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, framePaint);
        // The icon's picture sits inside its circle
        int half = (int) (iconRadius * 0.6f);
        for (StickerIcon icon : icons) {
            int x = (int) c[icon.gravity * 2];
            int y = (int) c[icon.gravity * 2 + 1];
            canvas.drawCircle(x, y, iconRadius, iconPaint);
            icon.drawable.setBounds(x - half, y - half, x + half, y + half);
            icon.drawable.draw(canvas);
        }
    }

    /**
     * A touch that starts on an icon of the current sticker goes to the icon's event; one that
     * starts on a sticker drags it. A touch on neither clears the current sticker and is left to
     * the views below, as is every touch while locked.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = iconAt(x, y);
                if (touchedIcon != null) {
                    touchedIcon.iconEvent.onActionDown(this, event);
                } else {
                    current = stickerAt(x, y);
                    if (current == null) {
                        invalidate();
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    touchedIcon.iconEvent.onActionMove(this, event);
                } else if (current != null) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    if (constrained) {
                        float[] c = currentCorners();
                        float centreX = (c[0] + c[6]) / 2;
                        float centreY = (c[1] + c[7]) / 2;
                        current.matrix.postTranslate(
                                Math.max(0, Math.min(getWidth(), centreX)) - centreX,
                                Math.max(0, Math.min(getHeight(), centreY)) - centreY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    touchedIcon.iconEvent.onActionUp(this, event);
                }
                touchedIcon = null;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private StickerIcon iconAt(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] c = currentCorners();
        for (StickerIcon icon : icons) {
            if (Math.hypot(x - c[icon.gravity * 2], y - c[icon.gravity * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    // The topmost sticker under the point, or null
    private Sticker stickerAt(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            float[] point = {x, y};
            stickers.get(i).matrix.invert(inverse);
            inverse.mapPoints(point);
            if (stickers.get(i).drawable.getBounds().contains((int) point[0], (int) point[1])) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
