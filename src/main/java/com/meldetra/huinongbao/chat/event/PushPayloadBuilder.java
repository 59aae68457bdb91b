/*
 * Supplies the notification text and the push extras for an IM message through
 * MessageInfoProvider. The text path prefixes team messages with the team name and turns a
 * non-text message with no content into a bracketed placeholder. The extras path builds one map
 * holding the session type and id plus hwField, vivoField and oppoField entries, and apsField for
 * some custom attachments. As a side effect it attaches that map to the message as its push
 * payload. Both paths return null for a null message.
 */
package com.meldetra.huinongbao.chat.event;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meldetra.huinongbao.chat.model.bean.CustomTypeAttachment;
import com.meldetra.huinongbao.chat.model.bean.OrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.QuotePriceLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.RemindBuyerPayOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.SupplyAttachment;
import com.meldetra.huinongbao.chat.kit.MessageInfoProvider;
import com.meldetra.huinongbao.im.kit.user.CurrentUser;
import com.meldetra.huinongbao.im.kit.user.UserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个类主要是实现推送的消息
 */
public class PushPayloadBuilder implements MessageInfoProvider {
    /**
     * 根据消息获取通知文字，从 {@link MessageInfoProvider} 接口实现 {@link com.meldetra.huinongbao.chat.kit.MessageInfoProvider}
     */
    @Override
    public String getMessageText(IMMessage message) {
        return buildNotifyText(message);
    }

    private String buildNotifyText(IMMessage message) {
        if (message == null) {
            return null;
        }

        /**
         * 从UserInfoCache中取出用户的名字， 如果不存在，则请求获取
         */
        UserInfo fromUserInfo = UserInfoCache.getInstance().getUserInfo(CurrentUser.getAccount());
        if (fromUserInfo == null) {
            UserInfoCache.getInstance().fetchUserInfo(CurrentUser.getAccount(), null);
        }
        String fromUserName = fromUserInfo == null ? "" : fromUserInfo.getName();

        if (message.getSessionType() == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(message.getSessionId());
            // An unknown team gives an empty name, so the prefix becomes "(群：) " before the
            // message text.
            String teamName = team == null ? "" : team.getName();
            return String.format("(群：%s) ", teamName) + buildMessageText(fromUserName, message);
        } else {
            return buildMessageText(fromUserName, message);
        }
    }

    /**
     * 获取消息扩展的键值对，从 {@link com.meldetra.huinongbao.chat.kit.MessageInfoProvider} 接口实现 {@link com.meldetra.huinongbao.chat.kit.MessageInfoProvider}
     */
    @Override
    public Map<String, Object> getMessageExtras(IMMessage message) {
        return buildPushExtras(message);
    }

    private Map<String, Object> buildPushExtras(IMMessage message) {
        if (message == null) {
            return null;
        }
        Map<String, Object> payload = new HashMap<>();
        int sessionType = message.getSessionType().getValue();
        payload.put("sessionType", sessionType);
        String sessionId = "";
        /**
         * 区分消息是人对人还是人对群来推送
         */
        if (message.getSessionType() == SessionTypeEnum.Team) {
            sessionId = message.getSessionId();
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            // For P2P the sender's account serves as the session id, not getSessionId().
            sessionId = message.getFromAccount();
        }

        // Other session types leave sessionId empty; the sessionId key is then omitted, but the
        // vendor entries below still receive the empty string.
        if (!TextUtils.isEmpty(sessionId)) {
            payload.put("sessionId", sessionId);
        }
        /**
         * 把相应的推送信息(厂商)放进Map集合当中
         */
        putHuaweiField(payload, sessionType, sessionId);
        putVivoField(payload);
        putOppoField(payload, sessionType, sessionId);
        // Besides adding apsField, this call passes the map to message.setPushPayload, so
        // getMessageExtras changes the message as well as returning the map.
        putApsField(payload, message);

        return payload;
    }

    /**
     *  构造苹果推送apns内容
     */
    private void putApsField(Map<String, Object> payload, IMMessage message) {
        if (payload == null) {
            payload = new HashMap<>();
        }
        // Only the six attachment types checked by isSpecialAttachment get isPlayVoice 1 and an
        // apsField map with mutable-content 1; other messages get neither key.
        if (isSpecialAttachment(message)) {
            payload.put("isPlayVoice", 1);
            Map<String, Object> apsField = new HashMap<>();
            apsField.put("mutable-content", 1);
            payload.put("apsField", apsField);
        }
        message.setPushPayload(payload);
    }

    /**
     * Uses plain instanceof checks, so a message with no attachment returns false.
     */
    public static boolean isSpecialAttachment(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        return(attachment instanceof SupplyAttachment)
                || ((attachment instanceof OrderAttachment))
                || ((attachment instanceof CustomTypeAttachment))
                || ((attachment instanceof QuotePriceLinkAttachment))
                || ((attachment instanceof PaymentOrderAttachment))
                || ((attachment instanceof RemindBuyerPayOrderAttachment));
    }

    /**
     * 华为推送相应的数据
     */
    private void putHuaweiField(Map<String, Object> payload, int sessionType, String sessionId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(
                String.format("pushscheme://com.meldetra.huinongbao/deeplink?sessionID=%s&sessionType=%s",
                        sessionId, sessionType)));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Serializes the view action, data URI and CLEAR_TOP flag into an intent: scheme string
        // stored under click_action with type 1. For sessionId abc and sessionType 1, the data URI
        // ends in ?sessionID=abc&sessionType=1.
        String intentUri = intent.toUri(Intent.URI_INTENT_SCHEME);
        JSONObject clickAction = new JSONObject();
        JSONObject hwField = new JSONObject();
        try {
            clickAction.putOpt("type", 1).putOpt("intent", intentUri);
            hwField.putOpt("click_action", clickAction);
            // If a JSON put throws, hwField is left out of the payload entirely.
            payload.put("hwField", hwField);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * 构造VIVO推送内容
     */
    private void putVivoField(Map<String, Object> payload) {
        if (payload == null) {
            payload = new HashMap<>();
        }
        Map<String, Object> vivoField = new HashMap<>();
        vivoField.put("classification", 1);
        // Adds vivoField with classification 1 whatever the message is.
        payload.put("vivoField", vivoField);
    }

    /**
     * 构造OPPO推送内容，action_type 为4启动应用的activity
     */
    private void putOppoField(Map<String, Object> payload, int sessionType, String sessionId) {
        Map<String, Object> oppField = new HashMap<>();
        oppField.put("click_action_type", 4);
        oppField.put("click_action_activity", "com.meldetra.huinongbao.common.activity.OppoPushActivity");
        JSONObject actionParam = new JSONObject();
        try {
            actionParam.putOpt("sessionId", sessionId);
            actionParam.putOpt("sessionType", sessionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // action_parameters is stored as a JSON string holding sessionId and sessionType, not as a
        // nested map.
        oppField.put("action_parameters", actionParam.toString());
        payload.put("oppoField", oppField);
    }

    private String buildMessageText(String fromUserName, IMMessage message) {
        if (message == null) {
            return null;
        }
        // Text messages always fall through to the content line. A non-text message with empty
        // content gets a placeholder instead: an image yields "[图片]" and an unlisted type yields
        // the generic notice. A non-text message that has content is shown like text.
        if (message.getMsgType() != MsgTypeEnum.text && TextUtils.isEmpty(message.getContent())) {
            switch(message.getMsgType()){
                case image:
                    return "[图片]";
                case audio:
                    return "[语音]";
                case video:
                    return "[视频]";
                case file:
                    return "[文件]";
                case location:
                    return "[位置]";
                default:
                    return "您收到一条新消息";
            }
        }
        // Only team messages put the name before the content, as "name: content"; an empty name
        // gives ": content".
        return message.getSessionType() == SessionTypeEnum.Team ?
                fromUserName + ": " + message.getContent() : message.getContent();
    }
}
