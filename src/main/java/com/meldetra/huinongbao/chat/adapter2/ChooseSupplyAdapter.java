/*
 * Binds the user's supply listings into selectable rows, showing picture, title, price and spec,
 * with a check box drawn from each item's isChecked. Price takes one of three forms: a two-decimal
 * range, the negotiable text 面议 for a zero price, or a single price with a per-unit label.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.Locale;

public class ChooseSupplyAdapter extends BaseQuickAdapter2<MySupplyItemBeanNew, BaseViewHolder2> {


    public ChooseSupplyAdapter() {
        super(R.layout.item_choose_supply_to_mass_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MySupplyItemBeanNew supplyItem) {
        if (supplyItem == null) {
            return;
        }
        ImageLoadUtil.displayImage(StringUtils.toStringSafe((Object) supplyItem.mainPicUrl),
                (ImageView) helper.getView(R.id.iv_product));
        // Type 2 gets the [零批] prefix before the title. Every other type shows the bare title.
        if (supplyItem.type == 2) {
            helper.setText(R.id.tv_product_title, "[零批]" + StringUtils.toStringSafe((Object) supplyItem.title));
        } else {
            helper.setText(R.id.tv_product_title, StringUtils.toStringSafe((Object) supplyItem.title));
        }
        // A positive maxPrice that differs from price means a range. Example: price 3.5 and
        // maxPrice 5 give "3.50~5.00" with the unit view hidden. Locale.ENGLISH keeps a period as
        // the decimal mark. Spec and check box are set here as well because this branch returns
        // early.
        if (supplyItem.maxPrice > 0 && supplyItem.maxPrice != supplyItem.price) {
            helper.setText(R.id.tv_supply_money, String.format(Locale.ENGLISH, "%.2f~%.2f", supplyItem.price, supplyItem.maxPrice));
            helper.setVisible(R.id.tv_price_unit, false);
            helper.setText(R.id.tv_price_unit, "元");
            helper.setText(R.id.tv_product_spec, supplyItem.attrsName);
            helper.setChecked(R.id.check_box_supply, supplyItem.isChecked);
            helper.addOnClickListener(R.id.check_box_supply);
            return;
        }
        // An exact zero price shows 面议 and no unit. Otherwise the price is followed by 元/ and the
        // unit.
        if (supplyItem.price == 0) {
            helper.setText(R.id.tv_supply_money, "面议");
            helper.setVisible(R.id.tv_price_unit, false);
        } else {
            helper.setText(R.id.tv_supply_money, StringUtils.toStringSafe(Double.valueOf(supplyItem.price)));
            helper.setVisible(R.id.tv_price_unit, true);
            helper.setText(R.id.tv_price_unit, "元/" + StringUtils.toStringSafe((Object) supplyItem.unit));
        }
        helper.setText(R.id.tv_product_spec, supplyItem.attrsName);
        helper.setChecked(R.id.check_box_supply, supplyItem.isChecked);
        helper.addOnClickListener(R.id.check_box_supply);
    }
}
