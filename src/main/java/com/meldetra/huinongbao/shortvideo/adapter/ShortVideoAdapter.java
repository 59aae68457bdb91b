/*
 * Feed adapter in which every ViewHolder builds its own TXVodPlayer, bound to that holder's
 * TXCloudVideoView. convert fills text, counts, goods or ad panels and click targets, and stores
 * the resolved video URL on the holder. Playback begins through startPlayer, and playByHolder then
 * makes that holder currentHolder. Pause, resume, stop, count and like updates and the follow
 * animation all act on that single holder. A shared paused flag lets player callbacks pause again
 * when loading finishes after a pause was asked for. createdHolders keeps every holder so
 * onDestoryTxView can stop all players and destroy their views.
 */
package com.meldetra.huinongbao.shortvideo.adapter;


import app.ui.input.DensityUtils;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.shortvideo.event.EmptyPlaceholder;
import com.meldetra.huinongbao.shortvideo.event.TextCount;
import com.meldetra.huinongbao.moments.aitmanager.AitManager;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.moments.view.widget.ExpandableTextView;
import com.meldetra.huinongbao.moments.view.widget.LikeLayout;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.shortvideo.view.FollowAnimationButton;
import com.meldetra.huinongbao.shortvideo.view.ShortVideoLoadingView;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.VideoCacheUtils;
import com.dalvetro.widget.misc.CircleImageView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * [短视频的适配器，视频Bean必须要求继承自[ShortVideoBean].]
 */
public class ShortVideoAdapter<A extends ShortVideoBean> extends BaseQuickAdapter2<A,ShortVideoAdapter<A>.ViewHolder>  {

    /**
     * Used for Glide requests, drawables and dp conversion, and as the context for each holder's
     * player.
     */
    private Activity activity;

    public ShortVideoAdapter(Activity activity) {
        super(R.layout.item_short_video);
        this.activity = activity;
    }

    /**
     * Returns 0 when getItem gives null for the index; otherwise the owner's user id.
     */
    public long getUserIdAt(int index){
        if (getItem(index) == null) {
            return 0;
        }
        return getItem(index).getHnUserId();
    }

    public long getVideoIdAt(int position){
        return getItem(position).getId();
    }

    /**
     * Acts on the holder last started through playByHolder and does nothing before any start;
     * updateShareCount below follows the same rule.
     */
    public void updateCommentCount(int count){
        if (currentHolder != null) {
            currentHolder.setCommentCount(count);
        }
    }

    public void updateShareCount(int count){
        if (currentHolder != null) {
            currentHolder.setShareCount(count);
        }
    }

    /**
     * Null until some holder has gone through playByHolder.
     */
    public ViewHolder getCurrentViewHolder() {
        return currentHolder;
    }

    /**
     * Walks every holder ever created, not just visible ones. It nulls playerView after onDestroy,
     * so later onPauseTxView and onResumeTxView calls skip destroyed views.
     */
    public void onDestoryTxView() {
        for (ViewHolder holder : createdHolders) {
            if (holder.player != null) {
                holder.player.stopPlay(true);
            }
            if (holder.playerView != null) {
                holder.playerView.onDestroy();
                holder.playerView = null;
            }
        }
    }

    /**
     * Forwards the lifecycle call only to the current holder's video view; other holders' views
     * are left alone.
     */
    public void onPauseTxView(){
        if (currentHolder != null && currentHolder.playerView != null) {
            currentHolder.playerView.onPause();
        }
    }
    public void onResumeTxView(){
        if (currentHolder != null && currentHolder.playerView != null) {
            currentHolder.playerView.onResume();
        }
    }

    /**
     * 暂停播放
     */
    public void pauseVideo() {
        if (currentHolder != null) {
            Log.i("zxy", "pauseVideo: ");
            // Raises paused even if the player has not started yet, so the PLAY_BEGIN or
            // LOADING_END callback pauses it once it does.
            currentHolder.player.pause();
            paused = true;
        }
    }

    /**
     * 继续播放
     */
    public void resumeVideo() {
        // Reports before the null check because reportPlayback handles a null holder itself.
        // Playback resumes only when paused is set and the player is not playing, and paused is
        // cleared only in that case.
        reportPlayback(currentHolder);
        if (currentHolder != null && paused)
        {
            TXVodPlayer player = currentHolder.player;
            if (player != null && !player.isPlaying()) {
                Log.i("zxy", "resumeVideo: ");
                player.resume();
                paused = false;
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopVideo() {
        // Stops the player but leaves currentHolder and paused unchanged, so later pause and
        // resume calls still target this holder.
        stopHolderPlayer(currentHolder);
    }

    public int getFollowStateAt(int index){
        return getItem(index).getFollowState();
    }

    /**
     * 开始播放，需要给予对应的ViewHolder
     */
    public void startPlayer(ViewHolder holder) {
        // The report is posted even when no playback starts. An already-playing holder is not
        // restarted, and it does not become currentHolder here, because only playByHolder assigns
        // that.
        reportPlayback(holder);
        if (holder == null) {
            return;
        }
        if (holder.player != null && !holder.player.isPlaying()) {
            playByHolder(holder);
        }
    }

    private void reportPlayback(ViewHolder holder){
        if (holder != null) {
            // When the holder is not bound, getAdapterPosition returns NO_POSITION (-1), and the
            // null test on getBeanAt decides whether anything is posted.
            int pos = holder.getAdapterPosition();
            if (getBeanAt(pos) != null) {
                long userId = getBeanAt(pos).getHnUserId();
                // Posts the owner's id as a string, with the constant 4, for each start or resume
                // request that has a bean.
                EventBusHelper.post(new TextCount(
                        String.valueOf(userId),
                        4));
            }
        }
    }

    /**
     * 静默上报当前视频
     */
    public void reportCurrentView() {
        // Sends the same report for currentHolder without touching its player.
        reportPlayback(currentHolder);
    }

    /**
     * Assigned only in playByHolder and never reset in this adapter.
     */
    private ViewHolder currentHolder;
    /**
     * Each ViewHolder constructor appends itself and nothing removes entries, so the list grows
     * with every holder the list creates.
     */
    private final List<ViewHolder> createdHolders = new ArrayList<>();
    /*
    * 标记是否暂停，开始或继续播放时复位
     */
    private boolean paused;

    /**
     * 是否是手动暂停的
     */
    public boolean isManuallyPaused() {
        // Changed only by the tap listener in ViewHolder: true after a tap paused, false after a
        // tap resumed. Calls to pauseVideo and resumeVideo from outside leave it as it was.
        return manuallyPaused;
    }

    private boolean manuallyPaused;
    /**
     * Pauses and then stops with stopPlay(true); it neither touches paused nor changes
     * currentHolder.
     */
    public void stopHolderPlayer(ViewHolder holder) {
        if (holder != null
                && holder.player != null
                ) {
            Log.i("zxy--", "stopVideo: end");
            holder.player.pause();
            holder.player.stopPlay(true);
        }
    }

    /**
     * Once the button animation finishes, its callback hides the follow button through
     * setAttentionVisible(false).
     */
    public void animateFollowButton(){
        if (currentHolder != null) {
            currentHolder.playFollowAnimation();
        }
    }

    @Override
    protected void convert(ViewHolder holder, A item) {
        // The tag holds the position at bind time and is only refreshed when the row is bound
        // again.
        holder.itemView.setTag(holder.getAdapterPosition());
        String originUrl = item.getVideoPathUrlNew();
        // Stored on the holder, so playByHolder plays whatever URL the holder's most recent bind
        // resolved.
        holder.videoUrl = VideoCacheUtils.resolveVideoUrl(activity, FilePrefixUtil.getImageUrl(originUrl));
        if (holder.videoUrl.startsWith("https://video.example/")) {
            holder.thumbUrl = holder.videoUrl+"?vframe/jpg/offset/0";
        } else {
            holder.thumbUrl = holder.videoUrl;
        }
        Glide.with(activity).load(holder.thumbUrl)
                .into(holder.coverView);
        // The cover is shown again on every bind and hidden only by the first-I-frame player
        // event.
        holder.coverView.setVisibility(View.VISIBLE);

        ImageLoadUtil.displayHeadImage(FilePrefixUtil.getImageUrl(item.getHeadPic()),
                (ImageView)holder.getView(R.id.civ_head_image));

        ImageView livingView = holder.getView(R.id.iv_head_living);
        if (item.isLiveState())
        {
            // The GIF skips both memory and disk cache, so it is decoded again on each bind of a
            // live item.
            Glide.with(activity)
                    .asGif()
                    .load(R.drawable.img_shortvideo_main_living_gif)
                    .apply(new RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(livingView);
            livingView.setVisibility(View.VISIBLE);
        } else {
            livingView.setVisibility(View.GONE);
        }


        // A positive count goes through formatCount; zero or a negative count shows the fixed
        // label. Comments below follow the same rule.
        if (item.getLikeCount() > 0) {
            holder.setText(R.id.tv_like, ShortVideoUtils.formatCount(item.getLikeCount()));
        } else {
            holder.setText(R.id.tv_like, "点赞");
        }

        if (item.getCommentCount() > 0) {
            holder.setText(R.id.tv_comment, ShortVideoUtils.formatCount(item.getCommentCount()));
        } else {
            holder.setText(R.id.tv_comment, "评论");
        }

        if (!TextUtils.isEmpty(item.getIntroduce())) {
            holder.setVisible(R.id.tv_content,true);
            holder.setText(R.id.tv_content, item.getIntroduce());
            // If the escaped text comes back empty, the content view is cleared and hidden even
            // though the introduce text itself is non-empty.
            String unicodeEscaped = UnicodeEscapeUtil.INSTANCE.escape(item.getIntroduce());

            if (!TextUtils.isEmpty(unicodeEscaped)) {
                ExpandableTextView textView = holder.getView(R.id.tv_content);
                //这里让文字的显示为一个支持折叠的文字显示，并且设置了大小和行数,
                AitManager.addAitColorAndSetClick(activity, textView, unicodeEscaped, false,item.getRemindResponseList() );
                // Folding is measured against a fixed 270dp width and collapses past 3 lines; the
                // open suffix is a single white space.
                textView.initWidth(DensityUtils.dp2px(activity, 270.0F));
                textView.setMaxLines(3);
                textView.setHasAnimation(false);
                textView.setCloseInNewLine(false);
                textView.setOpenSuffix(" ");
                textView.setOpenSuffixColor(Color.parseColor("#ffffff"));
                textView.setOriginalText(textView.getText());
            } else {
                holder.setText(R.id.tv_content, "");
                holder.setVisible(R.id.tv_content, false);
            }
        } else {
            holder.setText(R.id.tv_content, "");
            holder.setVisible(R.id.tv_content, false);
        }


        if (!TextUtils.isEmpty(item.getTopicName())) {
            holder.setVisible(R.id.tv_topic, true);
            // Example: a topic "  farm " is trimmed and shown as "#farm#".
            holder.setText(R.id.tv_topic, "#" + item.getTopicName().trim() + "#");
        } else {
            holder.setText(R.id.tv_topic, "");
            holder.setVisible(R.id.tv_topic, false);
        }

        if (!TextUtils.isEmpty(item.getHnUserName())) {
            // The name is trimmed and prefixed with "@"; an empty name falls back to a fixed "@"
            // label.
            holder.setText(R.id.tv_name, "@" + item.getHnUserName().trim());
        } else {
            holder.setText(R.id.tv_name, "@示例平台");
        }

        //对于-1，1显示，其他隐藏
        if (item.getFollowState() == -1 || item.getFollowState() == 1)
        {
            // Even for those states, the button stays hidden on the viewer's own videos and on
            // publish type 3.
            if (!ShortVideoUtils.isCurrentUser(String.valueOf(item.getHnUserId())) && item.getPublishType()!= 3) {
                holder.setVisible(R.id.fb_attention, true);
            } else {
                holder.setVisible(R.id.fb_attention, false);
            }
        } else {
            holder.setVisible(R.id.fb_attention, false);
        }

        ImageView likeIconView = holder.getView(R.id.iv_like);
        if (item.isLikeState()) {
            likeIconView.setImageResource(R.drawable.img_shortvideo_liked);
        } else {
            likeIconView.setImageResource(R.drawable.img_shortvideo_like);
        }

        // The goods panel needs supply info with a non-empty price or a non-empty quantity; the
        // banner is hidden on this path.
        if (item.getShakeSupplyInfo() != null
                && ( !TextUtils.isEmpty(item.getShakeSupplyInfo().getGoodsPrice())
                    || !TextUtils.isEmpty(item.getShakeSupplyInfo().getQty())
        ))
        {
            holder.setVisible(R.id.hrl_goods_info,true);
            holder.setVisible(R.id.riv_banner,false);
            ShortVideoBean.ShakeSupplyInfoBean bean = item.getShakeSupplyInfo();
            // Relation type 2 shows the default image and quantity plus unit, e.g. qty "100" and
            // unit "kg" give "100kg". Other types show price per unit, e.g. "12.5" and "kg" give
            // "12.5元/kg", and load the goods image.
            if (bean.getRelationGoodsType() == 2) {
                holder.setImageResource(R.id.riv_image, R.drawable.img_buy_default);
                holder.setText(R.id.rl_text,
                        String.format(Locale.ENGLISH,"%s%s",bean.getQty(),
                                StringUtils.toText((Object) bean.getUnit())));
                holder.setText(R.id.hrb_go_buy,"立即报价");
            } else {
                holder.setText(R.id.hrb_go_buy,"立即购买");
                holder.setText(R.id.rl_text,
                        String.format(Locale.ENGLISH,"%s元/%s",
                                bean.getGoodsPrice(),
                                StringUtils.toText((Object) bean.getUnit())
                                ));
                ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(bean.getGoodsImg()),
                        holder.getView(R.id.riv_image));
            }
            holder.setText(R.id.tv_busi_text,bean.getGoodsTitle());
        } else if (item.getPublishType() == 3 && !TextUtils.isEmpty(item.getAdImg())) {//是广告位且没有供应/求购信息
            // The banner sits inside the same goods panel, so both are shown together for this
            // case.
            holder.setVisible(R.id.hrl_goods_info, true);
            holder.setVisible(R.id.riv_banner, true);
            ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(item.getAdImg()), holder.getView(R.id.riv_banner));
        } else
        {
            holder.setVisible(R.id.hrl_goods_info,false);
            holder.setVisible(R.id.riv_banner,false);
        }

        // The address row is shown only when the flag is 1 and the full address is non-empty.
        if (item.getIsShowAddr() == 1) {
            holder.setVisible(R.id.ll_address, true);
            if (!TextUtils.isEmpty(item.getFullAddress())) {
                holder.setText(R.id.tv_full_address, item.getFullAddress());
            } else {
                holder.setVisible(R.id.ll_address, false);
            }
        } else {
            holder.setVisible(R.id.ll_address, false);
        }
        TextView shareView = holder.getView(R.id.tv_share);
        if (item.getShareNum() > 0) {
            shareView.setText(String.valueOf(item.getShareNum()));
        } else {
            shareView.setText("分享");
        }

        // On the viewer's own video, the share slot becomes a "more" icon with blank text, which
        // overwrites the share count set just above. The message view is hidden here.
        if (ShortVideoUtils.isCurrentUser(String.valueOf(item.getHnUserId())))
        {
            shareView.setText(" ");
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.img_shortvideo_more);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            shareView.setCompoundDrawables(null,drawable,null,null);
            holder.setVisible(R.id.tv_message, false);

            if (item.getAuditState() == 3) {
                holder.setVisible(R.id.ll_no_pass,true);
                holder.setText(R.id.tv_no_pass_reason,
                        new StringBuffer().append("被驳回，驳回原因：").append
                                (item.getAuditReason()).toString()
                );
            } else {
                holder.setVisible(R.id.ll_no_pass, false);
            }

        } else {
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.img_shortvideo_share);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            shareView.setCompoundDrawables(null,drawable,null,null);
            // For other users' videos the message view is hidden only on publish type 3, and the
            // rejection row is always hidden.
            if (item.getPublishType()==3){
                holder.setVisible(R.id.tv_message, false);
            }else {
                holder.setVisible(R.id.tv_message, true);
            }
            holder.setVisible(R.id.ll_no_pass,false);
        }

        // These ids are registered again on every bind; clicks go to the adapter's item-child
        // click listener.
        holder.addOnClickListener(R.id.ll_address);
        holder.addOnClickListener(R.id.civ_head_image);
        holder.addOnClickListener(R.id.tv_comment);
        holder.addOnClickListener(R.id.tv_topic);
        holder.addOnClickListener(R.id.fb_attention);
        holder.addOnClickListener(R.id.ll_like);
        holder.addOnClickListener(R.id.tv_name);
        holder.addOnClickListener(R.id.hrl_goods_info);
        holder.addOnClickListener(R.id.tv_message);
        holder.addOnClickListener(R.id.tv_share);
        holder.addOnClickListener(R.id.ll_no_pass);
        holder.addOnClickListener(R.id.iv_head_living);
        holder.addOnClickListener(R.id.riv_banner);

    }

    /**
     * An empty URL skips startPlay, but the holder still becomes currentHolder, so count, like and
     * pause calls target it afterwards.
     */
    private void playByHolder(ViewHolder holder) {
        String url = holder.videoUrl;
        Log.i("zxy--", "startVideo: url "+url);
        if (!TextUtils.isEmpty(url))
        {
            holder.player.startPlay(url);
            // paused is cleared only when a start is actually issued, so a pending pause does not
            // stop the new video.
            paused = false;
        }

        currentHolder = holder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        holder.pauseIcon.setVisibility(View.GONE);
        holder.loadingView.stop();
        if(holder.player.isPlaying()){
            holder.player.pause();
        }
        holder.player.stopPlay(true);
    }

    public A getBeanAt(int index){
        return getItem(index);
    }

    /**
     * Looks the bean up with List.indexOf, so the match uses the bean's equals and gives -1 when
     * it is absent.
     */
    public int indexOfBean(A bean){
       return getData().indexOf(bean);
    }

    /**
     * Changes only the bean; visible views change only through setAttentionVisible or a later
     * rebind.
     */
    public void setFollowStateAt(int index, int state){
        getItem(index).setFollowState(state);
    }

    public void setAttentionVisible(boolean visible){
        if(currentHolder != null){
            currentHolder.setAttentionVisible(visible);
        }
    }

    public void updateLikeState(boolean like,int count){
        if(currentHolder != null){
            currentHolder.updateLikeState(like, count);
        }
    }

    /**
     * Caches its child views and builds and configures its own player in the constructor, so each
     * recycled holder reuses one player.
     */
    public class ViewHolder extends BaseViewHolder2 {
        public TXVodPlayer player;
        public TXCloudVideoView playerView;
        private ImageView coverView;
        public ShortVideoLoadingView loadingView;
        public String videoUrl;
        public String thumbUrl;
        public FollowAnimationButton attentionButton;
        public TextView shareCountView;
        private LikeLayout likeLayout;
        private ImageView pauseIcon;
        public TextView likeCountView;
        public ImageView likeIcon;
        public TextView messageView;
        public LinearLayout addressLayout;
        public TextView nameView;
        public CircleImageView avatarView;
        public TextView commentCountView;


        public ViewHolder(View view) {
            super(view);
            shareCountView = getView(R.id.tv_share);
            playerView = getView(R.id.tv_replay_view);
            likeLayout = getView(R.id.likeLayout);
            pauseIcon = getView(R.id.iv_pause_icon);
            loadingView = getView(R.id.svlv_loading);
            attentionButton = getView(R.id.fb_attention);
            coverView = getView(R.id.iv_cover);
            likeCountView = getView(R.id.tv_like);
            likeIcon = getView(R.id.iv_like);
            messageView = getView(R.id.tv_message);
            addressLayout = getView(R.id.ll_address);
            nameView = getView(R.id.tv_name);
            avatarView = getView(R.id.civ_head_image);
            commentCountView = getView(R.id.tv_comment);

            // The holder registers itself in createdHolders as soon as its player exists, before
            // the render, auto-play and loop settings.
            player = new TXVodPlayer(activity);
            player.setPlayerView(playerView);
            createdHolders.add(this);
            player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            // With auto-play on, startPlay begins at once, and with loop on the video repeats;
            // that is why PLAY_EVT_PLAY_END does nothing.
            player.setAutoPlay(true);
            player.setLoop(true);

            // A tap toggles on this player's state, but pauseVideo and resumeVideo act on
            // currentHolder, not on this holder directly.
            likeLayout.setOnPauseListener(() -> {
                if (player.isPlaying()) {
                    pauseVideo();
                    pauseIcon.setVisibility(View.VISIBLE);
                    manuallyPaused = true;
                } else {
                    resumeVideo();
                    pauseIcon.setVisibility(View.GONE);
                    manuallyPaused = false;
                }
                return null;
            });
            // A like gesture only posts EmptyPlaceholder; any like handling happens in whatever
            // receives that event.
            likeLayout.setOnLikeListener(() -> {
                EventBusHelper.post(new EmptyPlaceholder());
                return null;
            });

            player.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    switch (event) {
                        case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                            //收到首帧，取消显示封面
                            coverView.setVisibility(View.GONE);
                            break;
                        case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                        // Begin and loading-end both stop the spinner. If a pause was asked for
                        // meanwhile, pauseVideo pauses currentHolder again.
                        case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                            loadingView.stop();
                            if (paused) {
                                pauseVideo();
                            }
                            break;
                        case TXLiveConstants.PLAY_EVT_PLAY_END:
                            break;
                        // These raw event codes only start the loading animation.
                        case 2007:
                        case 2013:
                        case 2103:
                            //显示加载动画
                            loadingView.start();
                            break;
                        case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
                            int width = param.getInt("EVT_PARAM1", 0);
                            int height = param.getInt("EVT_PARAM2", 0);
                            Log.i("zxy-", "onPlayEvent:  video  width : "+width+" | vidoe height : "+height);
                            // Example: 1080x1920 gives about 1.78, which is above 4/3 and so fills
                            // the screen; 1920x1080 gives 0.5625 and uses adjust-resolution. A
                            // width of 0 with a positive height gives Infinity and fills, while
                            // 0/0 gives NaN and falls to adjust-resolution.
                            float hwRatio = (float) height / (float) width;
                            Log.i("zxy-", "onPlayEvent:  video  hwRatio : "+hwRatio);
                            if (hwRatio > 4f / 3f) {//如果视频比较高，则设置为裁剪模式
                                // ViewHolder.this.player names the holder's field, which the
                                // callback's player parameter otherwise hides.
                                ViewHolder.this.player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                            } else {//否则视频和屏幕同宽
                                ViewHolder.this.player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                            }
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }
            });
        }

        /**
         * Does nothing when the button is absent; otherwise the button hides itself when the
         * animation finishes.
         */
        public void playFollowAnimation(){
            if(attentionButton != null){
                attentionButton.startFollowAnimation(() -> {
                    setAttentionVisible(false);
                    return null;
                });
            }
        }

        public void setAttentionVisible(boolean visible){
            if(visible){
                attentionButton.setVisibility(View.VISIBLE);
            } else {
                attentionButton.setVisibility(View.GONE);
            }
        }

        /**
         * Updates only the views, with the same icon and label rules as convert; the bean's like
         * fields are left unchanged.
         */
        public void updateLikeState(boolean like,int count){
            if(likeCountView != null && likeIcon != null){
                int picId = R.drawable.img_shortvideo_like;
                if(like) {
                    picId = R.drawable.img_shortvideo_liked;
                }
                likeIcon.setImageResource(picId);
                if (count > 0) {
                    likeCountView.setText(ShortVideoUtils.formatCount(count));
                } else {
                    likeCountView.setText("点赞");
                }
            }
        }

        public void setCommentCount(int count){
            if (commentCountView != null) {
                // Negative counts are clamped to 0, so -3 shows the comment label.
                if (count < 0) {
                    count = 0;
                }
                if (count > 0) {
                    commentCountView.setText(ShortVideoUtils.formatCount(count));
                } else {
                    commentCountView.setText("评论");
                }
            }
        }

        public void setShareCount(int shareCount){
            Log.e("zxyy-----", "notifyShareCount: count : "+shareCount );
            if (shareCountView != null) {
                // Unlike likes and comments, the number is shown raw without formatCount, e.g.
                // 12000 shows as "12000".
                if (shareCount > 0) {
                    shareCountView.setText(String.valueOf(shareCount));
                } else {
                    shareCountView.setText("分享");
                }
            }
        }

        public long getVideoId(){
            // Returns -1 when getItem gives null for the holder's current adapter position.
            if (getItem(getAdapterPosition())!=null) {
                return getItem(getAdapterPosition()).getId();
            }
            return -1;
        }

    }
}
