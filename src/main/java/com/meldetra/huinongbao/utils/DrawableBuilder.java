/*
 * Builds a GradientDrawable step by step by mutating one held instance, then reads it out through
 * getDrawable. A static helper sets a drawable as a view's background, using the setter that
 * matches the API level. On pre-Jelly Bean devices, setting gradient colors replaces the held
 * drawable, so on those devices the order of calls matters.
 */
package com.meldetra.huinongbao.utils;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

/**
 * android.graphics.drawable.GradientDrawable 的简单构造器
 * 
 */

public class DrawableBuilder {
	GradientDrawable drawable = new GradientDrawable();

	/**
	 * Returns the live instance, so later setter calls still change a drawable that is already in
	 * use.
	 */
	public GradientDrawable getDrawable() {
		return drawable;
	}

	/**
	 * 设置四边圆角大小
	 */
	public void setCornerRadius(int radius) {
		// GradientDrawable reads the array as four x/y pairs, so all eight equal values give every
		// corner the same circular radius.
		drawable.setCornerRadii(new float[] { radius, radius, radius, radius,
				radius, radius, radius, radius });
	}

	/**
	 * 左上 右上 左下 右下
	 */
	public void setCornerRadii(int leftTop, int rightTop, int leftBottom,
			int rightBottom) {
		// The array order is top-left, top-right, bottom-right, bottom-left, which is why the
		// bottom-right pair comes before the bottom-left one despite the parameter order.
		drawable.setCornerRadii(new float[] { leftTop, leftTop, rightTop,
				rightTop, rightBottom, rightBottom, leftBottom, leftBottom });
	}

	/**
	 * 设置Drawable渐变色
	 */
	public void setGradientColors(GradientDrawable.Orientation orientation, int[] colors) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			drawable.setOrientation(orientation);
			drawable.setColors(colors);
		} else {
			// Below Jelly Bean a new drawable replaces the old one, so corners, stroke or color
			// set earlier are lost on those devices.
			drawable = new GradientDrawable(orientation, colors);
		}

		drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	}

	public void setStroke(int width, int color) {
		drawable.setStroke(width, color);
	}

	public void setSolidColor(int color) {
		drawable.setColor(color);
	}

	public static void applyBackground(GradientDrawable drawable, View view)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}
}
