/*
 * Static helpers that pull account information out of chat-room data. The callback form of
 * resolveUrl answers synchronously when the SDK's local profile has a name. Otherwise it returns
 * null and starts a server fetch, and the first result's name is delivered later. The other
 * helpers read a queue change's JSON content or a notification's target accounts, comparing
 * targets with the signed-in IM account.
 */
package com.meldetra.huinongbao.live.chatroom.helper;

import android.text.TextUtils;

import com.dalvetro.common.utils.JsonUtil;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 直播间里帐号到昵称的解析：已缓存的昵称直接返回，否则拉取用户资料后经回调给出
 */
public class PlayUrlResolver {

    public interface Callback {
        void onResult(String result);
    }

    /**
     * @return 已知的昵称；未缓存时返回 null，拉取到后调用 callback
     */
    public static String resolveUrl(String account, Callback callback) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        UserService service = NIMClient.getService(UserService.class);
        NimUserInfo info = service.getUserInfo(account);
        // A profile with an empty name counts as unknown and triggers a fetch, so callers must
        // handle both a null return and a later callback.
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return info.getName();
        }
        service.fetchUserInfo(Collections.singletonList(account)).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> users) {
                // Failures and empty results are dropped silently, so the callback may never fire.
                // The name passed on is not checked for emptiness.
                if (callback != null && users != null && !users.isEmpty()) {
                    callback.onResult(users.get(0).getName());
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        return null;
    }

    /**
     * 队列变更（如 ADD_WISH）内容里发起人的帐号 senderAccid
     */
    public static String resolveUrl(ChatRoomQueueChangeAttachment queueChange) {
        try {
            Map<String, Object> content = JsonUtil.toMap(queueChange.getContent());
            // A parse failure surfaces as a RuntimeException and yields null, as does a missing
            // key. A value that is not a string is turned into text with String.valueOf.
            Object account = content == null ? null : content.get("senderAccid");
            return account == null ? null : String.valueOf(account);
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    /**
     * 进入聊天室的是否为当前帐号（即主播本人，例如在另一台设备进入）
     */
    public static boolean isAnchorEnter(ChatRoomNotificationAttachment attachment) {
        String self = ImKit.getCurrentAccount();
        // Returns false when no account is signed in. Otherwise it is true only if the target list
        // exists and contains the current account.
        return !TextUtils.isEmpty(self) && attachment.getTargets() != null && attachment.getTargets().contains(self);
    }

    /**
     * 通知所涉及的第一个成员帐号
     */
    public static String parseAttachment(ChatRoomNotificationAttachment attachment) {
        List<String> targets = attachment.getTargets();
        return targets == null || targets.isEmpty() ? null : targets.get(0);
    }
}
