/*
 * Pairs PrePayView, a LoadingView that shows pre-pay info, the pre-pay response, a pay state with
 * order status, notices and errors, with PrePayPresenter, a plain interface. The presenter loads
 * info and creates orders by adv info key, submits a raw parameter Map with a pay type, toggles
 * loading and cancels.
 */
package com.meldetra.huinongbao.contract;

import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.mine.model.bean.AdvInfoBeforePayBean;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;

import java.util.Map;

public interface PrePayContract {
    interface PrePayView extends LoadingView {
        void showPrePayInfo(AdvInfoBeforePayBean advInfoBeforePayBean);

        void showPrePayResult(NetPrePayResponseBean netPrePayResponseBean);

        void showPayState(boolean payResultSucessBoolean, String orderStatus);

        void showPayNotice(String title, String noticeContent);


        void showPayError(String errorMsg);
    }

    interface PrePayPresenter {

        void submitPrePay(Map params, int payType);

        void setPayLoading(boolean enable);

        void loadPrePayInfo(String advInfoKey);

        void createPrePayOrder(String advInfoKey, String payWay);

        void cancelPrePay();
    }

}
