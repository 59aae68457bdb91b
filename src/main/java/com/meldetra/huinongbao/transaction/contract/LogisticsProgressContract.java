/*
 * Pairs a presenter that queries an order's logistics and updates a logistics status with a
 * loading-capable view. The view receives the address, the order detail and the progress list, or
 * else a no-logistics state.
 */
package com.meldetra.huinongbao.transaction.contract;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.LogisticsProgressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;

import java.util.List;

// 物流进度Contract
public interface LogisticsProgressContract {
    interface Presenter {
        void queryLogistics(BaseActivity activity, String orderNo, ReceiveAddressBean addressBean);

        void updateStatus(String logisticOrderNo, boolean autoCheck);
    }

    interface View2 extends LoadingView {
        void showAddress(ReceiveAddressBean addressBean);

        void showOrderDetail(OrderDetailBean orderDetailBean);

        void showNoLogistics();

        void showLogisticsProgress(List<LogisticsProgressBean> logisticsBeanList);
    }
}
