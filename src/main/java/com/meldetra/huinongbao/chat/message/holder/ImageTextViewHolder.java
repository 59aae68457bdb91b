/*
 * Chat item for an image-and-text card message. It finds the image, title and subtitle views,
 * widens the content frame to nearly the screen width, and fills the views from the attachment. On
 * tap it opens the attachment's jump URL and logs a statistics event. findContentViews has to run
 * before bindContent, since binding writes into the views it finds.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.bean.OfficialMaxImageTextAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import java.util.HashMap;

/**
 * 图文消息
 */
public class ImageTextViewHolder extends BaseMessageItem {

    private RoundedImageView image;

    private TextView titleView;

    private TextView subtitleView;


    public ImageTextViewHolder(MessageContext adapter) {
        super(adapter);
    }

    private void bindAttachment(OfficialMaxImageTextAttachment attachment) {
        if (attachment == null) {
            return;
        }
        // Each value goes through StringUtils.safeString before it is set.
        ImageLoadUtil.displayImage(StringUtils.safeString(attachment.getImage()), image);
        titleView.setText(StringUtils.safeString(attachment.getTitle()));
        subtitleView.setText(StringUtils.safeString(attachment.getContent()));
    }

    @Override
    protected void bindContent() {
        // A message whose attachment is another type leaves the views untouched.
        if (message != null && message.getAttachment() != null &&
                message.getAttachment() instanceof OfficialMaxImageTextAttachment) {
            bindAttachment((OfficialMaxImageTextAttachment) message.getAttachment());
        }
    }

    @Override
    protected void findContentViews() {

        image = convertView.findViewById(R.id.official_image);
        titleView = convertView.findViewById(R.id.official_title);
        subtitleView = convertView.findViewById(R.id.official_subtitled);
        //动态设置内容区域的展示大小
        FrameLayout frameLayout = convertView.findViewById(R.id.message_item_content);
        // Width is the screen width minus 24dp and height wraps content; e.g. a 1080px screen at
        // 3x density gives 1080 - 72 = 1008px.
        setViewSize(DeviceUtils.getScreenWidth(context) -
                DensityUtils.dpToPx(24f), ViewGroup.LayoutParams.WRAP_CONTENT,  frameLayout);
    }

    @Override
    protected void onContentClick() {
        if (message != null && message.getAttachment() != null &&
                message.getAttachment() instanceof OfficialMaxImageTextAttachment) {
            // Opens the jump URL through RedirectActivityUtil, then logs "im_official_detail" with
            // the session id as "from", plus url, batchId, title and content.
            OfficialMaxImageTextAttachment attachment = (OfficialMaxImageTextAttachment) message.getAttachment();
            RedirectActivityUtil.redirectActivity(context, StringUtils.safeString(attachment.getJumpUrl()));
            HashMap<String, String> map = new HashMap<>();
            map.put("from", message.getSessionId());
            map.put("url", StringUtils.safeString(attachment.getJumpUrl()));
            map.put("batchId", attachment.getBatchId());
            map.put("title", attachment.getTitle());
            map.put("content", attachment.getContent());
            StatisticsHelper.sendEventWithMap("im_official_detail", map);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_official_max_image_text;
    }

    /**
     * The item is laid out centered and, below, reports long press as disabled.
     */
    @Override
    protected boolean isCentered() {
        return true;
    }

    @Override
    protected boolean isLongClickDisabled() {
        return true;
    }


}
