/*
 * A GridView that reports the full height of all its rows rather than scrolling within a limited
 * height.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class WrappedGridView extends GridView {
	public WrappedGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrappedGridView(Context context) {
		super(context);
	}

	public WrappedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size that fits. AT_MOST with it lets every row be measured.
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

}
