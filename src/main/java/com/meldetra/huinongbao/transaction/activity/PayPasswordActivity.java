/*
 * Pay-password settings screen with two rows. Reset opens phone verification, and modify opens
 * verification of the old password. onCreate sets the layout before binding with ButterKnife,
 * because the binding looks up views in the window. It then configures the toolbar. onDestroy
 * releases the binding.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;

/**
 * desc:支付密码设置页面
 */

public class PayPasswordActivity extends BaseActivity {
  /**
   * Held so onDestroy can release the views and click listeners attached by ButterKnife.bind.
   */
  Unbinder unbinder;
  @BindView(R.id.rl_reset_pwd)
  RelativeLayout rlResetPwd;
  @BindView(R.id.rl_modify_pwd)
  RelativeLayout rlModifyPwd;

  private void initView() {
    initHnToolbar();
  }

  @Override
  protected void initHnToolbar() {
    // A fresh config is built on each call and filled in before the base implementation runs.
    baseHnToolbarConfig = new ToolbarConfig();
    baseHnToolbarConfig.titleStr = getString(R.string.pay_password);
    baseHnToolbarConfig.isShowMenu = true;
    baseHnToolbarConfig.isShowMenuDot = true;
    super.initHnToolbar();
  }

  @OnClick(R.id.rl_modify_pwd)
  void modifyPayPwd() {
    startActivity(new Intent(this, VerifyOldPayPasswordActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_password);
    // Must follow setContentView, or the required view lookups find nothing and throw.
    unbinder = ButterKnife.bind(this);
    initView();
    initData();
  }

  private void initData() {
  }

  @OnClick(R.id.rl_reset_pwd)
  void resetPayPwd() {
    startActivity(VerifyPhoneNumberActivity.newIntent(this, null));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check covers destruction before binding completed.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
