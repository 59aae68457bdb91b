package com.meldetra.huinongbao.supply.adapter;

import android.content.Context;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.AdvancedEditBean;

import d.f.b.c.c_2;
import d.f.b.c.f_2;

/**
 * 高级编辑显示适配器
 */
public class AdvancedEditDisplayAdapter extends c_2<AdvancedEditBean,f_2> {

    private Context context;
    public AdvancedEditDisplayAdapter(Context context) {
        super(R.layout.item_supply_advanced_edit_layout);
        this.context = context;
    }

    /**
     * Only shows the pairs; no listeners are attached, so the beans are never changed here.
     */
    @Override
    protected void convert(f_2 helper, AdvancedEditBean item) {
        helper.setText(R.id.et_edit_name,item.editKey);
        helper.setText(R.id.et_edit_value,item.editValue);
    }
}
