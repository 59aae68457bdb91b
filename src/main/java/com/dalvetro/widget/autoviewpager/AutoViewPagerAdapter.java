/*
 * Builds each page for LoopPagerAdapter as a FrameLayout with one PhotoView filling it. Both views
 * go to the subclass's operateYourView, and the page is returned for LoopPagerAdapter to add to
 * the pager.
 */
package com.dalvetro.widget.autoviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvetro.widget.photoview.PhotoView;

import java.util.List;

/** Pages that each hold a zoomable picture; the subclass loads and wires it in operateYourView. */
public abstract class AutoViewPagerAdapter<T> extends LoopPagerAdapter<T> {

    public AutoViewPagerAdapter(Context context, List<T> list) {
        super(context, list);
    }

    protected abstract void operateYourView(int position, View view, PhotoView photoView, T data);

    @Override
    protected View createItemView(ViewGroup container, int position, T data) {
        FrameLayout page = new FrameLayout(container.getContext());
        PhotoView photoView = new PhotoView(container.getContext());
        page.addView(photoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The hook runs before the page is added to the container, so the subclass fills the views
        // while they are still detached.
        operateYourView(position, page, photoView, data);
        return page;
    }
}
