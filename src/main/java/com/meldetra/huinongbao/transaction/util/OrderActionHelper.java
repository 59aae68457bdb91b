/*
 * Turns an order-button code into the action for one order. handleOrderButton maps the code to
 * OrderBtnEnum and dispatches to payment, logistics, evaluation, delete, repeat-buy, refund and
 * reminder flows. Many flows are handed to PayHelper, OrderActionHelper2, RemindHelper,
 * RefundActions or OrderCancelHelper. The flows handled here call OrderNewApiService through
 * RequestManager on a background scheduler and observe on the main thread. They show the
 * activity's loading indicator before the request and hide it in the callbacks. Everything is
 * static and no state is kept between calls.
 */
package com.meldetra.huinongbao.transaction.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.RefreshListEvent;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.activity.OrderEvaluationDetailActivity;
import com.meldetra.huinongbao.mine.activity.PublishOrderEvaluationActivity;
import com.meldetra.huinongbao.mine.activity.ReplyOrderEvaluationActivity;
import com.meldetra.huinongbao.mine.model.bean.EvaluationType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.activity.BillDetailActivity;
import com.meldetra.huinongbao.transaction.activity.EditOrderPriceActivity;
import com.meldetra.huinongbao.transaction.activity.LogisticsListActivity;
import com.meldetra.huinongbao.transaction.activity.OrderRefundDetailActivity;
import com.meldetra.huinongbao.transaction.activity.RefundRefuseActivity;
import com.meldetra.huinongbao.transaction.activity.SendGoodsActivity;
import com.meldetra.huinongbao.transaction.model.bean.LogisticInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderBtnEnum;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailStateEnum;
import com.meldetra.huinongbao.transaction.model.bean.OrderExpandBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundHistoryBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundLogBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于某些订单按钮的具体操作
 */
public class OrderActionHelper {

    /**
     * Reopens the supply behind the first order line so the buyer can order again. It first
     * fetches the supply detail by product id and navigates only when the returned state is 0;
     * otherwise it shows a toast.
     */
    @SuppressLint("CheckResult")
    private static void gotoSupplyFromOrder(@Nullable final BaseActivity activity, @Nullable final OrderDetailBean order) {
        // The order must have at least one line, because the product id is read from the first
        // one.
        if (activity == null || activity.isFinishing() || order == null ||
                order.getOrderDetails() == null || order.getOrderDetails().isEmpty()) {
            return;
        }
        showLoading(activity);
        final long productId = order.getOrderDetails().get(0).getProductId();
        // A non-positive id means there is nothing to look up, so the loading shown just above
        // must be hidden here or it would stay on screen.
        if (productId <= 0) {
            dismissLoading(activity);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("supplyId", productId);


        // The request runs on RequestManager's thread pool, and the callbacks run on the main
        // thread so they can touch the activity.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getSupplyDetail(params).
                subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderSupplyBean>(activity) {
                    @Override
                    public void onSuccess(OrderSupplyBean bean) {
                        // A result that arrives after the activity has started finishing is
                        // ignored.
                        if (activity.isFinishing()) {
                            return;
                        }
                        dismissLoading(activity);
                        // Only state 0 leads to the supply page; a null bean or any other state
                        // shows the toast instead.
                        if (bean != null && bean.getState() == 0) {
                            // For fromType 9 or 10 the detail page opens with tab argument 1; for
                            // any other fromType, for example 8, it opens the plain detail page.
                            if (order.getFromType() == 9 ||
                                    order.getFromType() == 10) {
                                SupplyUtil.gotoSupplyDetailWithTab(activity, StringUtils.valueOf(productId)
                                        , 1);
                            } else {
                                SupplyUtil.gotoSupplyDetail(activity, StringUtils.valueOf(productId));

                            }
                        } else {
                            UiUtil.showToast("供应不能购买，请联系卖家");

                        }
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // The base observer's failure handling runs first, then the loading
                        // indicator is hidden.
                        super.onFail(error, msg);
                        dismissLoading(activity);
                    }

                });
    }

    /**
     * Asks for confirmation before deleting. The right button sends deleteOrder with the order
     * code, and a success posts events so listening screens can close and reload.
     */
    private static void showDeleteOrderDialog(@NonNull final BaseActivity activity, final @Nullable OrderDetailBean orderDetail) {
        if (activity == null || activity.isFinishing() || orderDetail == null) {
            return;
        }

        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(activity, activity.getString(R.string.tip),
                activity.getString(R.string.ask_for_delete_order), activity.getString(R.string.cancel), activity.getString(R.string.product_delete), new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        // With an empty order code the click sends no request.
                        if (StringUtils.isEmpty(orderDetail.getOrderCode())) {
                            return;
                        }

                        RequestManager.getInstance().createRequestService(OrderNewApiService.class).deleteOrder(StringUtils.valueOf(orderDetail.getOrderCode()))
                                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<Object>(activity) {
                            @Override
                            public void onFail(int error, String msg) {
                                super.onFail(error, msg);
                            }

                            @Override
                            public void onSuccess(Object data) {
                                UiUtil.showToast("删除订单成功");
                                // DismissEvent is posted before RefreshListEvent, and both go out
                                // only after the server confirms the delete.
                                EventBusHelper.post(new DismissEvent());
                                EventBusHelper.post(new RefreshListEvent());
                            }
                        });
                    }
                });
        // The dialog is shown only while the activity is still alive.
        if (!activity.isFinishing()) {
            dialog.show();
        }

    }


    /**
     * Fetches the order's logistics with type 0 and hands the list to showLogistics. The request
     * is subscribed on Schedulers.io() rather than RequestManager's pool.
     */
    public static void viewLogistics(@Nullable BaseActivity activity, @Nullable OrderDetailBean item) {
        if (activity != null && !activity.isFinishing() && item != null) {
            showLoading(activity);
            Map<String, Object> params = new HashMap<>();
            params.put("orderCode", StringUtils.valueOf(item.getOrderCode()));
            params.put("type", 0);


            RequestManager.getInstance().createRequestService(OrderNewApiService.class).getLogisticInfo(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<List<LogisticInfoBean>>(activity) {
                @Override
                public void onFail(int error, String msg) {
                    if (activity.isFinishing()) {
                        return;
                    }
                    super.onFail(error, msg);
                    OrderActionHelper.dismissLoading(activity);
                }

                @Override
                public void onSuccess(List<LogisticInfoBean> data) {
                    if (activity.isFinishing()) {
                        return;
                    }
                    // The screen is chosen by how many logistics entries came back, and the
                    // loading indicator is hidden afterwards.
                    showLogistics(activity, data);
                    OrderActionHelper.dismissLoading(activity);
                }
            });
        }
    }


    /**
     * Starts payment for the whole order through PayHelper.prePay.
     */
    private static void goToPay(@Nullable final BaseActivity activity, @Nullable final OrderDetailBean order) {
        if (activity == null || activity.isFinishing() || order == null) {
            return;
        }
        // The "order_pay" analytics event, with the first line's product id and the fromType, is
        // sent only when the order has lines. Payment continues either way.
        if (order.getOrderDetails() != null && order.getOrderDetails().size() > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("supply_id", "" + order.getOrderDetails().get(0).getProductId());
            map.put("from_type", "" + order.getFromType());

            StatisticsHelper.sendEventWithMap("order_pay", map);
        }

        showLoading(activity);
        // Payment needs the main pay order code; without it a toast is shown and the loading
        // started just above is hidden.
        if (StringUtils.isEmpty(order.getPayOrderCode())) {
            UiUtil.showToast("主订单号为空");
            dismissLoading(activity);
            return;
        }
        // The payment type depends on fromType: 8 gives "DEPOSIT", any other value, for example 1,
        // gives "HNW".
        PayHelper.prePay(order.getOrderCode(), StringUtils.valueOf(order.getPayOrderCode())
                , order.getFromType() == 8 ? "DEPOSIT" :
                "HNW",
                new PayHelper.PrePayCallback() {

                    @Override
                    public void onFailed(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        dismissLoading(activity);
                        UiUtil.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String payOrderNo, NetPrePayResponseBean data) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        dismissLoading(activity);
                        // The prepay response, the first product's name and the returned pay order
                        // number are passed on to start the payment screens.
                        PayHelper.startPaymentFlow(activity, data, OrderUtils.getFirstProductName(order), payOrderNo);
                    }
                });
    }

    /**
     * Public entry for every order button. A null order or a code that getOrderBtn does not
     * recognise ends here. role is used only by the refund actions, and isShowBtn only picks the
     * refund detail mode. Many cases skip a null activity, but the RemindHelper,
     * checkPayPasswordSet, cancel and editOrderPrice branches are still called with it.
     */
    public static void handleOrderButton(@Nullable final BaseActivity activity, final String role
            , @Nullable final String btnCode, @Nullable final OrderDetailBean orderDetail
            , final boolean isShowBtn) {
        OrderBtnEnum orderBtn = OrderBtnEnum.getOrderBtn(btnCode);
        if (orderDetail == null || orderBtn == null) {
            return;
        }
        orderDetail.getMainOrder();
        switch (orderBtn) {
            // All three deposit-related buttons start a combined payment with the deposit amount
            // and type "DEPOSIT". Nothing happens, and no message is shown, when the pay order
            // code is empty.
            case PAY_FRONT_MONEY://支付定金
            case BEFORE_PAY_LAST_MONEY://待支付尾款
            case PAY_LAST_MONEY://支付尾款
                if (activity != null) {
                    if (!StringUtils.isEmpty(orderDetail.getPayOrderCode())) {
                        PayHelper.startCombPay(activity, orderDetail.getPayOrderCode(),
                                (OrderUtils.getFirstProductName(orderDetail)),
                                orderDetail.getFromType(), OrderAmounts.getDepositAmount(orderDetail),
                                orderDetail.getOrderCode(), "DEPOSIT");
                    }
                }

                break;
            // Continue-pay passes amount 0 and picks the payment type from fromType in the same
            // way goToPay does.
            case CONTINUE_PAY://继续支付
                if (activity != null) {
                    if (!StringUtils.isEmpty(orderDetail.getPayOrderCode())) {
                        PayHelper.startCombPay(activity, orderDetail.getPayOrderCode(),
                                (OrderUtils.getFirstProductName(orderDetail)),
                                orderDetail.getFromType(), 0, orderDetail.getOrderCode(),
                                orderDetail.getFromType() == 8 ?
                                        "DEPOSIT" : "HNW");
                    }
                }
                break;
            case VIEW_LOGISTICS:
                viewLogistics(activity, orderDetail);
                break;
            case GOTO_SEND_GOOD:
                if (activity != null) {
                    OrderActionHelper2.getInstance().startSendGoods(activity, orderDetail);
                }
                break;
            case EXTENDED_RECEIVE_GOOD:
                if (activity != null) {
                    OrderActionHelper2.getInstance().showDelayReceiptDialog(activity, orderDetail);
                }
                break;
            // The button's own label is passed along, and the activity may be null on this path.
            case BUYER_CONFIRM_RECEIVE_GOOD:
                OrderActionHelper2.getInstance().checkPayPasswordSet(activity, OrderBtnEnum.
                        BUYER_CONFIRM_RECEIVE_GOOD.getBtnContent(), orderDetail);
                break;
            // Flag 4 is handled like flag 1 inside handleRefundAction, so the seller's
            // confirmation goes through the agree-refund dialog.
            case SELLER_CONFIRM_RECEIVE_GOOD:
                handleRefundAction(activity, role, orderDetail, 4);
                break;
            case SELLER_UPDATE:
                editOrderPrice(activity, orderDetail);
                break;
            case GOTO_PAY:
                goToPay(activity, orderDetail);
                break;
            case CANCEL_ORDER:
                OrderCancelHelper.cancelOrder(activity, orderDetail);
                break;
            case GOTO_EVALUATE:
                if (activity != null) {
                    activity.startActivity(PublishOrderEvaluationActivity.newOrderIntent(activity, orderDetail, false));
                }
                break;
            case VIEW_EVALUATE:
                if (activity != null) {
                    boolean isCommentRejected = (orderDetail.getOrderFrontend() != null &&
                            StringUtils.valueOf(orderDetail.getOrderFrontend().getStatus())
                                    .equals(OrderDetailStateEnum.ORDER_FINISH_COMMENT_REJECT.name()));
                    activity.startActivity(OrderEvaluationDetailActivity.buildIntent(activity,
                            StringUtils.valueOf(orderDetail.getId()), EvaluationType.ONLINE_ORDER.getType(),
                            isCommentRejected));
                }
                break;
            case REPLY_EVALUATE:
                if (activity != null) {
                    activity.startActivity(ReplyOrderEvaluationActivity.createIntent(activity,
                            StringUtils.valueOf(orderDetail.getId()), EvaluationType.ONLINE_ORDER.getType()));
                }
                break;
            case DELETE_ORDER:
                showDeleteOrderDialog(activity, orderDetail);
                break;
            case REPEAT_BUY:
            case REPEAT_ORDER:
                gotoSupplyFromOrder(activity, orderDetail);
                break;
            // Opens the bill detail by payment number with mode 3.
            case VIEW_REFUND:
                if (activity != null) {
                    activity.startActivity(BillDetailActivity.createPaymentNoIntent(activity,
                            StringUtils.valueOf(orderDetail.getPaymentNo()), 3));
                }
                break;
            // The reminder calls take no activity and pass null as their last argument.
            case REMIND_SELLER_UPDATE:
                RemindHelper.remindEditOrder(orderDetail, null);
                break;
            case REMIND_BUYER_GOTO_PAY:
                RemindHelper.remindBuyerPay(orderDetail, null, true);
                break;
            case REMIND_SELLER_SEND_GOOD:
                RemindHelper.remindSendGoods(orderDetail, null);
                break;
            // The return reminder needs the refund address, which is only found in the refund
            // logs, so this goes through handleRefundAction with flag 3.
            case REMIND_BUYER_RETURN_GOOD:
                handleRefundAction(activity, role, orderDetail, 3);
                break;
            // Refund and after-sale handling both reload the order from the server before
            // RefundActions decides which flow to start.
            case APPLY_REFUND://退款处理
                viewOrderDetail(activity, orderDetail);
                break;
            case APPLY_SALE_BACK://售后处理
                viewOrderDetail(activity, orderDetail);
                break;
            case AGREE_REFUND://同意退款申请
                handleRefundAction(activity, role, orderDetail, 1);

                break;
            case AGREE_POST_SALE://同意售后申请
                handleRefundAction(activity, role, orderDetail, 2);
                break;
            case GOTO_RETURN_GOOD://去退货
                // The return-goods screen receives the order code, OrderRefundDetailActivity's
                // class name and false.
                if (activity != null) {
                    activity.startActivity(SendGoodsActivity.buildIntent(activity,
                            StringUtils.valueOf(orderDetail.getOrderCode()), OrderRefundDetailActivity.class.getName(), false));
                }
                break;
            case REFUSE_REFUND://拒绝退款
            case REFUSE_POST_SALE://拒绝售后
                if (activity != null) {
                    activity.startActivity(RefundRefuseActivity.newIntent(activity, orderDetail.getOrderCode()));
                }
                break;
            case CANCEL_REFUND://撤销退款申请
            case CANCEL_POST_SALE://撤销退货申请
                RefundActions.cancelRefundApply(activity, orderDetail);
                break;
            // Both detail buttons share one screen; isShowBtn chooses mode 1 when true and mode 2
            // when false.
            case REFUND_DETAIL://退款详情
            case POST_SALE_DETAIL:
                viewRefundDetail(activity, isShowBtn, orderDetail);
                break;
            case CONTACT_CUSTOMER_SERVICE://联系客服
                if (activity != null) {
                    // Opens customer service with an empty string argument.
                    RedirectActivityUtil.openServiceActivity(activity, "");
                }
                break;

        }
    }

    /**
     * Skipped once the activity is finishing, so no dialog is attached to a closing window.
     */
    private static void showLoading(BaseActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.showLoading(false, true);
        }
    }

    /**
     * A null or empty list shows a toast. More than one entry opens the list screen with the first
     * entry's number. Exactly one entry opens a web view on the tracking URL.
     */
    private static void showLogistics(BaseActivity activity, List<LogisticInfoBean> orderList) {
        if (activity == null) {
            return;
        }
        if (orderList != null && orderList.size() > 0) {
            if (orderList.size() > 1) {
                activity.startActivity(LogisticsListActivity.buildIntent(activity, orderList
                        .get(0).getOrderNo(), true));
            } else {
                // Only the company name is URL-encoded; num, code and transportId are appended as
                // they are. For example, a company "A B" becomes "name=A+B".
                try {
                    Intent intent = new Intent(activity, BaseWebViewActivity.class);
                    intent.putExtra("url", ServerUrls.orderTrackUrl +
                            "num=" + orderList.get(0).getOrderNo() + "&name=" + URLEncoder.encode(orderList.get(0).getCompany(), "utf-8")
                            + "&code=" + orderList.get(0).getCode() +
                            "&transportId=" + orderList.get(0).getTransportId());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // Any exception here, including one from encoding the company name, is only
                    // logged, and no screen opens.
                    Logger.logThrowable(e);
                }

            }
        } else {
            UiUtil.showToast("没有物流信息");

        }

    }

    /**
     * Hides the loading indicator, but only while the activity is still alive.
     */
    private static void dismissLoading(BaseActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading();
        }
    }

    /**
     * 查看订单详情
     */
    private static void viewOrderDetail(@Nullable final BaseActivity activity, @Nullable OrderDetailBean order) {
        // An empty order code would make the detail request pointless, so it returns before any
        // loading is shown.
        if (activity == null || activity.isFinishing() || order == null || StringUtils.isEmpty(order.getOrderCode())) {
            return;
        }
        showLoading(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("orderCode", order.getOrderCode());
        // The callback's parameter shadows the method's order, so the freshly fetched copy is the
        // one handed to RefundActions.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getOrderDetail(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<OrderDetailBean>(activity) {
            @Override
            public void onSuccess(OrderDetailBean order) {
                // Loading is hidden before the null check so it also clears when the server
                // returns no body.
                dismissLoading(activity);
                if (order == null) {
                    return;
                }
                RefundActions.startRefundOrAfterSale(activity, order);
            }

            @Override
            public void onFail(int error, String msg) {
                super.onFail(error, msg);
                dismissLoading(activity);
            }
        });
    }

    /**
     * 卖家修改订单价格
     */
    public static void editOrderPrice(@Nullable Context activity, @NonNull OrderDetailBean orderDetail) {
        // changePriceType defaults to 0 when the order has no expand data. orderDetail is read
        // before any check, so it must not be null.
        OrderExpandBean orderExpand = orderDetail.getOrderExpand();
        int changePriceType = 0;
        if (orderExpand != null) {
            changePriceType = orderExpand.getChangePriceType();
        }

        // Nothing opens without a context or an order code.
        if (activity == null || StringUtils.isEmpty(orderDetail.getOrderCode())) {
            return;
        }
        activity.startActivity(EditOrderPriceActivity.buildIntent(activity, changePriceType,
                StringUtils.valueOf(orderDetail.getOrderCode())));
    }

    /**
     * @param flag        （1同意退款申请 2同意售后申请 3提醒买家退货 4卖家确认收货）
     */
    private static void handleRefundAction(@Nullable final BaseActivity activity, String role, @Nullable final OrderDetailBean orderDetail, int flag) {
        // Fetches the order's refund history and acts on its first refund entry according to flag.
        // The callback keeps role and flag captured from this call.
        if (activity == null || activity.isFinishing() || orderDetail == null) {
            return;
        }
        if (!activity.isFinishing()) {
            activity.showLoading(false, true);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderCode", StringUtils.valueOf(orderDetail.getOrderCode()));
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getRefundListDetail(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<RefundHistoryBean>(activity) {
            @Override
            public void onSuccess(RefundHistoryBean detail) {
                // Loading is hidden first, so every early return below leaves no indicator on
                // screen.
                dismissLoading(activity);
                if (detail == null || detail.getSaleDetailDtoList() == null || detail.getSaleDetailDtoList().size() == 0) {
                    return;
                }
                //一般情况下是取退款列表中的第一个
                RefundDetailBean item = detail.getSaleDetailDtoList().get(0);
                // Flags 1 and 4 open the agree dialog when the entry is not null. Flag 2 passes
                // the entry on even if it is null. Flag 3 sends the return reminder. Any other
                // flag only hides the loading again.
                switch (flag) {
                    case 1:
                    case 4:
                        if (item != null) {
                            RefundActions.showAgreeRefundDialog(activity, role, item, orderDetail);
                        }
                        break;
                    case 2://同意售后申请
                        RefundActions.handleRefundBackType(activity, role, item, orderDetail);
                        break;
                    case 3://提醒买家退货
                        if (item == null || item.getOperateLogDtoList() == null || item.getOperateLogDtoList().isEmpty()) {
                            return;
                        }
                        // Logs are scanned in order, and the first one carrying a refund address
                        // is used for a single reminder. If no log has an address, nothing is
                        // sent.
                        for (RefundLogBean op : item.getOperateLogDtoList()) {
                            if (op.getRefundAddressDto() != null) {
                                RemindHelper.remindBuyerReturn(orderDetail, op.getRefundAddressDto(), null);
                                break;
                            }
                        }

                        break;
                    default:
                        dismissLoading(activity);
                        break;
                }


            }

            @Override
            public void onFail(int error, String msg) {
                super.onFail(error, msg);
                dismissLoading(activity);
            }
        });
    }

    /**
     * Opens the refund detail screen for the order code, with mode 1 when isRefund is true and
     * mode 2 otherwise.
     */
    private static void viewRefundDetail(BaseActivity activity, boolean isRefund, @Nullable final OrderDetailBean orderDetail) {
        if (activity == null || orderDetail == null) {
            return;
        }
        activity.startActivity(isRefund ? OrderRefundDetailActivity.newIntent(activity, StringUtils.valueOf(orderDetail.getOrderCode()), 1) :
                OrderRefundDetailActivity.newIntent(activity, StringUtils.valueOf(orderDetail.getOrderCode()), 2));
    }
}
