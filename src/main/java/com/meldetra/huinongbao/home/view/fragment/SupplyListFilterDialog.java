/*
 * A side-anchored filter dialog for a supply list. It collects ranges for delivery distance, price
 * and minimum batch size, plus service tags, seller certification, an update-time choice and
 * category attributes. The constructor stores the caller's filter and callback, and onCreate sizes
 * the window and then runs findView, init and setValue in that order, since setValue reads the tag
 * label arrays that init loads. All edits go into resultEntity, a separate entity owned by the
 * dialog. On confirm, checkValue validates the text fields and writes them into resultEntity,
 * which is handed to OnClickFilterButton before the dialog dismisses. Attribute rows come either
 * from copies of the caller's list or from a server request keyed by category id, and dismiss
 * cancels that request.
 */
package com.meldetra.huinongbao.home.view.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.home.adapter.SupplyListFilterAttrListAdapter;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;
import com.meldetra.huinongbao.home.model.bean.SupplyFilterEntity;
import com.meldetra.huinongbao.home.model.bean.SupplyListFilterSpecific;
import com.meldetra.huinongbao.mvvm.utils.DeepCopyUtils;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.gyf.immersionbar.ImmersionBar;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every view field stays null until onCreate calls findView, so init, setValue and checkValue
 * depend on the dialog having been created first.
 */
public class SupplyListFilterDialog extends Dialog {
    /**
     * Host activity: it supplies the string arrays and the loading indicator, and its isFinishing
     * state gates every dismiss and the handling of the network result.
     */
    private BaseActivity activity;

    /**
     * The caller's filter. Only its getters are called, once, from setValue during onCreate, so
     * the dialog never writes to it.
     */
    private SupplyFilterEntity requestEntity;

    /**
     * Copied from the filter at construction. getCateAttr sends a request only when this is
     * non-null and greater than zero.
     */
    private Long cateId;

    /**
     * Receives resultEntity on confirm. When it is null, the confirm button does nothing at all,
     * because the null test runs before checkValue and short-circuits it.
     */
    private OnClickFilterButton onClickFilterButton;

    public SupplyListFilterDialog(@NonNull BaseActivity activity, SupplyFilterEntity filterEntity,
                                  OnClickFilterButton onClickFilterButton) {
        super(activity, R.style.RightDialogStyle);
        this.activity = activity;
        this.requestEntity = filterEntity;

        if (filterEntity != null && filterEntity.getCateId() != null) {
            cateId = filterEntity.getCateId();
        }
        this.onClickFilterButton = onClickFilterButton;

        // Maps an update-time tag position to the value stored in the filter: 0→0, 1→3, 2→7, 3→15,
        // 4→30. A click uses this map to write the value.
        updateTime.put(0, 0);
        updateTime.put(1, 3);
        updateTime.put(2, 7);
        updateTime.put(3, 15);
        updateTime.put(4, 30);

        // The inverse of updateTime, from stored value back to tag position. For example, a filter
        // carrying 15 selects position 3 when setValue restores it.
        updateTimeWithKey.put(0, 0);
        updateTimeWithKey.put(3, 1);
        updateTimeWithKey.put(7, 2);
        updateTimeWithKey.put(15, 3);
        updateTimeWithKey.put(30, 4);
    }
    View closeView;
    FrameLayout titleLayout;
    NestedScrollView svContainer;
    /**
     * Trimmed text of the two batch-size fields, refreshed by checkValue each time the field is
     * non-empty.
     */
    private String minimum;
    private String maxmum;
    EditText etMinDistance;
    EditText etMaxDistance;
    EditText etMinPrice;
    EditText etMaxPrice;
    EditText etMinimum;
    EditText etMaxmum;
    RecyclerView rvServiceTags;
    /**
     * Service labels loaded from a string array in init. setServiceData and setValue match
     * selections against fixed indexes 0 to 6, so the order of this array decides which flag each
     * label controls.
     */
    List<String> rvServiceTagsArray;
    BaseQuickAdapter2 rvServiceTagsAdapter;
    /**
     * Labels the user has ticked, stored as strings in click order. A label is added on the first
     * click and removed on the next.
     */
    public List<String> rvServiceTagsAdapterSelection = new ArrayList<>();
    RecyclerView rvSellerCertify;
    /**
     * Certification labels, matched by index 0 to 2 in setServiceData and setValue.
     */
    List<String> rvServiceSellerCertifyArray;
    BaseQuickAdapter2 rvSellerCertifyAdapter;
    public List<String> rvSellerCertifyAdapterSelection = new ArrayList<>();

    RecyclerView rvUpdateTimeTags;
    BaseQuickAdapter2 rvUpdateTimeTagsAdapter;
    List<String> rvUpdateTimeTagsArray;
    /**
     * Position of the one highlighted update-time tag. It starts at 0, and a reset puts it back to
     * 0.
     */
    public int rvUpdateTimeTagsAdapterSelection;
    LinearLayout llRoot;
    HnUIRoundButton tvReset;
    HnUIRoundButton tvConfirmChoose;

    /**
     * The entity this dialog builds and passes to the callback. resetViewState replaces it with a
     * new instance, so references to the old one no longer reflect later edits.
     */
    private SupplyFilterEntity resultEntity = new SupplyFilterEntity();
    private SparseArray<Integer> updateTime = new SparseArray<>();
    private SparseArray<Integer> updateTimeWithKey = new SparseArray<>();

    private String selectLabel;

    RecyclerView rvAttr;
    /**
     * Rows of category attributes. On confirm, their DTOs are collected into resultEntity.
     */
    private SupplyListFilterAttrListAdapter attrListAdapter = new SupplyListFilterAttrListAdapter();
    TextView tvAttr;
    private String maxPrice;
    private String minPrice;

    /**
     * Attaches a watcher to a numeric field. It strips a leading zero unless a decimal point
     * follows, and renders the text bold while it does not parse as a valid number. init applies
     * it to all six range fields.
     */
    public static void checkTheNumberFormat(EditText view) { //EditText监听输入
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //如果首位是0，判断第二位是不是小数点，不是小数点就把0删除
                String temp = s.toString();
                // A lone "0" is kept because only text of two or more characters is checked. "05"
                // becomes "5", while "0.5" stays. Deleting from the Editable fires the watchers
                // again, so "007" loses one zero per pass and ends as "7".
                if (temp.length() >= 2) {
                    if (temp.substring(0, 1).equals("0") && !temp.substring(1, 2).equals(".")) {
                        ((Editable) s).delete(0, 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {//是否是数字
                // Valid input uses the normal typeface and invalid input turns bold. For example,
                // "1.2.3" shows bold until it is corrected. Any exception from the check is
                // swallowed, leaving the typeface as it was.
                try {
                    if (StringUtils.isValidNumber(s.toString())) {
                        view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    } else {
                        view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Validates the three min/max pairs and copies the text fields into resultEntity, then sets
     * the service flags. It returns false after showing a toast. Distance and batch values already
     * written before a later failure remain in resultEntity.
     */
    private boolean checkValue() {
        // A pair is compared only when both sides are filled. Leaving either side empty skips the
        // equality and order checks for that pair.
        if (StringUtils.isEmptyView(etMinDistance) || StringUtils.isEmptyView(etMaxDistance)) {

        } else if (StringUtils.parseNumber((Object) etMinDistance.getText().toString()) == StringUtils.parseNumber((Object) etMaxDistance.getText().toString())) {
            UiUtil.showToast("发货距离不能相同");
            return false;
        } else if (StringUtils.parseNumber((Object) etMaxDistance.getText().toString()) < StringUtils.parseNumber((Object) etMinDistance.getText().toString())) {
            UiUtil.showToast("最大公里数必须大于最小公里数");
            return false;
        }
        if (StringUtils.isEmptyView(etMinPrice) || StringUtils.isEmptyView(etMaxPrice)) {

        } else if (etMinPrice.getText().toString().equals(etMaxPrice.getText().toString())) {
            UiUtil.showToast("价格不能相同");
            return false;
        } else if (StringUtils.parsePrice(etMaxPrice.getText().toString()) < StringUtils.parsePrice(etMinPrice.getText().toString())) {
            UiUtil.showToast("最大价格必须大于最小价格");
            return false;
        }
        if (StringUtils.isEmptyView(etMinimum) || StringUtils.isEmptyView(etMaxmum)) {

        } else if (StringUtils.parseNumber((Object) etMinimum.getText().toString()) == StringUtils.parseNumber((Object) etMaxmum.getText().toString())) {
            UiUtil.showToast("起批量不能相同");
            return false;
        } else if (StringUtils.parseNumber((Object) etMaxmum.getText().toString()) < StringUtils.parseNumber((Object) etMinimum.getText().toString())) {
            UiUtil.showToast("最大起批量必须大于最小起批量");
            return false;
        }
        // Distances are stored as int through a cast of the parsed value. An empty field clears
        // the bound to null rather than leaving an old value.
        if (StringUtils.isEmptyView(etMinDistance)) {
            resultEntity.setDistanceLow(null);
        } else {
            resultEntity.setDistanceLow((int) StringUtils.parseNumber((Object) etMinDistance.getText().toString()));
        }
        if (StringUtils.isEmptyView(etMaxDistance)) {
            resultEntity.setDistance(null);
        } else {
            resultEntity.setDistance((int) StringUtils.parseNumber((Object) etMaxDistance.getText().toString()));
        }
        // Both values stay 0 for an empty field, and the equality test below skips any 0. Only two
        // filled, equal values are rejected.
        Long minLowValue = 0L, minValue = 0L;
        if (etMinimum.getText() == null || "".equals(etMinimum.getText().toString())) {
            resultEntity.setMinimumLow(null);
        } else {
            // The lower batch field is stored through setMinimumLow and the upper one through
            // setMinimum. setValue reads them back the same way.
            minimum = etMinimum.getText().toString().trim();
            resultEntity.setMinimumLow(Long.valueOf(minimum));
            minLowValue = Long.valueOf(minimum);
        }
        if (etMaxmum.getText() == null || "".equals(etMaxmum.getText().toString())) {
            resultEntity.setMinimum(null);
        } else {
            maxmum = etMaxmum.getText().toString().trim();
            resultEntity.setMinimum(Long.valueOf(maxmum));
            minValue = Long.valueOf(maxmum);
        }
        if (minLowValue != 0 && minValue != 0 && minLowValue == minValue) {
            UiUtil.showToast("两个起批量不能相等");
            return false;
        }
        // There are four cases. When both prices are filled, they are stored so the smaller
        // becomes the minimum, and equal values are refused. When only one is filled, only that
        // bound is written. When both are empty, both bounds are cleared.
        if (etMinPrice.getText() != null && !"".equals(etMinPrice.getText().toString())
                && etMaxPrice.getText() != null && !"".equals(etMaxPrice.getText().toString())) {
            minPrice = etMinPrice.getText().toString().trim();
            maxPrice = etMaxPrice.getText().toString().trim();
            Double minP = Double.valueOf(minPrice), maxP = Double.valueOf(maxPrice);
            //最小价格大于最大价格的话把最大最小反转一下
            if (minP < maxP) {
                resultEntity.setMaxPrice(maxP);
                resultEntity.setMinPrice(minP);
            } else if (minP > maxP) {
                resultEntity.setMaxPrice(minP);
                resultEntity.setMinPrice(maxP);
            } else {
                UiUtil.showToast("两个价格不能相等");
                return false;
            }
        } else if (etMinPrice.getText() != null && !"".equals(etMinPrice.getText().toString())
                && etMaxPrice.getText() != null && "".equals(etMaxPrice.getText().toString().trim())) {
            minPrice = etMinPrice.getText().toString().trim();
            resultEntity.setMinPrice(Double.valueOf(minPrice));
        } else if (etMinPrice.getText() != null && "".equals(etMinPrice.getText().toString().trim())
                && etMaxPrice.getText() != null && !"".equals(etMaxPrice.getText().toString())) {
            maxPrice = etMaxPrice.getText().toString().trim();
            resultEntity.setMaxPrice(Double.valueOf(maxPrice));
        } else {
            resultEntity.setMaxPrice(null);
            resultEntity.setMinPrice(null);
        }
        // Runs only after every check has passed, so a failed confirm never reaches the tag flags.
        setServiceData();
        return true;
    }

    /**
     * Formats a price for the edit box without grouping separators and with at most ten fraction
     * digits. For example, 1234.5 gives "1234.5" rather than "1,234.5", and 3.0 gives "3". null
     * gives an empty string. The decimal separator is always a point, whatever the default locale.
     */
    private static String double2Str(Double value) {
        if (value != null) {
            NumberFormat nf = NumberFormat.getInstance(Locale.US);
            nf.setMaximumFractionDigits(10);
            nf.setGroupingUsed(false);
            return nf.format(value);
        } else {
            return "";
        }
    }

    /**
     * Looks up every view in the content set by onCreate. The close area dismisses the dialog only
     * while the host activity is not finishing.
     */
    private void findView() {
        closeView = findViewById(R.id.closeView);
        closeView.setOnClickListener(view -> {
            if (activity != null && !activity.isFinishing()) {
                dismiss();
            }
        });
        titleLayout = findViewById(R.id.title_layout);
        svContainer = findViewById(R.id.sv_container);

        etMinDistance = findViewById(R.id.et_distance_from);
        etMaxDistance = findViewById(R.id.et_distance_to);
        etMinPrice = findViewById(R.id.et_price_from);
        etMaxPrice = findViewById(R.id.et_price_to);
        etMinimum = findViewById(R.id.et_number_from);
        etMaxmum = findViewById(R.id.et_number_to);
        rvServiceTags = findViewById(R.id.rv_ServiceTags);
        rvSellerCertify = findViewById(R.id.rv_seller_certify);
        rvUpdateTimeTags = findViewById(R.id.rv_UpdateTimeTags);

        llRoot = findViewById(R.id.ll_root);
        tvReset = findViewById(R.id.tv_Reset);
        tvConfirmChoose = findViewById(R.id.tv_confirm_choose);
        rvAttr = findViewById(R.id.rv_attr);
        tvAttr = findViewById(R.id.tv_attr);
    }

    /**
     * Every way of closing, whether the close area, confirm or the system, passes through here. It
     * cancels any attribute request from getCateAttr, which subscribes under the same tag, so a
     * late response is not delivered to this closed dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_ATTR.tagName);
    }

    /**
     * Builds the three tag grids and the attribute list and wires the reset and confirm buttons.
     * It needs findView to have run, and it must precede setValue, which indexes the label arrays
     * loaded here.
     */
    public void init() {
        // The window is given a translucent status bar in onCreate, so the title is pushed down by
        // the status bar height to sit below it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        params.topMargin = UiUtil.getStatusBarHeight();
        rvServiceSellerCertifyArray = new ArrayList(Arrays.asList(activity.getResources().getStringArray(R.array.supply_list_filter_seller_ciertify)));
        rvSellerCertify.setLayoutManager(new GridLayoutManager(activity, 3));
        rvSellerCertify.setHasFixedSize(true);
        rvSellerCertify.setNestedScrollingEnabled(false);
        rvSellerCertifyAdapter = new BaseQuickAdapter2<String, BaseViewHolder2>(R.layout.itme_supplylist_filter_tag) {

            // Fixes each cell to one third of the screen width after 88 dp of margins. For
            // example, a 1080 px screen at density 3 loses 264 px, giving (1080 - 264) / 3 = 272
            // px per cell.
            private int itemViewWidth = (UiUtil.getScreenWidth() - UiUtil.dpToPx(40.0F) - UiUtil.dpToPx(30.0F) - UiUtil.dpToPx(18.0F)) / 3;

            @Override
            protected void convert(BaseViewHolder2 helper, String item) {
                TextView textView = (TextView) helper.getView(R.id.tv_tagName);
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                // The width is set on the cell's existing LayoutParams at every bind, so recycled
                // cells also get it.
                if (layoutParams.width != itemViewWidth) {
                    layoutParams.width = itemViewWidth;
                }
                textView.setText(item);
                // The highlight depends only on whether the label is in the selection list. Two
                // identical labels in the array would therefore highlight and toggle together.
                if (rvSellerCertifyAdapterSelection != null && rvSellerCertifyAdapterSelection.size() > 0 && rvSellerCertifyAdapterSelection.contains(item)) {
                    textView.setBackgroundResource(R.drawable.radius_green_39bf3e_border_39bf3e_360);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.green_39bf3e));

                } else {
                    textView.setBackgroundResource(R.drawable.radius_white_border_dddddd_360);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_222222));
                }
            }
        };
        rvSellerCertifyAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<String>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<String, ? extends BaseViewHolder2> adapter, View view, int position) {
                if (rvSellerCertifyAdapterSelection.contains(adapter.getItem(position))) {
                    rvSellerCertifyAdapterSelection.remove(adapter.getItem(position));
                } else {
                    rvSellerCertifyAdapterSelection.add(adapter.getItem(position));
                }
                // Every cell is rebound because highlighting reads the shared selection list
                // rather than per-item state.
                adapter.notifyDataSetChanged();
            }
        });
        rvSellerCertifyAdapter.setNewData(rvServiceSellerCertifyArray);
        rvSellerCertify.setAdapter(rvSellerCertifyAdapter);

        rvServiceTagsArray = new ArrayList(Arrays.asList(activity.getResources().getStringArray(R.array.supply_list_filter_service)));
        rvServiceTags.setLayoutManager(new GridLayoutManager(activity, 3));
        rvServiceTags.setHasFixedSize(true);
        rvServiceTags.setNestedScrollingEnabled(false);
        // Built the same way as the certification grid, but backed by the service labels and their
        // own selection list.
        rvServiceTagsAdapter = new BaseQuickAdapter2<String, BaseViewHolder2>(R.layout.itme_supplylist_filter_tag) {
            private int itemViewWidth = (UiUtil.getScreenWidth() - UiUtil.dpToPx(40.0F) - UiUtil.dpToPx(30.0F) - UiUtil.dpToPx(18.0F)) / 3;

            @Override
            protected void convert(BaseViewHolder2 helper, String item) {
                TextView textView = (TextView) helper.getView(R.id.tv_tagName);
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                if (layoutParams.width != itemViewWidth) {
                    layoutParams.width = itemViewWidth;
                }
                textView.setText(item);
                if (rvServiceTagsAdapterSelection != null && rvServiceTagsAdapterSelection.size() > 0 && rvServiceTagsAdapterSelection.contains(item)) {
                    textView.setBackgroundResource(R.drawable.radius_green_39bf3e_border_39bf3e_360);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.green_39bf3e));

                } else {
                    textView.setBackgroundResource(R.drawable.radius_white_border_dddddd_360);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_222222));
                }
            }
        };

        rvServiceTagsAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<String>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<String, ? extends BaseViewHolder2> adapter, View view, int position) {
                if (rvServiceTagsAdapterSelection.contains(adapter.getItem(position))) {
                    rvServiceTagsAdapterSelection.remove(adapter.getItem(position));
                } else {
                    rvServiceTagsAdapterSelection.add(adapter.getItem(position));
                }
                adapter.notifyDataSetChanged();
            }
        });
        rvServiceTagsAdapter.setNewData(rvServiceTagsArray);
        rvServiceTags.setAdapter(rvServiceTagsAdapter);

        rvUpdateTimeTagsArray = new ArrayList(Arrays.asList(activity.getResources().getStringArray(R.array.update_times)));
        rvUpdateTimeTags.setLayoutManager(new GridLayoutManager(activity, 3));
        rvUpdateTimeTags.setHasFixedSize(true);
        rvUpdateTimeTags.setNestedScrollingEnabled(false);
        rvUpdateTimeTagsAdapter = new BaseQuickAdapter2<String, BaseViewHolder2>(R.layout.itme_supplylist_filter_tag) {

            // This is the same 88 dp deduction as the other grids, written as 40 + 15×2 + 9×2.
            private int itemViewWidth = (UiUtil.getScreenWidth() - UiUtil.dpToPx(40.0F) - UiUtil.dpToPx(15.0F) * 2 - UiUtil.dpToPx(9.0F) * 2) / 3;

            @Override
            protected void convert(BaseViewHolder2 helper, String item) {
                TextView textView = (TextView) helper.getView(R.id.tv_tagName);
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                if (layoutParams.width != itemViewWidth) {
                    layoutParams.width = itemViewWidth;
                }
                textView.setText(item);
                // Only the label at the selected position is highlighted, so exactly one
                // update-time cell appears chosen.
                if (rvUpdateTimeTagsArray.get(rvUpdateTimeTagsAdapterSelection).equals(item)) {
                    textView.setBackgroundResource(R.drawable.radius_green_39bf3e_border_39bf3e_360);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.green_39bf3e));

                } else {
                    textView.setBackgroundResource(R.drawable.radius_white_border_dddddd_360);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_222222));
                }
            }
        };
        rvUpdateTimeTagsAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<String>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<String, ? extends BaseViewHolder2> adapter, View view, int position) {
                // A click stores the position and writes the mapped value at once. For example,
                // position 2 stores 7, and a position missing from updateTime stores 0. checkValue
                // does not write this field.
                rvUpdateTimeTagsAdapterSelection = position;
                adapter.notifyDataSetChanged();
                resultEntity.setUpdateTime(updateTime.get(rvUpdateTimeTagsAdapterSelection) != null ?
                        updateTime.get(rvUpdateTimeTagsAdapterSelection) : 0);
            }
        });
        rvUpdateTimeTagsAdapter.setNewData(rvUpdateTimeTagsArray);
        rvUpdateTimeTags.setAdapter(rvUpdateTimeTagsAdapter);

        // Only the expand/collapse control reacts. It flips the row's open flag and rebinds that
        // row alone.
        attrListAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<SupplyListFilterSpecific>() {
            @Override
            public void onItemChildClick(
                    BaseQuickAdapter2<SupplyListFilterSpecific, ? extends BaseViewHolder2> adapter, View view, int position) {
                int vid = view.getId();
                if (vid == R.id.lay_close_open) {
                    adapter.getItem(position).setOpen(!adapter.getItem(position).isOpen());
                    adapter.notifyItemChanged(position);
                    // The list has a fixed size and sits inside a scroll view, so a row that grows
                    // or shrinks needs an explicit layout pass to resize the list.
                    rvAttr.requestLayout();
                }
            }
        });
        rvAttr.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rvAttr.setHasFixedSize(true);
        rvAttr.setNestedScrollingEnabled(false);
        rvAttr.setAdapter(attrListAdapter);
        attrListAdapter.bindToRecyclerView(rvAttr);

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetViewState();
            }
        });

        // Validation runs only when a callback exists. On success, the attribute DTOs are
        // collected from the adapter's current rows, replacing any list resultEntity already held,
        // and then the entity is delivered and the dialog is dismissed.
        tvConfirmChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickFilterButton != null && checkValue()) {
                    List<SupplySpecificDTO> dtoList = new ArrayList<>();
                    for (SupplyListFilterSpecific filterSpecific : attrListAdapter.getData()) {
                        dtoList.add(filterSpecific.getSupplySpecificDTO());
                    }
                    resultEntity.setSupplySpecificList(dtoList);

                    onClickFilterButton.onClick(resultEntity);
                    if (activity != null && !activity.isFinishing()) {
                        dismiss();
                    }
                }
            }
        });
        // All six range fields, prices included, get the leading-zero and bold-on-invalid
        // behaviour.
        checkTheNumberFormat(etMinDistance);
        checkTheNumberFormat(etMaxDistance);
        checkTheNumberFormat(etMaxPrice);
        checkTheNumberFormat(etMinPrice);
        checkTheNumberFormat(etMinimum);
        checkTheNumberFormat(etMaxmum);
    }

    /**
     * Clears every choice but keeps the attribute rows. Each DTO's selected-value text is emptied
     * and every value's checked state is set to null, then the rows are rebuilt and the same list
     * is attached to a new resultEntity. The update time stored by setValue or a click is lost
     * with the old entity. With no attribute list, the adapter keeps its current rows, and confirm
     * still collects them.
     */
    private void resetViewState() {
        List<SupplySpecificDTO> supplySpecificList = resultEntity.getSupplySpecificList();
        resultEntity = null;
        resultEntity = new SupplyFilterEntity();
        List<SupplyListFilterSpecific> newData = new ArrayList<>();
        if (supplySpecificList != null && !supplySpecificList.isEmpty()) {
            for (SupplySpecificDTO dto : supplySpecificList) {
                dto.setSelectDetailsStringValue("");
                List<SupplySpecificDTO.SupplySpecificAttrDTO> supplySpecificAttrList = dto.getValues();
                if (supplySpecificAttrList != null && !supplySpecificAttrList.isEmpty()) {
                    for (int i = 0; i < supplySpecificAttrList.size(); i++) {
                        supplySpecificAttrList.get(i).setChecked(null);
                    }
                }
                newData.add(new SupplyListFilterSpecific(dto));
            }
            resultEntity.setSupplySpecificList(supplySpecificList);
            attrListAdapter.setNewData(newData);
        }
        // The grids are redrawn after their selections are cleared, so no cell stays highlighted.
        rvServiceTagsAdapterSelection.clear();
        rvUpdateTimeTagsAdapterSelection = 0;
        rvServiceTagsAdapter.notifyDataSetChanged();
        rvUpdateTimeTagsAdapter.notifyDataSetChanged();
        rvSellerCertifyAdapterSelection.clear();
        rvSellerCertifyAdapter.notifyDataSetChanged();
        // Clearing the texts also passes through the number-format watchers, which restores the
        // normal typeface.
        etMinDistance.setText("");
        etMaxDistance.setText("");
        etMinPrice.setText("");
        etMaxPrice.setText("");
        etMinimum.setText("");
        etMaxmum.setText("");
    }

    /**
     * Rebuilds all service and certification flags from the current selections. buyerGuarantee and
     * vip are first set to false and the string flags to null, so a deselected label drops its
     * flag. The certification labels at indexes 0, 1 and 2 set seniorCompany, seniorSelfEmploy and
     * seniorPerson. The service labels at 0 to 6 set bestmall, vip, buyerGuarantee, supplyForward,
     * spotGoods, onlineTrade (with the value "freeShip") and deduct.
     */
    private void setServiceData() {
        resultEntity.setBuyerGuarantee(false);
        resultEntity.setVip(false);
        resultEntity.setSeniorCompany(null);
        resultEntity.setOnlineTrade(null);
        resultEntity.setSeniorPerson(null);
        resultEntity.setSpotGoods(null);
        resultEntity.setSeniorSelfEmploy(null);
        resultEntity.setBestmall(null);
        resultEntity.setDeduct(null);
        resultEntity.setSupplyForward(null);
        resultEntity.setSample(null);
        if (rvSellerCertifyAdapterSelection != null) {
            // Each selected label runs down the index checks until one matches. A selection
            // therefore needs the certification array to hold at least as many entries as that
            // chain reads.
            for (String certify : rvSellerCertifyAdapterSelection) {
                if (certify.equals(rvServiceSellerCertifyArray.get(0))) {
                    resultEntity.setSeniorCompany("seniorCompany");
                } else if (certify.equals(rvServiceSellerCertifyArray.get(1))) {
                    resultEntity.setSeniorSelfEmploy("seniorSelfEmploy");
                } else if (certify.equals(rvServiceSellerCertifyArray.get(2))) {
                    resultEntity.setSeniorPerson("seniorPerson");
                }
            }
        }
        if (rvServiceTagsAdapterSelection != null && rvServiceTagsAdapterSelection.size() > 0) {
            for (int i = 0; i < rvServiceTagsAdapterSelection.size(); i++) {
                if (rvServiceTagsAdapterSelection.get(i).equals(rvServiceTagsArray.get(2))) {
                    resultEntity.setBuyerGuarantee(true);
                } else if (rvServiceTagsAdapterSelection.get(i).equals(rvServiceTagsArray.get(3))) {
                    resultEntity.setSupplyForward("supplyForward");
                } else if (rvServiceTagsAdapterSelection.get(i).equals(rvServiceTagsArray.get(0))) {
                    resultEntity.setBestmall("bestmall");
                } else if (rvServiceTagsAdapterSelection.get(i).equals(rvServiceTagsArray.get(4))) {
                    resultEntity.setSpotGoods("spotGoods");
                } else if (rvServiceTagsAdapterSelection.get(i).equals(rvServiceTagsArray.get(5))) {
                    resultEntity.setOnlineTrade("freeShip");
                } else if (rvServiceTagsAdapterSelection.get(i).equals(rvServiceTagsArray.get(6))) {
                    resultEntity.setDeduct("deduct");
                } else if (rvServiceTagsAdapterSelection.get(i).equals(rvServiceTagsArray.get(1))) {
                    resultEntity.setVip(true);
                }
            }
        }
    }

    /**
     * Loads the caller's filter into the widgets. Tag selections are rebuilt from the entity's
     * flags using the same index mapping as setServiceData, where any non-null string flag selects
     * its label. setServiceData is then called so resultEntity starts with the same flags. With a
     * null filter, only the two selection lists are cleared.
     */
    private void setValue(SupplyFilterEntity requestEntity) {
        rvServiceTagsAdapterSelection.clear();
        rvSellerCertifyAdapterSelection.clear();
        if (requestEntity != null) {
            if (requestEntity.isBuyerGuarantee()) {
                rvServiceTagsAdapterSelection.add(rvServiceTagsArray.get(2));
            }
            if (requestEntity.getSupplyForward() != null) {
                rvServiceTagsAdapterSelection.add(rvServiceTagsArray.get(3));
            }

            if (requestEntity.getBestmall() != null) {
                rvServiceTagsAdapterSelection.add(rvServiceTagsArray.get(0));
            }
            if (requestEntity.getSpotGoods() != null) {
                rvServiceTagsAdapterSelection.add(rvServiceTagsArray.get(4));
            }
            if (requestEntity.getOnlineTrade() != null) {
                rvServiceTagsAdapterSelection.add(rvServiceTagsArray.get(5));
            }
            if (requestEntity.getDeduct() != null) {
                rvServiceTagsAdapterSelection.add(rvServiceTagsArray.get(6));
            }
            if (requestEntity.isVip()) {
                rvServiceTagsAdapterSelection.add(rvServiceTagsArray.get(1));
            }
            if (requestEntity.getSeniorCompany() != null) {
                rvSellerCertifyAdapterSelection.add(rvServiceSellerCertifyArray.get(0));
            }
            if (requestEntity.getSeniorSelfEmploy() != null) {
                rvSellerCertifyAdapterSelection.add(rvServiceSellerCertifyArray.get(1));
            }
            if (requestEntity.getSeniorPerson() != null) {
                rvSellerCertifyAdapterSelection.add(rvServiceSellerCertifyArray.get(2));
            }
            setServiceData();
            List<ServiceModeTagDTO> tags = requestEntity.getTags();
            StringBuffer selectLabel = new StringBuffer();
            if (tags != null) {
                for (int i = 0; i < tags.size(); i++) {
                    selectLabel.append(tags.get(i).getTagName());
                    if (i < tags.size() - 1) {
                        selectLabel.append(" ");
                    }
                }
            }
            // Distances and prices are only shown as text here. They reach resultEntity when
            // checkValue parses the fields on confirm.
            if (requestEntity.getDistanceLow() != null) {
                etMinDistance.setText(StringUtils.formatNumber(requestEntity.getDistanceLow()));
            }
            if (requestEntity.getDistance() != null) {
                etMaxDistance.setText(StringUtils.formatNumber(requestEntity.getDistance()));
            }
            // Batch sizes are shown as whole numbers. For example, a stored 500 goes through
            // double and int to become "500".
            if (requestEntity.getMinimumLow() != null) {
                double v = requestEntity.getMinimumLow();
                etMinimum.setText(String.valueOf((int) v));
            }
            if (requestEntity.getMinimum() != null) {
                double v = requestEntity.getMinimum();
                etMaxmum.setText(String.valueOf((int) v));
            }
            // Prices use double2Str, so 12.0 appears as "12" and 1234.5 as "1234.5", without
            // grouping.
            if (requestEntity.getMinPrice() != null) {
                double minPrice = requestEntity.getMinPrice();
                etMinPrice.setText(double2Str(minPrice));
            }
            if (requestEntity.getMaxPrice() != null) {
                double maxPrice = requestEntity.getMaxPrice();
                etMaxPrice.setText(double2Str(maxPrice));
            }
            // Turns the stored value back into a tag position, for example 7 becomes 2. The value
            // is also copied into resultEntity, because only a tag click would otherwise set it.
            Integer integer = updateTimeWithKey.get(requestEntity.getUpdateTime());
            rvUpdateTimeTagsAdapterSelection = Math.max(0, integer);
            resultEntity.setUpdateTime(requestEntity.getUpdateTime());
            // Attributes carried by the caller are shown as copies, so the caller's entity keeps
            // its selections until confirm. The server is only asked when none were passed in.
            if (requestEntity.getSupplySpecificList() != null && !requestEntity.getSupplySpecificList().isEmpty()) {
                // The attribute header and list become visible only when there are rows to show.
                // Otherwise they keep their state from the layout until the request below finds
                // results.
                rvAttr.setVisibility(View.VISIBLE);
                tvAttr.setVisibility(View.VISIBLE);
                this.resultEntity.setSupplySpecificList(DeepCopyUtils.copyList(requestEntity.getSupplySpecificList()));
                List<SupplyListFilterSpecific> newData = new ArrayList<>();
                for (SupplySpecificDTO dto : resultEntity.getSupplySpecificList()) {
                    newData.add(new SupplyListFilterSpecific(dto));
                }
                attrListAdapter.setNewData(newData);
            } else {
                getCateAttr();
            }
        }
    }

    /**
     * Fetches attribute specifications for cateId, showing the host's loading indicator. It does
     * nothing without an activity or with a missing or non-positive id. The observer's tag lets
     * dismiss cancel the call.
     */
    private void getCateAttr() {
        if (activity != null && cateId != null && cateId > 0) {
            activity.showLoading(false, true);
            Map<String, String> map = new HashMap<>();
            map.put("cateId", String.valueOf(this.cateId));
            map.put("required", "2");
            RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                    .listSpecificationsByCateId(map)
                    .compose(RxSchedulers.requestTransformer())
                    .subscribe(new BaseHttpObserver<List<SupplySpecificDTO>>(
                            AppConstants.RequestTag.CATEGORY_QUERY_ATTR.tagName
                    ) {
                        @Override
                        public void onSuccess(List<SupplySpecificDTO> specifics) {
                            // A result arriving after the host began finishing is ignored,
                            // including hiding the loading indicator.
                            if (activity != null && !activity.isFinishing()) {
                                activity.hideLoading();
                                if (specifics != null && !specifics.isEmpty()) {
                                    List<SupplySpecificDTO> result = new ArrayList<>();
                                    for (SupplySpecificDTO specific : specifics) {
                                        // Keeps only specifications whose control is 0. The header
                                        // and list are shown only if at least one remains, while
                                        // an empty or null response leaves the adapter and
                                        // visibility unchanged.
                                        if (specific.getControl() == 0) {
                                            result.add(specific);
                                        }
                                    }
                                    if (!result.isEmpty()) {
                                        tvAttr.setVisibility(View.VISIBLE);
                                        rvAttr.setVisibility(View.VISIBLE);
                                    }
                                    // resultEntity gets the filtered list even when it is empty.
                                    // Confirm later replaces it with the adapter's rows.
                                    resultEntity.setSupplySpecificList(result);
                                    List<SupplyListFilterSpecific> newData = new ArrayList<>();
                                    for (SupplySpecificDTO specificDTO : result) {
                                        newData.add(new SupplyListFilterSpecific(false, specificDTO));
                                    }
                                    attrListAdapter.setNewData(newData);
                                }

                            }
                        }
                    });
        }
    }

    /**
     * Window setup must come after setContentView. findView, init and setValue must then run in
     * this order. ImmersionBar is applied last, with dark status-bar text and no system-window
     * fitting, so the title's top margin is what places it below the status bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supply_list_filter);
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // The dialog takes the full width of the window and is anchored to the top.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;                    //设置宽度
        //是否存在虚拟导航栏
        final boolean isNavigationBarShown = UiUtil.isNavigationBarShown(getContext());
        if (isNavigationBarShown) {
            //虚拟导航栏高度
            final int navigationBarHeight = UiUtil.getNavigationBarHeight(getContext());
            // The height is the value from UiUtil.getScreenWidth, less the navigation bar height
            // when one is shown.
            lp.height = UiUtil.getScreenWidth() - navigationBarHeight;
        } else {
            lp.height = UiUtil.getScreenWidth();
        }
        lp.gravity = Gravity.TOP;
        // A translucent status bar lets the window draw beneath it, which is why init offsets the
        // title by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        win.setAttributes(lp);

        findView();
        init();
        setValue(requestEntity);

        ImmersionBar.with(activity, this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Receives the dialog's own resultEntity instance rather than a copy, just before the dialog
     * dismisses.
     */
    public interface OnClickFilterButton {
        void onClick(SupplyFilterEntity resultEntity);
    }
}
