/*
 * Screen that creates or edits an automatic quotation. The user picks a supply from a paged bottom
 * sheet, a unit from that supply's category, and a purchase-quantity mode, then enters a price.
 * Opening via `newIntent` with an id loads the saved quotation through the presenter, and
 * `showAutoQuota` fills the form. Presenter results come back through `showSupplies` and
 * `showCategoryUnits`, which share `pageNo`, `supplyList`, `supplyAdapter` and `bottomSheetDialog`
 * with `showSupplyDialog`. On submit, the form is validated and handed to `saveAutoQuota`, and a
 * successful save posts a `PageEvent` and closes the screen.
 */
package com.meldetra.huinongbao.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PageEvent;
import com.meldetra.huinongbao.home.model.http.PublishMgr;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.contract2.SupplyQuotaContract;
import com.meldetra.huinongbao.home.presenter2.SupplyQuotaPresenterImpl;
import com.meldetra.huinongbao.adapter2.SimpleStringAdapter;
import com.meldetra.huinongbao.sale.model.bean.AutoQuotaBean;
import com.meldetra.huinongbao.adapter.VisitorSupplyAdapter;
import com.meldetra.huinongbao.utils.InputSanitizer;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动报价
 */
public class AutomaticQuotationActivity extends BaseMVPActivity<SupplyQuotaPresenterImpl> implements
        SupplyQuotaContract.SupplyQuotaView {


    @BindView(R.id.tv_unit_select)
    TextView tvUnitSelect;
    @BindView(R.id.lay_purchase_num)
    LinearLayout layPurchaseNum;//采购数量
    /**
     * Holds the min/max quantity inputs. Its visibility is the single record of whether "自定义范围"
     * mode is active, and `submitQuotation` reads it to choose the quote type.
     */
    @BindView(R.id.num_rl)
    View numRl;
    @BindView(R.id.btn_commit_id)
    Button btnCommitId;

    @BindView(R.id.supply_info_tv)
    TextView supplyInfoTv;

    @BindView(R.id.price_num)
    EditText priceNum;//价格
    @BindView(R.id.num_min)
    EditText numMin;
    @BindView(R.id.num_max)
    EditText numMax;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.purchase_num_tv)
    TextView purchaseNumTv;
    @BindView(R.id.lay_supply_info)
    LinearLayout laySupplyInfo;
    @BindView(R.id.price_unit)
    TextView priceUnit;

    /**
     * Must be positive before the unit picker can load units. It is set by picking a supply or by
     * loading a saved quotation.
     */
    private long cateId;        // 种类id
    /**
     * The supply id sent with the save. It is set the same two ways as `cateId`.
     */
    private long supplyId;      // 供应id

    private VisitorSupplyAdapter supplyAdapter;

    /**
     * Stays -1 for a new quotation when the intent has no id, or null if there was no intent at
     * all. It is passed to the save as it is.
     */
    private Long quotationId;


    /**
     * Built lazily together with `supplyAdapter` on the first supply-picker tap, and shown by
     * `showSupplies` once the first page arrives.
     */
    private BottomSheetDialog bottomSheetDialog;

    private RecyclerView supplyRecyclerView;  // 供应列表
    private MySupplyItemBeanNew selectedSupply;       // 选中项

    private Unbinder unbinder;

    /**
     * Reused across unit lookups and cleared before each fill.
     */
    private List<String> unitNames = new ArrayList<>();

    /**
     * Accumulates every loaded page of supplies. Page 1 replaces it, and later pages append to it.
     */
    private List<MySupplyItemBeanNew> supplyList = new ArrayList<>();
    /**
     * Starts at 1, and each load-more request increments it before sending.
     */
    private int pageNo = 1;

    /**
     * The id is stored under "quotation_id", which `onCreate` reads back.
     */
    public static Intent newIntent(Context context, long quotationId) {
        Intent intent = new Intent(context, AutomaticQuotationActivity.class);
        intent.putExtra("quotation_id", quotationId);
        return intent;
    }

    private void setupInputWatchers() {
        // 限制价格与数量输入框的输入
        InputSanitizer.limitNumericInput(priceNum);
        InputSanitizer.limitNumericInput(numMin);
        InputSanitizer.limitNumericInput(numMax);
        priceNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button tracks only whether the trimmed price is non-empty. Every
                // other field is checked when submit is tapped.
                boolean isEnablePrice = !TextUtils.isEmpty(priceNum.getText().toString().trim());
                if (isEnablePrice) {
                    btnCommitId.setEnabled(true);
                } else {
                    btnCommitId.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 提交报价
     */
    private void submitQuotation() {
        String numMinStr = numMin.getText().toString();
        String numMaxStr = numMax.getText().toString();
        String priceStr = priceNum.getText().toString();
        String title = supplyInfoTv.getText().toString();
        String unitName = tvUnitSelect.getText().toString();
        int quoType;
        // A visible range box selects quote type 2 and requires both bounds to be positive with
        // min no greater than max. For example, min 10 and max 5 is rejected. A hidden box selects
        // type 1 and skips these checks, although the min/max text is still sent.
        if (numRl.getVisibility() == View.VISIBLE) {
            quoType = 2;//自定义范围
            if (StringUtils.parseInt((Object) numMinStr) <= 0 || StringUtils.parseInt((Object) numMaxStr) <= 0) {
                UiUtil.showToast("数量必须大于0");
                return;
            }
            if (StringUtils.parseInt((Object) numMinStr) > StringUtils.parseInt((Object) numMaxStr)) {
                UiUtil.showToast("最高价必须大于最低价");
                return;
            }
        } else {
            quoType = 1; //不限制
        }
        if (StringUtils.parseDouble(priceStr) <= 0) {
            UiUtil.showToast("价格必须大于0");
            return;
        }
        // An empty supply title means no supply has been picked or loaded.
        if (StringUtils.isEmpty(title)) {
            UiUtil.showToast("请选择供应");
            return;
        }


        mPresenter.saveAutoQuota(numMaxStr, numMinStr, priceStr, unitName, supplyId, quoType, quotationId);
    }

    @Override
    public void onSaveSuccess() {
        // A `PageEvent` is posted before the screen closes, so subscribers hear about the save
        // while this activity is still present.
        EventBusHelper.post(new PageEvent());
        hideKeyboard();
        finish();
    }

    public void showSupplyDialog() {
        // The existing sheet is reused only when it exists and its adapter already holds supplies.
        // Otherwise a new dialog and adapter are built, and the current `pageNo` is requested.
        if (supplyAdapter != null && supplyAdapter.getData() != null &&
                supplyAdapter.getData().size() > 0 && bottomSheetDialog != null) {
            bottomSheetDialog.show();
        } else {
            bottomSheetDialog = new BottomSheetDialog(this);
            supplyAdapter = new VisitorSupplyAdapter();
            supplyAdapter.setSelectable(false);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple_layout, null);
            bottomSheetDialog.setContentView(view);
            ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            supplyRecyclerView = view.findViewById(R.id.recyclerview_id);
            View titleView = view.findViewById(R.id.title_view);
            TextView titleTv = view.findViewById(R.id.title_tv);
            titleTv.setText("选择供应");
            View closeIv = view.findViewById(R.id.close_iv);
            titleView.setVisibility(View.VISIBLE);
            supplyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            supplyRecyclerView.setAdapter(supplyAdapter);
            // 设置关闭按钮
            closeIv.setOnClickListener(v -> bottomSheetDialog.dismiss());
            //设置加载更多事件
            supplyAdapter.setOnLoadMoreListener(() -> {
                pageNo++;
                mPresenter.loadSupplies(10, pageNo);
            }, supplyRecyclerView);

            // The dialog is not shown here. `showSupplies` shows it once a non-empty first page
            // arrives.
            mPresenter.loadSupplies(10, pageNo);

            // 设置Item点击事件
            supplyAdapter.setOnItemClickListener((adapter, view1, position) -> {
                selectedSupply = adapter.getItem(position);
                if (selectedSupply != null) {
                    supplyInfoTv.setText(selectedSupply.title);
                    tvUnitSelect.setText(selectedSupply.unit);
                    priceUnit.setText("元/" + StringUtils.valueOf((Object) selectedSupply.unit));
                    supplyId = selectedSupply.supplyId;
                    cateId = selectedSupply.cateId;
                }
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
            });
        }
    }

    @OnClick({R.id.btn_commit_id, R.id.tv_unit_select, R.id.purchase_num_tv,
            R.id.supply_info_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit_id:
                submitQuotation();
                break;
            case R.id.tv_unit_select:
                // Units are loaded per category, so a supply must be chosen first. The current
                // unit is passed along as the current selection.
                if (cateId > 0) {
                    String current = tvUnitSelect.getText().toString();
                    mPresenter.loadCategoryUnits(cateId, current);
                } else {
                    UiUtil.showToast("请先选择供应");
                }
                break;
            case R.id.purchase_num_tv:
                // The option text is compared in `showOptionDialog` to show or hide the range box.
                List<String> nums = new ArrayList<>();
                nums.add("自定义范围");
                nums.add("不限制");
                showOptionDialog(nums, "purchase_num", purchaseNumTv.getText().toString());
                break;
            case R.id.supply_info_tv:
                showSupplyDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic_quotation);
        unbinder = ButterKnife.bind(this);
        ToolbarHelper.initHnToolbar(this, "自动报价");
        setupInputWatchers();
        if (getIntent() != null) {
            // `getLongExtra` returns -1 when no id was put in the intent.
            quotationId = getIntent().getLongExtra("quotation_id", -1);
        }
        // Without an id, the form stays blank as a new quotation.
        if (quotationId == null || quotationId == -1) return;
        mPresenter.loadAutoQuota(quotationId);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    protected SupplyQuotaPresenterImpl generatePresenter() {
        return new SupplyQuotaPresenterImpl();
    }

    @Override
    public void showSupplies(List<MySupplyItemBeanNew> supplies, int totalCount) {
        if (isFinishing()) { // 如果界面已销毁，则不刷新
            return;
        }
        hideLoading();
        // A null result on a later page ends load-more. On page 1 it simply returns.
        if (supplies == null) {
            if (pageNo != 1) {
                supplyAdapter.loadMoreEnd();
            }
            return;
        }
        if (supplies != null && supplies.size() > 0) {
            if (pageNo == 1) {
                // The list height is sized to at most five 90dp rows plus 10dp. For example, at 3x
                // density, 3 supplies give 3×270+30 = 840px, and 8 supplies cap at 5×270+30 =
                // 1380px.
                int mScrollAutoLoadRows = supplies.size() < 5 ? supplies.size() : 5;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) supplyRecyclerView.getLayoutParams();
                layoutParams.height = UiUtil.dpToPx(90.0F) * mScrollAutoLoadRows + UiUtil.dpToPx(10.0F);
                supplyRecyclerView.setLayoutParams(layoutParams);

                bottomSheetDialog.show();
            }
        } else {
            // 上拉加载，第二页没有数据时，此处处理
            if (pageNo != 1) {
                supplyAdapter.loadMoreEnd();
            }
            return;
        }
        // Page 1 replaces the accumulated list, while later pages append, and the adapter always
        // receives the whole accumulated list.
        if (pageNo == 1) {
            if (supplyList != null && supplyList.size() > 0) {
                supplyList.clear();
            }
        }
        supplyList.addAll(supplies);
        //刷新列表
        supplyAdapter.setNewData(supplyList);
    }

    @Override
    public void showCategoryUnits(List<PublishSellPriceUnitBean> units, String currentUnit) {
        try {
            PublishMgr.instance().filterUnitList(units);

            // An empty list shows a toast and then returns below without a dialog. A null list
            // throws on `size()` and ends in the catch, which shows the data-error toast.
            if (units == null || units.isEmpty()) {
                UiUtil.showToast(getString(R.string.result_unit_data_null));
            }
            unitNames.clear();
            for (int i = 0; i < units.size(); i++) {
                unitNames.add(units.get(i).getUnitName());
            }
            if (unitNames.isEmpty()) {
                return;
            }
            showOptionDialog(unitNames, "selectUnit", currentUnit);
        } catch (Exception e) {
            UiUtil.showToast(getString(R.string.result_data_error));
        }
    }

    @Override
    public void showAutoQuota(AutoQuotaBean autoQuotaBean) {
        if (isFinishing()) {
            return;
        }
        supplyInfoTv.setText(autoQuotaBean.getCateName());
        tvUnitSelect.setText(autoQuotaBean.getUnit());
        supplyId = autoQuotaBean.getSupplyId();
        cateId = autoQuotaBean.getCateId();
        priceNum.setText(StringUtils.valueOf((Object) autoQuotaBean.getPrice()));
        priceUnit.setText("元/" + StringUtils.valueOf((Object) autoQuotaBean.getUnit()));
        // A missing min or max means "不限制", with the range box hidden. When both are present, the
        // range fields are filled and "自定义范围" is shown.
        if (autoQuotaBean.getMinNum() == null || autoQuotaBean.getMaxNum() == null) {
            purchaseNumTv.setText("不限制");
            numRl.setVisibility(View.GONE);
        } else {
            numMin.setText(StringUtils.valueOf(autoQuotaBean.getMinNum()));
            numMax.setText(StringUtils.valueOf(autoQuotaBean.getMaxNum()));
            purchaseNumTv.setText("自定义范围");
            numRl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Single-choice bottom sheet shared by the quantity-mode and unit pickers. `type` picks the
     * title and which field the choice writes to, and any other `type` leaves the title unset and
     * ignores the choice.
     */
    private void showOptionDialog(List<String> list, String type, String currentSelect) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple_layout, null);
        dialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        BaseQuickAdapter2<String, BaseViewHolder2> optionsAdapter = new SimpleStringAdapter(list, currentSelect);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_id);
        View titleView = view.findViewById(R.id.title_view);
        TextView titleTv = view.findViewById(R.id.title_tv);
        View closeIv = view.findViewById(R.id.close_iv);

        titleView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The height is 44dp per option for up to five options. For example, the two quantity
        // modes give 88dp.
        int mScrollAutoLoadRows = list.size() < 5 ? list.size() : 5;
        layoutParams.height = UiUtil.dpToPx(44.0F) * mScrollAutoLoadRows;
        recyclerView.setLayoutParams(layoutParams);
        optionsAdapter.setNewData(list);
        recyclerView.setAdapter(optionsAdapter);
        switch (type) {
            case "purchase_num":
                titleTv.setText("采购数量");
                break;
            case "selectUnit":
                titleTv.setText("单位");
                break;
        }
        dialog.show();
        // 设置关闭按钮
        closeIv.setOnClickListener(v -> dialog.dismiss());
        // 设置Item点击事件
        optionsAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<String>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<String, ? extends BaseViewHolder2> adapter, View view, int position) {
                String str = adapter.getItem(position);
                // The sheet closes before the choice is applied, and a new sheet is built on each
                // call.
                dialog.dismiss();
                switch (type) {
                    case "purchase_num":
                        purchaseNumTv.setText(str);
                        // Only "不限制" hides the range box. Any other option shows it, which
                        // switches `submitQuotation` between quote types 1 and 2.
                        if ("不限制".equals(str)) {
                            numRl.setVisibility(View.GONE);
                        } else {
                            numRl.setVisibility(View.VISIBLE);
                        }
                        break;

                    case "selectUnit":
                        tvUnitSelect.setText(str);
                        // A unit change also rewrites the price label so it matches the chosen
                        // unit.
                        priceUnit.setText("元/" + StringUtils.valueOf((Object) str));
                        break;
                }
            }
        });
    }

}
