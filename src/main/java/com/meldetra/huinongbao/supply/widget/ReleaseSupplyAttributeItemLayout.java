/*
 * A vertical block on the supply release form that lists spec fields through
 * SupplyAttributeAdapter, plus an attribute row that opens SupplyMoreAttributesActivity for the
 * chosen category. Visibility of the attribute row, the more-attributes tip and the title is
 * derived from isSimple, optionAttrSwitch, edit, the spec lists and advancedEditBean.lists.
 * refreshAttrState and updateViewVisibility recompute it after each setter that changes one of
 * these. setCateId must be given a positive id before the row can navigate.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.graphics.Color;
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
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.supply.adapter.SupplyAttributeAdapter;
import com.meldetra.huinongbao.supply.activity.SupplyMoreAttributesActivity;
import com.meldetra.huinongbao.supply.bean.AdvancedEditBean;
import com.meldetra.huinongbao.supply.bean.SupplyAdvancedEditBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 用于发布供应页面，
 * 规格
 */
public class ReleaseSupplyAttributeItemLayout extends LinearLayout {



    private TextView serviceTitleView;
    private RecyclerView recyclerView;
    private TextView labelView;
    private TextView moreAttrTips;
    private SupplyEditItemLayout attrEdit;

    private SupplyAttributeAdapter adapter;
    private long tempCateId = 0;
    private long cateId = 0;
    /**
     * Never null: setAdvancedEditBean swaps a null argument for a fresh bean.
     */
    private SupplyAdvancedEditBean advancedEditBean = new SupplyAdvancedEditBean();
    private  boolean optionAttrSwitch;

    public SupplyAttributeAdapter getAdapter() {
        return adapter;
    }

    private boolean edit = true;
    /**
     * Starts in simple mode, so the attribute row stays hidden until setIsSimple(false).
     */
    private boolean isSimple = true;
    private Context context;

    public ReleaseSupplyAttributeItemLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public ReleaseSupplyAttributeItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReleaseSupplyAttributeItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        LayoutInflater.from(context).inflate(R.layout.layout_supply_arrtibute_item, this);
        labelView = findViewById(R.id.tv_label);
        serviceTitleView = findViewById(R.id.tv_service_title);
        recyclerView = findViewById(R.id.recyclerView_Arrtibute);
        moreAttrTips = findViewById(R.id.more_attr_tips);
        attrEdit = findViewById(R.id.lay_set_attribute);
        attrEdit.setRequire(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        attrEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero or a negative id means no category is chosen; a toast is shown and nothing
                // is launched.
                if (cateId <=0) {
                    ToastUtils.show(context, "请选择货品分类");
                    return;
                }
                // Passes the current bean so the attributes screen starts from what was already
                // entered.
                SupplyMoreAttributesActivity.start(context, cateId,advancedEditBean);
            }
        });

        // The list hands its scrolling to the enclosing scroll container instead of scrolling on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SupplyAttributeAdapter();
        recyclerView.setAdapter(adapter);

        // Half-dp horizontal divider between spec rows, converted to pixels.
        recyclerView.addItemDecoration(DividerBuilder.with(context).color(ContextCompat.getColor(context, R.color.divide_line)).size(UiUtil.dpToPx(0.5f)).horizontal().build());
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public long getCateId() {
        return cateId;
    }

    public List<SupplySpecificDTO> getData() {
        return adapter.getData();
    }

    public SupplyAdvancedEditBean getSupplyAdvancedEditBean() {
        return advancedEditBean;
    }

    public void setEdit(boolean isEdit) {
        edit = isEdit;
    }

    public void setIsSimple(boolean isSimple) {
        this.isSimple = isSimple;
        if (!isSimple) {
            // The same hide rule as refreshAttrState: option switch on, no selected specs and no
            // advanced entries. Unlike refreshAttrState, this path does not update the row text.
            if (optionAttrSwitch&&selectedSpecs.size()<=0&& (advancedEditBean.lists == null || advancedEditBean.lists.size() <= 0)){
                attrEdit.setVisibility(GONE);
            }else {
                attrEdit.setVisibility(VISIBLE);
            }
        } else {
            attrEdit.setVisibility(GONE);
        }
        updateViewVisibility();
    }


    /**
     * 设置条目点击监听
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(BaseQuickAdapter2.OnItemClickListener2<SupplySpecificDTO> mOnItemClickListener) {
        adapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Replaced by setSpecData, which substitutes empty lists for null, so size() calls stay valid.
     */
    private List<SupplySpecificDTO> selectedSpecs = new ArrayList<>();
    private List<SupplySpecificDTO> allSpecs = new ArrayList<>();

    public void setOptionAttrSwitch(boolean optionAttrSwitch) {
        this.optionAttrSwitch = optionAttrSwitch;
        // Only switching the option on triggers a refresh; switching it off leaves the current
        // visibility until another setter runs.
        if (this.optionAttrSwitch){
            refreshAttrState();
        }
    }

    private void updateViewVisibility() {
        // Because && binds tighter than ||, the tip shows when edit is true and the row text is
        // empty, and either the switch is off or the row is visible. Example: edit true, switch
        // off, empty text gives a visible tip even while the row is hidden in simple mode.
        if (edit && (!optionAttrSwitch && StringUtils.isEmpty(attrEdit.getText()) || (attrEdit.getVisibility() == VISIBLE && StringUtils.isEmpty(attrEdit.getText())))) {
            moreAttrTips.setVisibility(VISIBLE);
        } else {
            moreAttrTips.setVisibility(GONE);
        }

        if (isSimple) {
            // In simple mode the title depends only on there being specs. In full mode, selected
            // specs, advanced entries or a switched-off option also keep it shown.
            serviceTitleView.setVisibility(allSpecs.size() > 0 ? VISIBLE : GONE);
        } else {
            if (allSpecs.size() > 0 || selectedSpecs.size() > 0 || (advancedEditBean.lists != null && advancedEditBean.lists.size() > 0) || !optionAttrSwitch){
                serviceTitleView.setVisibility(VISIBLE);
            }else {
                serviceTitleView.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置全部规格与已选规格
     */
    public void setSpecData(List<SupplySpecificDTO> allSpecs, List<SupplySpecificDTO> selectedSpecs) {
        // Layout is requested before the data change so the parent remeasures the grown or shrunk
        // list.
        requestLayout();
        this.selectedSpecs = selectedSpecs;
        this.allSpecs = allSpecs;
        if (this.selectedSpecs == null) {
            this.selectedSpecs = new ArrayList<>();
        }

        if (this.allSpecs == null) {
            this.allSpecs = new ArrayList<>();
        }

        // The adapter receives the caller's list, which may be null, not the empty replacement
        // stored in the field.
        adapter.setNewData(allSpecs);
        refreshAttrState();

        if (attrEdit.getVisibility()==VISIBLE){
            // The label is only chosen when refreshAttrState left the row visible; a non-empty
            // spec list picks the "more attributes" wording.
            attrEdit.setLabelText(allSpecs!=null&&allSpecs.size()>0?"更多属性":"属性");
        }
    }

    public List<SupplySpecificDTO> fetchData(boolean notWrongId) {
        // The flag is forwarded to the adapter's error display, and the same adapter list is
        // returned.
        adapter.setShowError(notWrongId);
        return getData();
    }

    public void setAdvancedEditBean(SupplyAdvancedEditBean advancedEditBean) {
        // The row text is cleared first. A null bean then skips refreshAttrState, so the text
        // stays empty and visibility is unchanged.
        attrEdit.setText("");
        if (advancedEditBean != null) {
            this.advancedEditBean = advancedEditBean;
            refreshAttrState();
        } else {
            this.advancedEditBean = new SupplyAdvancedEditBean();
        }
    }

    /**
     * Simple mode always hides the row. Full mode hides it under the switch rule above; otherwise
     * the row is shown and, when advanced entries exist, its text is chosen.
     */
    private void refreshAttrState() {
        if (!isSimple) {
            if (optionAttrSwitch&&selectedSpecs.size()<=0&& (advancedEditBean.lists == null || advancedEditBean.lists.size() <= 0)){
                attrEdit.setVisibility(GONE);
                updateViewVisibility();
                return;
            }else {
                attrEdit.setVisibility(VISIBLE);
            }

            if (advancedEditBean.lists != null && advancedEditBean.lists.size() > 0) {
                List<AdvancedEditBean> advancedEditBeanList = new ArrayList<>();
                for (int i = 0; i < advancedEditBean.lists.size(); i++) {
                    AdvancedEditBean editBean = advancedEditBean.lists.get(i);
                    // Entries without a specificId are left out of the count compared below.
                    if (editBean != null && editBean.specificId != null) {
                        advancedEditBeanList.add(editBean);
                    }
                }
                // A filtered count equal to the selected-spec count gives "set". With no selected
                // specs and a non-empty list the row also reads "set". Otherwise it reads the "can
                // supplement" text. Example: 3 entries, 2 with ids, and 2 selected specs give
                // "set". With null or empty lists the text is left as it was.
                if (advancedEditBeanList.size() != selectedSpecs.size()) {
                    if (selectedSpecs.size() == 0) {
                        if(advancedEditBean.lists!=null&&advancedEditBean.lists.size()>0) {
                            attrEdit.setText("已设置");
                        }else {
                            attrEdit.setText("可补充");
                        }
                    }else {
                        attrEdit.setText("可补充");
                    }
                }else {
                    attrEdit.setText("已设置");
                }
            }
        } else {
            attrEdit.setVisibility(GONE);
        }
        updateViewVisibility();
    }

    public void setLabelHighlight(boolean highlight) {
        // Red when highlighted, dark gray otherwise.
        labelView.setTextColor(Color.parseColor(highlight ? "#ff0000" : "#222222"));
    }
}
