/*
 * Shared base for chat items that show an image or video thumbnail under a progress overlay.
 * bindContent picks a local thumbnail or file path, sizes the view from the file or the
 * attachment's dimensions and loads the image. When nothing is on disk, it starts a download if
 * the attachment status is transferred or def. updateFileStatus then sets the alert and progress
 * views from the message and attachment status, and subclasses supply resolveFilePath to turn the
 * attachment path into the file to show.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.im.kit.common.util.string.MessageStatusFormatter;
import com.meldetra.huinongbao.im.kit.common.util.media.ImageSizeReader;
import com.meldetra.huinongbao.im.kit.common.util.media.ThumbSizeCalculator;
import com.meldetra.huinongbao.chat.uikit.common.ui.imageview.MsgThumbImageView;
import com.dalvetro.common.utils.Md5Util;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

public abstract class ThumbMessageHolder extends BaseMessageItem {


    protected MsgThumbImageView thumbView;

    protected TextView progressText;

    protected View progressCover;

    public ThumbMessageHolder(MessageContext context) {
        super(context);
    }

    /**
     * The view is sized before the image loads; with no path, the default drawable is shown. The
     * max thumb width bounds both dimensions of the load.
     */
    private void loadThumbnail(String thumbPath, boolean needResize) {
        applyThumbSize(thumbPath);
        if (thumbPath != null) {
            thumbView.loadAsPath(thumbPath, getMaxThumbWidth(), getMaxThumbWidth(), getRoundBgRes());
        } else {
            thumbView.loadAsResource(R.drawable.nim_image_default, getRoundBgRes());
        }
    }

    /**
     * On a 1080 px screen, 1080 × 0.515625 = 556.875, which truncates to 556.
     */
    public static int getMaxThumbWidth() {
        return (int) (DensityUtils.screenWidth * 0.515625);
    }

    /**
     * On a 1080 px screen, 1080 × 0.2375 = 256.5, which truncates to 256.
     */
    public static int getMinThumbWidth() {
        return (int) (DensityUtils.screenWidth * 0.2375);
    }

    @Override
    protected void bindContent() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();

        if (attachment instanceof ImageAttachment) {
            // An image attachment whose MD5 equals this fixed value has its MD5 recomputed from
            // its URL.
            if ("9894907e4ad9de4678091277509361f7".equalsIgnoreCase(attachment.getMd5())){
                attachment.setMd5(Md5Util.md5(attachment.getUrl()));
            }
        }

        String thumbPath = attachment.getPath();
        String sourcePath = attachment.getThumbPath();

        // thumbPath holds getPath() and sourcePath holds getThumbPath(). The thumbnail path wins
        // and is used as is, while the file path goes through resolveFilePath.
        if (!TextUtils.isEmpty(sourcePath)) {
            loadThumbnail(sourcePath, false);
        } else if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnail(resolveFilePath(thumbPath), true);
        } else {
            loadThumbnail(null, false);
            // With no local file, a download starts only in transferred or def status, so
            // attachments already transferring or failed are not requested here.
            if (message.getAttachStatus() == AttachStatusEnum.transferred || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }
        }

        updateFileStatus();
    }

    private void updateFileStatus() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();

        // Alert visibility changes only when neither path is set: it is shown if the attachment or
        // the message failed and hidden otherwise.
        if (TextUtils.isEmpty(attachment.getPath())
                && TextUtils.isEmpty(attachment.getThumbPath())) {
            if (message.getAttachStatus() != AttachStatusEnum.fail && message.getStatus() != MsgStatusEnum.fail) {
                alertView.setVisibility(View.GONE);
            } else {
                alertView.setVisibility(View.VISIBLE);
            }
        }

        // Progress shows while the message is sending, or while an incoming attachment is still
        // transferring. Its text is the adapter's progress value for this message.
        if (message.getStatus() == MsgStatusEnum.sending ||
                (isIncoming() && message.getAttachStatus() == AttachStatusEnum.transferring)) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(MessageStatusFormatter.format(getSessionAdapter().getProgress(message)));
        } else {
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findContentViews() {
        thumbView = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        // progressBar is declared in the base class; this assigns it from the thumbnail layout.
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressText = (TextView) findViewById(R.id.message_item_thumb_progress_text);
    }

    protected abstract String resolveFilePath(String pathName);


    /**
     * The real pixel size read from the file is preferred. If there is no path or the file is
     * unreadable, the width and height stored in an image or video attachment are used; for other
     * message types, the view keeps its current size.
     */
    private void applyThumbSize(String thumbPath) {
        int[] bounds = null;

        if (thumbPath != null) {
            bounds = ImageSizeReader.read(new File(thumbPath));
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

        if (bounds != null) {
            // ThumbSizeCalculator fits the bounds between the min and max thumb widths before the
            // view is resized.
            ThumbSizeCalculator.ThumbSize size = ThumbSizeCalculator.calculate(bounds[0], bounds[1], getMaxThumbWidth(), getMinThumbWidth());
            setViewSize(size.width, size.height, thumbView);
        }
    }

    /**
     * Rounded background passed to every thumbnail load, including the default drawable.
     */
    private int getRoundBgRes() {
        return R.drawable.nim_message_item_round_bg;
    }
}
