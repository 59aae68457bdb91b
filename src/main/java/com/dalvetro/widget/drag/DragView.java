/*
 * Lets an image view be dragged by touch while keeping it inside the screen area below the status
 * bar. onMeasure records the view's own size and those bounds, and onTouchEvent moves the view
 * with layout() as the finger moves. The moved flag, readable through isMoved, tells a drag from a
 * tap: a tap reaches normal ImageView handling on down and up, but after a drag the up event is
 * kept from super.
 */
package com.dalvetro.widget.drag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.ui.input.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class DragView extends ImageView {
	private float lastRawX;
	private float lastRawY;
	private Context context;

	// 自定义控件宽高
	private int width;

	private int height;

	// 屏幕宽度
	private int maxRight;

	// 屏幕高度
	private int maxBottom;
	private boolean moved = false;

	public boolean isMoved() {
		return moved;
	}

	public DragView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Returns the pixel size of the platform dimen named status_bar_height.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		result = getResources().getDimensionPixelSize(resourceId);
		return result;
	}

	// 根据这里获取的控件宽高和屏幕宽高来设置活动的范围
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		width = this.getMeasuredWidth();
		height = this.getMeasuredHeight();
		maxRight = DensityUtils.getScreenWidth(context);
		maxBottom = DensityUtils.getScreenHeight(context);
		// The bottom bound leaves out the status bar; for example, a 1920 screen with a 72 status
		// bar gives 1848.
		maxBottom -= getStatusBarHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isEnabled()) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					super.onTouchEvent(event);
					moved = false;
					lastRawX = event.getRawX();
					lastRawY = event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					Log.e("DragView", "ACTION_MOVE");
					float dx = event.getRawX() - lastRawX;
					float dy = event.getRawY() - lastRawY;
					// Moves of up to 10 pixels on both axes are ignored, and since lastRawX/Y stay
					// unchanged, small moves add up until one axis passes 10.
					if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
						Log.e("DragView", "Drag");
						moved = true;
						int l = (int) (this.getLeft() + dx);
						int r = (int) (this.getRight() + dx);
						int t = (int) (this.getTop() + dy);
						int b = (int) (this.getBottom() + dy);
						// 防止控件移动到屏幕之外
						if (l < 0) {
							// Clamping keeps the view's width; for example, with left 5 and dx
							// -20, l becomes -15, so the view snaps to 0..width.
							r = width;
							l = 0;
						} else if (r > maxRight) {
							l = maxRight - width;
							r = maxRight;
						}
						if (t < 0) {
							t = 0;
							b = t + height;
						} else if (b > maxBottom) {
							t = maxBottom - height;
							b = maxBottom;
						}
						this.layout(l, t, r, b);
						// The current finger position becomes the new reference, so the next move
						// is measured from here.
						lastRawX = (int) event.getRawX();
						lastRawY = (int) event.getRawY();
						this.postInvalidate();
					}
					break;
				case MotionEvent.ACTION_UP:
					// Only a tap forwards the up event to ImageView, so click handling runs only
					// when no drag happened.
					if (!moved) {
						super.onTouchEvent(event);
					}
					break;
			}
			// Returns true while enabled, so this view keeps getting the rest of the gesture.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
