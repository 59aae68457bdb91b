/*
 * A HorizontalScrollView that forwards each scroll-position change to one optional listener,
 * passing itself with the new and old x and y offsets.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 功能：带滑动接口的 水平scrollview
 * <br />
 *
 */

public class StrongerHorizontalScrollView extends HorizontalScrollView {
	public StrongerHorizontalScrollView(Context context) {
		super(context);
	}

	public StrongerHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StrongerHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	public OnMyScrollChangeListener getOnMyScrollChangeListener() {
		return onMyScrollChangeListener;
	}

	/**
	 * Package-private and may be null; null means changes are not reported.
	 */
	OnMyScrollChangeListener onMyScrollChangeListener;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The super call runs first so the view's own scroll handling is done before the listener
		// hears of it; with no listener set, the change is dropped.
		if(onMyScrollChangeListener != null)
			onMyScrollChangeListener.onScrollChange(this,l,t,oldl, oldt);
	}

	public void setOnMyScrollChangeListener(OnMyScrollChangeListener onMyScrollChangeListener) {
		this.onMyScrollChangeListener = onMyScrollChangeListener;
	}

	public interface OnMyScrollChangeListener{
		public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
	}
}
