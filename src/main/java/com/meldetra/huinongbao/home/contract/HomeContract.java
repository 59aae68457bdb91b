/*
 * Pairs a view interface with an abstract presenter base. The view takes two int counts for
 * superscript badges, a HnUserBean after a user-info update, and calls for login and a dialog.
 */
package com.meldetra.huinongbao.home.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;

public interface HomeContract {

    interface IView extends MvpView {

        void getUserProtectDialogInfoSuccess();

        void showMessageSuperscript(int totalCount);

        void toLogin();

        void updateUserInfoSuccess(HnUserBean user);

        void showUpdateCategoryDialog();

        void showSalerSuperscript(int orderNewNum);
    }

    abstract class Presenter extends BasePresenter<IView> {


    }
}
