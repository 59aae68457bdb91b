/*
 * Pairs a view interface with an abstract presenter base for a screen fed by
 * NewHomeBuyerHeaderInfoBean. Besides the whole header with a refresh flag, the view takes nested
 * parts of that same bean: its ConfigBean and TimeLimitRobingBean. It also takes red-point
 * entries, empty-view and refresh-cancel toggles, a prize level, and several dialog calls carrying
 * counts, text or an UnHandleOrderInfoBean. The presenter adds no members to BasePresenter<IView>.
 */
package com.meldetra.huinongbao.home.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean;
import com.meldetra.huinongbao.home.model.bean.HomeFirstLoginCountBean;
import com.meldetra.huinongbao.home.model.bean.UnHandleOrderInfoBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;

import java.util.List;

public interface HomeFragmentContract {

    interface IView extends MvpView {

        void showData(NewHomeBuyerHeaderInfoBean result, boolean isRefresh);

        void showRedPoint(List<HomeBuyerRedPointBean> result);

        void setHomeConfig(NewHomeBuyerHeaderInfoBean.ConfigBean configBean);

        void cancelRefresh();

        void showEmptyView();

        void hideEmptyView();

        void showUnpaidOrderDialog(int unPaidNum);

        void showIsFirstLogin(HomeFirstLoginCountBean result);

        void getHomeItmeLimitDatas(NewHomeBuyerHeaderInfoBean.TimeLimitRobingBean timeLimitRobingBeans);

        void showPriceDialog(int filetype, String content);

        //显示获取优惠券弹窗
        void showCouponDialog(String couponName, String couponReceive);

        void showUnHandleOrderDialog(UnHandleOrderInfoBean data);

        void setPrizeLevel(int prizeLevel);

        void showNewPeopleHelpFramerDialog();
    }

    abstract class Presenter extends BasePresenter<IView> {


    }
}
