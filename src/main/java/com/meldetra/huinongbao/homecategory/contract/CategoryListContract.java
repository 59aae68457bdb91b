/*
 * Pairs a presenter that fills a category list either from the local cache or from the server with
 * a view that receives the list and switches between content and error states.
 */
package com.meldetra.huinongbao.homecategory.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.category.model.HomeCategoryBean;

import java.util.List;

public interface CategoryListContract {

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadLocalCategories();
        public abstract void loadRemoteCategories();
    }

    interface View2 extends MvpView {
        void getDataList(List<HomeCategoryBean> dataList);
        void showContent();
        void showError();
    }

}
