/*
 * Binds supply listings into RecyclerView rows that each own a Tencent VOD player, a cover image
 * and a compact or expanded product panel. convert resolves the row's video and cover URLs and
 * fills the compact panel, and the caller then picks a holder to play through startVideo, which
 * records it as mCurrentViewHolder. pauseVideo, resumeVideo, the pause overlay click and the seek
 * listener all act on that single current holder and share the adapter-wide isPause flag. The
 * player listener checks that flag, so a pause requested before the stream starts is applied once
 * it begins. Every holder is kept in createdHolders so onDestoryTxView can release all players.
 */
package com.meldetra.huinongbao.home.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.model.bean.SupplyPriceBean;
import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.HnSupplyListMediaController;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.VerticalImageSpan2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.VideoCacheUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SupplyVideoListAdapter extends BaseQuickAdapter2<SupplyBean, SupplyVideoListAdapter.ViewHolder> {
    /**
     * The one holder that pause, resume and the TX view lifecycle calls act on; set only by
     * startVideo and never cleared here, so it can still point at a row that has been detached.
     */
    private ViewHolder mCurrentViewHolder;
    /**
     * Every holder ever constructed, in creation order; holders are only added, so onDestoryTxView
     * also reaches players of rows that scrolled off screen.
     */
    private final List<ViewHolder> createdHolders = new ArrayList<>();
    /**
     * Shared by all rows rather than per holder: true after pauseVideo, false after a successful
     * resume or a startVideo with a URL; player events read it to re-pause a stream that begins
     * while it is set.
     */
    private boolean isPause;
    private Activity mContext;

    public SupplyVideoListAdapter(Activity context) {
        // Each row inflates item_supply_video, and the ViewHolder constructor looks up its views
        // and creates its player from that layout.
        super(R.layout.item_supply_video);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, SupplyBean item) {
        // The adapter position is stored as a tag on the row view, so code that holds only the
        // view can map it back to a list index.
        helper.itemView.setTag(helper.getAdapterPosition());
        String firstVideos = item.getFirstVideos();
        firstVideos = FilePrefixUtil.getImageUrl(firstVideos);
        // The URL goes through the prefix helper first and then the cache resolver; startVideo
        // later plays whatever string lands here.
        helper.videoUrl = VideoCacheUtils.resolveVideoUrl(mContext, firstVideos);
        // For videos on this one host the cover is the same URL with a fixed query suffix
        // appended; for any other host the video URL itself is handed to Glide as the cover.
        if (helper.videoUrl.startsWith("https://video.agri-supply.example/")) {
            helper.coverUrl = helper.videoUrl + "?vframe/jpg/offset/0";
        } else {
            helper.coverUrl = helper.videoUrl;
        }
        Glide.with(mContext).load(helper.coverUrl).into(helper.ivCover);
        // The cover is shown again on every bind because a recycled holder may have hidden it when
        // its previous video delivered its first frame.
        helper.ivCover.setVisibility(View.VISIBLE);
        setSupplySimpleInfo(helper, item);
        //暂停/继续播放
        helper.getView(R.id.fl_videoStop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the shared isPause flag and acts on mCurrentViewHolder, not
                // necessarily on this row. Resuming restores the compact panel; pausing shows it
                // only if pauseVideo actually set isPause, which needs a current holder.
                if (isPause) {
                    resumeVideo();
                    helper.setVisible(R.id.layout_supply_sketch_info, true);
                } else {
                    pauseVideo();
                    helper.setVisible(R.id.layout_supply_sketch_info, !isPause);
                }
                // Both branches close the expanded details panel.
                helper.setVisible(R.id.layout_supply_details_info, false);
            }
        });

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        // On detach the pause icon is hidden and the player is stopped with its last frame
        // cleared, so a recycled holder starts blank; mCurrentViewHolder and isPause are left
        // unchanged.
        holder.ivPause.setVisibility(View.GONE);
        if (holder.mVodPlayer.isPlaying()) {
            holder.mVodPlayer.pause();
        }
        holder.mVodPlayer.stopPlay(true);
    }

    /**
     * Holds one row's views plus a TXVodPlayer created once per holder; the player survives
     * rebinding, and only the URL in videoUrl changes between binds.
     */
    public class ViewHolder extends BaseViewHolder2 {
        public TXCloudVideoView tvReplayView;//播放显示View
        public ImageView ivCover;//封面
        public ImageView ivPause;//暂停播放按钮
        public RecyclerView rvSaleInfo;//商品信息列表
        public HnSupplyListMediaController mediaController;
        public View layoutSupplyDetailsInfo;
        public TXVodPlayer mVodPlayer;
        /**
         * Set by convert and read by startVideo; when it is empty, startVideo starts no playback.
         */
        public String videoUrl;
        public String coverUrl;

        public ViewHolder(View view) {
            super(view);
            tvReplayView = (TXCloudVideoView) getView(R.id.video_view);
            ivCover = (ImageView) getView(R.id.cover_image);
            ivPause = (ImageView) getView(R.id.im_videoStart);
            mediaController = (HnSupplyListMediaController) getView(R.id.hn_supplyListMedial_controller);
            rvSaleInfo = (RecyclerView) view.findViewById(R.id.rv_saleInfo);
            layoutSupplyDetailsInfo = view.findViewById(R.id.layout_supply_details_info);
            // The player is bound to this holder's video view at once, and the holder registers
            // itself so onDestoryTxView can release it later.
            mVodPlayer = new TXVodPlayer(mContext);
            mVodPlayer.setPlayerView(tvReplayView);// 关联 View 到播放器上，SDK 会在这个 View 上创建视频画面
            createdHolders.add(this);
            mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            // With auto-play, startPlay begins playback without a separate start call, and looping
            // restarts the clip at its end.
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.setLoop(true);
            mVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    switch (event) {
                        // Begin and loading-end fire after startPlay or after buffering; if a
                        // pause is pending the stream is paused again, so a pauseVideo issued
                        // before the stream was ready still holds.
                        case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                        case TXLiveConstants.PLAY_EVT_VOD_LOADING_END: {
                            if (isPause) {
                                pauseVideo();
                            }
                        }
                        break;
                        case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                            // Progress and duration from the event bundle go to this holder's own
                            // controller, whichever holder is current.
                            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                            mediaController.setProgressAndDuration(progress, duration);
                            break;
                        case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                            // The cover stays over the video until the first key frame arrives,
                            // hiding the blank surface while loading.
                            ivCover.setVisibility(View.GONE);
                            break;
                        case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
                            //视频分辨率自适应：竖长视频铺满，其余按原比例显示
                            int videoWidth = param.getInt(TXLiveConstants.EVT_PARAM1, 0);
                            int videoHeight = param.getInt(TXLiveConstants.EVT_PARAM2, 0);
                            // Height over width: 1080x1920 gives 1.78, above 4/3, so the picture
                            // fills the view; 1920x1080 gives 0.56 and keeps its ratio. Exactly
                            // 4:3 portrait is not greater, so it also keeps its ratio.
                            float ratio = (float) videoHeight / videoWidth;
                            if (ratio > (4f / 3f)) {
                                mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                            } else {
                                mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                            }
                            break;
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle status) {

                }
            });
            mediaController.setOnMenuClickListener(new HnSupplyListMediaController.OnSeekToListener() {
                @Override
                public void onSeekTo(long seekTo) {
                    // Seeking then resumes playback, but resumeVideo acts only while isPause is
                    // set and only on the current holder.
                    mVodPlayer.seek(seekTo);
                    resumeVideo();
                }
            });
        }
    }

    /**
     * Edges count as inside: a view at (100,200) sized 50x40 accepts x from 100 to 150 and y from
     * 200 to 240, using the event's getX and getY against the view's on-screen location.
     */
    public static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y || ev.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    /**
     * Switches a row to its expanded panel and fills it, doing nothing when either argument is
     * null. The compact panel's open control is only registered as a child click, so the caller
     * decides when to call this.
     */
    public void setSupplyDetailInfo(ViewHolder helper, SupplyBean item) {
        if (helper == null || item == null) {
            return;
        }
        helper.setVisible(R.id.layout_supply_sketch_info, false);
        helper.setVisible(R.id.layout_supply_details_info, true);
        // A null thumbnail becomes an empty string, leaving the placeholder resources to fill the
        // image.
        ImageLoadUtil.displayImage(item.url170 == null ? "" : item.url170,
                (ImageView) helper.getView(R.id.im_supplyImage_details),
                R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        setProductTitle(helper, item, (TextView) helper.getView(R.id.tv_supplyName_details));
        helper.setText(R.id.tv_supplydescribe_details, StringUtils.toSafeString((Object) item.intro));
        String amount = "";//成交
        if (!StringUtils.isBlank(item.amount)) {
            amount = String.format(Locale.US, "成交%s", item.amount);
        }
        String visitorCnt = "";//浏览
        if (!StringUtils.isBlank(item.visitorCnt)) {
            visitorCnt = String.format(Locale.US, "%s人看过", item.visitorCnt);
        }
        // The bar separator appears only when both parts exist: amount 12 and visitorCnt 30 give
        // both joined by a bar, a blank amount leaves just the viewer text, and both blank give an
        // empty string.
        helper.setText(R.id.tv_volume_details, (StringUtils.isBlank(amount) || StringUtils.isBlank(visitorCnt)) ? String.format(Locale.US, "%s%s", amount, visitorCnt) : String.format(Locale.US, "%s|%s", amount, visitorCnt));
        // Any literal text null in the safe-string result is stripped before display.
        helper.setText(R.id.tv_supplyAddress, StringUtils.toSafeString((Object) item.address).replace("null", ""));
        helper.setText(R.id.tv_supplyUserName, StringUtils.toSafeString((Object) item.linkMan));
        // Copy used by the close listener below, since the nested spec adapter's convert parameter
        // shadows the name helper.
        final ViewHolder finalHelper = helper;
        HomeBuyingUtil.addImageViewTAG(mContext, (LinearLayout) helper.getView(R.id.ll_ImageTagLayout), item);
        //规格列表
        RecyclerView view = (RecyclerView) helper.getView(R.id.rv_saleInfo);
        // A fresh layout manager is set each time the panel is filled.
        view.setLayoutManager(new LinearLayoutManager(mContext));
        if (item.specs != null && !item.specs.isEmpty()) {
            // More than six specs cap the list at 258dp so it scrolls inside the panel; six or
            // fewer let it wrap its content.
            if (item.specs.size() > 6) {
                view.getLayoutParams().height = UiUtil.dpToPx(258.0F);
            } else {
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            view.setAdapter(new BaseQuickAdapter2<SupplySpecsBean, BaseViewHolder2>(R.layout.item_supply_video_spec, item.specs) {
                @Override
                protected void convert(BaseViewHolder2 helper, SupplySpecsBean item) {
                    helper.setText(R.id.tv_supplyVideoSpecName, item.getSpecName());
                    if (item.getPrices() != null && !item.getPrices().isEmpty()) {
                        // A linear scan finds the lowest-priced tier and keeps the first one on
                        // ties: prices 5.0, 3.5, 3.5 pick the second entry.
                        SupplyPriceBean priceBean = item.getPrices().get(0);
                        for (int i = 0; i < item.getPrices().size(); i++) {
                            if (item.getPrices().get(i).getPrice() < priceBean.getPrice()) {
                                priceBean = item.getPrices().get(i);
                            }
                        }
                        helper.setText(R.id.tv_supplyVideoSpecPrice, StringUtils.formatDecimal(priceBean.getPrice()));
                        // The minimum order quantity is followed by the spec's unit and the
                        // wholesale-start label.
                        helper.setText(R.id.tv_supplyVideoSpecStartSelling, priceBean.getMinimum() + StringUtils.toSafeString((Object) item.getUnit()) + "起批");
                    }
                }
            });
        } else {
            // With no specs the adapter is cleared, so a rebound row does not keep the previous
            // item's list.
            view.setAdapter(null);
        }

        //查看商品详情
        helper.getView(R.id.btn_lookDetails_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplyUtil.gotoSupplyDetail(mContext, item);
            }
        });
        //关闭详情
        helper.getView(R.id.tv_closeSupplyDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing restores the compact panel and hides the expanded one.
                finalHelper.setVisible(R.id.layout_supply_sketch_info, true);
                finalHelper.setVisible(R.id.layout_supply_details_info, false);
            }
        });
    }

    /**
     * Fills the compact panel and resets the row to it. convert calls it on every bind, so a
     * reused row that was expanded starts collapsed.
     */
    private void setSupplySimpleInfo(ViewHolder holder, final SupplyBean item) {
        if (item == null) {
            return;
        }
        holder.setVisible(R.id.layout_supply_sketch_info, true);
        holder.setVisible(R.id.layout_supply_details_info, false);
        ImageLoadUtil.displayImage(item.url170 == null ? "" : item.url170,
                (ImageView) holder.getView(R.id.im_supplyImage),
                R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        setProductTitle(holder, item, (TextView) holder.getView(R.id.tv_supplyName));
        double itemPrice = item.price;
        //价格
        holder.setText(R.id.tv_supplyPrice, itemPrice == 0 ? mContext.getString(R.string.b01_string_19) : StringUtils.formatPrice(itemPrice));
        String unitText = "元";
        if (!StringUtils.isBlank(item.unit)) {
            // The unit text is the currency sign, plus a slash and the unit when one is given.
            unitText = unitText + String.format(Locale.US, "/%s", item.unit);
        }
        holder.setText(R.id.tv_supply_unit, unitText);
        //成交量
        String volumeText = "";
        if (!StringUtils.isBlank(item.amount)) {
            volumeText = String.format(Locale.US, "成交%s", item.amount);
        }
        holder.setText(R.id.tv_volume, volumeText);
        //点击了详情
        holder.addOnClickListener(R.id.tv_openSupplyDetails);
        holder.getView(R.id.btn_lookDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplyUtil.gotoSupplyDetail(mContext, item);
            }
        });
    }

    /**
     * 设置商品标题
     */
    private void setProductTitle(final ViewHolder viewHolder, final SupplyBean item, final TextView tvProductName) {
        // The plain title is shown first; each tag logo loads asynchronously, and on each arrival
        // the text is rebuilt as all logos received so far followed by the title.
        final String productName = StringUtils.toSafeString((Object) item.title);
        final List<ColorValueBean> tags = item.titleTag;
        // A new token per call is stored on the TextView; callbacks from an earlier bind of a
        // recycled view see a different token and drop their result.
        final Object titleToken = new Object();
        tvProductName.setTag(R.id.tv_supplyName, titleToken);
        if (tags != null && !tags.isEmpty()) {
            try {
                tvProductName.setText(productName);
                final List<VerticalImageSpan2> imageSpans = new ArrayList<>();
                for (int i = 0; i < tags.size(); i++) {
                    final ColorValueBean tag = tags.get(i);
                    final String tagLogo = StringUtils.toSafeString((Object) tag.getLogo());
                    if (StringUtils.isBlank(tagLogo)) {
                        continue;
                    }
                    // Loaded as a software bitmap so createBitmap can scale it; the target is not
                    // tied to the view, so it completes even after a rebind, which the token check
                    // covers.
                    GlideApp.with(mContext).asBitmap().load(tagLogo).disallowHardwareConfig().apply(new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Falls back to the plain title only while no logo has arrived for
                            // this bind.
                            if (tvProductName != null && tvProductName.getTag(R.id.tv_supplyName) == titleToken && imageSpans.isEmpty()) {
                                tvProductName.setText(productName);
                            }
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (tvProductName == null || tvProductName.getTag(R.id.tv_supplyName) != titleToken) {
                                return;
                            }
                            //重新调整标签大小
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // The scale makes the logo 14dp tall, and the 0.1 factors cancel: on a
                            // 3x screen the target is 42px, so a 42px logo gives 1.0 and an 84px
                            // one gives 0.5.
                            float scale = (float) (UiUtil.dpToPx(14.0F) * 0.1) / (float) (height * 0.1);
                            /* 缩放图片动作 */
                            Matrix matrix = new Matrix();
                            matrix.postScale(scale, scale);
                            Bitmap bitmapResized = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
                            VerticalImageSpan2 logoSpan = new VerticalImageSpan2(mContext, bitmapResized, 1);
                            // Spans collect in arrival order, not tag order, because each load
                            // finishes on its own.
                            imageSpans.add(logoSpan);
                            if (imageSpans.size() > 0) {
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                for (int i = 0; i < imageSpans.size(); i++) {
                                    int start = builder.length();
                                    // Each logo sits on the first of two spaces, so the second
                                    // stays as a gap before the next logo or the title.
                                    builder.append("  ");
                                    builder.setSpan(imageSpans.get(i), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                builder.append(productName);
                                if (tvProductName != null) {
                                    tvProductName.setText(builder);
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception while starting the loads leaves the plain title shown.
                tvProductName.setText(productName);
            }
        } else {
            tvProductName.setText(productName);
        }
    }

    /**
     * Stops every created holder's player, destroys its view and nulls it. After this,
     * onPauseTxView and onResumeTxView do nothing.
     */
    public void onDestoryTxView() {
        for (ViewHolder holder : createdHolders) {
            holder.mVodPlayer.stopPlay(true);
            if (holder.tvReplayView != null) {
                holder.tvReplayView.onDestroy();
                holder.tvReplayView = null;
            }
        }
    }

    public void onPauseTxView() {
        // Passes the host lifecycle to the current holder's video view only, not to other rows.
        if (mCurrentViewHolder != null && mCurrentViewHolder.tvReplayView != null) {
            mCurrentViewHolder.tvReplayView.onPause();
        }
    }

    public void onResumeTxView() {
        if (mCurrentViewHolder != null && mCurrentViewHolder.tvReplayView != null) {
            mCurrentViewHolder.tvReplayView.onResume();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public void pauseVideo() {
        if (mCurrentViewHolder != null) {
            // Shows the pause icon and the progress controller; isPause is set only when a current
            // holder exists.
            mCurrentViewHolder.mVodPlayer.pause();
            mCurrentViewHolder.ivPause.setVisibility(View.VISIBLE);
            mCurrentViewHolder.mediaController.setVisibility(View.VISIBLE);
            isPause = true;
        }
    }

    public void resumeVideo() {
        // isPause clears only when the player is found not playing and resume is called, while the
        // overlay hides in both cases.
        if (mCurrentViewHolder != null && isPause) {
            TXVodPlayer vodPlayer = mCurrentViewHolder.mVodPlayer;
            if (vodPlayer != null && !vodPlayer.isPlaying()) {
                vodPlayer.resume();
                isPause = false;
            }
            mCurrentViewHolder.ivPause.setVisibility(View.GONE);
            mCurrentViewHolder.mediaController.setVisibility(View.GONE);
        }
    }

    /**
     * Skips a holder whose player is already playing; otherwise it plays its URL and makes it
     * current, even with an empty URL, where nothing starts and isPause keeps its value. The
     * previous current holder is not stopped here.
     */
    public void startVideo(ViewHolder holder) {
        if (holder != null) {
            TXVodPlayer vodPlayer = holder.mVodPlayer;
            if (vodPlayer != null && !vodPlayer.isPlaying()) {
                String url = holder.videoUrl;
                if (!TextUtils.isEmpty(url)) {
                    Log.i("dev--", "startVideo:  url : " + url);
                    holder.mVodPlayer.startPlay(url); // Play video
                    isPause = false;
                }
                mCurrentViewHolder = holder;
            }
        }
    }

    public void stopVideo() {
        // Stops the current holder without clearing mCurrentViewHolder or isPause.
        stopVideo(mCurrentViewHolder);
    }

    public void stopVideo(ViewHolder holder) {
        if (holder != null) {
            if (holder.mVodPlayer != null) {
                Log.i("dev--", "stopVideo: ");
                // The cover is only shown again on the next bind, so after this stop the row shows
                // no picture until it is rebound.
                holder.mVodPlayer.pause();
                holder.mVodPlayer.stopPlay(true); // true代表清除最后一帧画面
            }
        }
    }

    public ViewHolder getCurrentViewHolder() {
        return mCurrentViewHolder;
    }


}
