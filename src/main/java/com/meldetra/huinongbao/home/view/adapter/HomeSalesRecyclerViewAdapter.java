/*
 * Adapter for HomeSalerDataBean rows built on the shared quick-adapter base: the constructor hands
 * the list to the base class, and convert sets nothing on each item view.
 */
package com.meldetra.huinongbao.home.view.adapter;

import com.meldetra.huinongbao.home.model.bean.HomeSalerDataBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class HomeSalesRecyclerViewAdapter extends BaseQuickAdapter2<HomeSalerDataBean, BaseViewHolder2> {
    public HomeSalesRecyclerViewAdapter(List<HomeSalerDataBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, HomeSalerDataBean item) {

    }
}
