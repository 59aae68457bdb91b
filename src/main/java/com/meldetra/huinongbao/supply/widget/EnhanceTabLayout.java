/*
 * Wraps a Material TabLayout in a FrameLayout and gives each tab a custom view inflated from
 * tab_item_layout, holding a label and a round indicator button. Styling comes from XML
 * attributes, read once in parseAttributes before inflation. addTab, setTabTitle and removeTab
 * keep tabTitles and customViewList aligned with tab positions. On every selection an internal
 * listener recolours the labels and shows only the selected tab's indicator; setupWithViewPager
 * adds a ViewPagerListener that also switches the pager page and repeats the same recolouring.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import app.ui.input.DensityUtils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EnhanceTabLayout extends FrameLayout {

    /**
     * Parallel to the tabs: index i of tabTitles and customViewList belongs to tab position i, as
     * long as tabs are only added and removed through this class.
     */
    private List<String> tabTitles;
    private List<View> customViewList;

    private TabLayout tabLayout;

    private int indicatorColor;
    /**
     * Read from the same attribute index as indicatorColor and handed to the selected tab's
     * indicator on each selection; it is null when the attribute is not set.
     */
    private ColorStateList indicatorBgColor;
    private int unselectedTextColor;

    private int selectedTextColor;

    private int indicatorWidth;
    private int indicatorHeight;
    /**
     * Attribute value 1 selects MODE_FIXED; any other value, including the default 2, selects
     * MODE_SCROLLABLE.
     */
    private int tabMode;
    /**
     * Already in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a second time.
     */
    private int tabTextSize;

    public EnhanceTabLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }


    public List<View> getCustomViewList() {
        return customViewList;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Adds a listener instead of replacing one, so each call stacks another pager binding next to
     * the internal recolouring listener. Only tab-to-pager changes are wired here; page swipes do
     * not select tabs.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        tabLayout.addOnTabSelectedListener(new ViewPagerListener(viewPager, this));
    }

    /**
     * parseAttributes has to run first, because the tab-mode call below and the selection listener
     * read the fields it fills.
     */
    private void init(Context context, AttributeSet attrs) {
        parseAttributes(context, attrs);
        tabTitles = new ArrayList<>();
        customViewList = new ArrayList<>();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.enhance_tab_layout, this, true);
        tabLayout = root.findViewById(R.id.enhance_tab_view);
        tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Walks the tabs in order and stops at the first tab without a custom view, so a
                // tab added straight through getTabLayout() leaves it and every later tab
                // unstyled.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View tabTagView = tabLayout.getTabAt(i).getCustomView();
                    if (tabTagView == null) {
                        break;
                    }
                    TextView label = tabTagView.findViewById(R.id.tab_item_text);
                    HnUIRoundButton indicator = tabTagView.findViewById(R.id.tab_item_indicator);
                    // Only the selected position gets the selected colour and a visible indicator.
                    // The other indicators become INVISIBLE rather than GONE, so their space stays
                    // reserved.
                    if (i == tab.getPosition()) {
                        label.setTextColor(selectedTextColor);
                        indicator.setBgData(indicatorBgColor);
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        label.setTextColor(unselectedTextColor);
                        indicator.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // Values are read by raw index into R.styleable.EnhanceTabLayout, so changing the order of
        // that styleable changes which value lands in which field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        indicatorColor = typedArray.getColor(0, context.getResources().getColor(R.color.green_39bf3e));
        indicatorBgColor = typedArray.getColorStateList(0);
        unselectedTextColor = typedArray.getColor(4, Color.parseColor("#333333"));
        selectedTextColor = typedArray.getColor(3, context.getResources().getColor(R.color.green_39bf3e));
        // Defaults are an indicator height of 1 px and a width of 0; with width 0, createTabView
        // keeps the layout's own indicator size. Text size defaults to 14 sp converted to pixels.
        indicatorHeight = typedArray.getDimensionPixelSize(1, 1);
        indicatorWidth = typedArray.getDimensionPixelSize(2, 0);
        tabTextSize = typedArray.getDimensionPixelSize(5, DensityUtils.sp2px(context, 14));
        tabMode = typedArray.getInt(6, 2);
        typedArray.recycle();
    }


    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }


    /**
     * Builds the custom view from the current style fields and appends it to both lists before
     * adding the tab, so the new tab's index in customViewList matches its position.
     */
    public void addTab(String tabTitle) {
        tabTitles.add(tabTitle);
        View tabView = createTabView(getContext(), tabTitle, indicatorWidth, indicatorHeight, tabTextSize);
        customViewList.add(tabView);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
    }

    public void selectTab(int index) {
        // The index must lie in 0..getTabCount()-1, because getTabAt returns null outside that
        // range.
        tabLayout.getTabAt(index).select();
    }

    public void setTabTitle(int index, String title) {
        // Returns without change when there is no tab or no custom view at index; otherwise it
        // updates the label and the stored title.
        if (tabLayout.getTabAt(index) == null || tabLayout.getTabAt(index).getCustomView() == null)
            return;
        TextView label = tabLayout.getTabAt(index).getCustomView().findViewById(R.id.tab_item_text);
        label.setText(title);
        tabTitles.set(index, title);
    }

    public void removeTab(int index) {
        // Removes the same index from both lists and from the TabLayout so the three stay aligned;
        // the index must be valid for all three.
        tabTitles.remove(index);
        customViewList.remove(index);
        tabLayout.removeTabAt(index);
    }

    /**
     * Static, so a matching tab view can be built without an EnhanceTabLayout. It is inflated with
     * a null parent.
     */
    public static View createTabView(Context context, String tabTitle, int indicatorWidth, int indicatorHeight, int tabTextSize) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
        TextView tabTitleView = tabView.findViewById(R.id.tab_item_text);
        // The indicator size is overridden only for a positive width, and the height is applied
        // together with it, so a custom height on its own has no effect.
        if (indicatorWidth > 0) {
            View indicator = tabView.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams lp = indicator.getLayoutParams();
            lp.width = indicatorWidth;
            lp.height = indicatorHeight;
            indicator.setLayoutParams(lp);
        }
        tabTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tabTitleView.setText(tabTitle);
        return tabView;
    }


    /**
     * The pager binding added by setupWithViewPager. It holds the pager strongly and the layout
     * only weakly: if the layout has been collected, the page still changes in onTabSelected but
     * no recolouring happens.
     */
    public static class ViewPagerListener implements TabLayout.OnTabSelectedListener {

        private final ViewPager viewPager;
        private final WeakReference<EnhanceTabLayout> layoutRef;

        public ViewPagerListener(ViewPager viewPager, EnhanceTabLayout layout) {
            this.viewPager = viewPager;
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
            EnhanceTabLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            List<View> tabList = layout.getCustomViewList();
            // Returns early when there are no tab views to recolour.
            if (tabList == null || tabList.size() == 0) {
                return;
            }
            // Same recolouring as the internal listener, but driven by customViewList instead of
            // the TabLayout's tabs, so it depends on the two staying in step.
            for (int i = 0; i < tabList.size(); i++) {
                View tabTagView = tabList.get(i);
                if (tabTagView == null) {
                    break;
                }
                TextView label = tabTagView.findViewById(R.id.tab_item_text);
                HnUIRoundButton indicator = tabTagView.findViewById(R.id.tab_item_indicator);
                if (i == tab.getPosition()) {
                    label.setTextColor(layout.selectedTextColor);
                    indicator.setBgData(layout.indicatorBgColor);
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    label.setTextColor(layout.unselectedTextColor);
                    indicator.setVisibility(View.INVISIBLE);
                }
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
