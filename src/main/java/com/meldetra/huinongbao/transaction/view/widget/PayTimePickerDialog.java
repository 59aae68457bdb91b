/*
 * Bottom-sheet dialog that lets the user pick a date and hour for a final-payment deadline on a
 * year-month-day-hour wheel and shows the resulting payment window. newInstance passes a default
 * time in the arguments; onCreate clamps it to a range running from three days ahead to two years
 * past that point, and onCreateView builds the wheel with that range and selection. Each wheel
 * change re-renders the window text. OK converts the wheel's current fields back to epoch millis
 * for the listener before dismissing.
 */
package com.meldetra.huinongbao.transaction.view.widget;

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
import com.meldetra.huinongbao.widget.ForbidGestureBottomSheetDialogFragment;

import com.meldetra.huinongbao.widget.TimeWheel;
import com.meldetra.huinongbao.widget.timepicker.DatePickerConfig;
import com.meldetra.huinongbao.widget.timepicker.WheelType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PayTimePickerDialog extends ForbidGestureBottomSheetDialogFragment
    implements TimeWheel.TimeChangeListener {

  private final static String DEFAULT_TIME_KEY = "DEFAULT_TIME";
  /**
   * These initial values only hold until onCreate, which recomputes both bounds.
   */
  private long minMillis = System.currentTimeMillis();
  // 最大值定位当前时间+2年
  private long maxMillis = minMillis + 2 * 365 * 24 * 3600 * 1000L;

  private long selectedMillis = minMillis;

  OnTimeSelectedListener listener;

  TimeWheel timePicker;
  private TextView payTimeView;

  public PayTimePickerDialog() {

  }

  /**
   * The window shown spans the chosen hour to the same hour one day later, e.g. 5 Mar 10:00 to 6
   * Mar 10:00. Called before the view exists it does nothing, since payTimeView is still null.
   */
  private void updatePayTimeText(long currentMillis) {
    if (payTimeView != null) {
      payTimeView.setText(String
          .format("尾款支付时间为：%s-%s", formatTime(currentMillis), formatTime(currentMillis + 24 * 3600 * 1000L)));
    }
  }

  private String formatTime(long currentMillis) {
    // A new SimpleDateFormat per call formats in the device's default time zone and locale.
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH点");
    Date currentDate = new Date(currentMillis);
    return format.format(currentDate);
  }

  /**
   * Use this factory rather than the bare constructor, since onCreate reads the default time from
   * the arguments set here.
   */
  public static PayTimePickerDialog newInstance(long defaultTime) {
    Bundle arguments = new Bundle();
    arguments.putLong(DEFAULT_TIME_KEY, defaultTime);
    PayTimePickerDialog dialog = new PayTimePickerDialog();
    dialog.setArguments(arguments);
    return dialog;
  }

  /**
   * Only the text is updated; the wheel keeps the position it was built with.
   */
  public void setSelectedMillis(long selectedMillis) {
    this.selectedMillis = selectedMillis;
    updatePayTimeText(this.selectedMillis);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    Bundle arguments = getArguments();
    // 最小值定为当前时间+3天
    minMillis = System.currentTimeMillis()+3*24*3600*1000L;
    // A missing key yields 0, which is below minMillis and so becomes the minimum.
    selectedMillis = arguments.getLong(DEFAULT_TIME_KEY, 0);
    if (selectedMillis < minMillis) {
      selectedMillis = minMillis;
    }
    // Example: with now = T, min is T + 259,200,000 ms and max is min + 63,072,000,000 ms; a
    // default beyond max is pulled down to it.
    maxMillis = minMillis + 2 * 365 * 24 * 3600 * 1000L;
    if (selectedMillis > maxMillis) {
      selectedMillis = maxMillis;
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  TextView cancelView;
  TextView titleView;

  @Override
  public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_choose_pay_time_dialog, container, false);
    payTimeView = view.findViewById(R.id.tv_pay_time);
    cancelView = view.findViewById(R.id.tv_cancel);
    titleView = view.findViewById(R.id.tv_title);
    cancelView.setOnClickListener(v -> dismiss());
    view.findViewById(R.id.tv_ok).setOnClickListener(v -> onClickOk());
    // Range and start position come from onCreate, so this must run after it; the config's
    // callback is null, and changes arrive through setTimeChangeListener instead.
    DatePickerConfig config = new Builder()
        .setType(WheelType.YEAR_MONTH_DAY_HOUR)
        .setTitle("请选择尾款支付时间")
        .setCallBack(null)
        .setMinMillseconds(minMillis)
        .setMaxMillseconds(maxMillis)
        .setCurrentMillseconds(selectedMillis)
        .setWheelItemTextNormalColor(Color.parseColor("#999999"))
        .setWheelItemTextSelectorColor(Color.parseColor("#333333"))
        .lineColor(Color.parseColor("#dddddd"))
        .showUnit(true)
        .build();
    timePicker = new TimeWheel(view,
        config);
    timePicker.setTimeChangeListener(this);

    return view;
  }

  private void onClickOk() {
    if (listener != null) {
      // Minutes are dropped: the wheel fields are rebuilt as "yyyy-MM-dd HH" text and parsed in
      // the default time zone, so the result always falls on the hour.
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
      try {
        Date date = format.parse(String
            .format("%04d-%02d-%02d %02d", timePicker.getCurrentYear(), timePicker.getCurrentMonth(), timePicker.getCurrentDay(),
                timePicker.getCurrentHour()));
        listener.onTimeSelected(date.getTime());
      } catch (ParseException e) {
        e.printStackTrace();
      }

    }
    // Dismisses even when no listener is set or parsing fails.
    dismiss();
  }

  @Override
  public void onTimeChanged(int year, int month, int day, int hour, int minute) {
    // Same conversion as onClickOk; the minute argument is ignored.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
    try {
      Date date = format.parse(String
          .format("%04d-%02d-%02d %02d", year, month, day, hour));

      updatePayTimeText(date.getTime());
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Renders the initial window once payTimeView exists, since updatePayTimeText skips while it
    // is null.
    updatePayTimeText(selectedMillis);
  }

  /**
   * Returns the dialog so the call can be chained after newInstance.
   */
  public PayTimePickerDialog setOnTimeSelectedListener(OnTimeSelectedListener listener) {
    this.listener = listener;
    return this;
  }

  public interface OnTimeSelectedListener {

    void onTimeSelected(long millis);
  }

}
