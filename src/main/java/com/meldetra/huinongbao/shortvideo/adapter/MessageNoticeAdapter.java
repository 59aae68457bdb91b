/*
 * Binds message-notice rows to a fixed layout: avatar, two text lines, send time and an optional
 * preview image. The type given at construction picks how the file URL is used. Type 2 treats it
 * as a plain image and always hides video_bt. Any other type appends a fixed query suffix to the
 * URL and shows riv_image and video_bt together. An image load runs only when a URL was actually
 * built.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.shortvideo.bean.MessageNoticeBean;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.StringUtils;

public class MessageNoticeAdapter extends BaseQuickAdapter2<MessageNoticeBean, BaseViewHolder2> {
    /**
     * Set once in the constructor; the same value applies to every row this adapter binds.
     */
    private int type;
    private Context context;

    public MessageNoticeAdapter(Context context, int type) {
        super(R.layout.item_shortvideo_message_notices);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MessageNoticeBean item) {
        // The same drawable is passed for all three fallback slots, so a missing or failed logo
        // shows the same picture.
        ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(item.getLogo()),
                helper.getView(R.id.civ_head_image),
                R.drawable.img_headimage_official,
                R.drawable.img_headimage_official,
                R.drawable.img_headimage_official);
        // Jump types 5 and 6 move the sender's name to the top line and the title to the content
        // line; all other types show title over content.
        if (item.getJumpType() == 5||item.getJumpType()== 6) {
            helper.setText(R.id.tv_name, item.getSendUserName());
            helper.setText(R.id.tv_content,item.getMsgTitle());
        } else {
            helper.setText(R.id.tv_name, item.getMsgTitle());
            helper.setText(R.id.tv_content, item.getMsgContent());
        }
        helper.setText(R.id.tv_time, item.getSendTime());
        // Stays empty on any path that hides riv_image, which lets the load at the end be skipped.
        String imageUrl = "";
        if (type == 2) {
            imageUrl = FilePrefixUtil.getImageUrl(item.getFileUrl());
            // Here the emptiness test runs on the prefixed URL, while the other branch tests the
            // raw file path.
            if (StringUtils.isEmpty(imageUrl)) {
                helper.getView(R.id.riv_image).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.riv_image).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.video_bt).setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(item.getFileUrl())) {
                helper.getView(R.id.riv_image).setVisibility(View.GONE);
                helper.getView(R.id.video_bt).setVisibility(View.GONE);
            } else {
                // Example: a prefixed URL U becomes U followed by "?vframe/jpg/offset/0", and that
                // string is loaded into riv_image.
                imageUrl = FilePrefixUtil.getImageUrl(item.getFileUrl()) + "?vframe/jpg/offset/0";
                helper.getView(R.id.riv_image).setVisibility(View.VISIBLE);
                helper.getView(R.id.video_bt).setVisibility(View.VISIBLE);
            }
        }
        // No load is made for hidden rows, so a recycled riv_image keeps its old bitmap but stays
        // GONE.
        if (!TextUtils.isEmpty(imageUrl))
            ImageLoadUtil.displayImage(imageUrl, helper.getView(R.id.riv_image));
    }
}
