/*
 * Lists supply attributes with their selected values and shows a "请选择" (please choose) prompt in
 * grey for attributes that have no selection. setShowError(true) rebinds the list so that the next
 * unselected row to be bound is shown in red.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class SupplyAttributeAdapter extends BaseQuickAdapter2<SupplySpecificDTO, BaseViewHolder2> {
    public SupplyAttributeAdapter() {
        super(R.layout.layout_supply_arrtibute_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, SupplySpecificDTO item) {
        helper.setText(R.id.tv_attr_name, item.getSpecificName());
        TextView textView = helper.getView(R.id.tv_attr_name_value);
        if (StringUtils.isEmpty(item.getSelectDetailsStringValue())) {
            // The error state is used once: convert clears it on the first unselected row it
            // binds, so later unselected rows, including ones rebound after scrolling, are shown
            // in grey.
            if (showError) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                showError = false;
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_909090));
            }
            textView.setText("请选择");
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_444444));
            textView.setText(item.getSelectDetailsStringValue());
        }

    }

    /**
     * Has no effect on rows whose attributes already have a selected value.
     */
    public void setShowError(boolean showError) {
        this.showError = showError;
        this.notifyDataSetChanged();
    }

    private boolean showError = false;

}
