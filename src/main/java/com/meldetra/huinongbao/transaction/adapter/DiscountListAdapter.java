/*
 * Binds one discount entry per row, showing its name and a signed amount.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter;
import com.meldetra.huinongbao.transaction.model.bean.DiscountInfoBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.Locale;

/**
 * 优惠信息适配器
 */
public class DiscountListAdapter extends HnBaseAdapter<DiscountInfoBean> {

    public DiscountListAdapter() {
        super(R.layout.item_order_detail_discount_list_layout);
    }

    @Override
    public void convert(VH helper, DiscountInfoBean item, final int position) {
        if (item == null) return;

        // 名称
        TextView tvName = helper.getView(R.id.tv_discount_name);
        tvName.setText(StringUtils.safeString((Object) item.getName()));

        // 金额
        TextView tvAmt = helper.getView(R.id.tv_discount_amt);
        // Locale.ENGLISH keeps a dot as the decimal separator on any device. Operator 0 prefixes
        // "+" and any other value prefixes "-", so operator 1 with amt 3.5 shows "-¥3.50".
        tvAmt.setText(String.format(Locale.ENGLISH,
                "%s¥%.2f", item.getOperator() == 0 ? "+" : "-", item.getAmt()));
    }

}
