/*
 * Builds, entirely in code, a white horizontal bar holding a square head picture, a one-line title
 * and a red text button, laid out as a full-width strip at the top of a FrameLayout parent.
 * Callers fill it through the setters, attach the click handler to the button text, and toggle it
 * with show and hide.
 */
package com.meldetra.huinongbao.chat.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.common.util.ImageLoadUtil;

import app.ui.input.DensityUtils;

/**
 * Floating bar over the chat list for a live broadcast of the chat partner: head picture, title
 * and a "watch" button. Starts hidden.
 */
public class LiveFloatingEntranceLayout extends LinearLayout {
    private final ImageView rivHeadPic;
    private final TextView tvUserName;
    private final TextView llLookLive;

    public LiveFloatingEntranceLayout(Context context) {
        super(context);
        // 8 dp of padding around the bar and on each side of the title.
        int pad = DensityUtils.dp2px(context, 8);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.WHITE);
        // FrameLayout parameters with top gravity mean the bar only lays out as intended inside a
        // FrameLayout.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        int size = DensityUtils.dp2px(context, 36);
        rivHeadPic = new ImageView(context);
        rivHeadPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(rivHeadPic, new LayoutParams(size, size));
        tvUserName = new TextView(context);
        tvUserName.setPadding(pad, 0, pad, 0);
        tvUserName.setSingleLine(true);
        // Zero width with weight 1 gives the title all the space left between the 36 dp picture
        // and the button.
        addView(tvUserName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        llLookLive = new TextView(context);
        llLookLive.setText("看直播");
        llLookLive.setTextColor(Color.RED);
        addView(llLookLive, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRivHeadPic(String url) {
        ImageLoadUtil.displayCommonImage(url, rivHeadPic);
    }

    public void setTvUserName(String name) {
        tvUserName.setText(name);
    }

    public void setLlLookLiveOnClickListener(View.OnClickListener listener) {
        llLookLive.setOnClickListener(listener);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Uses GONE rather than INVISIBLE, so the bar stops taking space in its parent.
        setVisibility(GONE);
    }
}
