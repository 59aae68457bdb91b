/*
 * Pull-down refresh and push-up load-more layout built on SuperSwipeRefreshLayout. The constructor
 * installs a HeaderLoadingLayout and a FooterLoadingLayout. Two listener objects turn the
 * superclass callbacks into ILoadingLayout calls on the current header and footer, and into
 * OnRefreshListener calls for the client. setHasMoreData updates the footer and also registers or
 * removes the load-more listener.
 */
package com.dalvetro.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.StringRes;

/**
 * 全局刷新及加载更多控件
 */
public class HnSwipeRefreshLayout extends SuperSwipeRefreshLayout {

    public HnSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * The concrete header, kept separate from the header field, which setHeaderView replaces and
     * every callback reads.
     */
    private final ILoadingLayout headerLayout;

    /**
     * Created as a field initializer before the constructor body runs. It reads header and the
     * listeners only when called, so it sees later replacements.
     */
    private final SuperSwipeRefreshLayout.OnPullRefreshListener headerListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {
        @Override
        public void onPull(int scrollYDistance) {
            if (header != null) {
                // A distance of 0 means the header is back at rest, so its text is reset to the
                // inherited refreshing flag before onPull.
                if (scrollYDistance == 0) {
                    header.onRefreshStateChanged(refreshing);
                }
                header.onPull(scrollYDistance);
            }
            // The pull distance is forwarded even when no header is set.
            if (pullDistanceListener != null) {
                pullDistanceListener.onPullDistance(scrollYDistance);
            }
        }

        @Override
        public void onRefreshStateChanged(boolean isRefreshing) {
            if (header != null) {
                // The header shows its refreshing text, and the client is told, only when
                // isRefreshing is true.
                if (isRefreshing) {
                    header.onRefreshing();
                } else {
                    header.onRefreshStateChanged(isRefreshing);
                }
            }
            if (refreshListener != null) {
                if (isRefreshing)
                    refreshListener.onPullDownToRefresh();
            }
        }

        @Override
        public void onPullEnabledChanged(boolean pullEnabled) {
            if (header != null) {
                header.onPullEnabledChanged(pullEnabled);
            }
        }
    };

    private ILoadingLayout header;
    /**
     * Kept with its concrete type so setEndStatusText can reach setEndStatusRes whatever footer
     * holds.
     */
    private final com.dalvetro.widget.refresh.FooterLoadingLayout footerLayout;
    private final SuperSwipeRefreshLayout.OnPushLoadMoreListener footerListener = new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {

        @Override
        public void onPull(int canChildScrollDown) {
            if (footer != null) {
                // As with the header, 0 resets the footer to the refreshing flag; with no more
                // data, that shows the end panel.
                if (canChildScrollDown == 0) {
                    footer.onRefreshStateChanged(refreshing);
                }
                footer.onPull(canChildScrollDown);
            }
        }

        @Override
        public void onLoadMore() {
            // The footer shows its loading state before the client is asked to load.
            if (footer != null) {
                footer.onRefreshing();
            }
            if (refreshListener != null)
                refreshListener.onPullUpToLoadMore();
        }

        @Override
        public void onPullEnabledChanged(boolean pullEnabled) {
            if (footer != null) {
                footer.onPullEnabledChanged(pullEnabled);
            }
        }
    };

    private ILoadingLayout footer;
    private OnRefreshListener refreshListener;
    private OnPullDistanceListener pullDistanceListener;

    public HnSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //init header view
        headerLayout = new HeaderLoadingLayout(context);
        header = headerLayout;
        setHeaderView((View) header);
        setOnPullRefreshListener(headerListener);

        //init footer view
        footerLayout = new com.dalvetro.widget.refresh.FooterLoadingLayout(getContext());
        footer = footerLayout;
        setFooterView((View) footer);
        setOnPushLoadMoreListener(footerListener);
    }

    @Override
    protected void onLoadFinished() {
        // Redraws the footer for the current refreshing flag, and the footer itself picks the
        // panel from hasMoreData.
        if (footer != null) {
            footer.onRefreshStateChanged(refreshing);
        }
    }

    public void setEndStatusText(@StringRes int resId) {
        footerLayout.setEndStatusRes(resId);
    }

    @Override
    public void setFooterView(View footerView) {
        // Ignores null and throws a RuntimeException for a view that does not implement
        // ILoadingLayout. The footer field is swapped only when one is already set, and the
        // constructor assigns it first for that reason.
        if (footerView == null) return;
        if (!ILoadingLayout.class.isAssignableFrom(footerView.getClass())) {
            throw new RuntimeException("setHeaderView's argument(child) must implements HnSwipeRefreshLayout.ILoadingLayout");
        }
        if (footer != null) {
            footer = (ILoadingLayout) footerView;
        }
        super.setFooterView(footerView);
    }

    public void setHasMoreData(boolean hasMoreData) {
        // footer must be non-null. Passing null unregisters footerListener from the superclass,
        // and true registers it again.
        footer.setHasMoreData(hasMoreData);
        if (hasMoreData) {
            super.setOnPushLoadMoreListener(footerListener);
        } else {
            super.setOnPushLoadMoreListener(null);
        }
    }

    @Override
    public void setHeaderView(View headerView) {
        if (headerView == null) return;
        if (!ILoadingLayout.class.isAssignableFrom(headerView.getClass())) {
            throw new RuntimeException("setHeaderView's argument(child) must implements HnSwipeRefreshLayout.ILoadingLayout");
        }
        // Same checks as setFooterView; the instanceof test holds whenever header is non-null.
        if (header != null && header instanceof ILoadingLayout) {
            header = (ILoadingLayout) headerView;
        }
        super.setHeaderView(headerView);
    }

    @Override
    public void setLoadMore(boolean loadMore) {
        // Turning load-more on first resets hasMoreData to true, which re-registers footerListener
        // and shows the loading panel.
        if (loadMore) {
            setHasMoreData(true);
        }
        super.setLoadMore(loadMore);
    }

    /**
     * 设置下拉刷新和上拉加载更多的事件监听器
     *
     * @param refreshListener 下拉刷新，上拉加载更多的事件监听器
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 设置下拉距离事件监听器
     */
    public void setonHnPullDistanceListener(OnPullDistanceListener pullDistanceListener) {
        this.pullDistanceListener = pullDistanceListener;
    }

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToLoadMore();
    }

    public interface OnPullDistanceListener {
        void onPullDistance(int distance);
    }

    public static class SimpleOnRefreshListener implements OnRefreshListener {
        @Override
        public void onPullDownToRefresh() {

        }

        @Override
        public void onPullUpToLoadMore() {

        }
    }

    /**
     * Package-private contract for header and footer views; the listeners above reach those views
     * only through these five methods.
     */
    interface ILoadingLayout {
        void onPull(int distance);

        void onRefreshing();

        void onPullEnabledChanged(boolean pullEnabled);

        void setHasMoreData(boolean hasMoreData);

        void onRefreshStateChanged(boolean isRefreshing);
    }
}
