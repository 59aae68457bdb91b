/*
 * Provides the fragment counterpart of the paged-list base. initView builds the refresh layout,
 * RecyclerView and adapter from subclass hooks. The viewModel's network-success, loading and error
 * callbacks, filtered to code Integer.MAX_VALUE, then drive onDataLoaded, showRefreshing and
 * onLoadFailed. The refresh layout is disabled while load-more fetches a page, and each success or
 * failure enables it again. Page counting lives in viewModel.currentPage, which onDataLoaded
 * increments, and the loaded rows are mirrored into viewModel.extraItems so that refreshAdapter
 * can restore them.
 */
package com.meldetra.huinongbao.mvvm.base;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.StateMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import java.util.List;

/**
 * <p>描述：列表Abstract基类，集成了上下拉刷新和加载更多，</p>
 * 子类必须完成的方法
 * {@code createRefreshLayout()} {@code createRecyclerView()} {@code createAdapter()}
 * 可重写的方法:
 * {@code onAdapterReady()}
 */
public abstract class BaseListMvvmFragment<D extends ViewDataBinding, V extends PageListViewModel> extends BaseMvvmFragment<D, V> implements HnSwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public HnSwipeRefreshLayout refreshLayout; // 下拉刷新控件
    public RecyclerView recyclerView; // RecyclerView控件
    public BaseQuickAdapter adapter;


    /**
     * Toggles the whole refresh layout through setEnabled, not through a pull-down flag.
     */
    private void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = createRefreshLayout(); // 创建刷新控件
        recyclerView = createRecyclerView(); // 创建RecyclerView
        adapter = createAdapter(); // 创建adapter
        // Runs once the adapter exists but before it is attached, so subclasses can add headers or
        // listeners first.
        onAdapterReady(); // 创建adapter后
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
    }

    @Override
    public void onPullUpToLoadMore() {
    }


    public void onAdapterReady() {

    }


    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected int getEmptyLayoutId() {
        return R.layout.common_no_data;
    }

    /**
     * 获取默认空状态layoutId
     */
    protected int getDefaultEmptyLayoutId() {
        return R.layout.common_no_data;
    }

    @Override
    public void showResponseMessage(int msg, ApiException exception) {
        super.showResponseMessage(msg, exception);
        /**
         *  网络异常、出现异常错误、请求数据错误等，弹出错误信息
         */
        if (msg == Integer.MAX_VALUE) {
            // Only a failed request with code Integer.MAX_VALUE resets the refresh controls and
            // the footer.
            onLoadFailed();
        }
    }

    public void initEmptyLayout(boolean enable) {
        createAdapter().getEmptyLayout();
    }

    @Override
    public void showLoadingByCode(int code, int msg) {
        super.showLoadingByCode(code, msg);
        if (code == Integer.MAX_VALUE) {
            // Only the first page shows the pull-down spinner; later pages use the load-more
            // footer instead.
            if (viewModel.currentPage == viewModel.getFirstPageIndex()) { // 如果是第一页才显示下拉刷新
                showRefreshing(true);
            }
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

    @Override
    public void onNetSuccess(int msg) {
        super.onNetSuccess(msg);
        if (msg == Integer.MAX_VALUE) {
            onDataLoaded();
        }
    }

    /**
     * 网络异常、出现异常错误、请求数据错误等，弹出错误信息
     */
    public void onLoadFailed() {
        showRefreshing(false);
        setRefreshEnabled(true); // 异常的时候，恢复下拉刷新
        adapter.getLoadMoreModule().loadMoreFail(); // 底部显示
        if (viewModel.isFirstPage()) {
            showEmptyState(); // 设置显示空状态
        }
    }

    /**
     * 网络有数据的时候做什么处理
     */
    public void onDataLoaded() {
        List dataList = viewModel.dataList;
        showRefreshing(false); // 设置停掉刷新
        setRefreshEnabled(true); // 设置允许下拉
        adapter.getLoadMoreModule().setEnableLoadMore(viewModel.hasMoreData());
        if (!viewModel.isEmptyState()) { // 如果有数据
            /**
             * 判断是不是第一页
             */
            if (viewModel.isFirstPage() || !isLoadMoreEnabled()) {
                adapter.setList(dataList);
            } else {
                // A null page is skipped when appending, while setList above accepts null and
                // clears the rows.
                if (dataList != null) {
                    adapter.addData(dataList);
                }
            }
            adapter.getLoadMoreModule().loadMoreComplete();
        } else if (getDefaultEmptyLayoutId() > 0) { // 没有数据
            adapter.setList(null); // 清空占位图
            adapter.setHeaderWithEmptyEnable(isHeaderWithEmpty());  // 显示headerView
            adapter.setFooterWithEmptyEnable(isFooterWithEmpty()); // 显示footerView
            adapter.setEmptyView(getDefaultEmptyLayoutId());  // 空的时候，显示占位图
            initEmptyLayout(false);
        }
        // Runs on both data and empty results, so page 1 becomes 2 even when the first page came
        // back empty.
        viewModel.currentPage++; // 页码自动加一
        // Keeps the adapter's current rows on the viewModel so that refreshAdapter can put them
        // back later.
        viewModel.extraItems = adapter.getData();
    }

    /**
     * 加载状态改变，在父类处理之外加入额外操作
     */
    @Override
    public void onLoadingStateChanged(@NonNull StateMessage message) {
        super.onLoadingStateChanged(message);
        if (message.what == 10) {
            // A state whose what equals 10 reloads the rows from viewModel.extraItems without
            // making a new request.
            refreshAdapter();
        }
    }

    /**
     * 用已加载的数据刷新adapter
     */
    public void refreshAdapter() {
        // Rebinds the rows saved by the most recent onDataLoaded.
        adapter.setList(viewModel.extraItems);
    }

    /**
     * 初始化空状态
     * 空状态的layoutId：R.layout.common_no_data
     */
    public void showEmptyState() {
        // A value of 0 or less turns off the failure empty view.
        if (getEmptyLayoutId() > 0) {
            adapter.setList(null); // 清空占位图
            adapter.setHeaderWithEmptyEnable(isHeaderWithEmpty());  // 显示headerView
            adapter.setFooterWithEmptyEnable(isFooterWithEmpty()); // 显示footerView
            adapter.setEmptyView(getEmptyLayoutId());
            initEmptyLayout(true);
        }
    }

    public boolean isLoadMoreEnabled() {
        return true;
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


    @Override
    public void onLoadMore() {
        if (!isLoadMoreEnabled()) { // 如果不需要加载更多，则返回
            return;
        }
        setRefreshEnabled(false);
        // When no pages remain, the footer switches to its end state and pull-down is enabled
        // again at once, since no response will arrive to do it.
        if (viewModel.hasMoreData()) { // 判断是不是还有下一页
            viewModel.loadCurrentPage();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
            setRefreshEnabled(true); // 设置允许下拉
        }
    }

    @Override
    public void onPullDownToRefresh() {
        // Guards against a pull that happens before initView has created the adapter.
        if (adapter == null) {
            return;
        }
        adapter.getLoadMoreModule().setEnableLoadMore(false); // 重新刷新，把加载更多设置为false
        adapter.notifyDataSetChanged(); // 刷新页面
        // Starts the reload only after load-more is off, so scrolling to the footer cannot request
        // another page until onDataLoaded enables it again.
        viewModel.refresh();
    }
}
