package app.blend.ui.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The eraser's picture. Keeps the original bitmap and shows a working copy that touches edit by
 * mode: 0 zoom (no edit), 1 manual erase, 2 auto erase by colour, 4 restore, 5 the green layer
 * (no edit). Each stroke (touch down..up) can be undone and redone.
 */
public final class EraseView extends ImageView {
    private final ArrayList<Bitmap> undoList = new ArrayList<>();
    private final ArrayList<Bitmap> redoList = new ArrayList<>();
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint copyPaint = new Paint();
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix inverse = new Matrix();
    private Bitmap original;
    private Bitmap working;
    private Canvas canvas;
    private int mode;
    private int offset;
    private int radius;
    private int threshold;
    private boolean editable;
    private boolean touching;
    // Last touch in view coordinates (for the outline) and last brush point in bitmap pixels
    private float touchX, touchY, lastX, lastY;

    public EraseView(Context context) {
        super(context);
        brush.setStrokeCap(Paint.Cap.ROUND);
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(2.0f);
        outline.setColor(Color.RED);
    }

    /** Keeps bm as the original and shows a mutable ARGB_8888 copy of it, with alpha. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        original = bm;
        working = bm.copy(Bitmap.Config.ARGB_8888, true);
        // A decoded JPEG has no alpha, and its copy would show erased pixels black
        working.setHasAlpha(true);
        canvas = new Canvas(working);
        super.setImageBitmap(working);
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** The working bitmap, transparent where erased. */
    public Bitmap getFinalBitmap() {
        return working;
    }

    /** Takes back the last stroke. Touches only bitmaps, so it may run off the UI thread. */
    public void undo() {
        step(undoList, redoList);
    }

    /** Does the last undone stroke again. May run off the UI thread. */
    public void redo() {
        step(redoList, undoList);
    }

    /** Saves the working pixels to one history and brings back the last state of the other. */
    private void step(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (from.isEmpty()) {
            return;
        }
        to.add(working.copy(Bitmap.Config.ARGB_8888, false));
        canvas.drawBitmap(from.remove(from.size() - 1), 0.0f, 0.0f, copyPaint);
    }

    /**
     * Edits only when editable in modes 1, 2 and 4. The edit lands offset px above the finger; the
     * point is mapped to bitmap pixels through the inverse of the image matrix.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable || (mode != 1 && mode != 2 && mode != 4)) {
            return super.onTouchEvent(event);
        }
        touchX = event.getX();
        touchY = event.getY();
        float[] p = {touchX, touchY - offset};
        getImageMatrix().invert(inverse);
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke: its previous state goes to the undo history, the redo history ends
                undoList.add(working.copy(Bitmap.Config.ARGB_8888, false));
                redoList.clear();
                touching = true;
                if (mode == 2) {
                    eraseColour((int) p[0], (int) p[1]);
                    break;
                }
                // Restore paints the original's pixels back; manual clears them
                brush.setXfermode(new PorterDuffXfermode(mode == 4 ? PorterDuff.Mode.SRC : PorterDuff.Mode.CLEAR));
                brush.setShader(mode == 4 ? new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) : null);
                brush.setStrokeWidth(2.0f * inverse.mapRadius(radius));
                canvas.drawPoint(p[0], p[1], brush);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode != 2) {
                    canvas.drawLine(lastX, lastY, p[0], p[1], brush);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }

    /** Clears every pixel whose channels all lie within threshold of the pixel at (x, y). */
    private void eraseColour(int x, int y) {
        int w = working.getWidth();
        int h = working.getHeight();
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        int[] px = new int[w * h];
        working.getPixels(px, 0, w, 0, 0, w, h);
        int colour = px[y * w + x];
        for (int i = 0; i < px.length; i++) {
            boolean near = true;
            for (int s = 0; s < 32 && near; s += 8) {
                near = Math.abs((px[i] >>> s & 0xFF) - (colour >>> s & 0xFF)) <= threshold;
            }
            if (near) {
                px[i] = Color.TRANSPARENT;
            }
        }
        working.setPixels(px, 0, w, 0, 0, w, h);
    }

    /** While a finger is down in modes 1 and 4, outlines the circle where the edit lands. */
    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (touching && (mode == 1 || mode == 4)) {
            c.drawCircle(touchX, touchY - offset, radius, outline);
        }
    }
}
