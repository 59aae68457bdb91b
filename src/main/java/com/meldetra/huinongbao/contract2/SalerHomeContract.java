/*
 * Declares the seller home page contract. The presenter loads shop data with a Context and a
 * refresh flag, loads home data and categories by page and type, and takes a concrete adapter. The
 * view receives shop info, grade, sell functions, purchases and header data, plus callbacks for
 * request end, refresh, tab change, empty state and messages.
 */
package com.meldetra.huinongbao.contract2;

import android.content.Context;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.meldetra.huinongbao.home.view.adapter.HomeSalesVariableRecyclerViewAdapter;
import com.meldetra.huinongbao.sale.model.bean.PurchaseBean;
import com.meldetra.huinongbao.sale.model.bean.SalerShopInfoBean;
import com.meldetra.huinongbao.sale.model.bean.ShopGradeBean;

import java.util.List;

/** Seller home page */
public interface SalerHomeContract {
    interface SalerHomeView extends LoadingView {
        void showShopInfo(SalerShopInfoBean info);

        void showUserShop(long userId);

        void showShopGrade(ShopGradeBean info);

        void showSellFunctions(List<HomeNewSalerHeaderInfoBean.SellFunctionBean> function);

        void showPurchases(List<PurchaseBean> list);

        void showHeaderInfo(HomeNewSalerHeaderInfoBean data);

        void onRequestEnd();

        void hideRefresh();

        void showMessage(String message);

        void onTabChanged(int index);

        void onEmpty();

        /**
         * This no-argument showLoading is declared alongside whatever loading methods LoadingView
         * supplies, so implementers provide both.
         */
        void showLoading();
    }

    abstract class SalerHomePresenter extends BasePresenter<SalerHomeView> {
        public abstract void loadSalerShop(Context context, boolean isRefresh);

        public abstract void loadHomeData();

        public abstract void loadHomeCategories(int page, int type);

        /**
         * Hands the presenter a concrete adapter class from the home view package, which ties this
         * contract to that view type.
         */
        public abstract void bindAdapter(HomeSalesVariableRecyclerViewAdapter adapter);
    }
}
