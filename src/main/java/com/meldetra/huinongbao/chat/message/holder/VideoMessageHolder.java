/*
 * Shows video messages as thumbnails through ThumbMessageHolder: it supplies the thumbnail file
 * path and opens WatchVideoActivity on tap.
 */
package com.meldetra.huinongbao.chat.message.holder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.uikit.session.activity.WatchVideoActivity;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.im.kit.common.util.media.ImageSizeReader;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

public class VideoMessageHolder extends ThumbMessageHolder {
    public VideoMessageHolder(MessageContext container) {
        super(container);
    }


    /**
     * Requires the attachment to be a VideoAttachment. The thumbnail's save path is returned only
     * when ImageSizeReader.extractThumbnail reports success for this md5 and path; otherwise the
     * result is null.
     */
    @Override
    protected String resolveFilePath(String md5) {
        VideoAttachment attachment = (VideoAttachment) message.getAttachment();
        String thumbPath = attachment.getThumbPathForSave();
        return ImageSizeReader.extractThumbnail(md5, thumbPath) ? thumbPath : null;
    }

    @Override
    protected void onContentClick() {
        WatchVideoActivity.start(context, message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_video;
    }
}
