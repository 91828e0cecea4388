/*
 * One gesture at a time reshapes the shared matrix. A down saves the matrix and the finger's start
 * point. Each move rebuilds the matrix from that saved copy plus the drag, scale or turn made
 * since then, and applyMatrix shows the result. A second finger switches to pinching about the two
 * fingers' midpoint, and lifting a finger saves the result as a fresh start. Every down first
 * tells the callback, cast to TouchCallbackImpl, which closes the editor's panels.
 */
package app.blend.ui;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.ixritro.photoframe.ganeshphotoblender.SecondActivity;

/**
 * Moves a layer of the editor through its matrix: one finger drags it, two fingers scale and rotate
 * it about their midpoint. Subclasses show the matrix on their layer's views.
 */
public abstract class LayerTouchHandler implements View.OnTouchListener {
    public final SecondActivity activity;
    public final SecondActivity.TouchCallback callback;
    public final Matrix matrix = new Matrix();
    /**
     * This is the matrix at the gesture's last starting point. Every move begins again from it, so
     * an offset is never added twice.
     */
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float startDistance;
    private float startAngle;
    private boolean pinching;

    protected LayerTouchHandler(SecondActivity activity, SecondActivity.TouchCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    // Shows the matrix on the layer's views
    protected abstract void applyMatrix();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ((TouchCallbackImpl) callback).onLayerTouched();
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    startDistance = distance(event);
                    startAngle = angle(event);
                    // With the fingers under 10 px apart, pinching stays off, which keeps the
                    // scale from dividing by a near-zero distance.
                    pinching = startDistance > 10f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(savedMatrix);
                if (pinching && event.getPointerCount() >= 2) {
                    // Example: fingers 200 px apart at the pinch's start and 300 px apart now give
                    // a scale of 1.5. The scale is applied before the turn, and both are about the
                    // midpoint saved when the second finger went down.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                    matrix.postRotate(angle(event) - startAngle, mid.x, mid.y);
                } else if (!pinching) {
                    // The layer moves by the total offset since the start point. For example, a
                    // down at (100, 100) and a finger now at (130, 90) shift the layer 30 right
                    // and 10 up from the saved matrix.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                applyMatrix();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The fingers left on the screen start a new drag from where they are
                pinching = false;
                savedMatrix.set(matrix);
                // The lifting pointer is at the action index, and the other of the first two
                // pointers takes over the drag.
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                start.set(event.getX(rest), event.getY(rest));
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so the later moves and ups reach this handler.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // This is the angle, in degrees, of the line from pointer 0 to pointer 1. Its change since
        // the pinch began is the rotation.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
