/*
 * Binds one tile in a merchant's product grid with the title, a price line and the image from
 * getUrl400, using common_photo for all three placeholder drawable arguments.
 */
package com.meldetra.huinongbao.home.view.adapter;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.MerchantSupplyBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 购买商商品列表的数据适配器
 */
public class MerchantProductListAdapter extends BaseQuickAdapter2<MerchantSupplyBean, BaseViewHolder2> {

    /**
     * 创建购买商商品列表的数据适配器
     */
    public MerchantProductListAdapter() {
        super(R.layout.item_merchant_product_list_layout);
    }

    /**
     * 填充特定商品的数据至列表项视图的方法
     *
     * @param helper 视图辅助对象。
     * @param item   保存特定商品的数据项。
     */
    @Override
    protected void convert(BaseViewHolder2 helper, MerchantSupplyBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.iv_merchant_product_name, item.getTitle());
        // Formats as "<price>元/<unit>", so price 12.5 with unit 斤 gives "12.5元/斤"; a null field is
        // printed as "null" by String.format.
        helper.setText(R.id.iv_merchant_product_price, String.format("%s元/%s", item.getPrice(), item.getUnit()));

        ImageLoadUtil.displayImage(item.getUrl400()
                , ((ImageView) helper.getView(R.id.iv_merchant_product_image))
                , R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
    }
}
