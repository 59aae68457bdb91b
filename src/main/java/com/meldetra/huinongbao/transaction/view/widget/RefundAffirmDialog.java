/*
 * Fills a DialogCustomView with a refund confirmation summary for an order: the amount paid, the
 * amount entered for refund, and the difference between them. fillViews runs from the
 * three-argument constructor after the fields are set. It inflates the layout into this view, then
 * decides whether to show the grain ticket and coupon rows, which appear only when the refund
 * equals the full payment. With a null order nothing is inflated.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailMainCodeBean;
import com.meldetra.huinongbao.transaction.util.OrderAmounts;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.DialogCustomView;

import java.text.DecimalFormat;
import java.util.Locale;

public class RefundAffirmDialog extends DialogCustomView {

    /**
     * Refund amount passed in by the caller; the third amount shown is the payment minus this
     * value.
     */
    private double inAmount;
    private Context context;
    private OrderDetailBean order;

    public RefundAffirmDialog(Context context) {
        super(context);
    }

    private void fillViews() {
        if (order == null) return;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_refund_affirm, this);
        OrderDetailMainCodeBean mainCode = order.getMainOrder();
        // A missing main order counts as a payment of zero, so the difference becomes the negative
        // of inAmount.
        double payAmount = mainCode != null ? mainCode.getPayAmount() : 0;
        ((TextView) view.findViewById(R.id.tv_pay_amt)).setText(StringUtils.formatMoney(Double.valueOf(payAmount)));
        ((TextView) view.findViewById(R.id.tv_in_amount)).setText(StringUtils.formatMoney(Double.valueOf(inAmount)));
        ((TextView) view.findViewById(R.id.tv_out_amount)).setText(StringUtils.formatMoney(Double.valueOf(payAmount - inAmount)));

        //是否有粮票
        TextView tvScore = view.findViewById(R.id.tv_score);
        double coupon = OrderAmounts.getGrainTicketTotal(order);
        // Uses exact double equality: the ticket row shows only when tickets were used and the
        // refund matches the payment exactly.
        if (coupon > 0 && payAmount == inAmount) {
            view.findViewById(R.id.tv44).setVisibility(View.VISIBLE);
            // Inflating with a parent returns that parent, so view is this dialog view and the
            // score text takes on its visibility.
            tvScore.setVisibility(view.getVisibility());
            // The ticket count is the total times 100 with no decimals. A total of 0.3 gives "30"
            // and the text "30张（抵用0.30元）".
            String count = new DecimalFormat("0").format(coupon * 100);
            tvScore.setText(String
                    .format(Locale.ENGLISH, "%s张（抵用%.2f元）", count, coupon));
        } else {
            tvScore.setVisibility(GONE);
            view.findViewById(R.id.tv44).setVisibility(GONE);
        }

        // The coupon rows change visibility only in this branch; otherwise they keep the
        // visibility given in the layout.
        if (!StringUtils.isBlank(order.getCouponName()) && payAmount == inAmount) {
            String couponName = StringUtils.toText((Object) order.getCouponName());
            TextView tvCouponName = view.findViewById(R.id.tv_coupon_name);
            tvCouponName.setVisibility(StringUtils.isBlank(couponName) ? GONE : VISIBLE);
            view.findViewById(R.id.tv_coupon_name_lb).setVisibility(
                    StringUtils.isBlank(couponName) ? GONE : VISIBLE);
            tvCouponName.setText(StringUtils.toText((Object) couponName));
        }
    }

    public RefundAffirmDialog(Context context, double inAmount, OrderDetailBean order) {
        super(context);
        this.context = context;
        this.inAmount = inAmount;
        this.order = order;
        fillViews();
    }

    @Override
    protected Object getCustomViewData() {
        return "";
    }
}
