/*
 * Sends the full SettingInfoBean to the server through MomentNewApiService.updateUserSwitch, with
 * the network call on an IO thread and the result handled on the main thread. On success it posts
 * the updated bean on the event bus with code 20000, and the observer carries settingRequestCode.
 */
package com.meldetra.huinongbao.mine.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.message.Payload;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.LoadingObserver;
import com.meldetra.huinongbao.moments.model.bean.SettingInfoBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.mvvm.base.BaseViewModel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PrivacySettingViewModel extends BaseViewModel {

    /**
     * The activity compares a failed request's code with this value in onToastMessage to recognise
     * a failed setting update.
     */
    public final int settingRequestCode = 2333;

    public PrivacySettingViewModel(@NonNull Application application) {
        super(application);
    }

    public void updateSettingInfo(SettingInfoBean infoBean) {
        getRequestManager().createRequestService(MomentNewApiService.class)
                .updateUserSwitch(infoBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<String>(this, 10, settingRequestCode) {
                    @Override
                    public void handleData(String data) {
                        // The posted bean is the same object the activity edited, so receivers get
                        // the values that were just saved.
                        EventBusHelper.post(new Payload(20000, infoBean));
                    }

                    @Override
                    public void handleError(ApiException error) {

                    }
                });
    }
}
