/*
 * Shows a bottom sheet for picking a year, month, day, hour and minute within a six-month window.
 * newInstance stores the starting time in the arguments. onCreate derives the minimum, current and
 * maximum from it, and onCreateView builds the TimeWheel with that range. OK passes the wheel's
 * current fields to the listener set through setOnChooseUnitListener and then dismisses; cancel
 * just dismisses.
 */
package com.meldetra.huinongbao.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.utils.Builder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.meldetra.huinongbao.widget.TimeWheel;
import com.meldetra.huinongbao.widget.timepicker.DatePickerConfig;
import com.meldetra.huinongbao.widget.timepicker.WheelType;

import java.util.Calendar;

public class TimeBottomDialog extends BottomSheetDialogFragment {
    /**
     * Argument key for the starting time in milliseconds; 0 means the current time.
     */
    private static final String KEY_CURRENT_TIME = "KEY_CURRENT_TIME";

    TextView ivClose;
    private long minMillSeconds;
    private long maxMillSeconds;
    private long curMillSeconds;
    TimeWheel timeWheel;
    OnChooseDateListener onChooseDateListener;

    public static TimeBottomDialog newInstance(long curMillSeconds) {
        TimeBottomDialog dialog = new TimeBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CURRENT_TIME, curMillSeconds);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        // On a fresh instance the field is still 0 here, so the lower bound starts at the current
        // time.
        if (minMillSeconds == 0) {
            minMillSeconds = System.currentTimeMillis();
        }

        // Needs the arguments bundle, so instances must come from newInstance.
        curMillSeconds = getArguments().getLong(KEY_CURRENT_TIME, 0);

        // A non-zero starting time becomes the lower bound, so nothing earlier can be picked, even
        // when that time is already past.
        if (curMillSeconds == 0) {
            curMillSeconds = minMillSeconds;
        } else {
            minMillSeconds = curMillSeconds;
        }

        // the selectable range ends six months after the current time
        Calendar calendar = Calendar.getInstance();
        // The upper bound is six calendar months after the current selection. Calendar clamps the
        // day, so a start on the 31st lands on the 30th when the target month has 30 days.
        calendar.setTimeInMillis(curMillSeconds);
        calendar.add(Calendar.MONTH, 6);
        maxMillSeconds = calendar.getTime().getTime();
        if (curMillSeconds > maxMillSeconds) {
            curMillSeconds = maxMillSeconds;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_year_month_day_hour_minute_time, container, false);
        ivClose = view.findViewById(R.id.tv_cancel);
        ivClose.setOnClickListener(v -> dismiss());

        view.findViewById(R.id.tv_ok).setOnClickListener(v -> onClickOk());

        // No builder callback is set; the result is read from timeWheel when OK is pressed.
        DatePickerConfig config = new Builder()
                .setType(WheelType.ALL)
                .setTitle("选择时间")
                .setCallBack(null)
                .setMinMillseconds(minMillSeconds)//开始时间
                .setMaxMillseconds(maxMillSeconds)//结束时间
                .setCurrentMillseconds(curMillSeconds)//当前时间
                .setWheelItemTextNormalColor(Color.parseColor("#999999"))//时间轮普通颜色
                .setWheelItemTextSelectorColor(Color.parseColor("#333333"))//选中颜色
                .lineColor(Color.parseColor("#D8D8D8"))//分割线颜色
                .setWheelItemTextSize(18)//字体大小
                .setYearFormat("%02d年")//后缀
                .setMonthFormat("%02d月")
                .setDayFormat("%02d日")
                .setHourFormat("%02d时")
                .setMinuteFormat("%02d分")
                .build();
        timeWheel = new TimeWheel(view, config);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface OnChooseDateListener {
        void onChooseDate(int year, int month, int day, int hour, int minute);
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public TimeBottomDialog setOnChooseUnitListener(OnChooseDateListener onChooseUnitListener) {
        this.onChooseDateListener = onChooseUnitListener;
        return this;
    }

    /**
     * With no listener set, OK only dismisses the sheet.
     */
    private void onClickOk() {
        if (onChooseDateListener != null) {
            onChooseDateListener.onChooseDate(timeWheel.getCurrentYear(), timeWheel.getCurrentMonth(), timeWheel.getCurrentDay(), timeWheel.getCurrentHour(), timeWheel.getCurrentMinute());
        }
        dismiss();
    }
}
