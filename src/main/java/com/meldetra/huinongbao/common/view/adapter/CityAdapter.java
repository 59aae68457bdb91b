package com.meldetra.huinongbao.common.view.adapter;

import android.graphics.Color;

import androidx.annotation.i0;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.AreaBean;

import d.f.b.c.c_2;
import d.f.b.c.f_2;

import java.util.List;

public class CityAdapter  extends c_2<AreaBean, f_2> {
    public CityAdapter(int layoutResId, @i0 List<AreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(f_2 helper, AreaBean item) {
        helper.setText(R.id.textview,item.getAreaName());
        // Areas whose status is true are drawn in #65C15C; all others in #444444.
        helper.setTextColor(R.id.textview, Color.parseColor(item.isStatus() ? "#65C15C" : "#444444"));
    }
}
