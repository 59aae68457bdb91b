/*
 * Shows a list of spec attributes, each with a check icon, and keeps their checked flags in the
 * adapter data. Depending on the constructor flag, items toggle independently or act as a single
 * choice. selectItem changes the flags for one tapped position, and setCheckedByFieldIds presets
 * them from a saved list; both redraw the whole list. convert only reads the flags, so changing
 * the data and redrawing is how the shown state changes.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class SpecAttrAdapter extends BaseQuickAdapter2<SupplySpecificDTO.SupplySpecificAttrDTO, BaseViewHolder2> {

    /**
     * Fixed at construction: true lets selectItem toggle items independently, and false makes it
     * check only the tapped item.
     */
    private boolean multiSelect;

    public SpecAttrAdapter(boolean multiSelect) {
        super(R.layout.item_supply_attributes_layout);
        this.multiSelect = multiSelect;
    }

    public void selectItem(int pos) {
        // Positions at or past the end are ignored and nothing is redrawn.
        if (getDataSize() <= pos) {
            return;
        }
        if (multiSelect) {
            // A null flag counts as unchecked, so the first tap checks the item.
            if (getData().get(pos).getChecked() != null && getData().get(pos).getChecked())
                getData().get(pos).setChecked(false);
            else
                getData().get(pos).setChecked(true);
        } else {
            // Single-choice mode rewrites every flag, so only pos ends up checked. A negative pos
            // leaves every item unchecked.
            for (int i = 0; i < getDataSize(); i++) {
                if (i == pos) {
                    getData().get(i).setChecked(true);
                } else {
                    getData().get(i).setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 绑定属性项：名称、选中状态与勾选图标
     */
    @Override
    protected void convert(BaseViewHolder2 holder, SupplySpecificDTO.SupplySpecificAttrDTO item) {
        if (item == null)
            return;

        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        // Cleared first because the name is built with append, which would otherwise add to text
        // left from a recycled row.
        tvName.setText("");
        // A missing or non-positive fieldId marks a user-defined attribute. It gets the prefix
        // '自定义 ' (custom), plus a grey placeholder prompt when it has no name yet.
        if (item.getFieldId() == null || item.getFieldId() <= 0) {
            tvName.setText("自定义 ");
            if (StringUtils.isEmpty(item.getFieldName())) {
                SpannableString spannableString = new SpannableString("请输入自定义属性");
                // The span keeps the placeholder grey, because the setTextColor calls below change
                // only the base colour and a foreground span overrides it.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvName.append(spannableString);
            }
        }
        if (!StringUtils.isEmpty(item.getFieldName())) {
            tvName.append(item.getFieldName());
        }

        // A null checked flag is drawn as unchecked. The icon stays visible in both states and
        // only its image changes.
        if (item.getChecked() != null && item.getChecked()) {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#39BF3E"));
            holder.setVisible(R.id.iv_check, true);
            holder.setImageResource(R.id.iv_check, R.drawable.img_select_properties_selected);
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#444444"));
            holder.setVisible(R.id.iv_check, true);
            holder.setImageResource(R.id.iv_check, R.drawable.img_select_properties_unselected);
        }
        holder.addOnClickListener(R.id.iv_check);
    }

    /**
     * 按 fieldId 初始化选中项
     */
    public void setCheckedByFieldIds(List<SupplySpecificDTO.SupplySpecificAttrDTO> attrs) {
        // A null or empty list changes nothing and skips the redraw.
        if (attrs != null && attrs.size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                for (SupplySpecificDTO.SupplySpecificAttrDTO attr : attrs) {
                    // Pairs where either side lacks a fieldId are skipped, so an item with no
                    // fieldId keeps its current flag.
                    if (attr.getFieldId() != null && getData().get(i).getFieldId() != null) {
                        // Each differing attr clears the flag, and the first match sets it and
                        // stops. So an item whose id matches some attr ends checked, and one
                        // compared only against other ids ends unchecked. Example: data ids 1, 2,
                        // 3 and one attr with id 2 leave 1 and 3 unchecked and 2 checked.
                        if (attr.getFieldId().longValue() == getData().get(i).getFieldId().longValue()) {
                            getData().get(i).setChecked(true);
                            break;
                        } else {
                            getData().get(i).setChecked(false);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
}
