/*
 * Shows the closing screen after a password is set or changed, taking its message and toolbar
 * title from intent extras and the second button's label from the user's purpose. The back key is
 * ignored, so the screen is left only through its two buttons. One button finishes and opens
 * HomeActivity. The other finishes and, for a logged-in user, starts a supply or a purchase
 * publish depending on purpose, or opens LoginActivity when no one is logged in. Events are logged
 * for the home click and for the two logged-in publish paths.
 */
package com.meldetra.huinongbao.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.activity.CategorySearchActivity;
import com.meldetra.huinongbao.common.activity.CategorysActivity;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

public class PasswordSetSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_pwdset_success)
    TextView tvPwdSetSuccess;
    @BindView(R.id.back_to_homepage)
    Button btnBackToHome;
    @BindView(R.id.publish_supply)
    Button btnPublishSupply;
    private Unbinder unbinder;

    private void initToolbar(String name) {
        ToolbarConfig toolbarConfig = new ToolbarConfig();
        toolbarConfig.titleStr = name;
        // No back arrow, in line with the ignored back key.
        toolbarConfig.isShowBack = false;
        ToolbarHelper.initHnToolbar(PasswordSetSuccessActivity.this, toolbarConfig);
    }

    public void init() {
        String fromPage = "";
        if (getIntent().hasExtra("fromPage")) {
            fromPage = getIntent().getStringExtra("fromPage");
        }
        // Only "personal" and "weburl" change the message; any other fromPage keeps the layout's
        // text.
        if ("personal".equals(fromPage)) {
            tvPwdSetSuccess.setText("恭喜您！\n密码修改成功，请妥善保存");
        } else if ("weburl".equals(fromPage)) {
            tvPwdSetSuccess.setText("恭喜您！\n已完成密码设置，请妥善保存");
        }
        String from = "";
        // The "set" title is used only when from equals "smsScheme"; a missing or different value
        // gives the "changed" title.
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("smsScheme")) {
            from = "密码设置成功";
        } else {
            from = "密码修改成功";
        }
        initToolbar(from);
        // Purpose "0" gives the supply label and "1" gives the purchase label; any other value
        // keeps the layout's label.
        if ("0".equals(HnUserInfoManager.getUserPurpose())) {
            btnPublishSupply.setText("发供应");
        } else if ("1".equals(HnUserInfoManager.getUserPurpose())) {
            btnPublishSupply.setText("发采购");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_set_success);
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.back_to_homepage, R.id.publish_supply})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_to_homepage:
                // The screen finishes first, and the next activity is still started from this
                // context.
                finish();
                UiUtil.startActivity(this, HomeActivity.class);
                StatisticsHelper.onEvent("gohome_click");
                break;
            case R.id.publish_supply:
                finish();
                // Purpose is read again at click time; a value other than "0" or "1" only finishes
                // the screen, with no event logged.
                if (HnUserInfoManager.isLoggedIn()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("from", "密码设置成功页");
                    if ("0".equals(HnUserInfoManager.getUserPurpose())) {
                        //供应
                        SupplyUtil.getInstance().releaseBefore504(this);
                        StatisticsHelper.sendEventWithMap("supply_click", map);
                    } else if ("1".equals(HnUserInfoManager.getUserPurpose())) {
                        //采购
                        Intent purchaseIntent = new Intent(this, CategorysActivity.class);
                        purchaseIntent.putExtra("from", CategorySearchActivity.PUBLISH_PURCHASE);
                        startActivity(purchaseIntent);
                        StatisticsHelper.sendEventWithMap("purchase_click", map);
                    }
                } else {
                    UiUtil.startActivity(this, LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
