/*
 * Shows the service terms screen: a fixed layout under a toolbar with a set title and a menu with
 * its dot shown.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;

/**
 * 描述:服务条款与协议
 */
public class ClauseActivity extends BaseActivity {

    @Override
    protected void initHnToolbar() {
        this.baseHnToolbarConfig = new ToolbarConfig();
        this.baseHnToolbarConfig.titleStr = "服务条款与协议";
        this.baseHnToolbarConfig.isShowMenu = true;
        this.baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clause);
        // The toolbar is configured after setContentView, once the layout has been inflated.
        initHnToolbar();
    }
}
