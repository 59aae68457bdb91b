/*
 * Runs a screen for editing a supply listing's extra attributes: recommended attributes loaded for
 * a category, shown in a header list, plus free-form manual rows below them. onCreate binds views,
 * creates the view model and registers its observers before initView reads the category id and any
 * saved attributes from the intent and starts the load. Tapping a recommended attribute opens a
 * tag sheet, a date screen or an address selector, chosen by its control value; the answers return
 * through onActivityResult and are written into the entry at currentPosition. Saving checks the
 * manual rows for duplicates and words, then merges them with the filled recommended entries,
 * saves, posts the result on the event bus and closes.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.supply.adapter.AdvancedEditAdapter;
import com.meldetra.huinongbao.supply.adapter.AdvancedEditTagAdapter;
import com.meldetra.huinongbao.supply.adapter.AutomaticQuotationAdapter;
import com.meldetra.huinongbao.supply.presenter.ReleaseSupplyViewModel;
import com.meldetra.huinongbao.supply.bean.AdvancedEditBean;
import com.meldetra.huinongbao.supply.bean.SelectProductTimeBean;
import com.meldetra.huinongbao.supply.bean.SupplyAdvancedEditBean;
import com.meldetra.huinongbao.supply.widget.SpacingItemDecoration;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:编辑更多属性
 */
public class SupplyMoreAttributesActivity extends BaseActivity {

    @BindView(R.id.ll_button)
    RelativeLayout llButton;
    @BindView(R.id.tv_button)
    TextView tvButton;
    /**
     * Holds the manual rows; the recommended list sits inside its header view, so both scroll
     * together.
     */
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvEditRecyclerview;
    /**
     * These two are not bound by ButterKnife; they live in the header view and stay null until
     * initHeaderView looks them up.
     */
    RecyclerView rvFlexBox;
    TextView tvNewAdd;
    /**
     * One request code serves both the single-day and the date-range picker; the returned bean's
     * type tells them apart.
     */
    private static final int REQUEST_SELECT_TIME = 0x21;
    /**
     * Request code for the custom-value screen opened from the tag sheet's placeholder cell.
     */
    public static final int REQUEST_ADD_VALUE = 0x10;
    private ReleaseSupplyViewModel viewModel;
    /**
     * Minimum change in layout bottom, in pixels, that counts as the soft keyboard opening or
     * closing; set in initView.
     */
    private int keyboardThreshold = 0;
    private AdvancedEditAdapter editAdapter;
    private AutomaticQuotationAdapter specificAdapter;
    //sku属性特性标签
    private AdvancedEditTagAdapter tagAdapter;
    /**
     * Only the most recent sheet is kept, so a returning custom value can dismiss it.
     */
    private BottomSheetDialog attrDialog;
    //所选属性分类id
    private long cateId;
    /**
     * Written by parseAddress as a side effect and read right after it in onActivityResult.
     */
    private LocationDTO selectedLocation;
    //当前选择的属性值位置
    private int currentPosition;
    //当前选择的属性条目
    private SupplySpecificDTO currentSpecific;
    //多选时，保存进入自定义属性页面之前选中的属性特性
    private List<SupplySpecificDTO.SupplySpecificAttrDTO> selectedTags = new ArrayList<>();
    private boolean dataLoaded;
    //已添加条目
    private SupplyAdvancedEditBean advancedEditBean;
    //已编辑条目数据
    private List<AdvancedEditBean> existingItems = new ArrayList<>();
    //新编辑条目
    private List<AdvancedEditBean> newItems = new ArrayList<>();
    /**
     * Highest row id in use; manual rows take ++maxId, so with no saved rows the first id is 1.
     */
    private int maxId = 0;


    //验证属性条目数是否超过上限
    private boolean canAddMore(int limit) {
        // Adding is allowed while the current rows list is null or empty; otherwise up to the limit
        // itself passes (limit 25: 25 current rows still pass, 26 show the toast and block).
        if (newItems == null || newItems.size() <= 0) {
            return true;
        } else {
            if (newItems.size() <= limit) {
                return true;
            } else {
                ToastUtils.show(this, "属性设置已达上限");
                return false;
            }
        }
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    private void initView() {
        // Falls back to 0 when the extra is missing; the id is sent to loadSpecifics as a string.
        cateId = getIntent().getLongExtra("cateId", 0);
        // Null when the caller passed no bean; then nothing is restored and maxId stays 0.
        advancedEditBean = (SupplyAdvancedEditBean) getIntent().getSerializableExtra("advancedEdit");
        if (advancedEditBean != null && advancedEditBean.lists != null) {
            // existingItems now refers to the bean's own list rather than a new one.
            existingItems = advancedEditBean.lists;
            if (existingItems.size() > 0) {
                // Manual ids continue from the highest id among saved items. For example, saved ids
                // 3, 5, 7 give 7 here, so the next manual item gets 8.
                for (AdvancedEditBean item : existingItems) {
                    if (item.id > maxId) {
                        maxId = item.id;
                    }
                }
            }
        }
        // With a 1920 px screen this is 640, so only layout height jumps above 640 px are read as
        // the keyboard.
        keyboardThreshold = DensityUtils.screenHeight / 3;
        //监听软键盘关闭
        findViewById(2131299768).addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Zero bottoms are skipped so the first layout pass is ignored; a shrink marks the
            // keyboard opening, a growth marks it closing.
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
                //软键盘弹出，不处理
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
                Logger.debug(TAG, "监听到软件盘关闭");
                // Drops focus from the manual row being edited so no input keeps focus once the
                // keyboard is gone.
                if (editAdapter != null && !editAdapter.isNoFocusedEdit()) {
                    editAdapter.clearFocus();
                }
            }
        });
        // The lists are built before the load because the specificList observer uses rvFlexBox,
        // editAdapter and specificAdapter.
        initEditList();
        loadData();
    }

    //头布局
    private void initHeaderView() {
        // Inflated without a parent and attached as editAdapter's header, so the recommended list
        // appears above the manual rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_supply_advanced_edit_header, null);
        tvNewAdd = headView.findViewById(R.id.tv_new_add);
        rvFlexBox = headView.findViewById(R.id.rv_flex_box_recyclerview);
        initFlexBoxList();
        tvNewAdd.setOnClickListener(v -> {//自定义添加属性
            if (!canAddMore(25)) {
                return;
            }
            AdvancedEditBean advancedEditBean = new AdvancedEditBean();
            advancedEditBean.isManual = true;
            // Pre-increment: with maxId 7 the new row gets 8 and maxId becomes 8 for the next add.
            advancedEditBean.id = ++maxId;
            newItems.add(advancedEditBean);
            // Passing the whole list re-renders every row, including the new blank one at the end.
            editAdapter.setNewData(newItems);
        });
        // editAdapter must already exist here, which is why initEditList creates it before calling
        // this method.
        editAdapter.addHeaderView(headView);
    }

    //推荐属性列表
    private void initFlexBoxList() {
        specificAdapter = new AutomaticQuotationAdapter(this);
        rvFlexBox.setLayoutManager(new LinearLayoutManager(this));
        // The header list does not scroll by itself; the outer list does the scrolling.
        rvFlexBox.setNestedScrollingEnabled(false);
        rvFlexBox.setAdapter(specificAdapter);

        specificAdapter.setOnItemChildClickListener((adapter, view, position) -> {//设置value
            // The limit counts only newItems, the manual rows, not recommended selections.
            if (!canAddMore(25)) {
                return;
            }
            // The clicked entry is passed on; onSpecificClick records its position for the result
            // handlers.
            currentSpecific = specificAdapter.getItem(position);
            onSpecificClick(currentSpecific, position);
        });
    }

    //已编辑属性列表
    private void initEditList() {
        editAdapter = new AdvancedEditAdapter(this);
        rvEditRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // A 1 dp divider between rows, with none after the last row.
        rvEditRecyclerview.addItemDecoration(DividerBuilder.with(this).color(ContextCompat.getColor(
                this, R.color.divide_line)).size(UiUtil.dpToPx(1.0F)).hideLastDivider().build());
        rvEditRecyclerview.setNestedScrollingEnabled(false);
        rvEditRecyclerview.setAdapter(editAdapter);
        //headerview初始化
        initHeaderView();
        editAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position is used both with adapter.getItem and as the index into newItems, so
            // the two lists must line up.
            if (view.getId() == R.id.iv_edit_delete) {
                if (newItems != null && newItems.size() > 0) {
                    // The key and id are read before removal because afterwards the position
                    // points at another row.
                    editAdapter.refreshKeyError(adapter.getItem(position).editKey, adapter.getItem(position).id);
                    newItems.remove(position);
                    editAdapter.setNewData(newItems);
                }
            }
        });
        // Saved items that carry a specificId came from recommended attributes; the specificList
        // observer restores them into the header list instead.
        if (existingItems != null && existingItems.size() > 0) {
            for (AdvancedEditBean item : existingItems) {
                //只保留没有specificId的自定义属性
                if (item.specificId == null) {
                    newItems.add(item);
                }
            }
        }
        // Set even when empty so the header and its add button still show.
        editAdapter.setNewData(newItems);
    }

    private void loadData() {
        // The loader stays up until the specificList observer hides it.
        showLoading(true);
        // The result arrives through the specificList LiveData observed in observeViewModel.
        viewModel.loadSpecifics(String.valueOf(cateId));
    }

    private void observeViewModel() {
        // viewModel is created in onCreate before this call, so the guard only matters if that
        // order changes.
        if (viewModel == null) return;
        viewModel.specificList.observe(this, new Observer<List<SupplySpecificDTO>>() {
            @Override
            public void onChanged(List<SupplySpecificDTO> supplySpecificDTOS) {
                hideLoading();
                // A null list just hides the loader and leaves the header list as it was.
                if (supplySpecificDTOS == null) return;
                if (supplySpecificDTOS == null || supplySpecificDTOS.size() <= 0) { //没有推荐属性的情况特殊处理
                    rvFlexBox.setVisibility(View.GONE);
                } else {
                    // editAdapter also receives the recommended entries.
                    editAdapter.setSpecifics(supplySpecificDTOS);
                    rvFlexBox.setVisibility(View.VISIBLE);
                    //已添加列表中，选中推荐属性值
                    if (existingItems != null && existingItems.size() > 0) {
                        // Each saved item with a specificId is compared by long value with every
                        // recommended entry. On a match the entry takes the saved display text,
                        // dates and address, and its selected details are rebuilt from fieldMaps.
                        // For example, a saved item with id 12 and fieldMaps {4:"A", 5:"B"} gives
                        // entry 12 two detail objects, with ids 4 and 5.
                        for (AdvancedEditBean item : existingItems) {
                            for (int i = 0; i < supplySpecificDTOS.size(); i++) {
                                if (item.specificId != null) {
                                    if (item.specificId.longValue() == supplySpecificDTOS.get(i).getSpecificId().longValue()) {
                                        // The added flag is toggled from its current value, not
                                        // set to true.
                                        boolean isSelect = !supplySpecificDTOS.get(i).isAdded();
                                        supplySpecificDTOS.get(i).setAdded(isSelect);
                                        supplySpecificDTOS.get(i).setSelectDetailsStringValue(item.editValue);
                                        Map<Long, String> fieldMaps = item.fieldMaps;
                                        List<SupplySpecificDTO.SupplySpecificAttrDTO> dtoList = new ArrayList<>();
                                        if (fieldMaps != null) {
                                            for (Map.Entry<Long, String> entry : fieldMaps.entrySet()) {
                                                SupplySpecificDTO.SupplySpecificAttrDTO dto = new SupplySpecificDTO.SupplySpecificAttrDTO();
                                                dto.setFieldId(entry.getKey());
                                                dto.setFieldName(entry.getValue());
                                                dtoList.add(dto);
                                            }
                                        }
                                        supplySpecificDTOS.get(i).setSelectDetails(dtoList);
                                        supplySpecificDTOS.get(i).setBeginDate(item.baginDate);
                                        supplySpecificDTOS.get(i).setEndDate(item.endDate);
                                        supplySpecificDTOS.get(i).setSelectAddress(item.address);
                                    }
                                }
                            }
                        }
                    }
                    // Set after the restore loop so the adapter renders the restored values.
                    specificAdapter.setNewData(supplySpecificDTOS);
                }
            }
        });

        // Replaces the manual rows wholesale, but only for a non-empty list; later adds and
        // deletes then work on the emitted list itself.
        viewModel.advancedEditList.observe(this, new Observer<List<AdvancedEditBean>>() {
            @Override
            public void onChanged(List<AdvancedEditBean> advancedEditBeans) {
                if (advancedEditBeans != null && advancedEditBeans.size() > 0) {
                    newItems = advancedEditBeans;
                    editAdapter.setNewData(newItems);
                }
            }
        });

        // Fires after checkAdvancedEdits; only a true result goes on to save.
        viewModel.blackWordsCheckPassed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                hideLoading();
                if (aBoolean) {
                    List<SupplySpecificDTO> list = specificAdapter.getData();
                    // A copy, so appending recommended entries does not change the adapter's own
                    // list.
                    List<AdvancedEditBean> items = new ArrayList<>(editAdapter.getData());

                    if (list != null && list.size() > 0) {
                        for (SupplySpecificDTO supplySpecificDTO : list) {
                            // Entries without display text were never filled in and are not saved.
                            if (StringUtils.isEmpty(supplySpecificDTO.getSelectDetailsStringValue())) {
                                continue;
                            }
                            AdvancedEditBean item = new AdvancedEditBean();
                            item.specificId = supplySpecificDTO.getSpecificId().longValue();
                            item.editKey = supplySpecificDTO.getSpecificName();
                            item.control = supplySpecificDTO.getControl();
                            item.baginDate = supplySpecificDTO.getBeginDate();
                            item.endDate = supplySpecificDTO.getEndDate();
                            item.editValue = supplySpecificDTO.getSelectDetailsStringValue();
                            Map<Long, String> fieldMaps;
                            // With no detail objects, the display text is stored under key -1;
                            // "red" becomes {-1: "red"}.
                            if (supplySpecificDTO.getSelectDetails() != null && supplySpecificDTO.getSelectDetails().size() > 0) {
                                fieldMaps = viewModel.toFieldNameMap(supplySpecificDTO.getSelectDetails());
                            } else {
                                fieldMaps = new HashMap<>();
                                fieldMaps.put(-1L, supplySpecificDTO.getSelectDetailsStringValue());
                            }
                            item.fieldMaps = fieldMaps;
                            // Recommended selections are appended after the manual rows in a
                            // copy of the adapter's list before the whole list is saved.
                            items.add(item);
                        }
                    }
                    // The saved result comes back through the advancedEditBean observer.
                    viewModel.saveAdvancedEdits(items);
                }
            }
        });

        viewModel.advancedEditBean.observe(this, new Observer<SupplyAdvancedEditBean>() {
            @Override
            public void onChanged(SupplyAdvancedEditBean bean) {
                // The caller gets the result as an event-bus post, not through setResult; the
                // screen closes right after.
                hideLoading();
                EventBusHelper.post(bean);
                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //点击空白隐藏
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                if (UiUtil.isTouchOutsideView(getCurrentFocus(), ev)) {
                    UiUtil.hideKeyboard(SupplyMoreAttributesActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always passed on, so views still receive the touch after the keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initHnToolbar() {
        // The config must be set before super.initHnToolbar uses it.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "更多属性";
        super.initHnToolbar();
    }

    /**
     * 校验并保存属性信息
     */
    @OnClick({R.id.tv_button})
    public void saveInfo() {
        UiUtil.hideKeyboard(this);
        // The adapter's duplicate-key check runs first; with errors nothing is sent.
        if (editAdapter.hasErrors()) {
            UiUtil.showToast("属性不能重复哦！");
            return;
        }

        // Only the manual rows go to the check; recommended values are merged after it passes.
        List<AdvancedEditBean> list = editAdapter.getData();
        viewModel.checkAdvancedEdits(this, cateId, list);
    }


    /**
     * Started without a result request; the edited data comes back by event-bus post.
     */
    public static void start(Context context, long cateId, SupplyAdvancedEditBean bean) {
        Intent starter = new Intent(context, SupplyMoreAttributesActivity.class);
        starter.putExtra("cateId", cateId);
        // Sent as a Serializable extra, matching the getSerializableExtra read in initView.
        starter.putExtra("advancedEdit", bean);
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_advanced_edit);
        // Views must be bound, the view model created and observers registered before initView
        // starts the load.
        ButterKnife.bind(this);
        viewModel = new ReleaseSupplyViewModel();
        initHnToolbar();
        observeViewModel();
        initView();
    }

    /**
     * 处理属性条目的点击事件
     */
    private void onSpecificClick(SupplySpecificDTO item, int position) {
        if (item == null) {
            return;
        }
        // Control 0 opens the tag sheet, 1 and 2 the date screen, 3 the address selector; any
        // other value does nothing. Each branch stores the position that onActivityResult later
        // updates.
        switch (item.getControl()) {
            case 0: //属性标签
                currentPosition = position;
                //选择属性标签
                showValueDialog(item);
                break;
            case 1: //选择单天
                currentPosition = position;
                //跳转到选择时间
                startActivityForResult(SelectProductTimeActivity.buildIntent(this, 1, item.getBeginDate(), null), REQUEST_SELECT_TIME);
                break;
            case 2: //选择日期区间
                //跳转到选择时间
                currentPosition = position;
                startActivityForResult(SelectProductTimeActivity.buildIntent(this, 2, item.getBeginDate(), item.getEndDate())
                        , REQUEST_SELECT_TIME);
                break;
            case 3://选择地址
                currentPosition = position;
                //跳转选择地址
                ForwardAddSelecter selector = new ForwardAddSelecter();
                // Its answer is handled by the 10090 branch of onActivityResult.
                selector.selectAreaForProperties(this, 3, false, item.getSelectAddress());
                break;
        }
    }

    //解析地址
    private String parseAddress(Intent data) {
        // Returns null for no data or an empty list, and the caller then leaves the entry
        // unchanged.
        if (data == null) {
            return null;
        }
        LocationDTO location = new LocationDTO();
        Bundle extras = data.getExtras();
        ArrayList<String> multiAddres = extras.getStringArrayList("multiAddres");
        // The list is read as id/name pairs: indices 0–1 province, 2–3 city, 4–5 area; a pair is
        // used only when the list reaches it. Four entries fill province and city and leave area
        // unset.
        if (multiAddres != null && multiAddres.size() > 0) {
            if (multiAddres.size() > 1) {
                location.setProvinceId(multiAddres.get(0));
                location.setProvinceName(multiAddres.get(1));
            }
            if (multiAddres.size() > 3) {
                location.setCityId(multiAddres.get(2));
                location.setCityName(multiAddres.get(3));
            }
            if (multiAddres.size() > 5) {
                location.setAreaId(multiAddres.get(4));
                location.setAreaName(multiAddres.get(5));
            }
            // The three names are joined with single spaces, so "P", "C", "A" give "P C A".
            String value = String.format("%s %s %s"
                    , StringUtils.nullToEmpty((Object) location.getProvinceName())
                    , StringUtils.nullToEmpty((Object) location.getCityName())
                    , StringUtils.nullToEmpty((Object) location.getAreaName()));
            selectedLocation = location;
            return value;
        } else {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, and the bounds check skips the update if the list no
        // longer reaches currentPosition.
        if (resultCode == RESULT_OK) {
            List<SupplySpecificDTO> specifics = specificAdapter.getData();
            if (specifics != null && currentPosition < specifics.size()) {
                SupplySpecificDTO current = specifics.get(currentPosition);
                String result = null;
                switch (requestCode) {
                    case REQUEST_SELECT_TIME://设置时间
                        if (data != null && data.hasExtra("selectTime")) {
                            SelectProductTimeBean bean = (SelectProductTimeBean) data.getSerializableExtra("selectTime");
                            if (bean != null) {
                                // Type 1 gives one formatted day; type 2 gives start and end
                                // joined by "-", and sets both dates on the entry.
                                if (bean.type == 1) {
                                    specificAdapter.getItem(currentPosition).setBeginDate(DateUtils2.formatDay(bean.singleTimeMillis));
                                    result = DateUtils2.formatDay(bean.singleTimeMillis);
                                } else if (bean.type == 2) {
                                    specificAdapter.getItem(currentPosition).setBeginDate(DateUtils2.formatDay(bean.doubleStartTime));
                                    specificAdapter.getItem(currentPosition).setEndDate(DateUtils2.formatDay(bean.doubleEndTime));
                                    result = DateUtils2.formatDay(bean.doubleStartTime) + "-"
                                            + DateUtils2.formatDay(bean.doubleEndTime);
                                }

                                if (!TextUtils.isEmpty(result)) {
                                    current.setSelectDetailsStringValue(result);

                                    // The picked value becomes the single detail with field id -1,
                                    // the marker that showValueDialog reads as a custom value.
                                    List<SupplySpecificDTO.SupplySpecificAttrDTO> selectedValues = new ArrayList<>();
                                    SupplySpecificDTO.SupplySpecificAttrDTO selected
                                            = new SupplySpecificDTO.SupplySpecificAttrDTO();
                                    selected.setFieldName(result);
                                    selected.setFieldId(-1L);
                                    selectedValues.add(selected);
                                    current.setSelectDetails(selectedValues);
                                    specificAdapter.notifyItemChanged(currentPosition);

                                }
                            }
                        }
                        break;
                    case 10090://选择供货区域 (省市区3级)
                        result = parseAddress(data);
                        if (!TextUtils.isEmpty(result)) {
                            specificAdapter.getItem(currentPosition).setSelectAddress(selectedLocation);

                            List<SupplySpecificDTO.SupplySpecificAttrDTO> selectedValues = new ArrayList<>();
                            SupplySpecificDTO.SupplySpecificAttrDTO selected
                                    = new SupplySpecificDTO.SupplySpecificAttrDTO();
                            selected.setFieldName(result);
                            selected.setFieldId(-1L);
                            selectedValues.add(selected);
                            current.setSelectDetails(selectedValues);
                            current.setSelectDetailsStringValue(result);
                            specificAdapter.notifyItemChanged(currentPosition);
                        }
                        break;
                    case REQUEST_ADD_VALUE://添加自定义属性
                        if (data != null && data.hasExtra("value")) {
                            // The custom value completes the choice, so the sheet it came from is
                            // closed.
                            if (attrDialog != null && attrDialog.isShowing()) {
                                attrDialog.dismiss();
                            }

                            String newValue = data.getStringExtra("value");
                            if (StringUtils.isEmpty(newValue)) {
                                // An empty value returns early; super has already been called and
                                // the entry is left unchanged.
                                return;
                            }

                            SupplySpecificDTO.SupplySpecificAttrDTO selected = null;
                            List<SupplySpecificDTO.SupplySpecificAttrDTO> values = current.getValues();
                            if (values == null || values.isEmpty()) {
                                selected = null;
                            } else {
                                // Text matching an existing option name reuses that option,
                                // keeping its real id; otherwise a new detail with id -1 is made.
                                for (SupplySpecificDTO.SupplySpecificAttrDTO attrValue : values) {
                                    if (newValue.equals(attrValue.getFieldName())) {
                                        selected = attrValue;
                                        break;
                                    }
                                }
                            }
                            if (selected == null) {
                                selected = new SupplySpecificDTO.SupplySpecificAttrDTO();
                                selected.setFieldName(newValue);
                                selected.setFieldId(-1L);
                            }

                            List<SupplySpecificDTO.SupplySpecificAttrDTO> selectedValues = new ArrayList<>();
                            // In multi-select the tags checked before opening the custom page are
                            // kept and the new value goes last: "A", "B" plus typed "C" gives
                            // "A,B,C". In single select selectedTags was cleared, so only the
                            // typed value remains.
                            if (selectedTags != null && selectedTags.size() > 0) {
                                selectedValues.addAll(selectedTags);
                            }
                            selectedValues.add(selected);
                            if (selectedValues.size() > 0) {
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < selectedValues.size(); i++) {
                                    builder.append(selectedValues.get(i).getFieldName());
                                    if (i < selectedValues.size() - 1) {
                                        builder.append(",");
                                    }
                                }
                                current.setSelectDetailsStringValue(builder.toString());
                            } else {
                                current.setSelectDetailsStringValue(newValue);
                            }
                            //保存所有选中和自定义属性数据
                            current.setSelectDetails(selectedValues);
                            specificAdapter.notifyItemChanged(currentPosition);
                        }
                        break;
                }
            }

        }
    }

    /**
     * 选择属性值
     */
    private void showValueDialog(SupplySpecificDTO specific) {
        boolean isMultiSelect = specific.canMultipleChoose();
        if (specific == null) return;
        // The sheet only opens when the entry has options; otherwise the tap does nothing.
        if (specific.getValues() != null && specific.getValues().size() > 0) {
            List<SupplySpecificDTO.SupplySpecificAttrDTO> specificAttrs = specific.getSelectDetails();
            String savedTag = "";
            // Each option is marked checked when its id appears in the saved details, stopping at
            // the first match. A saved detail with a null or -1 id is a custom value, and its name
            // becomes savedTag for the trailing custom cell.
            for (SupplySpecificDTO.SupplySpecificAttrDTO tmpFlexBox : specific.getValues()) { //设置已选属性的属性特征
                if (specificAttrs != null && specificAttrs.size() > 0) {
                    for (int i = 0; i < specificAttrs.size(); i++) {
                        if (tmpFlexBox.getFieldId() != null && specificAttrs.get(i) != null) {
                            if (tmpFlexBox.getFieldId().equals(specificAttrs.get(i).getFieldId())) {
                                tmpFlexBox.setChecked(true);
                                break;
                            } else {
                                tmpFlexBox.setChecked(false);
                            }
                        }
                        if (specificAttrs.get(i) != null && (specificAttrs.get(i).getFieldId() == null
                                || specificAttrs.get(i).getFieldId().equals(-1L))) {
                            if (!StringUtils.isEmpty(specificAttrs.get(i).getFieldName())) {
                                savedTag = specificAttrs.get(i).getFieldName();
                            }
                        }

                    }
                }
            }

            attrDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_advanced_edit_tag, null);
            attrDialog.setContentView(view);
            ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

            RecyclerView rvDialogRecyclerview = view.findViewById(R.id.rv_dialog_recyclerview);
            tagAdapter = new AdvancedEditTagAdapter(isMultiSelect);
            ImageView ivClose = view.findViewById(R.id.iv_close);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            TextView tvDialogTitle = view.findViewById(R.id.title_tv);

            tvDialogTitle.setText(specific.getSpecificName());
            tvConfirm.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(v -> attrDialog.dismiss());
            tvConfirm.setOnClickListener(v -> {//选择属性特性
                attrDialog.dismiss();
                List<SupplySpecificDTO.SupplySpecificAttrDTO> list = new ArrayList<>();
                // The trailing custom cell is part of the adapter data, so a restored custom tag
                // that is still checked is kept too.
                List<SupplySpecificDTO.SupplySpecificAttrDTO> selectedItems = tagAdapter.getData();
                //查找被选中项
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (selectedItems.get(i) == null) continue;
                    if (selectedItems.get(i).getChecked() == null) continue;
                    if (selectedItems.get(i).getChecked()) {
                        list.add(selectedItems.get(i));
                    }
                }

                // Checked names are joined with commas in list order; the string and the list are
                // stored together on the entry.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    sb.append(list.get(i).getFieldName());
                    if (i < list.size() - 1) {
                        sb.append(",");
                    }
                }
                specific.setSelectDetailsStringValue(sb.toString());
                specific.setSelectDetails(list);
                // The whole list is refreshed because the entry's position is not tracked inside
                // this listener.
                specificAdapter.notifyDataSetChanged();
            });

            // The custom cell goes after the options: the saved custom text shown checked, or the
            // "自定义" placeholder left unchecked.
            SupplySpecificDTO.SupplySpecificAttrDTO newAdd = new SupplySpecificDTO.SupplySpecificAttrDTO();
            if (!StringUtils.isEmpty(savedTag)) {
                newAdd.setFieldName(savedTag);
                newAdd.setChecked(true);
            } else {
                newAdd.setFieldName("自定义");
                newAdd.setChecked(false);
            }
            newAdd.isNewAdd = true;

            List<SupplySpecificDTO.SupplySpecificAttrDTO> listData = new ArrayList<>();
            // The option objects themselves are added, so checks toggled in the sheet change the
            // entry's options directly.
            listData.addAll(specific.getValues());
            listData.add(newAdd);
            tagAdapter.setNewData(listData);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            // Three columns with 15 dp spacing; the view is freshly inflated each time, so
            // decorations do not pile up.
            rvDialogRecyclerview.addItemDecoration(new SpacingItemDecoration(DensityUtils.dip2px(15.0F), 3));
            rvDialogRecyclerview.setLayoutManager(layoutManager);
            rvDialogRecyclerview.setAdapter(tagAdapter);

            tagAdapter.setOnItemClickListener((adapter, view1, position) -> {


                // Only the "自定义" placeholder opens the custom screen; a restored custom tag
                // toggles like any option.
                if (!adapter.getItem(position).getFieldName().equals("自定义")) {
                    SupplySpecificDTO.SupplySpecificAttrDTO bean = adapter.getItem(position);
                    List<SupplySpecificDTO.SupplySpecificAttrDTO> items = adapter.getData();

                    if (bean == null) {
                        return;
                    }
                    // An unset check counts as unchecked, so the first tap checks the cell.
                    bean.setChecked(bean.getChecked() == null || !bean.getChecked());
                    // In single select, checking one cell unchecks all others; unchecking leaves
                    // none checked.
                    if (!isMultiSelect && items != null) { //单选模式
                        if (bean.getChecked()) {
                            for (int i = 0; i < items.size(); i++) {
                                SupplySpecificDTO.SupplySpecificAttrDTO tagItem = items.get(i);
                                if (i != position) {
                                    if (tagItem != null && tagItem.getChecked() != null && tagItem.getChecked()) {
                                        tagItem.setChecked(false);
                                    }
                                }
                            }
                        }
                    }

                    tagAdapter.notifyDataSetChanged();
                } else {
                    Intent addIntent = NewAddAttributeActivity.buildIntent(SupplyMoreAttributesActivity.this);
                    // Cleared on every open, so in single select it stays empty and the typed
                    // value replaces any choice.
                    selectedTags.clear();
                    if (isMultiSelect) {
                        List<SupplySpecificDTO.SupplySpecificAttrDTO> selectedItems = tagAdapter.getData();
                        //查找被选中项
                        for (int i = 0; i < selectedItems.size(); i++) {
                            if (selectedItems.get(i) == null) continue;
                            if (selectedItems.get(i).getChecked() == null) continue;
                            if (selectedItems.get(i).getChecked()) {
                                selectedTags.add(selectedItems.get(i));
                            }
                        }
                    }
                    // The typed value is handled by the REQUEST_ADD_VALUE branch of
                    // onActivityResult.
                    startActivityForResult(addIntent, REQUEST_ADD_VALUE);
                }
            });

            // A child click turns the cell back into the unchecked placeholder, so its text is not
            // saved on confirm.
            tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<SupplySpecificDTO.SupplySpecificAttrDTO>() {
                @Override
                public void onItemChildClick(BaseQuickAdapter2<SupplySpecificDTO.SupplySpecificAttrDTO, ? extends BaseViewHolder2> adapter, View view, int position) {
                    SupplySpecificDTO.SupplySpecificAttrDTO bean = adapter.getItem(position);
                    if (bean == null) {
                        return;
                    }
                    bean.setFieldName("自定义");
                    bean.isNewAdd = true;
                    bean.setChecked(false);
                    tagAdapter.notifyItemChanged(position);
                }
            });

            // Shown only after every listener is wired.
            attrDialog.show();
        }
    }
}
