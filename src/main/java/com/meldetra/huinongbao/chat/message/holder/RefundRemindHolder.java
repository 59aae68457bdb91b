/*
 * Shows a chat card asking the buyer to return goods for an order, with product image, title,
 * quantity, total amount, and an optional contact block. bindContent first styles the bubble by
 * direction and then, if an attachment exists, bindRefundAttachment fills the views and stores the
 * order number in orderCode. Tapping the card opens the order detail for orderCode. On incoming
 * messages, the 去退货 button fetches the refund records for that order and opens SendGoodsActivity
 * only if the first record is in the seller-agreed state; otherwise it shows a toast.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.RemindBuyerReturnGoodsAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.activity.OrderRefundDetailActivity;
import com.meldetra.huinongbao.transaction.activity.SendGoodsActivity;
import com.meldetra.huinongbao.transaction.model.bean.OrderRefundStatus;
import com.meldetra.huinongbao.transaction.model.bean.RefundDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundHistoryBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 送货
 */
public class RefundRemindHolder extends BaseMessageItem{


    private RoundedImageView iconImage;
    private TextView supplyTitleView, qtyView, orderAmtView,remindText;
    private TextView linkManView, mobileView, addressView;
    private HnUIRoundButton payButton;
    private View lineView;

    /**
     * Shared by the card tap and the return button; when it is empty, both handlers do nothing.
     */
    private String orderCode;

    public RefundRemindHolder( MessageContext container) {
        super(container);
    }

    /**
     * Runs only from the return button. It is a single network round trip: build the orderCode
     * parameter, fetch refund detail, then decide on the main thread.
     */
    private void updateBubbleLayout() {
        if (StringUtils.isEmpty(orderCode)){
            return;
        }

        Map<String,Object> params=new HashMap<>();
        params.put("orderCode",orderCode);
        // The subscription runs on the request pool and is observed on the main thread, so
        // startActivity and the toast in onSuccess run on the UI thread.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getRefundListDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<RefundHistoryBean>(AppConstants.RequestTag.GET_ORDER_BY_OUT_MSG_CODE.tagName) {
                    @Override
                    public void onSuccess(RefundHistoryBean data) {
                        // A null response or an empty list ends silently, with no toast and no
                        // navigation.
                        if (data==null||data.getSaleDetailDtoList()==null||data.getSaleDetailDtoList().size()<=0){
                            return;
                        }
                        RefundDetailBean refundDetailBean= data.getSaleDetailDtoList().get(0);
                        if (refundDetailBean==null){
                            return;
                        }
                        // Only the first refund record is checked. If its saleBackState equals
                        // SELLER_AGREE's status, the send-goods screen opens; any other state
                        // shows 状态已变更.
                        if (refundDetailBean.getSaleBackState()==OrderRefundStatus.SELLER_AGREE.getStatus()){
                            context.startActivity(SendGoodsActivity.buildIntent(context,orderCode, OrderRefundDetailActivity.class.getName(),false));
                        }else {
                            UiUtil.showToast("状态已变更");
                        }
                    }

                    // Failures are left entirely to the base observer.
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);

                    }
                });

    }


    private void updateAvatars() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lay_order);

        // The cast requires lay_order's parent to be a FrameLayout; any other parent makes
        // getLayoutParams throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        // Padding mirrors by direction: incoming is 16dp left and 9dp right, outgoing is 9dp left
        // and 16dp right, and both use 8dp top and bottom.
        if (isIncoming()) {
            linearLayout.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            linearLayout.setPadding(DensityUtils.dp2px(16f), DensityUtils.dp2px(8f),
                    DensityUtils.dp2px(9f), DensityUtils.dp2px(8f));
        } else {
            linearLayout.setBackgroundResource(R.drawable.nim_msg_info_selector);
            linearLayout.setPadding(DensityUtils.dp2px(9f), DensityUtils.dp2px(8f),
                    DensityUtils.dp2px(16f), DensityUtils.dp2px(8f));
        }
        linearLayout.setLayoutParams(params);
    }

    @Override
    protected void findContentViews() {
        iconImage = convertView.findViewById(R.id.iv_icon);
        supplyTitleView = convertView.findViewById(R.id.tv_supply_title);
        qtyView = convertView.findViewById(R.id.tv_qty);
        orderAmtView = convertView.findViewById(R.id.tv_order_amt);
        linkManView = convertView.findViewById(R.id.tv_link_man);
        mobileView = convertView.findViewById(R.id.tv_mobile);
        addressView = convertView.findViewById(R.id.tv_address);

        lineView = convertView.findViewById(R.id.line);
        payButton = convertView.findViewById(R.id.btn_pay);
        remindText = convertView.findViewById(R.id.tv_remind);

    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
       if(StringUtils.isEmpty(orderCode)) return;
        Intent intent = OrderDetailActivity.newIntent(context, orderCode, isIncoming());
        context.startActivity(intent);
    }

    private void bindRefundAttachment(RemindBuyerReturnGoodsAttachment attachment){
        // The reminder line is set before the null check, so it appears even when no attachment
        // data follows.
        remindText.setText("老板，请尽快退货");

        if (null == attachment) {
            return;
        }
        // A null order number here leaves both click handlers inert, since each one checks for
        // empty first.
        orderCode = attachment.getOrderNo();
        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) attachment.getImageUrl()), iconImage,
                R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);

        supplyTitleView.setText(StringUtils.toSafeString((Object) attachment.getSupplyTitle()));

        // buyCount is boxed so that toSafeString receives an object; for example, a count of 3
        // renders as 合计数量：3.
        qtyView.setText("合计数量：" + StringUtils.toSafeString(Integer.valueOf(attachment.getBuyCount())));
        orderAmtView.setText("合计金额：" + StringUtils.toSafeString((Object) attachment.getTotalAmount())+"元");

        linkManView.setText(StringUtils.toSafeString((Object) attachment.getLinkMan()));
        mobileView.setText(StringUtils.toSafeString((Object) attachment.getMobile()));
        addressView.setText(StringUtils.toSafeString((Object) attachment.getAddress()));

        // Only the link man decides visibility: when it is empty, the divider and all three
        // contact rows are hidden, even if a mobile number or address is present.
        if(StringUtils.isEmpty(attachment.getLinkMan())){
            lineView.setVisibility(View.GONE);
            convertView.findViewById(R.id.lay_link_man).setVisibility(View.GONE);
            convertView.findViewById(R.id.lay_mobile).setVisibility(View.GONE);
            convertView.findViewById(R.id.lay_address).setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.lay_link_man).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.lay_mobile).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.lay_address).setVisibility(View.VISIBLE);
        }
        payButton.setText("去退货");
        // The return button is shown only on incoming messages, so only the receiver of the
        // reminder can start the return check.
        payButton.setVisibility(isIncoming() ? View.VISIBLE : View.GONE);

        // Routed through NoRepeatClickListener so that taps go through its onNoRepeatClick filter
        // rather than each firing a request.
        payButton.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                updateBubbleLayout();
            }
        });

    }

    @Override
    protected void bindContent() {
        updateAvatars();
        // Styling runs unconditionally, but binding needs both a message and an attachment; the
        // cast assumes the attachment is a RemindBuyerReturnGoodsAttachment.
        if (null != message && null != message.getAttachment()) {
            bindRefundAttachment((RemindBuyerReturnGoodsAttachment) message.getAttachment());
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.online_message_send_goods_order;
    }

    /**
     * Both bubble background resources return 0, while updateAvatars sets the background directly
     * on lay_order.
     */
    @Override
    protected int getBubbleBackgroundRes() {
        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {
        return 0;
    }


}
