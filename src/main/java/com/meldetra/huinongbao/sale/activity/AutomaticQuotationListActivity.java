/*
 * Hosts AutomaticQuotationListFragment on its own screen inside a FrameLayout built in code. The
 * fragment is created only when the fragment manager has not already restored one.
 */
package com.meldetra.huinongbao.sale.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.sale.view.fragment.AutomaticQuotationListFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

/**
 * 自动报价列表：单独打开 AutomaticQuotationListFragment（采购列表页里它是第四个标签）
 */
public class AutomaticQuotationListActivity extends BaseActivity {

    private AutomaticQuotationListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // A fixed id lets the fragment manager put a restored fragment back into this container
        // after the activity is recreated.
        content.setId(R.id.fl_fragment_content);
        setContentView(content);
        ToolbarHelper.initHnToolbar(this, "自动报价");
        // Looking up the fragment first means a recreated activity reuses the restored fragment
        // instead of adding a second one.
        fragment = (AutomaticQuotationListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content);
        if (fragment == null) {
            fragment = new AutomaticQuotationListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_content, fragment).commit();
        }
    }

    /**
     * The fragment loads when shown as a page; here it is always shown, so it is told so once its view exists.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, not only the first, so the fragment is marked visible again
        // after each return to this screen.
        fragment.setUserVisibleHint(true);
    }
}
