/*
 * Shows the all-chat-records screen, whose toolbar search icon opens IMSearchActivity. It also
 * offers getLastWeek, a click handler that logs the weekday and the start of the week, both
 * derived from the moment the activity object was created.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.Logger;

import java.util.Calendar;

/**
 * 全部聊天记录
 */

public class IMMailListActivity extends BaseActivity {
    TextView lastWeekDateView;
    /**
     * Captured when the activity instance is constructed, so getLastWeek always works from that
     * moment, not from the time of the click.
     */
    long startTime = System.currentTimeMillis();

    public static Intent buildIntent(Context context) {
        return new Intent(context, IMMailListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immail_list);
        initView();
    }

    private void initView() {
        // Called here, after setContentView has set the layout.
        initHnToolbar();
        lastWeekDateView = (TextView) findViewById(R.id.tv_LastWeekDate);

    }

    //记录当前星期及本周开始时间
    public void getLastWeek(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting one less than that many days of
        // 86,400,000 ms from a Wednesday (4) gives this week's Sunday at the same clock time.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Maps DAY_OF_WEEK to a label: Sunday (1) logs 日, Monday (2) logs 1, and Saturday (7) logs
        // 6.
        Logger.error("IMMailListActivity_Date", "当前时间是 周" + (dayOfWeek == Calendar.SUNDAY ? "日" : String.valueOf(dayOfWeek - 1)));
        Logger.error("IMMailListActivity_Date", "这周开始时间为 " + DateUtils2.formatFileTimestamp(startTime -
                (dayOfWeek - 1) * 86400000L));
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "全部聊天记录";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.rightIcon = R.drawable.title_search;
        // The right toolbar icon opens the user search screen without expecting a result.
        baseHnToolbarConfig.rightClicklistener = v -> {
            //跳转至用户搜索提示页面
            startActivity(IMSearchActivity.buildIntent(IMMailListActivity.this));
        };
        super.initHnToolbar();
    }
}
