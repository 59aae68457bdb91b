/*
 * Renders buttons whose text, text color, background and optional badge all come from each bean,
 * so the look of every button is data-driven.
 */
package com.meldetra.huinongbao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemButtonBean;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class MySupplyButtonAdapter extends BaseQuickAdapter2<MySupplyItemButtonBean, BaseViewHolder2> {

    private Context context;
    public MySupplyButtonAdapter(Context context,List<MySupplyItemButtonBean> list) {
        super(R.layout.item_my_supply_button,list);
        this.context = context;
    }

    @Override
    @SuppressLint("ResourceType")
    protected void convert(BaseViewHolder2 helper,MySupplyItemButtonBean item) {
        helper.setText( R.id.tv_btnText, item.getBtnText());
        // The bean supplies resource ids, not color values; ContextCompat resolves the color id
        // against mContext, so it must be a valid color resource.
        helper.setTextColor(R.id.tv_btnText, ContextCompat.getColor(mContext, item.getBtnTextColor()));
        helper.setBackgroundRes(R.id.tv_btnText, item.getBtnBackgroundRes());
        //新增系统标记
        if(!TextUtils.isEmpty(item.getTips())) {
            helper.setVisible(R.id.btn_new, true);
            helper.setText(R.id.btn_new, item.getTips());
        }else{
            helper.setVisible(R.id.btn_new, false);
        }



    }
}
