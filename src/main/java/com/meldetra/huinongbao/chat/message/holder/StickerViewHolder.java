/*
 * Displays a sticker chat message, choosing between a bundled asset and a remote URL. bindContent
 * checks whether the sticker's catalog folder in the app assets contains "<chartlet>.gif". If it
 * does, EmojiManager supplies a local URI; otherwise the attachment's URL is used. When that URL
 * is empty, the image is replaced by a text bubble prompting an upgrade, and tapping the bubble
 * starts an app update check. In every other case Glide loads the chosen URI into the image view
 * without disk caching.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.chat.model.bean.StickerAttachment;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiManager;
import com.meldetra.huinongbao.update.AppUpdateChecker;

import java.io.IOException;
import java.util.Arrays;

public class StickerViewHolder extends BaseMessageItem {
    /**
     * The two views share one slot: findContentViews hides the text view, and each bind with a
     * non-null attachment makes exactly one of the two visible.
     */
    private ImageView stickerImage;
    private TextView textBody;

    public StickerViewHolder(MessageContext refs) {
        super(refs);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_sticker;
    }

    @Override
    protected int getBubbleBackgroundRes() {
        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {
        return 0;
    }

    /**
     * This only starts an update check; its one caller is the tap on the upgrade-prompt text.
     */
    private void updateBubbleLayout() {
        AppUpdateChecker.checkForUpdate();
    }


    @Override
    protected void bindContent() {
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        boolean isLocal = false;
        try {
            // The code lists the assets under sticker/<catalog>/gif and looks for <chartlet>.gif;
            // for example, catalog "a" with chartlet "b" needs the asset sticker/a/gif/b.gif.
            isLocal = Arrays.asList(ImKit.getAppContext().getResources().getAssets().list("sticker/" + attachment.getCatalog() + "/gif")).contains(attachment.getChartlet() + ".gif");
        } catch (IOException e) {
            e.printStackTrace();
            // 读取 assets 失败时按本地贴图处理
            isLocal = true;
        }
        String localUri = null;
        if (isLocal) {
            localUri = EmojiManager.getInstance().getStickerUri(attachment.getCatalog(), attachment.getChartlet());
        } else {
            localUri = attachment.getChartletUrl();
            // A sticker that is not bundled and has no URL cannot be shown, so a text fallback
            // takes the image's place.
            if (TextUtils.isEmpty(localUri)) {
                textBody.setText("自定义表情消息，请升级至最新版本查看");
                if (isIncoming()) {
                    // Colours and padding mirror by direction: incoming gets dark text with the
                    // wider 15dp padding on the left, and outgoing gets white text with it on the
                    // right.
                    textBody.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
                    textBody.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
                    textBody.setPadding(DensityUtils.dip2px(15f), DensityUtils.dip2px(8f), DensityUtils.dip2px(10f), DensityUtils.dip2px(8f));
                } else {
                    textBody.setBackgroundResource(R.drawable.nim_msg_other_bg_selector);
                    textBody.setTextColor(ContextCompat.getColor(context, R.color.white));
                    textBody
                            .setPadding(DensityUtils.dip2px(10f), DensityUtils.dip2px(8f), DensityUtils.dip2px(15f), DensityUtils.dip2px(8f));
                }
                textBody.setVisibility(View.VISIBLE);
                textBody.setClickable(true);
                textBody.setOnClickListener(v -> {
                    updateBubbleLayout();
                });
                stickerImage.setVisibility(View.GONE);
                return;
            }
        }

        // The image decodes as ARGB_8888 and skips the disk cache. A placeholder shows while it
        // loads, and a failure drawable shows on error.
        Glide.with(context).load(localUri).apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(
                DiskCacheStrategy.NONE).error(R.drawable.nim_default_img_failed).placeholder(
                R.drawable.default_member_photo)).into(stickerImage);
        // Visibility is reset here so that a recycled holder that last showed the text fallback
        // shows the image again.
        textBody.setVisibility(View.GONE);
        stickerImage.setVisibility(View.VISIBLE);
    }


    @Override
    protected void findContentViews() {
        stickerImage = (ImageView) findViewById(R.id.message_item_sticker_image);
        textBody = (TextView) findViewById(R.id.nim_message_item_text_body);
        textBody.setVisibility(View.GONE);
        // The sticker's width is capped at the shared thumbnail maximum from ThumbMessageHolder.
        stickerImage.setMaxWidth(ThumbMessageHolder.getMaxThumbWidth());

    }

}
