/*
 * Declares the purchase order contract. The presenter loads an order either by a long value or by
 * an Activity and an order id string. It can also submit a PriceDetailsDTO as the order and update
 * an order's status. The view receives the order, buyer, price, note, tip, messages and status
 * changes.
 */
package com.meldetra.huinongbao.contract2;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;

/** Purchase order */
public interface PurchaseOrderContract {

    interface PurchaseOrderView extends LoadingView {
        void showOrderDetail(PurchaseDTO order);

        void showBuyerInfo(HnUserBean buyer);

        void onOrderStart();

        void onOrderEnd();

        void showOrderMessage(String from, String message);

        /**
         * Takes the same purchaseInfoId and long status pair as updateOrderStatus.
         */
        void onStatusChanged(String purchaseInfoId, long status);

        void showOrderNote(String note);

        void showOrderTip(String tip);

        void showOrderPrice(PriceDetailsDTO price);
    }

    abstract class PurchaseOrderPresenter extends BasePresenter<PurchaseOrderView> {
        public abstract void loadOrderDetail(long dove);

        public abstract void loadOrder(android.app.Activity activity, String orderId);

        public abstract void submitOrder(android.app.Activity activity, PriceDetailsDTO order);

        public abstract void updateOrderStatus(String purchaseInfoId, long status);
    }
}
