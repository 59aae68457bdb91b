/*
 * Pairs a presenter that loads a page's category data, optionally for one user, with a view that
 * receives the pieces separately. The view gets the category list, banners and a recommended
 * ranking, plus switches between content and error states.
 */
package com.meldetra.huinongbao.homecategory.contract;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.category.model.HomeCategoryClassiiAndClassiiiBean;
import com.meldetra.huinongbao.home.view.model.HotPurchaseBean;

import java.util.List;

public interface HomeContract2 {

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadCategoryData(@Nullable String appPage, String userId);
    }

    interface View2 extends MvpView {
        void showContent();
        void showError();
        void showCategories(List<HomeCategoryClassiiAndClassiiiBean.CategoryInfo> dataList);
        void showBanners(List<HomeCategoryClassiiAndClassiiiBean.CategoryBanner> categoryBanners);
        void showRecommendRank(HotPurchaseBean recommendRank);
    }

}
