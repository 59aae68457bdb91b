/*
 * Cycles adapter items through two stacked rows in a strip one row high. setAdapter builds and
 * fills both rows, and start posts AnimRunnable. Every mGap ms it slides both rows up by one row
 * height. When the slide ends, the row that left is refilled with the next item and moved below
 * the other. mPosition holds the index of the last item placed, wrapped by the adapter count.
 * stop, also run on detach, cancels the pending runnable.
 */
package com.meldetra.huinongbao.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.meldetra.huinongbao.R;

/**
 * 主页滚动资讯
 */
public class AutoScrollSingleLayout extends LinearLayout{
	private Paint mPaint;
	private float mAdverHeight = 0; // 滚动资讯高度默认为0
	private int mPosition;
	private View mFirstView;
	private View mSecondView;
	private AnimRunnable mRunnable;
	private boolean isStarted;
	private AutoScroolSingleLayoutAdapter mAdapter;
	private int mGap  = 4000;
	private int mAnimDuration = 1000;
	private final float TEXTSIZE = 20;
	private final float jdAdverHeight = 48; // 滚动资讯行高度48dp
	
	public AutoScrollSingleLayout(Context context) {
		this(context, (AttributeSet) null);
	}
	
	public AutoScrollSingleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	
	public AutoScrollSingleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mRunnable = new AnimRunnable();
		init(context, attrs, defStyle);
	}
	
	private void init(Context context, AttributeSet attrs , int defStyle){
		setOrientation(LinearLayout.VERTICAL); // 上下浮动
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Timing comes from the autoScroolView styleable, with defaults of 4000 ms between
		// switches and 1000 ms per slide. The row height starts as 48dp in pixels.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.autoScroolView);
		mAdverHeight = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, jdAdverHeight, getResources().getDisplayMetrics());
		mGap = a.getInteger(1, 4000);
		mAnimDuration = a.getInteger(0, 1000);
		a.recycle();
	}
	
	/**
	 * Both rows slide up by one row height together over mAnimDuration ms. The visible row leaves and the
	 * next one comes into view.
	 */
	private void performSwitch(){
		ObjectAnimator first = ObjectAnimator.ofFloat(mFirstView, "translationY",
				new float[]{mFirstView.getTranslationY() - mAdverHeight});
		ObjectAnimator second = ObjectAnimator.ofFloat(mSecondView, "translationY",
				new float[]{mSecondView.getTranslationY() - mAdverHeight});
		AnimatorSet set = new AnimatorSet();
		set.playTogether(first, second); // 两个动画同时执行
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) { // 重写监听器的这个方法
				mFirstView.setTranslationY(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, -10, getResources().getDisplayMetrics()));
				mSecondView.setTranslationY(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, -10, getResources().getDisplayMetrics()));
				// Refills the row at index 0 and moves it to index 1. With 3 items the rows first
				// show 0 and 1. After one switch mPosition is 2, so the top row gets item 2 (2 %
				// 3) and goes below; the next switch gives it item 0 (3 % 3).
				View first = getChildAt(0);
				mPosition ++;
				mAdapter.setItem(first, mAdapter.getItem(mPosition % mAdapter.getCount()));
				removeView(first);
				addView(first, 1);
			}
		}) ;
		set.setDuration(mAnimDuration);
		set.start();
	}
	
	/**
	 * With one item both rows show item 0, so the text never changes. With more items the rows
	 * show 0 and 1, and stop clears any running cycle, so start must be called again after a new
	 * adapter.
	 */
	private void setupAdapter(){
		removeAllViews();
		if (mAdapter.getCount() == 1){
			mFirstView = mAdapter.getView(this);
			mSecondView = mAdapter.getView(this);
			// 设置固定的滚动内容
			mAdapter.setItem(mFirstView, mAdapter.getItem(0));
			mAdapter.setItem(mSecondView, mAdapter.getItem(0));
			addView(mFirstView);
			addView(mSecondView);
			mPosition = 1;
		} else {
			mFirstView = mAdapter.getView(this);
			mSecondView = mAdapter.getView(this);
			// 设置滚动内容
			mAdapter.setItem(mFirstView, mAdapter.getItem(0));
			mAdapter.setItem(mSecondView, mAdapter.getItem(1));
			mPosition = 1;
			addView(mFirstView);
			addView(mSecondView);
			stop();
		}
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stop();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setColor(getResources().getColor(R.color.gray_888888));
		mPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
		mPaint.setStyle(Paint.Style.STROKE);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// WRAP_CONTENT is replaced by the row height (48dp, 144px at density 3). Any other height
		// is measured and becomes the row height, so each slide moves exactly one strip height.
		if(LayoutParams.WRAP_CONTENT == getLayoutParams().height){
			// 包裹内容时使用默认高度
            getLayoutParams().height = (int) mAdverHeight;
		} else {
			mAdverHeight = getMeasuredHeight();
		}
		if(null != mFirstView){
			mFirstView.getLayoutParams().height = (int) mAdverHeight;
		}
		if(null != mSecondView){
			mSecondView.getLayoutParams().height = (int) mAdverHeight;
		}
	}
	
	public void setAdapter(AutoScroolSingleLayoutAdapter adapter){
		mAdapter = adapter;
		setupAdapter();
	}
	
	private class AnimRunnable implements Runnable{
		public void run() {
			if (null != mAdapter) {
				performSwitch();
			}
			// Reposts itself every mGap ms even without an adapter, until stop() removes
			// it.
			AutoScrollSingleLayout.this.postDelayed(this, mGap);
		}
	}
	
	public void start(){
		// Requires an adapter set beforehand. isStarted keeps repeated calls from posting a second
		// runnable.
		if (!isStarted && mAdapter.getCount() > 1){ // 从第一个View的index为1开始顺序播放，如果只有一项，就不需要滚动了
			isStarted = true;
			postDelayed(mRunnable, 0);
		}
	}
	
	public void stop(){
		// Removing the callback ends the reposting loop, but a slide already animating still runs
		// to its end.
		removeCallbacks(mRunnable);
		isStarted = false;
	}
}
