/*
 * Screen with the title set through ToolbarHelper. createIntent gives callers the intent that
 * opens it.
 */
package com.meldetra.huinongbao.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

/**
 * 商家任务中心
 */
public class MerchantTaskCenterActivity extends BaseActivity {

    /**
     * Builds an explicit intent for this activity, with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MerchantTaskCenterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.initHnToolbar(this, "商家任务中心");
    }
}
