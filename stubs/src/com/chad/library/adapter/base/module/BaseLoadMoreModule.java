// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base; served only by JitPack):
// only the members the app's mvvm code calls, written from those callers.
// Load-more state of an adapter that implements LoadMoreModule: one extra item after the data
// that shows the status and asks the listener for the next page when it comes into view.
package com.chad.library.adapter.base.module;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseLoadMoreModule {

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Starts null here, so hasLoadMoreView stays false and no load-more item appears until
     * setLoadMoreView is called; the library instead starts from a default simple load-more view.
     */
    private BaseLoadMoreView loadMoreView;
    private LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    private boolean enableLoadMore = false;
    private boolean loadEndMoreGone = false;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        setEnableLoadMore(true);
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public BaseLoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public boolean isLoading() {
        return loadMoreStatus == LoadMoreStatus.Loading;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        enableLoadMore = enable;
        boolean has = hasLoadMoreView();
        if (had && !has) {
            adapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else if (!had && has) {
            loadMoreStatus = LoadMoreStatus.Complete;
            adapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean hasLoadMoreView() {
        if (loadMoreListener == null || !enableLoadMore || loadMoreView == null) {
            return false;
        }
        if (loadMoreStatus == LoadMoreStatus.End && loadEndMoreGone) {
            return false;
        }
        return !adapter.getData().isEmpty();
    }

    public int getLoadMoreViewPosition() {
        if (adapter.hasEmptyView()) {
            return -1;
        }
        // Footer views are not counted here, whereas the library also adds the footer count to
        // place the load-more item after them.
        return adapter.getHeaderLayoutCount() + adapter.getData().size();
    }

    public void loadMoreComplete() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Complete;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        loadEndMoreGone = gone;
        loadMoreStatus = LoadMoreStatus.End;
        if (gone) {
            adapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            adapter.notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreFail() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Fail;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Called by the adapter when new data replaces the list. */
    public void reset() {
        if (loadMoreListener != null) {
            setEnableLoadMore(true);
            loadMoreStatus = LoadMoreStatus.Complete;
        }
    }

    /** A tap on the item after a failure asks for the page again. */
    public void setupViewHolder(BaseViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreStatus == LoadMoreStatus.Fail) {
                    loadMoreStatus = LoadMoreStatus.Loading;
                    adapter.notifyItemChanged(getLoadMoreViewPosition());
                    invokeLoadMoreListener();
                }
            }
        });
    }

    /** Binds the load-more item; when it shows in the Complete state the next page is requested. */
    public void convert(BaseViewHolder holder, int position) {
        loadMoreView.convert(holder, position, loadMoreStatus);
        if (loadMoreStatus != LoadMoreStatus.Complete || !enableLoadMore || loadMoreListener == null) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Loading;
        loadMoreView.convert(holder, position, loadMoreStatus);
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    invokeLoadMoreListener();
                }
            });
        } else {
            invokeLoadMoreListener();
        }
    }

    private void invokeLoadMoreListener() {
        loadMoreStatus = LoadMoreStatus.Loading;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}
