/*
 * Fills the header of an order detail screen with the order's title, description, a state icon
 * and, for some states, a countdown or timeout line. Child views are found once in
 * onFinishInflate. setOrderInfo stores the order bean and calls refreshViews, which maps the
 * frontend status to a state and picks the icon and text for it. Every remaining time is the
 * difference between a deadline in the bean and its systemTime, so the text reflects the moment
 * the bean was produced, and nothing in this class updates it afterwards.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.DepositOrderPayInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailStateEnum;
import com.meldetra.huinongbao.transaction.model.bean.OrderFrontendBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderRefundStatus;
import com.meldetra.huinongbao.transaction.model.bean.OrderSaleBackBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

/**
 * 我的订单详情的top view
 */
public class OrderDetailTopView extends RelativeLayout {

    /**
     * Kept for inflating the layout in initViews.
     */
    private Context context;

    private ImageView ivState;
    private TextView tvState;//状态
    private TextView tvStateDesc;//状态描述内容
    private TextView tvTime;//倒计时

    /**
     * Last order passed to setOrderInfo; refreshViews reads only this bean.
     */
    private OrderDetailBean orderDetail;

    public OrderDetailTopView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Inflates order_detail_top_layout with this view as parent, so its children are attached
     * here, then caches the four child views that refreshViews writes to.
     */
    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.order_detail_top_layout, this);

        ivState = contentView.findViewById(R.id.iv_state);
        tvState = contentView.findViewById(R.id.tv_state);
        tvStateDesc = contentView.findViewById(R.id.tv_state_desc);
        tvTime = contentView.findViewById(R.id.tv_time);
    }

    /**
     * 刷新界面
     */
    private void refreshViews() {
        // Nothing is drawn until an order is set; setOrderInfo already skips null beans.
        if (orderDetail == null) {
            return;
        }
        //用户类型为1时是买家
        int userType = orderDetail.getUserType();
        // Any userType other than 1 is treated as the seller, which selects the seller wording and
        // the seller-only countdown below.
        boolean isBuyer = userType == 1;
        OrderFrontendBean orderFrontend = orderDetail.getOrderFrontend();
        // Without frontend data the title, description and icon keep their previous values.
        if (orderFrontend == null) {
            return;
        }
        //标题
        tvState.setText(StringUtils.toSafeString((Object) orderFrontend.getTitle()));
        //内容描述
        tvStateDesc.setText(StringUtils.toSafeString((Object) orderFrontend.getContent()));
        // The description row collapses when the content is empty; the countdown row is then
        // hidden so that only a branch below that sets new text makes it visible again.
        tvStateDesc.setVisibility(StringUtils.isEmpty(orderFrontend.getContent()) ? View.GONE : View.VISIBLE);
        //把倒计时隐藏
        tvTime.setVisibility(View.GONE);
        //状态处理
        OrderDetailStateEnum state = OrderDetailStateEnum.getOrderState(orderFrontend.getStatus());
        // An unknown status code leaves the state icon unchanged and the countdown hidden.
        if (state == null) {
            return;
        }
        //距自动取消的剩余时间
        long autoCancelTime = orderDetail.getAutoCancelTime() - orderDetail.getSystemTime();
        // autoCancelTime is a remaining span, not a timestamp: for example an autoCancelTime of
        // 1,000,000 and a systemTime of 400,000 give 600,000 to format. Only the
        // waiting-for-modify and unpaid branches use it.
        switch (state) {
            case WAIT_SELLER_MODIFY: {
                //等待挂单
                ivState.setImageResource(R.drawable.un_modify);

                // The countdown shows only when a deadline is set (positive) and has not yet
                // passed; otherwise tvTime stays hidden.
                if (orderDetail.getAutoCancelTime() > 0 && autoCancelTime > 0) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(String.format("剩%s自动取消订单", DateUtils2.getDurationText(autoCancelTime)));
                }

                break;
            }
            // Unpaid orders and orders waiting for the advance payment share the same icon and
            // auto-cancel countdown.
            case WAIT_PAYMENT:
                //未付款
            case WAIT_PAYMENT_FRONT_MONEY: {
                //等待付预定金
                ivState.setImageResource(R.drawable.un_pay);
                if (orderDetail.getAutoCancelTime() > 0 && autoCancelTime > 0) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(String.format("剩%s自动取消订单", DateUtils2.getDurationText(autoCancelTime)));
                }
                break;
            }
            case WAIT_PAYMENT_LAST_MONEY: {
                //尾款支付
                ivState.setImageResource(R.drawable.un_pay);

                // Needs at least two deposit payment entries, and the second one carries the
                // window for the final payment; with fewer entries only the icon changes.
                if (orderDetail.getDepositPayments() != null && orderDetail.getDepositPayments().size() >= 2) {
                    DepositOrderPayInfoBean depositPayInfo0 = orderDetail.getDepositPayments().get(0);
                    DepositOrderPayInfoBean depositPayInfo1 = orderDetail.getDepositPayments().get(1);
                    // The checks run in order: before the window opens a start countdown shows,
                    // inside it a timeout countdown, and after both the overdue message. For
                    // example with systemTime 100, expectTime 50 and lastTime 200 the first test
                    // fails and the second shows 100 remaining.
                    if (depositPayInfo1.getExpectTime() > 0 && depositPayInfo1.getExpectTime() > orderDetail.getSystemTime()) {
                        //支付开始时间还没到
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(String.format("%s后开始支付尾款", DateUtils2.getDurationText(depositPayInfo1.getExpectTime() - orderDetail.getSystemTime())));
                    } else if (depositPayInfo1.getLastTime() > 0 && depositPayInfo1.getLastTime() > orderDetail.getSystemTime()) {
                        //超时时间还没到,显示超时时间
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(String.format("%s后超时未支付会被取消订单", DateUtils2.getDurationText(depositPayInfo1.getLastTime() - orderDetail.getSystemTime())));
                    } else {
                        //尾款支付已超时，联系卖家(买家)协商
                        tvTime.setVisibility(View.VISIBLE);
                        // This last branch also covers zero or unset expectTime and lastTime, so
                        // missing times show the overdue message.
                        tvTime.setText(isBuyer ? "尾款支付已超时，联系卖家协商" : "尾款支付已超时，联系买家协商");
                    }
                }
                break;
            }
            case WAIT_SEND_GOODS: {
                //待发货
                ivState.setImageResource(R.drawable.un_send_goods);

                // Only the seller gets the remaining shipping time; the buyer sees nothing until
                // the deadline passes.
                if (!isBuyer) {
                    //卖家
                    if (orderDetail.getExpectTime() > 0 && orderDetail.getExpectTime() > orderDetail.getSystemTime()) {
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(String.format("剩余时间：%s", DateUtils2.getDurationText(orderDetail.getExpectTime() - orderDetail.getSystemTime())));
                    }
                }

                //有可能超时了
                if (orderDetail.getExpectTime() > 0 && orderDetail.getExpectTime() < orderDetail.getSystemTime()) {
                    //超时了
                    long time = orderDetail.getSendTime() > 0 ? orderDetail.getSendTime() : orderDetail.getSystemTime();
                    // Overdue time runs up to the shipping time if goods were sent, else up to
                    // now; for example expectTime 500, sendTime 0 and systemTime 800 give 300.
                    // This block needs expectTime before systemTime and the seller countdown needs
                    // it after, so at most one of them sets the text.
                    long timeoutTime = time - orderDetail.getExpectTime();
                    // The overdue message also requires a positive expected shipping time; buyer
                    // and seller each get their own wording.
                    if (timeoutTime > 0 && orderDetail.getExpectSendGoodsTime() > 0 && orderDetail.getExpectTime() > 0) {
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(isBuyer ? "发货超时，请联系卖家发货" : "发货超时，请快速发货");
                    }
                }

                break;
            }
            case WAIT_RECEIVE_GOODS: {
                //待收货
                ivState.setImageResource(R.drawable.un_receive_goods);

                tvTime.setVisibility(View.VISIBLE);
                // Visibility ends up depending only on whether autoReceiveTime is still ahead of
                // systemTime; the text is set either way.
                tvTime.setVisibility(orderDetail.getAutoReceiveTime() > orderDetail.getSystemTime() ? View.VISIBLE : View.GONE);
                tvTime.setText(String.format("%s后自动确认收货", DateUtils2.getDurationText(orderDetail.getAutoReceiveTime() - orderDetail.getSystemTime())));

                break;
            }
            case ORDER_FINISH_WAIT_COMMENT://交易完成，待评论
            case ORDER_FINISH_COMMENT_REJECT://交易完成，评论被拒
            case ORDER_FINISH_COMMENT_FINISH://交易完成，评论完成
            case ORDER_FINISH_REPLY_COMMENT: //交易完成，回复评论
            // All finished states, including every comment sub-state, show the same success icon
            // and no countdown.
            case ORDER_FINISH: {
                //交易成功
                ivState.setImageResource(R.drawable.order_trade_success);
                break;
            }
            case ORDER_CANCEL_WAIT_SELLER_MODIFY://取消，待挂单
            case ORDER_CANCEL_WAIT_PAYMENT://取消待付款
            case ORDER_CANCEL_WAIT_PAYMENT_FRONT_MONEY://取消待付预定金
            case ORDER_CANCEL_WAIT_PAYMENT_LAST_MONEY://取消尾款支付
            case REFUND_FINISH://交易关闭，退款完成，关闭交易
            // Cancelled orders and orders closed after a completed refund or after-sale share the
            // cancel icon.
            case SALE_BACK_FINISH://交易关闭，售后完成，关闭交易
            {
                //交易取消
                ivState.setImageResource(R.drawable.order_cancel);
                break;
            }
            case REFUND://退款待售后处理
            case SALE_BACK://退货退款待售后处理
            {
                //退货退款中
                ivState.setImageResource(R.drawable.refunding);

                //退货退款状态处理
                OrderSaleBackBean saleback = orderDetail.getSaleback();
                // These returns leave refreshViews entirely, keeping the refunding icon with no
                // countdown when the after-sale data is missing or its state code is unknown.
                if (saleback == null) {
                    return;
                }
                OrderRefundStatus refundStatus = OrderRefundStatus.getStateByCode(saleback.getSaleBackState());
                if (refundStatus == null) {
                    return;
                }

                // Breaks inside this inner switch only leave it; the outer break after it then
                // ends the refund case.
                switch (refundStatus) {
                    case REFUND_ING: {
                        //退款中，自动退款时间不为0显示倒计时
                        long refundTime = saleback.getAutoRefundTime() - orderDetail.getSystemTime();
                        // Three outcomes: with no auto-refund time nothing shows, with a time
                        // already passed the timeout notice shows, and with a time still ahead a
                        // countdown shows.
                        if (saleback.getAutoRefundTime() <= 0 || refundTime <= 0) {
                            //未处理已超时
                            if (saleback.getAutoRefundTime() > 0 && refundTime <= 0) {
                                //已过期
                                tvTime.setVisibility(View.VISIBLE);
                                tvTime.setText("处理时间已超时");
                            }
                            break;
                        }

                        tvTime.setVisibility(View.VISIBLE);
                        // Back type 3 uses a neutral remaining-time wording; other types say the
                        // refund happens automatically when the time runs out.
                        tvTime.setText(String.format(saleback.getBackType() == 3 ? "处理时间还剩%s" : "%s后未处理将自动退款", DateUtils2.getDurationText(refundTime)));

                        break;
                    }
                    case SELLER_AGREE: {
                        //已同意退款
                        //自动取消时间>0显示倒计时
                        long refundTime = saleback.getSaleAutoCancelTime() - orderDetail.getSystemTime();
                        // Shows the after-sale auto-cancel countdown only while that deadline is
                        // set and still ahead.
                        if (saleback.getSaleAutoCancelTime() <= 0 || refundTime <= 0) {
                            break;
                        }

                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(String.format("%s后自动取消售后", DateUtils2.getDurationText(refundTime)));

                        break;
                    }
                    case BUYER_SEND_GOODS: {
                        //买家已发货，自动确认时间>0 显示倒计时
                        long refundTime = saleback.getSaleAutoConfirmTime() - orderDetail.getSystemTime();
                        // Same rule for the auto-confirm deadline once the buyer has shipped the
                        // goods back.
                        if (saleback.getSaleAutoConfirmTime() <= 0 || refundTime <= 0) {
                            break;
                        }

                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(String.format("%s后自动完成售后", DateUtils2.getDurationText(refundTime)));
                        break;
                    }
                    // Other refund states keep the refunding icon with tvTime hidden.
                    default: {
                        //其他
                        break;
                    }
                }

                break;
            }
            // States without a case here leave ivState showing whatever image it had before, since
            // refreshViews does not reset it at the top.
            default: {
                //不显示
                break;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        // Children exist only after the XML layout is inflated, so views are looked up here;
        // setOrderInfo depends on this having run.
        super.onFinishInflate();

        initViews();
    }

    /**
     * A null bean is ignored and the previous order stays displayed; each non-null call redraws
     * from the new bean.
     */
    public void setOrderInfo(OrderDetailBean orderDetail) {
        if (orderDetail == null) {
            return;
        }
        this.orderDetail = orderDetail;
        refreshViews();
    }
}
