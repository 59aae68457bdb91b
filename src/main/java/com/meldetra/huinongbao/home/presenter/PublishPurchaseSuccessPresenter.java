/*
 * Backs the screen shown after a purchase is published. It loads shops matched to the purchase,
 * fetches a share config to open the share panel, and sends quote invitations to chosen sellers.
 * Each call takes the purchase id and reaches the view only while mView is set.
 */
package com.meldetra.huinongbao.home.presenter;

import android.app.Activity;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.contract.PublishPurchaseSuccessContract;
import com.meldetra.huinongbao.home.model.bean.InterestShopBean;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购发布成功页presenter：推荐店铺、分享、邀请报价
 */
public class PublishPurchaseSuccessPresenter extends PublishPurchaseSuccessContract.Presenter {

    /**
     * 分享类型：采购
     */
    private static final int SHARE_TYPE_PURCHASE = 1;

    /**
     * 与采购匹配的店铺列表
     */
    @Override
    public void interestShop(String purchaseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("purchaseId", purchaseId);
        // Each observer's tag is the shared purchase tag plus the endpoint name, which keeps this
        // call's tag distinct from insertPurchaseInvite's.
        RequestManager.getInstance().createRequestService(SearchApiService.class).interestNewShop(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<InterestShopBean>>(AppConstants.RequestTag.PURCHASE_DATA_INFO_TAG.tagName + "interestNewShop") {
                    @Override
                    public void onSuccess(List<InterestShopBean> result) {
                        if (mView != null) {
                            // A null result becomes an empty list, so the view is never handed
                            // null.
                            mView.setinterestShop(result == null ? new ArrayList<>() : result);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // The base observer's failure handling runs first; then the view gets its
                        // own failure callback.
                        super.onFail(errorCode, msg);
                        if (mView != null) {
                            mView.onFailinterestShop();
                        }
                    }
                });
    }

    @Override
    public void share(Activity activity, String purchaseId) {
        // Loading is shown before the config request, and both callbacks hide it.
        if (mView != null) {
            mView.showLoading(true, false);
        }
        ShareLauncher.requestShareConfig(SHARE_TYPE_PURCHASE, purchaseId, new ShareResultListener() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                // Nothing is done once the activity is finishing, so a closing screen neither
                // hides loading nor opens the share panel.
                if (mView != null && !activity.isFinishing()) {
                    mView.hideLoading();
                    mView.setShowShare(shareBean);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Failure only hides the loading; no share panel is opened.
                if (mView != null && !activity.isFinishing()) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 邀请所选商家报价
     */
    public void addInivtelist(String purchaseId, List<String> hnUserIds) {
        // hnUserIds goes in as a list value, which is why the map is typed String to Object.
        Map<String, Object> map = new HashMap<>();
        map.put("purchaseId", purchaseId);
        map.put("hnUserIds", hnUserIds);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class).insertPurchaseInvite(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.PURCHASE_DATA_INFO_TAG.tagName + "insertPurchaseInvite") {
                    // Success is not passed to the view, and failures get only the base observer's
                    // handling.
                    @Override
                    public void onSuccess(String result) {
                    }
                });
    }
}
