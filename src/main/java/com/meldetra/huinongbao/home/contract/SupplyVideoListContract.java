/*
 * The presenter declares two public calls: one takes a supply id with a video position, the other
 * a filter map with a flag. The view takes a SupplyBean tied to an int position, or a new
 * SupplyBean list.
 */
package com.meldetra.huinongbao.home.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;

import java.util.List;
import java.util.Map;

public interface SupplyVideoListContract {

    interface IView extends MvpView {

        void setSupplyVideoInfo(int videoPosition, SupplyBean supplyBean);

        void setNewData(List<SupplyBean> supplyVideo);
    }

    abstract class Presenter extends BasePresenter<IView> {

        public abstract void getVideoSupplyInfo(int supplyId, int videoPosition);
        public abstract void getSupplyVideoListData(Map<String, Object> mapFilterConditions, boolean isFilterConditions);
    }
}
