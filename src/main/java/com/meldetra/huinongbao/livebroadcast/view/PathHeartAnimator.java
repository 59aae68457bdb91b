/*
 * Heart animator that adds each heart view to the container, sends it along a path from
 * buildPath() with a random rotation, and removes it when the animation ends. activeCount tracks
 * how many hearts are in flight, and each active heart makes the next path 15 px longer.
 */
package com.meldetra.huinongbao.livebroadcast.view;

import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import java.util.concurrent.atomic.AtomicInteger;

public class PathHeartAnimator extends HeartAnimator {

    /**
     * Raised in onAnimationStart and lowered in onAnimationEnd. The heart being built is not yet
     * counted when buildPath() reads this value.
     */
    final AtomicInteger activeCount = new AtomicInteger(0);
    Handler handler = new Handler(Looper.getMainLooper());

    public PathHeartAnimator(HeartAnimatorConfig config) {
        super(config);
    }

    @Override
    public void animateHeart(final View heartView, final ViewGroup container) {
        container.addView(heartView, new ViewGroup.LayoutParams(
                config.width, config.height));
        // Factor 2 makes the base path length twice config.length.
        Path path = buildPath(activeCount, container, 2);
        float rotation = randomSway();
        PathAnimation pathAnimator = new PathAnimation(path, rotation, container, heartView);

        pathAnimator.setDuration(config.duration);

        pathAnimator.setInterpolator(new LinearInterpolator());
        pathAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                activeCount.incrementAndGet();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to the main thread, so the child list changes after the end
                // callback returns rather than inside it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(heartView);
                    }
                });
                activeCount.decrementAndGet();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        pathAnimator.setInterpolator(new LinearInterpolator());

        heartView.startAnimation(pathAnimator);
    }
}
