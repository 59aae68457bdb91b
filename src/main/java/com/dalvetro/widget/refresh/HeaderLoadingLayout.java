/*
 * Pull-to-refresh header whose status text moves from pull-down to release to refreshing as
 * HnSwipeRefreshLayout reports the pull, next to a looping GIF. releaseState remembers the last
 * value onPullEnabledChanged saw, so the text changes only when that value flips.
 */
package com.dalvetro.widget.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvetro.base.R;
import com.dalvetro.common.utils.Logger;

/**
 * 统一的刷新控件
 */
public class HeaderLoadingLayout extends FrameLayout implements HnSwipeRefreshLayout.ILoadingLayout {
    private final TextView statusText;
    private final ImageView gifView;
    private boolean releaseState = false;

    /**
     * Inflates the header layout attached to this view, then has Glide play the GIF with ARGB_8888
     * preferred and the disk cache off.
     */
    public HeaderLoadingLayout(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_refresh_layout_header, this, true);
        statusText = findViewById(R.id.tv_refresh_header_status);
        gifView = findViewById(R.id.iv_refreshGIF);

        //加载GIF
        Glide.with(context).asGif()
                .load(R.drawable.loading_top_and_bottom)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(gifView);
    }

    @Override
    public void onPull(int distance) {

    }

    @Override
    public void onRefreshing() {
        // Sets the refreshing text whatever releaseState holds, and leaves that flag as it is.
        statusText.setText(R.string.widget_refreshing);
    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {

    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing) {
        // Clearing releaseState makes the next onPullEnabledChanged(true) show the release text
        // again.
        releaseState = false;
        statusText.setText(isRefreshing ? R.string.widget_refreshing : R.string.widget_pull_down_refresh);
    }

    public TextView getHeaderStatusTextView() {
        return statusText;
    }

    @Override
    public void onPullEnabledChanged(boolean pullEnabled) {
        // A repeated value is ignored, so the sequence true, true, false rewrites the text only
        // twice.
        if (releaseState != pullEnabled) {
            statusText.setText(pullEnabled ? R.string.widget_release_refresh : R.string.widget_pull_down_refresh);
            releaseState = pullEnabled;
            // Logs the resource id number, not the text.
            Logger.debug("LoadingRefresh", "onPullEnabled: " + (pullEnabled ? R.string.widget_release_refresh : R.string.widget_pull_down_refresh));
        }
    }
}
