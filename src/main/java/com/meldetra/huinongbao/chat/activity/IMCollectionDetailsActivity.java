/*
 * Shows one saved collection item that arrives as a serializable extra. Text items show their
 * content. Image and video items show a thumbnail parsed from their JSON content, and video items
 * also get a cover overlay. onViewClicked parses the same JSON again, builds an IM message with a
 * local extension marking it as a collection, and opens the picture viewer or the video viewer. It
 * relies on the bean that onCreate read.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.kit.common.util.display.TimeFormatter;
import com.meldetra.huinongbao.chat.model.bean.IMCollectBean;
import com.meldetra.huinongbao.chat.uikit.session.activity.WatchMessagePictureActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.WatchVideoActivity;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏详情：文字全文，图片/视频点开查看。类型 0 文字，1 图片，9 视频。
 */
public class IMCollectionDetailsActivity extends BaseActivity {
    /**
     * Key under which buildIntent stores the IMCollectBean.
     */
    private static final String EXTRA_COLLECTION = "COLLECTION";

    /**
     * These views are bound by ButterKnife.bind in onCreate.
     */
    TextView tvDescribe;
    RoundedImageView imImImage;
    ImageView imVideoCover;
    FrameLayout flImImageLayout;
    TextView tvText;

    private IMCollectBean bean;

    public static Intent buildIntent(Context context, IMCollectBean bean) {
        Intent intent = new Intent(context, IMCollectionDetailsActivity.class);
        intent.putExtra(EXTRA_COLLECTION, bean);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_collection_details);
        ButterKnife.bind(this);
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.im_collection_details_title);
        initHnToolbar();
        // If the bean is missing, the screen closes before any view is filled.
        bean = (IMCollectBean) getIntent().getSerializableExtra(EXTRA_COLLECTION);
        if (bean == null) {
            finish();
            return;
        }
        // The describe line gets the sender name and the formatted create time; toNonNullString
        // turns null values into empty text.
        tvDescribe.setText(getString(R.string.im_collection_details_describe, StringUtils.toNonNullString(bean.getSendUserName()),
                StringUtils.toNonNullString(TimeFormatter.formatDisplayTime(bean.getCreateTime(), false))));
        // Stays null for text items, and also when the JSON does not parse or the attachment has
        // no thumbnail URL.
        String thumbUrl = null;
        if (bean.getType() == 1) {
            ImageAttachment attachment = JsonUtil.fromJson(StringUtils.toNonNullString(bean.getContent()), ImageAttachment.class);
            thumbUrl = attachment == null ? null : attachment.getThumbUrl();
        } else if (bean.getType() == 9) {
            VideoAttachment attachment = JsonUtil.fromJson(StringUtils.toNonNullString(bean.getContent()), VideoAttachment.class);
            thumbUrl = attachment == null ? null : attachment.getThumbUrl();
        }
        // Any item without a thumbnail, including an image whose JSON failed to parse, falls back
        // to showing its raw content as text.
        if (thumbUrl == null) {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(StringUtils.toNonNullString(bean.getContent()));
            flImImageLayout.setVisibility(View.GONE);
        } else {
            tvText.setVisibility(View.GONE);
            flImImageLayout.setVisibility(View.VISIBLE);
            // The cover overlay shows only for type 9.
            imVideoCover.setVisibility(bean.getType() == 9 ? View.VISIBLE : View.GONE);
            ImageLoadUtil.loadImage(thumbUrl, imImImage);
        }
    }

    /**
     * 打开图片或视频，消息标记为收藏（isCollection）。
     */
    public void onViewClicked() {
        // This map becomes the message's local extension and carries isCollection = true.
        Map<String, Object> extension = new HashMap<>();
        extension.put("isCollection", true);
        // The session id is ServerUrls.hnwKey followed by the sender's user id.
        String sessionId = ServerUrls.hnwKey + bean.getSenderUserId();
        if (bean.getType() == 1) {
            // When parsing fails, message stays null and nothing opens; types other than 1 and 9
            // also do nothing on click.
            ImageAttachment attachment = JsonUtil.fromJson(StringUtils.toSafeString(bean.getContent()), ImageAttachment.class);
            IMMessage message = attachment == null ? null : MessageHelper.getInstance().createImageMessage(sessionId, attachment);
            if (message != null) {
                message.setLocalExtension(extension);
                WatchMessagePictureActivity.start(this, message);
            }
        } else if (bean.getType() == 9) {
            VideoAttachment attachment = JsonUtil.fromJson(StringUtils.toSafeString(bean.getContent()), VideoAttachment.class);
            IMMessage message = attachment == null ? null : MessageHelper.getInstance().createVideoMessage(sessionId, attachment);
            if (message != null) {
                message.setLocalExtension(extension);
                WatchVideoActivity.start(this, message);
            }
        }
    }
}
