/*
 * Shows each after-sale template's title and reports taps on the whole row and on its use, edit
 * and delete buttons through the adapter's child click listener, leaving their handling to the
 * caller.
 */
package com.meldetra.huinongbao.supply.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.SupplyAfterSaleTemplateBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class AfterSaleTemplateAdapter extends BaseQuickAdapter2<SupplyAfterSaleTemplateBean,BaseViewHolder2> {

    public AfterSaleTemplateAdapter(){
        super(R.layout.item_supply_after_sale_template_list_layout);
    }
    @Override
    protected void convert(BaseViewHolder2 helper, SupplyAfterSaleTemplateBean item) {
        // A null item leaves the view as it was last bound.
        if(item == null)
            return;
        helper.setText(R.id.tv_template_name, StringUtils.safeString((Object) item.getTitle()));
        helper.addOnClickListener(R.id.lay_item_root);
        helper.addOnClickListener(R.id.btn_use);
        helper.addOnClickListener(R.id.btn_edit);
        helper.addOnClickListener(R.id.btn_delete);
    }
}
