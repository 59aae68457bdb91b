/*
 * Renders a centered card message from a CustomTypeAttachment. bindContent copies seller, buyer,
 * quote and purchase ids and a jump link into fields, then fills the card views. A tap on the
 * content uses those saved fields to choose a redirect target, depending on whether the current
 * user is the seller, the buyer, or neither. Both bubble backgrounds return 0 and isCentered is
 * true, so the base class hides the avatar and nickname.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.CustomTypeAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class CustomTypeMessageItem extends BaseMessageItem {
    /**
     * Wraps the whole row view rather than only the content frame, and is recreated on each bind.
     */
    BaseViewHolder2 cardView;

    private String sellerId;
    private String buyerId;
    private String quoteId;
    private String purchaseId;
    private String jumpLink;

    public CustomTypeMessageItem(MessageContext adapter) {
        super(adapter);
    }

    private void saveAttachment(CustomTypeAttachment attachment) {
        if (attachment == null) return;
        // Each value passes through toSafeString, so the click handler can compare and test these
        // fields without null checks.
        sellerId = StringUtils.toSafeString(attachment.getSellerId());
        buyerId = StringUtils.toSafeString(attachment.getBuyerId());
        quoteId = StringUtils.toSafeString(attachment.getQuoteId());
        jumpLink = StringUtils.toSafeString(attachment.getJumpLink());
        purchaseId = StringUtils.toSafeString(attachment.getPurchaseId());
    }

    @Override
    protected void bindContent() {
        if (message != null && message.getAttachment() != null) {
            // The attachment must be a CustomTypeAttachment, or this cast throws
            // ClassCastException.
            CustomTypeAttachment attachment = (CustomTypeAttachment) message.getAttachment();
            saveAttachment(attachment);
            bindVisitCard(cardView, attachment);
        }
    }

    @Override
    protected void findContentViews() {
        cardView = new BaseViewHolder2(convertView);
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
        String startActivity = "";
        String uId = HnUserInfoManager.getUserId();
        // The seller check comes first, so a user who matches both ids takes the seller branch. If
        // purchaseId is empty, nothing opens and there is no fall-through to the buyer branch.
        if (uId.equals(StringUtils.toSafeString(sellerId))) {
            if (!StringUtils.isEmpty(purchaseId)) {
                startActivity = "{\"page\":\"purchaseDetail\",\"param\":\"" + purchaseId + "\"}";
            }
        } else if (uId.equals(StringUtils.toSafeString(buyerId))) {
            // The buyer target is built even when quoteId is empty, which gives an empty param
            // value.
            startActivity = "{\"page\":\"obtainPriceDetail\",\"param\":\"" + quoteId + "\"}";
        } else {
            if (!StringUtils.isEmpty(jumpLink)) {
                startActivity = jumpLink;
            }
        }
        //跳转到报价页面
        if (!StringUtils.isEmpty(startActivity)) {
            // Receives either the JSON page descriptor built above or the raw jump link.
            RedirectActivityUtil.redirectActivity(context, startActivity);
        }
    }

    /**
     * 绑定 卡片信息
     */
    public void bindVisitCard(BaseViewHolder2 holder, CustomTypeAttachment attachment) {
        if (holder != null && attachment != null) {
            holder.setVisible(R.id.visit_card_lay, true);
            ImageView ivMerchantLogo = (ImageView) holder.getView(R.id.iv_card_logo);

            String bgUrl = StringUtils.toSafeString(attachment.getIconStr()).trim();
            ImageLoadUtil.loadImage(bgUrl, ivMerchantLogo);
            holder.setText(R.id.tv_card_title, StringUtils.toSafeString(attachment.getTitle()));

            //名片描述
            TextView tvCardDescribe1 = (TextView) holder.getView(R.id.tv_card_describe1);
            // Sets the subtitle plus a colon first; the coloured description is then appended to
            // the same TextView.
            tvCardDescribe1.setText(StringUtils.toSafeString(attachment.getSubTitle()) + "：");

            String description = StringUtils.toSafeString(attachment.getDescription());
            SpannableStringBuilder ssb = new SpannableStringBuilder(description);
            // The span covers the whole description, so for "abc" it colours characters 0 to 3.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6F1C")), 0, description.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvCardDescribe1.append(ssb);

            TextView tvCardDescribe2 = (TextView) holder.getView(R.id.tv_card_describe2);
            // A createTime of 0 counts as absent, and setting empty text clears the text left by a
            // previous bind.
            if (attachment.getCreateTime() != 0) {
                tvCardDescribe2.setText("报价时间：" + DateUtils2.formatTime("yyyy-MM-dd HH:mm", attachment.getCreateTime()));
            } else {
                tvCardDescribe2.setText("");
            }
            // The tip uses "TA" for incoming cards and "您" for outgoing ones, together with "报价".
            holder.setText(R.id.tv_card_tips, context.getString(R.string.im_visit_card_tip, isIncoming() ? "TA" : "您", "报价"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.online_message_custom_type_content;
    }

    @Override
    protected boolean isCentered() {
        return true;
    }

    @Override
    protected int getBubbleBackgroundRes() {
        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {
        return 0;
    }
}
