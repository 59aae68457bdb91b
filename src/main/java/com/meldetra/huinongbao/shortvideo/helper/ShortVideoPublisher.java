/*
 * Sends a short-video submit request on the request thread pool and handles the result on the main
 * thread. On success it hides the activity's loading indicator, shows a toast, posts a PageInfo(1,
 * true) event, posts IndexHolder(0) only when deleteDraft is false, and finishes the activity. On
 * failure it hides loading and then hands over to the base observer's onFail. The observer holds
 * the activity, so each UI step first checks that it is non-null and not finishing.
 */
package com.meldetra.huinongbao.shortvideo.helper;

import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PageInfo;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.shortvideo.bean.SubmitRequest;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoServices;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.shortvideo.event.IndexHolder;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 短视频发布类
 */
public class ShortVideoPublisher {

    public static void submitVideo(BaseActivity activity, SubmitRequest videoSubmitRequest, boolean deleteDraft) {
        RequestManager.getInstance()
                .createRequestService(ShortVideoServices.class)
                .submitShake(videoSubmitRequest)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(activity) {

                    @Override
                    public void onFail(int code, String msg) {
                        // Loading is hidden before super.onFail runs, so the indicator goes away
                        // whatever the base handling does.
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                        }
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // If the activity is gone or finishing, none of the success steps run: no
                        // toast, no events and no finish.
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                            UiUtil.showToast("发布成功");
                            EventBusHelper.post(new PageInfo(1, true));
                            // deleteDraft true skips the IndexHolder(0) event; PageInfo(1, true)
                            // is posted in both cases.
                            if (!deleteDraft) {
                                EventBusHelper.post(new IndexHolder(0));
                            }
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                });
    }
}
