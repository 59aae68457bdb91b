/*
 * Shows an official system message whose attachment is a single image, centered and as wide as the
 * screen minus 24dp. findContentViews looks up the image view and sizes the content frame,
 * bindContent loads the attachment's image into that view, and a tap on the content opens the
 * attachment's jump URL and sends a click event. Binding and clicking act only when the attachment
 * is an OfficialSpecialImageAttachment; with any other attachment the view is left untouched and
 * the tap does nothing.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.bean.OfficialSpecialImageAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;

/**
 * @description ****官方系统消息特殊图片消息****
 */
public class OfficialImageHolder extends BaseMessageItem {
    /**
     * Set in findContentViews; bindAttachment depends on that lookup having run first.
     */
    private ImageView imageView;

    public OfficialImageHolder(MessageContext context) {
        super(context);
    }

    private void bindAttachment(OfficialSpecialImageAttachment attachment) {
        if (attachment == null) {
            return;
        }
        ImageLoadUtil.displayImage(StringUtils.valueOf((Object) attachment.getImage()), imageView);
    }


    @Override
    protected void bindContent() {
        // Both checks guard the cast below, so a message with no attachment or another attachment
        // type keeps whatever image the view already shows.
        if (message != null && message.getAttachment() !=null) {
            if (message.getAttachment() instanceof OfficialSpecialImageAttachment) {
                bindAttachment((OfficialSpecialImageAttachment)message.getAttachment());
            }
        }
    }

    @Override
    protected void findContentViews() {
        imageView = (ImageView) convertView.findViewById(R.id.official_image);
        FrameLayout messageContent = (FrameLayout) convertView.findViewById(R.id.message_item_content);
        // Width is the screen width less 24dp in pixels, for example 1080 - 72 = 1008px on a
        // 1080px screen at density 3, while the height wraps the content.
        setViewSize(DeviceUtils.getScreenWidth(context) - DensityUtils.dp2px(24.0F)
                , ViewGroup.LayoutParams.WRAP_CONTENT, messageContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_official_special_image;
    }

    @Override
    protected boolean isCentered() {
        return true;
    }

    @Override
    protected int getBubbleBackgroundRes() {
        // Both bubble getters return 0, so no bubble drawable id is supplied for either side.
        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {
        return 0;
    }

    @Override
    protected void onContentClick() {
        if (message != null && message.getAttachment() !=null) {
            if (message.getAttachment() instanceof OfficialSpecialImageAttachment) {
                OfficialSpecialImageAttachment attachment=(OfficialSpecialImageAttachment) message.getAttachment();
                // The redirect is requested before the analytics map is built, so the event goes
                // out after navigation starts.
                RedirectActivityUtil.redirectActivity(context, StringUtils.valueOf((Object) attachment.getJumpUrl()));
                //官方消息点击数据统计
                HashMap<String,String> map=new HashMap<>();
                // "from" carries the session id, and "url" carries the same jump URL passed to the
                // redirect.
                map.put("from",message.getSessionId());
                map.put("url",StringUtils.valueOf((Object) attachment.getJumpUrl()));
                map.put("batchId",attachment.getBatchId());
                map.put("title",attachment.getTitle());
                StatisticsHelper.sendEventWithMap("im_official_detail",map);
            }
        }
    }
}
