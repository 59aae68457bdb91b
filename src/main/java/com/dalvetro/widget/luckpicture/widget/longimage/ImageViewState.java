/*
 * Immutable start state for SubsamplingScaleImageView. The centre is kept as two floats, so later
 * changes to the caller's PointF do not reach it, and getCenter hands out a new PointF each time.
 */
package com.dalvetro.widget.luckpicture.widget.longimage;

import android.graphics.PointF;

import java.io.Serializable;

/** Scale, centre (in picture pixels) and orientation to open a picture with. */
public class ImageViewState implements Serializable {

    private final float scale;
    private final float centerX;
    private final float centerY;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    public int getOrientation() {
        return orientation;
    }
}
