/*
 * Renders a "看货单" card for a ViewInvoiceAttachment: product picture, name, quantity, price range,
 * a prompt chosen by the order status, and an action button. bindContent first restyles the bubble
 * for the message direction, then casts the attachment and fills the card. So this item must be
 * used only for messages carrying that attachment type. The action button is reset to a hidden
 * green style on every bind and is shown only on incoming messages in the statuses that call for a
 * reply.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.ViewInvoiceAttachment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.scenegoods.model.SceneGoodsStatusEnum;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class ViewInvoiceMessageView extends BaseMessageItem {
    TextView cardTitleView;
    RoundedImageView productImageView;
    TextView productNameView;
    TextView quantityView;
    TextView priceView;
    TextView statusTextView;
    HnUIRoundButton actionButton;

    /**
     * Holds the order id of the most recently bound attachment; each bind overwrites it.
     */
    private long orderId;

    public ViewInvoiceMessageView(MessageContext messageContext) {
        super(messageContext);
    }

    private void bindViewInvoice(ViewInvoiceAttachment attachment) {
        if (attachment == null) return;
        orderId = attachment.orderId;
        cardTitleView.setText("看货单");
        // The stored picture path is turned into a loadable url by FilePrefixUtil.getImageUrl
        // before display.
        ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(StringUtils.valueOf((Object) attachment.productPicUrl)), productImageView);
        productNameView.setText(StringUtils.valueOf((Object) attachment.productTitle));
        quantityView.setText("数量：" + StringUtils.valueOf(Long.valueOf(attachment.buyNum)) + StringUtils.valueOf((Object) attachment.unit));
        priceView.setText("价格：" + StringUtils.valueOf(Double.valueOf(attachment.minPrice)) + "-" + StringUtils.valueOf(Double.valueOf(attachment.maxPrice)) + "元/" + StringUtils.valueOf((Object) attachment.unit));
        // The button is reset to hidden with green border and text on each bind, because the view
        // may be recycled from a card in a red-button status. Each branch below then restyles and
        // shows it as its status needs.
        actionButton.setVisibility(View.GONE);
        actionButton.setBackgroundResource(R.drawable.green_btn_radius_border);
        actionButton.setTextColor(ContextCompat.getColor(context, R.color.color_green_main));
        if (attachment.status == SceneGoodsStatusEnum.WAIT_CONFIRM.status) {
            statusTextView.setText("老板，我要来当地看货，请尽快确认");
            // customStatus 1 swaps in the "updated agreement" prompt; the button stays "去处理"
            // either way.
            if (attachment.customStatus == 1) {
                statusTextView.setText("老板，我更新了看货约定，请尽快确认");
            }
            actionButton.setText("去处理");
            actionButton.setVisibility(isIncoming() ? View.VISIBLE : View.GONE);
        } else if (attachment.status == SceneGoodsStatusEnum.SALE_ACCEPT.status) {
            statusTextView.setText("我已接单，欢迎来看货，请支付诚意金");
            actionButton.setText("去支付");
            actionButton.setBackgroundResource(R.drawable.red_btn_radius_bg);
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            actionButton.setVisibility(isIncoming() ? View.VISIBLE : View.GONE);
        } else if (attachment.status == SceneGoodsStatusEnum.WAIT_SEE.status) {
            statusTextView.setText("老板，我已支付诚意金，将按时来当地看货");
            if (attachment.customStatus == 2) {
                statusTextView.setText("老板，我想更改之前的看货约定，请确认");
                actionButton.setText("去处理");
                actionButton.setVisibility(isIncoming() ? View.VISIBLE : View.GONE);
            } else if (attachment.customStatus == 3) {
                statusTextView.setText("老板，抱歉，不能接受本次临时变更");
            } else if (attachment.customStatus == 4) {
                statusTextView.setText("老板，我已同意您本次的更改请求");
            }
        } else if (attachment.status == SceneGoodsStatusEnum.SEE_OVER_SET_MONEY.status) {
            statusTextView.setText("老板，请确认货款金额，稍后付给您");
            actionButton.setText("收货款");
            actionButton.setBackgroundResource(R.drawable.red_btn_radius_bg);
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            actionButton.setVisibility(isIncoming() ? View.VISIBLE : View.GONE);
        } else if (attachment.status == SceneGoodsStatusEnum.SEE_OVER_WAIT_PAY_MONEY.status) {
            statusTextView.setText("老板，可以支付货款了，谢谢！");
            actionButton.setText("付货款");
            actionButton.setBackgroundResource(R.drawable.red_btn_radius_bg);
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            actionButton.setVisibility(isIncoming() ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_view_invoice;
    }

    /**
     * Incoming bubbles use nim_msg_self_bg_selector with 16dp left and 9dp right padding. Outgoing
     * ones use nim_msg_info_selector with the sides swapped. Vertical padding is 8dp in both
     * cases.
     */
    private void updateBubbleLayout() {
        View bubbleView = findViewById(R.id.lay_root);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleView.getLayoutParams();
        if (isIncoming()) {
            bubbleView.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            bubbleView.setPadding(UiUtil.dpToPx(16.0F), UiUtil.dpToPx(8.0F), UiUtil.dpToPx(9.0F), UiUtil.dpToPx(8.0F));
        } else {
            bubbleView.setBackgroundResource(R.drawable.nim_msg_info_selector);
            bubbleView.setPadding(UiUtil.dpToPx(9.0F), UiUtil.dpToPx(8.0F), UiUtil.dpToPx(16.0F), UiUtil.dpToPx(8.0F));
        }
        // The same params object is set back unchanged, which asks the view to lay itself out
        // again.
        bubbleView.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindContent() {
        // The bubble is restyled before the null check, so even a message without an attachment
        // gets the direction-specific background.
        updateBubbleLayout();
        if (message == null || message.getAttachment() == null) return;
        // The cast assumes every message routed here carries a ViewInvoiceAttachment; any other
        // attachment type throws ClassCastException.
        ViewInvoiceAttachment attachment = (ViewInvoiceAttachment) message.getAttachment();
        bindViewInvoice(attachment);
    }

    @Override
    protected void findContentViews() {
        cardTitleView = (TextView) findViewById(R.id.tv_card_title);
        productImageView = (RoundedImageView) findViewById(R.id.riv_product);
        productNameView = (TextView) findViewById(R.id.tv_product);
        quantityView = (TextView) findViewById(R.id.tv_num);
        priceView = (TextView) findViewById(R.id.tv_price);
        statusTextView = (TextView) findViewById(R.id.tv_end_time);
        actionButton = (HnUIRoundButton) findViewById(R.id.btn_view);
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
    }

}
