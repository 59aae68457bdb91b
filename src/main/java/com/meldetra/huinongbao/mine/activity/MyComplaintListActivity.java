/*
 * Shows either the seller or the buyer complaint list, chosen by the intent's type. One boolean
 * drives both the toolbar title and the argument handed to MyComplaintListFragment.newInstance.
 * The fragment is added only when there is no saved state, so recreation does not stack a second
 * list.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.view.fragment.MyComplaintListFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

/**
 * The user's complaints (appeals): type MyComplaintListFragment.TYPE_SELLER lists those against the
 * user's sales, any other type those the user filed as buyer.
 */
public class MyComplaintListActivity extends BaseActivity {
    private static final String EXTRA_TYPE = "type";

    public static Intent createIntent(Context context, int type) {
        return new Intent(context, MyComplaintListActivity.class).putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complaint_list);
        // When no type is given, the buyer list is shown.
        int type = getIntent().getIntExtra(EXTRA_TYPE, MyComplaintListFragment.TYPE_BUYER);
        boolean seller = type == MyComplaintListFragment.TYPE_SELLER;
        ToolbarHelper.initHnToolbar(this, getString(seller ? R.string.my_complaint_seller : R.string.my_complaint_buyer));
        if (savedInstanceState == null) {
            // Any type other than TYPE_SELLER becomes TYPE_BUYER. For example, type 7 opens the
            // buyer list under the buyer title.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, MyComplaintListFragment.newInstance(seller ? MyComplaintListFragment.TYPE_SELLER : MyComplaintListFragment.TYPE_BUYER))
                    .commit();
        }
    }
}
