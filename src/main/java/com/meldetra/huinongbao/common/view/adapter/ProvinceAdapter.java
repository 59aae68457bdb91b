/*
 * Binds each AreaBean in a quick-adapter list to one text view, showing its area name and coloring
 * it by its status flag.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.AreaBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter2<AreaBean, BaseViewHolder2> {

    public ProvinceAdapter(int layoutResId, @Nullable List<AreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, AreaBean item) {
        helper.setText(R.id.textview,item.getAreaName());
        // A true status picks #65C15C and a false one picks #444444, so every rebind resets the
        // color of a recycled row.
        helper.setTextColor(R.id.textview,Color.parseColor(item.isStatus()?"#65C15C":"#444444"));
    }
}
