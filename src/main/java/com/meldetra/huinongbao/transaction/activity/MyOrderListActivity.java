/*
 * Opens a screen that holds a single MyOrderListFragment built from intent extras. The three
 * factory methods write the buyer flag, a search status, a channel and, optionally, a filter.
 * onCreate reads them back with defaults (buyer side, status ALL, channel 0, no filter) and
 * installs the fragment in fl_order_list. When the activity is recreated, the fragment manager
 * restores the fragment, so nothing is added again.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.model.bean.OrderFilterBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSearchStatus;
import com.meldetra.huinongbao.transaction.view.fragment.MyOrderListFragment;

/**
 * 我的订单：hosts MyOrderListFragment for the buyer (买到的) or seller (卖出的) side, opened on one
 * search state and channel, or with a filter from OrderFilterSettingActivity.
 */
public class MyOrderListActivity extends BaseActivity {

    /**
     * Extra keys written by the factory methods and read in onCreate; they must match on both
     * sides.
     */
    private static final String KEY_IS_BUYER = "isBuyer";
    private static final String KEY_STATUS = "status";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_FILTER = "order_filter";

    /**
     * Buyer or seller list with no narrowing: status ALL and channel 0.
     */
    public static Intent newIntent(Context context, boolean isBuyer) {
        return createIntent(context, isBuyer, OrderSearchStatus.ALL.getStatus(), 0);
    }

    public static Intent createIntent(Context context, boolean isBuyer, int status, int channel) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        intent.putExtra(KEY_IS_BUYER, isBuyer);
        intent.putExtra(KEY_STATUS, status);
        intent.putExtra(KEY_CHANNEL, channel);
        return intent;
    }

    /**
     * The list already open is replaced by one showing the filter.
     */
    public static Intent newIntentWithFilter(Context context, boolean isBuyer, OrderFilterBean filter) {
        // A null filter falls back to status ALL; otherwise the list opens on the filter's search
        // state, and the filter itself is also passed on.
        int status = filter == null ? OrderSearchStatus.ALL.getStatus() : filter.getSearchState();
        Intent intent = createIntent(context, isBuyer, status, 0);
        intent.putExtra(KEY_FILTER, filter);
        // CLEAR_TOP closes any activities stacked above an existing instance of this screen in the
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        // After a configuration change or a process restore, the fragment manager brings the
        // earlier fragment back by itself; creating it again here would build a second one and
        // lose its state.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        MyOrderListFragment fragment = MyOrderListFragment.newInstance(
                intent.getBooleanExtra(KEY_IS_BUYER, true),
                intent.getIntExtra(KEY_STATUS, OrderSearchStatus.ALL.getStatus()),
                (OrderFilterBean) intent.getSerializableExtra(KEY_FILTER),
                intent.getIntExtra(KEY_CHANNEL, 0));
        // replace rather than add, so any fragment already in the container is removed first.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_order_list, fragment).commit();
    }
}
