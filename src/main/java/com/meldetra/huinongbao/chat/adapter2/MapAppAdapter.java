package com.meldetra.huinongbao.chat.adapter2;

import android.text.TextUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.meldetra.huinongbao.chat.model.bean.MapAppInfoBean;

/**
 * Rows of the map app chooser: the app's name; the row without a name closes the chooser (取消).
 */
public class MapAppAdapter extends BaseQuickAdapter2<MapAppInfoBean, BaseViewHolder2> {

    public MapAppAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MapAppInfoBean item) {
        helper.setText(android.R.id.text1, TextUtils.isEmpty(item.getAppName()) ? "取消" : item.getAppName());
    }
}
