/*
 * Binds like-notification rows: avatar, linked user name, time, an action phrase and a preview
 * image. The constructor's type selects non-video likes (2) or video likes (any other value), and
 * the avatar is registered for child clicks.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.shortvideo.bean.MessageLikesBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class MessageLikesAdapter extends BaseQuickAdapter2<MessageLikesBean, BaseViewHolder2> {
    private Context context;
    private int type;


    public MessageLikesAdapter(Context context, int type) {
        super(R.layout.item_shortvideo_message_likes);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MessageLikesBean item) {
        ImageLoadUtil.displayHeadImage(FilePrefixUtil.getImageUrl(item.getHeadPic()), (ImageView) helper.getView(R.id.civ_head_image));
        helper.setText(R.id.tv_name, item.getLinkUserName());
        helper.setText(R.id.tv_time, item.getTimeStr());
        String imageUrl;
        if (type == 2) {
            // Relation type 3 gives the post wording, 2 the comment wording, and anything else the
            // moment wording.
            helper.setText(R.id.tv_content, item.getRelationType() == 3 ? "赞了你的帖子" : item.getRelationType() == 2 ? "赞了你的评论" : "赞了你的动态");
            helper.getView(R.id.video_bt).setVisibility(View.GONE);
            // No frame suffix here; the prefixed file URL is used as the image itself.
            imageUrl = FilePrefixUtil.getImageUrl(item.getFileUrl());
        } else {
            // Video rows show the video button, which type 2 rows hide.
            helper.getView(R.id.video_bt).setVisibility(View.VISIBLE);
            // The frame suffix is added only when the item has a file URL; otherwise the image is hidden.
            imageUrl = StringUtils.isEmpty(item.getFileUrl()) ? "" : FilePrefixUtil.getImageUrl(item.getFileUrl()) + "?vframe/jpg/offset/0";
        }
        // Unlike the comment adapter, the image is loaded only when the URL is non-empty.
        if (StringUtils.isEmpty(imageUrl)) {
            helper.setVisible(R.id.riv_image, false);
        } else {
            helper.setVisible(R.id.riv_image, true);
            ImageLoadUtil.displayImage(imageUrl, helper.getView(R.id.riv_image));
        }

        helper.addOnClickListener(R.id.civ_head_image);
    }

}
