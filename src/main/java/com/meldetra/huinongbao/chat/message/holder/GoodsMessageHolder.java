/*
 * Shows a purchase (goods) chat message with an image, a title and a quantity, and opens the
 * purchase detail page on tap. findContentViews looks up the views. bindContent sets the bubble
 * background and padding by direction, then bindAttachment fills the views and remembers the
 * purchase id. onContentClick reads that stored id, so a message must be bound before a tap can
 * lead anywhere.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.chat.model.bean.PurchaseAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.dalvetro.common.utils.StringUtils;

public class GoodsMessageHolder extends BaseMessageItem {
    protected ImageView logoView;
    private TextView titleView;
    private TextView quantityView;
    /**
     * Never null after a bind because it passes through nullToEmpty; a blank value makes taps do
     * nothing.
     */
    private String purchaseId;

    public GoodsMessageHolder(MessageContext context) {
        super(context);
    }

    private void bindAttachment(PurchaseAttachment attachment) {
        if (attachment == null) {
            return;
        }

        String imageURL = StringUtils.nullToEmpty((Object) attachment.getImageURL());

        // A null or empty URL hides the image, so a reused view does not keep showing the previous
        // message's picture.
        if (StringUtils.isEmpty(imageURL)) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            ImageLoadUtil.displayImage(imageURL, logoView);
        }

        purchaseId = StringUtils.nullToEmpty(attachment.getId());
        this.titleView.setText(StringUtils.nullToEmpty((Object) attachment.getTitle()));
        // A quantity of 5 with unit "kg" shows "5kg". A null or zero quantity shows the fixed
        // label instead, and a null unit adds nothing.
        if (attachment.getQty() != null && attachment.getQty().doubleValue() != 0.0) {
            this.quantityView.setText(StringUtils.nullToEmpty((Object) attachment.getQty()) + StringUtils.nullToEmpty((Object) attachment.getUnit()));
        }else{
            this.quantityView.setText("面议");
        }
    }
    /**
     * Sets the background on supply_lay and mirrors the padding. Incoming messages get 16dp on the
     * left and 9dp on the right, outgoing messages the reverse, and both get 8dp top and bottom.
     * The layout params are put back unchanged.
     */
    private void updateBubbleLayout() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.supply_lay);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        if (isIncoming()) {
            layout.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
           layout.setPadding(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(8.0F), DensityUtils.dp2px(9.0F), DensityUtils.dp2px(8.0F));
        } else {
            layout.setBackgroundResource(R.drawable.nim_msg_info_selector);
            layout.setPadding(DensityUtils.dp2px(9.0F), DensityUtils.dp2px(8.0F), DensityUtils.dp2px(16.0F), DensityUtils.dp2px(8.0F));
        }
        layout.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindContent() {
        updateBubbleLayout();
        // The cast requires a PurchaseAttachment; any other attachment type would throw
        // ClassCastException.
        if (message != null && message.getAttachment() != null) {
            bindAttachment((PurchaseAttachment) message.getAttachment());
        }
    }

    @Override
    protected void findContentViews() {
        logoView = (ImageView)convertView.findViewById(R.id.iv_logo);
        titleView = (TextView)convertView.findViewById(R.id.tv_status);
        quantityView = (TextView)convertView.findViewById(2131301163);
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
        // A null, empty or whitespace-only id ends the tap here, after the base class handling has
        // already run.
        if ("".equals(StringUtils.nullToEmpty((Object) purchaseId).trim())) {
            return;
        }

        Intent intent = new Intent(context, PurchaseDetailActivity.class);
        intent.putExtra("purchaseId", purchaseId);
        context.startActivity(intent);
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
}
