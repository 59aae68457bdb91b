/*
 * Binds a mixed bill list into two row layouts: item type 1 is a monthly summary header and item
 * type 2 is a single bill entry. convert picks the binder from the item's type, and each binder
 * reads its own field of the row bean. Income entries get a plus sign and a source label. Other
 * entries get a minus sign, and out types 0 and 1 also get a withdrawal state tag from
 * showWithdrawState. The summary's compute button is registered as a child click target, so the
 * host can handle taps on it.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.BillListDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.BillListItemBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * @description 账单列表适配器
 */
public class BillListAdapter extends BaseMultiItemQuickAdapter2<BillListItemBean, BaseViewHolder2> {

    private int type;

    /**
     * Maps item type 1 to the date header layout and type 2 to the bill item layout, so
     * getItemType on each row must return one of these two values.
     */
    public BillListAdapter(List<BillListItemBean> data) {
        super(data);
        addItemType(1, R.layout.item_im_mail_list_date);
        addItemType(2, R.layout.item_bill_list);

    }


    @Override
    protected void convert(BaseViewHolder2 helper, BillListItemBean item) {
        // A null billDetail or billListDetail makes the chosen binder return at once without
        // setting any view; any other item type binds nothing.
        switch (item.getItemType()) {
            case 2:
                bindBillDetail(helper, item.billDetail);
                break;
            case 1:
                bindMonthSummary(helper, item.billListDetail);
                break;
        }

    }

    public void setType(int type) {
        this.type = type;
    }

    private void bindMonthSummary(BaseViewHolder2 holder, BillListDetailBean monthBill) {
        if (monthBill == null) return;

        // The year-month is reformatted only when it has at least six characters. For example,
        // "202403" becomes 2024年03月; a shorter value leaves tv_month as it was.
        String month = StringUtils.toNonNullString((Object) monthBill.getYearMonth());

        if (month.length() >= 6) {
            // "yyyyMM"
            month = month.substring(0, 4) + "年" + month.substring(4) + "月";

            holder.setText(R.id.tv_month, month);
        }

        double outlay = monthBill.getOutlaySum();
        double income = monthBill.getIncomeSum();
        // If either sum is positive, both amounts are shown with two decimals and the compute
        // button is hidden. For example, outlay 12.5 and income 0 gives 支出¥12.50  收入¥0.00. If both
        // are zero or below, only the compute button shows.
        if (outlay > 0 || income > 0) {
            holder.setVisible(R.id.btn_compute, false);
            holder.setVisible(R.id.tv_month_amount, true);
            holder.setText(R.id.tv_month_amount, "支出" + "¥" + new DecimalFormat("0.00").format(outlay) + "  收入" + "¥"
                    + new DecimalFormat("0.00").format(income));
        } else {
            holder.setVisible(R.id.btn_compute, true);
            holder.setVisible(R.id.tv_month_amount, false);
        }

        // The click target is registered on every bind, including when the button is hidden.
        holder.addOnClickListener(R.id.btn_compute);
    }

    private void bindBillDetail(BaseViewHolder2 holder, BillDetailBean billDetail) {
        if (billDetail == null) return;
        // tv_state starts hidden so that only withdrawal rows with state 0 or 2 show it again in
        // showWithdrawState.
        holder.setVisible(R.id.tv_state, false);
        holder.setVisible(R.id.tv_bill_source, true);
        // In-out type 0 is the income path; any other value is treated as outgoing.
        if (billDetail.getInOutType() == 0) {
            String type = "+";
            // "0.00" always gives two decimals; an amount of 5 shows as +5.00.
            holder.setText(R.id.tv_amount, type + new DecimalFormat("0.00").format(billDetail.getAmt()));
            String bill_source = StringUtils.toNonNullString((Object) billDetail.getIncomeTypeDes());
            // The source label is hidden when the description is empty, so the row does not show
            // an empty slot.
            holder.setVisible(R.id.tv_bill_source, !bill_source.isEmpty());
            holder.setText(R.id.tv_bill_source, bill_source);
            holder.setText(R.id.tv_bill_type, StringUtils.toNonNullString((Object) billDetail.getInType()));
            holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", billDetail.getCreateTime()));
        } else {
            holder.setVisible(R.id.tv_bill_source, false);
            String type = "-";
            holder.setText(R.id.tv_amount, type + new DecimalFormat("0.00").format(billDetail.getAmt()));
            // Only out types 0 and 1 set a type label; other out types clear it. All set the time.
            switch (billDetail.getOutType()) {
                case 0://提现
                    holder.setText(R.id.tv_bill_type, "提现");
                    // showWithdrawState also sets the time, so these cases do not set it here.
                    showWithdrawState(holder, billDetail);
                    break;
                case 1://提现-手续费
                    holder.setText(R.id.tv_bill_type, "提现-手续费");
                    showWithdrawState(holder, billDetail);
                    break;
                default:
                    holder.setText(R.id.tv_bill_type, "");
                    holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", billDetail.getCreateTime()));
                    break;
            }
        }
        // The arrow is hidden for income types 9 and 10 whatever the in-out type is. INVISIBLE
        // keeps the arrow's space in the layout.
        if (billDetail.getIncomeType() == 9 || billDetail.getIncomeType() == 10) {
            holder.getView(R.id.iv_arrow).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
        }
    }

    /**
     * State 0 shows a green success tag and state 2 a yellow failure tag. Any other state leaves
     * tv_state hidden as bindBillDetail set it. The colors are resolved through mContext from the
     * base adapter.
     */
    private void showWithdrawState(BaseViewHolder2 holder, BillDetailBean billDetail) {

        if (billDetail.getState() == 0) {
            holder.setVisible(R.id.tv_state, true);
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.green_55bb22));
            holder.setText(R.id.tv_state, "提现申请成功");
        }
        if (billDetail.getState() == 2) {
            holder.setVisible(R.id.tv_state, true);
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color_text_yellow));
            holder.setText(R.id.tv_state, "提现失败");
        }

        holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", billDetail.getCreateTime()));
    }

}
