/*
 * Loads one page of the supply list and spreads the response across the view's sections. It also
 * runs the width animation that shrinks the change-it button. The loading dialog is shown only
 * when the caller asks for it and the context is a BaseActivity; that same activity, or null, is
 * handed to BaseHttpObserver.
 */
package com.meldetra.huinongbao.home.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.contract.SupplyListContract;
import com.meldetra.huinongbao.home.model.bean.NetSupplyBean;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.Map;

/**
 * 供应列表页presenter
 */
public class SupplyListPresenter extends SupplyListContract.Presenter {

    /**
     * 查询一页供应；结果先交给查询解析、标签、排序和入口等区块，再交给列表
     */
    public void getSupplyList(Context context, Map<String, Object> params, boolean showLoading) {
        // Any other context gives null here, so no loading dialog is shown for it.
        final BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
        if (showLoading && activity != null) {
            activity.showLoading(false, true);
        }
        RequestManager.getInstance().createRequestService(SearchApiService.class).querySupplyListV2(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<NetSupplyBean>(activity) {
                    @Override
                    public void onSuccess(NetSupplyBean response) {
                        // Once the view is gone the response is dropped.
                        if (mView == null) {
                            return;
                        }
                        // supplyListSuccess runs first even for a null response. Section callbacks
                        // run only for a non-null response, and doQuerySuccess always runs last,
                        // possibly with null.
                        mView.supplyListSuccess();
                        if (response != null) {
                            mView.supplyListParamater(response.parameter);
                            mView.supplyListLabels(response.labels);
                            mView.isShowTopSale(response.showTopSale);
                            mView.isShowVideo(response.showVideo);
                            // The hot-selling entry is shown only when its name is non-empty; the
                            // URL is passed either way.
                            mView.isShowHotSellingList(response.hotSellingName, response.hotSellingUrl,
                                    !TextUtils.isEmpty(response.hotSellingName));
                            mView.showLine2Right(response.outletSelectLabels);
                            mView.setChangeItData(response.changeIt);
                            mView.isShowInvestigation(response.feedBackInfo, response.totalCount);
                        }
                        mView.doQuerySuccess(response);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Base failure handling runs before the view's failure callback.
                        super.onFail(errorCode, msg);
                        if (mView != null) {
                            mView.supplyListFail();
                        }
                    }
                });
    }

    /**
     * "换一换"按钮由展开宽度收成方形图标
     */
    public void changeWidthAnimatorSet(final View view, Animator.AnimatorListener listener) {
        // Animates the width from the current width to the current height, leaving a square. For
        // example, a 240x80 px button goes from 240 to 80 px wide over 300 ms. The view must
        // already be laid out, or both sizes are 0.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(view.getWidth(), view.getHeight());
        widthAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The params are set again on each frame so the new width is laid out.
            params.width = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(widthAnimator);
        animatorSet.setDuration(300);
        // The listener is attached to the set, so its end callback fires when the set finishes.
        animatorSet.addListener(listener);
        animatorSet.start();
    }
}
