/*
 * Pairs a view interface with an abstract presenter base for a supply list built around
 * NetSupplyBean. The view receives the query result and nested parts of it (feedback info with a
 * count, change-it data, outlet labels). It also receives a Parameter, SupplyListLabels, success
 * and failure signals, and boolean switches for sections.
 */
package com.meldetra.huinongbao.home.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.entity.Parameter;
import com.meldetra.huinongbao.home.model.bean.NetSupplyBean;
import com.meldetra.huinongbao.transaction.model.bean.SupplyListLabels;

import java.util.List;

public interface SupplyListContract {
    interface IView extends MvpView {

        /**
         * final on an interface parameter binds no implementer; each override picks its own
         * modifiers.
         */
        void isShowInvestigation(final NetSupplyBean.FeedBackInfo result, int supplyCount);

        void doQuerySuccess(NetSupplyBean data);

        void supplyListParamater(Parameter data);

        void supplyListSuccess();

        void supplyListLabels(List<SupplyListLabels> data);

        void supplyListFail();

        void isShowTopSale(boolean FlagItem);

        void isShowVideo(boolean FlagItem);

        void isShowHotSellingList(String itemId, String Flag, boolean IsIntermediary);

        void setChangeItData(NetSupplyBean.ChangeItBean changeIt);
        void showLine2Right(List<NetSupplyBean.OutletSelectLabels> keyWordData);
    }

    abstract class Presenter extends BasePresenter<IView> {
    }
}
