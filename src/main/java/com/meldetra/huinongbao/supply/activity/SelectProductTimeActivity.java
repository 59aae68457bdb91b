/*
 * Picks one date (type 1) or a date range (type 2). Starting dates arrive as "yyyy-MM-dd" strings
 * and are parsed to milliseconds, where 0 means unset. The end-date row is shown only for type 2.
 * Each date text opens a wheel picker seeded with its current value or the current time. Confirm
 * checks presence and order, fills a SelectProductTimeBean and returns it under "selectTime".
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.supply.bean.SelectProductTimeBean;
import com.meldetra.huinongbao.supply.dialog.WheelDatePickerDialog;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.DateUtils2;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择产品时间：type 1 单个日期，type 2 日期区间。结果以 "selectTime"（SelectProductTimeBean）返回。
 */
public class SelectProductTimeActivity extends BaseActivity {

    private static final String TYPE_KEY = "type";
    private static final String BEGIN_KEY = "beginDate";
    private static final String END_KEY = "endDate";

    private int type;
    private long beginMillis;
    private long endMillis;
    private TextView tvBeginTime;
    private TextView tvEndTime;

    public static Intent buildIntent(Context context, int type, String beginDate, String endDate) {
        Intent intent = new Intent(context, SelectProductTimeActivity.class);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(BEGIN_KEY, beginDate);
        intent.putExtra(END_KEY, endDate);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_product_time);
        ToolbarHelper.initHnToolbar(this, getString(R.string.select_product_time_title));
        // A missing type falls back to 1, single date.
        type = getIntent().getIntExtra(TYPE_KEY, 1);
        beginMillis = parseDay(getIntent().getStringExtra(BEGIN_KEY));
        endMillis = parseDay(getIntent().getStringExtra(END_KEY));
        tvBeginTime = findViewById(R.id.tv_begin_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        // Only type 2 shows the end date; any type other than 2 behaves as a single date in
        // confirm.
        findViewById(R.id.ll_end_time).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        tvBeginTime.setOnClickListener(v -> chooseDate(true));
        tvEndTime.setOnClickListener(v -> chooseDate(false));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
        showDates();
    }

    /**
     * Empty text, or a parse that yields null, becomes 0. Every check treats values of 0 or below
     * as "not chosen".
     */
    private static long parseDay(String day) {
        if (TextUtils.isEmpty(day)) {
            return 0;
        }
        Date date = DateUtils2.parseDate(day, "yyyy-MM-dd");
        return date == null ? 0 : date.getTime();
    }

    private void showDates() {
        // Unset dates show as empty text.
        tvBeginTime.setText(beginMillis > 0 ? DateUtils2.formatDay(beginMillis) : "");
        tvEndTime.setText(endMillis > 0 ? DateUtils2.formatDay(endMillis) : "");
    }

    private void chooseDate(final boolean begin) {
        long current = begin ? beginMillis : endMillis;
        // Seeds the picker with the stored day, or with the current time while that day is unset.
        WheelDatePickerDialog.newInstanceWithInterval(current > 0 ? current : System.currentTimeMillis(), 5)
                .setOnDateChooseListener((year, month, day, hour, minute) -> {
                    Calendar calendar = Calendar.getInstance();
                    // clear() zeroes the time fields, so the stored value is midnight of the
                    // chosen day in the default time zone; hour and minute from the picker are
                    // ignored.
                    calendar.clear();
                    // The picker month is 1-based and Calendar months are 0-based, so month 3
                    // becomes index 2.
                    calendar.set(year, month - 1, day);
                    if (begin) {
                        beginMillis = calendar.getTimeInMillis();
                    } else {
                        endMillis = calendar.getTimeInMillis();
                    }
                    showDates();
                }).show(getSupportFragmentManager(), "select_product_time");
    }

    private void confirm() {
        SelectProductTimeBean bean = new SelectProductTimeBean();
        bean.type = type;
        // The start date is always required; the end date is required only for type 2.
        if (beginMillis <= 0 || (type == 2 && endMillis <= 0)) {
            UiUtil.showToast(getString(R.string.select_product_time_empty));
            return;
        }
        if (type == 2) {
            // An end before the start is rejected; an equal start and end, a one-day range,
            // passes.
            if (endMillis < beginMillis) {
                UiUtil.showToast(getString(R.string.select_product_time_order));
                return;
            }
            bean.doubleStartTime = beginMillis;
            bean.doubleEndTime = endMillis;
            // The display text joins the two formatted days with "-"; the single-date fields keep
            // their defaults.
            bean.intervalOrSingleTime = DateUtils2.formatDay(beginMillis) + "-" + DateUtils2.formatDay(endMillis);
        } else {
            // Single mode fills only singleTimeMillis and the text; the two range fields keep
            // their defaults.
            bean.singleTimeMillis = beginMillis;
            bean.intervalOrSingleTime = DateUtils2.formatDay(beginMillis);
        }
        // The caller reads the result bean from the "selectTime" extra.
        setResult(RESULT_OK, new Intent().putExtra("selectTime", bean));
        finish();
    }
}
