package com.meldetra.huinongbao.chat.uikit.avchatkit.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * The call screen: shows whom the call is with and whether it is a voice or video call, until the user
 * hangs up. The call itself runs in the device's call service. Opened without a peer, it shows the call
 * that is up, or closes at once when none is.
 */
public class AVChatActivity extends AppCompatActivity {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_CALL_TYPE = "callType";
    public static final String EXTRA_SOURCE = "source";

    /** Set by the first screen that opened this one in this process. */
    public static boolean launched;
    /** Keeps screens from opening this one on their start. */
    public static boolean launchBlocked;
    /** Between onCreate and onDestroy. */
    public static boolean isCreated;
    /** Between onResume and onPause. */
    public static boolean isForeground;
    /** A call is up (from its start until hang-up). */
    public static boolean isInCall;

    private static Bundle currentCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
        Bundle call = getIntent().getStringExtra(EXTRA_ACCOUNT) != null ? getIntent().getExtras() : isInCall ? currentCall : null;
        if (call == null) {
            finish();
            return;
        }
        String account = call.getString(EXTRA_ACCOUNT);
        String name = call.getString(EXTRA_DISPLAY_NAME);
        boolean video = call.getInt(EXTRA_CALL_TYPE, AVChatType.AUDIO.getValue()) == AVChatType.VIDEO.getValue();
        currentCall = call;
        isInCall = true;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView peer = new TextView(this);
        peer.setText(name == null || name.isEmpty() ? account : name);
        peer.setTextSize(22);
        root.addView(peer);
        TextView state = new TextView(this);
        state.setText(video ? "视频通话中" : "语音通话中");
        root.addView(state);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> hangUp());
        root.addView(hangUp);
        setContentView(root);
    }

    private void hangUp() {
        isInCall = false;
        currentCall = null;
        finish();
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCreated = false;
    }
}
