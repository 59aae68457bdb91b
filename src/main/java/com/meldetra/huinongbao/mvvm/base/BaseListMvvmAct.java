/*
 * Provides an activity base for paged lists that links a PageListViewModel to a pull-down refresh
 * layout, a RecyclerView and a BaseQuickAdapter with load-more. initViews asks subclasses for the
 * three views and wires up the listeners. After that, the viewModel's loading, refresh and error
 * events, filtered to code Integer.MAX_VALUE, drive showRefreshing, onDataLoaded and onLoadFailed.
 * Pull-down refresh and load-more are kept from running together by disabling one while the other
 * is active. Page state lives in viewModel.currentPage, which onDataLoaded advances after each
 * response, while the adapter holds the rows shown.
 */
package com.meldetra.huinongbao.mvvm.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mvvm.adapter.LoadMoreView;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.StateMessage;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import java.util.List;

/**
 * <p>描述：列表Abstract基类，集成了上下拉刷新和加载更多</p>
 */
public abstract class BaseListMvvmAct<D extends ViewDataBinding, V extends PageListViewModel>
        extends BaseMvvmAct<D, V> implements
        HnSwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {


    public HnSwipeRefreshLayout refreshLayout; // 下拉刷新控件
    public RecyclerView recyclerView; // RecyclerView控件
    /**
     * Created in initViews. It must implement LoadMoreModule, because many methods call
     * getLoadMoreModule on it without any check.
     */
    public BaseQuickAdapter adapter;

    /**
     * 设置是否允许下拉刷新
     */
    private void enablePullDownRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setPullDownRefreshEnable(enable);
        }
    }

    /**
     * 展示或者结束刷新状态
     */
    private void showRefreshing(boolean showRefresh) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(showRefresh);
        }
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.getApplicationContext());
    }

    /**
     * 网络异常、出现异常错误、请求数据错误等，弹出错误信息
     */
    public void onLoadFailed() {
        // Resets both refresh controls before marking the footer as failed, so the user can retry
        // by pulling down. Only a failure on the first page replaces the list with the empty view;
        // otherwise the pages already loaded stay visible.
        showRefreshing(false);
        enablePullDownRefresh(true); // 异常的时候，恢复下拉刷新
        adapter.getLoadMoreModule().loadMoreFail(); // 底部显示
        if (viewModel.isFirstPage()) {
            showEmptyState(); // 设置显示空状态
        }
    }

    protected int getEmptyLayoutId() {
        return R.layout.common_no_data;
    }

    /**
     * 获取默认空状态layoutId
     */
    public int getDefaultEmptyLayoutId() {
        return R.layout.common_no_data;
    }

    /**
     * 来完成空状态或者加载失败后展示的空页面
     * (如果改变默认的空状态，override{@link #onEmptyStateChanged} )
     * 空状态的layoutId：R.layout.common_no_data
     */
    public void showEmptyState() {
        // A subclass that returns 0 or less from getEmptyLayoutId turns this empty view off
        // entirely.
        if (getEmptyLayoutId() > 0) {
            // Clears the rows first, because the adapter shows its empty view only when it has no
            // data.
            adapter.setList(null); // 清空占位图
            adapter.setHeaderWithEmptyEnable(isHeaderWithEmpty());  // 显示headerView
            adapter.setFooterWithEmptyEnable(isFooterWithEmpty()); // 显示footerView
            adapter.setEmptyView(getEmptyLayoutId());
            // true marks this empty view as coming from a failure, whereas showDefaultEmptyState
            // passes false for a successful but empty response.
            onEmptyStateChanged(true);
        }
    }

    /**
     * 是否给header显示空状态
     */
    public boolean isHeaderWithEmpty() {
        return false;
    }

    /**
     * 是否给Footer显示空状态
     */
    public boolean isFooterWithEmpty() {
        return false;
    }

    /**
     * 显示默认空状态
     */
    public void showDefaultEmptyState() {
        if (getDefaultEmptyLayoutId() > 0) {
            adapter.setList(null); // 清空占位图
            adapter.setHeaderWithEmptyEnable(isHeaderWithEmpty());  // 显示headerView
            adapter.setFooterWithEmptyEnable(isFooterWithEmpty()); // 显示footerView
            adapter.setEmptyView(getDefaultEmptyLayoutId());  // 空的时候，显示占位图
            onEmptyStateChanged(false);
        }
    }

    /**
     * 设置空状态出现的监听事件
     */
    public void onEmptyStateChanged(boolean isRetry) {

    }


    /**
     * 刷新adapter
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 网络有数据的时候做什么处理
     */
    public void onDataLoaded() {
        List dataList = viewModel.dataList;
        showRefreshing(false); // 设置停掉刷新
        enablePullDownRefresh(true); // 设置允许下拉
        // Set from hasMoreData before any rows are added, so after the last page the footer stays
        // off.
        adapter.getLoadMoreModule().setEnableLoadMore(viewModel.hasMoreData());
        if (!viewModel.isEmptyState()) { // 如果有数据
            /**
             * 判断是不是第一页
             */
            if (viewModel.isFirstPage() || !isLoadMoreEnabled()) {
                adapter.setList(dataList);
            } else {
                adapter.addData(dataList);
            }
            adapter.getLoadMoreModule().loadMoreComplete();
        } else { // 没有数据
            showDefaultEmptyState(); // 显示默认空页面
        }
        // Gives the viewModel a reference to the rows now shown, after every response.
        viewModel.extraItems = adapter.getData();
        // Runs on both data and empty results, so page 1 becomes 2 even when the first page came
        // back empty, and the next loadCurrentPage uses the new value.
        viewModel.currentPage += 1; // 页码自动加一
    }

    /**
     * 列表刷新完成时处理数据
     */
    @Override
    public void onRefreshStateChanged(int code) {
        super.onRefreshStateChanged(code);
        // Only code Integer.MAX_VALUE is treated as this list's result; any other code reaches the
        // parent handler alone.
        if (code == Integer.MAX_VALUE) {
            onDataLoaded();
        }
    }

    /**
     * 显示空页面
     */
    public void showEmptyState(HnErrorLayout.ErrorLayoutTypeEnum errorLayoutTypeEnum, String figurePath, String detailTip) {
        // Expects an empty view to be installed already, containing an HnErrorLayout with id
        // viewNoData, so call it after showEmptyState or showDefaultEmptyState.
        View emptyView = adapter.getEmptyLayout(); // 获取emptyView
        HnErrorLayout viewNoData = emptyView.findViewById(R.id.viewNoData); // 获取viewNoData
        viewNoData.setDataHnErrorLayout(errorLayoutTypeEnum, figurePath, detailTip);
    }

    /**
     * 界面加载
     * 初始化控件，初始化但是没有数据加载
     */
    @Override
    public void initViews() {
        refreshLayout = createRefreshLayout(); // 创建刷新控件
        recyclerView = createRecyclerView(); // 创建RecyclerView
        adapter = createAdapter(); // 创建adapter
        // Runs once the adapter exists but before it is attached to the RecyclerView, so
        // subclasses can add headers or listeners first.
        onAdapterReady();
        recyclerView.setLayoutManager(createLayoutManager()); // 配置LayoutManager
        recyclerView.setAdapter(adapter); // 配置adapter
        /**
         * 如果刷新控件不为空，创建监听事件
         */
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }

        /**
         * 如果需要加载更多，设置加载更多的监听
         */
        if (isLoadMoreEnabled()) {
            adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }

        /**
         * 设置加载更多view
         */
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
    }

    /**
     * 重写父类加载更多方法
     */
    @Override
    public void onLoadMore() {
        if (!isLoadMoreEnabled()) { // 如果不需要加载更多，则返回
            return;
        }
        // Pull-down is disabled while a page loads, so a refresh cannot start mid-request;
        // onDataLoaded or onLoadFailed turns it back on.
        enablePullDownRefresh(false);
        if (viewModel.hasMoreData()) { // 判断是不是还有下一页
            viewModel.loadCurrentPage();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
            enablePullDownRefresh(true); // 设置允许下拉
        }
    }

    @Override
    public void onPullDownToRefresh() {
        // Load-more is switched off during a refresh so the footer cannot request another page;
        // onDataLoaded turns it back on according to hasMoreData.
        adapter.getLoadMoreModule().setEnableLoadMore(false); // 重新刷新，把加载更多设置为false
        adapter.notifyDataSetChanged(); // 刷新页面
        viewModel.refresh();
    }

    @Override
    public void onPullUpToLoadMore() {
    }

    public void onAdapterReady() {
    }

    @Override
    public void showLoadingByState(int code, int msg) {
        super.showLoadingByState(code, msg);
        if (code == Integer.MAX_VALUE) {
            // Only the first page shows the pull-down spinner; later pages rely on the load-more
            // footer.
            if (viewModel.currentPage == viewModel.getFirstPageIndex()) { // 如果是第一页才显示下拉刷新
                showRefreshing(true);
            }
        }
    }

    /**
     * 是否启用加载更多
     */
    public boolean isLoadMoreEnabled() {
        return true;
    }


    /**
     * 提示错误消息，可继续重写
     */
    @Override
    public void onToastMessage(int code, ApiException exception) {
        super.onToastMessage(code, exception);
        if (code == Integer.MAX_VALUE) {
            onLoadFailed();
        }
    }


    /**
     * 加载状态改变，重写Impl方法
     */
    @Override
    public void onLoadingStateChanged(@NonNull StateMessage message) {
        super.onLoadingStateChanged(message);
        // A state whose what equals 10 redraws the current rows without reloading them.
        if (message.what == 10) {
            refreshAdapter();
        }
    }

    /**
     * 创建RecyclerView
     */
    public abstract RecyclerView createRecyclerView();

    /**
     * 创建刷新控件
     */
    public abstract HnSwipeRefreshLayout createRefreshLayout();

    /**
     * 创建 adapter
     */
    public abstract BaseQuickAdapter createAdapter();

}
