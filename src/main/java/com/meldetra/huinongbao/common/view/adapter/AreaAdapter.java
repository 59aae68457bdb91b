/*
 * Shows each area's name in a layout chosen by the caller. The text is green when isStatus is true
 * and grey otherwise.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.AreaBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class AreaAdapter extends BaseQuickAdapter2<AreaBean,BaseViewHolder2> {
    /**
     * The layout passed in must contain a view with the id textview, because convert writes to it.
     */
    public AreaAdapter(int layoutResId, @Nullable List<AreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, AreaBean item) {
        helper.setText(R.id.textview, item.getAreaName());
        helper.setTextColor(R.id.textview, Color.parseColor(item.isStatus() ? "#65C15C": "#444444"));
    }
}
