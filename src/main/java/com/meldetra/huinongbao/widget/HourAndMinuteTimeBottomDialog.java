/*
 * Bottom-sheet fragment that shows an hour-and-minute wheel and reports the chosen hour and minute
 * to a listener when OK is tapped. newInstance stores a start time in the arguments. onCreate
 * derives the wheel's minimum, current and maximum times from it, and onCreateView passes them
 * through a DatePickerConfig into a TimeWheel built on the inflated layout. The OK handler reads
 * the selection back from that TimeWheel, so onCreateView must have run before OK is tapped.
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

import com.meldetra.huinongbao.widget.timepicker.DatePickerConfig;
import com.meldetra.huinongbao.widget.timepicker.WheelType;

public class HourAndMinuteTimeBottomDialog extends BottomSheetDialogFragment {
    private static final String KEY_CURRENT_TIME = "KEY_CURRENT_TIME";
    TextView ivClose;
    TimeWheel timeWheel;
    private long maxMillSeconds;
    private long minMillSeconds;
    private long curMillSeconds;
    OnChooseDateListener onChooseDateListener;

    /**
     * Use this factory rather than the constructor, because onCreate reads the time from the
     * arguments and getArguments() is null when none were set. A value of 0 means "start from
     * now".
     */
    public static HourAndMinuteTimeBottomDialog newInstance(long currentTime) {
        final HourAndMinuteTimeBottomDialog instance = new HourAndMinuteTimeBottomDialog();
        final Bundle args = new Bundle();
        args.putLong(KEY_CURRENT_TIME, currentTime);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Notifies the listener, if one is set, and then dismisses. Closing through the cancel text
     * dismisses without calling the listener.
     */
    private void onClickOk() {
        if (onChooseDateListener != null) {
            onChooseDateListener.onChooseDate(timeWheel.getCurrentHour(), timeWheel.getCurrentMinute());
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // minMillSeconds is only assigned in this method, so here the range starts at the current
        // clock time.
        if (minMillSeconds == 0) {
            minMillSeconds = System.currentTimeMillis();
        }
        curMillSeconds = getArguments().getLong(KEY_CURRENT_TIME, 0);
        // A zero argument makes the current time the start of the range. Any other value replaces
        // the minimum, so passing T gives min = cur = T.
        if (curMillSeconds == 0) {
            curMillSeconds = minMillSeconds;
        } else {
            minMillSeconds = curMillSeconds;
        }
        // The span is fourteen days: 14*24*3600*1000 = 1,209,600,000 ms, which fits in an int
        // before it is widened to long.
        maxMillSeconds = minMillSeconds + 14 * 24 * 3600 * 1000;
        // Keeps the current time within the upper bound of the wheel range.
        if (curMillSeconds > maxMillSeconds) {
            curMillSeconds = maxMillSeconds;
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_hour_minute_time, container, false);
        ivClose = rootView.findViewById(R.id.tv_cancel);
        ivClose.setOnClickListener(v -> dismiss());

        rootView.findViewById(R.id.tv_ok).setOnClickListener(v -> onClickOk());
        // Builds a HOURS_MINS wheel with no callback; onClickOk reads the selection back through
        // timeWheel instead.
        DatePickerConfig config = new Builder().setType(WheelType.HOURS_MINS)
                .setTitle("选择时间")
                .setCallBack(null)
                .setMinMillseconds(minMillSeconds)
                .setMaxMillseconds(maxMillSeconds)
                .setCurrentMillseconds(curMillSeconds)
                .setWheelItemTextNormalColor(Color.parseColor("#999999"))
                .setWheelItemTextSelectorColor(Color.parseColor("#333333"))
                .lineColor(Color.parseColor("#D8D8D8"))
                .setWheelItemTextSize(18)
                .build();
        timeWheel = new TimeWheel(rootView, config);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public HourAndMinuteTimeBottomDialog setOnChooseUnitListener(OnChooseDateListener onChooseDateListener) {
        this.onChooseDateListener = onChooseDateListener;
        return this;
    }

    public interface OnChooseDateListener {
        void onChooseDate(int hour, int minute);
    }
}
