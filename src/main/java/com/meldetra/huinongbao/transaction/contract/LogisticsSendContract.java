/*
 * Declares the presenter calls for the shipping screen and the view callbacks they feed. The
 * presenter loads an order's logistics, transport ways, carrier companies and express info, and
 * sends goods for one order or in a batch under one company id.
 */
package com.meldetra.huinongbao.transaction.contract;

import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.mine.model.bean.TransportWayBean;
import com.meldetra.huinongbao.transaction.model.bean.LogisticCompanyBean;
import com.meldetra.huinongbao.transaction.model.bean.LogisticInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.SendGoodsLogisticsParamBean;

import java.util.List;

// 发送货物Contract
public interface LogisticsSendContract {
    interface Presenter {
        void loadLogistics(String orderNo);

        void getTransportWay();

        /**
         * Both send calls take a list of SendGoodsLogisticsParamBean and an int mode; sendGoods is
         * keyed by order number and sendGoodsBatch by company id.
         */
        void sendGoods(String orderNo, List<SendGoodsLogisticsParamBean> sendGoodsParam, int mode);

        void sendGoodsBatch(String companyId, List<SendGoodsLogisticsParamBean> sendGoodsParam, int mode);

        void loadCompanies(String orderNo);

        /**
         * position is passed alongside the order number.
         */
        void loadExpressInfo(String orderNo, int position);
    }

    interface View2 extends LoadingView {
        void showOrderDetail(OrderDetailBean detailBean);

        void showTransportWays(List<TransportWayBean> transportWayBeanList);

        void showLogisticInfo(List<LogisticInfoBean> logisticInfoBeanList);

        void showNoData();

        /**
         * Success and failure both get the mode and a companyId, the same pair of values that
         * sendGoodsBatch takes.
         */
        void showSendSuccess(int mode, String companyId);

        void showSendFailure(int mode, String companyId);

        void showSendCompleted();

        void showLogisticCompanies(List<LogisticCompanyBean> companyBeanList);
    }
}
