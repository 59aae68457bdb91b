/*
 * Extends the interest-goods list with an extra row type 7 that shows an evaluated product: the
 * image and name of the first order detail, with a tappable root. Rows of other types reach this
 * override but are not drawn by it.
 */
package com.meldetra.huinongbao.adapter;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.transaction.model.bean.OrderListItemBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.meldetra.huinongbao.widget.adapter.InterestGoodsListAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.StringUtils;

public class EvaluationSuccessAdapter extends InterestGoodsListAdapter{

    public EvaluationSuccessAdapter() {
        super();
        // Type 7 is registered here so the base multi-type adapter inflates
        // item_evaluation_success for rows whose getItemType returns 7.
        addItemType(7, R.layout.item_evaluation_success);
    }

    @Override
    protected void convertItem(BaseViewHolder2 helper, InterestGoodsListBean item) {
        if (item == null)
            return;

        switch (item.getItemType()){
            case 7:
                OrderListItemBean bean = item.orderDetailBean;
                // Only the first order detail is shown; an order with no details leaves the image
                // and title as the layout or a recycled holder left them.
                if (bean.getOrderDetails() != null && bean.getOrderDetails().size() > 0){
                    OrderSupplyDetailBean detailBean = bean.getOrderDetails().get(0);
                    if (detailBean != null) {
                        ImageLoadUtil.displayImage(StringUtils.toSafeString(detailBean.getProductImg()), (ImageView) helper.getView(R.id.iv_icon));
                        helper.setText(R.id.tv_product_title, StringUtils.toSafeString(detailBean.getProductName()));
                    }
                }
                // This is added outside the detail checks, so the row stays clickable even when no
                // product data was found.
                helper.addOnClickListener(R.id.lay_item_root);
                break;
        }
    }

}
