/*
 * Pairs a view interface with an abstract presenter base. The view's only callback takes a list of
 * ZeroOrderCategoryBean, and the presenter adds nothing.
 */
package com.meldetra.huinongbao.home.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.home.model.bean.ZeroOrderCategoryBean;

import java.util.List;

public interface ZeroOrderCategoryContract {
    interface IView extends MvpView {

        void getDataList(List<ZeroOrderCategoryBean> result);
    }

    abstract class Presenter extends BasePresenter<IView> {


    }
}
