/*
 * Shows a chat message announcing a canceled invoice, and turns the attachment's cancel type code
 * into a description line. bindContent styles the root bubble by message direction. It then passes
 * the attachment to bindInvoiceCancel, which records the order id on the holder and fills the
 * subtitle view cached by findContentViews.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.InvoiceCanceledAttachment;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.scenegoods.model.OfflineGoodsCancelTypeEnum;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.utils.UiUtil;

public class InvoiceCanceledMessageHolder extends BaseMessageItem {

    TextView subTitleView;
    private long orderId;

    public InvoiceCanceledMessageHolder(MessageContext container) {
        super(container);
    }


    @Override
    protected void bindContent() {
        updateBubbleLayout();
        if (message == null) {
            return;
        }
        // Precondition: any non-null attachment routed to this holder must be an
        // InvoiceCanceledAttachment, or the cast below fails.
        if (message.getAttachment() != null) {
            InvoiceCanceledAttachment businessCardAttachment
                    = (InvoiceCanceledAttachment) message.getAttachment();
            bindInvoiceCancel(businessCardAttachment);
        }

    }

    private void bindInvoiceCancel(InvoiceCanceledAttachment invoiceCanceledAttachment) {
        if (invoiceCanceledAttachment == null) {
            return;
        }
        this.orderId = invoiceCanceledAttachment.orderId;
        // If getTypeByCode does not resolve the code, cancelType is null and the subtitle keeps
        // whatever text it already had.
        OfflineGoodsCancelTypeEnum cancelType = OfflineGoodsCancelTypeEnum.getTypeByCode(invoiceCanceledAttachment.cancelType);
        if (cancelType != null) {
            subTitleView.setText(StringUtils.safeString(cancelType.cancelDes));
        }

    }

    @Override
    protected void findContentViews() {
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);

    }

    private void updateBubbleLayout() {
        // The root is looked up again on each bind rather than cached. Incoming messages get the
        // self selector with 16dp left and 9dp right padding, and outgoing ones get the info
        // selector with those sides swapped.
        ConstraintLayout llContainer = (ConstraintLayout) findViewById(R.id.lay_root);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContainer.getLayoutParams();
        if (isIncoming()) {
            llContainer.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            llContainer.setPadding(UiUtil.dpToPx(16), UiUtil.dpToPx(8), UiUtil.dpToPx(9), UiUtil.dpToPx(8));
        } else {
            llContainer.setBackgroundResource(R.drawable.nim_msg_info_selector);
            llContainer.setPadding(UiUtil.dpToPx(9), UiUtil.dpToPx(8), UiUtil.dpToPx(16), UiUtil.dpToPx(8));
        }
        llContainer.setLayoutParams(params);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_invoice_canceled;
    }

    /**
     * Tap handling is left entirely to the base class.
     */
    @Override
    protected void onContentClick() {
        super.onContentClick();
    }
}
