/*
 * Sends one mass chat message to a list of recipients through the IM HTTP service. send checks its
 * inputs and sets every recipient's status to 1. It then adds the sender's user id and contact
 * name, the recipients and the numeric message type to the caller's parameter map. Finally it runs
 * the request on the shared request thread pool and hands the result to the caller's observer on
 * the main thread.
 */
package com.meldetra.huinongbao.chat.session;

import android.content.Context;

import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 群发消息门面；持有 MassMessageType 枚举及共享发送逻辑
 */
public class GroupMassSender {

    /**
     * Kinds of mass message; the int value, from 0 for TEXT to 4 for LIVE, is what goes into the
     * request's "type" field.
     */
    public enum MassMessageType {
        TEXT(0), QUICK_TEXT(1), COUPON(2), SUPPLY(3), LIVE(4);
        private int value = 0;

        MassMessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static void send(Context context, List<GroupMsgRecInfos> msgRecInfos,
                            Map<String, Object> paramMap, MassMessageType massType,
                            BaseHttpObserver<String> callback) {
        // With no context or no callback it returns silently, with no toast and no request.
        if (context == null || callback == null) {
            return;
        }
        if (msgRecInfos == null || msgRecInfos.size() <= 0) {
            ToastUtils.show(context, "群发用户为空");
            return;
        }
        for (int i = 0; i < msgRecInfos.size(); i++) {
            msgRecInfos.get(i).setStatus(1);
        }
        // The map is written in place, so it must be non-null, and any caller entries under
        // hnUserId, msgRecInfos, type or userName are overwritten.
        paramMap.put("hnUserId", HnUserInfoManager.getUserId());
        paramMap.put("msgRecInfos", msgRecInfos);
        paramMap.put("type", massType.getValue());
        paramMap.put("userName", HnUserInfoManager.getLinkMan());

        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .sendGroupMessage(paramMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
