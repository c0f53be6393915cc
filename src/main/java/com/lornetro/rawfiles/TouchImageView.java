/*
 * Fits the drawable inside the view whenever the view's size changes, then lets a two-finger pinch
 * scale it about the gesture's focus point. The zoom field tracks scale relative to that fit, and
 * every pinch step is clamped so zoom stays between 1 and maxZoom.
 */
package com.lornetro.rawfiles;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture starts fitted to the view and can be pinched from 1x up to the max
 * zoom.
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 1;
    private float zoom = 1;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix takes effect only under the matrix scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so that zoom times factor lands in [1, maxZoom]. With zoom 1.5,
                // maxZoom 4 and a gesture factor of 10, min(10, 4/1.5) gives 2.67, and zoom
                // becomes 4.
                float factor = Math.max(1 / zoom, Math.min(detector.getScaleFactor(), maxZoom / zoom));
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getDrawable() != null) {
            matrix.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            // Refitting discards any pinch, so zoom restarts at the fitted scale.
            zoom = 1;
            setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
