package app.blend.ui.core;

import android.view.MotionEvent;
import android.view.View;

/** The zoom tool on main_rel: one finger drags it, two fingers pinch-scale it. */
public final class ZoomTouchListener implements View.OnTouchListener {
    private boolean dragging;
    private float lastX, lastY;
    private float startSpan, startScale;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left may drag from where it is now
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float scale = startScale * span(view, event) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    // Raw coordinates, since the view moves under the finger
                    if (dragging) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    dragging = true;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** The distance of the first two fingers on screen (local coordinates shrink with the scale). */
    private static float span(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
