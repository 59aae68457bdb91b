/*
 * Holds horizontal and vertical item spacing plus an optional solid-colour divider. Subclasses
 * supply item offsets and drawing through the two abstract methods, which mirror
 * RecyclerView.ItemDecoration.
 */
package com.meldetra.huinongbao.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class SpacesItemDecorationEntrust {
    //左右间距
    protected int leftRight;

    //上下间距
    protected int topBottom;

    //分割线drawable
    protected Drawable mDivider;



    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // A color of 0 leaves mDivider null, so subclasses must handle the case where there is no
        // divider.
        if (color != 0) {
            mDivider = new ColorDrawable(color);
        }

    }

    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);


    abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);
}
