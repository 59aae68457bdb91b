/*
 * A TextView badge that shows a count, hides itself for null or "0" while hideOnNull is set, and
 * displays values above 99 as "99+" while rawText keeps the uncapped text. Every text change goes
 * through the overridden setText, so the count setters and increase/decrease all share its
 * visibility and capping rule. The badge carries top-right FrameLayout params. setTargetView
 * places it over another view, either by joining that view's FrameLayout parent or by wrapping the
 * view in a new FrameLayout in the same slot.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.StringUtils;

/**
 * Badge view
 */
public class BadgeView extends AppCompatTextView {

    private boolean hideOnNull = true;

    private int backgroundResId = R.drawable.badge_view_bg;

    private int width;

    private int height;

    private int textSize = 12;

    /**
     * Text as passed to setText before capping, so a count above 99 can still be read back while
     * "99+" is shown.
     */
    private CharSequence rawText;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBadge();
    }

    /**
     * Target of badge view bind to view.
     *
     * @param backgroundResId background resource image id
     * @param viewWidth width of view
     * @param viewHeight height of view
     * @param textSize text size
     */
    public BadgeView(Context context, @DrawableRes int backgroundResId, int viewWidth, int viewHeight, int textSize) {
        super(context);
        this.backgroundResId = backgroundResId;
        this.width = viewWidth;
        this.height = viewHeight;
        this.textSize = textSize;
        initBadge();
        setBackgroundResource(backgroundResId);
    }

    private void initBadge() {
        //LayoutParams
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            FrameLayout.LayoutParams lp;
            // Width and height are nonzero only when given to the five-argument constructor.
            // Otherwise the badge wraps its text with 3dp side padding.
            if (width != 0 && height != 0) {
                lp = new FrameLayout.LayoutParams(width, height, Gravity.RIGHT | Gravity.TOP);
            } else {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
                setPadding(dpToPx(3), 0, dpToPx(3), 0);
                setBackgroundResource(backgroundResId);
            }
            setLayoutParams(lp);
            //background
            ShapeDrawable bg = getDefaultBackground();
            // Whichever branch ran, this red rounded shape becomes the background. Only the
            // five-argument constructor then replaces it with its resource.
            setBackgroundDrawable(bg);
        }
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setGravity(Gravity.CENTER);

        setHideOnNull(true);

        // Shows "0", which hides the badge because hideOnNull is true.
        setBadgeCount(0);
    }

    private ShapeDrawable getDefaultBackground() {
        // 8dp radius, given as x and y for each of the four corners.
        int r = dpToPx(8);
        float[] gradientRadius = new float[] { r, r, r, r, r, r, r, r };
        RoundRectShape roundRect = new RoundRectShape(gradientRadius, null, null);
        ShapeDrawable bgDrawable = new ShapeDrawable(roundRect);
        bgDrawable.getPaint().setColor(Color.parseColor("#FF0000"));
        return bgDrawable;
    }

    /**
     * 设置边距，单位为dp
     */
    public void setMargins(final int offsetX, final int offsetY, final int rightMargin, final int bottomMargin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.leftMargin = dpToPx(offsetX);
        lp.topMargin = dpToPx(offsetY);
        lp.rightMargin = dpToPx(rightMargin);
        lp.bottomMargin = dpToPx(bottomMargin);
        setLayoutParams(lp);
    }

    /**
     * 增加badge number
     */
    public void increaseBadgeCount(final int count) {
        // Null when the text is not an integer, for example "99+". Then the uncapped value last set
        // is used, and if that is not numeric either, the given count replaces the shown value.
        Integer cnt = getBadgeCount();
        // Example: rawText "120" is shown as "99+". Increasing by 5 stores 125, which is still
        // shown as "99+".
        if (cnt == null && rawText != null && StringUtils.isNumeric(rawText.toString())) {
            cnt = StringUtils.toInt((Object) rawText.toString());
        }
        if (cnt == null) {
            setBadgeCount(count);
        } else {
            setBadgeCount(cnt + count);
        }
    }

    /**
     * 若badge number为0,是否要隐藏badge view
     *
     * @return 返回该设置
     */
    public boolean isHideOnNull() {
        return hideOnNull;
    }

    /**
     * 获取数字
     */
    public Integer getBadgeCount() {
        // Parses the displayed text, so "99+", empty or any other non-integer text yields null.
        if (getText() == null) {
            return null;
        }
        String s = getText().toString();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 获取目标放置的位置.详见{@link Gravity}
     */
    public int getBadgeGravity() {
        // The cast relies on the FrameLayout params installed in initBadge.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        return lp.gravity;
    }

    public int[] getBadgeMargin() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        return new int[] { lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin };
    }

    /**
     * 设置badge number
     */
    public void setBadgeCount(final Object count) {
        setText(count == null ? null : String.valueOf(count));
    }

    /**
     * 设置目标放置的位置.详见{@link Gravity}
     */
    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    /**
     * 设置Margins
     */
    public void setBadgeMargin(int margin) {
        setMargins(margin, margin, margin, margin);
    }

    /**
     * 若badge number为0,是否要隐藏badge view
     *
     * @param b 设置为是或者否
     */
    public void setHideOnNull(final boolean b) {
        hideOnNull = b;
        // Re-applies the current text so setText checks visibility again with the new flag.
        setText(getText());
    }

    /**
     * 设置绑定的View
     *
     * @param target 绑定目标
     */
    public void setTargetView(View target) {
        // Detaches from any current parent first, so a second call moves the badge. A null target
        // leaves it detached.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        // A FrameLayout stacks its children, so the badge, added last, draws over the target.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            // 用FrameLayout包裹目标View,以便叠加badge
            ViewGroup parentContainer = (ViewGroup) target.getParent();
            // The wrapper takes the target's index and layout params so the surrounding layout is
            // unchanged. The target then fills the wrapper, and the badge is added after it so it
            // draws on top.
            int groupIndex = parentContainer.indexOfChild(target);
            parentContainer.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            ViewGroup.LayoutParams parentLayoutParams = target.getLayoutParams();
            badgeContainer.setLayoutParams(parentLayoutParams);
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parentContainer.addView(badgeContainer, groupIndex, parentLayoutParams);
            badgeContainer.addView(target);
            badgeContainer.addView(this);
        } else if (target.getParent() == null) {
            // A target without a parent is only logged, and the badge stays detached.
            Log.e(BadgeView.class.getSimpleName(),
                    "ParentView is needed");
        }

    }

    /**
     * hideOnNull决定了当值为0时，是否显示,这里统一处理
     *
     * @param text 显示text
     * @param type BufferType
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        rawText = text;
        // Only null or exactly "0" hides, so a negative count or empty text stays visible.
        if (isHideOnNull() && (text == null || text.toString().equalsIgnoreCase("0"))) {
            setVisibility(View.GONE);
        } else {
            // Example: "150" is displayed as "99+" while rawText keeps "150".
            if (text != null && StringUtils.isNumeric(text.toString()) && StringUtils.toInt((Object) text.toString()) > 99) {
                text = "99+";
            }

            setVisibility(View.VISIBLE);
        }
        super.setText(text, type);
    }

    /**
     * 绑定到指定Tab
     *
     * @param tabWidget Tab父容器view
     * @param tabIndex Tab的位置
     */
    public void bindToTab(TabWidget tabWidget, int tabIndex) {
        View target = tabWidget.getChildTabViewAt(tabIndex);
        setTargetView(target);
    }

    /**
     * 减少badge number
     */
    public void decreaseBadgeCount(final int count) {
        // Example: a count of 2 decreased by 2 becomes 0, and the badge hides.
        increaseBadgeCount(-count);
    }

    /**
     * dp转换为像素
     *
     * @param px dp值
     * @return 返回转换后的像素值
     */
    private int dpToPx(float px) {
        // Rounds half up: 3dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (px * (getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }
}
