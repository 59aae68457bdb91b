/*
 * An image view with rounded corners that sizes one side from the other using hwRatio. hwStandard
 * picks which side is the base. Both values come from the ratioImageView styleable, with defaults
 * of 1.0 and 0.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dalvetro.base.R;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

public class RatioRoundImageView extends RoundedImageView {

	private float hwRatio;

	//ratio标准。值0时，以宽为标准，值1时，以高为标准
	private int hwStandard;

	public RatioRoundImageView(Context context) {
		this(context, null);
	}

	public RatioRoundImageView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RatioRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ratioImageView, defStyleAttr, 0);
		hwRatio = typedArray.getFloat(R.styleable.ratioImageView_hwRatio, 1.0f);
		hwStandard = typedArray.getInt(R.styleable.ratioImageView_hwStandard, 0);
		typedArray.recycle();
	}

	public float getHwRatio() {
		return hwRatio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (hwRatio > 0.0F) {
			int w;
			int h;
			// Standard 1 keeps the measured height, so height 200 and ratio 1.5 give width 300.
			// Any other value keeps the width and sets height = width × ratio. Results are
			// truncated.
			if (hwStandard == 1) {
				h = getMeasuredHeight();
				w = (int) (h * hwRatio);
			} else {
				w = getMeasuredWidth();
				h = (int) (w * hwRatio);
			}
			setMeasuredDimension(w, h);
		}
	}


	public void setHwRatio(float hwRatio) {
		this.hwRatio = hwRatio;
		// The ratio is used only in onMeasure, so a new layout pass is needed for it to take
		// effect.
		requestLayout();
	}
}
