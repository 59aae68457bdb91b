/*
 * Lets the user enter a purchase quantity, pick a measuring unit and choose how often to buy, then
 * returns all three to the caller as an Activity result. onCreate binds the views and fills the
 * two period arrays. It then calls getIntentData, which pre-fills the quantity and highlights the
 * preset frequency, and starts a unit request for the category when its id is positive. The fields
 * frequency, frequencyContent, measureUnit and unitList are shared by the click handler, the unit
 * picker, the text watcher and the request callback. Each of these rebuilds the summary label from
 * them, for example "每周" + "采购" + "5" + "斤" gives "每周采购5斤". An event with code 10001 closes the
 * page.
 */
package com.meldetra.huinongbao.sale.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.helper.CacheHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.home.model.http.PublishMgr;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.message.Payload;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.adapter2.SimpleStringAdapter;
import com.meldetra.huinongbao.utils.InputSanitizer;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：发布求购数量页面</p>
 */
public class PublishPurchaseQtyActivity extends BaseActivity {

    /**
     * Holds the view bindings made in onCreate and is released in onDestroy.
     */
    private Unbinder unbinder;


    @BindView(R.id.et_demand_quantity)
    EditText demandQuantity;//数量


    @BindView(R.id.img_select_day_id)
    ImageView imgSelectDayId;
    @BindView(R.id.img_select_month_id)
    ImageView imgSelectMonthId;
    @BindView(R.id.img_select_only_one_id)
    ImageView imgSelectOnlyOneId;
    @BindView(R.id.img_select_week_id)
    ImageView imgSelectWeekId;

    @BindView(R.id.tv_qyt_info_id)
    TextView tvQytInfoId;

    @BindView(R.id.tv_select_day_id)
    TextView tvSelectDay;

    @BindView(R.id.tv_select_month_id)
    TextView tvSelectMonth;

    @BindView(R.id.tv_select_only_one_id)
    TextView tvSelectOnlyOne;

    @BindView(R.id.tv_select_week_id)
    TextView tvSelectWeek;
    /**
     * 频率选项文本，依次为单次、每天、每周、每月
     */
    private TextView[] periodTextViews  = new TextView[4];
    /**
     * 频率选项的选中图标，顺序与periodTextViews一致
     */
    private ImageView[] periodImageViews = new ImageView[4];
    @BindView(R.id.tv_demand_quantity_select)
    TextView demandQtu;//单位

    //选择的频率
    private String frequency = "T";
    //频率说明
    private String frequencyContent = "";
    /**
     * Starts from the caller's intent, is replaced by the first loaded unit when empty, and
     * changes when the user picks a unit.
     */
    private String measureUnit;//计量单位


    /**
     * Filled only by a successful unit request, so it stays empty when no positive cateId was
     * passed or the request fails.
     */
    private List<PublishSellPriceUnitBean> unitList = new ArrayList<>();

    /**
     * 初始化页面数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // A missing extra gives -1 for both values, which the positive checks below treat as "not
        // given".
        long cateId = intent.getLongExtra("cateId", -1);
        double qty = intent.getDoubleExtra("qty", -1);
        measureUnit = intent.getStringExtra("measureUnit");
        // The caller's frequency arrives under the key "frequent", while the result sent back uses
        // "frequency".
        frequency = intent.getStringExtra("frequent");
        // A quantity of zero, below zero or missing leaves the input empty. Otherwise the cursor
        // goes to the end of the trimmed text so the user can keep typing.
        if (qty > 0) {
            demandQuantity.setText(String.valueOf((NumberFormatUtil.formatTrimmed(qty))));
            demandQuantity.setSelection(demandQuantity.getText().toString().trim().length());
        }
        // A non-empty value other than T, D, W or M matches no branch, which leaves
        // frequencyContent empty and no option highlighted.
        if (!TextUtils.isEmpty(frequency)) {
            // These branches highlight a single option directly and do not reset the others,
            // relying on the layout's initial look for the options that are not chosen.
            if (frequency.equals("T")) {
                frequencyContent = "单次";
                tvSelectOnlyOne.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
                tvSelectOnlyOne.setBackgroundResource(R.drawable.green_btn_radius_border);
                imgSelectOnlyOneId.setVisibility(View.VISIBLE);
            } else if (frequency.equals("D")) {
                frequencyContent = "每天";
                tvSelectDay.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
                tvSelectDay.setBackgroundResource(R.drawable.green_btn_radius_border);
                imgSelectDayId.setVisibility(View.VISIBLE);
            } else if ("W".equals(frequency)) {
                frequencyContent = "每周";
                tvSelectWeek.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
                tvSelectWeek.setBackgroundResource(R.drawable.green_btn_radius_border);
                imgSelectWeekId.setVisibility(View.VISIBLE);
            } else if ("M".equals(frequency)) {
                frequencyContent = "每月";
                tvSelectMonth.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
                tvSelectMonth.setBackgroundResource(R.drawable.green_btn_radius_border);
                imgSelectMonthId.setVisibility(View.VISIBLE);
            }

        } else {
            // With no frequency given, the page defaults to a one-time purchase, the same value
            // the field starts with.
            frequencyContent = "单次";
            frequency = "T";
            tvSelectOnlyOne.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
            tvSelectOnlyOne.setBackgroundResource(R.drawable.green_btn_radius_border);
            imgSelectOnlyOneId.setVisibility(View.VISIBLE);
        }
        // Units are fetched only for a positive category id; without one the unit picker never
        // opens, because unitList stays empty.
        if (cateId > 0) {
            loadUnits(cateId);
        }


    }

    @OnClick({R.id.tv_select_only_one_id, R.id.tv_select_day_id,
            R.id.tv_select_week_id, R.id.tv_select_month_id, R.id.btn_commit_id, R.id.tv_demand_quantity_select})
    public void onClick(View view) {
        // The four period options set the code and label first, because selectPeriod reads
        // frequencyContent when it rebuilds the summary.
        switch (view.getId()) {
            case R.id.tv_select_only_one_id:
                frequencyContent = "单次";
                frequency = "T";
                selectPeriod(0);
                break;
            case R.id.tv_select_day_id:
                frequency = "D";
                frequencyContent = "每天";

                selectPeriod(1);
                break;
            case R.id.tv_select_week_id:
                frequencyContent = "每周";
                frequency = "W";
                selectPeriod(2);
                break;
            case R.id.tv_select_month_id:
                frequencyContent = "每月";
                frequency = "M";

                selectPeriod(3);
                break;
            case R.id.btn_commit_id://提交
                // Trimmed text is both the value checked here and the value returned, so " 3 "
                // comes back as "3".
                String qty = demandQuantity.getText().toString().trim();
                //校验数量
                if (TextUtils.isEmpty(qty)) {
                    UiUtil.showToast(R.string.input_qyt);
                    return;
                }
                float qtyFloat;
                try {
                    // Text that is not a number shows the same prompt as an empty field.
                    qtyFloat = Float.parseFloat(qty);
                } catch (NumberFormatException e) {
                    UiUtil.showToast(R.string.input_qyt);
                    return;
                }
                // For example "0" or "0.0" parses to 0 and is rejected with the not-zero message,
                // while "2.50" passes and is returned as the string "2.50", not as the parsed
                // float.
                if (qty != null && qty.length() > 0 && qtyFloat <= 0) {
                    UiUtil.showToast(R.string.qyt_no_zero);
                    return;
                }
                // The keyboard is hidden before finishing so it does not stay over the previous
                // screen.
                UiUtil.hideKeyboard(this);
                //返回
                Intent intent = new Intent();
                intent.putExtra("measureUnit", measureUnit);
                intent.putExtra("qty", qty);
                intent.putExtra("frequency", frequency);
                intent.putExtra("frequencyContent", frequencyContent);
                // The caller gets the unit, the quantity string, the frequency code and its
                // Chinese label; measureUnit may still be null if no units were loaded and none
                // was passed in.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_demand_quantity_select://单位
                // Does nothing until loadUnits has filled the list.
                if (unitList.size() > 0) {
                    showUnitPicker();
                }
                break;
        }
    }

    /**
     * 选择时间段
     */

    private void selectPeriod(int position) {

        // Position indexes both arrays in the order single, daily, weekly, monthly. The chosen
        // entry turns green with its tick shown, and every other entry turns grey with its tick
        // hidden.
        for (int i = 0; i < periodTextViews.length; i++) {
            if (i == position) {
                periodTextViews[i].setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
                periodTextViews[i].setBackgroundResource(R.drawable.green_btn_radius_border);
                periodImageViews[i].setVisibility(View.VISIBLE);
            } else {
                periodTextViews[i].setTextColor(ContextCompat.getColor(this, R.color.color_grey_999999));
                periodTextViews[i].setBackgroundResource(R.drawable.bg_gray_conner3);
                periodImageViews[i].setVisibility(View.GONE);
            }
        }
        // A null unit adds nothing to the label, so with frequencyContent "每天", qty "10" and no
        // unit the label reads "每天采购10".
        String qty = demandQuantity.getText().toString().trim();
        if (!TextUtils.isEmpty(qty)) {
            tvQytInfoId.setVisibility(View.VISIBLE);
            tvQytInfoId.setText(frequencyContent + "采购" + qty + (measureUnit == null ? "" : measureUnit));
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the layout below does not
            // shift as the label appears and disappears.
            tvQytInfoId.setVisibility(View.INVISIBLE);
            tvQytInfoId.setText("");
        }


    }

    private void showUnitPicker() {
        //创建单位选择底部弹框
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        // The dialog's list is a RecyclerView inside dialog_simple_layout, shown with the unit
        // names in the same order as unitList.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple_layout, null);
        dialog.setContentView(view);
        List<String> arrayUnits = new ArrayList<>();
        if (unitList != null && unitList.size() > 0) {
            for (int i = 0; i < unitList.size(); i++) {
                arrayUnits.add(unitList.get(i).getUnitName());
            }
        }
        //设置适配器
        BaseQuickAdapter2<String, BaseViewHolder2> adapter = new SimpleStringAdapter(arrayUnits);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setNewData(arrayUnits);
        recyclerView.setAdapter(adapter);
        dialog.show();

        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<String>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<String, ? extends BaseViewHolder2> adapter, View view, int position) {
                // The tapped name becomes the unit, and the summary is rebuilt at once so it
                // matches the new unit.
                String temp = adapter.getItem(position);
                measureUnit = temp;
                demandQtu.setText(measureUnit);
                dialog.dismiss();
                String qty = demandQuantity.getText().toString().trim();

                if (!TextUtils.isEmpty(qty)) {
                    tvQytInfoId.setVisibility(View.VISIBLE);
                    tvQytInfoId.setText(frequencyContent + "采购" + qty + measureUnit);
                } else {
                    tvQytInfoId.setVisibility(View.INVISIBLE);
                    tvQytInfoId.setText("");
                }

            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind after setContentView, and the period arrays below must be filled
        // before any click reaches selectPeriod.
        setContentView(R.layout.activity_publish_purchase_qty);
        unbinder = ButterKnife.bind(this);
        // 注册EventBus
        EventBusHelper.register(this);
        //初始化Toolbar标题
        ToolbarHelper.initHnToolbar(this, "需求数量");
        // The quantity input is limited by InputSanitizer's numeric rules before any text is set
        // into it.
        InputSanitizer.limitNumericInput(demandQuantity);
        periodTextViews[0] = tvSelectOnlyOne;
        periodTextViews[1] = tvSelectDay;
        periodTextViews[2] = tvSelectWeek;
        periodTextViews[3] = tvSelectMonth;
        periodImageViews[0] = imgSelectOnlyOneId;
        periodImageViews[1] = imgSelectDayId;
        periodImageViews[2] = imgSelectWeekId;
        periodImageViews[3] = imgSelectMonthId;

        // The watcher is added only after this call, so the quantity pre-filled from the intent
        // does not update the summary label at this point.
        getIntentData();
        //实时监听 数量的输入信息
        demandQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The emptiness check uses trimmed text, but the label shows the text as typed,
                // unlike selectPeriod, which shows it trimmed.
                String qty = demandQuantity.getText().toString();
                if (!TextUtils.isEmpty(qty.trim())) {
                    tvQytInfoId.setText(frequencyContent + "采购" + qty + (measureUnit == null ? "" : measureUnit));
                    tvQytInfoId.setVisibility(View.VISIBLE);
                } else {
                    tvQytInfoId.setText("");
                    tvQytInfoId.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The unbinder is nulled after use because unbind throws if it runs a second time.
        super.onDestroy();
        // ButterKnife解绑
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // 注销EventBus
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * 收到代码为10001的事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Payload payload) {
        // Any other code is ignored.
        switch (payload.getCode()) {
            case 10001: {
                finish();
                break;
            }
            default:
                break;
        }
    }


    private void loadUnits(long cateId) {
        // Both the failure and the success callback hide this indicator before doing anything
        // else.
        showLoading(true);
        Map<String, String> param = new HashMap<>();
        param.put("cateId", String.valueOf(cateId));
        RequestManager
                .getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .listSellPriceUnitsByCate(param)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<PublishSellPriceUnitBean>>(RequestTag.CATEGORY_QUERY_UNITS.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        PublishPurchaseQtyActivity.this.hideLoading();
                        // A missing-category error opens a refresh dialog instead of the
                        // observer's default failure handling.
                        if (errorCode == RESPONSE_CODE_NO_CATEGORY_ID) {
                            CacheHelper.showRefreshDialog(PublishPurchaseQtyActivity.this);
                        } else {
                            super.onFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(List<PublishSellPriceUnitBean> publishSellPriceUnitBeans) {
                        PublishPurchaseQtyActivity.this.hideLoading();
                        try {
                            // The list is passed to PublishMgr's filterUnitList before the
                            // emptiness check; the return value is not used, so the check and the
                            // copy below work on the same list object.
                            PublishMgr.instance().filterUnitList(publishSellPriceUnitBeans);
                            if (null == publishSellPriceUnitBeans || publishSellPriceUnitBeans.isEmpty()) {
                                UiUtil.showToast(getString(R.string.result_unit_data_null));
                                return;
                            }
                            // Clearing first means a repeated request replaces the units instead
                            // of adding to them.
                            unitList.clear();
                            unitList.addAll(publishSellPriceUnitBeans);
                            if (CollectionUtils.isEmpty(unitList)) {
                                return;
                            }
                            // A unit passed in by the caller is kept. Only when none was given
                            // does the first loaded unit become the default, for example the first
                            // entry of a loaded list ["斤", "公斤"] gives "斤".
                            if (TextUtils.isEmpty(measureUnit)) {
                                measureUnit = unitList.get(0).getUnitName();
                            }
                            demandQtu.setText(measureUnit);
                            String qty = demandQuantity.getText().toString().trim();

                            // The summary is filled only when a quantity is present, which covers
                            // a quantity pre-filled from the intent before the watcher was
                            // attached.
                            if (!TextUtils.isEmpty(qty)) {
                                tvQytInfoId.setVisibility(View.VISIBLE);
                                tvQytInfoId.setText(frequencyContent + "采购" + qty + measureUnit);
                            }

                        } catch (Exception e) {
                            // Any exception while handling the list shows a generic data-error
                            // toast instead of crashing the page.
                            UiUtil.showToast(getString(R.string.result_data_error));
                        }
                    }
                });
    }


}
