/*
 * Full-screen image viewer for a message. start takes the attachment's local path, or its url when
 * the path is empty, and passes it as a single string extra. onCreate builds one black ImageView,
 * loads that string into it and finishes on a tap.
 */
package com.meldetra.huinongbao.chat.uikit.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Shows the picture of an image message full screen (the local file when there is one, else its
 * url); a tap closes it.
 */
public class WatchMessagePictureActivity extends AppCompatActivity {
    private static final String EXTRA_IMAGE = "image";

    public static void start(Context context, IMMessage message) {
        if (!(message.getAttachment() instanceof FileAttachment)) {
            // Messages without a file attachment open nothing.
            return;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        // A null or empty path falls back to the url, which may itself be null or empty.
        String image = TextUtils.isEmpty(attachment.getPath()) ? attachment.getUrl() : attachment.getPath();
        context.startActivity(new Intent(context, WatchMessagePictureActivity.class).putExtra(EXTRA_IMAGE, image));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        // FIT_CENTER keeps the aspect ratio and fits the whole picture inside the screen, with
        // black showing around it.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        ImageLoadUtil.displayCommonImage(getIntent().getStringExtra(EXTRA_IMAGE), imageView);
    }
}
