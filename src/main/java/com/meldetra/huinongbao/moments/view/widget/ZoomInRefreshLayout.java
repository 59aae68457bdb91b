package com.meldetra.huinongbao.moments.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvetro.widget.refresh.SuperSwipeRefreshLayout;

/**
 * Pull-to-refresh layout of the "my moments" page, reporting pull distance, refresh and pull-enabled changes.
 */
public class ZoomInRefreshLayout extends SuperSwipeRefreshLayout {

    public ZoomInRefreshLayout(Context context) {
        super(context);
    }

    public ZoomInRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullRefreshListener(final OnPullRefreshListener listener) {
        setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPull(int distance) {
                listener.onPullDistance(distance);
            }

            @Override
            public void onRefreshStateChanged(boolean isRefreshing) {
                if (isRefreshing) {
                    listener.onRefresh();
                }
            }

            @Override
            public void onPullEnabledChanged(boolean enable) {
                listener.onPullEnable(enable);
            }
        });
    }

    public interface OnPullRefreshListener {
        void onPullEnable(boolean isPullDownRefresh);

        void onRefresh();

        void onPullDistance(int progress);
    }
}
