/*
 * Plays a timed chain of animations on a tip overlay and then reports to the given Handler.
 * `doAnim` stores the four views and scales the background image in. Each step's end listener
 * starts the next: the two images slide in, the whole layout bobs up and down, then the layout
 * shrinks and fades out. After the last step the handler gets an empty message. `doAnim` must run
 * first, because the private steps read the view fields it assigns.
 */
package com.meldetra.huinongbao.home.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldetra.huinongbao.R;

public class HomeMenuTipUtil {

    /**
     * These stay null until `doAnim` assigns them, so the private animation steps must not run
     * before it.
     */
    private RelativeLayout tip_layout;
    private ImageView tip_bg_iv;
    private ImageView tip_man_iv;
    private ImageView tip_msg_iv;
    /**
     * Handler that receives the completion message at the end of the chain; the end callback sends
     * it on the thread Android runs animator callbacks on.
     */
    private Handler mHandler;
    private Context context;


    public HomeMenuTipUtil menuUtil;

    public HomeMenuTipUtil(Context context, Handler handler) {
        this.context = context;
        this.mHandler = handler;
    }

    /**
     * Last step of the chain: shrinks the whole tip layout to zero on both axes and fades it to
     * transparent over 500 ms.
     */
    private void doScaleInVisible(){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tip_layout, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tip_layout, "scaleY", 1.0f, 0.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tip_layout, "alpha", 1.0f, 0.0f);
        // The vertical pivot is set before the set starts, so the layout collapses toward the
        // `home_anim_end_y` offset instead of its centre.
        tip_layout.setPivotY(context.getResources().getDimension(R.dimen.home_anim_end_y));
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY).with(alpha);
        animatorSet.start();
        // Android calls `onAnimationEnd` after `onAnimationCancel` as well, so a cancelled
        // fade-out still sends the message.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // tell the handler that the tip has been hidden
                mHandler.sendEmptyMessage(8705);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Bobs the layout 30 px up and down: one forward pass plus 10 reversed repeats gives 11 passes
     * of 400 ms each (the set's duration overrides the child's), about 4.4 s in total. The 11th
     * pass runs forward, so the layout ends offset by 30 px when the fade-out starts.
     */
    private void doUpDownAnim(){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(tip_layout, "translationY", 0f, 30f);
        translationY.setRepeatCount(10);
        translationY.setRepeatMode(ValueAnimator.REVERSE);
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(translationY);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                doScaleInVisible();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Slides both images from -300 px to 15 px on X while fading them in, as two independent 500
     * ms sets started together. Only the second set's end continues the chain.
     */
    private void translateImg() {
        AnimatorSet textAnimatorSet = new AnimatorSet();
        ObjectAnimator translationText = ObjectAnimator.ofFloat(tip_man_iv, "translationX", -300, 15);
        ObjectAnimator alphatText = ObjectAnimator.ofFloat(tip_man_iv, "alpha", 0f, 1f);
        // Made visible before its set starts so the alpha ramp from 0 can be seen.
        tip_man_iv.setVisibility(View.VISIBLE);
        textAnimatorSet.setDuration(500);
        textAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        textAnimatorSet.play(translationText).with(alphatText);
        textAnimatorSet.start();

        AnimatorSet imageAnimatorSet = new AnimatorSet();
        ObjectAnimator translationImg = ObjectAnimator.ofFloat(tip_msg_iv, "translationX", -300, 15);
        ObjectAnimator alphatImg = ObjectAnimator.ofFloat(tip_msg_iv, "alpha", 0f, 1f);
        tip_msg_iv.setVisibility(View.VISIBLE);
        imageAnimatorSet.setDuration(500);
        imageAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        imageAnimatorSet.play(translationImg).with(alphatImg);
        imageAnimatorSet.start();
        imageAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                doUpDownAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Entry point of the chain: keeps the views for the later steps, then scales the background
     * from 0 to 1 over 500 ms before `translateImg` runs.
     */
    public void doAnim(RelativeLayout tip_layout, ImageView tip_bg_iv, ImageView tip_man_iv, ImageView tip_msg_iv) {
        this.tip_layout = tip_layout;
        this.tip_bg_iv = tip_bg_iv;
        this.tip_man_iv = tip_man_iv;
        this.tip_msg_iv = tip_msg_iv;

        tip_bg_iv.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tip_bg_iv, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tip_bg_iv, "scaleY", 0.0f, 1.0f);
        // The same `home_anim_start_y` dimension is used for both the X and the Y pivot, so the
        // image grows out of that single point.
        tip_bg_iv.setPivotX(context.getResources().getDimension(R.dimen.home_anim_start_y));
        tip_bg_iv.setPivotY(context.getResources().getDimension(R.dimen.home_anim_start_y));
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                translateImg();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
