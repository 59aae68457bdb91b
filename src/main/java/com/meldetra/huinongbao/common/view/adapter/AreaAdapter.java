package com.meldetra.huinongbao.common.view.adapter;

import android.graphics.Color;

import androidx.annotation.i0;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.AreaBean;

import d.f.b.c.c_2;
import d.f.b.c.f_2;

import java.util.List;

public class AreaAdapter extends c_2<AreaBean,f_2> {
    public AreaAdapter(int layoutResId, @i0 List<AreaBean> data) {
        super(layoutResId, data);
    }

    /**
     * The colour is set in both branches on every bind, so recycled rows do not carry over the
     * previous highlight.
     */
    @Override
    protected void convert(f_2 helper, AreaBean item) {
        helper.setText(R.id.textview, item.getAreaName());
        helper.setTextColor(R.id.textview, Color.parseColor(item.isStatus() ? "#65C15C": "#444444"));
    }
}
