package com.meldetra.huinongbao.moments.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 视频上的手势层：单击暂停/继续，双击点赞并在点击处飘出一颗心
 */
public class LikeLayout extends FrameLayout {

    private Function0<Unit> onPauseListener;
    private Function0<Unit> onLikeListener;
    private final GestureDetector detector;

    public LikeLayout(Context context) {
        this(context, null);
    }

    public LikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPauseListener != null) {
                    onPauseListener.invoke();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (onLikeListener != null) {
                    onLikeListener.invoke();
                }
                return true;
            }
        });
    }

    public void setOnPauseListener(Function0<Unit> onPauseListener) {
        this.onPauseListener = onPauseListener;
    }

    public void setOnLikeListener(Function0<Unit> onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private void showHeart(float x, float y) {
        int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.img_shortvideo_liked);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = (int) x - size / 2;
        params.topMargin = (int) y - size;
        addView(heart, params);
        heart.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).translationY(-size).setDuration(600)
                .withEndAction(() -> removeView(heart)).start();
    }
}
