/*
 * Shows a two-column grid of short videos, fetched page by page through a presenter passed in at
 * construction. The fragment attaches itself to the presenter in onAttach. In onCreateView it asks
 * the presenter to restore state from the arguments and to build the adapter, then requests page
 * 1. Pull-down resets the page to 1, and the adapter's load-more callback increments it. Results
 * arrive through showList, which replaces the list on page 1 and appends it otherwise. It also
 * switches between the list and an error layout while posting an EnabledCount event. The presenter
 * is released in onDetach.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.shortvideo.adapter.ShortVideoListAdapter;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.VideoListContract;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.meldetra.huinongbao.shortvideo.event.EnabledCount;
import com.dalvetro.widget.luckpicture.decoration.GridSpacingItemDecoration;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import java.util.List;

/**
 * 短视频等列表展示.
 */
public class BaseShortVideoListsFragment<T extends ShortVideoBean> extends BaseFragment implements VideoListContract.VideoListView<T> {
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    private VideoListContract.VideoListPresenter presenter;
    private Unbinder unbinder;
    @BindView(R.id.hnErrorLayout)
    HnErrorLayout hnErrorLayout;
    private ShortVideoListAdapter adapter;
    /**
     * A 1-based page number shared by both refresh paths. showList reads it to choose between
     * replacing and appending, so it must be updated before loadData is called.
     */
    private int page = 1;
    /**
     * Each request asks for 12 items. The field is static, so changing it affects every instance.
     */
    private static int pageSize = 12;
    /**
     * 是否可以下拉刷新，默认可以的
     */
    private boolean pullDownEnabled = true;


    public BaseShortVideoListsFragment(VideoListContract.VideoListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 加载数据.
     */
    private void loadData() {
        // With a null presenter no request is made.
        if (presenter != null) {
            presenter.loadPage(page, pageSize);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    private void setContentVisible(boolean isVisible) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Posts the current page together with the visibility flag. Because of the early return
        // above, no event is sent once the activity is finishing.
        EventBusHelper.post(new EnabledCount(isVisible, page));
        swp.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        hnErrorLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_shortvideo_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        if (presenter != null) {
            // restoreState runs before the first loadData, so any state read from the arguments is
            // in place for the page-1 request.
            presenter.restoreState(getArguments());
        }

        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initView() {
        if (getArguments() != null) {
            // A false PullDownEnable argument turns off pull-to-refresh; without arguments the
            // default of true stays.
            pullDownEnabled = getArguments().getBoolean("PullDownEnable", true);
        }
        rvRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvRecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, UiUtil.dpToPx(8.0f), false));
        rvRecyclerview.setHasFixedSize(true);
        adapter = presenter.createAdapter(activity);
        rvRecyclerview.setAdapter(adapter);
        if (pullDownEnabled) {
            swp.setPullDownRefreshEnable(true);
        } else {
            swp.setPullDownRefreshEnable(false);
        }
        // Push-up loading on the swipe layout is disabled, so paging is driven only by the
        // adapter's load-more callback below.
        swp.setPushUpLoadMoreEnable(false);
        adapter.setEnableLoadMore(true);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
        // Example: after page 1 loads, reaching the end of the list fires this callback, page
        // becomes 2, and showList appends the result. An empty result calls loadMoreEnd instead,
        // marking the end of loading.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, rvRecyclerview);
    }

    @Override
    public void hideListLoading() {
        if (activity != null && !activity.isFinishing()) {
            hideLoading();
        }
    }

    @Override
    public void showListLoading() {
        if (activity != null && !activity.isFinishing()) {
            showLoading();
        }
    }

    @Override
    public void showList(List<T> infos) {
        hideLoading();
        // Returns early if the views were cleared on unbind (swp becomes null) or the activity is
        // finishing, so late results do not touch released views.
        if (activity == null || activity.isFinishing() || swp == null) {
            return;
        }
        swp.setRefreshing(false);
        // On page 1 the data is replaced, and the error layout is shown when the result is empty.
        // Later pages append; an empty later page keeps the existing list visible and only ends
        // load-more.
        if (page == 1) {
            if (infos != null && infos.size() > 0) {
                setContentVisible(true);
                if (adapter != null) {
                    adapter.setNewData(infos);
                }
                adapter.loadMoreComplete();
            } else {
                setContentVisible(false);
                adapter.loadMoreEnd();
            }
        } else {
            if (infos != null && infos.size() > 0) {
                setContentVisible(true);
                if (adapter != null) {
                    adapter.addData(infos);
                }
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            // Releasing here pairs with the attachView call in onAttach.
            presenter.release();
        }
    }
}
