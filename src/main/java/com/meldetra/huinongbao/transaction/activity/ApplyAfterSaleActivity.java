/*
 * Reads an order from a serializable extra and offers two choices, each of which opens
 * RefundApplyActivity with that order and a RefundType back type, then closes this chooser.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundType;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

/**
 * 申请售后: for goods that may be sent back, the buyer picks refund only or return goods, and the
 * refund form opens with that back type.
 */
public class ApplyAfterSaleActivity extends BaseActivity {

    private static final String KEY_ORDER = "order";

    public static Intent newIntent(Activity activity, OrderDetailBean order) {
        Intent intent = new Intent(activity, ApplyAfterSaleActivity.class);
        intent.putExtra(KEY_ORDER, order);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_after_sale);
        ToolbarHelper.initHnToolbar(this, getString(R.string.apply_after_sale_title));
        // The order may be null if the extra is missing; it is passed on to the refund form
        // unchanged.
        OrderDetailBean order = (OrderDetailBean) getIntent().getSerializableExtra(KEY_ORDER);
        findViewById(R.id.lay_refund_only).setOnClickListener(v -> open(order, RefundType.BACK_MONEY));
        findViewById(R.id.lay_return_goods).setOnClickListener(v -> open(order, RefundType.BACK_GOODS));
    }

    /**
     * Finishing right after the start means Back from the refund form skips this chooser.
     */
    private void open(OrderDetailBean order, int backType) {
        startActivity(RefundApplyActivity.newIntentWithOrder(this, order, backType));
        finish();
    }
}
