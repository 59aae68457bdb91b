/*
 * Turns tag strings into styled single-line TextViews and places them in left-to-right rows that
 * wrap. onMeasure runs the wrap rule against the available width, capped by mMaxWidth when that is
 * positive, and records the widest row in mAutoWidth. onLayout repeats the same rule against the
 * final width, so the positions match the measured height. Each tag's click handlers read
 * mTagViewClickable and mOnTagClickListener when the click happens and report the tag's current
 * child index, so these can be changed after the tags are added.
 */
package com.dalvetro.widget.flowtag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Text tags laid out left to right, wrapping to new rows. A max width, when set, caps the layout's width.
 */
public class FlowTagLayout extends ViewGroup {
    private final int mSpacing;
    private final int mPaddingH;
    private final int mPaddingV;
    private int mTagTextColor = Color.parseColor("#FF333333");
    private boolean mTagViewClickable = false;
    private int mMaxWidth = 0;
    private int mAutoWidth = 0;
    private FlowTagListeners.OnTagClickListener mOnTagClickListener;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Spacing and padding are fixed dp values converted to pixels once; for example, density 3
        // gives 18px spacing, 18px horizontal padding and 6px vertical padding.
        float density = getResources().getDisplayMetrics().density;
        mSpacing = (int) (6 * density);
        mPaddingH = (int) (6 * density);
        mPaddingV = (int) (2 * density);
    }

    /** Like View.setOnClickListener, a listener makes the tags clickable. */
    public void setOnTagClickListener(FlowTagListeners.OnTagClickListener listener) {
        mOnTagClickListener = listener;
        setIsTagViewClickable(listener != null);
    }

    /**
     * Updates the tags already shown and stores the flag for tags added later; the click handlers
     * also re-check the flag, so turning it off silences callbacks.
     */
    public void setIsTagViewClickable(boolean clickable) {
        mTagViewClickable = clickable;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(clickable);
            getChildAt(i).setLongClickable(clickable);
        }
    }

    /** Colour of the tags added from now on. */
    public void setTagTextColor(int color) {
        mTagTextColor = color;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    /**
     * A value of 0 or less means no cap; requestLayout makes onMeasure apply the new value.
     */
    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        requestLayout();
    }

    /** Width the tags took at the last measure. */
    public int getAutoWidth() {
        return mAutoWidth;
    }

    public void clearTags() {
        removeAllViews();
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags != null) {
            for (String tag : tags) {
                addTag(tag);
            }
        }
    }

    /** Tags whose flag is true are shown selected. */
    public void setTags(List<String> tags, List<Boolean> selected) {
        setTags(tags);
        // Stops at the shorter of the flag list and the added tags; a null flag counts as not
        // selected.
        for (int i = 0; selected != null && i < selected.size() && i < getChildCount(); i++) {
            getChildAt(i).setSelected(Boolean.TRUE.equals(selected.get(i)));
        }
    }

    /** colors: per tag {background, border, text}. */
    public void setColoredTags(List<String> tags, List<int[]> colors) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            // A tag falls back to the default look when its colour entry is missing, null or has
            // fewer than three values.
            if (colors != null && i < colors.size() && colors.get(i) != null && colors.get(i).length >= 3) {
                int[] c = colors.get(i);
                addTagView(tags.get(i), c[0], c[1], c[2]);
            } else {
                addTag(tags.get(i));
            }
        }
    }

    public void addTag(String text) {
        // Default look: a transparent fill, with both the border and the text in the current tag
        // text colour.
        addTagView(text, Color.TRANSPARENT, mTagTextColor, mTagTextColor);
    }

    private void addTagView(String text, int bgColor, int borderColor, int textColor) {
        final TextView tagView = new TextView(getContext());
        tagView.setText(text);
        tagView.setTextColor(textColor);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tagView.setSingleLine(true);
        tagView.setPadding(mPaddingH, mPaddingV, mPaddingH, mPaddingV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        // The density is truncated to an int before halving, with a 1px floor; for example,
        // density 2.75 gives 2/2 = 1px and density 4 gives 2px.
        bg.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density / 2), borderColor);
        bg.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        tagView.setBackground(bg);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTagViewClickable && mOnTagClickListener != null) {
                    // indexOfChild is read at click time, so the position follows the tag's
                    // current place among the children.
                    mOnTagClickListener.onTagClick(indexOfChild(v), ((TextView) v).getText().toString());
                }
            }
        });
        tagView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mTagViewClickable && mOnTagClickListener != null) {
                    mOnTagClickListener.onTagLongClick(indexOfChild(v), ((TextView) v).getText().toString());
                    // The long press is consumed only when a callback was delivered; otherwise
                    // false lets the default handling run.
                    return true;
                }
                return false;
            }
        });
        tagView.setClickable(mTagViewClickable);
        tagView.setLongClickable(mTagViewClickable);
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width gives no wrap limit, so all tags stay on one row unless mMaxWidth
        // caps it.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
        if (mMaxWidth > 0) {
            available = Math.min(available, mMaxWidth);
        }
        // Content width excludes the horizontal padding; with no limit it stays MAX_VALUE, so the
        // wrap test below never fires.
        int contentWidth = available == Integer.MAX_VALUE ? Integer.MAX_VALUE : available - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each tag is measured AT_MOST the content width, so a single long tag is limited to
            // the row width, or UNSPECIFIED when there is no limit; a negative content width is
            // clamped to 0.
            measureChild(child, MeasureSpec.makeMeasureSpec(Math.max(0, contentWidth == Integer.MAX_VALUE ? 0 : contentWidth),
                    contentWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A row wraps only when it already holds a tag (x > 0), so an over-wide first tag
            // still gets a row. Example with content 100 and spacing 6: tags of 40 and 50 fit
            // (46+50=96), and a following tag of 10 at x 102 wraps.
            if (x > 0 && x + w > contentWidth) {
                height += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // The width is taken before the trailing spacing is added, so usedWidth is the widest
            // row without that gap.
            usedWidth = Math.max(usedWidth, x);
            x += mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes; with no visible tags the height stays 0.
        height += rowHeight;
        mAutoWidth = usedWidth;
        // EXACTLY keeps the parent's width; otherwise the widest row plus padding is used, and
        // both are capped by mMaxWidth.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (mMaxWidth > 0) {
            width = Math.min(width, mMaxWidth);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the final laid-out width; x starts at the left padding, so the wrap test
        // below is the onMeasure test shifted by that padding.
        int contentWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same rule as onMeasure: a row wraps only after it already holds a tag.
            if (x > getPaddingLeft() && x + w > getPaddingLeft() + contentWidth) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
