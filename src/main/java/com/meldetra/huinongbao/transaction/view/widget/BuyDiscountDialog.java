/*
 * Shows a full-width dialog listing the discount lines of a purchase, one row per
 * DiscountInfoBean, with a cancel button. The constructor stores the list, a sign mode and a
 * listener. onCreate inflates the layout, binds a non-scrolling vertical RecyclerView to
 * DiscountAdapter, and feeds it a fresh copy of the list from getDiscounts. The increase flag
 * tells the adapter whether to show every amount with a plus sign or to sign each one by its
 * operator. Only the cancel button gets a click handler, which dismisses the dialog and then
 * notifies the listener.
 */
package com.meldetra.huinongbao.transaction.view.widget;


import app.ui.input.DensityUtils;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.DiscountInfoBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class BuyDiscountDialog extends Dialog implements View.OnClickListener {

    private DiscountActionListener listener;
    private Context context;
    private List<DiscountInfoBean> discounts;
    /**
     * When true, every row is shown as an addition, whatever the item's operator is.
     */
    private boolean increase;

    public BuyDiscountDialog(Context context, List<DiscountInfoBean> discounts
            , boolean increase, DiscountActionListener listener) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.discounts = discounts;
        this.increase = increase;
        this.listener = listener;
    }

    /**
     * Returns a new list that holds the same bean references, so the adapter's setNewData gets a
     * list of its own. A null or empty source gives an empty list rather than null.
     */
    public List<DiscountInfoBean> getDiscounts() {
        List<DiscountInfoBean> copy = new ArrayList<>();
        if (discounts != null && !discounts.isEmpty()) {
            for (DiscountInfoBean info : discounts) {
                copy.add(info);
            }
        }
        return copy;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                // The dialog is dismissed before the callback runs, and a null listener is
                // skipped.
                if (listener != null) listener.cancel();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount_coupon_detail_info_dialog_layout);
        // Stretches the root layout to the full screen width. This must follow setContentView,
        // because the root view does not exist before it.
        findViewById(R.id.lay_root).getLayoutParams().width = DensityUtils.getScreenWidth(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        RecyclerView rvDetail = findViewById(R.id.rv_detail);
        // Vertical scrolling is turned off, so the list lays out all of its rows inside the dialog
        // instead of scrolling on its own.
        rvDetail.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvDetail.setHasFixedSize(true);
        BaseQuickAdapter2<DiscountInfoBean, BaseViewHolder2> adapter = new DiscountAdapter(increase);
        rvDetail.setAdapter(adapter);
        adapter.setNewData(getDiscounts());
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    public static class DiscountAdapter
            extends BaseQuickAdapter2<DiscountInfoBean, BaseViewHolder2> {

        private boolean increase;

        DiscountAdapter(boolean increase) {
            super(R.layout.item_discount_coupon);
            this.increase = increase;
        }

        @Override
        protected void convert(BaseViewHolder2 helper, DiscountInfoBean item) {
            TextView detail = helper.getView(R.id.discount_detail);
            if (increase) {
                // For example, a name "Fee" with amount 3.5 renders as "Fee：+¥3.50".
                // Locale.ENGLISH keeps a dot as the decimal separator.
                detail.setText(String.format(Locale.ENGLISH,
                        "%s：+¥%.2f",
                        StringUtils.toText((Object) item.getName()),
                        item.getAmt()));
            } else {
                // Operator 0 gives a plus sign and any other value gives a minus, so operator 1
                // with amount 2 renders "-¥2.00".
                detail.setText(String.format(Locale.ENGLISH,
                        "%s：%s¥%.2f",
                        StringUtils.toText((Object) item.getName()),
                        item.getOperator() == 0 ? "+" : "-",
                        item.getAmt()));
            }
        }
    }

    public interface DiscountActionListener {
        void click();

        void cancel();
    }
}
