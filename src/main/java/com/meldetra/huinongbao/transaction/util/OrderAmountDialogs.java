/*
 * Builds and shows two money dialogs: an order-total breakdown and a confirmation for an edited
 * price. Each one formats amounts with StringUtils.formatAmount, fills a string-resource template,
 * parses the result as HTML into a RichTextDialog and wraps it in a CustomViewDialog. The dialog
 * is shown only if the activity is still not finishing.
 */
package com.meldetra.huinongbao.transaction.util;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.view.widget.RichTextDialog;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.CustomViewDialog;

public class OrderAmountDialogs {

    public static void showOrderTotalDialog(Activity activity, int orderType, double discountTotal, double freightTotal, double merchantCoupon, double merchantTotal, double platformTotal) {
        if (activity == null || activity.isFinishing())
            return;
        String discountTotalText = StringUtils.formatAmount(Double.valueOf(discountTotal));
        // orderType 1 picks "-" and the whole-order discount label, and any other type picks "+"
        // and the markup label. The coupon is passed as an absolute value, so its sign comes only
        // from that operator: merchantCoupon -5 with orderType 1 renders "-" before 5.
        String text = activity.getString(R.string.dialog_new_order_total_amount,
                StringUtils.formatAmount(Double.valueOf(freightTotal)),
                discountTotalText,
                orderType == 1 ? "-" : "+",
                StringUtils.formatAmount(Double.valueOf(Math.abs(merchantCoupon))),
                orderType == 1 ? "(整单优惠)+" : "(整单加价)+",
                StringUtils.formatAmount(Double.valueOf(merchantTotal)),
                StringUtils.formatAmount(Double.valueOf(platformTotal))
        );
        CustomViewDialog dialog = CustomViewDialog.createSingleButton(activity, "现订单总额", "我知道了", null, new RichTextDialog(activity, Html.fromHtml(text)));
        // Checked again just before show, since the activity may have started finishing while the
        // dialog was built.
        if (!activity.isFinishing())
            dialog.show();
    }

    /**
     * Hook run when the user accepts the price dialog.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    public static void showPriceConfirmDialog(Activity activity, double orderTotal, double actualTotal, ConfirmCallback callback) {
        if (activity == null || activity.isFinishing())
            return;
        String message = activity.getString(R.string.dialog_edit_order_price_confirm, StringUtils.formatAmount(Double.valueOf(orderTotal)), StringUtils.formatAmount(Double.valueOf(actualTotal)));
        Spanned spanned = Html.fromHtml(message);
        // Only the right button (确定) is overridden: it keeps the listener's base behaviour and
        // then runs the callback if one was given. callback may be null.
        CustomViewDialog dialog = CustomViewDialog.createDoubleButton(activity, "提示", "去检查", "确定", new CustomViewDialog.EmptyCustomDialogListener() {
            @Override
            public void onRightClick(Object t) {
                super.onRightClick(t);
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        }, new RichTextDialog(activity, spanned));
        if (!activity.isFinishing())
            dialog.show();
    }
}
