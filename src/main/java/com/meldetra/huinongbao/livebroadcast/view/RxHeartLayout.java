/*
 * Relative layout that hosts floating hearts. Its styled attributes become a HeartAnimatorConfig
 * for a PathHeartAnimator. addHeart() passes a new image view to that animator, which adds it to
 * this layout.
 */
package com.meldetra.huinongbao.livebroadcast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldetra.huinongbao.R;

public class RxHeartLayout extends RelativeLayout{

    private HeartAnimator animator;


    public RxHeartLayout(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public RxHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public RxHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    /**
     * With null attrs and defStyle 0, fromAttributes() falls back to its resource defaults for any
     * value not set.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.RxHeartLayout, defStyle, 0);

        animator = new PathHeartAnimator(HeartAnimator.HeartAnimatorConfig.fromAttributes(a));

        a.recycle();
    }

    public void addHeart(int heartResId) {
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(heartResId);
        animator.animateHeart(heart, this);
    }

    /**
     * Stops each child's animation and then removes all children, so hearts in flight disappear at
     * once. The superclass method is not called.
     */
    @Override
    public void clearAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        this.removeAllViews();
    }

    public HeartAnimator getAnimator() {
        return animator;
    }

    /**
     * Clears hearts started by the old animator before swapping in the new one.
     */
    public void setAnimator(HeartAnimator newAnimator) {
        clearAnimation();
        this.animator = newAnimator;
    }
}
