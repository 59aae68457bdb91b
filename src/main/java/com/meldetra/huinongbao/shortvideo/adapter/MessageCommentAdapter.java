/*
 * Binds comment-notification rows: avatar, name, an action phrase plus time, the comment text and
 * a preview image. The type fixed at construction selects post or moment comments (2) or video
 * comments (any other value), and the avatar is registered for child clicks.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.shortvideo.bean.MessageCommentBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class MessageCommentAdapter extends BaseQuickAdapter2<MessageCommentBean, BaseViewHolder2> {
    private Context context;
    private int type;

    public MessageCommentAdapter(Context context, int type) {
        super(R.layout.item_shortvideo_message_comments);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MessageCommentBean item) {
        ImageLoadUtil.displayHeadImage(FilePrefixUtil.getImageUrl(item.getUserPicUrl()), (ImageView) helper.getView(R.id.civ_head_image));
        helper.setText(R.id.tv_name, item.getUserName());
        String imageUrl;
        if (type == 2) {
            // Topic type 9 gives the post wording; every other topic type gives the moment
            // wording.
            helper.setText(R.id.tv_time, (item.getTopicType() == 9 ? "评论了你的帖子 " : "评论了你的动态 ") + item.getTimeStr());
            helper.getView(R.id.video_bt).setVisibility(View.GONE);
            // In this branch the image is hidden when no URL results.
            imageUrl = FilePrefixUtil.getImageUrl(item.getFileUrl());
            if (StringUtils.isEmpty(imageUrl)) {
                helper.setVisible(R.id.riv_image, false);
            } else {
                helper.setVisible(R.id.riv_image, true);
            }
        } else {
            // In this branch visibility follows the raw file URL, before any prefixing.
            helper.setVisible(R.id.riv_image, !StringUtils.isEmpty(item.getFileUrl()));
            helper.setText(R.id.tv_time, "评论了你的视频 " + item.getTimeStr());
            // For videos the preview is a frame request: the prefixed URL with a query suffix
            // asking for a JPEG at offset 0. An empty file URL yields an empty string instead.
            imageUrl = StringUtils.isEmpty(item.getFileUrl()) ? "" : FilePrefixUtil.getImageUrl(item.getFileUrl()) + "?vframe/jpg/offset/0";
        }
        helper.setText(R.id.tv_content, UnicodeEscapeUtil.INSTANCE.escape(StringUtils.toSafeString(item.getContent())));
        // The image load runs in both branches, even when the view has just been hidden.
        ImageLoadUtil.displayImage(imageUrl, (ImageView) helper.getView(R.id.riv_image));
        helper.addOnClickListener(R.id.civ_head_image);
    }
}
