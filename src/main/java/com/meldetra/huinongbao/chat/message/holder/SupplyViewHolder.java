/*
 * Renders a supply message in one of two forms chosen by the attachment's visit-card flag: a
 * centred visit card or a compact supply bubble, shown by making one layout visible and hiding the
 * other. bindContent first caches a supply id, taken from the supply id and falling back to the
 * generic id. That cached id feeds both the content click, which opens the supply detail, and the
 * visit card's payment-order button. Image URLs use the small url170 image and fall back to the
 * full picture URL, and the loader is chosen by whether the URL contains the image base URL. Price
 * text uses the interval price when present, or else a positive unit price.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.EditPaymentOrderActivity;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.chat.model.bean.SupplyAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class SupplyViewHolder extends BaseMessageItem {
    /**
     * This wraps convertView so that visit-card views can be shown, hidden and filled by id. It is
     * created once in findContentViews.
     */
    BaseViewHolder2 visitCardHolder;
    protected ImageView logoImage;
    private TextView titleText;
    private TextView priceText;
    /**
     * cacheSupplyId sets this on each bind; it is empty when both ids are blank.
     */
    private String supplyId;

    public SupplyViewHolder(MessageContext refs) {
        super(refs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.online_message_goods_content;
    }

    @Override
    protected int getBubbleBackgroundRes() {
        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {
        return 0;
    }

    /**
     * 设置当前气泡中的内容居中展示
     */
    @Override
    protected boolean isCentered() {
        // Visit cards are centred and plain supply bubbles are not. With no message or attachment,
        // the bubble is not centred.
        if (message != null && message.getAttachment() != null) {
            return ((SupplyAttachment) message.getAttachment()).isVisitCard();
        } else {
            return false;
        }
    }

    /**
     * 1.设置气泡背景
     * 2.设置气泡内边距
     */
    private void updateBubbleLayout() {
        RelativeLayout supplyLay = (RelativeLayout) findViewById(R.id.supply_lay);
        // The existing layout params are read here and set back after the padding changes.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) supplyLay.getLayoutParams();
        if (isIncoming()) {
            supplyLay.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            // Padding mirrors with direction: 16dp on the left for incoming and on the right for
            // outgoing, 9dp on the opposite side, and 8dp at the top and bottom.
            supplyLay.setPadding(DensityUtils.dip2px(16f), DensityUtils.dip2px(8f), DensityUtils.dip2px(9f), DensityUtils.dip2px(8f));
        } else {
            supplyLay.setBackgroundResource(R.drawable.nim_msg_info_selector);
            supplyLay.setPadding(DensityUtils.dip2px(9f), DensityUtils.dip2px(8f), DensityUtils.dip2px(16f), DensityUtils.dip2px(8f));
        }
        supplyLay.setLayoutParams(layoutParams);
    }



    @Override
    protected void bindContent() {
        if (message == null || message.getAttachment() == null) {
            return;
        }
        SupplyAttachment attachment = (SupplyAttachment) message.getAttachment();
        // The id is cached before the branch, so both layouts and the click handler see this
        // message's id.
        cacheSupplyId(attachment);
        if (attachment.isVisitCard()) {
            renderVisitCard(visitCardHolder, attachment);
        } else {
            // The card is hidden explicitly so that a recycled holder that last showed a visit
            // card switches back to the supply layout.
            visitCardHolder.setVisible(R.id.visit_card_lay, false);
            visitCardHolder.setVisible(R.id.supply_lay, true);
            renderSupply(attachment);
        }
    }

    @Override
    protected void findContentViews() {
        logoImage = convertView.findViewById(R.id.iv_logo);
        titleText = convertView.findViewById(R.id.tv_title);
        priceText = convertView.findViewById(R.id.supply_price_text);
        visitCardHolder = new BaseViewHolder2(convertView);
    }



    @Override
    protected void onContentClick() {
        super.onContentClick();
        // If the id is blank or only whitespace, the click stops after the base handling.
        if ("".equals(StringUtils.nullToEmpty((Object) supplyId).trim())) {
            return;
        }
        if (message != null && message.getAttachment() instanceof SupplyAttachment) {
            // Supply type 1 opens the detail on tab 1. Any other type, or a non-supply attachment,
            // opens the default detail.
            if (((SupplyAttachment) message.getAttachment()).getSupplyType() == 1) {
                SupplyUtil.gotoSupplyDetailWithTab(context, supplyId, 1);
            } else {
                SupplyUtil.gotoSupplyDetail(context, supplyId);
            }
        } else {
            SupplyUtil.gotoSupplyDetail(context, supplyId);
        }
    }

    private void renderSupply(SupplyAttachment attachment) {
        if (attachment == null) {
            return;
        }
        updateBubbleLayout();
        String iamgeUrl = StringUtils.nullToEmpty((Object) attachment.getUrl170()).trim();
        String bigImageUrl = StringUtils.nullToEmpty((Object) attachment.getPicUrl()).trim();
        // The small url170 image is used first; if it is blank after trimming, the full picture
        // URL is used instead.
        if ("".equals(iamgeUrl)) {
            iamgeUrl = bigImageUrl;
        }
        // If the base URL appears at least twice, its first occurrence is removed before loading.
        // With a single occurrence the URL is loaded unchanged through loadImage. URLs without the
        // base URL go through displayImage.
        if (iamgeUrl.contains(ServerUrls.imageBaseUrl)) {
            String imgVersion = iamgeUrl.replaceFirst(ServerUrls.imageBaseUrl, "");
            if (imgVersion.contains(ServerUrls.imageBaseUrl)) {
                ImageLoadUtil.loadImage(iamgeUrl.replaceFirst(ServerUrls.imageBaseUrl, ""), logoImage);
            } else {
                ImageLoadUtil.loadImage(iamgeUrl, logoImage);
            }
        } else {
            ImageLoadUtil.displayImage(iamgeUrl, logoImage);
        }

        titleText.setText(StringUtils.nullToEmpty((Object) attachment.getTitle()));
        // Interval price text is shown as-is. Otherwise a positive price shows as the money string
        // plus the price plus "/" plus the unit, so 2.5 with unit "kg" gives "<money>2.5/kg". A
        // zero or negative price clears the text.
        if (!StringUtils.isEmpty(attachment.getIntervalPrice())) {
            priceText.setText(attachment.getIntervalPrice());
        } else {
            if (attachment.getPrice() > 0.0) {
                priceText.setText(context.getString(R.string.money) + attachment.getPrice() + "/" + StringUtils.nullToEmpty((Object) attachment.getUnit()));
            } else {
                priceText.setText("");
            }
        }
    }

    private void cacheSupplyId(SupplyAttachment attachment) {
        if (attachment == null) {
            return;
        }
        // supplyId is preferred, and id is used when supplyId is blank after trimming; for
        // example, supplyId " " with id "42" caches "42".
        String extra = StringUtils.nullToEmpty(attachment.getId()).trim();
        String supply = StringUtils.nullToEmpty(attachment.getSupplyId()).trim();
        if ("".equals(supply)) {
            supply = extra;
        }
        supplyId = supply;
    }

    /**
     * Shows the card layout and hides the supply bubble, then fills the image, title, price line,
     * tip line and payment button from the attachment.
     */
    public void renderVisitCard(BaseViewHolder2 holder, SupplyAttachment attachment) {
        if (holder == null || attachment == null) {
            return;
        }
        holder.setVisible(R.id.visit_card_lay, true);
        holder.setVisible(R.id.supply_lay, false);
        ImageView logoImage = (ImageView) holder.getView(R.id.iv_card_logo);
        String iamgeUrl = StringUtils.nullToEmpty((Object) attachment.getUrl170()).trim();
        String bigImageUrl = StringUtils.nullToEmpty((Object) attachment.getPicUrl()).trim();
        if ("".equals(iamgeUrl)) {
            iamgeUrl = bigImageUrl;
        }
        // Here a URL containing the base URL is loaded as-is through loadImage, and any other URL
        // goes through displayImage.
        if (iamgeUrl.contains(ServerUrls.imageBaseUrl)) {
            ImageLoadUtil.loadImage(iamgeUrl, logoImage);
        } else {
            ImageLoadUtil.displayImage(iamgeUrl, logoImage);
        }

        holder
                .setText(R.id.tv_card_title, StringUtils.nullToEmpty((Object) attachment.getTitle()));

        TextView tvVisitCardPrice = (TextView) holder.getView(R.id.tv_card_describe2);
        tvVisitCardPrice.setTextColor(Color.parseColor("#FF442F"));
        String tvVisitCardTips;
        // Type 1 is labelled as a drop-shipping item: it shows the type tag and a "from" pickup
        // price. Any other type is labelled as a supply and priced per unit. The tip's first
        // argument is "TA" for incoming messages and "您" for outgoing ones.
        int i = attachment.getSupplyType();
        if (i == 1) {
            tvVisitCardTips = context.getString(R.string.im_visit_card_tip,
                    isIncoming() ? "TA" : "您", "一件代发商品");
            holder.setVisible(R.id.tv_card_supply_type, true);
            if (!StringUtils.isEmpty(attachment.getIntervalPrice())) {
                tvVisitCardPrice.setText(String.format("拿货价：%s起", attachment.getIntervalPrice()));
            } else {
                if (attachment.getPrice() > 0.0) {
                    tvVisitCardPrice.setText(String.format("拿货价：%s%s起", context.getString(R.string.money), attachment.getPrice()));
                } else {
                    tvVisitCardPrice.setText("");
                }
            }
        } else {
            tvVisitCardTips = context.getString(R.string.im_visit_card_tip,
                    isIncoming() ? "TA" : "您", "供应");
            holder.setVisible(R.id.tv_card_supply_type, false);
            if (!StringUtils.isEmpty(attachment.getIntervalPrice())) {
                tvVisitCardPrice.setText(attachment.getIntervalPrice() + "/" + StringUtils.nullToEmpty((Object) attachment.getUnit()));
            } else {
                if (attachment.getPrice() > 0.0) {
                    tvVisitCardPrice.setText(context.getString(R.string.money) + attachment.getPrice() + "/" + StringUtils.nullToEmpty((Object) attachment.getUnit()));
                } else {
                    tvVisitCardPrice.setText("");
                }
            }
        }

        holder.setText(R.id.tv_card_tips, tvVisitCardTips);

        //如果来自对方，并且供应类型为 0，提供一个按钮，点击可生成付款单
        if (isIncoming() && attachment.getSupplyType() == 0) {
            holder.setVisible(R.id.roundButton, true);
            holder.setText(R.id.roundButton, "创建付款单");
            holder.setOnClickListener(R.id.roundButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // supplyId is read at tap time, so the button uses the id cached by the latest
                    // bind.
                    if (context == null || StringUtils.isEmpty(supplyId)) return;
                    // The peer account is the session id with the IM account prefix removed, and
                    // false is passed as the final flag.
                    context.startActivity(EditPaymentOrderActivity.buildIntent(context,
                            StringUtils.nullToEmpty((Object) supplyId),
                            message.getSessionId().replace(ServerUrls.imAccountPrefix, ""),
                            false));

                }
            });
        } else {
            // The button is hidden in every other case so that a recycled holder does not keep the
            // button from an earlier incoming type-0 card.
            holder.setVisible(R.id.roundButton, false);
        }
    }
}
