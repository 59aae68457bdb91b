/*
 * Base class for heart animations that float a view up from the bottom of a container along a
 * random path made of two Bézier segments. The constructor keeps a configuration, which
 * fromAttributes() can build from styled attributes. Subclasses implement animateHeart() and call
 * buildPath() and randomSway() to pick the path and rotation for each heart.
 */
package com.meldetra.huinongbao.livebroadcast.view;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.meldetra.huinongbao.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Represents the logic responsible for animating a heart in a given container.
 */
public abstract class HeartAnimator {
    protected final HeartAnimatorConfig config;

    private final Random random;

    public HeartAnimator(HeartAnimatorConfig config) {
        this.config = config;
        this.random = new Random();
    }

    /**
     * Returns a random value in [-14.3, 14.3): nextFloat() in [0, 1) is scaled by 28.6 and then
     * shifted down by 14.3.
     */
    public float randomSway() {
        return random.nextFloat() * 28.6f - 14.3f;
    }

    /**
     * animationCount lengthens the path by 15 px per count, and factor multiplies config.length.
     * Example: count 2, factor 2, length 200 and a random extra of 40 give 30 + 400 + 40 = 470.
     * With bezierFactor 6, bh is 78; the first segment ends 235 px above the start and the second
     * 470 px above it.
     */
    public Path buildPath(AtomicInteger animationCount, View container, int factor) {

        int bx1 = 0, bx2 = 0;
        // nextInt() throws IllegalArgumentException unless bezierXRandom and lengthRandom are
        // positive. Each x offset falls in [0, bezierXRandom).
        bx1 = random.nextInt(config.bezierXRandom);
        bx2 = random.nextInt(config.bezierXRandom);

        // dh is the starting y. startY is measured up from the container's bottom edge, so the
        // container must already be laid out.
        int dh = container.getHeight() - config.startY;

        int length = animationCount.intValue() * 15 + factor * config.length + random.nextInt(config.lengthRandom);
        // bh sets how far the control points sit from each segment's end points. A bezierFactor of
        // 0 throws ArithmeticException.
        int bh = length / config.bezierFactor;
        int h = config.xPointFactor;
        int dHeight = dh - length;
        int fHeight = dh - length / 2;

        Path path = new Path();


        //起点
        path.moveTo(config.startX, dh);//贝塞尔曲线的起点
        // The first segment climbs from (startX, dh) to x = xPointFactor + bx1 at half the length.
        // The second segment continues to the full length with a new random x offset.
        path.cubicTo(config.startX, dh - bh,//贝塞尔一阶坐标
                h + bx1, fHeight + bh,//贝塞尔二阶坐标
                h + bx1, fHeight); //第一段末点

        path.moveTo(h + bx1, fHeight);

        path.cubicTo(h + bx1, fHeight - bh,//贝塞尔一阶坐标
                h + bx2, dHeight + bh,//贝塞尔二阶坐标
                h + bx2, dHeight);//第2段末点

        return path;
    }

    public abstract void animateHeart(View heartImageView, ViewGroup parentView);

    /**
     * A class that holds the configuration of the animation
     */
    public static class HeartAnimatorConfig {
        /**
         * 初始x，y  起点
         */
        public int startX, startY;
        /**
         * 贝塞尔曲线的起点 随机数范围
         */
        public int bezierXRandom;

        /**
         * 单次动画的长度
         */
        public int length;
        /**
         * 贝塞尔曲线的长度范围
         */
        public int lengthRandom;

        /**
         * 动画的长度
         */
        public int duration;

        /**
         * 贝塞尔曲线的长度 因子
         */
        public int bezierFactor;

        /**
         * 贝塞尔曲线的长度 x轴 因子
         */
        public int xPointFactor;

        public int width, height;


        /**
         * Attributes are read by raw index, so indices 0 to 9 must match the order of the
         * styleable array the caller obtained. Any attribute that is not set falls back to the
         * matching dimen or integer resource. Dimensions come back in pixels and are truncated to
         * int.
         */
        public static HeartAnimatorConfig fromAttributes(TypedArray a) {
            HeartAnimatorConfig config = new HeartAnimatorConfig();
            Resources r = a.getResources();

            config.startX = (int) a.getDimension(6, r.getDimensionPixelOffset(R.dimen.heart_anim_init_x));
            config.startY = (int) a.getDimension(7, r.getDimensionPixelOffset(R.dimen.heart_anim_init_y));

            config.bezierXRandom = (int) a.getDimension(9, r.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand));

            config.length = (int) a.getDimension(0, r.getDimensionPixelOffset(R.dimen.heart_anim_length));
            config.lengthRandom = (int) a.getDimension(1, r.getDimensionPixelOffset(R.dimen.heart_anim_length_rand));

            config.bezierFactor = a.getInteger(3, r.getInteger(R.integer.heart_anim_bezier_factor));

            config.xPointFactor = (int) a.getDimension(8, r.getDimensionPixelOffset(R.dimen.heart_anim_x_point_factor));

            config.width = (int) a.getDimension(5, r.getDimensionPixelOffset(R.dimen.heart_size_width));
            config.height = (int) a.getDimension(4, r.getDimensionPixelOffset(R.dimen.heart_size_height));

            config.duration = a.getInteger(2, r.getInteger(R.integer.anim_duration));

            return config;
        }
    }


}
