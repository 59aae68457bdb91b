/*
 * Starts shares from a ShareBean and fetches share settings from the server. Each public
 * shareToPlatform method writes a fixed platform type from 1 to 5 into the bean and passes it to
 * doShare. doShare builds a ShareNewUtils with a listener that relays success and failure to the
 * caller's ShareActionListener. Overloads without a SupplyDetailShareView pass null, which selects
 * shareByPlatformType instead of shareWithView. requestShareConfig is separate: it sends a type
 * and optional business id and forwards the parsed ShareBean or the error to a
 * ShareResultListener. All methods are static and the class keeps no state.
 */
package com.meldetra.huinongbao.share;

import android.app.Activity;
import android.text.TextUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.thirdparty.share.listener.ShareListener;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.widget.SupplyDetailShareView;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * description 分享启动类
 */
public class ShareLauncher {

    /**
     * 第四个位置分享
     */
    public static void shareToPlatformFour(Activity context, SupplyDetailShareView supplyDetailShareView, ShareBean shareBean, ShareActionListener actionListener) {
        // setPlatformType changes the caller's own bean, so the value 4 stays on it after the
        // call; a null bean does nothing.
        if (null != shareBean) {
            shareBean.setPlatformType(4);
            doShare(context, supplyDetailShareView, shareBean, actionListener);
        }
    }

    /**
     * 第四个位置分享
     */
    public static void shareToPlatformFour(Activity context, ShareBean shareBean, ShareActionListener actionListener) {
        // Delegates with a null view, so doShare takes the shareByPlatformType route.
        shareToPlatformFour(context, null, shareBean, actionListener);
    }

    /**
     * 第一个位置分享
     */
    public static void shareToPlatformOne(Activity context, ShareBean shareBean, ShareActionListener actionListener) {
        shareToPlatformOne(context, null, shareBean, actionListener);
    }

    /**
     * 第一个位置分享
     */
    public static void shareToPlatformOne(Activity context, SupplyDetailShareView supplyDetailShareView, ShareBean shareBean, ShareActionListener actionListener) {
        if (null != shareBean) {
            // Position one writes type 1; the five position methods differ only in this number.
            shareBean.setPlatformType(1);
            doShare(context, supplyDetailShareView, shareBean, actionListener);
        }
    }

    /**
     * 第二个位置分享
     */
    public static void shareToPlatformTwo(Activity context, ShareBean shareBean, ShareActionListener actionListener) {
        // A null view here also means shareByPlatformType is used.
        shareToPlatformTwo(context, null, shareBean, actionListener);
    }

    /**
     * 第二个位置分享
     */
    public static void shareToPlatformTwo(Activity context, SupplyDetailShareView supplyDetailShareView, ShareBean shareBean, ShareActionListener actionListener) {
        if (null != shareBean) {
            shareBean.setPlatformType(2);
            doShare(context, supplyDetailShareView, shareBean, actionListener);
        }
    }

    /**
     * 第三个位置分享
     */
    public static void shareToPlatformThree(Activity context, ShareBean shareBean, ShareActionListener actionListener) {
        // Same delegation with a null view, ending in type 3.
        shareToPlatformThree(context, null, shareBean, actionListener);
    }

    /**
     * 第三个位置分享
     */
    public static void shareToPlatformThree(Activity context, SupplyDetailShareView supplyDetailShareView, ShareBean shareBean, ShareActionListener actionListener) {
        if (null != shareBean) {
            shareBean.setPlatformType(3);
            doShare(context, supplyDetailShareView, shareBean, actionListener);
        }
    }

    /**
     * 第五个位置分享
     */
    public static void shareToPlatformFive(Activity context, ShareBean shareBean, ShareActionListener actionListener) {
        // Same delegation with a null view, ending in type 5.
        shareToPlatformFive(context, null, shareBean, actionListener);
    }

    /**
     * 第五个位置分享
     */
    public static void shareToPlatformFive(Activity context, SupplyDetailShareView supplyDetailShareView, ShareBean shareBean, ShareActionListener actionListener) {
        if (null != shareBean) {
            shareBean.setPlatformType(5);
            doShare(context, supplyDetailShareView, shareBean, actionListener);
        }
    }

    /**
     * 向服务器请求分享配置信息
     *
     * @param type           分享类型
     * @param businessId     业务id，为空时不传
     * @param resultListener 请求结果回调
     */
    public static void requestShareConfig(int type, String businessId, final ShareResultListener resultListener) {
        // The request parameters are a map; type is always included.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("type", type);
        // businessId is left out of the map when null or empty, rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(businessId)) {
            parameters.put("businessId", businessId);
        }
        // A service is created from RequestManager on each call, RxSchedulers.requestTransformer
        // is applied before subscribing, and the observer is tagged with the GET_SHARE_CONFIG tag
        // name.
        RequestManager.getInstance().createRequestService(ApiService.class).getShareConfig(parameters)
                .compose(RxSchedulers.requestTransformer()).subscribe(new BaseHttpObserver<ShareBean>(AppConstants.RequestTag.GET_SHARE_CONFIG.tagName) {
            @Override
            public void onSuccess(ShareBean data) {
                // A null resultListener still lets the request run, but its outcome is dropped.
                if (resultListener != null) {
                    resultListener.onSuccess(data);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Failures pass the error code and message through unchanged.
                if (resultListener != null) {
                    resultListener.onFail(errorCode, msg);
                }
            }
        });
    }

    /**
     * 执行分享
     */
    private static void doShare(Activity context, SupplyDetailShareView supplyDetailShareView, ShareBean shareBean, final ShareActionListener actionListener) {
        if (null != shareBean) {
            // The anonymous ShareListener ignores onStart and maps onSuccess and onFailure to the
            // action listener's onSuccess and onFail, skipping both when that listener is null.
            ShareNewUtils shareUtils = new ShareNewUtils(context, shareBean, new ShareListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    if (actionListener != null) {
                        actionListener.onSuccess();
                    }
                }

                @Override
                public void onFailure() {
                    if (actionListener != null) {
                        actionListener.onFail();
                    }
                }
            });
            // The view argument chooses the path: null calls shareByPlatformType, otherwise
            // shareWithView receives the view.
            if (supplyDetailShareView == null) {
                shareUtils.shareByPlatformType();
            } else {
                shareUtils.shareWithView(supplyDetailShareView);
            }
        }
    }
}
