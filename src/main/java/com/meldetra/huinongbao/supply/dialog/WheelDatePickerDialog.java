/*
 * Bottom-sheet fragment that lets the user pick a date on wheels and reports the choice through
 * OnDateChooseListener. A factory method stores an initial time and a year interval in the
 * arguments. onCreate turns them into a range of that many years either side of the current clock,
 * plus an initial selection. onCreateView builds the wheel config from those values and a
 * TimeWheel over the inflated layout. Pressing OK reads five values from that TimeWheel, passes
 * them to the listener if one is set, and dismisses the sheet.
 */
package com.meldetra.huinongbao.supply.dialog;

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

public class WheelDatePickerDialog extends BottomSheetDialogFragment {

    TimeWheel wheelHelper;

    TextView cancelView, titleView;

    /**
     * Argument keys shared by the factory methods and onCreate.
     */
    private static final String INTERVAL_KEY = "KEY_INTERVAL";
    private static final String CURRENT_TIME_KEY = "KEY_CURRENT_TIME";
    /**
     * Epoch milliseconds computed in onCreate and used in onCreateView; the fragment lifecycle
     * always runs onCreate first.
     */
    private long minMillis;
    private long maxMillis;
    private long currentMillis;
    private DatePickerConfig pickerConfig;

    OnDateChooseListener listener;

    public WheelDatePickerDialog() {
    }

    /**
     * @param currentMillis 当前时间毫秒
     * @param interval      上下年间隔
     */
    public static WheelDatePickerDialog newInstanceWithInterval(long currentMillis, int interval) {
        WheelDatePickerDialog dialog = new WheelDatePickerDialog();
        Bundle b = new Bundle();
        b.putLong(CURRENT_TIME_KEY, currentMillis);
        b.putInt(INTERVAL_KEY, interval);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * @param currentMillis 当前时间毫秒
     */
    public static WheelDatePickerDialog newInstance(long currentMillis) {
        WheelDatePickerDialog dialog = new WheelDatePickerDialog();
        Bundle b = new Bundle();
        b.putLong(CURRENT_TIME_KEY, currentMillis);
        b.putInt(INTERVAL_KEY, 5);
        dialog.setArguments(b);
        return dialog;
    }


    /**
     * Returns this so the call can be chained after a factory method; the listener is held only in
     * this field, not in the arguments.
     */
    public WheelDatePickerDialog setOnDateChooseListener(OnDateChooseListener l) {
        listener = l;
        return this;
    }


    /**
     * Relies on wheelHelper, which exists only after onCreateView; the sheet is dismissed even
     * when no listener is set.
     */
    private void onClickOk() {
        if (listener != null) {
            listener.onChooseDate(wheelHelper.getCurrentYear(), wheelHelper.getCurrentMonth(), wheelHelper
                    .getCurrentDay(), wheelHelper.getCurrentHour(), wheelHelper.getCurrentMinute());
        }
        dismiss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before onCreateDialog builds the dialog for the theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        if (minMillis == 0) {
            minMillis = System.currentTimeMillis();
        }
        // Expects the arguments Bundle from a factory method; a missing current time reads as 0
        // and then falls back to the clock.
        currentMillis = getArguments().getLong(CURRENT_TIME_KEY, 0);
        // Both factory methods store an interval; newInstance stores 5 years.
        int interval = getArguments().getInt(INTERVAL_KEY, 0);
        if (currentMillis == 0) {
            currentMillis = minMillis;
        } else {
            minMillis = currentMillis;
        }


        // The range is centred on the clock at this moment, not on currentMillis: with interval 5
        // in year Y, maxMillis is the same instant in Y+5 and minMillis the same instant in Y-5.
        Calendar cl = Calendar.getInstance();
        cl.set(Calendar.YEAR, cl.get(Calendar.YEAR) + interval);
        maxMillis = cl.getTime().getTime();
        // Resetting to now removes the +interval shift before the interval is subtracted.
        cl.setTimeInMillis(System.currentTimeMillis());
        cl.set(Calendar.YEAR, cl.get(Calendar.YEAR) - interval);
        minMillis = cl.getTime().getTime();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(
                R.layout.layout_year_month_day_hour_minute_time, container, false);
        cancelView = view.findViewById(R.id.tv_cancel);
        titleView = view.findViewById(R.id.tv_d_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("生产日期");
        cancelView.setOnClickListener(view1 -> dismiss());
        view.findViewById(R.id.tv_ok).setOnClickListener(view1 -> onClickOk());
        // The config carries the range and initial time computed in onCreate. No callback is
        // registered because onClickOk reads the wheels directly. The %02d formats pad month and
        // day, so month 3 shows as 03月.
        pickerConfig = new Builder()
                .setType(WheelType.YEAR_MONTH_DAY)
                .setTitle("生产日期")
                .setCallBack(null)
                .setMinMillseconds(minMillis)
                .setMaxMillseconds(maxMillis)
                .setCurrentMillseconds(currentMillis)
                .setWheelItemTextNormalColor(Color.parseColor("#999999"))
                .setWheelItemTextSelectorColor(Color.parseColor("#333333"))
                .lineColor(Color.parseColor("#D8D8D8"))
                .setWheelItemTextSize(19)
                .setYearFormat("%02d年")
                .setMonthFormat("%02d月")
                .setDayFormat("%02d日").build();
        // Kept so onClickOk can read the selected values.
        wheelHelper = new TimeWheel(view, pickerConfig);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Receives the five values read from the wheels when OK is pressed.
     */
    public interface OnDateChooseListener {
        void onChooseDate(int year, int month, int day, int hour, int minute);
    }
}
