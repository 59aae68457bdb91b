/*
 * Shows a sample request card in the chat list and lets the receiver of an incoming request
 * respond to it. bindContent styles the bubble by direction and, when the attachment is a
 * SampleRequestAttachment, fills the product, contact, address and quantity views. It also
 * converts that attachment into the sampleRequest kept on the holder. A click on an incoming card
 * uses that bean's outMsgCode to fetch payment order info. With no order code this opens the bill
 * editing screen with the request; with an order code it offers a dialog that opens the order
 * detail screen.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderDetailBean;
import com.meldetra.huinongbao.chat.model.bean.SampleRequestAttachment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.samples.activity.EditBillActivity;
import com.meldetra.huinongbao.samples.model.SampleRequestBean;
import com.meldetra.huinongbao.sample.convert.SampleAttachmentConverter;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SampleRequestViewHolder extends BaseMessageItem {

    /**
     * Views looked up once in findContentViews and refilled on every bind.
     */
    RoundedImageView productImage;
    TextView productNameView;
    TextView buyerView;
    TextView identityView;
    TextView remarkView;
    TextView phoneView;
    TextView addressView;
    //发送支付
    HnUIRoundButton sendPayButton;

    TextView goodsNumberView;
    //备注 布局
    View remarkLayout;

    /**
     * Set in bindSampleRequest from the bound attachment and read by onContentClick; while it is
     * null, a click does nothing.
     */
    private SampleRequestBean sampleRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_im_request_sample;
    }

    public SampleRequestViewHolder(MessageContext context) {
        super(context);
    }

    /**
     * Background and padding are mirrored by direction, with 16 dp on the left for incoming cards
     * and on the right for outgoing ones; the layout params are written back unchanged.
     */
    private void updateBubbleLayout() {
        View bubbleLayout = findViewById(R.id.ll_root);
        ViewGroup.LayoutParams param = bubbleLayout.getLayoutParams();
        if (isIncoming()) {
            bubbleLayout.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            bubbleLayout.setPadding(UiUtil.dpToPx(16), UiUtil.dpToPx(8), UiUtil.dpToPx(9),
                    UiUtil.dpToPx(8));
        } else {
            bubbleLayout.setBackgroundResource(R.drawable.nim_msg_info_selector);
            bubbleLayout.setPadding(UiUtil.dpToPx(9), UiUtil.dpToPx(8), UiUtil.dpToPx(16),
                    UiUtil.dpToPx(8));
        }
        bubbleLayout.setLayoutParams(param);
    }

    @Override
    protected void bindContent() {
        updateBubbleLayout();
        // Only SampleRequestAttachment content is bound; for anything else only the bubble style
        // is applied.
        if (message != null && message.getAttachment() instanceof SampleRequestAttachment) {
            SampleRequestAttachment attachment =
                    (SampleRequestAttachment) message.getAttachment();
            bindSampleRequest(attachment);
        }
    }

    @Override
    protected void findContentViews() {

        productImage = (RoundedImageView) findViewById(R.id.riv_product);

        productNameView = (TextView) findViewById(R.id.tv_product);

        buyerView = (TextView) findViewById(R.id.tv_buyer);

        identityView = (TextView) findViewById(R.id.tv_identity);

        remarkView = (TextView) findViewById(R.id.tv_remark);

        phoneView = (TextView) findViewById(R.id.tv_phone);

        addressView = (TextView) findViewById(R.id.tv_address);

        sendPayButton = (HnUIRoundButton) findViewById(R.id.btn_send_pay);

        goodsNumberView = (TextView) findViewById(R.id.tv_goods_number);

        remarkLayout = findViewById(R.id.ll_remark);
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
        // Outgoing cards do nothing beyond super.onContentClick.
        if (isIncoming()) {
            //只有是接收的消息时才有点击事件
            if (sampleRequest != null && !StringUtils.isEmpty(sampleRequest.outMsgCode)) {
                //根据外部单号查询订单详情
                Map<String, Object> params = new HashMap<>();
                params.put("outMsgCode", StringUtils.safeString((Object) sampleRequest.outMsgCode));
                // The request runs on RequestManager's request thread pool, and the result is
                // observed on the main thread, where activities are started and the dialog is
                // shown.
                RequestManager.getInstance().createRequestService(OrderNewApiService.class).getPaymentOrderInfo(params)
                        .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseHttpObserver<PaymentOrderDetailBean>("get_sample") {
                    @Override
                    public void onSuccess(PaymentOrderDetailBean paymentOrderDetailBean) {
                        // An empty response ends the click with no screen change.
                        if (paymentOrderDetailBean == null) {
                            return;
                        }
                        String orderCode = paymentOrderDetailBean.getOrderCode();
                        //有订单号表示 已经发送过账单  没有表示没有回复账单
                        if (StringUtils.isEmpty(orderCode)) {
                            //转到发送账单编辑页面
                            context.startActivity(EditBillActivity.newIntent(context, sampleRequest));
                        } else {
                            //查看订单详情
                            ButtonDialog.createTwoButtonFull(context, "提示","您已发送过一个领样申请，等待商家处理中，是否查看？",
                                    "取消", "查看", new ButtonDialog.EmptyTwoButtonListener(){
                                        @Override
                                        public void onClickRightButton() {
                                            super.onClickRightButton();
                                            // The second argument is true when the order's buyer
                                            // id, turned into a string, equals the current user's
                                            // id.
                                            context.startActivity(OrderDetailActivity.newIntent(context, orderCode,
                                                    StringUtils.safeString(Long.valueOf(paymentOrderDetailBean.getBuyerId())).equals(HnUserInfoManager.getUserId())));
                                        }
                                    }).show();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Failures are left to the base observer; nothing on this card changes.
                        super.onFail(errorCode, errorMsg);

                    }
                });

            }
        }
    }

    private void bindSampleRequest(SampleRequestAttachment attachment) {
        ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(StringUtils.safeString((Object) attachment.mainPic)), productImage);
        productNameView.setText(StringUtils.safeString((Object) attachment.title));
        buyerView.setText(StringUtils.safeString((Object) attachment.linkMan));
        identityView.setText(StringUtils.safeString((Object) attachment.identity));
        remarkView.setText(StringUtils.safeString((Object) attachment.remark));
        // The remark row is hidden when the remark is null or empty.
        remarkLayout.setVisibility(TextUtils.isEmpty(attachment.remark) ? View.GONE : View.VISIBLE);
        phoneView.setText(StringUtils.safeString((Object) attachment.phone));
        addressView.setText(StringUtils.safeString((Object) attachment.fullAddress));
        // The send-pay button is only shown to the receiver, matching the click handling, which
        // only acts on incoming cards.
        sendPayButton.setVisibility(isIncoming() ? View.VISIBLE : View.GONE);
        // Rebuilt on every bind, so a reused holder clicks through with the request it currently
        // shows.
        sampleRequest = SampleAttachmentConverter.toRequestBean(attachment);
        // Locale.US keeps the digits ASCII; for example, quantity 5 and unit kg give 5kg.
        goodsNumberView.setText(String.format(Locale.US, "%d%s", attachment.goodsNumber, StringUtils.safeString((Object) attachment.unit)));
    }
}
