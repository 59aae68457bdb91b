/*
 * An ImageView that can draw a small circular badge over its content. Styled attributes set the
 * badge's gravity, padding, colour and diameter once, at construction, and a BadgeDrawable is
 * built from them. The badge's bounds are placed inside the view by gravity when the size changes,
 * or on the first draw after the drawable is replaced. The badge is drawn only while badgeVisible
 * is true, and always after the image.
 */
package com.dalvetro.widget.badgeimageview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import app.ui.input.DensityUtils;

import com.dalvetro.base.R;

/**
 * 带标记效果来提示的ImageView
 */
public class BadgedImageView extends ImageView {

    private int badgeColor;
    private int badgePadding;
    private int badgeWidth;
    private int badgeGravity;
    private Drawable badgeDrawable;

    private boolean badgeVisible     = false;
    /**
     * False whenever badgeDrawable has no placed bounds; updateBadgeBounds sets it and
     * rebuildDrawable clears it.
     */
    private boolean boundsComputed   = false;

    public BadgedImageView(Context context) {
        this(context, null);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray  = context.obtainStyledAttributes(attrs,
                R.styleable.BadgedImageView, 0, 0);
        // Defaults are the bottom-end corner, no padding, white and a 4 dp diameter.
        this.badgeGravity      = typedArray.getInt(R.styleable.BadgedImageView_badgeViewGravity, Gravity.END | Gravity.BOTTOM);
        this.badgePadding      = typedArray.getDimensionPixelSize(R.styleable.BadgedImageView_badgePadding, 0);
        this.badgeColor        = typedArray.getColor(R.styleable.BadgedImageView_badgeColor, Color.WHITE);
        this.badgeWidth        = typedArray.getDimensionPixelSize(R.styleable.BadgedImageView_badgeWidth, DensityUtils.dp2px(context, 4.0F));
        this.badgeDrawable     = new BadgeDrawable(context, badgeWidth, badgeColor);
        typedArray.recycle();
    }

    /**
     * Update the bounds for the Badge drawable according to its gravity property.
     */
    private void updateBadgeBounds() {
        Rect bounds = badgeDrawable.getBounds();
        // The view's own rectangle is the container, and the padding is applied on both axes; e.g.
        // a 100×100 view, an 8 px badge, padding 6 and END|BOTTOM give bounds 86,86 to 94,94.
        Gravity.apply(badgeGravity,
                badgeDrawable.getIntrinsicWidth(),
                badgeDrawable.getIntrinsicHeight(),
                new Rect(0, 0, getWidth(), getHeight()),
                badgePadding, badgePadding,
                bounds);
        badgeDrawable.setBounds(bounds);
        boundsComputed = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // The image is drawn first so that the badge lands on top of it.
        super.draw(canvas);
        if (badgeVisible) {
            if (!boundsComputed) {
                updateBadgeBounds();
            }
            badgeDrawable.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Placing the badge again here keeps it pinned to its gravity corner when the view is
        // resized.
        updateBadgeBounds();
    }

    public void setBadgeColor(@ColorInt int color){
        this.badgeColor = color;
        // The colour is fixed inside the drawable, so changing it needs a new drawable.
        rebuildDrawable(getContext());
    }

    public BadgedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attrs is passed to obtainStyledAttributes, with a zero default style, so
        // defStyleAttr and defStyleRes don't affect the badge values.
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BadgedImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    public void setBadgeVisible(boolean visible) {
        this.badgeVisible = visible;
    }

    private void rebuildDrawable(Context context) {
        this.badgeDrawable = new BadgeDrawable(context, badgeWidth, badgeColor);
        // the new drawable has no bounds yet; recompute them on the next draw
        boundsComputed = false;
        invalidate();
    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }
}
