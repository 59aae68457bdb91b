/*
 * A URLSpan that opens its non-empty URL in BaseWebViewActivity and draws its text underlined.
 */
package com.meldetra.huinongbao.widget;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.utils.StringUtils;

public class AutolinkSpan extends URLSpan {

    public static int LONG_CLICK = 1001;

    public AutolinkSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        // A long_click tag on the widget cancels exactly one click: the tag is cleared and the
        // link is not opened.
        if (widget.getTag(R.id.long_click) != null) {
            widget.setTag(R.id.long_click, null);
            return;
        }
        if (!StringUtils.isEmpty(getURL())) {
            Intent intent = new Intent(widget.getContext(), BaseWebViewActivity.class);
            intent.putExtra("url", getURL());
            widget.getContext().startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // There is no super call, so only underlining is set and the text keeps its paint colour
        // instead of taking the link colour.
        ds.setUnderlineText(true);
    }
}
