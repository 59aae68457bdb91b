/*
 * Shows a payment-order or deposit-order chat message and, on tap, asks the server about the order
 * to choose which screen to open. bindContent sets the background, stores the attachment and calls
 * bindAttachment. bindAttachment fills the product, quantity, amount, status label, modify button
 * and address block, and keeps the message's outMsgCode. onContentClick returns when that code is
 * blank and otherwise calls updateBubbleLayout, which sends getPaymentOrderInfo on the request
 * thread pool and handles the reply on the main thread. If the reply has an order code, the order
 * detail page opens. A rejected order seen by its seller opens the edit page. Otherwise the
 * payment-order detail page opens, with the bean filled from the attachment when the server gave
 * no outMsgCode. The callback reads the attachment field when the reply arrives, not when the
 * request was sent.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.EditPaymentOrderActivity;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderDetailBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.activity.PaymentOrderDetailActivity;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PaymentOrderHolder extends BaseMessageItem {
    protected ImageView logoView;
    /**
     * Copied from the attachment on each bind; it is the only key sent to the server, and a null
     * or blank value disables taps.
     */
    private String outMsgCode;
    private TextView statusView;
    private TextView productView;
    private TextView quantityView;
    private TextView amountLabelView;
    private TextView amountView;
    private HnUIRoundButton modifyButton;
    private LinearLayout addressLayout;
    private TextView buyerNameView;
    private TextView buyerMobileView;
    private TextView buyerAddressView;
    /**
     * Stored in bindContent and read by the asynchronous callback in updateBubbleLayout; if the
     * holder is bound again before the reply arrives, the callback sees the newer attachment.
     */
    private PaymentOrderAttachment attachment;

    public PaymentOrderHolder(MessageContext context) {
        super(context);
    }



    /**
     * Does the server lookup and routing described above; it returns early if no attachment has
     * been bound yet.
     */
    private void updateBubbleLayout() {
        if (attachment == null){
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("outMsgCode", StringUtils.nullToEmpty((Object) outMsgCode));
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getPaymentOrderInfo(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PaymentOrderDetailBean>(AppConstants.RequestTag.GET_ORDER_BY_OUT_MSG_CODE.tagName) {
                    @Override
                    public void onSuccess(PaymentOrderDetailBean bean) {
                        if (bean == null){
                            return;
                        }
                        String orderCode = bean.getOrderCode();
                        if (!StringUtils.isEmpty(orderCode)){
                            // A non-empty order code means a real order exists. The buyer flag is
                            // true only when the attachment's buyer id (null treated as "") equals
                            // the current user id.
                            context.startActivity(OrderDetailActivity.newIntent(context, orderCode, StringUtils.nullToEmpty(attachment.getBuyUserId()).equals(HnUserInfoManager.getUserId())));
                            return;
                        }

                        // A rejected order opened by its seller goes to the edit page
                        if (("payment_order_reject".equals(attachment.getType()) || "deposit_order_reject".equals(attachment.getType())) &&
                                attachment.getSaleUserId() == StringUtils.toLong(HnUserInfoManager.getUserId())){
                            context.startActivity(EditPaymentOrderActivity.buildEditIntent(context, attachment, false));
                        }else {
                            // 走接口返回的null值
                            if (StringUtils.isEmpty(bean.getOutMsgCode())){
                                // When the reply carries no outMsgCode, every field the detail
                                // page uses is copied from the message attachment; the spec id
                                // string goes through StringUtils.toLong.
                                bean.setOutMsgCode(attachment.getOutMsgCode());
                                bean.setProductId(attachment.getProductId());
                                bean.setProductName(attachment.getSupplyTitle());
                                bean.setProductImg(attachment.getSupplyPic());
                                bean.setSpecId(StringUtils.toLong(attachment.getSpecificationId()));
                                bean.setSpecName(attachment.getSpecName());
                                bean.setUnit(attachment.getUnit());
                                bean.setPrice(attachment.getPrice());
                                bean.setQty(attachment.getQty());
                                bean.setBuyerId(attachment.getBuyUserId());
                                bean.setSellerId(attachment.getSaleUserId());

                                bean.setFreightAmount(attachment.getFreightAmount());
                                bean.setMerchantAmount(attachment.getMerchantAmount());
                                bean.setSundryFees(attachment.getSundryFees());
                                bean.setTotalAmount(attachment.getOrderAmount());
                                bean.setRemark(attachment.getRemark());
                                bean.setReceiver(attachment.getLinkMan());
                                bean.setMobile(attachment.getMobile());
                                bean.setProvinceId(attachment.getProvinceId());
                                bean.setCityId(attachment.getCityId());
                                bean.setAreaId(attachment.getAreaId());
                                bean.setAddressDetail(attachment.getAddressStreet());
                                bean.setAddressDetailFull(attachment.getAddressDetailFull());
                                bean.setDepositAmt(attachment.getDepositAmt());
                                bean.setTailMoneyPayTime(attachment.getTailMoneyPayTime());
                            }

                            // For example, a buyer id of 1001 and a current user id of "1001" give
                            // true for the buyer flag; the last argument is true for either reject
                            // type.
                            context.startActivity(PaymentOrderDetailActivity.newIntent(context, bean,  String.valueOf(bean.getBuyerId()).equals(HnUserInfoManager.getUserId()),
                                    "payment_order_reject".equals(attachment.getType()) || "deposit_order_reject".equals(attachment.getType())));
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Failures get only BaseHttpObserver's default handling under the
                        // GET_ORDER_BY_OUT_MSG_CODE tag, and no page opens.
                        super.onFail(code, message);
                    }
                });
    }




    /**
     * Sets the lay_msg background by direction: incoming messages get the self selector, outgoing
     * ones the info selector.
     */
    private void updateAvatars() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.lay_msg);
        if (isIncoming()) {
            layout.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
        } else {
            layout.setBackgroundResource(R.drawable.nim_msg_info_selector);
        }
    }

    @Override
    protected void bindContent() {
        updateAvatars();
        if (message != null && message.getAttachment() != null) {
            // The cast requires a PaymentOrderAttachment. The field is assigned before binding so
            // that later taps use the same object that was displayed.
            attachment = (PaymentOrderAttachment) message.getAttachment();
            bindAttachment(attachment);
        }
    }

    @Override
    protected void findContentViews() {
        logoView = (ImageView)convertView.findViewById(R.id.iv_logo);
        statusView = (TextView)convertView.findViewById(R.id.tv_status);
        quantityView = (TextView)convertView.findViewById(R.id.tv_buy_num);
        amountView = (TextView)convertView.findViewById(R.id.tv_amount);
        amountLabelView = (TextView)convertView.findViewById(R.id.tv_amount_lb);
        modifyButton = (HnUIRoundButton)convertView.findViewById(R.id.btn_modify);

        productView = (TextView)convertView.findViewById(R.id.tv_product);
        addressLayout = (LinearLayout) convertView.findViewById(R.id.ll_address_info);

        buyerNameView = (TextView) convertView.findViewById(R.id.tv_buyer_name);
        buyerMobileView = (TextView) convertView.findViewById(R.id.tv_buyer_mobile);
        buyerAddressView = (TextView) convertView.findViewById(R.id.tv_buyer_address);
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
        // Stops before any request when the code is null, empty or only whitespace.
        if (StringUtils.nullToEmpty((Object) outMsgCode).trim().isEmpty()){
            return;
        }

        updateBubbleLayout();
    }

    private void bindAttachment(PaymentOrderAttachment attachment) {
        if (attachment == null) {
            return;
        }

        outMsgCode = attachment.getOutMsgCode();
        // 商品名称
        productView.setText(StringUtils.nullToEmpty((Object) attachment.getSupplyTitle()));

        // 商品图片
        ImageLoadUtil.displayImage(StringUtils.nullToEmpty((Object) attachment.getSupplyPic()), logoView);
        // Locale.US keeps the digits ASCII. %d needs an integral getQty() value; a non-integral
        // type would throw IllegalFormatConversionException.
        quantityView.setText(String.format(Locale.US,"数量：%d%s",attachment.getQty(),StringUtils.nullToEmpty((Object) attachment.getUnit())));

        // Both deposit types show the deposit amount; every other type shows the order amount, and
        // both go through StringUtils.formatAmount.
        if ("deposit_order".equals(attachment.getType()) || "deposit_order_reject".equals(attachment.getType())){
            amountLabelView.setText("订金：");
            amountView.setText(StringUtils.formatAmount(attachment.getDepositAmt()));
        }else {
            amountLabelView.setText("应付款：");
            amountView.setText(StringUtils.formatAmount(attachment.getOrderAmount()));
        }
        // Hidden first so that a reused view resets; it becomes visible again only for the two
        // reject types on incoming messages.
        modifyButton.setVisibility(View.GONE);
        String status = "付款单";
        // Chooses one of four status labels; any type not named below, including null, gets the
        // plain payment-order label.
        if ("deposit_order".equals(attachment.getType())) {
            status = "付款单—订金";
        } else if ("payment_order_reject".equals(attachment.getType())) {
            if (isIncoming()) {
                modifyButton.setVisibility(View.VISIBLE);
                modifyButton.setText("去修改");
            }
            status = "退回付款单";

        } else if ("deposit_order_reject".equals(attachment.getType())) {
            if (isIncoming()) {
                modifyButton.setVisibility(View.VISIBLE);
                modifyButton.setText("去修改");
            }
            status = "退回付款单—订金";
        } else {
            status = "付款单";
        }
        statusView.setText(status);

        // The buyer's name, mobile and address are filled only when the full address is non-empty;
        // otherwise the whole block is hidden.
        if (StringUtils.isEmpty(attachment.getAddressDetailFull())) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            buyerNameView.setText(StringUtils.nullToEmpty((Object) attachment.getLinkMan()));
            buyerMobileView.setText(StringUtils.nullToEmpty((Object) attachment.getMobile()));
            buyerAddressView.setText(StringUtils.nullToEmpty((Object) attachment.getAddressDetailFull()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.online_message_payment_order;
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
