/*
 * Handles callbacks from the Getui push SDK's intent service. It stores the push client id and
 * re-uploads device info when the id changes. For pass-through messages, it sends feedback through
 * PushManager and hands the raw payload bytes to PushCenter. Notification arrivals and clicks
 * become statistics events. Command results, online state and the service pid are only logged.
 */
package com.meldetra.huinongbao.thirdparty.getui;

import android.content.Context;

import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.im.kit.common.util.log.LogUtils;
import com.meldetra.huinongbao.common.util.UploadDeviceInfo;
import com.meldetra.huinongbao.notice.PushCenter;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.PrefsUtils;
import com.dalvetro.common.utils.StringUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public class GeTuiIntentService extends GTIntentService {

    /**
     * 接收 ClientId
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtils.debug(TAG,"onReceiveClientId -> " + "clientid = " + clientId);

        // Empty ids are ignored. The prefs key gtclientid holds the last id seen, and the store
        // and upload happen only when the new id differs. So the same id arriving twice causes at
        // most one upload.
        if (!StringUtils.isEmpty(clientId)){
            String oldClientId = PrefsUtils.getString4(context, "gtclientid", "");
            if (oldClientId != null) {
                if (!oldClientId.equals(clientId)){
                    PrefsUtils.putString(context, "gtclientid", clientId);
                    UploadDeviceInfo.uploadDeviceInfo(context, 0);
                }
            }
        }
    }

    /**
     * 透传消息数据回调: 客户端接收处理透传消息
     *
     * @param context 上下文
     * @param msg     GTTransmitMessage
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appId = msg.getAppid();
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();

        byte[] payload = msg.getPayload();

        String pkgName = msg.getPkgName();
        String clientId = msg.getClientId();
        String msgStr = msg.toString();

        // Feedback uses this message's task and message ids with the fixed action value 90001. It
        // is sent before the payload is dispatched, so it happens even if PushCenter fails on the
        // bytes.
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        PushCenter.getInstance().dispatchBytes(payload);

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        LogUtil.debug(TAG, "onReceiveOnlineState -> " + (b ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {
        LogUtil.debug(TAG, "onReceiveCommandResult -> " + msg);

        // Results with action 10009 are cast to SetTagCmdMessage and those with 10006 to
        // FeedbackCmdMessage; any other action gets only the log line above.
        int action = msg.getAction();
        if (action == 10009) {
            handleSetTag((SetTagCmdMessage) msg);
        } else if (action == 10006) {
            handleFeedback((FeedbackCmdMessage) msg);
        }
    }

    /**
     * Turns the SDK's string result code into readable text and only logs it; nothing else acts on
     * the result.
     */
    private void handleSetTag(SetTagCmdMessage msg) {
        String sn = msg.getSn();
        String code = msg.getCode();

        // Codes not listed below, and 20005, keep this unknown-error text.
        String text = "设置标签失败, 未知异常";
        // Integer.valueOf throws NumberFormatException when the code is null or not a decimal
        // integer, and that exception leaves this callback.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        LogUtil.debug(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Only logs the feedback fields, under the same onReceiveCommandResult label as the caller.
     */
    private void handleFeedback(FeedbackCmdMessage msg) {
        String appid = msg.getAppid();
        String taskId = msg.getTaskId();
        String actionId = msg.getActionId();
        String result = msg.getResult();
        long timestamp = msg.getTimeStamp();
        String cid = msg.getClientId();

        LogUtil.debug(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nactionid = " + actionId + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtil.debug(TAG, "onNotificationMessageArrived ");
        // Arrivals use the event name push_arrived and clicks use push_clicked, both with the
        // Getui message id under the key gtmsg_id, so the two events can be matched for each
        // message.
        StatisticsHelper.sendEventWithKeyValue("push_arrived", "gtmsg_id", msg.getMessageId());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtil.debug(TAG, "onNotificationMessageClicked ");
        StatisticsHelper.sendEventWithKeyValue("push_clicked", "gtmsg_id", msg.getMessageId());
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtil.debug(TAG, "onReceiveServicePid -> " + pid);
    }
}
