/*
 * Picture chat item that inherits thumbnail display from ThumbMessageHolder; a tap opens
 * WatchMessagePictureActivity for the bound message.
 */
package com.meldetra.huinongbao.chat.message.holder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.chat.uikit.session.activity.WatchMessagePictureActivity;

public class PictureMessageHolder extends ThumbMessageHolder{

    public PictureMessageHolder(MessageContext context) {
        super(context);
    }

    @Override
    protected void onContentClick() {
        WatchMessagePictureActivity.start(context, message);
    }

    @Override
    protected String resolveFilePath(String imagePath) {
        return imagePath;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_picture;
    }
}
