package com.meldetra.huinongbao.chat.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meldetra.huinongbao.common.util.GlideApp;

import java.io.File;

/**
 * Thumbnail of a picture or video message, drawn over its rounded bubble background.
 */
public class MsgThumbImageView extends AppCompatImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAsPath(String path, int width, int height, int maskRes) {
        setBackgroundResource(maskRes);
        GlideApp.with(getContext().getApplicationContext())
                .load(new File(path))
                .override(width, height)
                .centerCrop()
                .into(this);
    }

    public void loadAsResource(int resId, int maskRes) {
        setBackgroundResource(maskRes);
        setImageResource(resId);
    }
}
