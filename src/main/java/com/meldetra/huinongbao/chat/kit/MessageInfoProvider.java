/*
 * Contract for deriving display text and extra fields from an SDK message, installed through
 * ImKit.setMessageInfoProvider.
 */
package com.meldetra.huinongbao.chat.kit;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * 消息信息提供者
 */

public interface MessageInfoProvider {

    String getMessageText(IMMessage message);

    Map<String, Object> getMessageExtras(IMMessage message);
}
