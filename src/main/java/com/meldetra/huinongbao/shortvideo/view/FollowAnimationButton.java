/*
 * Image view whose startFollowAnimation spins the icon a full turn while shrinking it to zero
 * scale over 400 ms. When the animation ends it restores rotation and scale, then runs the
 * optional onEnd callback.
 */
package com.meldetra.huinongbao.shortvideo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 短视频页的关注按钮：点关注后缩小消失，动画结束时回调
 */
public class FollowAnimationButton extends AppCompatImageView {

    public FollowAnimationButton(Context context) {
        super(context);
    }

    public FollowAnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowAnimationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startFollowAnimation(Function0<Unit> onEnd) {
        // Stops any animation still running on this view so a repeated call starts fresh instead
        // of overlapping the earlier one.
        animate().cancel();
        animate().rotation(360f).scaleX(0f).scaleY(0f).setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A view's ViewPropertyAnimator is shared and keeps its listener, so
                        // without clearing it any later animate() on this view would run this end
                        // callback again.
                        animate().setListener(null);
                        // Restores rotation and full scale so the next animation starts from the
                        // normal state.
                        setRotation(0f);
                        setScaleX(1f);
                        setScaleY(1f);
                        // onEnd may be null; the reset above still happens.
                        if (onEnd != null) {
                            onEnd.invoke();
                        }
                    }
                }).start();
    }
}
