package com.meldetra.huinongbao.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.VisitoDetailUserBean;

import d.f.b.c.c_2;
import d.f.b.c.f_2;

/**
 * 客户详情
 */
public class VisitorBehaviorAdapter extends c_2<VisitoDetailUserBean.VisitorBehaviorListBean, f_2> {

    /**
     * One row per behavior entry. The item must not be null, because it is dereferenced without a
     * check.
     */
    public VisitorBehaviorAdapter() {
        super(R.layout.itme_link_visitor_details);
    }

    @Override
    protected void convert(f_2 holder, VisitoDetailUserBean.VisitorBehaviorListBean item) {
        holder.setText(R.id.tv_ecs, String.format("%s", item.getBehaviorTypeText()));
    }

}
