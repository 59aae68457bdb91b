/*
 * Lists unsettled bill entries, each showing its creation time formatted to the minute, its amount
 * and a label chosen by its type.
 */
package com.meldetra.huinongbao.transaction.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * @Description: 未结算金额的list
 */
public class FreezingCashAdapter extends BaseQuickAdapter2<BillDetailBean, BaseViewHolder2> {

    public FreezingCashAdapter() {
        super(R.layout.item_freezing_cash_list);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, BillDetailBean item) {
        if (item == null) return;
        helper.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", item.getCreateTime()));
        helper.setText(R.id.tv_amount, StringUtils.toNonNullString(item.getAmt()));
        // Only types 1 and 2 get a label. Any other type writes nothing, so the view keeps
        // whatever text the layout or a recycled row left.
        if (item.getType() == 1){
            helper.setText(R.id.tv_freezing_type, "未结算资金");
        }else if (item.getType() == 2){
            helper.setText(R.id.tv_freezing_type, "未结算");
        }
    }
}
