/*
 * Fills a DialogCustomView with the seller-side refund confirmation: the amount the buyer asks
 * back, the amount settled to the seller, and the amount paid. The three-argument constructor
 * stores the refund and deposit and then calls fillViews, which inflates the layout first and only
 * then checks the refund. The grain ticket and coupon rows are made visible only when they have
 * content. A positive deposit relabels the three amount lines as deposit amounts.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.RefundDetailBean;
import com.meldetra.huinongbao.transaction.util.RefundReasonUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.DialogCustomView;

import java.util.Locale;

public class SellerRefundDialog extends DialogCustomView {

    private Context context;
    private RefundDetailBean refund;
    /** 订金 */
    private double deposit;

    public SellerRefundDialog(Context context) {
        super(context);
    }

    private void fillViews() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_seller_confirm_refund_layout, this);
        // The layout is inflated even for a null refund, so in that case the dialog keeps the
        // layout's default texts.
        if (refund == null) return;
        ((TextView) view.findViewById(R.id.tv_refund_amt))
                .setText(StringUtils.formatMoney(Double.valueOf(refund.getBuyerRefundAmount())));
        ((TextView) view.findViewById(R.id.tv_in_amount))
                .setText(StringUtils.formatMoney(Double.valueOf(refund.getSellerRefundAmount())));
        ((TextView) view.findViewById(R.id.tv_pay_amt))
                .setText(StringUtils.formatMoney(Double.valueOf(refund.getSaleOrderPayAmount())));
        double grainTicket = refund.getGrainAmount();
        // The ticket rows keep their layout visibility unless the refund carries tickets. For
        // example, 3 tickets worth 1.5 show "3张(抵用1.50元)".
        if (grainTicket > 0) {
            view.findViewById(R.id.tv_return_grain_ticket__lb).setVisibility(VISIBLE);
            view.findViewById(R.id.tv_grain_ticket).setVisibility(VISIBLE);
            ((TextView) view.findViewById(R.id.tv_grain_ticket))
                    .setText(String.format(Locale.US, "%d张(抵用%.2f元)",
                            refund.getGrainNum(),
                            grainTicket));
        }
        String couponText = RefundReasonUtils.buildCouponText(refund);
        // The coupon rows appear only when the built coupon text is not blank.
        if (!StringUtils.isBlank(couponText)) {
            view.findViewById(R.id.tv_return_coupon__lb).setVisibility(VISIBLE);
            view.findViewById(R.id.tv_coupon).setVisibility(VISIBLE);
            ((TextView) view.findViewById(R.id.tv_coupon))
                    .setText(StringUtils.toText((Object) couponText));
        }
        // Only the labels change; the amounts filled above stay the same.
        if (deposit > 0) {
            ((TextView) view.findViewById(R.id.tv_refund_amt_lb)).setText("申请退款的订金金额：");
            ((TextView) view.findViewById(R.id.tv_return_seller_amt_lb)).setText("结算给您的订金金额：");
            ((TextView) view.findViewById(R.id.tv_pay_amt_lb)).setText("实付订金金额：");
        }
    }

    public SellerRefundDialog(Context context, RefundDetailBean refund, double deposit) {
        super(context);
        this.context = context;
        this.refund = refund;
        this.deposit = deposit;
        fillViews();
    }

    @Override
    protected Object getCustomViewData() {
        return "";
    }
}
