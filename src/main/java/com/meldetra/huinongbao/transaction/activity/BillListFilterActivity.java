/*
 * Lets the user narrow a bill list by in/out type, source, date and amount range, then hands the
 * choices back to the caller. A BillFilterDataBean arrives as a serializable extra through
 * createIntent. It preselects the three FilterContentAdapter grids and fills the amount fields. On
 * commit, applyFilter writes the grid selections, the amounts and either the preset date text or a
 * custom yyyy-MM month back into that bean, then finishes with RESULT_OK. The month wheel must be
 * built before the grids, because restoring a custom date reads the wheel's current year and
 * month.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.adapter.FilterContentAdapter;
import com.meldetra.huinongbao.transaction.model.bean.BillFilterDataBean;
import com.meldetra.huinongbao.transaction.model.bean.BillFilterDate;
import com.meldetra.huinongbao.transaction.model.bean.BillInOutType;
import com.meldetra.huinongbao.transaction.model.bean.ContentDTO;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.meldetra.huinongbao.utils.EditTextLimiter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.StringUtils;

import com.meldetra.huinongbao.widget.TimeWheel;
import com.meldetra.huinongbao.widget.timepicker.DatePickerConfig;
import com.meldetra.huinongbao.widget.timepicker.DateTimeValue;
import com.meldetra.huinongbao.widget.timepicker.WheelType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 账单筛选页
 *
 */
public class BillListFilterActivity extends BaseActivity {
    /**
     * Key for the incoming bean only; the result goes back under a different key, "filter_data".
     */
    private static final String FILTER_DATA_KEY = "FILTER_DATA";

    private FilterContentAdapter typeAdapter;
    private FilterContentAdapter sourceAdapter;
    private FilterContentAdapter dateAdapter;

    private TimeWheel datePicker;
    private DatePickerConfig datePickerConfig;

    /**
     * Current filter state. It is null when the activity starts without the extra; then the grids
     * keep their first items checked and the amount fields are not filled until commit creates a
     * fresh bean.
     */
    private BillFilterDataBean filterData;

    private List<ContentDTO> typeList = new ArrayList<>();
    private List<ContentDTO> sourceList = new ArrayList<>();
    private List<ContentDTO> dateList = new ArrayList<>();
    /**
     * Custom month as zero-padded yyyy-MM, written by updateCheckedDate and read by applyFilter
     * only when the custom-date item is checked.
     */
    private String checkedDate = "";

    @BindView(R.id.lay_btn)
    LinearLayout layBtn;

    @BindView(R.id.grid_type)
    GridViewExt gridType;

    @BindView(R.id.grid_source)
    GridViewExt gridSource;

    @BindView(R.id.grid_date)
    GridViewExt gridDate;

    @BindView(R.id.tv_checked_date)
    TextView tvCheckedData;

    @BindView(R.id.lay_date_wheel)
    LinearLayout layDateWheel;

    @BindView(R.id.edit_min_amount)
    EditText editMinAmount;

    @BindView(R.id.edit_max_amount)
    EditText editMaxAmount;

    @BindView(R.id.btn_reset)
    Button btnReset;

    @BindView(R.id.btn_commit)
    Button btnCommit;

    private Unbinder unbinder;

    /**
     * A null bean still makes hasExtra true, but the cast in initView then yields null, which is
     * handled the same way as no bean.
     */
    public static Intent createIntent(Activity activity, BillFilterDataBean bean) {
        Intent intent = new Intent(activity, BillListFilterActivity.class);
        intent.putExtra(FILTER_DATA_KEY, bean);

        return intent;
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.bills_filter_title);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;

        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bills_filter);
        // Binding must come before initView, which reads the bound grids, amount fields and wheel
        // container.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field; clearing the reference makes a second pass do
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.btn_reset, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset://重置
                // Reset does not finish the activity. It only swaps in a new bean and redraws the
                // grids, and initFilterViews then copies that bean's min and max amounts into the
                // fields.
                filterData = new BillFilterDataBean();
                filterData.setDate(BillFilterDate.THREE_MONTH.des);

                //初始化布局
                initFilterViews();
                StatisticsHelper.onEvent("account_filterreset");
                break;
            case R.id.btn_commit://确定
                // The statistics below run after applyFilter returns, even when it returned early
                // on an invalid amount range; only the in and out type choices send an event.
                applyFilter();
                //统计
                String inOutTypeContent = typeAdapter.getCheckedContent();
                if (BillInOutType.IN.typeDes.equals(inOutTypeContent)) {
                    StatisticsHelper.sendEventWithKeyValue("account_filtercomplete",
                            "type", "income");

                } else if (BillInOutType.OUT.typeDes.equals(inOutTypeContent)) {
                    StatisticsHelper.sendEventWithKeyValue("account_filtercomplete",
                            "type", "payment");
                }
                break;
        }
    }

    private void initView() {
        initHnToolbar();

        EditTextLimiter.bindDecimalFilter(editMinAmount);
        EditTextLimiter.bindDecimalFilter(editMaxAmount);

        if (getIntent() != null && getIntent().hasExtra(FILTER_DATA_KEY)) {
            filterData = (BillFilterDataBean) getIntent().getSerializableExtra(FILTER_DATA_KEY);
        }

        // initDatePicker runs first so that datePicker exists when initDateGrid calls
        // updateCheckedDate for a stored custom month.
        initDatePicker();
        initFilterViews();
    }

    private void initFilterViews() {
        //初始化收支类型
        initTypeGrid();
        //初始化来源
        initSourceGrid();
        //初始化日期
        initDateGrid();

        if (filterData == null) {
            return;
        }

        //初始化输入金额
        editMinAmount.setText(StringUtils.toSafeString((Object) filterData.getMinAmt()));
        editMaxAmount.setText(StringUtils.toSafeString((Object) filterData.getMaxAmt()));
    }

    private void initTypeGrid() {
        // Each init rebuilds the list from its string array with the first item checked, then
        // moves the check to the bean's stored value if a bean exists.
        typeList = buildContentList(getResources().getStringArray(R.array.bills_filter_type));

        typeAdapter = new FilterContentAdapter(this, typeList);
        gridType.setAdapter(typeAdapter);

        if (filterData != null) {
            typeAdapter.setCheckedContent(filterData.getTypeDes(filterData.getInOutType()));
        }

        gridType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setCheckedPosition(position);
            }
        });
    }

    private void initSourceGrid() {
        sourceList = buildContentList(getResources().getStringArray(R.array.bills_filter_source));

        sourceAdapter = new FilterContentAdapter(this, sourceList);
        gridSource.setAdapter(sourceAdapter);

        if (filterData != null) {
            sourceAdapter.setCheckedContent(filterData.getSourceDes(filterData.getSource()));
        }

        gridSource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sourceAdapter.setCheckedPosition(position);
            }
        });
    }

    private void initDateGrid() {
        dateList = buildContentList(getResources().getStringArray(R.array.bills_filter_date));

        dateAdapter = new FilterContentAdapter(this, dateList);
        gridDate.setAdapter(dateAdapter);

        if (filterData != null) {
            dateAdapter.setCheckedContent(filterData.getDateDes(filterData.getDate()));
        }

        // A stored date longer than two characters counts as a custom month. It shows the label
        // and wheel and fills checkedDate from the wheel position chosen in initDatePicker.
        if (filterData != null && StringUtils.toSafeString((Object) filterData.getDate()).length() > 2) {
            tvCheckedData.setVisibility(View.VISIBLE);
            layDateWheel.setVisibility(View.VISIBLE);
            updateCheckedDate();
        }

        gridDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dateAdapter.setCheckedPosition(position);

                // Only the last item of bills_filter_date opens the wheel. Any other item hides
                // it, but checkedDate keeps its earlier value.
                if (position == dateList.size() - 1) {
                    //自定义
                    tvCheckedData.setVisibility(View.VISIBLE);
                    layDateWheel.setVisibility(View.VISIBLE);
                    updateCheckedDate();

                } else {
                    //其他
                    tvCheckedData.setVisibility(View.GONE);
                    layDateWheel.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initDatePicker() {
        datePickerConfig = new DatePickerConfig();
        datePickerConfig.type = WheelType.YEAR_MONTH;

        Calendar calendar = Calendar.getInstance();
        // endDate is captured before the calendar is changed below, so the latest selectable month
        // is the current one.
        datePickerConfig.endDate = new DateTimeValue(calendar.getTimeInMillis());

        String date = filterData == null ? "" : StringUtils.toSafeString((Object) filterData.getDate());
        // A value of at least seven characters that is all digits apart from hyphens is read as
        // yyyy-MM; anything else selects the current month.
        if (date.length() >= 7 && StringUtils.isNumeric(date.replace("-",""))) {
            // Example: a month part "05" loses its leading zero and becomes "5". Calendar months
            // are zero-based, so 5 means the month after the stored one, and day 0 steps back into
            // the stored month; the wheel therefore opens on exactly the saved month.
            String month = date.substring(5);
            if (month.startsWith("0")){
                month = month.replace("0", "");
            }
            // day 0 resolves to the last day of the previous month
            calendar.set(StringUtils.toInt((Object) date.substring(0, 4)),
                    StringUtils.toInt((Object) month), 0);

            datePickerConfig.selectedDate = new DateTimeValue(calendar.getTimeInMillis());

        }else {
            datePickerConfig.selectedDate = new DateTimeValue(calendar.getTimeInMillis());
        }

        // The same calendar is reused for the lower bound: month index 9 with day 0 gives the last
        // day of the month before index 9.
        calendar.set(2016, 9, 0);
        datePickerConfig.startDate = new DateTimeValue(calendar.getTimeInMillis());

        datePicker = new TimeWheel(layDateWheel, datePickerConfig);
        // Each wheel change rewrites both the label and checkedDate, keeping checkedDate in step
        // with what the wheel shows.
        datePicker.setTimeChangeListener(new TimeWheel.TimeChangeListener() {
            @Override
            public void onTimeChanged(int year, int month, int day, int hour, int minute) {
                updateCheckedDate();
            }
        });
    }

    private void updateCheckedDate() {
        tvCheckedData.setText(StringUtils.toSafeString(datePicker.getCurrentYear()) + "年" + StringUtils.toSafeString(datePicker.getCurrentMonth()) + "月");
        String month = StringUtils.toSafeString(datePicker.getCurrentMonth());
        // Months below 10 are zero-padded, so month 3 of year y gives "y-03", the same yyyy-MM
        // shape that initDatePicker parses back.
        checkedDate = StringUtils.toSafeString((Object) (datePicker.getCurrentYear() + "-" + (month.length() <= 1 ? "0" + month : month)));
    }

    private void applyFilter() {
        if (filterData == null) {
            filterData = new BillFilterDataBean();
        }
        //检测金额的大小
        String minAmt = editMinAmount.getText().toString().trim();
        // A trailing decimal point is completed with two zeros, so "12." is stored as "12.00". An
        // empty field stores an empty string instead of keeping the previous bound.
        if (!StringUtils.isEmpty(editMinAmount)) {
            if (minAmt.endsWith(".")){
                minAmt += "00";
            }
            filterData.setMinAmt(minAmt);
        } else {
            filterData.setMinAmt("");
        }

        String maxAmt = editMaxAmount.getText().toString().trim();
        if (!StringUtils.isEmpty(editMaxAmount)) {
            if (maxAmt.endsWith(".")){
                maxAmt += "00";
            }
            filterData.setMaxAmt(maxAmt);
        } else {
            filterData.setMaxAmt("");
        }

        // The bounds are compared only when both fields are filled. If min exceeds max, a toast is
        // shown and the activity stays open, although both amounts have already been written into
        // filterData.
        if (!StringUtils.isEmpty(editMinAmount) && !StringUtils.isEmpty(editMaxAmount)) {
            double min = StringUtils.parseNumber(minAmt);
            double max = StringUtils.parseNumber(maxAmt);
            if (min > max) {
                UiUtil.showToast("最大金额小于最小金额，请重新输入！");
                return;
            }
        }


        String inOutType = typeAdapter.getCheckedContent();
        String source = sourceAdapter.getCheckedContent();
        String date = dateAdapter.getCheckedContent();

        filterData.setInOutType(inOutType);
        filterData.setSource(source);

        /*时间*/
        if (BillFilterDate.CHOOSE_DATE.des.equals(date)) {
            filterData.setDate(StringUtils.toSafeString((Object) checkedDate));

        } else {
            filterData.setDate(date);
        }

        // The result reuses the launching intent, so the original FILTER_DATA extra travels back
        // together with filter_data and isInitData.
        Intent intent = getIntent();
        intent.putExtra("filter_data", filterData);

        intent.putExtra("isInitData", isDefaultFilter());

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * True only when every grid still has its first item checked and neither amount field is
     * filled; the caller receives this as isInitData.
     */
    private boolean isDefaultFilter() {
        return typeAdapter.isFirstChecked() && sourceAdapter.isFirstChecked()
                && dateAdapter.isFirstChecked() && StringUtils.isEmpty(editMinAmount) && StringUtils.isEmpty(editMaxAmount);
    }

    /**
     * Entry 0 is checked by default, which makes each array's first string the choice that
     * isDefaultFilter treats as unfiltered. An empty array yields an empty list.
     */
    private List<ContentDTO> buildContentList(String[] datas) {
        List<ContentDTO> list = new ArrayList<>();

        for (int i = 0; i < datas.length; i++) {
            ContentDTO contentDTO = new ContentDTO();
            contentDTO.setContent(datas[i]);
            if ( i == 0 ) {
                contentDTO.setChecked(true);
            } else {
                contentDTO.setChecked(false);
            }
            list.add(contentDTO);
        }

        return list;
    }
}
