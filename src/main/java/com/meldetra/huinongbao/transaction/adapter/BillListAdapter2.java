/*
 * Binds a flat list of bill rows to two layouts: item type 1 draws a month header from the row's
 * billListDetail, and item type 2 draws one bill entry from its billDetail. convert picks the
 * binder by item type. bindBillDetail first hides the state label and shows the source line, then
 * fills the row for income or outlay. For outlay types 0 and 1 it calls bindWithdrawState to add
 * the withdrawal status and time. The month header shows the outlay and income totals when either
 * is positive, and otherwise shows a compute button whose clicks go to the adapter's child click
 * listener.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.BillListDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.BillListItemBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * 账单列表适配器
 */
public class BillListAdapter2 extends BaseMultiItemQuickAdapter2<BillListItemBean, BaseViewHolder2> {

    public BillListAdapter2(List<BillListItemBean> billList) {
        super(billList);
        // These codes must match what BillListItemBean.getItemType returns: 1 selects the month
        // header layout and 2 selects the bill row layout.
        addItemType(1, R.layout.item_month_bill_list);
        addItemType(2, R.layout.item_bill_list);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, BillListItemBean bean) {
        switch (bean.getItemType()) {
            case 1:// 月标题
                bindMonthHeader(helper, bean.billListDetail);
                break;
            case 2:// 账单明细
                bindBillDetail(helper, bean.billDetail);
                break;
            // Any other item type binds nothing, so the row's views are left unchanged.
            default:
                break;
        }
    }

    /**
     * 绑定提现状态
     *
     * @param holder Holder
     * @param detail 账单明细
     */
    private void bindWithdrawState(BaseViewHolder2 holder, BillDetailBean detail) {
        // Only states 0 and 2 set a label. For any other state tv_state stays hidden, because
        // bindBillDetail hid it before calling here.
        if (detail.getState() == 0) {
            holder.setVisible(R.id.tv_state, true);
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.green_55bb22));
            holder.setText(R.id.tv_state, "提现申请成功");
        }
        if (detail.getState() == 2) {
            holder.setVisible(R.id.tv_state, true);
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color_text_yellow));
            holder.setText(R.id.tv_state, "提现失败");
        }

        // For outlay rows this is the only place the time is set. Outlay types other than 0 and 1
        // get neither a type label nor a time from this adapter.
        holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", detail.getCreateTime()));
    }

    /**
     * 绑定月标题
     *
     * @param helper     Helper
     * @param billDetail 账单月数据
     */
    private void bindMonthHeader(BaseViewHolder2 helper, BillListDetailBean billDetail) {
        // A header row with no month data is skipped, so its views keep what they last showed.
        if (billDetail == null) return;

        String yearMonth = StringUtils.safeString((Object) billDetail.getYearMonth());
        // 设置年月
        if (yearMonth.length() >= 6) {
            // The first four characters become the year and the rest become the month, so a
            // "YYYYMM" value reads as "YYYY年MM月". Values shorter than six characters leave
            // tv_month untouched.
            helper.setText(R.id.tv_month, yearMonth.substring(0, 4) + "年" + yearMonth.substring(4) + "月");
        }

        // 设置收支信息
        double outlaySum = billDetail.getOutlaySum();
        double incomeSum = billDetail.getIncomeSum();
        // The totals replace the compute button when either sum is above zero. When both are zero
        // or negative, the button is shown and the amount text is hidden.
        if (outlaySum > 0 || incomeSum > 0) {
            helper.setVisible(R.id.btn_compute, false);
            helper.setVisible(R.id.tv_month_amount, true);

            helper.setText(R.id.tv_month_amount, String.format(Locale.getDefault(),
                    "支出%s  收入%s", StringUtils.formatAmount(outlaySum), StringUtils.formatAmount(incomeSum)));
        } else {
            helper.setVisible(R.id.btn_compute, true);
            helper.setVisible(R.id.tv_month_amount, false);
        }

        // 计算按钮点击监听
        helper.addOnClickListener(R.id.btn_compute);
    }

    /**
     * 绑定账单明细
     *
     * @param helper Helper
     * @param detail 账单明细
     */
    private void bindBillDetail(BaseViewHolder2 helper, BillDetailBean detail) {
        // A detail row with no bill data is skipped before any view is reset.
        if (detail == null) return;

        // 清空提现状态
        helper.setVisible(R.id.tv_state, false);

        // 默认显示收入来源
        helper.setVisible(R.id.tv_bill_source, true);

        // 判断收入还是支出
        if (detail.getInOutType() == 0) {// 收入
            // 设置收入
            helper.setText(R.id.tv_amount, String.format(Locale.getDefault(),
                    "+%s", StringUtils.safeString(detail.getAmt())));

            // 收入来源
            String source = StringUtils.safeString((Object) detail.getIncomeTypeDes());
            // An empty income description hides the source line instead of showing a blank one.
            helper.setVisible(R.id.tv_bill_source, !source.isEmpty());
            helper.setText(R.id.tv_bill_source, source);

            // Income rows take their type label from the server's inType text. Outlay rows use the
            // fixed labels in the switch below.
            helper.setText(R.id.tv_bill_type, StringUtils.safeString((Object) detail.getInType()));
            helper.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", detail.getCreateTime()));
        } else {// 支出
            // 隐藏收入来源
            helper.setVisible(R.id.tv_bill_source, false);

            // 设置支出
            helper.setText(R.id.tv_amount, String.format(Locale.getDefault(),
                    "-%s", StringUtils.safeString(detail.getAmt())));

            // 支出类型
            switch (detail.getOutType()) {
                // outType 0 (withdrawal) and 1 (withdrawal fee) both go through bindWithdrawState,
                // so they share the same status colors and time format.
                case 0:// 提现
                    helper.setText(R.id.tv_bill_type, "提现");
                    bindWithdrawState(helper, detail);
                    break;
                case 1:// 手续费
                    helper.setText(R.id.tv_bill_type, "提现-手续费");
                    bindWithdrawState(helper, detail);
                    break;
            }
        }

        // 收入类型为 9 或 10 时不显示右向箭头
        if (detail.getIncomeType() == 9 || detail.getIncomeType() == 10) {
            // The arrow check uses incomeType even on outlay rows. INVISIBLE keeps the arrow's
            // space, so the row layout does not shift between the two cases.
            helper.getView(R.id.iv_arrow).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
        }

    }
}
