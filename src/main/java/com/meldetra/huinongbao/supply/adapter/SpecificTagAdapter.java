/*
 * Tag cloud of preset parameters laid out by a FlexboxLayoutManager. Each tag shows the parameter
 * name with a trailing icon and a style that depend on isAdded: a remove icon and highlighted
 * style when the parameter is already added, and an add icon and plain style otherwise.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.google.android.flexbox.FlexboxLayoutManager;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class SpecificTagAdapter extends BaseQuickAdapter2<SupplySpecificDTO, BaseViewHolder2> {

    private Context context;
    public SpecificTagAdapter(Context context){
        super(R.layout.item_supply_advanced_edit_flexbox);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder2 helper, SupplySpecificDTO item) {
        TextView titleTv = helper.getView(R.id.tag_tv);
        ViewGroup.LayoutParams params = titleTv.getLayoutParams();
        //条目宽度根据内容撑开
        if(params instanceof FlexboxLayoutManager.LayoutParams){
            ((FlexboxLayoutManager.LayoutParams)params).setFlexGrow(1.0f);
        }
        helper.setText(R.id.tag_tv,item.getSpecificName());
        if(item.isAdded()){
            Drawable removeIc = context.getResources().getDrawable(R.drawable.img_advanced_edit_item_remove_properties);
            // setCompoundDrawables draws the drawable at its own bounds, so they must be set
            // first, here to the drawable's minimum size.
            removeIc.setBounds(0, 0, removeIc.getMinimumWidth(), removeIc.getMinimumHeight());
            titleTv.setCompoundDrawables(null,null,removeIc,null);
            titleTv.setTextColor(Color.parseColor("#39BF3E"));
            titleTv.setBackgroundResource(R.drawable.shape_supply_advanced_edit_tag);
        }else{
            // Both branches set the icon, color and background so a recycled tag never keeps the
            // other state.
            Drawable addIc = context.getResources().getDrawable(R.drawable.img_advanced_edit_item_add_properties);
            addIc.setBounds(0, 0, addIc.getMinimumWidth(), addIc.getMinimumHeight());
            titleTv.setCompoundDrawables(null,null,addIc,null);
            titleTv.setTextColor(Color.parseColor("#222222"));
            titleTv.setBackgroundResource(R.drawable.background_live_more_white65_corner);
        }
    }
}
