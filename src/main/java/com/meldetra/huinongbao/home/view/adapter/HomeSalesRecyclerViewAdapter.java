package com.meldetra.huinongbao.home.view.adapter;

import com.meldetra.huinongbao.home.model.bean.HomeSalerDataBean;

import base.recycler.adapter.helper.BaseAdapter2;
import base.recycler.adapter.helper.BaseViewHolder2;

import java.util.List;

public class HomeSalesRecyclerViewAdapter extends BaseAdapter2<HomeSalerDataBean, BaseViewHolder2> {
    /**
     * The given list is handed straight to the base adapter as the row data.
     */
    public HomeSalesRecyclerViewAdapter(List<HomeSalerDataBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, HomeSalerDataBean item) {

    }
}
