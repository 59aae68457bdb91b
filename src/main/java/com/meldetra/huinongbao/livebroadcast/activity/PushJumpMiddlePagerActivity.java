/*
 * Copies two string extras from the launching intent into fields in onCreate: "pageflag" names the
 * page to open and "param" carries its argument.
 */
package com.meldetra.huinongbao.livebroadcast.activity;

import android.os.Bundle;

import com.meldetra.huinongbao.base.BaseActivity;

/**
 * 推送跳转直播的中间页：首页未打开时由 RedirectActivityUtil 打开，带着目标页 pageflag 和参数 param。
 */
public class PushJumpMiddlePagerActivity extends BaseActivity {
    private String pageFlag;
    private String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for an extra the intent lacks, so either field can be null.
        pageFlag = getIntent().getStringExtra("pageflag");
        param = getIntent().getStringExtra("param");
    }
}
