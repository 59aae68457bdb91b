/*
 * A clickable text span that, when tapped, hands its stored URL to the app's redirect helper with
 * the "web" target, using the context it was built with.
 */
package com.meldetra.huinongbao.chat.session;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meldetra.huinongbao.common.util.RedirectActivityUtil;

/**
 * 点击后打开网页的文本片段
 */
public class LinkSpan extends ClickableSpan {
    private Context context;
    private String url;

    public LinkSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        RedirectActivityUtil.redirectActivity(context, "web", url);
    }
}
