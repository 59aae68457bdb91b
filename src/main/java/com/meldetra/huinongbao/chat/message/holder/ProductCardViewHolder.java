/*
 * Shows a product message in one of two layouts inside the same item view. For a visit card, the
 * visit-card layout is shown, the message is centered and bindProductCard fills it. Otherwise the
 * supply bubble is shown with a background and padding set by direction, and bindProduct fills it.
 * Both paths format the price with two decimals and an optional unit. The product URL is kept in a
 * field at bind time and opened in a web view when the content is tapped.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.YxProductAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.Locale;

public class ProductCardViewHolder extends BaseMessageItem {


    protected ImageView logoView;
    private TextView titleView;
    private TextView priceView;
    private String productUrl;
    /**
     * Wraps the whole item view; used to switch between the two layouts and to fill the visit
     * card.
     */
    BaseViewHolder2 cardHelper;

    public ProductCardViewHolder(MessageContext context) {
        super(context);
    }

    /**
     * Called only for the bubble layout, after bindContent has hidden the visit card and shown the
     * supply layout.
     */
    private void bindProduct(YxProductAttachment data) {
        if (data == null) {
            return;
        }
        updateBubbleLayout();
        String imageUrl = StringUtils.toSafeString((Object) data.getPicUrl()).trim();
        logoView.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadImage(imageUrl, logoView);
        titleView.setText(StringUtils.toSafeString((Object) data.getTitle()));
        // With price 12.5 and unit 斤 the text is ¥12.50/斤; with an empty unit it is ¥12.50. The
        // English locale keeps a dot as the decimal separator.
        String unit = StringUtils.toSafeString((Object) data.getUnit()).trim();
        // A null price clears the price text, so a reused row shows no earlier price.
        if (data.getPrice() != null)
            priceView.setText(String.format(Locale.ENGLISH, "¥%.2f%s", data.getPrice(),
                    StringUtils.isEmpty(unit) ? "" : ("/" + unit)));
        else
            priceView.setText("");
    }


    /**
     * Mirrors the bubble by direction: incoming gets 16dp left and 9dp right padding, outgoing
     * gets 9dp left and 16dp right, and both get 8dp top and bottom.
     */
    private void updateBubbleLayout() {
        RelativeLayout container = findViewById(R.id.supply_lay);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (isIncoming()) {
            container.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            container.setPadding(DensityUtils.dp2px(16.0f), DensityUtils.dp2px(8.0f), DensityUtils.dp2px(9.0f), DensityUtils.dp2px(8.0f));
        } else {
            container.setBackgroundResource(R.drawable.nim_msg_info_selector);
            container.setPadding(DensityUtils.dp2px(9.0f), DensityUtils.dp2px(8.0f), DensityUtils.dp2px(16.0f), DensityUtils.dp2px(8.0f));
        }
        container.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindContent() {
        if (message != null && message.getAttachment() != null) {
            // The cast assumes a YxProductAttachment. The URL is stored before either layout is
            // chosen, so a tap opens the same page in both layouts.
            YxProductAttachment itemData = (YxProductAttachment) message.getAttachment();
            storeProductUrl(itemData);
            if (itemData.isVisitCard()) {
                bindProductCard(cardHelper, itemData);
            } else {
                // Each bind sets the visibility of both layouts, since a reused view may have last
                // shown the other kind.
                cardHelper.setVisible(R.id.visit_card_lay, false);
                cardHelper.setVisible(R.id.supply_lay, true);
                bindProduct(itemData);
            }
        }
    }

    @Override
    protected void findContentViews() {
        logoView = convertView.findViewById(R.id.iv_logo);
        titleView = convertView.findViewById(R.id.tv_title);
        priceView = convertView.findViewById(R.id.tv_price);
        cardHelper = new BaseViewHolder2(convertView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.online_message_goods_content;
    }

    /**
     * Must agree with the layout chosen in bindContent: only visit cards are centered, and a
     * missing message or attachment counts as not centered.
     */
    @Override
    protected boolean isCentered() {
        if (message != null && message.getAttachment() != null) {
            YxProductAttachment itemData = (YxProductAttachment) message.getAttachment();
            return itemData.isVisitCard();
        }
        return false;
    }

    /**
     * Both return 0 because each of the two layouts carries its own background.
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
        super.onContentClick();
        if (StringUtils.isEmpty(productUrl)) {
            return;
        }
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", productUrl);
        context.startActivity(intent);
    }

    private void storeProductUrl(YxProductAttachment attachment) {
        if (attachment == null) {
            return;
        }
        // Stored as returned; onContentClick does nothing when it is empty.
        productUrl = attachment.getProductUrl();
    }

    /**
     * 商品卡片
     */
    public void bindProductCard(BaseViewHolder2 cardHelper, YxProductAttachment data) {
        if (cardHelper == null || data == null) {
            return;
        }
        cardHelper.setVisible(R.id.visit_card_lay, true);
        cardHelper.setVisible(R.id.supply_lay, false);
        ImageView logoView = cardHelper.getView(R.id.iv_card_logo);
        String imageUrl = StringUtils.toSafeString((Object) data.getPicUrl()).trim();
        ImageLoadUtil.loadImage(imageUrl, logoView);
        cardHelper.setText(R.id.tv_card_title, StringUtils.toSafeString((Object) data.getTitle()));
        TextView priceTextView = cardHelper.getView(R.id.tv_card_describe2);
        String unit = StringUtils.toSafeString((Object) data.getUnit()).trim();
        // A null price clears this text; the color below is still applied.
        if (data.getPrice() != null)
            priceTextView.setText(String.format(Locale.ENGLISH, "¥%.2f%s", data.getPrice(), StringUtils.isEmpty(unit) ? "" : ("/" + unit)));
        else
            priceTextView.setText("");
        priceTextView.setTextColor(Color.parseColor("#FF442F"));
        // The tip reads TA for incoming messages and 您 for outgoing ones, with the supply type
        // filled into the same string.
        cardHelper.setText(R.id.tv_card_tips, context.getString(R.string.im_visit_card_tip, isIncoming() ? "TA" : "您", "优选供应"));
    }
}
