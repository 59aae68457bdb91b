package com.meldetra.huinongbao.chat.event;

import com.meldetra.huinongbao.chat.model.bean.MessageUserInfoDTO;

/**
 * Posted when the chat peer's icon badges are known, so the chat screen's title can show them.
 */
public class UserIconEvent {

    public MessageUserInfoDTO.ReceiveUserIconInfoBean iconInfo;
}
