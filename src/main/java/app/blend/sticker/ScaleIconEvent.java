package app.blend.sticker;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * The scale icon: dragging it scales and rotates the current sticker about its centre, following
 * the touch's distance and angle from that centre.
 */
public final class ScaleIconEvent implements StickerIconEvent {
    // The sticker's matrix, centre, and the touch's distance and angle when the drag began
    private final Matrix start = new Matrix();
    private float centreX;
    private float centreY;
    private float startDistance;
    private float startAngle;

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
        float[] corners = view.currentCorners();
        centreX = (corners[0] + corners[6]) / 2;
        centreY = (corners[1] + corners[7]) / 2;
        start.set(view.getCurrentSticker().matrix);
        startDistance = distance(event);
        startAngle = angle(event);
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        float scale = distance(event) / startDistance;
        Matrix matrix = view.getCurrentSticker().matrix;
        matrix.set(start);
        matrix.postScale(scale, scale, centreX, centreY);
        matrix.postRotate(angle(event) - startAngle, centreX, centreY);
        view.invalidate();
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX() - centreX, event.getY() - centreY);
    }

    private float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY() - centreY, event.getX() - centreX));
    }
}
