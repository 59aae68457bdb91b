/*
 * A TextSwitcher that cycles through a list of strings, handing each one to a listener every
 * DURATION milliseconds while running. setTexts stops any cycle, stores the list and reports the
 * first entry at once. start then posts the runnable, which advances the index, wraps at the end
 * of the list and reposts itself until stop clears mRunning or the view is detached.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

import com.meldetra.huinongbao.R;

import java.util.List;

public class TextSwitchView extends TextSwitcher {
    interface OnUpdateTextListener{
        void updateText(String text);
    }

    private static final int DURATION = 3000;

    /**
     * 控制当前flipper的runnable是否是running状态，
     * 可以用作外部控制调用此flipper时的状态
     */
    private boolean mRunning = false;
    /**
     * Position of the text last reported; -1 means none.
     */
    private int index = -1;
    private List<String> texts;

    private OnUpdateTextListener onUpdateTextListener;
    private Context context;

    /**
     * It rechecks mRunning and the list on each tick, so the loop ends once either is no longer
     * valid.
     */
    private final Runnable mFlipRunnable = new Runnable() {
        public void run() {
            Log.d("TextSwitchView", "Runnable");
            if (texts != null && texts.size() > 0 && mRunning) {
                index = next();
                updateText();
                postDelayed(mFlipRunnable, DURATION);
            }
        }
    };

    public TextSwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void createAnimation() {
        Animation in = AnimationUtils.loadAnimation(context, R.anim.flipper_home_in);
        setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.flipper_home_out);
        setOutAnimation(out);
    }

    private void init() {
        createAnimation();
    }

    private int next() {
        if (texts != null && texts.size() > 0) {
            int retIndex = index + 1;
            // Wraps to the start: with 3 texts and index 2, retIndex 3 becomes 0.
            retIndex = retIndex > texts.size() - 1 ? retIndex - texts.size() : retIndex;
            return retIndex;
        }
        return -1;
    }

    private void updateText() {
        if (index > -1 && texts.size() > index) {
            if (onUpdateTextListener != null) {
                onUpdateTextListener.updateText(texts.get(index));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.d("TextSwitchView", "onDetachedFromWindow");
        super.onDetachedFromWindow();
        stop();
    }

    public void setOnUpdateTextListener(OnUpdateTextListener onUpdateTextListener) {
        this.onUpdateTextListener = onUpdateTextListener;
    }

    /**
     * Reporting the first text does not start cycling: start must still be called to post the
     * runnable, even though mRunning is already true here.
     */
    public void setTexts(List<String> texts) {
        stop();
        this.texts = texts;
        if (this.texts != null && this.texts.size() > 0) {
            mRunning = true;
            index = 0;
            updateText();
        } else {
            mRunning = false;
        }
    }

    public void start() {
        if (texts != null && texts.size() > 0) {
            // Removing pending callbacks first keeps repeated start calls from running several
            // cycles at once.
            removeCallbacks(mFlipRunnable);
            mRunning = true;
            postDelayed(mFlipRunnable, DURATION);
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mFlipRunnable);
    }

}
