/*
 * Shows an official system message made of one image, a title and a content line, centered and as
 * wide as the screen minus 24dp. findContentViews looks up the rounded image and two text views
 * and sizes the content frame. bindContent fills them from an OfficialSingleImageTextAttachment,
 * and a tap opens the attachment's jump URL and sends a click event carrying title and content.
 * Only that attachment type is bound or acted on, and long-press is turned off for this message
 * kind.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.bean.OfficialSingleImageTextAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import java.util.HashMap;

/**
 * @description ****官方系统消息单图文消息****
 */
public class OfficialImageTextHolder extends BaseMessageItem {

    /**
     * These three views are filled only by bindAttachment and must be looked up in
     * findContentViews before any bind.
     */
    private RoundedImageView imageView;
    private TextView titleView;
    private TextView subtitleView;

    public OfficialImageTextHolder(MessageContext context) {
        super(context);
    }

    private void bindAttachment(OfficialSingleImageTextAttachment attachment) {
        if (attachment == null) {
            return;
        }
        ImageLoadUtil.displayImage(StringUtils.valueOf((Object) attachment.getImage()), imageView);
        titleView.setText(StringUtils.valueOf((Object) attachment.getTitle()));
        // The second text line shows the attachment's content field.
        subtitleView.setText(StringUtils.valueOf((Object) attachment.getContent()));
    }


    @Override
    protected void bindContent() {
        if (message != null && message.getAttachment() !=null) {
            // Another attachment type is skipped rather than cast, leaving the three views as they
            // were.
            if (message.getAttachment() instanceof OfficialSingleImageTextAttachment) {
                bindAttachment((OfficialSingleImageTextAttachment)message.getAttachment());
            }
        }
    }

    @Override
    protected void findContentViews() {
        imageView = (RoundedImageView)convertView.findViewById(R.id.official_image);
        titleView = (TextView)convertView.findViewById(R.id.official_title);
        subtitleView = (TextView)convertView.findViewById(R.id.official_subtitled);
        FrameLayout messageContent = (FrameLayout) convertView.findViewById(R.id.message_item_content);
        // Width is the screen width minus 24dp in pixels, and the height wraps the content.
        setViewSize(DeviceUtils.getScreenWidth(context) - DensityUtils.dp2px(24.0F)
               , ViewGroup.LayoutParams.WRAP_CONTENT, messageContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_official_single_image_text;
    }

    @Override
    protected boolean isCentered() {
        return true;
    }

    @Override
    protected void onContentClick() {
        if (message != null && message.getAttachment() !=null) {
            if (message.getAttachment() instanceof OfficialSingleImageTextAttachment) {
                OfficialSingleImageTextAttachment attachment=(OfficialSingleImageTextAttachment) message.getAttachment();
                RedirectActivityUtil.redirectActivity(context, StringUtils.valueOf((Object) attachment.getJumpUrl()));
                //官方消息点击数据统计
                HashMap<String,String> map=new HashMap<>();
                map.put("from",message.getSessionId());
                map.put("url",StringUtils.valueOf((Object) attachment.getJumpUrl()));
                map.put("batchId",attachment.getBatchId());
                map.put("title",attachment.getTitle());
                // The event map carries the same keys as the image-only official message plus
                // "content" with the attachment's content text.
                map.put("content",attachment.getContent());
                StatisticsHelper.sendEventWithMap("im_official_detail",map);
            }
        }
    }

    @Override
    protected boolean isLongClickDisabled() {
        // Returning true turns off long-press for this item.
        return true;
    }
}
