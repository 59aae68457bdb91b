/*
 * Adapts a list to a ViewPager with exactly one page per element and no extra pages.
 * instantiateItem asks the subclass's createItemView for the view, adds it to the container and
 * uses the view itself as the page key. That is why isViewFromObject compares by identity and
 * destroyItem removes the key as a view.
 */
package com.dalvetro.widget.autoviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter over a list: one page per item, made by createItemView. */
public abstract class LoopPagerAdapter<T> extends PagerAdapter {

    protected final Context context;
    protected final List<T> list;

    public LoopPagerAdapter(Context context, List<T> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.list = list == null ? new ArrayList<>() : list;
    }

    protected abstract View createItemView(ViewGroup container, int position, T data);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = createItemView(container, position, list.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
