/*
 * Declares the six requests of the order calculation page and the View2 callback that each answer
 * reaches; OrderCalculatePresenter implements the Presenter side. Every request takes the
 * BaseActivity that the presenter binds its HTTP observers to.
 */
package com.meldetra.huinongbao.transaction.contract;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.GenerationDeliveryCreateOrderInfoRepBean;
import com.meldetra.huinongbao.transaction.model.bean.GenerationDeliveryCreateOrderIntentParams;
import com.meldetra.huinongbao.transaction.model.bean.OrderCalculateExpenseBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDeliverySendAddressBean;

import java.util.List;

// 订单计算Contract
public interface OrderCalculateContract {
    interface Presenter {
        /**
         * buyCount is written into specsBean before the request, and index is passed back
         * unchanged in showFreight.
         */
        void calculateFreight(BaseActivity activity, String supplyNo, long buyCount,
                              SupplySpecsBean specsBean, ReceiveAddressBean shipAddress, int index);

        void calculateBatchExpense(BaseActivity activity, List<GenerationDeliveryCreateOrderInfoRepBean> orderInfoList);

        void loadDeliverySendAddress(BaseActivity activity);

        void checkOrderParams(BaseActivity activity, GenerationDeliveryCreateOrderIntentParams params);

        void identifyAddress(BaseActivity activity, String addressText, int position);

        void loadSubtitle(BaseActivity activity);
    }

    interface View2 extends LoadingView {
        /**
         * subFreight is either a freight amount or a negative value: OrderCalculatePresenter sends
         * -100 for type 2, a null body or a failure, and -200 when the address cannot be delivered
         * to.
         */
        void showFreight(long buyCount, double subFreight, int index);

        void showDeliverySendAddress(OrderDeliverySendAddressBean sendBean);

        void showBatchExpense(List<OrderCalculateExpenseBean> listBeans);

        /**
         * Receives the same params object that was passed to checkOrderParams.
         */
        void showCheckPassed(GenerationDeliveryCreateOrderIntentParams params);

        /**
         * Called for only one specific result code; orderInfoList is the list that was checked.
         */
        void showCheckFailed(String errMsg, List<GenerationDeliveryCreateOrderInfoRepBean> orderInfoList);

        /**
         * position is the value passed to identifyAddress, returned unchanged.
         */
        void showIdentifiedAddress(ReceiveAddressBean addressBean, int position);

        void showSubtitle(String subTitle);
    }
}
