/*
 * Handles the refund and after-sale flows for an order shown in an Android screen: cancelling a
 * pending refund or after-sale request, starting one, agreeing to a refund, and agreeing to a
 * goods return. Each public method takes the hosting BaseActivity and checks its inputs. It then
 * shows a confirmation dialog, opens another activity, or sends a request through
 * OrderNewApiService, with results delivered on the main thread. Successful cancel, agree-refund
 * and return-goods requests post a FlagEvent on the event bus instead of returning a value.
 * Nothing is stored between calls.
 */
package com.meldetra.huinongbao.transaction.util;

import android.app.Activity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FlagEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.dialog2.BottomDialogFragment;
import com.meldetra.huinongbao.mine.activity.ChooseReceiveAddressActivity;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.transaction.activity.ApplyAfterSaleActivity;
import com.meldetra.huinongbao.transaction.activity.OrderRefundDetailActivity;
import com.meldetra.huinongbao.transaction.activity.RefundApplyActivity;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.transaction.model.bean.RefundDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordData;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.transaction.view.fragment.VerifyPayPasswordDialogFragment;
import com.meldetra.huinongbao.transaction.view.widget.SellerRefundDialog;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.CustomViewDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and the class has no fields, so each call works only on the activity and
 * beans passed to it.
 */
public class RefundActions {


    /**
     * Shows the activity's loading indicator unless the activity is null or already finishing, so
     * a late callback never touches a closing screen; hideLoadingSafely below uses the same guard.
     */
    private static void showLoadingSafely(BaseActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.showLoading(false, true);
    }

    private static void hideLoadingSafely(BaseActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.hideLoading();
    }

    /**
     * Asks for confirmation before cancelling the order's pending request; nothing is sent unless
     * the right button is pressed. The state is tested twice, once for the dialog text and once
     * for the success toast. Both use after-sale wording when the order is in UN_RECEIVE_GOODS and
     * refund wording otherwise.
     */
    public static void cancelRefundApply(BaseActivity activity,
            OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null || activity == null || activity.isFinishing()) {
            return;
        }

        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(activity,
                activity.getString(R.string.tip),
                activity.getString(
                orderDetailBean.getState() == OrderStatus.UN_RECEIVE_GOODS.getStatus() ?
                        R.string.is_give_up_after_service_apply : R.string.is_give_up_refund_apply),
                "考虑一下",
                "确定",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        // Loading is shown only after confirmation, so dismissing with the left
                        // button leaves the screen untouched.
                        showLoadingSafely(activity);

                        Map<String, Object> params = new HashMap<>();
                        params.put("orderCode", StringUtils.toSafeString((Object) orderDetailBean.getOrderCode()));
                        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                                .cancelRefund(params)
                                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseHttpObserver<Object>(activity) {
                                    @Override
                                    public void onFail(int code, String message) {
                                        // Returning early on a finishing activity also skips the
                                        // default error handling in super.onFail, so no error is
                                        // shown for a screen that is closing.
                                        if (activity.isFinishing()) {
                                            return;
                                        }
                                        super.onFail(code, message);
                                        hideLoadingSafely(activity);
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        if (activity.isFinishing()) {
                                            return;
                                        }
                                        hideLoadingSafely(activity);
                                        UiUtil.showToast(
                                                orderDetailBean.getState() == OrderStatus.UN_RECEIVE_GOODS.getStatus() ?
                                                        "已取消售后申请" : "已取消退款申请");
                                        // Posts FlagEvent(true), whereas the agree paths further
                                        // down post FlagEvent(false).
                                        EventBusHelper.post(new FlagEvent(true));
                                    }
                                });
                    }
                });

        // The dialog is shown only if the activity is still alive at this point.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Sends the user to the right screen for the order's current state. Unpaid or unsent orders go
     * straight to RefundApplyActivity. Orders awaiting receipt first ask the server through
     * backGoodsCheck. Every other state does nothing.
     */
    public static void startRefundOrAfterSale(BaseActivity activity,
            OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null || activity == null) {
            return;
        }

        OrderStatus orderStatus = OrderStatus.getStateByCode(orderDetailBean.getState());
        switch (orderStatus) {
            case UN_SEND_GOODS:
            case UN_PAY:
                activity.startActivity(RefundApplyActivity.newIntentWithOrder(activity,
                        orderDetailBean, 1));
                break;

            case UN_RECEIVE_GOODS:
                // The check needs a product id, so an order with no detail lines stops here,
                // before any loading indicator appears.
                if (orderDetailBean.getOrderDetails() == null
                        || orderDetailBean.getOrderDetails().size() <= 0) {
                    return;
                }

                if (!activity.isFinishing()) {
                    activity.showLoading(false, true);
                }

                Map<String, Object> map = new HashMap<>();
                // Only the first detail line's product id is sent as supplyId, so an order with
                // several products is checked by its first product alone.
                map.put("supplyId",
                        orderDetailBean.getOrderDetails().get(0).getProductId());

                // The server decides whether goods can be returned (after-sale) or only refunded
                RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                        .backGoodsCheck(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseHttpObserver<Boolean>(activity) {
                            // The default handling runs first, then the indicator is hidden if the
                            // activity is still alive.
                            @Override
                            public void onFail(int code, String message) {
                                super.onFail(code, message);
                                if (!activity.isFinishing()) {
                                    activity.hideLoading();
                                }
                            }

                            @Override
                            public void onSuccess(Boolean check) {
                                if (!activity.isFinishing()) {
                                    activity.hideLoading();
                                }

                                // True opens ApplyAfterSaleActivity. False falls back to
                                // RefundApplyActivity with the same extra argument 1 that the
                                // unpaid and unsent cases use.
                                if (check) {
                                    activity.startActivity(ApplyAfterSaleActivity.newIntent(
                                            activity, orderDetailBean));
                                } else {
                                    activity.startActivity(
                                            RefundApplyActivity.newIntentWithOrder(activity,
                                                    orderDetailBean,
                                                    1));
                                }
                            }
                        });

                break;

            default:
                break;
        }
    }

    /**
     * Shows the agree-refund confirmation, whose body is a SellerRefundDialog. Pressing the commit
     * button does not send the refund; it opens the pay-password prompt, and the request itself is
     * made by agreeRefundWithPassword, which takes the password as an argument.
     */
    public static void showAgreeRefundDialog(BaseActivity activity, String verifyTag,
            RefundDetailBean refundDetailBean, OrderDetailBean orderDetailBean) {
        if (activity == null || refundDetailBean == null || orderDetailBean == null) {
            return;
        }

        // The deposit amount is passed to the dialog only when the buyer's requested refund equals
        // it exactly, by a plain double comparison. For example, a deposit of 50.0 with a
        // requested refund of 50.0 passes 50.0, while a requested refund of 80.0 passes 0.0.
        double cautionMoney = OrderAmounts.getDepositAmount(orderDetailBean);

        SellerRefundDialog refundDialog = new SellerRefundDialog(activity, refundDetailBean,
                refundDetailBean.getBuyerRefundAmount() == cautionMoney ? cautionMoney
                        : 0.0);

        CustomViewDialog dialog = CustomViewDialog.createDoubleButton(
                activity,
                activity.getString(R.string.agree_refund_title),
                activity.getString(R.string.agree_refund_cancel_btn),
                activity.getString(R.string.agree_refund_commit_btn),
                new CustomViewDialog.EmptyCustomDialogListener() {
                    @Override
                    public void onRightClick(Object object) {
                        showVerifyPayPasswordDialog(activity, verifyTag,
                                StringUtils.toSafeString((Object) orderDetailBean.getOrderCode())
                        );
                    }
                },
                refundDialog);

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Builds the pay-password prompt for one order. The data bean carries the prompt text and the
     * order code, and verifyTag is handed unchanged to the fragment, so the caller's tag travels
     * with the dialog.
     */
    private static void showVerifyPayPasswordDialog(BaseActivity activity, String verifyTag,
            String orderCode) {
        if (activity == null) {
            return;
        }

        VerifyPayPasswordData data = new VerifyPayPasswordData();
        data.setContentStr("为保障您的资金安全，请输入您的交易密码");
        data.setOrderCode(StringUtils.toSafeString((Object) orderCode));

        VerifyPayPasswordDialogFragment fragment = VerifyPayPasswordDialogFragment.newInstance(
                verifyTag, data);

        BottomDialogFragment.Builder2.create(fragment)
                .setContent("输入交易密码")
                .build()
                .showInActivity(activity);
    }

    /**
     * Chooses between the two agree paths by the refund's back type. A back type of 3 opens the
     * receive-address chooser, passing OrderRefundDetailActivity's class name as the source. Any
     * other value goes to the agree-refund dialog.
     */
    public static void handleRefundBackType(BaseActivity activity, String verifyTag,
            RefundDetailBean refundDetailBean, OrderDetailBean orderDetailBean) {
        if (activity == null || refundDetailBean == null || orderDetailBean == null) {
            return;
        }

        if (refundDetailBean.getBackType() == 3) {
            activity.startActivity(
                    ChooseReceiveAddressActivity.createIntentWithSource(
                            activity, OrderRefundDetailActivity.class.getName())
            );
        } else {
            showAgreeRefundDialog(activity,
                    verifyTag,
                    refundDetailBean,
                    orderDetailBean);
        }
    }

    /**
     * Sends the agree-refund request once the pay password is known. It returns silently when the
     * activity is null or finishing, the order is null, or the password is empty, so callers get
     * no feedback in those cases.
     */
    public static void agreeRefundWithPassword(BaseActivity activity,
            OrderDetailBean orderDetailBean, String password) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (orderDetailBean == null || StringUtils.isEmpty(password)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        // The order code is put in as returned by the bean, unlike cancelRefundApply, which passes
        // it through StringUtils.toSafeString first.
        params.put("orderCode", orderDetailBean.getOrderCode());

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .agreeRefund(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(activity) {
                    @Override
                    public void onFail(int code, String message) {
                        if (activity.isFinishing()) {
                            return;
                        }

                        // The indicator is hidden before branching, so both the dialog path and
                        // the default error path start with no loading shown.
                        hideLoadingSafely(activity);

                        // These codes show the server message in a dialog instead of the default error handling
                        if (code == 713159 || code == 713165 || code == 713161) {
                            // The dialog shows the server's own message. Pressing its button posts
                            // the same FlagEvent(false) as a success does, while dismissing it
                            // through onCancel posts nothing.
                            ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle(
                                    activity, activity.getString(R.string.tip),
                                    message, activity.getString(R.string.i_known),
                                    new ButtonDialog.SingleButtonListener() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onClickButton() {
                                            EventBusHelper.post(new FlagEvent(false));
                                        }
                                    });

                            if (!activity.isFinishing()) {
                                dialog.show();
                            }
                        } else {
                            super.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (activity.isFinishing()) {
                            return;
                        }

                        hideLoadingSafely(activity);
                        // The event is posted before the toast, and both run only while the
                        // activity is still alive.
                        EventBusHelper.post(new FlagEvent(false));

                        UiUtil.showToast("同意退款成功");
                    }
                });
    }

    /**
     * Agrees to a goods return and sends the chosen return address. It needs a non-null address
     * and a non-empty refundApplyId and orderCode; otherwise it returns before showing loading or
     * sending anything.
     */
    public static void agreeReturnGoods(BaseActivity activity,
            String refundApplyId, String orderCode, ReceiveAddressBean receiveAddressBean) {
        if (activity == null || receiveAddressBean == null ||
                StringUtils.isEmpty(refundApplyId) || StringUtils.isEmpty(orderCode)) {
            return;
        }

        showLoadingSafely(activity);

        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);

        // Copies the address into the request's own shape field by field. Province, city and area
        // become the three ids, street becomes addressDetail, the full address becomes
        // addressDetailFull, and linkMan becomes receiver.
        OrderReceiveAddressBean addressBean = new OrderReceiveAddressBean();
        addressBean.setProvinceId(receiveAddressBean.getProvince());
        addressBean.setCityId(receiveAddressBean.getCity());
        addressBean.setAreaId(receiveAddressBean.getArea());
        addressBean.setAddressDetail(receiveAddressBean.getStreet());
        addressBean.setAddressDetailFull(receiveAddressBean.getAddressFull());
        addressBean.setReceiver(receiveAddressBean.getLinkMan());
        addressBean.setMobile(receiveAddressBean.getMobile());

        // The address bean is nested in the params map under refundDeliveryDto rather than
        // flattened into it.
        params.put("refundDeliveryDto", addressBean);

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .agreeReturnGoods(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(activity) {
                    @Override
                    public void onFail(int code, String message) {
                        if (activity.isFinishing()) {
                            return;
                        }

                        // As in cancelRefundApply, the default error handling runs first and the
                        // loading indicator is hidden after it.
                        super.onFail(code, message);
                        hideLoadingSafely(activity);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (activity.isFinishing()) {
                            return;
                        }

                        hideLoadingSafely(activity);
                        // Any successful response posts FlagEvent(false), whatever Boolean value
                        // it carries.
                        EventBusHelper.post(new FlagEvent(false));
                    }
                });
    }
}
