/*
 * Screen for grouping existing customers; onCreate only runs the base setup and the shared toolbar
 * with its title, and sets no content view of its own here.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

/**
 * 老客户分组管理
 */
public class CustomerGroupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.initHnToolbar(this, "客户分组");
    }
}
