/*
 * Chat item for an official notification: a title, a content line and a vertical list of
 * name/value rows taken from the attachment. Tapping the bubble or any row opens the attachment's
 * jump URL and logs the same statistics event, both through updateBubbleLayout. findContentViews
 * must run before bindContent, since binding writes into the views it finds. The content frame is
 * also widened there to the screen width minus 24dp.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.bean.CardItem;
import com.meldetra.huinongbao.chat.model.bean.OfficialNotificationAttachment;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.HashMap;

public class NotificationViewHolder extends BaseMessageItem {

    /**
     * Rebuilt on every bind from the currently bound message's card items.
     */
    private BaseQuickAdapter2<CardItem, BaseViewHolder2> cardAdapter;

    private TextView titleView;

    private TextView contentView;

    private RecyclerView cardList;

    public NotificationViewHolder(MessageContext adapter) {
        super(adapter);
    }

    private void bindAttachment(OfficialNotificationAttachment attachment) {
        if (attachment == null) {
            return;
        }
        // An empty or null title falls back to the fixed "官方通知" label.
        if (!TextUtils.isEmpty(attachment.getTitle())) {
            titleView.setText(attachment.getTitle());
        } else {
            titleView.setText("官方通知");
        }
        contentView.setText(StringUtils.safeString(attachment.getContent()));
        // A new layout manager and adapter are created on each bind instead of being reused, so
        // the rows never carry data from a message bound earlier to this holder.
        cardList.setLayoutManager(new LinearLayoutManager(context));
        cardList.setHasFixedSize(true);
        cardAdapter = new BaseQuickAdapter2<CardItem, BaseViewHolder2>(R.layout.item_official_notification) {
            @Override
            protected void convert(BaseViewHolder2 helper, CardItem item) {
                // Each row shows one CardItem's name and value.
                helper.setText(R.id.tv_name, StringUtils.safeString(item.name));
                helper.setText(R.id.tv_value, StringUtils.safeString(item.value));
            }
        };
        cardList.setAdapter(cardAdapter);
        cardAdapter.setNewData(attachment.getCardItems());
        // A row tap behaves like a bubble tap; the position is ignored.
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
                updateBubbleLayout();
        });

    }

    /**
     * Does not touch layout. It redirects to the jump URL and sends "im_official_detail" with the
     * session id as "from", plus url, batchId, title and content. It acts only for notification
     * attachments.
     */
    private void updateBubbleLayout() {
        if (message != null && message.getAttachment() != null
                && message.getAttachment() instanceof OfficialNotificationAttachment) {
            OfficialNotificationAttachment attachment = (OfficialNotificationAttachment) message.getAttachment();
            RedirectActivityUtil.redirectActivity(context, StringUtils.safeString(attachment.getJumpUrl()));
            HashMap<String, String> map = new HashMap<>();
            map.put("from", message.getSessionId());
            map.put("url", StringUtils.safeString(attachment.getJumpUrl()));
            map.put("batchId", attachment.getBatchId());
            map.put("title", attachment.getTitle());
            map.put("content", attachment.getContent());
            StatisticsHelper.sendEventWithMap("im_official_detail", map);
        }
    }

    @Override
    protected void bindContent() {
        if (message != null && message.getAttachment() != null &&
                message.getAttachment() instanceof OfficialNotificationAttachment) {
            bindAttachment((OfficialNotificationAttachment) message.getAttachment());
        }
    }

    @Override
    protected void findContentViews() {
        titleView = convertView.findViewById(R.id.official_title);
        contentView = convertView.findViewById(R.id.official_subtitled);
        cardList = convertView.findViewById(R.id.rv_recyclerview);
        //动态设置内容区域的展示大小
        FrameLayout frameLayout = convertView.findViewById(R.id.message_item_content);
        // Content width is the screen width minus 24dp, and height wraps.
        setViewSize(DeviceUtils.getScreenWidth(context) -
                DensityUtils.dpToPx(24f), ViewGroup.LayoutParams.WRAP_CONTENT, frameLayout);
    }

    @Override
    protected void onContentClick() {
        updateBubbleLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msgviewholder_official_notification;
    }

    @Override
    protected boolean isCentered() {
        return true;
    }

    /**
     * Reports long press as disabled for this item, the same as ImageTextViewHolder.
     */
    @Override
    protected boolean isLongClickDisabled() {
        return true;
    }


}
