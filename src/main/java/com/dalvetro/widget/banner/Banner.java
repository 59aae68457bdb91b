/*
 * Shows a paging row of views, one per model, above a row of dots. setData inflates every page up
 * front, binds it through the Adapter and gives it a click listener that reports to the Delegate;
 * the ViewPager's adapter only adds and removes these prebuilt views. A page-change listener
 * recolours the dots. A task that posts itself again turns one page every autoPlayInterval ms
 * while the banner is attached and has more than one page.
 */
package com.dalvetro.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pages inflated from one layout, bound by the Adapter, clicks sent to the Delegate,
 * turning every autoPlayInterval ms while shown with more than one page, dots at the bottom.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Banner extends FrameLayout {

    private final BViewPager viewPager;
    private final LinearLayout pointContainer;
    private final List<View> views = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private Adapter adapter;
    private Delegate delegate;
    // Milliseconds between automatic page turns; a new value takes effect from the next posting of
    // the task.
    private int autoPlayInterval = 3000;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                // Wraps to the first page after the last: with 3 pages, item 2 moves to (2 + 1) %
                // 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size(), true);
                // The task posts itself again only while there is more than one page, so it stops
                // by itself once the page count falls to one or none.
                postDelayed(this, autoPlayInterval);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointContainer = new LinearLayout(context);
        pointContainer.setGravity(Gravity.CENTER);
        int pad = dp(6);
        pointContainer.setPadding(pad, pad, pad, pad);
        addView(pointContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public void setAutoPlayInterval(int autoPlayInterval) {
        this.autoPlayInterval = autoPlayInterval;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Binds every page again with the new adapter. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Only pages that setData has already built are rebound; before any data this loop does
        // nothing and setData does the binding.
        for (int i = 0; i < views.size(); i++) {
            bind(i);
        }
    }

    /** One page per model, each inflated from layoutResId; tips are not shown. */
    public void setData(@LayoutRes int layoutResId, List<?> models, List<String> tips) {
        // Auto-play is halted before the page list is rebuilt, so the task cannot step through a
        // half-filled list.
        stopAutoPlay();
        this.models = models == null ? new ArrayList<>() : models;
        views.clear();
        pointContainer.removeAllViews();
        for (int i = 0; i < this.models.size(); i++) {
            final int position = i;
            // Inflating against the pager with attachToRoot false gives the page layout params
            // from that parent without adding it; the pager adapter adds it when the page is
            // needed.
            View view = LayoutInflater.from(getContext()).inflate(layoutResId, viewPager, false);
            view.setOnClickListener(v -> {
                if (delegate != null) {
                    // The model is looked up at click time in the current models list, by the
                    // captured index.
                    delegate.onBannerItemClick(Banner.this, v, Banner.this.models.get(position), position);
                }
            });
            views.add(view);
            bind(i);
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            pointContainer.addView(point, lp);
        }
        // A single page gets no dots.
        pointContainer.setVisibility(views.size() > 1 ? VISIBLE : GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Marks dot 0 as current and restarts auto-play for the new pages.
        selectPoint(0);
        startAutoPlay();
    }

    private void startAutoPlay() {
        // Removing any pending post first means repeated calls leave at most one task queued.
        stopAutoPlay();
        // Nothing is posted while detached; onAttachedToWindow calls this again.
        if (views.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, autoPlayInterval);
        }
    }

    private void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the posted task from turning pages of a banner that is no
        // longer shown.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void bind(int position) {
        // Binding is skipped while no Adapter is set or the index has no model; setAdapter later
        // binds all built pages.
        if (adapter != null && position < models.size()) {
            adapter.bindBannerItem(this, views.get(position), models.get(position), position);
        }
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is solid white and the others are white at about half alpha (0x80
            // out of 0xFF).
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            pointContainer.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 6 dp at density 2.75 is 16.5,
        // which gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Binds one page's view to its model. */
    public interface Adapter<V extends View, M> {
        void bindBannerItem(Banner banner, V itemView, M model, int position);
    }

    /** Hears a click on a page. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(Banner banner, V itemView, M model, int position);
    }
}
