/*
 * Renders an order card from a RemindSellerSendGoodsAttachment. bindContent first styles the card
 * by direction, then fills the product, totals and contact details and saves the order id. A tap
 * on the card opens order details. On incoming messages, a button fetches the order by that id and
 * opens the send-goods screen only while the order is still waiting to ship; otherwise it shows a
 * toast. orderId is the state shared between binding and both click paths.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.RemindSellerSendGoodsAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.activity.SendGoodsActivity;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderOtherUserInfoBean;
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

public class SendGoodsMessageItem extends BaseMessageItem {

    private RoundedImageView iconView;
    private TextView titleView;//标题
    private TextView quantityView;//数量
    private TextView amountView;//金额
    private TextView linkManView;//联系人姓名
    private TextView mobileView;//联系电话
    private TextView addressView;//联系地址

    /**
     * Set in bindOrder from the attachment; both click paths return early while it is empty.
     */
    private String orderId;

    private View divider;
    private HnUIRoundButton payButton;

    public SendGoodsMessageItem(MessageContext adapter) {
        super(adapter);
    }

    private void requestOrderAndSendGoods() {
        //跳转到发货页面
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", StringUtils.toSafeString(orderId));
        // The request runs on the request thread pool, and results come back on the main thread
        // because the callbacks start activities and show toasts.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getOrderDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderDetailBean>(AppConstants.RequestTag.GET_ORDER_BY_OUT_MSG_CODE.tagName) {
                    @Override
                    public void onSuccess(OrderDetailBean o) {
                        if (o == null) return;
                        // The send-goods screen opens only if the fetched state still equals
                        // UN_SEND_GOODS; any other state means the order changed since the message
                        // was sent.
                        if (o.getState() == OrderStatus.UN_SEND_GOODS.getStatus()) {
                            OrderOtherUserInfoBean otherUserInfo = o.getOtherUser();
                            if (otherUserInfo != null) {
                                // If the order has no other-user info, nothing opens and no toast
                                // is shown.
                                context.startActivity(SendGoodsActivity.buildIntentForBuyer(context, orderId, otherUserInfo.getHnUserId(), false));
                            }
                        } else {
                            UiUtil.showToast(context.getString(R.string.order_state_change_tips));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        UiUtil.showToast("获取订单详情失败");
                    }
                });
    }

    /**
     * 配置订单卡片背景及内边距
     */
    private void updateOrderLayout() {
        LinearLayout layoutOrder = findViewById(R.id.lay_order);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutOrder.getLayoutParams();

        boolean isReceivedMessage = isIncoming();
        // Incoming cards get 16dp left and 9dp right padding, and outgoing cards the mirror; top
        // and bottom stay at 8dp and 15dp.
        if (isReceivedMessage) {
            layoutOrder.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            layoutOrder.setPadding(DensityUtils.dpToPx(16), DensityUtils.dpToPx(8), DensityUtils.dpToPx(9), DensityUtils.dpToPx(15));
        } else {
            layoutOrder.setBackgroundResource(R.drawable.nim_msg_info_selector);
            layoutOrder.setPadding(DensityUtils.dpToPx(9), DensityUtils.dpToPx(8), DensityUtils.dpToPx(16), DensityUtils.dpToPx(15));
        }

        // The same params object, read above and left unchanged, is reapplied.
        layoutOrder.setLayoutParams(params);
    }

    @Override
    protected void findContentViews() {
        iconView = convertView.findViewById(R.id.iv_icon);
        titleView = convertView.findViewById(R.id.tv_supply_title);
        quantityView = convertView.findViewById(R.id.tv_qty);
        amountView = convertView.findViewById(R.id.tv_order_amt);
        linkManView = convertView.findViewById(R.id.tv_link_man);
        mobileView = convertView.findViewById(R.id.tv_mobile);
        addressView = convertView.findViewById(R.id.tv_address);
        divider = convertView.findViewById(R.id.line);
        payButton = convertView.findViewById(R.id.btn_pay);
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
        //跳转到订单详情页面
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        // Passes true for outgoing messages and false for incoming ones.
        Intent intent = OrderDetailActivity.newIntent(context, orderId, !isIncoming());
        context.startActivity(intent);
    }

    private void bindOrder(RemindSellerSendGoodsAttachment attachment) {
        //联系人不为空时显示收货信息，否则不显示
        if (attachment == null) return;
        orderId = attachment.getOrderId();
        // The same drawable is passed for all three fallback image slots.
        ImageLoadUtil.displayImage(StringUtils.toSafeString(attachment.getImageUrl()), iconView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        titleView.setText(StringUtils.toSafeString(attachment.getSupplyTitle()));
        // The quantity and amount are shown as strings; a null value becomes an empty string
        // through toSafeString.
        quantityView.setText(String.format("合计数量：%s", StringUtils.toSafeString(attachment.getBuyCount())));
        amountView.setText(String.format("合计金额：%s元", StringUtils.toSafeString(attachment.getTotalAmount())));
        linkManView.setText(StringUtils.toSafeString(attachment.getLinkMan()));
        mobileView.setText(StringUtils.toSafeString(attachment.getMobile()));
        addressView.setText(StringUtils.toSafeString(attachment.getAddress()));

        // The whole contact block hides when the contact name is empty, even if a mobile or
        // address is present.
        if (StringUtils.isEmpty(attachment.getLinkMan())) {
            divider.setVisibility(View.GONE);
            convertView.findViewById(R.id.lay_link_man).setVisibility(View.GONE);
            convertView.findViewById(R.id.lay_mobile).setVisibility(View.GONE);
            convertView.findViewById(R.id.lay_address).setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.lay_link_man).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.lay_mobile).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.lay_address).setVisibility(View.VISIBLE);
        }

        // The button shows only on incoming cards, but its listener is attached either way.
        payButton.setVisibility(isIncoming() ? View.VISIBLE : View.GONE);
        payButton.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                requestOrderAndSendGoods();
            }
        });
    }

    @Override
    protected void bindContent() {
        // Styling runs before the attachment check, so the card gets its direction-based
        // background even when there is no attachment.
        updateOrderLayout();
        if (message != null && message.getAttachment() != null) {
            // The attachment must be a RemindSellerSendGoodsAttachment, or this cast throws
            // ClassCastException.
            bindOrder((RemindSellerSendGoodsAttachment) message.getAttachment());
        }
    }

    protected int getLayoutId() {
        return R.layout.online_message_send_goods_order;
    }

    @Override
    protected int getBubbleBackgroundRes() {
        // With 0, the base class clears the content frame's background, leaving the order card's
        // own background from updateOrderLayout.
        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {
        return 0;
    }
}
