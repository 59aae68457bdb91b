package com.meldetra.huinongbao.home.contract;

import android.app.Activity;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.home.model.bean.InterestShopBean;
import com.meldetra.huinongbao.share.bean.ShareBean;

import java.util.List;

/**
 * Contract for the screen shown after a purchase is published. Its view extends LoadingView, not
 * MvpView.
 */
public interface PublishPurchaseSuccessContract {
    interface IView extends LoadingView {

        //店铺列表
        void setinterestShop(List<InterestShopBean> result);

        void onFailinterestShop();

        void setShowShare(ShareBean bean);
    }

    abstract class Presenter extends BasePresenter<IView> {
        /**
         * Protected, so outside com.meldetra.huinongbao.home.contract only subclasses can call it.
         * The view receives the list through setinterestShop and failure through
         * onFailinterestShop.
         */
        protected abstract void interestShop(String breedId);

        /**
         * The Activity is handed in for sharing; the view receives share data through
         * setShowShare.
         */
        protected abstract void share(Activity activity, String breedId);
    }
}
