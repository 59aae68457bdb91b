/*
 * Home-screen header that only plays a looping GIF. Every ILoadingLayout callback is empty, so it
 * looks the same at rest, while pulled and while refreshing. Implementing the interface lets
 * HnSwipeRefreshLayout.setHeaderView accept it.
 */
package com.dalvetro.widget.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvetro.base.R;

/**
 * 首页刷新布局
 */
public class HomeLoadingLayout extends FrameLayout implements HnSwipeRefreshLayout.ILoadingLayout {
    private final ImageView gifView;

    /**
     * Inflates the home header layout attached to this view, then has Glide play its own GIF
     * preferring ARGB_8888 with the disk cache off.
     */
    public HomeLoadingLayout(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_refresh_layout_home, this, true);
        gifView = findViewById(R.id.iv_refreshGIF);

        //加载GIF
        Glide.with(context).asGif()
                .load(R.drawable.loading_home_top)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(gifView);
    }

    @Override
    public void onPull(int distance) {

    }

    @Override
    public void onRefreshing() {

    }

    @Override
    public void onPullEnabledChanged(boolean pullEnabled) {

    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {

    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing) {

    }
}
