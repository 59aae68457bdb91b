/*
 * Connects a purchase list view, which gets each page of PurchaseDTO items with its page number,
 * to a presenter whose only declared operation buys a subscribed supply. The view extends MvpView
 * rather than LoadingView, so buy progress and errors reach it through its own start, success and
 * error callbacks.
 */
package com.meldetra.huinongbao.contract2;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.SubscribeSupply;

import java.util.List;

/** Purchase list and buying a subscribed supply */
public interface PurchaseBuyContract {

    interface PurchaseBuyView extends MvpView {
        void showPurchases(List<PurchaseDTO> purchases, int page);

        void onBuyStart();

        void onBuySuccess();

        void showBuyError(String message);
    }

    abstract class PurchaseBuyPresenter extends BasePresenter<PurchaseBuyView> {
        /**
         * Besides the supply item, this takes a Context, a productId and an index.
         */
        public abstract void buySupply(android.content.Context context, SubscribeSupply item, String productId, int index);
    }
}
