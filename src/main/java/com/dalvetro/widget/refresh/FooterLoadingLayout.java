/*
 * Load-more footer that switches between two panels: a loading panel with a looping GIF and status
 * text, and an end panel with end text. Only the hasMoreData flag decides which panel shows.
 * HnSwipeRefreshLayout drives it through the ILoadingLayout calls.
 */
package com.dalvetro.widget.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvetro.base.R;

/**
 * 底部加载更多控件
 */
class FooterLoadingLayout extends FrameLayout implements HnSwipeRefreshLayout.ILoadingLayout {
    private final TextView statusText;
    private final ImageView gifView;
    private final LinearLayout loadingLayout;
    private final LinearLayout endLayout;
    private final TextView endText;

    private boolean hasMoreData = true;
    @StringRes
    private int endStatusRes = R.string.widget_no_more_data;

    /**
     * Inflates the footer layout into this view and finds both panels. Glide then plays the GIF in
     * gifView, preferring ARGB_8888 and with its disk cache turned off.
     */
    public FooterLoadingLayout(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_refresh_layout_footer, this);
        loadingLayout = findViewById(R.id.ll_loadingLayout);
        gifView = findViewById(R.id.iv_refreshGIF);
        statusText = findViewById(R.id.tv_refresh_footer_status);
        endLayout = findViewById(R.id.load_more_load_end_view);
        endText = findViewById(R.id.tv_loadingEnd);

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
        // Does nothing when there is no more data, so the end panel stays up during a load-more.
        if (hasMoreData) {
            loadingLayout.setVisibility(VISIBLE);
            endLayout.setVisibility(GONE);
            statusText.setText(R.string.widget_refreshing);
        }
    }

    @Override
    public void onPullEnabledChanged(boolean pullEnabled) {

    }

    public void setEndStatusRes(@StringRes int endStatusRes) {
        this.endStatusRes = endStatusRes;
    }

    /**
     * 是否有更多数据标志
     */
    @Override
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // Setting true switches back to the loading panel at once. Setting false changes nothing
        // on screen until onRefreshStateChanged runs.
        if (hasMoreData) {
            onRefreshStateChanged(false);
        }
    }

    /**
     * 加载更多状态改变<br>
     * 若有更多数据，则显示加载中；<br>
     * 若无更多数据，则隐藏加载中，显示到底了；<br>
     */
    @Override
    public void onRefreshStateChanged(boolean isRefreshing) {
        // isRefreshing is ignored; only hasMoreData chooses the panel.
        if (hasMoreData) {
            statusText.setText(R.string.widget_refreshing);
            loadingLayout.setVisibility(VISIBLE);
            endLayout.setVisibility(GONE);
        } else {
            loadingLayout.setVisibility(GONE);
            endLayout.setVisibility(VISIBLE);
            endText.setText(endStatusRes);
        }
        // Swapping panels can change the footer's height, so a new layout pass is needed.
        requestLayout();
    }
}
