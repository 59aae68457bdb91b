/*
 * Pairs a view interface with an abstract presenter base for a list of HomeFregmentSupplyBean
 * items. The view has separate callbacks for a list, more items, ranged inserts, empty and
 * no-more-data states, hiding load-more and load failures. The presenter adds no members to
 * BasePresenter<IView>.
 */
package com.meldetra.huinongbao.home.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.home.model.bean.HomeFregmentSupplyBean;

import java.util.List;

public interface HomeBuyingContract {

    interface IView extends MvpView {

        void showLoadFailedMessage(String message);

        void showHotGoodsListView(List<HomeFregmentSupplyBean> homeFregmentSupplyBeans);

        void showLoadMoreHotGoodsListView(List<HomeFregmentSupplyBean> homeFregmentSupplyBeans);

        void showNoDataView();

        void showHotGoodsListNoMoreData();

        void hideloadMoreView();

        void notifyItemRangeInserted(int positionStart, int itemNum);
    }

    abstract class Presenter extends BasePresenter<IView> {


    }
}
