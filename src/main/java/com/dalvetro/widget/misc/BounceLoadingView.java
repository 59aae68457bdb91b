/*
 * Plays a bouncing loading animation: a bitmap frame moves up and down above a shadow ellipse (or
 * shadow bitmap) that widens as the frame descends. A repeating ValueAnimator runs progress 0 → 1
 * → 0, and onDraw places both the shadow and the frame from that one value. At each repeat the
 * next added frame is shown, cycling through the list. The animation starts when the view becomes
 * visible and stops when it is hidden or detached. With no frames added, only the shadow is drawn.
 */
package com.dalvetro.widget.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Bounce loading view
 * 原理：背景图、移动小球或者局部区域，
 */
public class BounceLoadingView extends View {

    private static final String TAG = BounceLoadingView.class.getSimpleName();

    private final static int DEFAULT_SHADOW_COLOR = Color.LTGRAY;
    private final static int DEFAULT_DURATION = 800;

    private final static float FRAME_OFFSET_Y = 120;

    private Paint shadowPaint;
    private Paint bitmapPaint;

    private RectF shadowRect;
    private float shadowWidth;
    private float shadowHeight;
    private Bitmap shadowBitmap;

    /**
     * The shared animated value, where 1 is the lowest frame position and the widest shadow.
     */
    private float progress;
    private ValueAnimator animator;
    private int shadowColor = DEFAULT_SHADOW_COLOR;
    private int duration = DEFAULT_DURATION;
    private ArrayList<Bitmap> frames;
    private int frameIndex;
    private Matrix frameMatrix;
    private float frameOffsetY;

    private Bitmap currentFrame;

    public BounceLoadingView(Context context) {
        this(context, null);
    }

    public BounceLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BounceLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopBounce();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() / 2f;
        // Half sizes in raw pixels: the shadow spans 78 by 8 px at progress 0 and 108 by 14 px at
        // progress 1, centred at seven eighths of the height.
        shadowWidth = (39 + progress * 15);
        shadowHeight = (4 + progress * 3);
        shadowRect.set(width - shadowWidth, getHeight() * 7 / 8.f - shadowHeight, getWidth() / 2.f + shadowWidth, getHeight() * 7 / 8.f + shadowHeight);

        if (shadowBitmap == null) {
            canvas.drawOval(shadowRect, shadowPaint);
        } else {
            canvas.drawBitmap(shadowBitmap, new Rect(0, 0, shadowBitmap.getWidth(), shadowBitmap.getHeight()), shadowRect, null);
        }
        if (currentFrame != null) {
            canvas.save();
            // Frame top = height - frame height - 120 + progress * 64. Example: for a view 450
            // high and a frame 100 high, the top is at 230 at progress 0 and at 294 at progress 1,
            // so the frame's bottom reaches 394, by the shadow centre at about 394.
            canvas.translate(getWidth() / 2f - currentFrame.getWidth() / 2f, frameOffsetY = (getHeight() - currentFrame.getHeight() -
                    FRAME_OFFSET_Y + progress * 64));
            canvas.drawBitmap(currentFrame, frameMatrix, bitmapPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度为宽度的1.5倍
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is 1.5 times the given width whatever the measure mode. 301 gives 451 by integer
        // division.
        setMeasuredDimension(width, width * 3 / 2);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also runs when an ancestor changes visibility. Any value other than VISIBLE stops the
        // animator.
        if (visibility == VISIBLE) {
            startBounce();
        } else {
            stopBounce();
        }
    }

    public void setDuration(int duration) {
        // Read only in startBounce, so a change applies from the next start. It spans a full 0 → 1
        // → 0 cycle.
        this.duration = duration;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        if (shadowPaint != null) {
            // Used only while no shadow bitmap is set.
            shadowPaint.setColor(this.shadowColor);
            postInvalidate();
        }
    }

    private void initPaints() {
        progress = 0;
        frameIndex = 0;
        frameMatrix = new Matrix();
        shadowRect = new RectF();
        frames = new ArrayList<>();
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(shadowColor);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setShadowBitmapRes(int res) {
        try {
            // A decoded bitmap replaces the oval from the next draw. A missing resource is
            // printed, and the previous shadow stays.
            shadowBitmap = BitmapFactory.decodeResource(getResources(), res);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void stopBounce() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void addFrameRes(int res) {
        try {
            addFrame(BitmapFactory.decodeResource(getResources(), res));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void addFrame(Bitmap frame) {
        if (frame != null) {
            frames.add(frame);
        }
    }

    public void addFrames(ArrayList<Bitmap> frames) {
        if (frames != null) {
            this.frames.addAll(frames);
        }
    }

    public void startBounce() {
        // Cancels and clears any old animator first, so the null check below always passes and
        // each start builds a new animator.
        stopBounce();
        if (animator == null) {
            // The interpolator shapes the whole 0 → 1 → 0 run, so the value moves slowest near the
            // top (0) and fastest near the bottom (1).
            animator = ValueAnimator.ofFloat(0f, 1f, 0f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (value != progress) {
                        progress = value;
                        postInvalidate();
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (frames != null && frames.size() > 0) {
                        // Cycles through the frames: with three frames the index runs 0, 1, 2, 0
                        // on successive repeats.
                        frameIndex++;
                        if (frameIndex >= frames.size()) {
                            frameIndex = 0;
                        }
                        currentFrame = frames.get(frameIndex);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // Each start shows the first frame. With no frames, currentFrame is left
                    // unchanged.
                    frameIndex = 0;
                    if (frames != null && frames.size() > 0) {
                        currentFrame = frames.get(frameIndex);
                    }
                }
            });
        }
        animator.setDuration(duration);
        animator.start();
    }
}
