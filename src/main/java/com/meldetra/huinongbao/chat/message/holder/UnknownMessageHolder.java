/*
 * Fallback holder for messages without a dedicated renderer. It binds no content and hides the
 * avatar only in chat rooms. On tap it runs the base click handling and then an app update check.
 */
package com.meldetra.huinongbao.chat.message.holder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.update.AppUpdateChecker;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class UnknownMessageHolder extends BaseMessageItem {

    public UnknownMessageHolder(MessageContext container) {
        super(container);
    }


    @Override
    protected boolean shouldShowAvatar(){
        return message.getSessionType()!=SessionTypeEnum.ChatRoom;
    }

    @Override
    protected void bindContent() {

    }

    @Override
    protected void findContentViews() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_unknown;
    }
    @Override
    protected void onContentClick() {
        super.onContentClick();
        updateBubbleLayout();
    }

    /**
     * Calls AppUpdateChecker.checkForUpdate. Nothing in the item's layout is changed here.
     */
    private void updateBubbleLayout() {
        AppUpdateChecker.checkForUpdate();
    }


}
