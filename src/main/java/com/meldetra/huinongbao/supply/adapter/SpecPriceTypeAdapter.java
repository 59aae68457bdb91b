/*
 * Shows spec price types as a simple text list, highlighting the selected one and greying out
 * disabled ones. The adapter keeps its own reference to the list and to the selected type.
 * updateTypes replaces both and passes the list to setNewData, so the rows rebind against the new
 * selection.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.ReleaseSupplyAggregationResponseBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class SpecPriceTypeAdapter extends BaseQuickAdapter2<ReleaseSupplyAggregationResponseBean.SpecPriceTypes, BaseViewHolder2> {
    /**
     * Matched by getType() rather than by identity, so an object with the same type from another
     * list still counts as selected.
     */
    private ReleaseSupplyAggregationResponseBean.SpecPriceTypes selectedType;
    private List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> types;

    public SpecPriceTypeAdapter(List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> types, ReleaseSupplyAggregationResponseBean.SpecPriceTypes selectedType) {
        super(R.layout.item_dialog_simple,types);
        this.types = types;
        this.selectedType = selectedType;
    }

    public void updateTypes(List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> types, ReleaseSupplyAggregationResponseBean.SpecPriceTypes selectedType){
        this.types = types;
        this.selectedType = selectedType;
        setNewData(this.types);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, ReleaseSupplyAggregationResponseBean.SpecPriceTypes item) {
        TextView view = helper.getView(R.id.tv_string_id);
        helper.setText(R.id.tv_string_id, item.getCaption());

        // An enabled value of 0 means disabled: #909090 text plus a trailing question icon, and
        // the selection highlight is skipped even when the type matches.
        if(item.getEnabled() == 0){
            view.setTextColor(Color.parseColor("#909090"));

            Drawable drawable = mContext.getResources().getDrawable(
                    R.drawable.img_my_supply_header_question);
            // A drawable without bounds has zero size and setCompoundDrawables would show nothing,
            // so bounds are set to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            view.setCompoundDrawables(null,null,drawable,null);
        }else{
            // Clearing the icon is needed because a recycled row may last have been bound to a
            // disabled type.
            view.setCompoundDrawables(null,null,null,null);

            if(selectedType != null && selectedType.getType() == item.getType()){
                view.setTextColor(Color.parseColor("#39BF3E"));
            }else {
                view.setTextColor(Color.parseColor("#222222"));
            }
        }
    }
}
