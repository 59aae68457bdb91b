/*
 * FrameLayout that stacks a list of image views on top of each other and cross-fades between them.
 * setImageViews adds every view at full size, with only the first visible, and then adds a 30 dp
 * strip at the bottom above them. setCurrentIndex fades the shown view out and the chosen one in
 * over 500 ms. setCurrentIndex and the fade-in listener share currentIndex, and the listener uses
 * it to make the new view opaque. setCurrentIndex does nothing until setImageViews has been
 * called.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;

import java.util.List;

/**
 * 图片渐变效果
 */
public class ImageFade extends FrameLayout {
    /**
     * Duration in milliseconds of both the fade-out and the fade-in.
     */
    private long defaultTime = 500;
    private List<ImageView> imageViews;
    private Context context;
    private int currentIndex;

    public ImageFade(Context context) {
        this(context, null);
    }

    public ImageFade(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public Animation createZoomOutAwayAnim(long time) {
        AnimationSet animaSet = new AnimationSet(false);
        Animation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(time);
        alpha.setInterpolator(new DecelerateInterpolator());
        animaSet.addAnimation(alpha);
        // fillAfter holds the final transparency once the animation finishes, even though the
        // view's own alpha property is left unchanged.
        animaSet.setFillAfter(true);
        return animaSet;
    }

    public Animation createZoomOutNearAnim(long time) {
        AnimationSet animaSet = new AnimationSet(false);
        Animation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(time);
        alpha.setInterpolator(new LinearInterpolator());
        animaSet.addAnimation(alpha);
        animaSet.setFillAfter(true);
        animaSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // setImageViews gave the target view alpha 0, and view alpha multiplies the
                // animation's alpha, so it is raised to 1 here or the fade-in would stay
                // invisible. currentIndex already holds the new index, because setCurrentIndex
                // assigns it before starting this animation.
                if (imageViews != null) {
                    if (imageViews.size() >= currentIndex + 1) {
                        imageViews.get(currentIndex).setAlpha(1f);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animaSet;
    }

    public void setCurrentIndex(int currentIndex) {
        if (imageViews != null && imageViews.size() > currentIndex) {
            // This uses the old index, so it must run before currentIndex is reassigned below.
            imageViews.get(this.currentIndex).startAnimation(createZoomOutAwayAnim(defaultTime));
            ImageView toView = imageViews.get(currentIndex);
            this.currentIndex = currentIndex;
            toView.startAnimation(createZoomOutNearAnim(defaultTime));
        }
    }

    public void setImageViews(List<ImageView> imageViews) {
        this.imageViews = imageViews;
        for (int i = 0; i < imageViews.size(); i++) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Only the first view starts opaque and becomes the current one; the rest start fully
            // transparent.
            if (i == 0) {
                currentIndex = i;
                imageViews.get(i).setAlpha(1f);
            } else {
                imageViews.get(i).setAlpha(0f);
            }
            addView(imageViews.get(i), lp);
        }

        // 增加一层footbar

        ImageView footbar = new ImageView(context);
        footbar
                .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(30)));

        // Added last so it is drawn above all the images; gravity pins it to the bottom edge.
        footbar.setBackgroundResource(R.drawable.home_topbg);
        // 设置到底部
        LayoutParams p = new LayoutParams(
                LayoutParams.MATCH_PARENT, UiUtil.dpToPx(30));
        p.gravity = Gravity.BOTTOM;
        addView(footbar, p);
    }
}
