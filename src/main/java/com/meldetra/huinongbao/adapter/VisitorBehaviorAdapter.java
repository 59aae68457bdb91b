/*
 * Shows each visitor behavior entry as a single text line taken from getBehaviorTypeText.
 */
package com.meldetra.huinongbao.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.VisitoDetailUserBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 客户详情
 */
public class VisitorBehaviorAdapter extends BaseQuickAdapter2<VisitoDetailUserBean.VisitorBehaviorListBean, BaseViewHolder2> {

    public VisitorBehaviorAdapter() {
        super(R.layout.itme_link_visitor_details);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, VisitoDetailUserBean.VisitorBehaviorListBean item) {
        // String.format with "%s" renders a null text as the word "null" rather than failing.
        holder.setText(R.id.tv_ecs, String.format("%s", item.getBehaviorTypeText()));
    }

}
