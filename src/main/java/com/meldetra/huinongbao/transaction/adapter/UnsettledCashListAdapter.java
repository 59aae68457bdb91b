/*
 * Binds unsettled fund records to list rows: a signed two-decimal amount, the creation time, a
 * bill-type label and, for most income types, a source label. Unlike the bill list, it sets the
 * time for every row and also labels deposit and subsidy income. It has no withdrawal-failure
 * badge.
 */
package com.meldetra.huinongbao.transaction.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.Locale;

public class UnsettledCashListAdapter extends BaseQuickAdapter2<BillDetailBean, BaseViewHolder2> {

    public UnsettledCashListAdapter() {
        super(R.layout.item_un_settlment_cash_list);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, BillDetailBean item) {
        // A null record leaves the row as it was last bound.
        if (item == null) {
            return;
        }
        //出入账 0--入账，其他--出账
        if (item.getInOutType() == 0) {
            // Locale.ENGLISH keeps a decimal point whatever the device locale. For example, an
            // amount of 12.5 gives +12.50 when incoming and -12.50 when outgoing.
            helper.setText(R.id.tv_amount, String.format(Locale.ENGLISH, "+%.2f", Double.valueOf(item.getAmt())));
        } else {
            helper.setText(R.id.tv_amount, String.format(Locale.ENGLISH, "-%.2f", Double.valueOf(item.getAmt())));
        }
        // The time is set before the switch, so every row gets it whatever its income type.
        helper.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", item.getCreateTime()));
        //收入类型: 1--普通订单入账，2--提现退款，3--普通订单退款，4-一件代发，
        // 5--一件代发退款，6--提现手续费退款，9--保证金, 10--助农补贴
        switch (item.getIncomeType()) {
            // Only incomeType is examined, even for outgoing records. Types 2 and 6 hide the
            // source label, and any unlisted type sets neither label, leaving those views as last
            // bound.
            case 1:
                helper.setVisible(R.id.tv_bill_source, true);
                helper.setText(R.id.tv_bill_source, "普通订单");
                helper.setText(R.id.tv_bill_type, "收入");
                break;
            case 2:
                helper.setVisible(R.id.tv_bill_source, false);
                helper.setText(R.id.tv_bill_type, "提现-退款");
                break;
            case 3:
                helper.setVisible(R.id.tv_bill_source, true);
                helper.setText(R.id.tv_bill_source, "普通订单");
                helper.setText(R.id.tv_bill_type, "退款");
                break;
            case 4:
                helper.setVisible(R.id.tv_bill_source, true);
                helper.setText(R.id.tv_bill_source, "一件代发订单");
                helper.setText(R.id.tv_bill_type, "收入");
                break;
            case 5:
                helper.setVisible(R.id.tv_bill_source, true);
                helper.setText(R.id.tv_bill_source, "一件代发订单");
                helper.setText(R.id.tv_bill_type, "退款");
                break;
            case 6:
                helper.setVisible(R.id.tv_bill_source, false);
                helper.setText(R.id.tv_bill_type, "提现-手续费-退款");
                break;
            case 9:
                helper.setVisible(R.id.tv_bill_source, true);
                helper.setText(R.id.tv_bill_source, "保证金");
                helper.setText(R.id.tv_bill_type, "收入");
                break;
            case 10:
                helper.setVisible(R.id.tv_bill_source, true);
                helper.setText(R.id.tv_bill_source, "助农补贴");
                helper.setText(R.id.tv_bill_type, "收入");
                break;
        }
    }



}
