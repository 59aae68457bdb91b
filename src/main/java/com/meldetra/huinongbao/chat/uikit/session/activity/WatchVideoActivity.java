/*
 * Full-screen video player for a message. start takes the attachment's local path, or its url when
 * the path is empty, and passes it as a string extra. onCreate centres a VideoView in a black
 * frame, attaches playback controls and starts playing. With no source string the screen stays
 * black, with no controls.
 */
package com.meldetra.huinongbao.chat.uikit.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Plays the video of a video message full screen (the local file when there is one, else its url).
 */
public class WatchVideoActivity extends AppCompatActivity {
    private static final String EXTRA_VIDEO = "video";

    public static void start(Context context, IMMessage message) {
        if (!(message.getAttachment() instanceof FileAttachment)) {
            // Only file attachments carry a path or url to play, so other messages open nothing.
            return;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        // A null or empty path falls back to the url, which may itself be empty.
        String video = TextUtils.isEmpty(attachment.getPath()) ? attachment.getUrl() : attachment.getPath();
        context.startActivity(new Intent(context, WatchVideoActivity.class).putExtra(EXTRA_VIDEO, video));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        String video = getIntent().getStringExtra(EXTRA_VIDEO);
        // A missing or empty source skips the controller and playback, since there is nothing to
        // parse.
        if (!TextUtils.isEmpty(video)) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(video));
            videoView.start();
        }
    }
}
