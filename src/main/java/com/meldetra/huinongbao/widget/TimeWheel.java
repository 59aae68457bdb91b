/*
 * Drives up to five linked wheel views (year, month, day, hour, minute) as one date-time picker,
 * with ranges taken from a DatePickerRepository built on the given config. Each wheel stores only
 * an item index. The real value is the repository minimum for the current coarser values plus that
 * index, so every getter first reads the wheels above it. Construction looks up the wheels, hides
 * those the config type leaves out, then fills year, month, day, hour and minute in that order,
 * because each range depends on the wheels before it. Change listeners rebuild the finer wheels
 * when a coarser one turns, and they report the combined time to a TimeChangeListener.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.view.View;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.wheelview.WheelView;
import com.dalvetro.widget.wheelview.adapters.NumericWheelAdapter;
import com.dalvetro.widget.wheelview.listener.OnWheelChangedListener;

import com.meldetra.huinongbao.widget.timepicker.DatePickerConfig;
import com.meldetra.huinongbao.widget.timepicker.DatePickerRepository;
import com.meldetra.huinongbao.widget.timepicker.WheelHelper;

import java.util.Calendar;

public class TimeWheel {
    /**
     * A zero-padded two-digit number followed by a one-character unit suffix. It is handed to
     * NumericWheelAdapter together with the config's own format for that unit.
     */
    public final static String MONTH_FORMAT = "%02d\u6708";
    public final static String DAY_FORMAT = "%02d\u65e5";
    public final static String YEAR_FORMAT = "%02d\u5e74";
    /**
     * Any of these stays null when the inflated view lacks its id. Every method below then skips
     * that wheel, or returns -1 for it.
     */
    WheelView year;
    WheelView month;
    WheelView day;
    WheelView hour;
    WheelView minute;
    /**
     * The month, day, hour and minute adapters are replaced by a new instance each time their
     * update method runs, so each holds the range for the current coarser values.
     */
    NumericWheelAdapter mYearAdapter;
    NumericWheelAdapter mMonthAdapter;
    NumericWheelAdapter mDayAdapter;
    NumericWheelAdapter mHourAdapter;
    NumericWheelAdapter mMinuteAdapter;
    Context mContext;
    DatePickerConfig mPickerConfig;
    DatePickerRepository mRepository;
    private TimeChangeListener timeChangeListener;

    /**
     * Adapters get the application context taken from the view. initialize runs here, so all
     * wheels are filled before the constructor returns.
     */
    public TimeWheel(View view, DatePickerConfig config) {
        mPickerConfig = config;
        mRepository = new DatePickerRepository(config);
        mContext = view.getContext().getApplicationContext();
        initialize(view);
    }

    /**
     * Adds the wheel index to the minimum day for the selected year and month. For example, a
     * minimum day of 5 with index 3 gives day 8. Returns -1 when there is no day wheel.
     */
    public int getCurrentDay() {
        if (day != null) {
            int year = getCurrentYear();
            int month = getCurrentMonth();
            int offset = mRepository.getMinDay(year, month);
            return offset + day.getCurrentItem();
        }
        return -1;
    }

    /**
     * Chains through getCurrentDay, getCurrentMonth and getCurrentYear, because the hour range may
     * depend on the whole date above it.
     */
    public int getCurrentHour() {
        if (hour != null) {
            int year = getCurrentYear();
            int month = getCurrentMonth();
            int day = getCurrentDay();
            int offset = mRepository.getMinHour(year, month, day);
            return offset + hour.getCurrentItem();
        }
        return -1;
    }

    /**
     * Each call re-reads every coarser wheel, so the nested getters run several times per call.
     */
    public int getCurrentMinute() {
        if (minute != null) {
            int year = getCurrentYear();
            int month = getCurrentMonth();
            int day = getCurrentDay();
            int hour = getCurrentHour();
            int offset = mRepository.getMinMinute(year, month, day, hour);
            return offset + minute.getCurrentItem();
        }
        return -1;
    }

    public int getCurrentMonth() {
        if (month != null) {
            int year = getCurrentYear();
            int offset = mRepository.getMinMonth(year);
            return offset + month.getCurrentItem();
        }
        return -1;
    }

    /**
     * The base of the chain: the year minimum does not depend on any other wheel.
     */
    public int getCurrentYear() {
        if (year != null) {
            return mRepository.getMinYear() + year.getCurrentItem();
        }
        return -1;
    }

    /**
     * Must run after initYear and initMonth, because the day range and offset come from their
     * current values. The default day becomes an index by subtracting the range minimum, so a
     * default of 15 with a minimum of 1 gives index 14.
     */
    void initDay() {
        if (day != null) {
            updateDays();
            int year = getCurrentYear();
            int month = getCurrentMonth();
            int min = mRepository.getMinDay(year, month);
            int dayValue = mRepository.getDefaultDate().day;
            int value = dayValue - min;
            day.setCurrentItem(value);
            day.setCyclic(mPickerConfig.cyclic);
        }
    }

    void initHour() {
        if (hour != null) {
            updateHours();
            int year = getCurrentYear();
            int month = getCurrentMonth();
            int day = getCurrentDay();
            int min = mRepository.getMinHour(year, month, day);
            int hourValue = mRepository.getDefaultDate().hour;
            int value = hourValue - min;
            hour.setCurrentItem(value);
            hour.setCyclic(mPickerConfig.cyclic);
        }
    }

    void initMinute() {
        if (minute != null) {
            updateMinutes();
            int year = getCurrentYear();
            int month = getCurrentMonth();
            int day = getCurrentDay();
            int hour = getCurrentHour();
            int min = mRepository.getMinMinute(year, month, day, hour);
            int minuteValue = mRepository.getDefaultDate().minute;
            int value = minuteValue - min;
            minute.setCurrentItem(value);
            minute.setCyclic(mPickerConfig.cyclic);
        }
    }

    void initMonth() {
        if (month != null) {
            updateMonths();
            int year = getCurrentYear();
            int min = mRepository.getMinMonth(year);
            int monthValue = mRepository.getDefaultDate().month;
            int value = monthValue - min;
            month.setCurrentItem(value);
            month.setCyclic(mPickerConfig.cyclic);
        }
    }

    void initView(View view) {
        year = (WheelView) view.findViewById(R.id.year);
        month = (WheelView) view.findViewById(R.id.month);
        day = (WheelView) view.findViewById(R.id.day);
        hour = (WheelView) view.findViewById(R.id.hour);
        minute = (WheelView) view.findViewById(R.id.minute);
        // Wheels outside the configured type are handed to WheelHelper.hideWheels. The update
        // methods skip any wheel whose visibility is GONE, but the getters still read a wheel as
        // long as it exists.
        switch (mPickerConfig.type) {
            case YEAR:
                WheelHelper.hideWheels(month, day, hour, minute);
                break;
            case YEAR_MONTH:
                WheelHelper.hideWheels(day, hour, minute);
                break;
            case YEAR_MONTH_DAY:
                WheelHelper.hideWheels(hour, minute);
                break;
            case YEAR_MONTH_DAY_HOUR:
                WheelHelper.hideWheels(minute);
                break;
            case MONTH_DAY_HOUR_MIN:
                WheelHelper.hideWheels(year);
                break;
            case HOURS_MINS:
                WheelHelper.hideWheels(year, month, day);
                break;
        }
        // Each wheel gets the listeners of every finer wheel, registered coarse to fine. Turning
        // the year rebuilds months, days, hours and minutes; turning the month rebuilds days,
        // hours and minutes, and so on. minuteListener is the only listener that notifies, so it
        // is attached to the year, month, day and hour wheels.
        if (year != null) {
            year.addChangingListener(yearListener);
            year.addChangingListener(monthListener);
            year.addChangingListener(dayListener);
            year.addChangingListener(minuteListener);
        }
        if (month != null) {
            month.addChangingListener(monthListener);
            month.addChangingListener(dayListener);
            month.addChangingListener(minuteListener);
        }
        if (day != null) {
            day.addChangingListener(dayListener);
            day.addChangingListener(minuteListener);
        }
        if (hour != null) {
            hour.addChangingListener(minuteListener);
        }
    }

    /**
     * The year range comes straight from the repository, so its adapter is built once here. Unlike
     * the other wheels, the year wheel is not given the cyclic flag.
     */
    void initYear() {
        if (year != null) {
            int min = mRepository.getMinYear();
            int max = mRepository.getMaxYear();
            mYearAdapter =
                    new NumericWheelAdapter(mContext, min, max, YEAR_FORMAT, mPickerConfig.yearFormat);
            mYearAdapter.setConfig(mPickerConfig);
            year.setViewAdapter(mYearAdapter);
            int value = mRepository.getDefaultDate().year - min;
            year.setCurrentItem(value);
        }
    }

    /**
     * Views and listeners come first, then each wheel's range and default position from coarse to
     * fine, since every later step reads the wheels set before it.
     */
    public void initialize(View view) {
        initView(view);
        initYear();
        initMonth();
        initDay();
        initHour();
        initMinute();
    }

    OnWheelChangedListener yearListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateMonths();
        }
    };

    OnWheelChangedListener monthListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDays();
        }
    };

    OnWheelChangedListener dayListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateHours();
        }
    };
    /**
     * Rebuilds the minute range, and notifies only when the triggering wheel's index actually
     * changed.
     */
    OnWheelChangedListener minuteListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateMinutes();
            if (oldValue != newValue) {
                notifyChanged();
            }
        }
    };

    /**
     * A missing wheel's getter returns -1, which Math.max turns into 0 before the value reaches
     * the listener.
     */
    public void notifyChanged() {
        if (timeChangeListener != null) {
            int year = Math.max(0, getCurrentYear());
            int month = Math.max(0, getCurrentMonth());
            int day = Math.max(0, getCurrentDay());
            int hour = Math.max(0, getCurrentHour());
            int minute = Math.max(0, getCurrentMinute());
            timeChangeListener.onTimeChanged(year, month, day, hour, minute);
        }
    }

    /**
     * Rebuilds the day adapter from the repository range for the selected year and month.
     */
    void updateDays() {
        if (day != null) {
            if (day.getVisibility() == View.GONE) {
                return;
            }
            int year = getCurrentYear();
            int month = getCurrentMonth();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + this.year.getCurrentItem());
            calendar.set(Calendar.MONTH, month);
            int maxDay = mRepository.getMaxDay(year, month);
            int minDay = mRepository.getMinDay(year, month);
            mDayAdapter = new NumericWheelAdapter(mContext, minDay, maxDay, DAY_FORMAT,
                    mPickerConfig.dayFormat);
            mDayAdapter.setConfig(mPickerConfig);
            day.setViewAdapter(mDayAdapter);
            // When mRepository.isMinMonth holds for the selected year and month, the wheel jumps
            // to its first item, the earliest allowed day.
            if (mRepository.isMinMonth(year, month)) {
                day.moveToItem(0, true);
            }
            int itemCount = mDayAdapter.getItemsCount();
            int currentItem = day.getCurrentItem();
            // Keeps the index inside the new range. If the wheel was on index 30 and the new
            // adapter has 28 items, it moves to index 27, the last one.
            if (currentItem >= itemCount) {
                day.moveToItem(itemCount - 1, true);
            }
        }
    }

    /**
     * Rebuilds the hour range for the selected date, and jumps to the first hour when isMinDay
     * holds for it.
     */
    void updateHours() {
        if (hour != null) {
            if (hour.getVisibility() == View.GONE) {
                return;
            }
            int year = getCurrentYear();
            int month = getCurrentMonth();
            int day = getCurrentDay();
            int min = mRepository.getMinHour(year, month, day);
            int max = mRepository.getMaxHour(year, month, day);
            mHourAdapter = new NumericWheelAdapter(mContext, min, max, "%02d", mPickerConfig.hourFormat);
            mHourAdapter.setConfig(mPickerConfig);
            hour.setViewAdapter(mHourAdapter);
            if (mRepository.isMinDay(year, month, day)) {
                hour.moveToItem(0, false);
            }
        }
    }

    /**
     * Rebuilds the minute range for the selected date and hour, and jumps to the first minute when
     * isMinHour holds.
     */
    void updateMinutes() {
        if (minute != null) {
            if (minute.getVisibility() == View.GONE) {
                return;
            }
            int year = getCurrentYear();
            int month = getCurrentMonth();
            int day = getCurrentDay();
            int hour = getCurrentHour();
            int min = mRepository.getMinMinute(year, month, day, hour);
            int max = mRepository.getMaxMinute(year, month, day, hour);
            mMinuteAdapter = new NumericWheelAdapter(mContext, min, max, "%02d",
                    mPickerConfig.minuteFormat);
            mMinuteAdapter.setConfig(mPickerConfig);
            minute.setViewAdapter(mMinuteAdapter);
            if (mRepository.isMinHour(year, month, day, hour)) {
                minute.moveToItem(0, false);
            }
        }
    }

    /**
     * Rebuilds the month range for the selected year and jumps to the first month when isMinYear
     * holds. It then clamps a now out-of-range index, so index 11 with only 6 items moves to index
     * 5.
     */
    void updateMonths() {
        if (month != null) {
            if (month.getVisibility() == View.GONE) {
                return;
            }
            int year = getCurrentYear();
            int min = mRepository.getMinMonth(year);
            int max = mRepository.getMaxMonth(year);
            mMonthAdapter = new NumericWheelAdapter(mContext, min, max, MONTH_FORMAT,
                    mPickerConfig.monthFormat);
            mMonthAdapter.setConfig(mPickerConfig);
            month.setViewAdapter(mMonthAdapter);
            if (mRepository.isMinYear(year)) {
                month.moveToItem(0, false);
            }
            int itemCount = mMonthAdapter.getItemsCount();
            int currentItem = month.getCurrentItem();
            if (currentItem >= itemCount) {
                month.moveToItem(itemCount - 1, false);
            }
        }
    }

    /**
     * Only one listener is held. Setting another replaces it, and null stops notifications.
     */
    public void setTimeChangeListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    public interface TimeChangeListener {
        void onTimeChanged(int year, int month, int day, int hour, int minute);
    }
}
