/*
 * Unlike the other contracts, Presenter is an abstract class extending BasePresenter<View2>, so
 * implementations inherit its members. Its three abstract methods take an order number and query,
 * submit or cancel a refund.
 */
package com.meldetra.huinongbao.transaction.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundHistoryBean;

// 退款Contract
public interface RefundContract {
    abstract class Presenter extends BasePresenter<View2> {
        public abstract void queryRefundDetail(String orderNo);

        public abstract void submitRefund(String orderNo);

        public abstract void cancelRefund(String orderNo);
    }

    interface View2 extends LoadingView {
        /**
         * The refund history arrives together with the order detail in one callback.
         */
        void showRefundHistory(RefundHistoryBean bean, OrderDetailBean orderDetailBean);

        void showRefundStatus(String status);

        void showRefundList();

        void showRefundSuccess();
    }
}
