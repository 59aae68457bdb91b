/*
 * Binds automatic-quotation entries into item_auto_quotation rows showing the category name, the
 * price with its unit, the quantity range and a status marker. It also registers the delete and
 * edit buttons as child click targets, so the hosting list receives those clicks through the base
 * adapter.
 */
package com.meldetra.huinongbao.adapter2;

import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.sale.model.bean.AutoQuotaBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 作用:自动报价列表适配器
 */
public class AutoQuotaAdapter extends BaseQuickAdapter2<AutoQuotaBean, BaseViewHolder2> {
    public AutoQuotaAdapter() {super(R.layout.item_auto_quotation);}

    @Override
    protected void convert(BaseViewHolder2 helper, AutoQuotaBean item) {
        // A null item or holder skips binding, so the recycled row keeps whatever it showed last.
        if (item == null || helper == null) {
            return;
        }
        TextView supply_tv = (TextView) helper.getView(R.id.supply_tv);
        TextView purchase_num = (TextView) helper.getView(R.id.purchase_num);
        TextView price_tv = (TextView) helper.getView(R.id.price_tv);
        TextView auto_states = (TextView) helper.getView(R.id.auto_states);
        supply_tv.setText(item.getCateName());
        // The price and unit are joined after 元, so a price of 12.5 with unit 斤 reads 12.5元斤.
        price_tv.setText(item.getPrice() + "元" + StringUtils.toStringSafe((Object) item.getUnit()));
        // A positive minimum shows "min~max", for example 10~50. A null or non-positive minimum
        // shows 不限制 (unlimited), whatever the maximum is.
        if (item.getMinNum() != null && item.getMinNum() > 0) {
            purchase_num.setText(StringUtils.toStringSafe(item.getMinNum()) + "~" + StringUtils.toStringSafe(item.getMaxNum()));
        } else {
            purchase_num.setText("不限制");
        }
        // Status 1 hides the marker and any other status shows it.
        if (item.getStatus() == 1) {
            auto_states.setVisibility(View.GONE);
        } else {
            auto_states.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.btn_edit);
    }
}
