/*
 * Lets the user pick a supply period, either year-round (way 0) or periodic (way 1) with a
 * 12-month grid, and returns the choice through setResult. The starting intent may carry
 * "position", "way" and a comma-separated "months" string; months that match grid labels start
 * selected. The mode buttons and grid taps change only local state. OK returns way, position when
 * one was given, and the selected months joined by commas, and in periodic mode it requires at
 * least one month.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.model.bean.SalesCategoryDateBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

/**
 * 供货期
 */
public class MySalesCategoryDateChoiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.all_year_btn)
    TextView allYearBtn;
    @BindView(R.id.season_btn)
    TextView seasonBtn;
    @BindView(2131299553)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title_month)
    View title_month;

    /**
     * Holds dateBeans as its data; the item click handler flips isSelect on those same beans.
     */
    private MonthAdapter adapter = new MonthAdapter();
    private List<SalesCategoryDateBean> dateBeans = new ArrayList<SalesCategoryDateBean>();
    /**
     * Stays -1 when the intent has none, and is then left out of the result.
     */
    private int position;
    /**
     * Kept in tap order, not calendar order, and the returned string follows this order.
     * Preselected months come first, in the order of the incoming string.
     */
    private List<String> selectedMonths = new ArrayList<>();//所选中的月份
    /**
     * While -1, OK does nothing.
     */
    private int selectedWay = -1;//-1 默认值 0全年可供 1周期可供
    private String months;//传递过来的月份

    private Unbinder unbinder;

    private void initData() {
        ToolbarConfig toolbarConfig = new ToolbarConfig();
        toolbarConfig.titleStr = "供货期";
        ToolbarHelper.initHnToolbar(this, toolbarConfig);
        tvOk.setOnClickListener(this);
        allYearBtn.setOnClickListener(this);
        seasonBtn.setOnClickListener(this);

        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", -1);
            selectedWay = getIntent().getIntExtra("way", -1);
            months = getIntent().getStringExtra("months");
        }

        // Labels are i + "月", so "1月" through "12月"; incoming month names must equal these
        // exactly.
        for (int i = 1; i <= 12; i++) {
            SalesCategoryDateBean bean = new SalesCategoryDateBean();
            bean.name = i + "月";
            bean.isSelect = false;
            dateBeans.add(bean);

        }
        // Every incoming name is compared with all twelve labels, and names that match none, such
        // as "3", are ignored. A name repeated in the string is added to selectedMonths once per
        // repeat.
        if (!TextUtils.isEmpty(months)) {
            String[] monthNames = months.split(",");
            for (int i = 0; i < monthNames.length; i++) {
                for (int i1 = 0; i1 < dateBeans.size(); i1++) {
                    if (monthNames[i].equals(dateBeans.get(i1).name)) {
                        dateBeans.get(i1).isSelect = true;
                        selectedMonths.add(monthNames[i]);
                    }

                }

            }

        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setNewData(dateBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SalesCategoryDateBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<SalesCategoryDateBean, ? extends BaseViewHolder2> adapter, View view, int i) {
                // i indexes dateBeans directly because the adapter was given that list.
                SalesCategoryDateBean bean = dateBeans.get(i);
                bean.isSelect = !bean.isSelect;
                if (bean.isSelect) {

                    selectedMonths.add(bean.name);
                } else {

                    if (selectedMonths != null && selectedMonths.contains(bean.name)) {
                        selectedMonths.remove(bean.name);
                    }
                }

                //refresh ok button
                if (selectedMonths != null && selectedMonths.size() > 0) {

                    tvOk.setBackgroundResource(R.drawable.green_btn_radius_bg);
                } else {
                    tvOk.setBackgroundResource(R.drawable.gray_btn_radius_bg);
                }
                adapter.notifyDataSetChanged();
            }
        });


        // With no way given, both mode buttons look unselected, the grid is hidden and OK is gray.
        if (selectedWay == -1) {
            title_month.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            allYearBtn.setBackgroundResource(R.drawable.black_btn_32radius_border);
            allYearBtn.setTextColor(Color.parseColor("#333333"));
            seasonBtn.setBackgroundResource(R.drawable.black_btn_32radius_border);
            seasonBtn.setTextColor(Color.parseColor("#333333"));
            tvOk.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        } else if (selectedWay == 0) {
            showAllYearMode();
        } else if (1 == selectedWay) {
            showSeasonMode();
        }
    }

    /**
     * Hides the grid and turns OK green regardless of months. selectedMonths is kept and is still
     * returned on OK.
     */
    private void showAllYearMode() {
        title_month.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        tvOk.setBackgroundResource(R.drawable.green_btn_radius_bg);
        allYearBtn.setBackgroundResource(R.drawable.green_btn_32radius_border);
        allYearBtn.setTextColor(Color.parseColor("#39BF3E"));
        seasonBtn.setBackgroundResource(R.drawable.black_btn_32radius_border);
        seasonBtn.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * OK is green only when at least one month is selected.
     */
    private void showSeasonMode() {

        title_month.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        if (selectedMonths != null && selectedMonths.size() > 0) {
            tvOk.setBackgroundResource(R.drawable.green_btn_radius_bg);
        } else {
            tvOk.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        }

        allYearBtn.setBackgroundResource(R.drawable.black_btn_32radius_border);
        allYearBtn.setTextColor(Color.parseColor("#333333"));
        seasonBtn.setBackgroundResource(R.drawable.green_btn_32radius_border);
        seasonBtn.setTextColor(Color.parseColor("#39BF3E"));


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_year_btn:
                selectedWay = 0;
                showAllYearMode();
                break;
            case R.id.season_btn:
                selectedWay = 1;
                showSeasonMode();

                break;
            case R.id.tv_ok:
                // No mode chosen: return without feedback. Periodic with no month: show a toast
                // and stay on the screen.
                if (selectedWay == -1) {
                    return;
                }
                if (selectedWay == 1) {
                    if (selectedMonths.size() <= 0) {
                        UiUtil.showToast("请点击选择具体的月份");
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("way", selectedWay);//0全年可供，1周期可供

                // The position is echoed back only if the caller supplied one.
                if (position != -1) {
                    intent.putExtra("position", position);
                }
                //存储选择的哪些月
                StringBuffer months = new StringBuffer();
                // For example ["3月","5月"] gives "3月,5月". The months are sent in year-round mode
                // too, and an empty selection sends "".
                if (selectedMonths != null && selectedMonths.size() > 0) {
                    for (int i = 0; i < selectedMonths.size(); i++) {
                        months.append(selectedMonths.get(i));
                        if (i != selectedMonths.size() - 1) {
                            months.append(",");
                        }
                    }
                }
                intent.putExtra("months", months.toString());
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_sales_category_date);
        unbinder = ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Each cell's border reflects isSelect and its text is the month label.
     */
    private class MonthAdapter extends BaseQuickAdapter2<SalesCategoryDateBean, BaseViewHolder2> {

        public MonthAdapter() {
            super(R.layout.item_month);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, SalesCategoryDateBean item) {
            TextView channel = helper.getView(R.id.tvChannel);
            View chanel_item = helper.getView(R.id.chanel_item);
            if (item.isSelect) {
                chanel_item.setBackgroundResource(R.drawable.green_btn_32radius_border);

            } else {
                chanel_item.setBackgroundResource(R.drawable.black_btn_32radius_border);

            }
            channel.setText(item.name);
        }
    }
}
