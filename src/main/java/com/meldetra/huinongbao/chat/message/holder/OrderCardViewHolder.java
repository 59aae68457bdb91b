/*
 * Shows an order card inside a chat message and opens the order page in a web view when tapped.
 * bindContent stores the order URL in a field for the later click. It then fills the card's logo,
 * title, order time, colored status and tip line through a BaseViewHolder2 that wraps the whole
 * item view. The card is centered, and both bubble resources return 0.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.YxOrderAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class OrderCardViewHolder extends BaseMessageItem {


    /**
     * Set on each bind from the current attachment and read by onContentClick.
     */
    private String orderUrl;
    BaseViewHolder2 cardHelper;

    public OrderCardViewHolder(MessageContext context) {
        super(context);
    }

    @Override
    protected boolean isCentered() {
        return true;
    }

    private void storeOrderUrl(YxOrderAttachment attachment) {
        if (attachment == null) {
            return;
        }
        orderUrl = StringUtils.toSafeString((Object) attachment.getOrderUrl());
    }

    @Override
    protected void bindContent() {
        if (message != null && message.getAttachment() != null) {
            // The cast assumes the attachment is a YxOrderAttachment. Only bindOrderCard runs
            // inside the try, and any exception it throws is caught and ignored.
            YxOrderAttachment itemData = (YxOrderAttachment) message.getAttachment();
            storeOrderUrl(itemData);
            try {
                bindOrderCard(cardHelper, itemData);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void findContentViews() {
        // Wraps the root view so that card children can be looked up by id.
        cardHelper = new BaseViewHolder2(convertView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.online_message_order_info_layout;
    }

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
        // Base click handling runs first; the web view opens only when a URL was stored for this
        // message.
        super.onContentClick();
        if (StringUtils.isEmpty(orderUrl)) {
            return;
        }
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", orderUrl);
        context.startActivity(intent);
    }

    /**
     * 订单卡片
     */
    public void bindOrderCard(BaseViewHolder2 cardHelper, YxOrderAttachment data) {
        if (cardHelper == null || data == null) {
            return;
        }
        cardHelper.setVisible(R.id.visit_card_lay, true);
        ImageView logoView = cardHelper.getView(R.id.iv_card_logo);
        String orderIcon = StringUtils.toSafeString((Object) data.getPicUrl());
        // Image URLs that contain the image base URL are loaded with loadImage; any other URL goes
        // through displayImage.
        if (orderIcon.contains(ServerUrls.imageBaseUrl) || orderIcon.contains(ServerUrls.imageBaseUrl)) {
            ImageLoadUtil.loadImage(orderIcon, logoView);
        } else {
            ImageLoadUtil.displayImage(orderIcon, logoView);
        }

        cardHelper.setText(R.id.tv_card_title, StringUtils.toSafeString((Object) data.getTitle()));
        cardHelper.setText(R.id.tv_card_describe1, "下单时间：" + StringUtils.toSafeString((Object) data.getTime()));
        TextView priceTextView = cardHelper.getView(R.id.tv_card_describe2);
        // The label is set first, then the status is appended with an orange span over all its
        // characters; a four-character status gets a span from 0 to 4. An empty status clears the
        // line, so a reused view shows no earlier status.
        if (!StringUtils.isEmpty(data.getOrderStatus())) {
            priceTextView.setText("订单状态：");
            String orderStatus = StringUtils.toSafeString((Object) data.getOrderStatus());
            SpannableStringBuilder ssb = new SpannableStringBuilder(orderStatus);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6F1C")), 0, orderStatus.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            priceTextView.append(ssb);
        } else {
            priceTextView.setText("");
        }
        // The tip names the sender as TA for incoming messages and 您 for outgoing ones, with the
        // order type filled into the same string.
        cardHelper.setText(R.id.tv_card_tips, context.getString(R.string.im_visit_card_tip, isIncoming() ? "TA" : "您", "优选订单"));
    }
}
