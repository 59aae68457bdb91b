/*
 * Declares the subscription contract. The presenter loads subscribed supplies, loads hot
 * categories, and saves a SubscribeSaveDto. The view receives both lists, plus saved and empty
 * callbacks and an error message.
 */
package com.meldetra.huinongbao.contract2;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.common.model.bean.HotCategoryBean;
import com.meldetra.huinongbao.sale.model.bean.SubscribeSaveDto;
import com.meldetra.huinongbao.sale.model.bean.SubscribeSupply;

import java.util.List;

/** Subscription: subscribed supplies, hot categories and saving */
public interface SubscribeContract {

    interface SubscribeView extends LoadingView {
        void showSubscribeSupplies(List<SubscribeSupply> subscribeSupplies);

        void showHotCategories(List<HotCategoryBean> hotSubscribeCategories);

        void onSubscribeSaved();

        void onSubscribeEmpty();

        void showErrorMessage(String message);

        void showLoading();
    }

    abstract class SubscribePresenter extends BasePresenter<SubscribeView> {
        /**
         * Both loadSubscribe and saveSubscribe take isAutoBidding, so the mode is chosen on each
         * call and the same presenter type serves either mode.
         */
        public abstract void loadSubscribe(boolean isAutoBidding);

        public abstract void loadHotCategories();

        public abstract void saveSubscribe(SubscribeSaveDto dto, boolean isAutoBidding);
    }
}
