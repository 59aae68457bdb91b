/*
 * Read-only list that shows each bean's key and value text, with no watchers, focus handling or
 * click targets.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.content.Context;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.AdvancedEditBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 高级编辑显示适配器
 */
public class AdvancedEditDisplayAdapter extends BaseQuickAdapter2<AdvancedEditBean,BaseViewHolder2> {

    private Context context;
    public AdvancedEditDisplayAdapter(Context context) {
        super(R.layout.item_supply_advanced_edit_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, AdvancedEditBean item) {
        helper.setText(R.id.et_edit_name,item.editKey);
        helper.setText(R.id.et_edit_value,item.editValue);
    }
}
