/*
 * Shows the picker as a full-width dialog at the bottom of the screen. The Builder fills a
 * DatePickerConfig and hands it to a new dialog. onCreateView builds a TimeWheel from that config,
 * and the OK button reads the wheels through getCurrentMillSeconds and passes the result to
 * config.callBack. getCurrentMillSeconds needs timeWheel, so it may be called only after the view
 * is created.
 */
package com.meldetra.huinongbao.widget.timepicker;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.TimeWheel;

import java.util.Calendar;

/** Bottom dialog with the date wheels; OK hands the chosen time to the config's callBack. */
public class WheelPickerDialog extends DialogFragment {
    private DatePickerConfig config;
    private TimeWheel timeWheel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_year_month_day_hour_minute_time, container, false);
        // The config is null when the dialog is made without the Builder, for example when the
        // fragment manager recreates it; all defaults apply then.
        if (config == null) config = new DatePickerConfig();
        ((TextView) view.findViewById(R.id.tv_d_title)).setText(config.title);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The time is read before dismiss, while the wheels still exist. A missing callBack
            // simply closes the dialog.
            if (config.callBack != null) config.callBack.onDateSet(this, getCurrentMillSeconds());
            dismiss();
        });
        timeWheel = new TimeWheel(view, config);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Size and gravity are set in onStart because the dialog's window exists by then. This
            // makes it span the width and sit at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** The time on the wheels; hidden wheels count as their smallest value. */
    public long getCurrentMillSeconds() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds. The floors keep the values legal: a year below
        // 1970 becomes 1970, and a month of 0 becomes index 0 (January).
        c.clear();
        c.set(Calendar.YEAR, Math.max(timeWheel.getCurrentYear(), 1970));
        c.set(Calendar.MONTH, Math.max(timeWheel.getCurrentMonth(), 1) - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.max(timeWheel.getCurrentDay(), 1));
        c.set(Calendar.HOUR_OF_DAY, Math.max(timeWheel.getCurrentHour(), 0));
        c.set(Calendar.MINUTE, Math.max(timeWheel.getCurrentMinute(), 0));
        return c.getTimeInMillis();
    }

    /**
     * Each setter writes straight into one config, and build hands that same config object to the
     * dialog.
     */
    public static class Builder {
        private final DatePickerConfig config = new DatePickerConfig();

        public Builder setType(WheelType type) {
            config.type = type;
            return this;
        }

        public Builder setTitleString(String title) {
            config.title = title;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            config.callBack = callBack;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            // The limit is stored as split fields, so the picker keeps minute precision only.
            config.startDate = new DateTimeValue(millis);
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            config.endDate = new DateTimeValue(millis);
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            config.selectedDate = new DateTimeValue(millis);
            return this;
        }

        public WheelPickerDialog build() {
            WheelPickerDialog dialog = new WheelPickerDialog();
            dialog.config = config;
            return dialog;
        }
    }
}
