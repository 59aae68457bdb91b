/*
 * Lists the user's supply items for picking one to quote from. Each row shows a picture, the
 * title, a price line and a checkbox driven by the bean's checked flag. getCheckedItem walks the
 * adapter data and returns the first checked bean, so a screen selects an item by setting checked
 * flags and reads the choice back through that method.
 */
package com.meldetra.huinongbao.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;
import java.util.Locale;

/**
 *作用:发布报价适配器
 */
public class PublishPriceAdapter extends BaseQuickAdapter2<MySupplyItemBeanNew, BaseViewHolder2> {
    public PublishPriceAdapter() {
        super(R.layout.item_publish_price_list);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MySupplyItemBeanNew item) {
        ImageLoadUtil.displayImage(StringUtils.toStringSafe((Object) item.mainPicUrl), (ImageView) helper.getView(R.id.item_img_id),
                R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        helper.setText(R.id.item_name_id, item.title);
        TextView tv_purchase_dilapted = helper.getView(R.id.topic_title_content);
        // A price of exactly 0 reads 面议 (negotiable).
        if (item.price == 0) {
            helper.setText(R.id.item_price_id, "面议");
        } else {
            // A larger maxPrice gives a range, so price 3.5, maxPrice 4 and unit 斤 read 3.50 —
            // 4.00元/斤. Otherwise only the price shows, as 3.50元/斤. Locale.ENGLISH keeps the
            // decimal point a dot whatever the device locale.
            if (item.maxPrice > item.price) {
                helper.setText(R.id.item_price_id, String.format(Locale.ENGLISH, "%.2f — %.2f元/%s", item.price, item.maxPrice, StringUtils.toStringSafe((Object) item.unit)));
            } else {
                helper.setText(R.id.item_price_id, String.format(Locale.ENGLISH, "%.2f元/%s", item.price, StringUtils.toStringSafe((Object) item.unit)));
            }
        }
        // Both branches set the checkbox so a recycled row does not keep a stale checked state.
        if(item.checked){
            helper.setChecked(R.id.item_img_select_id,true);
        }else{
            helper.setChecked(R.id.item_img_select_id,false);
        }
        tv_purchase_dilapted.setText("");
    }

    /**
     * Returns the first checked item in list order. It returns null when the data is null or empty
     * or when nothing is checked. If several items are checked, only the first counts.
     */
    public MySupplyItemBeanNew getCheckedItem(){
        List<MySupplyItemBeanNew> mData = this.mData;
        if(mData!=null){
            for (MySupplyItemBeanNew item : mData){
                if(item.checked){
                    return item;
                }
            }
        }
        return null;
    }
}
