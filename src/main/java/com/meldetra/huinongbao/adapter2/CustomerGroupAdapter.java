/*
 * Renders customer groups as selectable rows of item_dialog_select_simple. Each row colours the
 * name and swaps the check drawable according to the bean's isSelect flag. The constructors and
 * updateData also keep the list and a selected name, and updateData refreshes the rows through
 * setNewData.
 */
package com.meldetra.huinongbao.adapter2;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.CustomerGroupBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

/**
 * 作用:客户分组适配器
 */
public class CustomerGroupAdapter extends BaseQuickAdapter2<CustomerGroupBean, BaseViewHolder2> {
    private List<CustomerGroupBean> items;
    private String selectedName;

    public CustomerGroupAdapter(List<CustomerGroupBean> data) {
        super(R.layout.item_dialog_select_simple, data);
        this.items = data;
    }

    /**
     * Stores the new list and name, then passes the list to setNewData so the rows are rebound
     * from it.
     */
    public void updateData(List<CustomerGroupBean> newData,String selectedName) {
        this.items = newData;
        this.selectedName=selectedName;
        this.setNewData(newData);
    }

    public CustomerGroupAdapter(List<CustomerGroupBean> data,String selectedName) {
        super(R.layout.item_dialog_select_simple, data);
        this.items = data;
        this.selectedName=selectedName;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, CustomerGroupBean item) {
        TextView tvStringId = helper.getView(R.id.tv_string_id);
        ImageView ivOne = helper.getView(R.id.iv_one);
        helper.setText(R.id.tv_string_id, item.getName());
        // Selected rows get the highlight colour and date_select. Other rows go back to the
        // default colour and date_defaut. Both branches set both views because rows are recycled.
        if (item.isSelect) {
            tvStringId.setTextColor(Color.parseColor("#39BF3E"));
            ivOne.setBackgroundResource(R.drawable.date_select);
        } else {
            tvStringId.setTextColor(Color.parseColor("#222222"));
            ivOne.setBackgroundResource(R.drawable.date_defaut);
        }
    }

}
