/*
 * Relays a tapped push notification. It reads the "page" and "param" extras and hands them to
 * RedirectActivityUtil to open the target screen, or opens home when there is no intent. It then
 * logs a "push_wake" statistics event carrying the "msgId" extra and finishes itself. Both
 * onCreate and onNewIntent go through handlePush, so a reused instance handles each new
 * notification the same way.
 */
package com.meldetra.huinongbao.common.activity;

import android.content.Intent;
import android.os.Bundle;

import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.im.kit.common.util.log.LogUtils;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送跳转中间页：
 * 读取推送参数，然后重定向到其他activity
 */
public class PushWakeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePush(intent);
    }

    /**
     * 处理推送的参数
     */
    private void handlePush(Intent intent) {
        Logger.debug("pnn","PushWakeActivity 启动了");
        Map<String, String> hashMap = new HashMap<>();
        if (intent != null) {
            String activityName = intent.getStringExtra("page");
            String parames = intent.getStringExtra("param");

            // "push" is passed as the source tag so the redirect target can tell this entry from
            // others such as the browser.
            RedirectActivityUtil.redirectActivity(PushWakeActivity.this, activityName, parames, "push");
            Logger.debug("pnn","PushWakeActivity 点击跳转");
        } else {
            RedirectActivityUtil.redirectHome(PushWakeActivity.this, "push");
        }
        hashMap.put("msgId",StringUtils.toSafeString((Object) intent.getStringExtra("msgId")));

        StatisticsHelper.sendEventWithMap("push_wake", hashMap);
        LogUtils.log(TAG, "push统一跳转页面： = " + hashMap.toString());
        // Finishing right after the redirect means this screen is never left on the back stack.
        finish();
    }

}
