/*
 * Binds the freight template management list, where each FreightBean's item type selects a layout:
 * a "new template" row or a template row. The new row only registers its two buttons for child
 * clicks. The template row fills in name, postage type and pricing text and registers four action
 * buttons so the host's child-click listener can handle them. TYPE_OTHER is given no layout here
 * and binds nothing in convert.
 */
package com.meldetra.huinongbao.supply.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;

public class FreightTemplateAdapter extends BaseMultiItemQuickAdapter2<FreightBean, BaseViewHolder2> {
    public FreightTemplateAdapter() {
        super(new ArrayList<>());

        addItemType(TYPE_NEW, R.layout.item_list_new_freight_template_manager_list);
        addItemType(TYPE_TEMPLATE, R.layout.item_list_freight_template_manager_list);
    }

    public static final int TYPE_NEW = 0, TYPE_TEMPLATE = 1, TYPE_OTHER = 2;


    @Override
    protected void convert(BaseViewHolder2 helper, FreightBean item) {
        switch (item.getItemType()) {

            case TYPE_NEW:
                helper.addOnClickListener(R.id.btn_new);
                helper.addOnClickListener(R.id.tv_op_guide);
                break;

            case TYPE_TEMPLATE:
                helper.setText(R.id.tv_name, StringUtils.safeString(item.getTitle()));
                helper.setText(R.id.tv_type, "类型：" + item.postageText());
                // The pricing line is visible only when showValuation() is true and valuation is
                // non-zero, yet its text is set in every case.
                helper.setVisible(R.id.tv_mode, item.showValuation() && item.getValuation() != 0);
                String s = "计价方式：" + item.valuationText();
                if (item.isSpecifiedFree()) {
                    // Adds a note that free shipping applies when specific conditions are met.
                    s += ", 满足特定条件包邮";
                }
                helper.setText(R.id.tv_mode, s);
                helper.addOnClickListener(R.id.btn_connect);
                helper.addOnClickListener(R.id.btn_modify);
                helper.addOnClickListener(R.id.btn_copy);
                helper.addOnClickListener(R.id.btn_del);
                break;
            default:
                break;
        }

    }
}
