/*
 * Supplies a custom load-more footer for BaseQuickAdapter's load-more module. getRootView inflates
 * one layout, and each state getter returns a child of that layout, which the module shows for
 * loading, complete, end and failure. All four ids must exist in the layout, because the findView
 * results are returned as non-null.
 */
package com.meldetra.huinongbao.mvvm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldetra.huinongbao.R;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * <p>描述：自定义加载更多view</p>
 */
public class LoadMoreView extends BaseLoadMoreView {

    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the footer view itself.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quick_view_load_more_3x, parent, false);
    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }
}
