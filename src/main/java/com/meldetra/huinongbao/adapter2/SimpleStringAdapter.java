/*
 * Shows plain strings as item_dialog_simple rows and marks the row matching selectedValue by text
 * colour. The selection comes from the constructor or from updateData, which replaces the list and
 * the value together before refreshing.
 */
package com.meldetra.huinongbao.adapter2;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.meldetra.huinongbao.R;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

/**
 * 作用:单个字符串列表适配器
 */
public class SimpleStringAdapter extends BaseQuickAdapter2<String, BaseViewHolder2> {
    private List<String> items;
    private String selectedValue;

    public SimpleStringAdapter(List<String> data) {
        super(R.layout.item_dialog_simple, data);
        this.items = data;
    }

    /**
     * selectedValue is set before setNewData, so rows bound after the refresh see the new
     * selection.
     */
    public void updateData(List<String> newData,String selectedValue) {
        this.items = newData;
        this.selectedValue=selectedValue;
        this.setNewData(newData);
    }

    public SimpleStringAdapter(List<String> data,String selectedValue) {
        super(R.layout.item_dialog_simple, data);
        this.items = data;
        this.selectedValue=selectedValue;
    }

    @Override
    protected void convert(BaseViewHolder2 helper,String item) {
        TextView textView=helper.getView(R.id.tv_string_id);
        helper.setText(R.id.tv_string_id, item);
        // The match ignores case, so a selection of "kg" highlights "KG". An empty or null
        // selection highlights nothing, and every duplicate of the selected string is highlighted.
        if(!TextUtils.isEmpty(selectedValue)&&selectedValue.equalsIgnoreCase(item)) {
            textView.setTextColor(Color.parseColor("#39BF3E"));
        }else{
            textView.setTextColor(Color.parseColor("#222222"));
        }
    }

}
