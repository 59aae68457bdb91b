package com.meldetra.huinongbao.chat.adapter2;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.StringUtils;

public class PaymentOrderAdapter extends BaseQuickAdapter2<PaymentOrderAttachment, BaseViewHolder2> {

    public PaymentOrderAdapter( ) {
        super(R.layout.item_im_payment_list_lay);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, PaymentOrderAttachment item) {
        if (null == item)
            return;

        ImageLoadUtil.displayImage(StringUtils.toNotNullString(item.getSupplyPic()),(ImageView)helper.getView(R.id.iv_product));
        helper.setText(R.id.tv_product_title, StringUtils.toNotNullString(item.getSupplyTitle()));
        String specName = StringUtils.toNotNullString(item.getSpecName());
        if(StringUtils.isEmpty(specName)){
            helper.setText(R.id.tv_product_spec, "");
        }else {
            helper.setText(R.id.tv_product_spec, "货品规格："+specName);
        }

        helper.setText(R.id.tv_qty, "购买数量："+ StringUtils.toNotNullString(item.getQty()) + StringUtils.toNotNullString(item.getUnit()));
        helper.setText(R.id.tv_order_amt, StringUtils.toNotNullString(item.getOrderAmount()));

        if(item.getDepositAmt() > 0D){
            helper.setVisible(R.id.lay_deposit_info, true);
            helper.setText(R.id.tv_deposit, StringUtils.formatAmount(item.getDepositAmt()));
            helper.setText(R.id.tv_tail_money, StringUtils.formatAmount(item.getOrderAmount() - item.getDepositAmt()));
        }else{
            helper.setVisible(R.id.lay_deposit_info, false);
        }
    }
}
