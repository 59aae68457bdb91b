/*
 * Pairs a view interface with a presenter base; neither adds members to MvpView or BasePresenter.
 */
package com.meldetra.huinongbao.home.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;

public interface WelcomeContract {

    interface IView extends MvpView {


    }

    abstract class Presenter extends BasePresenter<IView> {


    }
}
