/*
 * Shows a reminder card asking for an order's cost to be edited, and lets the incoming side open
 * price editing from it. bindContent styles the card for the message direction, fills it from a
 * RemindEditOrderAttachment and stores an order code in a field. Both actions use that stored
 * code: tapping the card opens the order detail screen, and the edit button fetches the order
 * detail over HTTP. Price editing opens only if the fetched order is still in the UN_MODIFY state.
 * The request runs on the request thread pool, and its result is handled on the main thread.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.chat.model.bean.RemindEditOrderAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.transaction.util.OrderActionHelper;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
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
 * Description :修改单据自定义消息
 */
public class EditOrderViewHolder extends BaseMessageItem {
    /**
     * This is set on each bind from the attachment and read later by both the content click and
     * the edit request, so it always holds the most recently bound message's code.
     */
    private String orderCode;// 订单号

    private RoundedImageView iconImage;
    private TextView titleText;
    private TextView quantityText;
    private TextView amountText;
    private TextView buyerNameText;
    private TextView buyerMobileText;
    private TextView buyerAddressText;
    private TextView tipText;
    private HnUIRoundButton editButton;

    public EditOrderViewHolder(MessageContext refs) {
        super(refs);
    }

    @Override
    protected void findContentViews() {
        iconImage = convertView.findViewById(R.id.iv_icon);
        titleText = convertView.findViewById(R.id.tv_supply_title);
        quantityText = convertView.findViewById(R.id.tv_qty);
        amountText = convertView.findViewById(R.id.tv_order_amt);
        buyerNameText = convertView.findViewById(R.id.tv_buyer_name);
        buyerMobileText = convertView.findViewById(R.id.tv_buyer_mobile);
        buyerAddressText = convertView.findViewById(R.id.tv_buyer_address);
        tipText = convertView.findViewById(R.id.tv_title);
        editButton = convertView.findViewById(R.id.btn_edit);
    }

    /**
     * Both bubble-background hooks return 0. The card's drawable is instead set directly in
     * updateAvatars for each direction.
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
    protected int getLayoutId() {
        return R.layout.online_message_edit_order;
    }

    @Override
    protected void bindContent() {
        updateAvatars();
        // The cast below treats any non-null attachment reaching this point as a
        // RemindEditOrderAttachment.
        if (message == null || message.getAttachment() == null) {
            return;
        }
        renderEditOrder((RemindEditOrderAttachment) message.getAttachment());
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
        // Without an order code there is nothing to open, so the click only performs the base
        // handling.
        if (StringUtils.isEmpty(orderCode)) return;
        // The third argument is true when the message is outgoing, that is, when this side sent
        // the reminder.
        Intent  intent = OrderDetailActivity.newIntent(context, orderCode, !isIncoming());
        context.startActivity(intent);
    }

    /**
     * 1.设置气泡背景
     * 2.设置气泡内边距
     */
    private void updateAvatars() {
        LinearLayout llOrder = (LinearLayout) findViewById(R.id.lay_order);
        // The existing layout params are read here and set back after the padding changes.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llOrder.getLayoutParams();
        if (isIncoming()) {
            llOrder.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            // Padding mirrors with direction: 16dp on the left for incoming and on the right for
            // outgoing, 9dp on the opposite side, 8dp at the top and 15dp at the bottom.
            llOrder.setPadding(DensityUtils.dip2px(16f), DensityUtils.dip2px(8f), DensityUtils.dip2px(9f), DensityUtils.dip2px(15f));
        } else {
            llOrder.setBackgroundResource(R.drawable.nim_msg_info_selector);
            llOrder.setPadding(DensityUtils.dip2px(9f), DensityUtils.dip2px(8f), DensityUtils.dip2px(16f), DensityUtils.dip2px(15f));
        }
        llOrder.setLayoutParams(layoutParams);
    }

    private void renderEditOrder(RemindEditOrderAttachment attachment) {
        if (attachment == null) {
            return;
        }
        // The intent id is used when the order id is empty; for example, an empty orderId with
        // intentId "X" gives orderCode "X".
        orderCode = StringUtils.isEmpty(attachment.getOrderId()) ? attachment.getIntentId() : attachment.getOrderId();
        tipText.setText("老板，请修改订单费用");

        // 进行UI赋值
        ImageLoadUtil.displayImage(StringUtils.nullToEmpty((Object) attachment.getImageUrl()), iconImage);
        titleText.setText(StringUtils.nullToEmpty((Object) attachment.getSupplyTitle()));
        quantityText.setText("合计数量：" + StringUtils.nullToEmpty(attachment.getBuyCount()));
        amountText.setText("合计金额：" + StringUtils.nullToEmpty((Object) attachment.getTotalAmount()) + "元");
        buyerNameText.setText(StringUtils.nullToEmpty((Object) attachment.getBuyerName()));
        buyerMobileText.setText(StringUtils.nullToEmpty((Object) attachment.getBuyerMobile()));
        buyerAddressText.setText(StringUtils.nullToEmpty((Object) attachment.getBuyerAddress()));
        // Only incoming cards show the edit button, but the listener is attached in both
        // directions.
        editButton.setVisibility(isIncoming() ? View.VISIBLE : View.GONE);
        // The handler is a NoRepeatClickListener subclass, so its work goes in onNoRepeatClick
        // rather than onClick.
        editButton.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                updateBubbleLayout();
            }
        });
    }

    /**
     * 根据订单编号，进入修改费用页面
     */
    private void updateBubbleLayout() {
        // This reads the stored orderCode, so it acts on the code set by the last bind.
        if (StringUtils.isEmpty(orderCode)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", StringUtils.nullToEmpty((Object) orderCode));
        // Fetching the current detail means the state check below uses the server's present order
        // state, not what the attachment carried when the reminder was sent.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getOrderDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderDetailBean>(
                        AppConstants.RequestTag.GET_ORDER_BY_OUT_MSG_CODE.tagName) {
                    @Override
                    public void onSuccess(OrderDetailBean bean) {
                        if(bean == null) {
                            return;
                        }
                        // Price editing opens only while the order is in UN_MODIFY. Any other
                        // state shows a toast saying the order state has changed.
                        if (bean.getState() == OrderStatus.UN_MODIFY.getStatus()) {
                            OrderActionHelper.editOrderPrice(context, bean);
                        } else {
                            UiUtil.showToast(context.getString(R.string.order_state_change_tips));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {

                    }
                });
    }
}
