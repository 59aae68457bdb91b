/*
 * Creates and restyles custom TabLayout tab views inflated from layout_shortvideo_tab_view, which
 * contains tv_title, iv_icon and tv_indictor. The create methods inflate a new view; the style
 * methods work on tab.getCustomView() and do nothing when the tab has no custom view, so a tab
 * must first be given a view with these ids. Selected styles make the title bold and unselected
 * ones make it normal. Only the selectTab → selectTabWithColor → selectTabWithIndicatorColor chain
 * shows the indicator; every other method hides it. Colors are passed as strings to
 * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
 */
package com.meldetra.huinongbao.shortvideo.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.google.android.material.tabs.TabLayout;

public class ShortVideoTabViews {

    /** 创建默认Tab标签视图（黑色文字） */
    public static View createTabView(Context context, String item) {
        // "#222222" is the same color unselectTabDefault uses, so a new tab looks unselected.
        return createTabViewWithColor(context, item, "#222222");
    }

    /** 设置Tab选中默认样式（绿色） */
    public static void selectTabDefault(TabLayout.Tab tab) {
        // Goes through setTabSelectedColor, which keeps the indicator hidden, unlike selectTab,
        // which shows it.
        setTabSelectedColor(tab, "#39BF3E");
    }

    /** 设置Tab未选中默认样式（黑色） */
    public static void unselectTabDefault(TabLayout.Tab tab) {
        setTabUnselectedColor(tab, "#222222");
    }

    /** 重置Tab样式为普通字体 */
    public static void resetTabStyle(TabLayout.Tab tab, String color) {
        // A tab without a custom view is left unchanged, with no error.
        if (tab.getCustomView() != null) {
            View customView = tab.getCustomView();
            TextView textView = customView.findViewById(R.id.tv_title);
            textView.setTextColor(Color.parseColor(color));
            textView.setTypeface(null, Typeface.NORMAL);
            TextView textViewIndictor = customView.findViewById(R.id.tv_indictor);
            textViewIndictor.setVisibility(View.GONE); // 不显示指示器
        }
    }

    /** 创建带颜色的Tab标签视图 */
    public static View createTabViewWithColor(Context context, String item, String color) {
        // Inflated with a null parent, so layout_* attributes on the layout's root are not applied
        // until TabLayout attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shortvideo_tab_view, null);
        final TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(item);
        title.setTextColor(Color.parseColor(color));
        TextView textViewIndictor = view.findViewById(R.id.tv_indictor);
        textViewIndictor.setVisibility(View.GONE); // 不显示指示器
        return view;
    }

    /** 设置Tab选中颜色（字体加粗+背景色） */
    public static void setTabSelectedColor(TabLayout.Tab tab, String color) {
        if (tab.getCustomView() != null) {
            View customView = tab.getCustomView();
            TextView textView = customView.findViewById(R.id.tv_title);
            textView.setTextColor(Color.parseColor(color));
            textView.setTypeface(null, Typeface.BOLD);
            TextView textViewIndictor = customView.findViewById(R.id.tv_indictor);
            // The indicator is colored even though it stays hidden, so if it is made visible later
            // it already has the selected color.
            textViewIndictor.setBackgroundColor(Color.parseColor(color));
            textViewIndictor.setVisibility(View.GONE); // 不显示指示器
        }
    }

    /** 设置Tab未选中颜色 */
    public static void setTabUnselectedColor(TabLayout.Tab tab, String color) {
        if (tab.getCustomView() != null) {
            View customView = tab.getCustomView();
            TextView textView = customView.findViewById(R.id.tv_title);
            textView.setTextColor(Color.parseColor(color));
            textView.setTypeface(null, Typeface.NORMAL);
            TextView textViewIndictor = customView.findViewById(R.id.tv_indictor);
            textViewIndictor.setVisibility(View.GONE); // 不显示指示器
        }
    }

    /** 创建带图标的Tab标签视图 */
    public static View createIconTabView(Context context, int icon) {
        // Icon-only variant: the icon is shown, the title and indicator are hidden, so the text
        // styling methods change a view that is not visible.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shortvideo_tab_view, null);
        final ImageView iv_icon = view.findViewById(R.id.iv_icon);
        iv_icon.setVisibility(View.VISIBLE);
        iv_icon.setImageResource(icon);
        final TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        TextView textViewIndictor = view.findViewById(R.id.tv_indictor);
        textViewIndictor.setVisibility(View.GONE);
        return view;
    }

    /** 设置Tab选中状态（默认绿色） */
    public static void selectTab(TabLayout.Tab tab) {
        // Resolves to selectTabWithIndicatorColor(tab, "#39BF3E", null), which gives green bold
        // text and a visible green indicator.
        selectTabWithColor(tab, "#39BF3E");
    }

    /** 设置Tab选中状态（带颜色参数） */
    public static void selectTabWithColor(TabLayout.Tab tab, String color) {
        selectTabWithIndicatorColor(tab, color, null);
    }

    /** 设置Tab选中状态（带字体颜色和指示器颜色） */
    public static void selectTabWithIndicatorColor(TabLayout.Tab tab, String color, String indicateColor) {
        if (tab.getCustomView() != null) {
            View customView = tab.getCustomView();
            TextView textView = customView.findViewById(R.id.tv_title);
            textView.setTextColor(Color.parseColor(color));
            textView.setTypeface(null, Typeface.BOLD);
            TextView textViewIndictor = customView.findViewById(R.id.tv_indictor);
            // TextUtils.isEmpty treats both null and "" as missing; for example, (tab, "#39BF3E",
            // "") colors the indicator "#39BF3E", while (tab, "#39BF3E", "#FF0000") colors it red.
            if (TextUtils.isEmpty(indicateColor)) {
                textViewIndictor.setBackgroundColor(Color.parseColor(color));
            } else {
                textViewIndictor.setBackgroundColor(Color.parseColor(indicateColor));
            }
            // This is the only place that makes the indicator visible; unselect and reset calls
            // hide it again.
            textViewIndictor.setVisibility(View.VISIBLE); // 显示指示器
        }
    }
}
