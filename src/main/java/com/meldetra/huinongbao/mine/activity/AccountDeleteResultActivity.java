/*
 * Shows the result screen after an account deletion. In onCreate it binds its views, sets the
 * toolbar title to the account-delete string, posts a PanelEvent on the event bus and then calls
 * HnUserInfoManager.logout2 with the application context. The unbinder saved in onCreate is
 * released in onDestroy.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PanelEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

public class AccountDeleteResultActivity extends BaseActivity {
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.rl_result)
    RelativeLayout rlResult;
    private Unbinder unbinder;

    private void initView() {
        ToolbarHelper.initHnToolbar(AccountDeleteResultActivity.this, R.string.account_delete);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_delete_result);
        unbinder = ButterKnife.bind(this);
        initView();
        EventBusHelper.post(new PanelEvent());
        HnUserInfoManager.logout2(HnApplicationLike.getAppContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate; unbinder is null only if onCreate never reached
        // the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
