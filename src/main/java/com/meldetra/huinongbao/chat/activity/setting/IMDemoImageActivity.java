/*
 * Screen for the auto-reply example image. Its intent carries no extras, and onCreate only sets
 * the toolbar title from a string resource through the base activity's toolbar setup.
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
 * 自动回复的示例图。
 */
public class IMDemoImageActivity extends BaseActivity {

    /**
     * Plain intent for this screen that needs only a context.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, IMDemoImageActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.im_demo_image_title);
        initHnToolbar();
    }
}
