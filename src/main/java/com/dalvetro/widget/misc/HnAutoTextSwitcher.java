/*
 * Shows a list of arbitrary items one at a time, turning each into text with a DataMapper and
 * swapping it in with the configured in and out animations every autoPlayInterval milliseconds.
 * setTextList loads the items, resets currentIndex to -1 and shows the first one. startAutoPlay
 * cancels the single AutoPlayRunnable and posts it again on the view's message queue. Attach,
 * detach and visibility changes start or cancel that cycle. Each tick of the runnable calls
 * showNextText and then startAutoPlay, so every tick schedules the next one. Tapping a child
 * TextView reports the current index and raw item to the click listener.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dalvetro.base.R;

import app.ui.input.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HnAutoTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public interface DataMapper {
        String map(Object itemData);
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, Object itemData);
    }

    private OnItemClickListener2 onItemClickListener;

    private Context context;
    private final int animIn, animOut;
    private final int gravity;
    private long autoPlayInterval;
    private boolean autoPlayable = true;
    private AutoPlayRunnable autoPlayRunnable;
    private final int textColor;
    private float textSize;
    private int textPadding;
    /**
     * -1 means nothing has been shown yet; showNextText increments before reading, so its first
     * call lands on index 0.
     */
    private int currentIndex = -1;
    private final int maxLines;

    private ArrayList<Object> textList = new ArrayList<>();
    /**
     * setTextList rejects a null mapper, so after any call to it this default toString mapper is
     * replaced.
     */
    private DataMapper dataMapper = new DataMapper() {
        @Override
        public String map(Object o) {
            return o.toString();
        }
    };

    public HnAutoTextSwitcher(Context context) {
        this(context, null);
    }

    public HnAutoTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // The runnable holds the switcher only through a WeakReference, so a pending post does not
        // by itself keep the view reachable.
        this.autoPlayRunnable = new AutoPlayRunnable(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HnAutoTextSwitcher);
        this.textColor = a.getColor(R.styleable.HnAutoTextSwitcher_hnTextColor, Color.BLACK);
        this.textSize = a.getDimension(R.styleable.HnAutoTextSwitcher_hnTextSize, DensityUtils.spToPx(this.context, 12.0F));
        this.animIn = a.getResourceId(R.styleable.HnAutoTextSwitcher_hnAnimIn, R.anim.widget_fade_in_slide_in);
        this.animOut = a.getResourceId(R.styleable.HnAutoTextSwitcher_hnAnimOut, R.anim.widget_fade_out_slide_out);
        int gravityFlags = a.getInt(R.styleable.HnAutoTextSwitcher_hnGravity, 0);
        // Bit 4 is tested before bit 1, so flags 5 give CENTER, flags 1 give right, and flags 0 or
        // 2 give left.
        int leftFlag = gravityFlags & 2;
        // flag 4: center, flag 1: right, otherwise left; always vertically centered
        this.gravity = (gravityFlags & 4) != 0 ? Gravity.CENTER
                : ((gravityFlags & 1) != 0 ? (Gravity.RIGHT | Gravity.CENTER_VERTICAL) : (Gravity.LEFT | Gravity.CENTER_VERTICAL));
        // Milliseconds, default 3000, used as the postDelayed delay for each tick.
        this.autoPlayInterval = a.getInt(R.styleable.HnAutoTextSwitcher_hnAutoPlayInterval, 3000);
        this.autoPlayable = a.getBoolean(R.styleable.HnAutoTextSwitcher_hnAutoPlayable, true);
        this.textPadding = a.getDimensionPixelSize(R.styleable.HnAutoTextSwitcher_hnTextPadding, DensityUtils.dpToPx(this.context, 4.0F));
        this.maxLines = a.getInt(R.styleable.HnAutoTextSwitcher_hnMaxLine, 1);
        a.recycle();

        this.setInAnimation(AnimationUtils.loadAnimation(this.context, animIn));
        this.setOutAnimation(AnimationUtils.loadAnimation(this.context, animOut));

        // The switcher builds its child views through makeView, so the padding, color, size,
        // gravity and line settings must already be read above.
        this.setFactory(this);
    }

    @Override
    public View makeView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        TextView textView = new TextView(this.context);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(gravity);
        textView.setPadding(textPadding, textPadding, textPadding, textPadding);
        textView.setTextColor(textColor);
        // textSize is already in pixels from getDimension or spToPx, so COMPLEX_UNIT_PX keeps it
        // from being scaled again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentIndex -1 means nothing is shown yet. The modulo keeps the reported index
                // inside the list; for example, index 2 with 3 items reports item 2.
                if (onItemClickListener != null && textList.size() > 0 && currentIndex != -1) {
                    int index = currentIndex % textList.size();
                    onItemClickListener.onItemClick(index, textList.get(index));
                }
            }
        });
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.pauseAutoPlay();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible restarts the full interval and re-shows the current item without
        // animation, instead of jumping ahead.
        if (visibility == View.VISIBLE) {
            this.startAutoPlay();
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            this.pauseAutoPlay();
        }
    }

    private void pauseAutoPlay() {
        this.stopAutoPlay();
    }

    /**
     * Wraps to the start. For example, with 3 items, index 2 becomes 3 and is reset to 0. With an
     * empty list, the index becomes 0 but no text is set.
     */
    private void showNextText() {
        ++this.currentIndex;
        int size = this.textList.size();
        if (this.currentIndex >= size || this.currentIndex < 0) {
            this.currentIndex = 0;
        }
        if (size > 0) {
            this.setText(dataMapper.map(this.textList.get(this.currentIndex)));
        }
    }

    public void setTextList(List<Object> list, DataMapper itemDataMapper) {
        if (itemDataMapper == null) {
            throw new IllegalArgumentException("HnAutoTextSwitcher.setTextList's itemDataMapper must be not null.");
        }
        this.dataMapper = itemDataMapper;
        this.textList.clear();
        this.textList.addAll(list);
        // Reset so that the showNextText call below lands on index 0.
        this.currentIndex = -1;
        if (this.textList.size() > 0) {
            this.showNextText();
            // Cancels any tick from the previous list and schedules a fresh one, so the first item
            // gets a full interval.
            this.startAutoPlay();
        } else {
            this.setText("");
        }
    }

    public void stopAutoPlay() {
        if (this.autoPlayRunnable != null) {
            this.removeCallbacks(this.autoPlayRunnable);
        }
    }

    public void startAutoPlay() {
        // Cancelling first keeps at most one tick pending, even when attach, visibility and
        // setTextList each call this in a row.
        this.stopAutoPlay();
        // Shows the current item again without advancing or animating, so resuming after a pause
        // keeps the same item.
        if (this.currentIndex >= 0 && this.currentIndex < this.textList.size()) {
            this.setCurrentText(dataMapper.map(this.textList.get(this.currentIndex)));
        }
        // When autoplay is off or the list is empty, nothing is scheduled, so the cycle stops
        // until the next start.
        if (this.autoPlayable && textList.size() > 0) {
            this.postDelayed(autoPlayRunnable, autoPlayInterval);
        }
    }

    /**
     * Static, so it carries no implicit reference to the switcher; only the weak reference links
     * them.
     */
    private static class AutoPlayRunnable implements Runnable {
        private final WeakReference<HnAutoTextSwitcher> switcherRef;

        private AutoPlayRunnable(HnAutoTextSwitcher switcher) {
            this.switcherRef = new WeakReference<>(switcher);
        }

        @Override
        public void run() {
            HnAutoTextSwitcher switcher = this.switcherRef.get();
            if (switcher != null) {
                if (switcher.getAutoPlayable()) {
                    switcher.showNextText();
                    // Reposts the next tick. Without this call, the text would advance only once.
                    switcher.startAutoPlay();
                }
            }
        }
    }

    public boolean getAutoPlayable() {
        return this.autoPlayable;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.onItemClickListener = listener;
    }
}
