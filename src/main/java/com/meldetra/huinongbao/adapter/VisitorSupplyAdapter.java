/*
 * Binds one supply row with its image, title, attributes, checkbox and a price that is either
 * negotiable, a range or a single value with a unit. The adapter-wide selectable flag decides
 * whether the checkbox is visible in every row.
 */
package com.meldetra.huinongbao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class VisitorSupplyAdapter extends BaseQuickAdapter2<MySupplyItemBeanNew, BaseViewHolder2> {

    /**
     * Defaults to true; changing it only affects rows bound afterwards unless the adapter is
     * refreshed.
     */
    private boolean selectable = true;
    public VisitorSupplyAdapter() {
        super(R.layout.item_visitor_supply);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MySupplyItemBeanNew item) {
        ImageLoadUtil.displayImage(StringUtils.toSafeString(item.mainPicUrl), (ImageView) helper.getView(R.id.item_img_id),R.drawable.common_photo,R.drawable.common_photo, R.drawable.common_photo);
        helper.setText(R.id.item_name_id, item.title);
        helper.setText(R.id.topic_title_content, StringUtils.toSafeString(item.attrsName).trim());

        TextView unitTextView = helper.getView(R.id.item_price_unit);
        String unit;
        // The unit from the nested supply response is preferred, and the item's own unit is used
        // only when that object is absent.
        if(item.simpleSupplyResponseDto  != null ) {
            unit = item.simpleSupplyResponseDto.unit;
        }else{
            unit = item.unit;
        }

        // The checked state is set on every bind, in both branches, so recycled rows reflect the
        // current item.
        if(item.checked){
            helper.setChecked(R.id.item_img_select_id,true);
        }else{
            helper.setChecked(R.id.item_img_select_id,false);
        }
        if(selectable){
            helper.getView(R.id.item_img_select_id).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.item_img_select_id).setVisibility(View.GONE);
        }
        //面议
        if (item.price == 0) {
            helper.setText(R.id.item_price_id, "面议");
            unitTextView.setText("");
        } else {
            //显示区间
            if (item.maxPrice > item.price) {
                helper.setText(R.id.item_price_id, item.price + "-" + item.maxPrice);
            } else {
                helper.setText(R.id.item_price_id, "" + item.price);
            }
            // An empty unit still leaves the "元/" prefix.
            if (!StringUtils.isEmpty(unit)) {
                unitTextView.setText("元/" + unit);
            } else {
                unitTextView.setText("元/");
            }
        }
    }

    /**
     * Affects every row's checkbox visibility; call it before binding or refresh afterwards.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
