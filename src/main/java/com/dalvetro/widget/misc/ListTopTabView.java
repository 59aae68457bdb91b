/*
 * A TabLayout that builds its tabs from a list of titles and swaps each tab's content for a
 * TextView carrying a BadgeView, whose counts are later updated by index. setupTabs must be called
 * first, because it stores the context that setBadgeViews needs to create views. Text and badge
 * sizes come from XML attributes with defaults.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.tools.ScreenUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ListTopTabView extends TabLayout {

    private int tabTextSize;
    private int badgeBackgroundRes;
    private int badgeWidth;
    private int badgeHeight;
    private int badgeTextSize;
    private Context context;
    private List<BadgeView> badgeViews = new ArrayList<>();

    public ListTopTabView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public ListTopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Read the attributes for the tab view
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListTopTabView);
        // Sizes are read as plain integers; tabTextSize goes to TextView.setTextSize, which treats
        // it as sp.
        tabTextSize = a.getInt(R.styleable.ListTopTabView_tabTextSize, 16);
        badgeBackgroundRes = a.getResourceId(R.styleable.ListTopTabView_badgeViewBackground, R.drawable.badge_view_bg);
        badgeTextSize = a.getInt(R.styleable.ListTopTabView_badgeViewTextSize, 8);
        // Default badge size is 12 dp converted to pixels. The one-argument constructor also
        // reads these defaults.
        badgeWidth = a.getInt(R.styleable.ListTopTabView_badgeViewWidth, ScreenUtils.dip2px(context, 12));
        badgeHeight = a.getInt(R.styleable.ListTopTabView_badgeViewHeight, ScreenUtils.dip2px(context, 12));
        a.recycle();
    }

    private void setBadgeViews(List<String> titles) {
        // Rebuilt from scratch; a badge is added for each non-null tab, in tab order.
        badgeViews.clear();
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                // Without a context no views are created and the badge list stays empty.
                if(this.context == null){
                    return;
                }

                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);

                // A tab beyond the title list gets a blank TextView but still gets a badge.
                if (i < titles.size()) {
                    textView.setText(StringUtils.toText((Object) titles.get(i)));
                    textView.setTextColor(getTabTextColors());
                    textView.setTextSize(tabTextSize);
                }

                tab.setCustomView(textView);

                BadgeView badgeView = new BadgeView(context, badgeBackgroundRes, badgeWidth, badgeHeight, badgeTextSize);
                badgeView.setTargetView(textView);
                // Every badge starts at 0 until setBadgeViewDatas supplies counts.
                badgeView.setBadgeCount(0);
                badgeViews.add(badgeView);
            }
        }
    }

    public void setBadgeViewDatas(List<Integer> data) {
        if (badgeViews != null && badgeViews.size() > 0) {
            for (int i = 0; i < badgeViews.size(); i++) {
                // Matched by position: with 3 badges and data [5], only the first badge changes
                // and the others keep their counts.
                if (i < data.size()) {
                    badgeViews.get(i).setBadgeCount(data.get(i));
                }
            }
        }
    }

    public void setupTabs(Context context, List<String> tabHeaders, int selectedIndex) {
        this.context = context;
        // Tabs are appended without being selected, so repeated calls add more tabs, and
        // setBadgeViews then rebuilds badges for all of them.
        for (int i = 0; i < tabHeaders.size(); i++) {
            Tab newTab = newTab().setText(StringUtils.toText((Object) tabHeaders.get(i)));
            addTab(newTab, false);
        }
        // An index at or past the end of the headers selects nothing, leaving whatever TabLayout
        // selects by default.
        if (tabHeaders.size() > selectedIndex) {
            getTabAt(selectedIndex).select();
        }
        setBadgeViews(tabHeaders);
    }

}
