/*
 * Bottom-sheet picker that lets the user choose either an exact date from wheels or one of three
 * periods of a month (starting day 1, 11 or 21) from a 13-row list. It then posts the choice as a
 * CacheItemEvent and closes. onCreate reads today's date string, and onCreateView binds the views
 * and calls initView, which bounds the wheels from tomorrow to a year later and fills the period
 * list. changeTime switches modes by swapping which view is visible, and onConfirm turns the
 * active mode's choice into milliseconds. The click handler, the wheels and onConfirm share
 * selectedDate, selectedMillis, dateText and wheelMode.
 */
package com.meldetra.huinongbao.supply.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.CacheItemEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.home.model.bean.DateBean;
import com.meldetra.huinongbao.home.utils.Builder;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.supply.adapter.SpecificTimeAdapter;
import com.dalvetro.widget.wheelview.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.meldetra.huinongbao.widget.TimeWheel;
import com.meldetra.huinongbao.widget.timepicker.DatePickerConfig;
import com.meldetra.huinongbao.widget.timepicker.WheelType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectBlurrySpecificTimeDialog extends BottomSheetDialogFragment {
    @BindView(R.id.linear_wheel)
    LinearLayout linearWheel;
    @BindView(R.id.dateListView)
    RecyclerView dateListView;
    @BindView(R.id.chage_date_layout)
    TextView chageDateLayout;
    @BindView(R.id.year)
    WheelView year;
    @BindView(R.id.month)
    WheelView month;
    @BindView(R.id.day)
    WheelView day;
    @BindView(R.id.hour)
    WheelView hour;
    @BindView(R.id.minute)
    WheelView minute;

    private SpecificTimeAdapter adapter;
    /**
     * Reads the year, month, day, hour and minute shown on the wheels inside linearWheel;
     * onConfirm uses it only in wheel mode.
     */
    private TimeWheel wheelHelper;
    Unbinder unbinder;
    private DatePickerConfig builder;
    /**
     * Expected in the yyyy-MM-dd form that parseDate reads; when null, initView falls back to the
     * system clock.
     */
    private String todayTime = null; // 今天时间

    /**
     * 86,400,000 ms; yearMillis is 365 of these, 31,536,000,000 ms, so a leap day is not counted.
     */
    long dayMillis = 24 * 60 * 60 * 1000;
    long yearMillis = 365 * dayMillis;   //一年的时间
    /**
     * Set by initView: min is the start of tomorrow, max is min plus 365 days, and currentMillis
     * is the wheel's starting value.
     */
    long minMillis = 0; //最小时间
    long maxMillis = 0; // 最大时间
    long currentMillis = 0;

    /**
     * True while the exact-date wheels are active; onConfirm branches on it and reports it as
     * CacheItemEvent.checked.
     */
    private boolean wheelMode = true;
    private int timeType = 2;// 时间类型 1 具体时间 2 模糊时间
    private List<DateBean> dateList = new ArrayList<>();

    private DateBean selectedDate;//选中的旬
    private long selectedMillis;//选中时间
    /**
     * Index of the row clicked last in the period list, -1 before any click; the next click clears
     * only that row's checks.
     */
    private int lastClickedPos = -1;
    /**
     * Label built on a period click, such as year, 年, month and 月上旬 joined together, and posted as
     * the event name; cleared when switching to period mode.
     */
    private String dateText = "";

    /**
     * Builds 13 rows, one per month starting at the current month, and each row carries today's
     * day of month. Example: starting in month 11 yields months 11 and 12, then months 1 through
     * 11 of the next year, because the wrap at 13 adds one to the year and resets the month to 1.
     * It appends to dateList without clearing it first.
     */
    private void initDateList() {

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < 13; i++) {
            DateBean dateBean = new DateBean();
            dateBean.setYear(year);
            dateBean.setMonth(month);
            dateBean.setDay(day);
            // The first row and each January row show the year, so a year label appears wherever
            // the year changes.
            if (i == 0 || month == 1) {
                dateBean.setShowYear(true);
            } else {
                dateBean.setShowYear(false); // 控制是显示年份还是月份
            }

            if (i == 0 || i == 12) {  // 首尾两个月按今天所在的旬标记类型
                // Example: with today the 15th, the first and last rows get type 2; days 1 to 10
                // give 1 and day 21 or later gives 3. Rows in between are never given a type here.
                if (day < 11) {
                    dateBean.setType(1);
                } else if (day >= 11 && day < 21) {
                    dateBean.setType(2);
                } else if (day >= 21) {
                    dateBean.setType(3);
                }
            }

            dateList.add(dateBean);

            month++;
            if (month == 13) {
                year++;
                month = 1;
            }
        }
    }

    public static SelectBlurrySpecificTimeDialog newInstance() {
        return new SelectBlurrySpecificTimeDialog();
    }

    /**
     * Must run after ButterKnife binding, since it uses linearWheel and dateListView. A
     * selectedMillis strictly between min and max becomes the wheel's start; otherwise the wheel
     * starts at min.
     */
    private void initView() {
        if (todayTime != null) {
            try {
                // If todayTime fails to parse, the catch leaves min, max and current unchanged,
                // which is 0 on a fresh instance.
                minMillis = (parseDate(todayTime) + dayMillis);
                maxMillis = parseDate(todayTime) + dayMillis + yearMillis; //查询当前的时间加一年的时间
                if (selectedMillis > minMillis && selectedMillis < maxMillis) {
                    currentMillis = selectedMillis;
                } else {
                    currentMillis = parseDate(todayTime) + dayMillis;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Without todayTime the window is measured from the current instant rather than from
            // midnight, so min keeps today's time of day.
            minMillis = (System.currentTimeMillis() + dayMillis);
            maxMillis = System.currentTimeMillis() + dayMillis + yearMillis; //查询当前的时间加一年的时间
            try {
                if (selectedMillis > minMillis && selectedMillis < maxMillis) {
                    currentMillis = selectedMillis;
                } else {
                    currentMillis = System.currentTimeMillis() + dayMillis;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        builder = new Builder()
                .setType(WheelType.YEAR_MONTH_DAY)
                .setTitle("选择时间")
                .setCallBack(null) // 数据不变化不需要接口回调数据
                .setMinMillseconds(minMillis)// 设置最小时间
                .setMaxMillseconds(maxMillis) // 设置最大时间
                .setCurrentMillseconds(currentMillis) //当前时间
                .build();

        wheelHelper = new TimeWheel(linearWheel, builder);

        dateListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        initDateList();
        adapter = new SpecificTimeAdapter(getActivity());
        adapter.setNewData(dateList);
        dateListView.setAdapter(adapter);
        // Handles taps on the three period cells of a row. A blocked cell is ignored. Otherwise
        // the row clicked before, or every row on the first click, has all three checks cleared,
        // then the tapped cell is checked and selectedDate and dateText are updated. So at most
        // one period is checked at a time.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<DateBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<DateBean, ? extends BaseViewHolder2> adapter2, View view, int position) {
                DateBean dateBean = adapter2.getData().get(position);
                if (isBlockedPeriod(position, view.getId(), dateBean.getType())) {
                    return;
                }
                if (lastClickedPos != -1) {
                    DateBean lastDateBean = adapter2.getData().get(lastClickedPos);
                    if (lastDateBean != null) {
                        lastDateBean.setMonthMiddleChecked(false);
                        lastDateBean.setMonthStartIsChecked(false);
                        lastDateBean.setMonthEndChecked(false);
                    }
                } else {
                    for (DateBean item : dateList) {
                        item.setMonthStartIsChecked(false);
                        item.setMonthMiddleChecked(false);
                        item.setMonthEndChecked(false);
                    }
                }

                // These guards repeat the conditions in isBlockedPeriod, so the two must be
                // changed together.
                switch (view.getId()) {
                    case R.id.month_item1:
                        if (position == 0) {
                            return;
                        }
                        if (dateBean.isMonthStartIsChecked()) {
                            dateBean.setMonthStartIsChecked(false);
                        } else {
                            dateBean.setMonthStartIsChecked(true);
                            selectedDate = dateBean;
                            dateText = (dateBean.getYear() + "年" + dateBean.getMonth() + "月上旬");
                        }
                        break;
                    case R.id.month_item2:
                        if (position == 0 && adapter2.getData().get(position).getType() > 2 ||
                                position == 12 && adapter2.getData().get(position).getType() < 2) {
                            return;
                        }

                        if (dateBean.isMonthMiddleChecked()) {
                            dateBean.setMonthMiddleChecked(false);
                        } else {
                            dateBean.setMonthMiddleChecked(true);
                            selectedDate = dateBean;
                            dateText = (dateBean.getYear() + "年" + dateBean.getMonth() + "月中旬");
                        }
                        break;
                    case R.id.month_item3:
                        if (position == 0 && adapter2.getData().get(position).getType() == 3 ||
                                position == 12 && adapter2.getData().get(position).getType() < 3) {
                            return;
                        }
                        if (dateBean.isMonthEndChecked()) {
                            dateBean.setMonthEndChecked(false);
                        } else {
                            dateBean.setMonthEndChecked(true);
                            selectedDate = dateBean;
                            dateText = (dateBean.getYear() + "年" + dateBean.getMonth() + "月下旬");
                        }
                        break;
                }
                // Recorded even on the first click, so the next tap clears just this row instead
                // of going through the whole list.
                lastClickedPos = position;
                // A full refresh redraws both the cleared row and the newly checked one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rejects periods outside the selectable range at the two ends of the list, using the type set
     * on the first and last rows. On row 0 the first period is always blocked, and the middle and
     * last periods are blocked when type is 3. On row 12 the middle period is blocked for type 1
     * and the last for types 1 and 2. Example: today the 15th gives type 2, so row 0 allows the
     * middle and last periods, and row 12 allows the first and middle.
     */
    private boolean isBlockedPeriod(int position, int viewId, int type) {
        if (position == 0) {
            return viewId == R.id.month_item1 || (viewId == R.id.month_item2 && type > 2)
                    || (viewId == R.id.month_item3 && type == 3);
        }
        if (position == 12) {
            return (viewId == R.id.month_item2 && type < 2) || (viewId == R.id.month_item3 && type < 3);
        }
        return false;
    }

    /**
     * Flips between modes by swapping the visibility of the wheels and the period list. The button
     * text names the mode the next tap switches to. Entering period mode clears dateText so an old
     * label is not posted.
     */
    @OnClick(R.id.chage_date_layout)
    public void changeTime() {
        if (wheelMode) {
            timeType = 2;
            dateText = "";
            chageDateLayout.setText("设置具体日期");
            linearWheel.setVisibility(View.GONE);
            dateListView.setVisibility(View.VISIBLE);
            wheelMode = false;
        } else {
            timeType = 1;
            chageDateLayout.setText("设置模糊日期");
            linearWheel.setVisibility(View.VISIBLE);
            dateListView.setVisibility(View.GONE);
            wheelMode = true;
        }
    }

    /**
     * Shared by formatDate and parseDate. SimpleDateFormat keeps internal state, so it must be
     * used from one thread only.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * 将毫秒时间戳转换为 "yyyy-MM-dd" 格式的字符串
     *
     * @param millis 时间戳
     * @return 格式化日期字符串
     */
    public String formatDate(long millis) {
        Date date = new Date(millis);
        return dateFormat.format(date);
    }

    /**
     * 将 "yyyy-MM-dd" 格式的字符串解析为毫秒时间戳
     *
     * @param dateStr 日期字符串
     * @return 时间戳毫秒数
     * @throws ParseException 如果日期格式错误则抛出异常
     */
    public long parseDate(String dateStr) throws ParseException {
        // For valid text the result is local midnight of that date in the default time zone; a
        // null Date maps to 0.
        Date date = dateFormat.parse(dateStr);
        return date == null ? 0 : date.getTime();
    }


    @OnClick(R.id.cancel)
    public void onCancel() {
        dismiss();
    }

    /**
     * Converts the active mode's choice into epoch milliseconds, posts it with the label and the
     * mode flag through EventBusHelper, then dismisses. In period mode with no row picked, a
     * positive selectedMillis from an earlier confirm on this instance is reused. If there is
     * none, a toast asks for a time and the sheet stays open.
     */
    @OnClick(R.id.confirm)
    public void onConfirm() {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, including seconds and milliseconds, so the result lands
        // exactly on the chosen minute.
        calendar.clear();

        // 滚轮模式（具体时间）
        if (wheelMode) {
            calendar.set(Calendar.YEAR, wheelHelper.getCurrentYear());
            // Calendar months are zero-based while the wheel month is taken as 1-based, hence the
            // minus one.
            calendar.set(Calendar.MONTH, wheelHelper.getCurrentMonth() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, wheelHelper.getCurrentDay());
            calendar.set(Calendar.HOUR_OF_DAY, wheelHelper.getCurrentHour());
            calendar.set(Calendar.MINUTE, wheelHelper.getCurrentMinute());
            selectedMillis = calendar.getTimeInMillis();
        }
        // 点选旬模式（模糊时间）
        else {
            if (selectedDate == null) {
                if (selectedMillis <=0) {
                    UiUtil.showToast("请选择时间");
                    return;
                }
            } else {

                calendar.set(Calendar.YEAR, selectedDate.getYear());
                calendar.set(Calendar.MONTH, selectedDate.getMonth() - 1);

                // 设置日（根据旬选择）
                int day = -1;
                // The first, middle and last periods start on days 1, 11 and 21.
                if (selectedDate.isMonthStartIsChecked()) {
                    day = 1;
                } else if (selectedDate.isMonthMiddleChecked()) {
                    day = 11;
                } else if (selectedDate.isMonthEndChecked()) {
                    day = 21;
                }
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // 时分秒清零（统一为 00:00:00）
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);

                selectedMillis = calendar.getTimeInMillis();
            }

        }

        CacheItemEvent cacheItem = new CacheItemEvent();
        // Tells receivers which mode produced the time: true for the exact wheels, false for a
        // period.
        cacheItem.checked = wheelMode;
        cacheItem.name = dateText;
        cacheItem.time = selectedMillis;

        EventBusHelper.post(cacheItem);
        dismiss();

        Log.i("dbg--", "onConfirm: marketTime: " + selectedMillis);
        Log.i("dbg--", "onConfirm: dataStr: " + dateText);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Read here because onCreate runs before onCreateView, where initView needs it.
        todayTime = SupplyUtil.getTodayTime();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_select_blurry_specific_time, container, false);

        // Binding must come before initView, which touches the bound views.
        unbinder = ButterKnife.bind(this, layout);

        initView();

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view references bound in onCreateView so the destroyed views are not
        // retained.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
