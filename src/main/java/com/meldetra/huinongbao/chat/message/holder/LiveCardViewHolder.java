/*
 * Shows a shared live-stream card in a chat message and sends taps on to the stream. bindContent
 * first styles the inner container by message direction. It then fills the title, button text,
 * shop name, start time and cover from a LiveCardAttachment. The views are looked up once in
 * findContentViews and reused on every bind, so each bind has to overwrite what the previous
 * message left. A tap on the card body opens the live detail screen; the action button, shown only
 * for incoming messages, opens a replay for status 2 and goes through joinLive for any other
 * status.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.livebroadcast.activity.LiveDetailActivity;
import com.meldetra.huinongbao.live.util.LiveNavigator;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

/**
 * 直播分享卡片
 */
public class LiveCardViewHolder extends BaseMessageItem {


    /**
     * Filled once by findContentViews and rewritten by bindLiveCard on each bind.
     */
    TextView actionButton;
    TextView liveTimeView;
    RoundedImageView coverImage;
    TextView titleView;
    TextView supplyNameView;

    public LiveCardViewHolder(MessageContext context) {
        super(context);
    }

    @Override
    protected void bindContent() {
        updateBubbleLayout();
        // Only a LiveCardAttachment is bound; a missing or different attachment leaves the views
        // with their earlier contents, though the bubble styling above still runs.
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof LiveCardAttachment) {
            LiveCardAttachment itemData = (LiveCardAttachment) message.getAttachment();
            bindLiveCard(itemData);
        }
    }

    /**
     * Incoming and outgoing cards mirror each other: incoming gets 16dp left and 9dp right
     * padding, outgoing gets 9dp left and 16dp right, and both get 8dp top and bottom, each with
     * its own background selector.
     */
    private void updateBubbleLayout() {
        ConstraintLayout container = findViewById(R.id.itme_liveCardContent);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        if (isIncoming()) {
            container.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            container.setPadding(DensityUtils.dp2px(16.0f), DensityUtils.dp2px(8.0f), DensityUtils.dp2px(9.0f), DensityUtils.dp2px(8.0f));
        } else {
            container.setBackgroundResource(R.drawable.nim_msg_info_selector);
            container.setPadding(DensityUtils.dp2px(9.0f), DensityUtils.dp2px(8.0f), DensityUtils.dp2px(16.0f), DensityUtils.dp2px(8.0f));
        }
        // Setting the same params object back makes the view lay out again after the padding
        // change.
        container.setLayoutParams(layoutParams);
    }

    @Override
    protected void findContentViews() {
        titleView = convertView.findViewById(R.id.tv_liveTitle);
        supplyNameView = convertView.findViewById(R.id.tv_supplyName);
        liveTimeView = convertView.findViewById(R.id.tv_liveTime);
        coverImage = convertView.findViewById(R.id.iv_supplyImage);
        actionButton = convertView.findViewById(R.id.tv_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_live;
    }

    /**
     * Both bubble resources are 0 because the card's background is set on the inner container by
     * updateBubbleLayout.
     */
    @Override
    protected int getBubbleBackgroundRes() {
        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {
        return 0;
    }

    @Override
    protected void onContentClick() {
        // Guards the startActivity call below; the attachment check repeats the one in
        // bindContent, so a tap on a non-live attachment does nothing.
        if (context == null) {
            return;
        }
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof LiveCardAttachment) {
            LiveCardAttachment itemData = (LiveCardAttachment) message.getAttachment();
            Intent intent = LiveDetailActivity.newIntent(context, itemData.getId());
            context.startActivity(intent);
        }
    }

    private void bindLiveCard(LiveCardAttachment item){
        if (item == null) {
            return;
        }
        // Status 0 reads as upcoming with a booking button, and 1 as live now with a watch button.
        // Status 2 reads as a replay, also with a watch button. Any other value leaves the title
        // and button text from the previous bind.
        switch (item.getStatus()){
            case 0:
                titleView.setText("老板，本店即将直播，欢迎预约哦～");
                actionButton.setText("立即预约");
                break;
            case 1:
                titleView.setText("老板，本店正在直播，欢迎围观哦～");
                actionButton.setText("立即观看");
                break;
            case 2:
                titleView.setText("本店的回放视频，欢迎来观看哦～");
                actionButton.setText("立即观看");
                break;
        }

        // The attachment's title goes into the shop-name view, while the title view holds the
        // fixed status sentence chosen above.
        supplyNameView.setText(StringUtils.toSafeString((Object) item.getTitle()));
        liveTimeView.setText("直播时间 " + DateUtils2.formatMinute(Long.valueOf(item.getStartTime())));
        // The listener captures this item, so it is set again on each bind to follow the current
        // message.
        if(isIncoming()){
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(context == null){
                        return;
                    }
                    if (item.getStatus() == 2) {
                        LiveNavigator.openReplay(context, item.getId());
                    }else {
                        joinLive(item.getId());
                    }
                }
            });
        }else{
            actionButton.setVisibility(View.GONE);
        }
        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) item.getImage()), coverImage);
    }

    private void joinLive(long id) {
        // The 2 is passed to LiveNavigator unchanged. The listener's interceptEntry opens the
        // detail screen and returns true, and onReady shows a toast saying the live stream was
        // deleted. The start, finish and failure callbacks do nothing.
        LiveNavigator.playLive(context, id, 2, new LiveNavigator.LiveEntryListener() {
            @Override
            public boolean interceptEntry(Context context, long id) {
                Intent intent = LiveDetailActivity.newIntent(context, id);
                context.startActivity(intent);
                return true;
            }

            @Override
            public void onReady() {
                ToastUtils.show(LiveCardViewHolder.this.context, "直播被删除");
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail() {

            }
        });
    }
}
