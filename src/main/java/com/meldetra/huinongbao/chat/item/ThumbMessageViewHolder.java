/*
 * Base row for attachment messages shown as a thumbnail, with no bubble and no avatar. bindMessage
 * picks a local image source, sizes the thumbnail view from that image or from the attachment's
 * stored size, loads it, and then shows or hides the progress overlay. Subclasses supply
 * resolveThumbPath for the case where only the full file exists. bindMessage uses the three views
 * set by findViews, so findViews has to have run first.
 */
package com.meldetra.huinongbao.chat.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.uikit.common.ui.imageview.MsgThumbImageView;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.im.kit.common.util.media.ImageSizeReader;
import com.meldetra.huinongbao.im.kit.common.util.media.ThumbSizeCalculator;
import app.ui.input.DensityUtils;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

public abstract class ThumbMessageViewHolder extends ChatMessageItem {

    protected MsgThumbImageView thumbView;
    protected View progressCover;
    protected TextView progressText;

    public ThumbMessageViewHolder(MessageContext context) {
        super(context);
    }

    @Override
    protected boolean isBubbleless() {
        return true;
    }

    @Override
    protected boolean isAvatarShown() {
        return false;
    }

    @Override
    protected void bindMessage() {
        String thumbPath;
        String path;
        // The cast requires every message bound here to carry a FileAttachment; applyImageSize
        // later casts again to ImageAttachment or VideoAttachment by message type.
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        path = attachment.getPath();
        thumbPath = attachment.getThumbPath();
        // Sources in order: the thumbnail file, then the full file passed through
        // resolveThumbPath, then the default image. Example: an empty thumbPath with a set path
        // loads resolveThumbPath(path).
        if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnail(thumbPath, false, attachment.getExtension());
        } else if (!TextUtils.isEmpty(path)) {
            loadThumbnail(resolveThumbPath(path), true, attachment.getExtension());
        } else {
            loadThumbnail(null, false, attachment.getExtension());
            // With no local file at all, the download starts only for status transferred or def;
            // transferring, fail and other states leave it alone.
            if (message.getAttachStatus() == AttachStatusEnum.transferred || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }
        }

        // Runs in all three cases, so the overlay always reflects the current send and transfer
        // status.
        updateProgressView();
    }

    private void loadThumbnail(String path, boolean fullSizeRequired, String extension) {
        // Sizing runs even for a null path, where the attachment's stored width and height are
        // used instead.
        applyImageSize(path);

        if (path != null) {
            thumbView.loadAsPath(path, getThumbWidth(), getThumbWidth(), getRoundBackground());
        } else {
            thumbView.loadAsResource(R.drawable.nim_image_default, getRoundBackground());
        }
    }

    private int getRoundBackground() {
        return R.drawable.nim_message_item_round_bg;
    }

    protected abstract String resolveThumbPath(String path);

    /**
     * This is a fraction of DensityUtils.screenSize, truncated by the cast. For example, 1080 *
     * 0.515625 = 556.875 gives 556. The same value is passed as both load width and load height.
     */
    public static int getThumbWidth() {
        return (int) (DensityUtils.screenSize * 0.515625);
    }

    /**
     * Example: 1080 * 0.2375 = 256.5, truncated to 256. Here it is used only as the last argument
     * to ThumbSizeCalculator.calculate in applyImageSize.
     */
    public static int getThumbHeight() {
        return (int) (DensityUtils.screenSize * 0.2375);
    }

    private void updateProgressView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        String thumbPath = attachment.getThumbPath();
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(thumbPath)) {
            if (message.getAttachStatus() == AttachStatusEnum.fail) {
            } else if (message.getStatus() == MsgStatusEnum.fail) {
            }
        }

        // The overlay shows while an outgoing message is still sending or while a received
        // message's attachment is transferring; any other status hides both views.
        if (message.getStatus() == MsgStatusEnum.sending || (isReceivedMessage() && message.getAttachStatus() == AttachStatusEnum.transferring)) {
            progressCover.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
        } else {
            progressCover.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViews() {
        thumbView = (MsgThumbImageView) findView(R.id.message_item_thumb_thumbnail);
        progressCover = findView(R.id.message_item_thumb_progress_cover);
        progressText = (TextView) findView(R.id.message_item_thumb_progress_text);
    }

    private void applyImageSize(String path) {
        // Bounds come from decoding the file when a path is given; no path, or a null from
        // ImageSizeReader.readSize, falls back to the size stored in an image or video attachment.
        int[] bounds = null;
        if (path != null) {
            File image = new File(path);
            bounds = ImageSizeReader.readSize(image);
        }

        if (bounds == null) {
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment attachment = (VideoAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            }
        }

        // For other message types with no readable file, bounds stay null and the view keeps its
        // current layout size.
        if (bounds != null) {
            ThumbSizeCalculator.ThumbSize size = ThumbSizeCalculator.calculate(
                    bounds[0], bounds[1], getThumbWidth(), getThumbHeight());

            setLayoutSize(size.width, size.height, thumbView);
        }
    }

}
