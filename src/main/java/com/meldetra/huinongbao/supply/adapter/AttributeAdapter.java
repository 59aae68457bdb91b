/*
 * Lists product parameter templates: each row shows a parameter name and a wrapping flex layout
 * holding one tappable chip per value. Tapping a chip passes its displayed text to the listener
 * given to the constructor, so the caller receives the value text rather than the value object.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.google.android.flexbox.FlexboxLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

/**
 * 商品参数模板适配器
 */
public class AttributeAdapter extends BaseQuickAdapter2<SupplySpecificDTO,BaseViewHolder2> {

    private OnAttributeClickListener listener;

    public AttributeAdapter(OnAttributeClickListener listener){
        super(R.layout.item_supply_attribute_layout);
        this.listener = listener;
    }
    @Override
    protected void convert(BaseViewHolder2 helper, SupplySpecificDTO item) {
        if(item == null)
            return;
        helper.setText(R.id.tv_attr_name, StringUtils.safeString((Object) item.getSpecificName()));
        FlexboxLayout valuesLay = helper.getView(R.id.fl_attribute);
        valuesLay.setPadding(0,0,0,0);
        //自动换行
        valuesLay.setFlexWrap(1);
        // Chips are rebuilt on every bind; without clearing, a recycled row would keep the
        // previous item's chips.
        valuesLay.removeAllViews();
        List<SupplySpecificDTO.SupplySpecificAttrDTO> values = item.getValues();
        if(values != null){
            for(SupplySpecificDTO.SupplySpecificAttrDTO value : values){
                valuesLay.addView(createValueView(value));
            }
        }
    }

    /**
     * Builds a single-line, centered chip with dp-based padding, a background drawable and a text
     * color state list.
     */
    private TextView createValueView(SupplySpecificDTO.SupplySpecificAttrDTO value) {
        TextView tv = new TextView(mContext);
        tv.setText(StringUtils.safeString((Object) value.getFieldName()));
        tv.setGravity(Gravity.CENTER);
        tv.setLines(1);
        tv.setPadding(UiUtil.dpToPx(10f), UiUtil.dpToPx(7f), UiUtil.dpToPx(10f), UiUtil.dpToPx(7f));
        tv.setBackgroundResource(R.drawable.cate_attr_bg);
        tv.setTextSize(13);
        tv.setTextColor(mContext.getResources().getColorStateList(R.color.selector_checked_green_or_black222));

        FlexboxLayout.LayoutParams  lp = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, UiUtil.dpToPx(10f), UiUtil.dpToPx(10f));
        // Unlike the margins above, this minimum width is a raw pixel value and is not converted
        // from dp.
        lp.setMinWidth(100);
        tv.setLayoutParams(lp);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read from the tapped view at click time; with no listener the tap
                // does nothing.
                if(listener != null && v instanceof TextView){
                    listener.onValueClick(((TextView)v).getText().toString());
                }
            }
        });
        return tv;
    }

    /**
     * Receives the text of the tapped value chip.
     */
    public interface OnAttributeClickListener{
        void onValueClick(String value);
    }
}
