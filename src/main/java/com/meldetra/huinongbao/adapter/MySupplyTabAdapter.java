/*
 * Binds tab labels, styling each tab from its MySupplyTabBean: a checked tab gets the selected
 * underline drawable and a highlight text color, and the others get plain styling.
 */
package com.meldetra.huinongbao.adapter;

import android.graphics.Color;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.MySupplyTabBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class MySupplyTabAdapter extends BaseQuickAdapter2<MySupplyTabBean, BaseViewHolder2> {
    public MySupplyTabAdapter(List<MySupplyTabBean> data) {
        super(R.layout.item_my_supply_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MySupplyTabBean item) {
        helper.setText(R.id.tv_tab, item.title);

        if (item.isChecked) {
            helper.setBackgroundRes(R.id.tv_tab, R.drawable.ic_bottom_line_selected);
            helper.setTextColor(R.id.tv_tab, Color.parseColor("#39BF3E"));
        } else {
            // The background is explicitly made transparent so a recycled tab does not keep the
            // selected underline.
            helper.setBackgroundColor(R.id.tv_tab, Color.TRANSPARENT);
            helper.setTextColor(R.id.tv_tab, Color.parseColor("#222222"));
        }
    }
}
