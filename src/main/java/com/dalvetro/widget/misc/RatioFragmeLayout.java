/*
 * A FrameLayout whose height is forced to its measured width times hwRatio, read from the
 * ratioImageView styleable with a default of 1.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dalvetro.base.R;

public class RatioFragmeLayout extends FrameLayout {

	private float ratio;

	public RatioFragmeLayout(Context context) {
		this(context, null);
	}

	public RatioFragmeLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RatioFragmeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ratio = 0.0f;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ratioImageView,
				defStyleAttr, 0);
		ratio = typedArray.getFloat(R.styleable.ratioImageView_hwRatio, 1.0f);
		typedArray.recycle();
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// A ratio of zero or less keeps the size FrameLayout measured. For example, width 300 and
		// ratio 0.5 give height 150, truncated to an int.
		if (ratio > 0.0F) {
			int w = getMeasuredWidth();
			setMeasuredDimension(w, (int) (w*ratio));
		}
	}
}
