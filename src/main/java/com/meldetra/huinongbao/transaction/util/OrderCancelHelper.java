/*
 * Runs the order-cancel flow. cancelOrder either asks for a confirmation first or goes straight to
 * showCancelReasonDialog. That method fetches the cancel reasons from the server and lists them in
 * a SingleChoiceDialog. The chosen reason text goes to submitCancelOrder, which posts orderCode
 * and cancelReason. The activity's loading indicator is shown before each request and hidden in
 * its callbacks, and a successful reason fetch or cancel posts a DismissEvent through
 * EventBusHelper.
 */
package com.meldetra.huinongbao.transaction.util;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.transaction.model.bean.ChooseItemBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailMainCodeBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailStateEnum;
import com.meldetra.huinongbao.transaction.model.bean.OrderDictionaryBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.transaction.view.widget.SingleChoiceDialog;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 取消订单
 */
public class OrderCancelHelper {

    public static void cancelOrder(final BaseActivity activity, OrderDetailBean orderDetailBean) {

        if (orderDetailBean == null || activity == null) {
            return;
        }
        final OrderDetailMainCodeBean mainOrder = orderDetailBean.getMainOrder();

        // The extra warning dialog appears only when a main order exists, its payChannel is 5 and
        // the order state equals UN_PAY's status. In every other case, including a null main
        // order, the reason dialog opens directly.
        if (mainOrder != null && mainOrder.getPayChannel() == 5 && OrderStatus.UN_PAY.getStatus() == orderDetailBean.getState()) {

            ButtonDialog dialog = ButtonDialog.createTwoButtonWithTitle(activity, "取消订单后，已支付款将原路退还，你确定要取消吗？",
                    "取消订单", "考虑一下", new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickLeftButton() {
                            super.onClickLeftButton();
                            // Only the left button (取消订单) continues the flow; the right button has
                            // no override here.
                            showCancelReasonDialog(activity, orderDetailBean);
                        }
                    });
            if (!activity.isFinishing())
                dialog.show();
        } else {
            showCancelReasonDialog(activity, orderDetailBean);
        }
    }

    /**
     * 选择取消订单的理由
     */
    private static void showCancelReasonDialog(final BaseActivity activity, final OrderDetailBean orderDetailBean) {

        // orderFrontend is required because its status decides which reason list is requested
        // below.
        if (activity == null || activity.isFinishing() || orderDetailBean == null || orderDetailBean.getOrderFrontend() == null) {
            return;
        }

        activity.showLoading(false, true);
        Map<String, Object> parameter = new HashMap<>();
        // A WAIT_SELLER_MODIFY frontend status asks for "wait_confirm" reasons, and any other
        // status asks for "wait_pament".
        parameter.put("type", OrderDetailStateEnum.WAIT_SELLER_MODIFY.name().equals(orderDetailBean.getOrderFrontend().getStatus()) ? "wait_confirm" : "wait_pament");

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getCancelReasons(parameter)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<OrderDictionaryBean>>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        // super.onFail runs before the finishing check, so the base observer's
                        // failure handling happens even while the screen is closing.
                        super.onFail(code, msg);
                        if (activity.isFinishing())
                            return;

                        activity.hideLoading();

                    }

                    @Override
                    public void onSuccess(List<OrderDictionaryBean> orderDictionaryBeans) {
                        // The event is posted before the finishing check, so subscribers hear of
                        // it even if this screen is closing.
                        EventBusHelper.post(new DismissEvent());
                        if (activity.isFinishing())
                            return;

                        activity.hideLoading();
                        // An empty or null reason list hides loading and shows no dialog, which
                        // ends the flow quietly.
                        if (orderDictionaryBeans == null || orderDictionaryBeans.isEmpty())
                            return;
                        ArrayList<ChooseItemBean> list = new ArrayList<>();
                        for (int i = 0; i < orderDictionaryBeans.size(); i++) {
                            // Each item's id is its list index and its content is the reason's
                            // showName, with toSafeString applied.
                            list.add(new ChooseItemBean(i, StringUtils.toSafeString((Object) orderDictionaryBeans.get(i).getShowName())));
                        }
                        SingleChoiceDialog dialog = SingleChoiceDialog.newInstance(list, "选择取消订单的理由");
                        dialog.setOnChoiceListener(new SingleChoiceDialog.OnItemChosenListener() {
                            @Override
                            public void onItemChosen(ChooseItemBean bean) {
                                if (bean == null)
                                    return;
                                // The reason text, not its index, is what gets submitted. An empty
                                // text is stopped by the guard in submitCancelOrder.
                                submitCancelOrder(activity, orderDetailBean, StringUtils.toSafeString((Object) bean.getContent()));
                            }
                        });
                        dialog.show(activity.getSupportFragmentManager(), "SingleChoiceDialog_cancel_order");
                    }
                });
    }

    /**
     * 提交取消订单
     */
    private static void submitCancelOrder(BaseActivity activity, OrderDetailBean orderDetailBean, String showName) {
        if (activity == null || activity.isFinishing() || orderDetailBean == null || StringUtils.isEmpty(showName)) {
            return;
        }

        activity.showLoading(false, true);
        Map<String, Object> submitData = new HashMap<>();
        // toSafeString is applied to the order code before it is put in the map.
        submitData.put("orderCode", StringUtils.toSafeString((Object) (orderDetailBean.getOrderCode())));
        submitData.put("cancelReason", showName);

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .cancelOrder(submitData)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        if (!activity.isFinishing())
                            activity.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object objBean) {

                        // DismissEvent is posted before the finishing check, and the success toast
                        // is shown even when the activity is finishing; only hideLoading is
                        // skipped then.
                        EventBusHelper.post(new DismissEvent());
                        if (!activity.isFinishing())
                            activity.hideLoading();
                        UiUtil.showToast("取消订单成功");
                    }
                });

    }
}
