/*
 * Screen for the list of common questions and replies. Its intent has no extras, and onCreate only
 * sets the toolbar title from a string resource through the base activity's toolbar setup.
 */
package com.meldetra.huinongbao.chat.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;

/**
 * 常用问答列表。
 */
public class IMQuestionReplyListActivity extends BaseActivity {

    /**
     * Plain intent for this screen that needs only a context.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, IMQuestionReplyListActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.im_question_reply_list_title);
        initHnToolbar();
    }
}
