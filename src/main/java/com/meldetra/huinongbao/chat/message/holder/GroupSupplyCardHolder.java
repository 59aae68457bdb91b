/*
 * Renders a group supply card message as a bubble with an image, a title, a price line and a tip
 * line, and opens the supply detail page when tapped. bindContent first restyles the container for
 * the message direction. bindCard then fills the views and stores the supply id in agentId, which
 * onContentClick reads later. A click therefore only navigates after a bind has set a non-empty
 * id.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.chat.model.bean.IMGroupSupplyCardsAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.dalvetro.common.utils.StringUtils;

/**
 * 群供应卡片消息项
 */
public class GroupSupplyCardHolder extends BaseMessageItem {

    protected ConstraintLayout container;
    protected ImageView logoView;
    protected TextView tipText;
    private TextView titleText;
    private TextView priceText;

    public GroupSupplyCardHolder(MessageContext context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_group_supply_card;
    }

    @Override
    protected void findContentViews() {
        container = convertView.findViewById(R.id.cl_container);
        logoView = convertView.findViewById(R.id.iv_logo);
        titleText = convertView.findViewById(R.id.tv_title);
        priceText  = convertView.findViewById(R.id.tv_price);
        tipText = convertView.findViewById(R.id.tv_tips);
    }

    /**
     * Both bubble resource getters return 0; the card's background is set on container in
     * updateBubbleLayout instead.
     */
    @Override
    protected int getBubbleBackgroundRes() {
        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {
        return 0;
    }

    /**
     * Mirrors the card by direction: the wider 16dp padding goes on the left for incoming messages
     * and on the right for outgoing ones, with 9dp on the opposite side and 8dp top and bottom.
     */
    private void updateBubbleLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        if (isIncoming()) {
            container.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            container.setPadding(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(9.0F), DensityUtils.dpToPx(8.0F));
        } else {
            container.setBackgroundResource(R.drawable.nim_msg_info_selector);
            container.setPadding(DensityUtils.dpToPx(9.0F), DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(8.0F));
        }
        container.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean isCentered() {
        return false;
    }

    @Override
    protected void bindContent() {
        // Binding is skipped when there is no message or attachment; the cast relies on the
        // registry routing only IMGroupSupplyCardsAttachment (or a subclass) to this holder.
        if (message != null && message.getAttachment() != null) {
            IMGroupSupplyCardsAttachment attachment = (IMGroupSupplyCardsAttachment) message.getAttachment();
            updateBubbleLayout();
            if (attachment != null) {
                bindCard(attachment);
            }
        }
    }

    private void bindCard(IMGroupSupplyCardsAttachment attachment) {
        agentId = attachment.getSupplyId();
        // The price is built with append, so it is cleared first; without this, a reused view
        // would keep the previous card's price text.
        priceText.setText("");
        // The tip's format argument is 您 for incoming messages and TA otherwise.
        String tipStr = context.getString(R.string.im_group_supply_card_tip, isIncoming() ? "您" : "TA");
        tipText.setText(tipStr);
        ImageLoadUtil.displayImage(attachment.getMianPicUrl(), logoView);
        titleText.setText(StringUtils.safeString((Object) attachment.getTitle()));
        // A range is shown only when the max differs from the price and is non-zero: price 3 with
        // max 5 gives "3~5", while max 0 or max 3 gives "3".
        String price = attachment.getPrice() != attachment.getMaxPrice() && attachment.getMaxPrice() != 0 ? attachment.getPrice() + "~" + attachment.getMaxPrice() : StringUtils.safeString((Object) attachment.getPrice());

        // 价格数字加粗
        SpannableString ssPrice = new SpannableString(price);
        // Bolding runs from the start for the length of the price alone, so in "3~5" only "3" is
        // bold; the following append adds 元/ and the unit unstyled.
        ssPrice.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, StringUtils.safeString((Object) attachment.getPrice()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.append(ssPrice);
        priceText.append("元/" + StringUtils.safeString((Object) attachment.getUnit()));

    }

    /**
     * Supply id of the last bound card, read by onContentClick.
     */
    private String agentId;

    @Override
    protected void onContentClick() {
        super.onContentClick();
        // Base click handling runs first; the supply detail opens only for a non-empty id.
        if (!StringUtils.isEmpty(agentId))
            SupplyUtil.gotoSupplyDetail(context, agentId);
    }
}
