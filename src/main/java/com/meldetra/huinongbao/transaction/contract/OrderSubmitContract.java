/*
 * Declares the presenter and view sides of order submission: loading defaults, listing coupons,
 * calculating the expense with or without a coupon, and submitting. Results go to a
 * loading-capable view through detail, address, coupon, expense, notice, message and success
 * callbacks.
 */
package com.meldetra.huinongbao.transaction.contract;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.CreateOrderSpecQtyBean;
import com.meldetra.huinongbao.transaction.model.bean.DiscountCouponListBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderCalculateExpenseBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;

import java.util.List;
import java.util.Map;

// 提交订单Contract
public interface OrderSubmitContract {
    interface Presenter {
        void loadOrderDefaults();

        void loadCouponList(BaseActivity activity, Map<String, Object> params);

        /**
         * buyQty is a double and areaId a String here, unlike the long count and address bean used
         * in OrderCalculateContract.
         */
        void calculateExpense(BaseActivity activity, double buyQty, String areaId);

        void calculateExpenseWithCoupon(BaseActivity activity, double buyQty, String areaId, String couponId);

        /**
         * Takes the request map, a delivery end time and the spec quantities as separate
         * arguments.
         */
        void submitOrder(Map<String, Object> map, String deliveryEndTime, List<CreateOrderSpecQtyBean> specQtyBeanList);

        /**
         * Detaching the view is part of this presenter interface itself.
         */
        void releaseView();
    }

    interface View2 extends LoadingView {
        void showOrderDetail(OrderDetailBean orderDetailBean);

        void showAddress(ReceiveAddressBean addressBean);

        /**
         * The coupon list is delivered together with an int fetchMode.
         */
        void showCouponList(DiscountCouponListBean listBean, int fetchMode);

        void showExpense(OrderCalculateExpenseBean expenseBean);

        void showNotice(String notice);

        void showSubmitSuccess();

        void showMessage(String message);
    }
}
