/*
 * Binds news rows with a title and an image, hiding the divider under the final row.
 */
package com.meldetra.huinongbao.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.HomeBuyerHeaderInfoBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * @描述 咨询适配器
 */
public class HnZxAdapter extends BaseQuickAdapter2<HomeBuyerHeaderInfoBean.HnzxBean, BaseViewHolder2> {

    public HnZxAdapter() {
        super(R.layout.atuo_scroll_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, HomeBuyerHeaderInfoBean.HnzxBean hnzxBean) {
        helper.setText(R.id.info_title, hnzxBean.getTitle());
        ImageView info_image = (ImageView) helper.getView(R.id.info_image);
        ImageLoadUtil.displayImage(hnzxBean.getImg_url(),info_image);
        // The divider is set in both branches because holders are recycled; a holder taken from
        // the last row would otherwise keep its divider hidden.
        if (getData().indexOf(hnzxBean) == getDataSize() - 1) {
            View view = helper.getView(R.id.horizontalLine);
            view.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.horizontalLine).setVisibility(View.VISIBLE);
        }
    }
}
