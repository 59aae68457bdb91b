/*
 * Builds and styles a horizontal row of equal-width tabs from a list of titles, and tracks which
 * one is current. setTitleList rebuilds every tab as a frame holding the title text (child 0) and
 * a hidden badge (child 1); updateTabStyles and badgeAt find views by that child order. Clicks go
 * through onTabClick, which honours the select switch, reports reselects, and calls the
 * overridable setCurrentTab before telling the listener.
 */
package com.dalvetro.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * A row of equally wide text tabs: one is current, a tab may carry a badge (a count or a dot), and clicks go to an
 * {@link OnTabSelectListener}.
 */
public abstract class TabStripLayout extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#FF333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#FF999999");

    /**
     * Index of the selected tab; it is only range-checked when the titles are replaced.
     */
    private int mCurrentTab;
    /**
     * When false, clicks on tabs do nothing, not even reselect callbacks.
     */
    private boolean mCanSelectTab = true;
    private OnTabSelectListener mListener;

    public TabStripLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    protected void setTitleList(List<String> titles) {
        // The old tabs go with their badges and click handlers, so a new title list always starts
        // with every badge hidden.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.size(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.parseColor("#FFFF442F"));
            // The radius is half of the 16dp badge height, which rounds its ends; at density 2
            // that is 16 px.
            dot.setCornerRadius(8 * density);
            badge.setBackground(dot);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            tab.addView(badge, badgeParams);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly: four tabs each take a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the current index inside the new list: five tabs with tab 4 current, then three
        // titles, selects tab 0; an empty list also gives 0.
        if (mCurrentTab >= titles.size()) {
            mCurrentTab = 0;
        }
        updateTabStyles();
    }

    private void onTabClick(int position) {
        if (!mCanSelectTab) {
            return;
        }
        // A click on the current tab only reports a reselect and leaves the state as it is.
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        // The state changes before the listener runs, so getCurrentTab inside onTabSelect returns
        // the new index; a subclass override of setCurrentTab also runs here.
        setCurrentTab(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) getChildAt(i)).getChildAt(0);
            boolean selected = i == mCurrentTab;
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Also marks the tab frame as selected, so state-based backgrounds follow the current
            // tab.
            getChildAt(i).setSelected(selected);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCanSelectTab(boolean canSelectTab) {
        mCanSelectTab = canSelectTab;
    }

    public void setCurrentTab(int currentTab) {
        // Accepts any int; an index with no tab leaves every tab styled as unselected.
        mCurrentTab = currentTab;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return getChildCount();
    }

    private TextView badgeAt(int position) {
        // An out-of-range position gives null, which showMsg and hideMsg treat as a no-op.
        if (position < 0 || position >= getChildCount()) {
            return null;
        }
        return (TextView) ((FrameLayout) getChildAt(position)).getChildAt(1);
    }

    /** A count badge on the tab; a count of 0 or less shows a dot. */
    public void showMsg(int position, int num) {
        TextView badge = badgeAt(position);
        if (badge == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // A count of zero or less draws an empty 8dp dot with no padding.
        if (num <= 0) {
            badge.setText("");
            badge.setMinWidth((int) (8 * density));
            badge.setMinHeight((int) (8 * density));
            badge.setPadding(0, 0, 0, 0);
        } else {
            // Counts over 99 are capped, so 150 shows "99+" and 42 shows "42"; the 16dp minimum
            // and 4dp side padding leave room for the text.
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            badge.setMinWidth((int) (16 * density));
            badge.setMinHeight((int) (16 * density));
            badge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        }
        badge.setVisibility(VISIBLE);
    }

    public void showDot(int position) {
        showMsg(position, 0);
    }

    public void hideMsg(int position) {
        TextView badge = badgeAt(position);
        if (badge != null) {
            badge.setVisibility(GONE);
        }
    }
}
