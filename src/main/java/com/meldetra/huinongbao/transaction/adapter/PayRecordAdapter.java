/*
 * Shows one payment record per row. The pay channel code chooses an icon and a label, and only
 * when a channel is recognised are the icon, label, formatted time and amount written to the row.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.PayRecordBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class PayRecordAdapter extends BaseQuickAdapter2<PayRecordBean, BaseViewHolder2> {

    public PayRecordAdapter() {
        super(R.layout.item_order_pay_record_lay);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, PayRecordBean item) {
        int icon = 0;
        String type = "";
        // A null channel becomes empty and matches no case. Combined WeChat and Alipay codes share
        // the icons and labels of their plain channels.
        switch (StringUtils.nullToEmpty((Object) item.payChannel)) {
            case "WX":
            case "COMB_WX":
                icon = R.drawable.ic_wx_pay;
                type = "微信支付";
                break;
            case "ALI":
            case "COMB_ALI":
                icon = R.drawable.ic_alipay;
                type = "支付宝支付";
                break;
            case "OFFLINE":
                icon = R.drawable.ic_offline_transaction;
                type = "线下汇款支付";
                break;
            case "QUICK":
                icon = R.drawable.ic_quick_pay;
                type = "快捷支付";
                break;
            case "COMBPAY":
                icon = R.drawable.ic_comb_pay;
                type = "拆单支付";
                break;
        }
        // A zero icon means the channel matched none of the cases, so no view in the row is set.
        if (icon != 0) {
            ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(icon);
            helper.setText(R.id.tv_pay_type, type);
            helper.setText(R.id.tv_pay_time, DateUtils2.formatDateTime(Long.valueOf(item.transTime)));
            // The amount is rounded to two decimals after a yuan sign, so 12.5 becomes "￥12.50".
            helper.setText(R.id.tv_pay_amount, String.format("￥%.2f", item.transAmt));
        }
    }

}
