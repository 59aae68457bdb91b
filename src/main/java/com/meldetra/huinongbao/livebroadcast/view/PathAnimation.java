/*
 * Animation that moves a view along a path and fades it out, while also rotating and scaling the
 * target view directly. The constructor measures the path once, and applyTransformation() maps the
 * interpolated time to a distance along it.
 */
package com.meldetra.huinongbao.livebroadcast.view;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PathAnimation extends Animation {
    private PathMeasure pathMeasure;
    private float pathLength;
    private View target;

    private float totalRotation;

    public PathAnimation(Path path, float rotation, View container, View target) {
        pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
        this.target = target;
        this.totalRotation = rotation;
        // Switches the container to a hardware layer; nothing in this class resets it.
        container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        float part = 0;
        Matrix matrix = t.getMatrix();

        // Only the position is written into the transformation matrix, so the path's tangent does
        // not turn the view.
        pathMeasure.getMatrix(pathLength * interpolatedTime, matrix,
                PathMeasure.POSITION_MATRIX_FLAG);
        target.setRotation(totalRotation * interpolatedTime);


        // Time is scaled against 3000, so 200 and 300 correspond to the fractions 0.0667 and 0.1.
        // Over that span the scale grows from 0.2 to 1.1, settles back to 1.0, and then stays at
        // 1.0. Example: interpolatedTime 0.0333 gives 0.2 + 0.5 × 0.9 = 0.65.
        if (3000 * interpolatedTime < 200) {
            part = interpolate(interpolatedTime, 0, 0.06666667f, 0.2f, 1.1f);
        } else if (3000 * interpolatedTime >= 200 && 3000 * interpolatedTime < 300) {
            part = interpolate(interpolatedTime, 0.06666667f, 0.1f, 1.1f, 1.0);
        } else {
            part = 1.0f;
        }
        target.setScaleX(part);
        target.setScaleY(part);

        target.getLayoutParams();

        // Alpha falls linearly from 1 to 0 over the animation.
        t.setAlpha(1.0f - interpolatedTime);
    }

    /**
     * Maps x linearly from [x1, x2] onto [y1, y2].
     */
    private static float interpolate(double x, double x1, double x2, double y1, double y2) {
        return (float) (((x - x1) / (x2 - x1)) * (y2 - y1) + y1);
    }
}
