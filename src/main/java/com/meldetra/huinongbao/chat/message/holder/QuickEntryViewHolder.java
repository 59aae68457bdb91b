/*
 * Chat item for a quick-entry message: text that may contain links, plus an optional entry button.
 * Binding shows the content with emoji and turns each URLSpan into an AutolinkSpan that keeps the
 * full URL. It then shows or hides the entry row based on the button title; tapping that row opens
 * the jump URL and logs a statistics event. A long press on the text goes to the adapter's action
 * menu, where quick-entry messages get a copy option that copies this content.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.bean.OfficialQuickEntryAttachment;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiTextHelper;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.widget.AutolinkSpan;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;

/**
 * 多链接快捷入口
 */
public class QuickEntryViewHolder extends BaseMessageItem {


    private TextView contentView;

    private View dividerLine;

    private TextView entryText;

    private View entryLayout;

    public QuickEntryViewHolder(MessageContext adapter) {
        super(adapter);
    }

    @Override
    protected void bindContent() {
        if (message != null && message.getAttachment() != null &&
                message.getAttachment() instanceof OfficialQuickEntryAttachment) {
            bindAttachment((OfficialQuickEntryAttachment) message.getAttachment());
        }
    }

    @Override
    protected void findContentViews() {
        contentView = convertView.findViewById(R.id.official_subtitled);
        dividerLine = convertView.findViewById(R.id.divide_line);
        entryText = convertView.findViewById(R.id.official_entry);
        entryLayout = convertView.findViewById(R.id.ll_official_entry);
        //动态设置内容区域的展示大小
        FrameLayout frameLayout = convertView.findViewById(R.id.message_item_content);
        // Content width is the screen width minus 24dp, and height wraps.
        setViewSize(DeviceUtils.getScreenWidth(context) -
                DensityUtils.dpToPx(24f), ViewGroup.LayoutParams.WRAP_CONTENT, frameLayout);
    }

    private void bindAttachment(OfficialQuickEntryAttachment attachment) {
        if (attachment == null) {
            return;
        }
        // Assigned to the inherited contentLongClickListener field and set on the text view below.
        // Before anything else, it tags the text view with R.id.long_click set to true.
        contentLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                contentView.setTag(R.id.long_click, true);
                // isLongClickDisabled is false here, so the menu opens whenever the adapter has an
                // action menu; the event is consumed only in that case.
                if (!isLongClickDisabled() && getSessionAdapter().getActionMenu() != null) {
                    getSessionAdapter().getActionMenu().onMessageLongClick(contentLayout, convertView, message);
                    return true;
                }
                return false;
            }
        };
        //设置内容
        EmojiTextHelper.displayText(ImKit.getAppContext(), contentView, attachment.getContent(), 0);
        //支持超链接
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        //设置长按事件监听
        contentView.setOnLongClickListener(contentLongClickListener);
        //取出内容中的Spannable
        Spannable spannable = (Spannable) contentView.getText();
        //get the urlSpans
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        //遍历替换urlSpan
        for (int i = 0; i < spans.length; i++) {
            String url = spans[i].getURL();
            //查找url在文本中的位置
            int start = spannable.toString().indexOf(url);
            int end = start + url.length();
            //文本中找不到完整url时, 去掉协议头后再查找
            if (start == -1) {
                if (url.contains("http://")) {
                    url = url.replace("http://", "");
                } else if (url.contains("https://")) {
                    url = url.replace("https://", "");
                } else if (url.contains("rtsp://")) {
                    url = url.replace("rtsp://", "");
                }
                //重新获得start和end的值
                start = spannable.toString().indexOf(url);
                end = start + url.length();
            }
            //如果满足添加autolinkSpan的条件
            if (start != -1) {
                //在spannable中移除旧的urlSpan
                spannable.removeSpan(spans[i]);
                //在spannable中添加新的autolinkSpann
                spannable.setSpan(new AutolinkSpan(spans[i].getURL()), start, end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        //设置入口
        if (!StringUtils.isBlank(attachment.getButtonTitle())) {
            // Both branches set visibility, so a holder reused for a message without a button
            // title hides the row again.
            dividerLine.setVisibility(View.VISIBLE);
            entryLayout.setVisibility(View.VISIBLE);
            entryText.setText(attachment.getButtonTitle());
            //设置点击监听
            entryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same redirect and "im_official_detail" event as the other official items,
                    // with the session id as "from".
                    RedirectActivityUtil.redirectActivity(context, StringUtils.safeString(attachment.getJumpUrl()));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("from", message.getSessionId());
                    map.put("url", StringUtils.safeString(attachment.getJumpUrl()));
                    map.put("batchId", attachment.getBatchId());
                    map.put("title", attachment.getTitle());
                    map.put("content", attachment.getContent());
                    StatisticsHelper.sendEventWithMap("im_official_detail", map);
                }
            });
        } else {
            dividerLine.setVisibility(View.GONE);
            entryLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_official_quick_entry;
    }

    @Override
    protected boolean isCentered() {
        return true;
    }

    /**
     * Long press stays enabled, unlike the other official items, so the listener above can open
     * the action menu.
     */
    @Override
    protected boolean isLongClickDisabled() {
        return false;
    }


}
