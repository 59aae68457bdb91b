/*
 * Draws a prize wheel and spins it to a chosen sector. The constructor reads the names from
 * R.array.luck_names, and the inner PanView paints one equal sector per name. rotate turns PanView
 * by its rotation property, adding five full turns and the offset that brings the chosen sector's
 * middle under the top. The rotating flag blocks overlapping spins, and the listener gets the same
 * index once the animation ends.
 */
package com.meldetra.huinongbao.widget.luckpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.meldetra.huinongbao.R;

/**
 * 转盘: one sector per entry of R.array.luck_names ("id~name"), entry 0 starting at the top.
 * rotate spins the wheel so the given entry stops under the pointer at the top, then tells the
 * listener.
 */
public class LuckPanLayout extends FrameLayout {

    /**
     * Sector i is filled with SECTOR_COLORS[i % 2], so neighbouring sectors alternate between the
     * two colours.
     */
    private static final int[] SECTOR_COLORS = {0xFFFFD54F, 0xFFFF8A65};

    private final PanView panView;
    private final String[] names;
    private AnimationEndListener animationEndListener;
    /**
     * Set from the start of a spin, including its start delay, until onAnimationEnd runs; rotate
     * ignores calls while it is set.
     */
    private boolean rotating;

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] entries = context.getResources().getStringArray(R.array.luck_names);
        names = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            // Only the part after the first '~' is shown, so "7~Apple" becomes "Apple"; an entry
            // without '~' is shown whole.
            int split = entries[i].indexOf('~');
            names[i] = split >= 0 ? entries[i].substring(split + 1) : entries[i];
        }
        panView = new PanView(context);
        addView(panView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /** Spins (after delayTime ms) so sector pos ends at the top; ignored while spinning. */
    public void rotate(final int pos, int delayTime) {
        // The names.length check also keeps sweep below from dividing by zero.
        if (rotating || names.length == 0) {
            return;
        }
        rotating = true;
        float sweep = 360f / names.length;
        // The partial turn is subtracted so every spin starts from a whole-turn base. With 8 names
        // (sweep 45) and pos 2, the sector middle is at 112.5 degrees and the offset is 247.5, so
        // from rotation 0 the target is 1800 + 247.5 = 2047.5. Turning that far clockwise brings
        // 112.5 to 360, which is the top.
        float current = panView.getRotation() % 360;
        // The sector's middle is at pos * sweep + sweep / 2 from the top, clockwise.
        float target = panView.getRotation() - current + 360 * 5 + (360 - (pos * sweep + sweep / 2));
        // The wheel animates from where it stands now, so an earlier spin's final angle carries
        // into the next one.
        ObjectAnimator animator = ObjectAnimator.ofFloat(panView, View.ROTATION, panView.getRotation(), target);
        animator.setDuration(3000);
        animator.setStartDelay(Math.max(0, delayTime));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared before the listener runs, so the listener may start another
                // spin straight away.
                rotating = false;
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(pos);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel is square: as wide as offered.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Only the offered width is used, and the same EXACTLY spec is passed for both sides, so
        // the height passed in is ignored.
        int square = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(square, square);
    }

    /** Hears the wheel stop; position indexes R.array.luck_names. */
    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    private class PanView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        PanView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int n = names.length;
            if (n == 0) {
                return;
            }
            // The wheel takes the shorter side as its diameter and is centred in the view.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float sweep = 360f / n;
            for (int i = 0; i < n; i++) {
                // Canvas angles start at 3 o'clock; -90 puts sector 0 at the top.
                float start = -90 + i * sweep;
                paint.setColor(SECTOR_COLORS[i % SECTOR_COLORS.length]);
                canvas.drawArc(oval, start, sweep, true, paint);
                // Each label is centred at 65% of the radius along its sector's middle angle.
                // Canvas y grows downward, so angles run clockwise, as in rotate.
                double middle = Math.toRadians(start + sweep / 2);
                paint.setColor(Color.RED);
                canvas.drawText(names[i], (float) (cx + radius * 0.65 * Math.cos(middle)),
                        (float) (cy + radius * 0.65 * Math.sin(middle)), paint);
            }
        }
    }
}
