/*
 * Shows a settings screen with a toolbar and an account-deletion row. Tapping the row opens a web
 * page at ServerUrls.cancellationKnowUrl in BaseWebViewActivity. Any PanelEvent delivered through
 * EventBus on the main thread closes the screen. The row is looked up in initView, so
 * setClickListeners must run after it.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.PanelEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherActivity extends BaseActivity implements View.OnClickListener {

    private View deleteAccountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        initView();
        setClickListeners();
    }

    private void initView() {
        initHnToolbar();
        deleteAccountView = findViewById(R.id.account_delete);
    }

    private void setClickListeners() {
        deleteAccountView.setOnClickListener(this);
    }

    @Override
    protected void initHnToolbar() {
        // Replaces the inherited baseHnToolbarConfig with one that shows the title, the menu and
        // its dot, then hands off to the base implementation.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.header_three);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountDeletedEvent(PanelEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_delete:
                startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.cancellationKnowUrl));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
