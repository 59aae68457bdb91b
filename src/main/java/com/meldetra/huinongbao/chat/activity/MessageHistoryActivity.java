/*
 * Builds the launch intent for a chat-history screen, with a user's name, a user id and a message
 * time as extras. On creation the screen shows that name as the toolbar title through the base
 * activity's toolbar setup.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;

/**
 * 与某个用户在某一时刻前后的聊天记录。
 */
public class MessageHistoryActivity extends BaseActivity {
    private static final String EXTRA_USER_NAME = "USER_NAME";
    private static final String EXTRA_USER_ID = "USER_ID";
    private static final String EXTRA_MSG_TIME = "MSG_TIME";

    /**
     * Returns an intent that starts this screen; msgTime is stored as a long under MSG_TIME, next
     * to the name and id strings.
     */
    public static Intent createIntent(Context context, String userName, String userId, long msgTime) {
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_MSG_TIME, msgTime);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getIntent().getStringExtra(EXTRA_USER_NAME);
        initHnToolbar();
    }
}
