/*
 * Binds bill records to list rows, choosing the signed amount, bill-type label, optional source
 * label, failure badge and formatted time from the record's codes. Income records (inOutType 0)
 * branch on incomeType, and all other records are treated as withdrawals and branch on outType.
 * The state badge is hidden at the start of every bind and re-shown only for a failed withdrawal,
 * so a recycled row doesn't carry it over.
 */
package com.meldetra.huinongbao.transaction.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.text.DecimalFormat;

public class BillListAdapter extends BaseQuickAdapter2<BillDetailBean,BaseViewHolder2> {

    public BillListAdapter() {
        super(R.layout.item_bill_list);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, BillDetailBean billDetailBean) {
        // A null record leaves the row exactly as it was last bound.
        if (billDetailBean==null)
            return;


        // The fixed two-decimal pattern renders an amount of 3 as 3.00 and 0.5 as 0.50; the + or -
        // sign is prefixed below.
        DecimalFormat df = new DecimalFormat("0.00");
        holder.setVisible(R.id.tv_state,false);
        // Any inOutType other than 0 takes the withdrawal branch.
        if (billDetailBean.getInOutType()==0){
            holder.setText(R.id.tv_amount, "+"+df.format(billDetailBean.getAmt()));
            // 收入
            switch (billDetailBean.getIncomeType()){
                // Cases 1, 3, 4 and 5 are order-related and show a source label. Cases 2 and 6 are
                // withdrawal refunds and hide it. An incomeType outside 1–6 sets neither the type
                // text nor the time text.
                case 1:
                    holder.setVisible(R.id.tv_bill_source,true);
                    holder.setText(R.id.tv_bill_source,"普通订单");
                    holder.setText(R.id.tv_bill_type,"收入");
                    holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", billDetailBean.getCreateTime()));
                    break;
                case 2:
                    holder.setVisible(R.id.tv_bill_source,false);
                    holder.setText(R.id.tv_bill_type,"提现-退款");
                    holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", billDetailBean.getCreateTime()));
                    break;
                case 3:
                    holder.setVisible(R.id.tv_bill_source,true);
                    holder.setText(R.id.tv_bill_source,"普通订单");
                    holder.setText(R.id.tv_bill_type,"退款");
                    holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", billDetailBean.getCreateTime()));
                    break;
                case 4:
                    holder.setVisible(R.id.tv_bill_source,true);
                    holder.setText(R.id.tv_bill_source,"一件代发订单");
                    holder.setText(R.id.tv_bill_type,"收入");
                    holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", billDetailBean.getCreateTime()));
                    break;
                case 5:
                    holder.setVisible(R.id.tv_bill_source,true);
                    holder.setText(R.id.tv_bill_source,"一件代发订单");
                    holder.setText(R.id.tv_bill_type,"退款");
                    holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", billDetailBean.getCreateTime()));
                    break;
                case 6:
                    holder.setVisible(R.id.tv_bill_source,false);
                    holder.setText(R.id.tv_bill_type,"提现-手续费-退款");
                    holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", billDetailBean.getCreateTime()));
                    break;
            }
        }else {
            // Withdrawals never show a source label, whatever their outType.
            holder.setVisible(R.id.tv_bill_source,false);
            holder.setText(R.id.tv_amount,"-"+df.format(billDetailBean.getAmt()));
            //提现
            switch (billDetailBean.getOutType()){
                // Case 0 is a plain withdrawal and case 1 its fee. Both show the failure badge
                // only when state is 2. Any other outType sets no type text and no time text.
                case 0:
                    holder.setText(R.id.tv_bill_type,"提现");
                    if (billDetailBean.getState()==2){
                        holder.setVisible(R.id.tv_state,true);
                        holder.setText(R.id.tv_state,"提现失败");
                    }
                    holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", billDetailBean.getCreateTime()));
                    break;
                case 1:
                    holder.setText(R.id.tv_bill_type,"提现-手续费");
                    if (billDetailBean.getState()==2){
                        holder.setVisible(R.id.tv_state,true);
                        holder.setText(R.id.tv_state,"提现失败");
                    }
                    holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", billDetailBean.getCreateTime()));
                    break;
            }
        }
    }
}
