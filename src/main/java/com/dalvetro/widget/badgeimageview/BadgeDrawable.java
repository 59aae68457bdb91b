/*
 * Paints a round badge: a white disc with a smaller disc of the chosen colour over it, leaving a
 * white ring. The size is reported as both intrinsic width and height, so a host can place it by
 * gravity.
 */
package com.dalvetro.widget.badgeimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import app.ui.input.DensityUtils;

class BadgeDrawable extends Drawable {

    private int size;
    private int color;
    private int radius;
    private int innerRadius;
    private Paint paint;

    BadgeDrawable(Context context, int size, int color) {
        this.size = size;
        paint     = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // Integer division: a size of 9 gives radius 4, so the circles fill only 8 px of the 9 px
        // bounds.
        radius      = size / 2;
        // The inner disc's radius is 1 dp smaller; that gap is the width of the white ring.
        innerRadius = radius - DensityUtils.dp2px(context, 1.0F);
        this.color  = color;
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the bounds' top-left corner is used, and both circles are centred one radius in
        // from it, so bounds wider than size leave the badge at the top-left.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getBounds().left + radius, getBounds().top + radius, radius, paint);
        paint.setColor(color);
        canvas.drawCircle(getBounds().left + radius, getBounds().top + radius, innerRadius, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
