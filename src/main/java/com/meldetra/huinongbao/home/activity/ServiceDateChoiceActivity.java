/*
 * Lets the user mark a supply as spot stock (sellType 0) or pre-sale (sellType 1) and, for a
 * pre-sale, pick the market date either exactly on an inline wheel or roughly as the first, middle
 * or last ten days of a month from a 13-row list. onCreate must run findViews, init,
 * showTimePicker and then the mode switch in that order, because each step reads views or fields
 * set by the one before. The fields marketTime, sellType, checkedDateBean, dateStr and
 * marketTimeType are shared by the click handlers. The confirm button turns them into a result
 * Intent and finishes the activity.
 */
package com.meldetra.huinongbao.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.model.bean.DateBean;
import com.meldetra.huinongbao.home.utils.Builder;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.utils.ClickThrottle;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.meldetra.huinongbao.widget.TimeWheel;
import com.meldetra.huinongbao.widget.timepicker.WheelPickerDialog;
import com.meldetra.huinongbao.widget.timepicker.DatePickerConfig;
import com.meldetra.huinongbao.widget.timepicker.WheelType;
import com.meldetra.huinongbao.widget.timepicker.OnDateSetListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 供应选择现货中设置日期
 */

public class ServiceDateChoiceActivity extends BaseActivity implements View.OnClickListener{
    

    /**
     * Settings for the inline wheel. showTimePicker builds it from the min, max and current
     * millisecond values it has just computed.
     */
    DatePickerConfig mPickerConfig;

    private LinearLayout ll_spot_sell,ll_pre_sell;
    private LinearLayout ll_gonghuo_date;
    private ImageView iv_xianhuo,right_img1,right_img2,iv_yushou;
    private TextView tv_xianhuo,tv_xianhuo_desc,tv_yushou,tv_yushou_desc;

    /**
     * tv_gonghuo_date shows the market date as yyyy-MM-dd text. itsOK is the confirm button that
     * onClick handles as R.id.tv_ok.
     */
    private TextView tv_gonghuo_date,itsOK;//供货日期

    /**
     * The last DateBean whose period cell was switched on by a click. In fuzzy mode tv_ok reads
     * its year, month and checked flag to rebuild marketTime. It stays null while the preselection
     * made in onCreate is untouched.
     */
    private DateBean checkedDateBean;
    /**
     * -1 means nothing is chosen, 0 means spot and 1 means pre-sale. Only 1 makes tv_ok read a
     * date, and -1 is left out of the result Intent.
     */
    private int sellType = -1;
    /**
     * Both are held as yyyy-MM-dd strings, even though the incoming Intent supplies them as Date
     * objects. Null means unset, and resetDate puts them back to null.
     */
    private String marketTime,expirationTime;
    /**
     * Epoch milliseconds of the incoming market date, or 0 when the Intent has none. onCreate uses
     * it to preselect a period in the fuzzy list.
     */
    private long marketTimeFromIntent;

    private TextView tv_xiashi_date;
    private WheelPickerDialog mDialogYearMonthDay;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. This fits in an int, so it is computed before being
     * widened to long.
     */
    long oneDay = 24 * 60 * 60 * 1000;
    /**
     * 86,400,000 * 365 = 31,536,000,000 ms. This passes int range, and it only works because
     * oneDay is a long, which makes the multiplication long.
     */
    long dateInterval = oneDay *365;//一年时间差
    /**
     * The three window values are shared scratch space. showTimePicker and showDateSelectPop
     * overwrite them on every call and then hand them to a picker. resetDate puts them back to 0.
     */
    long minMillSeconds = 0;
    long maxMillSeconds = 0;
    long curMillSeconds = 0;
    /**
     * Set in init from SupplyUtil.getTodayTime() and parsed with dateFormat. While it is null, the
     * window code falls back to System.currentTimeMillis(), which keeps the time of day instead of
     * midnight.
     */
    private String todayDate = null;
    /**
     * Sent back unchanged as "marketTimeType". getIntentData and the mode toggle in showTimePicker
     * set it to 1 for an exact date and 2 for a fuzzy one.
     */
    private int marketTimeType = 2;//1 具体日期，2 模糊日期（默认）
    /**
     * Becomes true only when the Intent carries sellType 1 with datetype 1. onCreate reads it once
     * to pick the starting panel.
     */
    private boolean isSureDate = false;
    /**
     * Stays empty until a period cell is clicked, then holds text like "<year>年3月上旬". It is always
     * put in the result, even when empty.
     */
    private String dateStr = "";
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    View timeView ;
    //时间菜单
    private LinearLayout time_layout;
    private TimeWheel mTimeWheel;
    private TextView tvChangeDateLayout;

    /**
     * Tracks which pre-sale panel is showing: the wheel (true) or the month list (false). tv_ok
     * reads it to decide where the date comes from.
     */
    private boolean isShowSureDate = true;
    private RecyclerView dateListView;
    List<DateBean> dateDataList = new ArrayList<>();
    /**
     * Adapter index of the last clicked row, or -1 before any click. The child-click handler uses
     * it to clear only that row's flags instead of the whole list.
     */
    int beforePosition = -1;
    MyAdapter dateAdapter;

    /**
     * Highlights the pre-sale card and shows both dividers, the confirm button and the date
     * panels. It does not undo the spot card's highlight, so callers run resetViewStatus first.
     */
    private void choosePreSell(){
        sellType = 1;
        this.ll_pre_sell.setBackgroundResource(R.drawable.supply_sell_border2);
        this.iv_yushou.setBackgroundResource(R.drawable.date_select);
        this.right_img2.setBackgroundResource(R.drawable.icon_checked_up_right);
        this.tv_yushou.setTextColor(getResources().getColor(R.color.green_55bb22));
        this.tv_yushou_desc.setTextColor(getResources().getColor(R.color.green_55bb22));
        findViewById(R.id.service_date_divide).setVisibility(View.VISIBLE);
        findViewById(R.id.service_date_btndivide).setVisibility(View.VISIBLE);
        itsOK.setVisibility(View.VISIBLE);
        time_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Highlights the spot card, shows the confirm button and hides time_layout, because spot stock
     * needs no market date. Like choosePreSell, it relies on a prior resetViewStatus.
     */
    private void chooseSpotSell(){
        sellType = 0;
        this.ll_spot_sell.setBackgroundResource(R.drawable.supply_sell_border2);
        this.iv_xianhuo.setBackgroundResource(R.drawable.date_select);
        this.right_img1.setBackgroundResource(R.drawable.icon_checked_up_right);
        this.tv_xianhuo.setTextColor(getResources().getColor(R.color.green_55bb22));
        this.tv_xianhuo_desc.setTextColor(getResources().getColor(R.color.green_55bb22));

        itsOK.setVisibility(View.VISIBLE);
        findViewById(R.id.service_date_btndivide).setVisibility(View.VISIBLE);
        time_layout.setVisibility(View.GONE);
    }

    //获取从信息填写界面存进intent的信息
    private void getIntentData() throws ParseException {
        // Each Date extra is checked for presence and non-null before the cast. The market date is
        // kept both as text (for display and the result) and as milliseconds (for the fuzzy
        // preselection in onCreate).
        if (getIntent().hasExtra("marketTime") && getIntent().getSerializableExtra("marketTime") != null){
            marketTime = getDateToString((Date) getIntent().getSerializableExtra("marketTime"));
            marketTimeFromIntent = ((Date) getIntent().getSerializableExtra("marketTime")).getTime();
        }
        if (getIntent().hasExtra("expirationTime") && getIntent().getSerializableExtra("expirationTime") != null){
            expirationTime = getDateToString((Date) getIntent().getSerializableExtra("expirationTime"));
        }
        // Restores the previous choice. For 0 it shows the spot card; for 1 it shows the pre-sale
        // card and fills in the saved dates. Any other value leaves the cards unselected but still
        // stores the number in sellType.
        if (getIntent().hasExtra("sellType")){
            sellType = getIntent().getIntExtra("sellType",-1);
            switch (sellType){
                case 0:
                    chooseSpotSell();
                    if (expirationTime != null){
                        tv_xiashi_date.setText(expirationTime);
                    }
                    break;
                case 1:
                    // When "datetype" is absent, the defaults stay in place: fuzzy mode, with
                    // marketTimeType 2. When it is present, 1 selects exact mode and any other
                    // value selects fuzzy mode.
                    if (getIntent().hasExtra("datetype")) {
                        if (getIntent().getIntExtra("datetype",1) == 1){//具体日期
                            isSureDate = true;
                            marketTimeType = 1;
                        }else{//模糊日期
                            isSureDate = false;
                            marketTimeType = 2;
                        }
                    }
                    choosePreSell();
                    if (marketTime != null){
                        tv_gonghuo_date.setText(marketTime);
                    }
                    if (expirationTime != null){
                        tv_xiashi_date.setText(expirationTime);
                    }
                    break;
            }
        }
    }

    /**
     * Clears the chosen type, both date strings and the window values, and blanks both date
     * labels. dateStr, checkedDateBean and the list selection are left as they are.
     */
    private void resetDate(){
        sellType = -1;
        marketTime = null;
        expirationTime = null;
        minMillSeconds = 0;
        maxMillSeconds = 0;
        curMillSeconds = 0;
        tv_gonghuo_date.setText("");
        tv_xiashi_date.setText("");
    }


    /**
     * Puts both cards back to their unselected look and clears every date through resetDate. init
     * calls it before getIntentData so that the restored values are not wiped afterward.
     */
    private void resetViewStatus(){
        resetDate();
        this.ll_spot_sell.setBackgroundResource(R.drawable.supply_sell_border);
        this.ll_pre_sell.setBackgroundResource(R.drawable.supply_sell_border);
        this.iv_xianhuo.setBackgroundResource(R.drawable.date_defaut);
        this.iv_yushou.setBackgroundResource(R.drawable.date_defaut);
        this.right_img1.setBackgroundResource(R.drawable.icon_uncheck_up_right);
        this.right_img2.setBackgroundResource(R.drawable.icon_uncheck_up_right);
        this.tv_xianhuo.setTextColor(getResources().getColor(R.color.black_404040));
        this.tv_xianhuo_desc.setTextColor(getResources().getColor(R.color.gray_888888));
        this.tv_yushou.setTextColor(getResources().getColor(R.color.black_404040));
        this.tv_yushou_desc.setTextColor(getResources().getColor(R.color.gray_888888));
        this.ll_gonghuo_date.setVisibility(View.GONE);
    }

    /**
     * Builds 13 DateBeans, one per month, starting with the current month. Row 12 is therefore the
     * same month one year later. It then attaches the adapter and its click handling. dateListView
     * must already be found, so this runs at the end of showTimePicker.
     */
    private void setDateList() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//注意加了一
        int day = calendar.get(Calendar.DATE);
        for (int i = 0; i < 13; i++) {
            DateBean dateBean = new DateBean();
            dateBean.setYear(year);
            dateBean.setMonth(month);
            dateBean.setDay(day);
            // The year label is shown on the first row and on every January row. Starting in
            // November, for example, rows 0 and 2 show a year, while Dec and Feb to Nov do not.
            if (i == 0 || month == 1) {
                dateBean.setShowYear(true);
            }else{
                dateBean.setShowYear(false);
            }
            // Only the first and last rows get a type, taken from today's day of month: 1 for days
            // 1–10, 2 for 11–20, 3 for 21 and later. Example: on the 15th both rows get type 2.
            // isBlockedSlot and convert read these types.
            if (i == 0 || i == 12) {
                if (day < 11) {
                    dateBean.setType(1);
                } else if (11 <= day && day < 21) {
                    dateBean.setType(2);
                } else if (21 <= day) {
                    dateBean.setType(3);
                }
            }
            dateDataList.add(dateBean);
            // Rolls into the next year after December. Starting at month 12, the next row becomes
            // month 1 of year + 1.
            month++;
            if (month == 13) {
                year++;
                month = 1;
            }
        }

        // The item-click listener below is empty. Only the three child cells, which convert
        // registers, react to taps.
        dateListView.setLayoutManager(new LinearLayoutManager(this));
        dateAdapter = new MyAdapter(R.layout.date_choice_list_item, dateDataList);
        dateListView.setAdapter(dateAdapter);

        dateAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
            }
        });

        // Handles a tap on one of a row's three period cells. Blocked cells are ignored. Otherwise
        // the previous choice is cleared, the tapped cell is set, checkedDateBean and dateStr are
        // updated, and the list is redrawn.
        dateAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<DateBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<DateBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                DateBean bean = adapter.getData().get(position);
                // Blocked cells are at the edges of the one-year window. Returning here leaves the
                // earlier selection and dateStr untouched.
                if (isBlockedSlot(position, view.getId(), bean.getType())) {
                    return;
                }
                DateBean beforeBean = null;
                // After the first click, only the previously clicked row can carry a flag, so
                // clearing that row is enough. Before it, every row is cleared, which also removes
                // the preselection that onCreate made from the Intent.
                if (beforePosition != -1) {//之前有选择位置
                    beforeBean = adapter.getData().get(beforePosition);
                    if (beforeBean != null) {
                        beforeBean.setMonthMiddleChecked(false);
                        beforeBean.setMonthStartIsChecked(false);
                        beforeBean.setMonthEndChecked(false);
                    }
                }else {
                    for (DateBean dateBean : dateDataList) {
                        dateBean.setMonthStartIsChecked(false);
                        dateBean.setMonthMiddleChecked(false);
                        dateBean.setMonthEndChecked(false);
                    }
                }
                // The cell id picks the period. month_item1 stands for days 1–10, month_item2 for
                // days 11–20 and month_item3 for days 21 and later. The same mapping is used by
                // tv_ok, which turns it into day 1, 11 or 21.
                switch (view.getId()){
                    case R.id.month_item1:
                        if (position == 0){
                            return;
                        }

                        if (bean.isMonthStartIsChecked()){
                            bean.setMonthStartIsChecked(false);
                        }else{
                            // The selection and its display text are updated together, so dateStr
                            // always describes checkedDateBean after a click.
                            bean.setMonthStartIsChecked(true);
                            checkedDateBean = bean;
                            dateStr = bean.getYear() +"年"+bean.getMonth()+"月上旬";
                        }
                        break;
                    case R.id.month_item2:
                        if (position == 0 && adapter.getData().get(position).getType() >= 2){
                            return;
                        }
                        if (position == 12 && adapter.getData().get(position).getType() < 2){
                            return;
                        }

                        if (bean.isMonthMiddleChecked()){
                            bean.setMonthMiddleChecked(false);
                        }else{
                            bean.setMonthMiddleChecked(true);
                            checkedDateBean = bean;
                            dateStr = bean.getYear() +"年"+bean.getMonth()+"月中旬";
                        }
                        break;
                    case R.id.month_item3:
                        if (position == 0 && adapter.getData().get(position).getType() == 3){
                            return;
                        }
                        if (position == 12 && adapter.getData().get(position).getType() < 3){
                            return;
                        }

                        if (bean.isMonthEndChecked()){
                            bean.setMonthEndChecked(false);
                        }else{
                            bean.setMonthEndChecked(true);
                            checkedDateBean = bean;
                            dateStr = bean.getYear() +"年"+bean.getMonth()+"月下旬";
                        }
                        break;
                }
                // Recorded only after a click that gets past the blocked-cell checks, so the next
                // click knows which row to clear.
                beforePosition = position;
                dateAdapter.notifyDataSetChanged();
            }
        });

        dateAdapter.notifyDataSetChanged();



    }

    /**
     * Decides whether a period cell is outside the selectable window. In row 0, the first period
     * is always blocked and later ones are blocked when today has reached them. In row 12, periods
     * after today's are blocked. Example, type 2 (the 11th–20th): row 0 allows only month_item3,
     * and row 12 allows month_item1 and month_item2. Rows 1–11 are never blocked, whatever their
     * type.
     */
    private boolean isBlockedSlot(int position, int viewId, int type) {
        if (position == 0) {
            return viewId == R.id.month_item1 || (viewId == R.id.month_item2 && type >= 2)
                    || (viewId == R.id.month_item3 && type == 3);
        }
        if (position == 12) {
            return (viewId == R.id.month_item2 && type < 2) || (viewId == R.id.month_item3 && type < 3);
        }
        return false;
    }

    /**
     * Binds one DateBean to a row showing the month, an optional year and three period cells. Each
     * cell's check mark and background come from the bean's flags and from isBlockedSlot.
     */
    class MyAdapter extends BaseQuickAdapter2<DateBean,BaseViewHolder2> {

        public MyAdapter(int layoutResId, @Nullable List<DateBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, DateBean item) {
            TextView month = (TextView) helper.getView(R.id.item_month);
            TextView year = (TextView) helper.getView(R.id.item_year);
            TextView month_item1 = (TextView) helper.getView(R.id.month_item1);
            TextView month_item2 = (TextView) helper.getView(R.id.month_item2);
            TextView month_item3 = (TextView) helper.getView(R.id.month_item3);
            ImageView iv_month_start = (ImageView) helper.getView(R.id.iv_month_start);
            ImageView iv_month_middle = (ImageView) helper.getView(R.id.iv_month_middle);
            ImageView iv_month_end = (ImageView) helper.getView(R.id.iv_month_end);
            // Registers the three cells so that a tap reaches the onItemChildClick handler set up
            // in setDateList, along with the row's position.
            helper.addOnClickListener(R.id.month_item1);
            helper.addOnClickListener(R.id.month_item2);
            helper.addOnClickListener(R.id.month_item3);

            // Sets the edge-row colours from the type. The backgrounds set in this block are
            // always replaced by the checked/blocked block below, so in effect only the text
            // colours set here are kept.
            if (helper.getAdapterPosition() == 0){//第一项（当前月）
                if (item.getType() == 1) {//上旬禁止
                    month_item1.setBackgroundResource(R.drawable.date_bg_disable);
                    month_item1.setTextColor(getResources().getColor(R.color.dark_gray_background));
                    month_item2.setBackgroundResource(R.drawable.date_bg_gray);
                    month_item2.setTextColor(getResources().getColor(R.color.dark_gray));
                    month_item3.setBackgroundResource(R.drawable.date_bg_gray);
                    month_item3.setTextColor(getResources().getColor(R.color.dark_gray));
                }else if(item.getType() == 2){//上旬、中旬禁止
                    month_item1.setBackgroundResource(R.drawable.date_bg_disable);
                    month_item1.setTextColor(getResources().getColor(R.color.dark_gray_background));
                    month_item2.setBackgroundResource(R.drawable.date_bg_disable);
                    month_item2.setTextColor(getResources().getColor(R.color.dark_gray_background));
                    month_item3.setBackgroundResource(R.drawable.date_bg_gray);
                    month_item3.setTextColor(getResources().getColor(R.color.dark_gray));
                }else if (item.getType() == 3){//全部禁止
                    month_item1.setBackgroundResource(R.drawable.date_bg_disable);
                    month_item1.setTextColor(getResources().getColor(R.color.dark_gray_background));
                    month_item2.setBackgroundResource(R.drawable.date_bg_disable);
                    month_item2.setTextColor(getResources().getColor(R.color.dark_gray_background));
                    month_item3.setBackgroundResource(R.drawable.date_bg_disable);
                    month_item3.setTextColor(getResources().getColor(R.color.dark_gray_background));
                }

            } else if (helper.getAdapterPosition() == 12) {//最后一项
                if (item.getType() == 1) {//中旬、下旬禁止
                    month_item1.setBackgroundResource(R.drawable.date_bg_gray);
                    month_item1.setTextColor(getResources().getColor(R.color.dark_gray));
                    month_item2.setBackgroundResource(R.drawable.date_bg_disable);
                    month_item2.setTextColor(getResources().getColor(R.color.dark_gray_background));
                    month_item3.setBackgroundResource(R.drawable.date_bg_disable);
                    month_item3.setTextColor(getResources().getColor(R.color.dark_gray_background));
                }else if(item.getType() == 2){//下旬禁止
                    month_item1.setBackgroundResource(R.drawable.date_bg_gray);
                    month_item1.setTextColor(getResources().getColor(R.color.dark_gray));
                    month_item2.setBackgroundResource(R.drawable.date_bg_gray);
                    month_item2.setTextColor(getResources().getColor(R.color.dark_gray));
                    month_item3.setBackgroundResource(R.drawable.date_bg_disable);
                    month_item3.setTextColor(getResources().getColor(R.color.dark_gray_background));
                }else if (item.getType() == 3){//全部可选择
                    month_item1.setBackgroundResource(R.drawable.date_bg_gray);
                    month_item1.setTextColor(getResources().getColor(R.color.dark_gray));
                    month_item2.setBackgroundResource(R.drawable.date_bg_gray);
                    month_item2.setTextColor(getResources().getColor(R.color.dark_gray));
                    month_item3.setBackgroundResource(R.drawable.date_bg_gray);
                    month_item3.setTextColor(getResources().getColor(R.color.dark_gray));
                }

            }else{
                month_item1.setBackgroundResource(R.drawable.date_bg_gray);
                month_item1.setTextColor(getResources().getColor(R.color.dark_gray));
                month_item2.setBackgroundResource(R.drawable.date_bg_gray);
                month_item2.setTextColor(getResources().getColor(R.color.dark_gray));
                month_item3.setBackgroundResource(R.drawable.date_bg_gray);
                month_item3.setTextColor(getResources().getColor(R.color.dark_gray));

            }

            // Runs for every bind, so recycled rows never keep another row's look. A checked cell
            // turns green with its mark visible. An unchecked cell gets the disabled or plain
            // background according to isBlockedSlot, using the same rule as the click handler.
            if (item.isMonthStartIsChecked()) {//月初
                iv_month_start.setVisibility(View.VISIBLE);
                month_item1.setBackgroundResource(R.drawable.date_green_bg);
            } else {
                iv_month_start.setVisibility(View.GONE);
                month_item1.setBackgroundResource(isBlockedSlot(helper.getAdapterPosition(), R.id.month_item1, item.getType()) ? R.drawable.date_bg_disable : R.drawable.bg_gray);
            }

            if (item.isMonthMiddleChecked()){
                iv_month_middle.setVisibility(View.VISIBLE);
                month_item2.setBackgroundResource(R.drawable.date_green_bg);
            }else {
                iv_month_middle.setVisibility(View.GONE);
                month_item2.setBackgroundResource(isBlockedSlot(helper.getAdapterPosition(), R.id.month_item2, item.getType()) ? R.drawable.date_bg_disable : R.drawable.bg_gray);

            }

            if (item.isMonthEndChecked()){
                iv_month_end.setVisibility(View.VISIBLE);
                month_item3.setBackgroundResource(R.drawable.date_green_bg);
            }else {
                iv_month_end.setVisibility(View.GONE);
                month_item3.setBackgroundResource(isBlockedSlot(helper.getAdapterPosition(), R.id.month_item3, item.getType()) ? R.drawable.date_bg_disable : R.drawable.bg_gray);
            }

            // Months 1–9 are padded with two spaces so their text lines up with the two-digit
            // months.
            if (item.getMonth() < 10) {
                month.setText( "  " + item.getMonth() + "月");
            } else {
                month.setText(item.getMonth() + "月");
            }
            year.setText(item.getYear() + "年");
            // Set on every bind because rows are recycled; a hidden year label would otherwise
            // carry over to a January row.
            if (item.isShowYear()) {
                helper.getView(R.id.item_year).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.item_year).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the views used by init and getIntentData. timeView, dateListView and
     * tvChangeDateLayout are found later, in showTimePicker.
     */
    public void findViews(){
        mTopBarManager.setEnabled(false);

        ll_spot_sell = (LinearLayout)findViewById(R.id.ll_spot_sell);
        ll_pre_sell = (LinearLayout) findViewById(R.id.ll_pre_sell);
        ll_gonghuo_date = (LinearLayout)findViewById(R.id.ll_gonghuo_date);
        this.iv_xianhuo =(ImageView)findViewById(R.id.iv_xianhuo);
        this.right_img1 = (ImageView) findViewById(R.id.lieanr_check_right_img1);
        this.right_img2 =(ImageView) findViewById(R.id.lieanr_check_right_img2);
        this.iv_yushou =(ImageView) findViewById(R.id.iv_yushou);
        this.tv_xianhuo =(TextView) findViewById(R.id.tv_xianhuo);
        this.tv_xianhuo_desc = findViewById(R.id.tv_xianhuo_desc);
        this.tv_yushou =(TextView) findViewById(R.id.tv_yushou);
        this.tv_yushou_desc = (TextView) findViewById(R.id.tv_yushou_desc);
        tv_gonghuo_date = (TextView)findViewById(R.id.tv_gonghuo_date);
        tv_xiashi_date = (TextView)findViewById(R.id.tv_xiashi_date);
        itsOK = (TextView)findViewById(R.id.tv_ok);
        time_layout = (LinearLayout) findViewById(R.id.time_layout);
    }


    //自己类中调用
    public long getDateToLong(String time) throws ParseException {
        // Parses yyyy-MM-dd text to midnight epoch milliseconds in the default time zone, with a
        // null parse result mapped to 0. A string in another format throws ParseException, which
        // every caller here catches and prints.
        Date date = dateFormat.parse(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * Formats milliseconds as yyyy-MM-dd and drops any hours and minutes. For example, 14:30 on
     * the 5th becomes just the date of the 5th.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return dateFormat.format(d);
    }

    public String getDateToString(Date time) {
        return dateFormat.format(time);
    }

    /**
     * The order matters. resetViewStatus clears the state first, todayDate is loaded, and only
     * then does getIntentData restore the saved choice, so the restored values survive.
     */
    public void init(){
        ToolbarHelper.initHnToolbar(this,"是否现货");
        resetViewStatus();
        todayDate = SupplyUtil.getTodayTime();

        // A ParseException is only printed. The activity continues with whatever getIntentData had
        // set before the failure.
        try {
            getIntentData();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Routes the two cards, the market-date row and the confirm button to onClick. The period
        // cells and the mode toggle have their own listeners.
        ll_spot_sell.setOnClickListener(this);
        ll_pre_sell.setOnClickListener(this);
        ll_gonghuo_date.setOnClickListener(this);
        itsOK.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // Choosing either card first resets everything, so switching between spot and pre-sale
        // discards any dates picked so far.
        switch (view.getId()){
            case R.id.ll_spot_sell:
                resetViewStatus();
                chooseSpotSell();
                break;
            case R.id.ll_pre_sell:
                resetViewStatus();
                choosePreSell();
                break;
            case R.id.ll_gonghuo_date:
                 showDateSelectPop(R.id.ll_gonghuo_date,
                        ((TextView) findViewById(R.id.tv_gonghuo_text)).getText().toString().trim());

                break;
            case R.id.tv_ok:
                // Only pre-sale needs a date here. For spot or no selection, the method goes
                // straight to the throttled setDateResult with the current fields.
                if (sellType == 1) {//预售
                    Calendar calendar = Calendar.getInstance();
                    // clear() zeroes every field, including seconds and milliseconds, before the
                    // wheel values are applied. Without it, those fields would keep their values
                    // from the current time.
                    calendar.clear();
                    if (isShowSureDate) {
                        //年
                        calendar.set(Calendar.YEAR, mTimeWheel.getCurrentYear());
                        //月
                        calendar.set(Calendar.MONTH, mTimeWheel.getCurrentMonth() - 1);
                        //日
                        calendar.set(Calendar.DAY_OF_MONTH, mTimeWheel.getCurrentDay());
                        //小时
                        calendar.set(Calendar.HOUR_OF_DAY, mTimeWheel.getCurrentHour());
                        //分钟
                        calendar.set(Calendar.MINUTE, mTimeWheel.getCurrentMinute());

                        // Stored as a yyyy-MM-dd string, so the hour and minute read from the
                        // wheel do not reach the result.
                        marketTime = getDateToString(calendar.getTimeInMillis());
                    }else{
                        // Rebuilds the date from the clicked period: year and month from the bean,
                        // and day 1, 11 or 21 at 00:00. For example, a middle-period click on
                        // month 3 gives the 11th of March.
                        if (checkedDateBean != null){
                            calendar.set(Calendar.YEAR, checkedDateBean.getYear());
                            calendar.set(Calendar.MONTH, checkedDateBean.getMonth() - 1);
                            int day = -1;
                            if (checkedDateBean.isMonthStartIsChecked()){
                                day = 1;
                            }else if(checkedDateBean.isMonthMiddleChecked()){
                                day = 11;
                            }else if (checkedDateBean.isMonthEndChecked()){
                                day = 21;
                            }
                            calendar.set(Calendar.DAY_OF_MONTH,day);
                            //小时
                            calendar.set(Calendar.HOUR_OF_DAY,0);
                            //分钟
                            calendar.set(Calendar.MINUTE,0);

                            marketTime = getDateToString(calendar.getTimeInMillis());
                        }else if (TextUtils.isEmpty(marketTime)){
                            UiUtil.showToast("请选择时间");
                            return;
                        }

                    }
                }
                // setDateResult runs only when ClickThrottle.isFastClick() reports false, which
                // keeps rapid double taps from finishing the activity twice.
                if (!ClickThrottle.isFastClick()){
                    setDateResult();
                }

                break;
        }
    }
    /**
     * Opens a year-month-day dialog for the tapped row. The row's id picks the listener and the
     * allowed window. The computed min, max and current values are stored in the shared fields and
     * passed to the dialog builder.
     */
    private void showDateSelectPop(int id, String title) {
        OnDateSetListener listener = null;

        switch (id){
            case R.id.ll_gonghuo_date:
                listener = new GDateSelectedListener();
                // The window runs from tomorrow to tomorrow plus 365 days, measured from today's
                // midnight when todayDate is known. If todayDate does not parse, the window values
                // from an earlier call stay in place.
                if (todayDate != null){
                    try {
                        minMillSeconds = getDateToLong(todayDate) + oneDay;
                        maxMillSeconds = getDateToLong(todayDate) + oneDay + dateInterval;
                        // The saved market date is reused only when it lies strictly inside the
                        // window; otherwise the wheel starts on tomorrow. A saved date equal to
                        // tomorrow fails the check but still lands on the same day.
                        if ( marketTime != null && getDateToLong(marketTime) > minMillSeconds && getDateToLong(marketTime) < maxMillSeconds) { //选择时间存在
                            curMillSeconds = getDateToLong(marketTime);
                        }else{
                            curMillSeconds = getDateToLong(todayDate) + oneDay;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{
                    // Without todayDate, the bounds come from the current clock, time of day
                    // included, so the window is shifted by the hours already passed today.
                    minMillSeconds = System.currentTimeMillis() + oneDay;
                    maxMillSeconds = System.currentTimeMillis() + oneDay + dateInterval;
                    try {
                        if ( marketTime != null && getDateToLong(marketTime) > minMillSeconds && getDateToLong(marketTime) < maxMillSeconds) { //选择时间存在
                            curMillSeconds = getDateToLong(marketTime);
                        }else{
                            curMillSeconds = System.currentTimeMillis() + oneDay;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.ll_xiashi_date:
                listener = new XDateSelectedListener();

                String gonghuo_date = ((TextView)findViewById(R.id.tv_gonghuo_date)).getText().toString().trim();

                if (todayDate == null){
                    todayDate = dateFormat.format(new Date(System.currentTimeMillis()));
                }
                String smallestTime = todayDate;
                if ("".equals(gonghuo_date)) {
                    smallestTime = todayDate;
                }else{
                    smallestTime = gonghuo_date;
                }
                if ("".equals(gonghuo_date) && sellType == 1){//预售
                    UiUtil.showToast("请先选择供货时间");
                    return;

                }else if(sellType == 1){
                    try {
                        minMillSeconds = getDateToLong(smallestTime) + oneDay;
                        maxMillSeconds = getDateToLong(smallestTime) + dateInterval;
                        if ( expirationTime != null && getDateToLong(expirationTime) > minMillSeconds && getDateToLong(expirationTime) < maxMillSeconds) { //选择时间存在
                            curMillSeconds = getDateToLong(expirationTime);
                        }else{
                            curMillSeconds = getDateToLong(smallestTime) + dateInterval;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{

                    try {
                        minMillSeconds = getDateToLong(smallestTime) + oneDay;
                        maxMillSeconds = getDateToLong(smallestTime) +oneDay+ dateInterval;
                        if ( expirationTime != null && getDateToLong(expirationTime) > minMillSeconds && getDateToLong(expirationTime) < maxMillSeconds) { //选择时间存在
                            curMillSeconds = getDateToLong(expirationTime);
                        }else{
                            curMillSeconds = getDateToLong(smallestTime) + dateInterval;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }

        // Built fresh on each call with the values just computed. The tag "year_month_day" names
        // the dialog fragment in the support fragment manager.
        mDialogYearMonthDay = new WheelPickerDialog.Builder()
                .setType(WheelType.YEAR_MONTH_DAY)
                .setTitleString("选择" + title)
                .setCallBack(listener)
                .setMinMillseconds(minMillSeconds)//设置最小时间
                .setMaxMillseconds(maxMillSeconds)//设置最大时间
                .setCurrentMillseconds(curMillSeconds)//设置当前时间
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(),"year_month_day");
    }
    /**
     * Receives the confirmed market date from the dialog and writes the label and marketTime
     * together, so the text shown and the value returned always match.
     */
    class GDateSelectedListener implements OnDateSetListener{

        @Override
        public void onDateSet(WheelPickerDialog timePickerView, long millseconds) {
            tv_gonghuo_date.setText(getDateToString(millseconds));
            marketTime = getDateToString(millseconds);
        }
    }

    class XDateSelectedListener implements OnDateSetListener{

        @Override
        public void onDateSet(WheelPickerDialog timePickerView, long millseconds) {
            tv_xiashi_date.setText(getDateToString(millseconds));
            expirationTime = getDateToString(millseconds);
        }
    }

    /**
     * showTimePicker must run after init, because it reads the todayDate and marketTime that init
     * sets. The mode block below needs timeView, dateListView, tvChangeDateLayout and dateAdapter,
     * which showTimePicker creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supply_service_date);
        findViews();
        init();

        // The wheel and list are always built, even for spot stock or no selection. The toggle
        // then just swaps which one is visible.
        showTimePicker();
        // Exact mode shows the wheel and its tips. Fuzzy mode, the default, shows the month list
        // and may preselect a period.
        if (isSureDate){//具体日期
            tvChangeDateLayout.setText("设置模糊日期");
            timeView.setVisibility(View.VISIBLE);
            findViewById(R.id.date_tips).setVisibility(View.VISIBLE);
            dateListView.setVisibility(View.GONE);

            isShowSureDate = true;
        }else{//默认 模糊日期
            tvChangeDateLayout.setText("设置具体日期");

            //模糊日期赋值
            timeView.setVisibility(View.GONE);
            dateListView.setVisibility(View.VISIBLE);

            findViewById(R.id.date_tips).setVisibility(View.GONE);
            isShowSureDate = false;

            //具体日期传过来时赋值
            if (marketTimeFromIntent != 0) {
                // A date from the Intent takes precedence. Otherwise curMillSeconds keeps the
                // starting value that showTimePicker computed, usually tomorrow, which may then be
                // preselected.
                curMillSeconds = marketTimeFromIntent;
            }
            // Preselects the period that contains curMillSeconds: days 1–10, 11–20, or 21 and
            // later. Example: the 25th of month 4 marks the last-period cell of the month-4 row.
            // This does not set checkedDateBean or dateStr.
            if (curMillSeconds != 0 && dateDataList != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(curMillSeconds);

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;//注意加了一
                int day = calendar.get(Calendar.DATE);
                Long todayLong = System.currentTimeMillis();
                try {
                    // Midnight today from SupplyUtil, with the raw clock kept if parsing fails. It
                    // is handed to DateBean.isNotCurrent for each matching row.
                    todayLong = getDateToLong(SupplyUtil.getTodayTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // Year and month together identify at most one of the 13 rows, because only rows 0
                // and 12 share a month number, and they always differ by a year.
                for (int k = 0; k < dateDataList.size(); k++) {
                    DateBean itemBean = dateDataList.get(k);
                    if (itemBean != null && year == itemBean.getYear() && month == itemBean.getMonth() && itemBean.isNotCurrent(todayLong)) {
                        if (day < 11) {
                            itemBean.setMonthStartIsChecked(true);
                        } else if (11 <= day && day < 21) {
                            itemBean.setMonthMiddleChecked(true);
                        } else if (21 <= day) {
                            itemBean.setMonthEndChecked(true);
                        }
                    }
                }

                // Redraws the list so convert shows the preselected cell in green.
                dateAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Computes the same tomorrow-to-one-year window as the market-date dialog, builds the inline
     * wheel with it and wires the exact/fuzzy toggle. It ends by building the month list.
     */
    private void showTimePicker() {
        if (todayDate != null) {
            try {
                minMillSeconds = getDateToLong(todayDate) + oneDay;
                maxMillSeconds = getDateToLong(todayDate) + oneDay + dateInterval;
                if (marketTime != null && getDateToLong(marketTime) > minMillSeconds && getDateToLong(marketTime) < maxMillSeconds) { //选择时间存在
                    curMillSeconds = getDateToLong(marketTime);
                } else {
                    curMillSeconds = getDateToLong(todayDate) + oneDay;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            minMillSeconds = System.currentTimeMillis() + oneDay;
            maxMillSeconds = System.currentTimeMillis() + oneDay + dateInterval;
            try {
                if (marketTime != null && getDateToLong(marketTime) > minMillSeconds && getDateToLong(marketTime) < maxMillSeconds) { //选择时间存在
                    curMillSeconds = getDateToLong(marketTime);
                } else {
                    curMillSeconds = System.currentTimeMillis() + oneDay;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // These views are first looked up here, so nothing before showTimePicker in onCreate may
        // touch them.
        timeView = findViewById(R.id.linear_wheel);

        dateListView = findViewById(R.id.dateListView);

        // No callback is set; tv_ok reads the wheel's current fields directly when pressed.
        mPickerConfig = new Builder()
                .setType(WheelType.YEAR_MONTH_DAY)
                .setTitle("选择时间")
                .setCallBack(null)
                .setMinMillseconds(minMillSeconds)//设置最小时间
                .setMaxMillseconds(maxMillSeconds)//设置最大时间
                .setCurrentMillseconds(curMillSeconds)//设置当前时间
                .build();

        // Binds the config to the wheel layout. The getCurrentYear/Month/Day/Hour/Minute calls in
        // onClick read the values set here.
        mTimeWheel = new TimeWheel(timeView, mPickerConfig);
        tvChangeDateLayout = findViewById(R.id.chage_date_layout);

        // Flips between the two pre-sale panels and sets marketTimeType to match: 2 for the list,
        // 1 for the wheel. The selection in the hidden panel is kept.
        tvChangeDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowSureDate) {
                    marketTimeType = 2;
                    tvChangeDateLayout.setText("设置具体日期");
                    timeView.setVisibility(View.GONE);
                    dateListView.setVisibility(View.VISIBLE);
                    findViewById(R.id.date_tips).setVisibility(View.GONE);

                    isShowSureDate = false;
                }else{
                    marketTimeType = 1;
                    tvChangeDateLayout.setText("设置模糊日期");
                    timeView.setVisibility(View.VISIBLE);
                    findViewById(R.id.date_tips).setVisibility(View.VISIBLE);
                    dateListView.setVisibility(View.GONE);
                    isShowSureDate = true;
                }
            }
        });

        // Runs last because it needs the dateListView found above.
        setDateList();
    }
    /**
     * Returns the choice to the caller. sellType, marketTime and expirationTime are included only
     * when set; dateStr and marketTimeType are always included. The dates come back as yyyy-MM-dd
     * strings, not Date objects.
     */
    void setDateResult(){
        Intent intent = new Intent();
        if (sellType != -1) {
            intent.putExtra("sellType", sellType);
        }
        if (marketTime != null) {
            intent.putExtra("marketTime", marketTime);
        }
        if (expirationTime !=  null){
            intent.putExtra("expirationTime", expirationTime);
        }
        // Set only by period clicks, so it stays "" for exact dates, for spot stock and for an
        // untouched preselection.
        intent.putExtra("dateStr",dateStr);

        intent.putExtra("marketTimeType",marketTimeType);

        // Sets RESULT_OK and then finishes. No path in this code sets a cancelled result.
        setResult(RESULT_OK, intent);
        finish();
    }

}
