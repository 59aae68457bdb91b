/*
 * Renders a sample-purchase payment card with product image, title, count and unit, unit price,
 * postage, total, an optional remark, and a pay button that is visible only on incoming messages.
 * bindContent styles the bubble by direction, then binds only when the attachment is a
 * SamplePayAttachment. Binding also converts the attachment to a SamplePayBillBean stored in
 * billBean, whose orderCode the card tap uses to open the order detail.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.SamplePayAttachment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.sample.convert.SampleAttachmentConverter;
import com.meldetra.huinongbao.samples.model.SamplePayBillBean;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.Locale;

public class SamplePayMessageHolder extends BaseMessageItem {


    RoundedImageView productImage;
    HnUIRoundButton payButton;
    TextView productNameView, priceView, goodsNumberView, postageView, totalAmountView, remarkView;
    View remarkLayout;

    /**
     * Filled only by bindSamplePay; onContentClick dereferences it, so a tap before any successful
     * bind would throw NullPointerException.
     */
    SamplePayBillBean billBean;

    public SamplePayMessageHolder(MessageContext container) {
        super(container);
    }

    private void bindSamplePay(final SamplePayAttachment attachment) {
        billBean = SampleAttachmentConverter.toPayBill(attachment);

        ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(
                StringUtils.toSafeString((Object) attachment.mainPic))
                , productImage);
        productNameView.setText(StringUtils.toSafeString((Object) attachment.title));
        remarkView.setText(StringUtils.toSafeString((Object) attachment.remark));

        // The remark row is hidden when the remark is null or empty.
        remarkLayout.setVisibility(TextUtils.isEmpty(attachment.remark) ? View.GONE : View.VISIBLE);
        // Locale.US keeps the count in ASCII digits; for example, goodsNumber 3 with unit kg
        // displays as 3kg.
        goodsNumberView.setText(String.format(Locale.US, "%d%s", attachment.goodsNumber, StringUtils.toSafeString((Object) attachment.unit)));
        priceView.setText(StringUtils.formatAmount(Double.valueOf(attachment.price)));

        // Postage of zero or less shows 包邮 instead of an amount.
        postageView.setText(attachment.postage <= 0 ? "包邮": StringUtils.formatAmount(Double.valueOf(attachment.postage)));
        // The total is computed locally as postage plus price; for example, price 20 with postage
        // 0 shows 包邮 and a total of 20.
        totalAmountView.setText(StringUtils.formatAmount(Double.valueOf(attachment.postage + attachment.price)));

        payButton.setVisibility(isIncoming() ?View.VISIBLE:View.GONE);

    }

    private void updateBubbleLayout() {
        View linearLayout = findViewById(R.id.ll_root);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();

        // Incoming is padded 16dp left and 9dp right, outgoing 9dp left and 16dp right, with 8dp
        // top and bottom in both cases.
        if (isIncoming()) {
            linearLayout.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            linearLayout.setPadding(UiUtil.dp2px(16f), UiUtil.dp2px(8f),
                    UiUtil.dp2px(9f), UiUtil.dp2px(8f));
        } else {
            linearLayout.setBackgroundResource(R.drawable.nim_msg_info_selector);
            linearLayout.setPadding(UiUtil.dp2px(9f), UiUtil.dp2px(8f),
                    UiUtil.dp2px(16f), UiUtil.dp2px(8f));
        }
        linearLayout.setLayoutParams(params);


    }

    @Override
    protected void bindContent() {
        updateBubbleLayout();

        // The instanceof check also rejects a null attachment, so only a real SamplePayAttachment
        // is cast.
        if (null != message && message.getAttachment() instanceof SamplePayAttachment) {
            bindSamplePay((SamplePayAttachment) message.getAttachment());
        }
    }

    @Override
    protected void findContentViews() {

        productImage = findViewById(R.id.riv_product);
        productNameView = findViewById(R.id.tv_product);
        goodsNumberView = findViewById(R.id.tv_goods_number);
        priceView = findViewById(R.id.tv_goods_price);
        postageView = findViewById(R.id.tv_postage);
        remarkView = findViewById(R.id.tv_remark);

        totalAmountView = findViewById(R.id.tv_total_amount_red);
        payButton = findViewById(R.id.btn_to_pay);
        remarkLayout = findViewById(R.id.ll_remark);


    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
        context.startActivity(OrderDetailActivity.newIntent(context,billBean.orderCode , isIncoming()));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_im_pay_sample;
    }


}
