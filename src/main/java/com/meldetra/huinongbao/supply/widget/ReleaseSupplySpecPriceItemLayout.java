/*
 * A vertical block on the supply release form that shows spec-and-price entries through
 * SupplySpecPriceAdapter, with an arrow label and a freight row. setNewData drives the arrow
 * style, the adapter contents and the freight row's visibility and text together. Tapping the
 * freight row opens TradeWaySettingActivity with a copy of the adapter list. Single taps on list
 * items become a click on the whole block, so the host's click listener handles them.
 * setSpecPriceInfo only stores the price types and category id for later reads.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.supply.adapter.SupplySpecPriceAdapter;
import com.meldetra.huinongbao.supply.activity.TradeWaySettingActivity;
import com.meldetra.huinongbao.supply.bean.ReleaseSupplyAggregationResponseBean;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.photovideo.GestureRecyclerTouchListener;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 用于发布供应页面，
 * 规格与价格部分
 */
public class ReleaseSupplySpecPriceItemLayout extends LinearLayout {
    private Context context;
    private RecyclerView specPriceList;
    /**
     * Its text is the set marker only when every checked freight entry is complete, and empty
     * otherwise.
     */
    private SupplyEditItemLayout freightEdit;
    private TextView arrowView;
    private SupplySpecPriceAdapter adapter;

    public SupplySpecPriceAdapter getAdapter() {
        return adapter;
    }
    private TextView labelView;

    public ReleaseSupplySpecPriceItemLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public ReleaseSupplySpecPriceItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Runs from the three-argument constructor after context is assigned, since every step here
     * uses context.
     */
    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        LayoutInflater.from(context).inflate(R.layout.layout_supply_spec_price, this);

        adapter = new SupplySpecPriceAdapter();

        freightEdit = findViewById(R.id.lay_set_freight);
        labelView = findViewById(R.id.tv_label);
        specPriceList = findViewById(R.id.rv_spec_price);
        specPriceList.setLayoutManager(new LinearLayoutManager(context));
        specPriceList.setNestedScrollingEnabled(false);
        specPriceList.setAdapter(adapter);
        // The divider size 1 is passed as is, without a dp conversion.
        specPriceList.addItemDecoration(DividerBuilder.with(context)
                .color(ContextCompat.getColor(context, R.color.divide_line))
                .size(1)
                .horizontal()
                .build());
        specPriceList.addOnItemTouchListener(new GestureRecyclerTouchListener(specPriceList) {
            @Override
            public void onItemSingleTap(RecyclerView.ViewHolder viewHolder) {
                // A tap anywhere on a row is treated as a click on this layout; long presses do
                // nothing.
                ReleaseSupplySpecPriceItemLayout.this.performClick();
            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {
            }
        });
        arrowView = findViewById(R.id.tv_arrow);
        // Starts in the no-data style until setNewData receives entries.
        setTvArrowStyle(false);

        freightEdit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                List<SupplySpecPriceResponseDto> data = adapter.getData();
                // With no entries there is nothing to configure freight for, so a toast is shown
                // instead of navigating.
                if (data==null||data.isEmpty()){
                    UiUtil.showToast("请先添加规格与价格");
                    return;
                }
                // A new ArrayList is passed, so the activity gets its own list object holding the
                // same entries.
                context.startActivity(TradeWaySettingActivity.buildIntent(context, new ArrayList<>(data), null, false));
            }
        });
    }

    private void setTvArrowStyle(boolean hasData) {
        // Guards against calls before the context or the arrow view have been assigned.
        if (context == null) return;
        if (arrowView==null)return;
        if (hasData) {
            // With data, the label gets an 8x12dp green arrow, 5dp drawable padding, 8dp side
            // padding, green text and a bordered background. Without data, it gets a 24dp icon, no
            // padding, gray text and no background.
            Drawable rightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_green_arrow_right);
            rightDrawable.setBounds(0, 0, UiUtil.dpToPx(8f), UiUtil.dpToPx(12f));
            arrowView.setCompoundDrawablePadding(UiUtil.dpToPx(5f));
            arrowView.setPadding(UiUtil.dpToPx(8f), arrowView.getPaddingTop(), UiUtil.dpToPx(8f), arrowView.getPaddingBottom());
            arrowView.setCompoundDrawables(null, null, rightDrawable, null);
            arrowView.setText("去修改");
            arrowView.setTextColor(ContextCompat.getColor(context, R.color.green_39bf3e));
            arrowView.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_green_39bf3e_border_white_360));
        } else {
            Drawable rightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_item_more);
            rightDrawable.setBounds(0, 0, UiUtil.dpToPx(24f), UiUtil.dpToPx(24f));
            arrowView.setCompoundDrawablePadding(0);
            arrowView.setPadding(0, arrowView.getPaddingTop(), 0, arrowView.getPaddingBottom());
            arrowView.setCompoundDrawables(null, null, rightDrawable, null);
            arrowView.setText("请设置");
            arrowView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_909090));
            arrowView.setBackground(null);
        }
    }

    /**
     * 设置标题是否标红
     */
    public void setLabelHighlight(boolean highlight) {
        labelView.setTextColor(Color.parseColor(highlight ? "#ff0000" : "#222222"));
    }

    public List<SupplySpecPriceResponseDto> getData() {
        return adapter.getData();
    }

    private List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> specPriceTypes=new ArrayList<>();
    private Long cateId;

    public List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> getSpecPriceList() {
        return specPriceTypes;
    }
    public void setFreight(ArrayList<SupplySpecPriceResponseDto> freights) {
        // Adapter data is replaced only by a non-empty list, but the row is marked as set either
        // way, and the arrow style is not touched.
        if (freights!=null&&freights.size()>0){
            adapter.setNewData(freights);
        }
        freightEdit.setText("已设置");
    }

    public void setNewData(List<SupplySpecPriceResponseDto> supplySpecPriceResponseDtoList) {
        if (supplySpecPriceResponseDtoList != null && supplySpecPriceResponseDtoList.size() > 0) {
            // The arrow style follows whether the incoming list has entries.
            setTvArrowStyle(true);
        } else {
            setTvArrowStyle(false);
        }
        requestLayout();
        adapter.setNewData(supplySpecPriceResponseDtoList);
        // The freight row is recomputed from the same list so its state matches the new data.
        setFreightTv(supplySpecPriceResponseDtoList);
    }

    /**
     * A null or empty list hides the row. Otherwise the scan returns early with empty text at the
     * first incomplete entry, and null entries are skipped.
     */
    private void setFreightTv(List<SupplySpecPriceResponseDto> supplySpecPriceResponseDtoList) {
        if (supplySpecPriceResponseDtoList != null && supplySpecPriceResponseDtoList.size() > 0) {
            // Type 3 hides the row only when it is the sole entry; in a mixed list, type 3 entries
            // are not checked.
            if (supplySpecPriceResponseDtoList.size() == 1 && supplySpecPriceResponseDtoList.get(0) != null && supplySpecPriceResponseDtoList.get(0).type == 3) {
                freightEdit.setVisibility(GONE);
            } else {
                freightEdit.setVisibility(VISIBLE);
                for (int i = 0; i < supplySpecPriceResponseDtoList.size(); i++) {
                    SupplySpecPriceResponseDto supplySpecPriceResponseDto = supplySpecPriceResponseDtoList.get(i);
                    if (supplySpecPriceResponseDto != null) {
                        if (supplySpecPriceResponseDto.type == 1) {
                            // Each type 1 price needs a freightId and a non-empty freightTitle. A
                            // type 1 entry with null or empty prices counts as complete. Example:
                            // prices [{freightId 5, title "x"}] passes.
                            if (supplySpecPriceResponseDto.prices != null && supplySpecPriceResponseDto.prices.size() > 0) {
                                for (SpecPriceResponseDto price : supplySpecPriceResponseDto.prices) {
                                    if (price == null || price.freightId == null || StringUtils.isEmpty(price.freightTitle)) {
                                        freightEdit.setText("");
                                        return;
                                    }
                                }
                            }
                        }
                        if (supplySpecPriceResponseDto.type == 2) {
                            SupplySpecPriceResponseDto.ResponsePiecePriceParam responsePiecePriceParam = supplySpecPriceResponseDto.piecePrice;
                            // Type 2 is only checked when piecePrice is present; a null piecePrice
                            // counts as complete.
                            if (responsePiecePriceParam != null) {
                                if (StringUtils.isEmpty(responsePiecePriceParam.getFreightTitle())) {
                                    freightEdit.setText("");
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when no entry failed the checks above.
                freightEdit.setText("已设置");
            }
        } else {
            freightEdit.setVisibility(GONE);
        }
    }

    /**
     * 设置条目点击监听
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(BaseQuickAdapter2.OnItemClickListener2<SupplySpecPriceResponseDto> mOnItemClickListener) {
        adapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Sets context before initView, because setTvArrowStyle and the inflater both read it.
     */
    public ReleaseSupplySpecPriceItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setSpecPriceInfo(List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> specPriceTypes, Long cateId) {
        // The caller's list is kept by reference, and null is accepted, overwriting the initial
        // empty list returned by getSpecPriceList. Nothing is redrawn here.
        this.specPriceTypes=specPriceTypes;
        this.cateId=cateId;
    }

}
