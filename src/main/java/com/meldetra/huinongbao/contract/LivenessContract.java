/*
 * Pairs LivenessView with LivenessPresenter, a BasePresenter bound to it whose one abstract method
 * starts a check. The view extends MvpView rather than LoadingView and declares its own
 * showLoading and hideLoading. It also gets a started signal, a result, an error and a detailed
 * result that carries a time cost and delta data.
 */
package com.meldetra.huinongbao.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.thirdparty.liveness.model.ErrorBean;
import com.meldetra.huinongbao.thirdparty.liveness.model.LivenessBean;

/**
 * desc   : 活体检测
 */
public interface LivenessContract {
    interface LivenessView extends MvpView {

        void onLivenessStarted();

        void showResult(LivenessBean livenessBean);

        void showError(ErrorBean errorBean);

        void showResultDetail(LivenessBean result, long timeCost, String deltaData);

        void showLoading();

        void hideLoading();
    }

    abstract class LivenessPresenter extends BasePresenter<LivenessView> {

        /**
         * 调起活体检测
         */
        public abstract void startLiveness(String activityName, String bizToken, String pushAction, String pushPackage, boolean isStrict, boolean isShowTip, boolean autoSubmit);
    }
}
