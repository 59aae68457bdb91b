/*
 * Binds operation entries from the seller home header into item_origin_partner_layout rows with an
 * image, a title and a subtitle. The image load passes common_photo for all three placeholder
 * slots.
 */
package com.meldetra.huinongbao.adapter2;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeSalerHeaderInfoBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 作用:原产地家园列表适配器
 */
public class OriginPartnerAdapter extends BaseQuickAdapter2<HomeSalerHeaderInfoBean.OperationListBean, BaseViewHolder2> {

    public OriginPartnerAdapter() {
        super(R.layout.item_origin_partner_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, HomeSalerHeaderInfoBean.OperationListBean item) {
        ImageLoadUtil.displayImage(
                item.getImage(),
                (ImageView) helper.getView(R.id.partner_img),
                R.drawable.common_photo,
                R.drawable.common_photo,
                R.drawable.common_photo);
        // Both texts are set on every bind, so a recycled row never keeps a previous entry's title
        // or subtitle.
        helper.setText(R.id.partner_title, item.getTitle());
        helper.setText(R.id.partner_content, item.getSubTitle());
    }

}
