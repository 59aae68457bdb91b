/*
 * Displays a plain text chat message in a bubble styled by direction, with emoji rendering and
 * link handling. bindContent restyles the bubble, wires the click and long-click handlers and
 * renders getContent() through EmojiTextHelper. It then rewrites the URL spans so that only links
 * to two fixed domains stay clickable, as AutolinkSpan. Subclasses can override getContent to show
 * other text with the same handling.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiTextHelper;
import com.meldetra.huinongbao.widget.AutolinkSpan;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.StringUtils;

/**
 * 文本消息项
 */
public class TextMessageHolder extends BaseMessageItem {

    protected TextView bodyText;

    public TextMessageHolder(MessageContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    public void findContentViews() {
        bodyText = (TextView) findViewById(R.id.nim_message_item_text_body);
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
     * The 17dp padding goes on the left for incoming messages and on the right for outgoing ones.
     */
    private void updateBubbleLayout() {
        if (isIncoming()) {
            bodyText.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            bodyText.setPadding(DensityUtils.dpToPx(17.0F), DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(12.0F));
        } else {
            bodyText.setBackgroundResource(R.drawable.nim_msg_other_bg_selector);
            bodyText.setPadding(DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(17.0F), DensityUtils.dpToPx(12.0F));
        }
    }

    @Override
    public void bindContent() {
        updateBubbleLayout();
        bodyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick();
            }
        });
        // The view is tagged with long_click before anything is decided. The handler returns true,
        // consuming the press, only when the action menu is shown; otherwise the press passes on.
        contentLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                bodyText.setTag(R.id.long_click, true);
                if (!isLongClickDisabled() && getSessionAdapter().getActionMenu() != null) {
                    getSessionAdapter().getActionMenu().onMessageLongClick(contentLayout, convertView, message);
                    return true;
                }
                return false;
            }
        };
        EmojiTextHelper.displayText(ImKit.getAppContext(), bodyText, getContent(), 0);
        // LinkMovementMethod lets the link spans in the text receive taps.
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());
        bodyText.setOnLongClickListener(contentLongClickListener);
        // This assumes EmojiTextHelper left Spannable text in the view; the cast fails otherwise.
        Spannable link = (Spannable) bodyText.getText();
        URLSpan targets[] = link.getSpans(0, link.length(), URLSpan.class);
        for (int k = 0; k < targets.length; k++) {
            String url = targets[k].getURL();
            int a = link.toString().indexOf(url);
            int b = a + url.length();
            if (a == -1) {
                if (url.contains("http://"))
                    url = url.replace("http://", "");
                else if (url.contains("https://"))
                    url = url.replace("https://", "");
                else if (url.contains("rtsp://"))
                    url = url.replace("rtsp://", "");
                a = link.toString().indexOf(url);
                b = a + url.length();
            }

            // Each located span is removed. It is put back as an AutolinkSpan over the same range
            // only when the original URL's domain matches one of the two fixed domains, so other
            // links become plain text. Spans whose text is never found stay as they are.
            if (a != -1) {
                link.removeSpan(targets[k]);
                String urlLink = targets[k].getURL();
                if (!StringUtils.isEmpty(urlLink) && (NetworkUtils.getDomain(urlLink).equals("dalvetro.com") || NetworkUtils.getDomain(urlLink).equals("cnhnkj.cn"))) {
                    link.setSpan(new AutolinkSpan(urlLink), a, b, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Hook for the displayed text; this default returns the message content.
     */
    protected String getContent() {
        return message.getContent();
    }

}
