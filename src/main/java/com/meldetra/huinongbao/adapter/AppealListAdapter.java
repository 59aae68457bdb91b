/*
 * Binds one appeal record per row of an order's appeal list. Seller name and order supply come
 * from bindOrder and are shared by every row, while status, type and the cancel button come from
 * each appeal. bindOrder must run before rows are bound, because convert reads orderSupply without
 * a null check.
 */
package com.meldetra.huinongbao.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.AppealDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import app.ui.input.DensityUtils;

import java.text.DecimalFormat;

public class AppealListAdapter extends BaseQuickAdapter2<AppealDetailBean, BaseViewHolder2> {
    private String sellerName;
    private OrderSupplyDetailBean orderSupply;

    public AppealListAdapter() {
        super(R.layout.item_appeal_list_for_order);
    }

    /**
     * Holds the values in fields rather than per item, so call it before setting data or
     * notifying, or bound rows will show stale or missing order data.
     */
    public void bindOrder(String sellerName, OrderSupplyDetailBean order) {
        this.sellerName = sellerName;
        this.orderSupply = order;
    }

    @Override
    protected void convert(BaseViewHolder2 holder, AppealDetailBean item) {
        holder.setText(R.id.tv_seller, "卖家：" + StringUtils.toSafeString(sellerName));

        holder.setText(R.id.tv_status, StringUtils.toSafeString(item.statusText()));

        ImageLoadUtil.displayImage(orderSupply.getProductImg(),
                (ImageView) holder.getView(R.id.iv_product));
        holder.setText(R.id.tv_order_tilte, StringUtils.toSafeString(orderSupply.getProductName()));

        //金额-----
        TextView mTvPrice = holder.getView(R.id.tv_price);
        double orderPrice = orderSupply.getPrice();
        // An exact zero price means no fixed price, so the row shows the negotiable label "面议"
        // instead of an amount.
        if (orderPrice == 0.0) {
            mTvPrice.setText("面议");
        } else {
            // The pattern puts the currency sign before two fixed decimals; for example 12.5
            // becomes "￥12.50".
            String priceStr = new DecimalFormat("￥0.00").format(orderPrice);
            mTvPrice.setText(priceStr);
            priceStr = mTvPrice.getText().toString();
            SpannableString spannableString = new SpannableString(priceStr);
            // The span covers only index 0 to 1, the currency sign, and sets it to 12sp so the
            // digits keep the larger size from the layout.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(mContext, 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPrice.setText(spannableString);
        }
        holder.setText(R.id.tv_type, StringUtils.toSafeString(item.typeName));
        // The action buttons show only for appeals whose status is 1; all other statuses hide the
        // whole button area.
        holder.setVisible(R.id.lay_button, item.status == 1);
        // Cancel clicks go to the adapter's child-click listener, which gets the position and
        // decides what to cancel.
        holder.addOnClickListener(R.id.btn_cancel);
    }
}
