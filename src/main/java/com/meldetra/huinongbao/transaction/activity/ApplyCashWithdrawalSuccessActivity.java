/*
 * Shows the outcome of a cash withdrawal request and offers three ways to leave the screen. A
 * caller builds the launch Intent with newIntent, which stores a serialized result bean and a
 * receive-account string. onCreate sets the layout, binds the TextViews through ButterKnife and
 * then calls initView, which sets up the toolbar, reads the bean back and fills the views with the
 * trade number, three amounts and the account. Every button branch that opens another screen also
 * finishes this one. onDestroy releases the bindings.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.CashWithdrawalResultBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * 申请提现成功
 */

public class ApplyCashWithdrawalSuccessActivity extends BaseActivity {
    /**
     * newIntent writes these keys and initView and fillViews read them, so renaming one side alone
     * leaves the screen blank.
     */
    private static final String RESULT_EXTRA_KEY = "WITHDRAWAL_RESULT";
    private static final String ACCOUNT_EXTRA_KEY = "RECEIVE_ACCOUNT";
    @BindView(R.id.tv_trade_number)
    TextView tvTradeNumber;
    @BindView(R.id.tv_withdrawal_amount)
    TextView tvWithdrawalAmount;
    @BindView(R.id.tv_enter_account_amount)
    TextView tvEnterAccountAmount;
    @BindView(R.id.tv_handling_charge)
    TextView tvHandlingCharge;
    @BindView(R.id.tv_receive_account)
    TextView tvReceiveAccount;
    @BindView(R.id.tv_enter_account_time)
    TextView tvEnterAccountTime;
    private Unbinder unbinder;
    private CashWithdrawalResultBean withdrawalResult;

    /**
     * The bean goes in as a Serializable extra and comes back through getSerializableExtra, so
     * both sides must agree on its type.
     */
    public static Intent newIntent(Activity activity, CashWithdrawalResultBean resultBean, String receiveAccount) {
        Intent intent = new Intent(activity, ApplyCashWithdrawalSuccessActivity.class);
        intent.putExtra(RESULT_EXTRA_KEY, resultBean);
        intent.putExtra(ACCOUNT_EXTRA_KEY, receiveAccount);
        return intent;
    }

    private void initView() {
        initHnToolbar();
        // The toolbar is still built when there is no Intent, so the title and menu show even
        // without data.
        if (getIntent() == null) {
            return;
        }
        // If the extra is missing this is null and fillViews returns early, leaving the layout's
        // default texts; an extra of another type would fail this cast.
        withdrawalResult = (CashWithdrawalResultBean) getIntent().getSerializableExtra(RESULT_EXTRA_KEY);
        fillViews();
    }


    private void fillViews() {
        if (withdrawalResult == null) {
            return;
        }
        // The account is read only when a result bean exists; a missing account string still
        // reaches toSafeString.
        String receiveAccount = getIntent().getStringExtra(ACCOUNT_EXTRA_KEY);
        tvTradeNumber.setText(StringUtils.toSafeString((Object) withdrawalResult.getOutSerialNumber()));
        // Each amount is the money prefix string plus a two-decimal format, e.g. an amount of 12.5
        // shows as the prefix followed by "12.50", and 0 as "0.00".
        tvWithdrawalAmount.setText(UiUtil.getString2(R.string.money) + new DecimalFormat("0.00").format(withdrawalResult.getAmt()));
        tvEnterAccountAmount.setText(UiUtil.getString2(R.string.money) + new DecimalFormat("0.00").format(withdrawalResult.getTransAmt()));
        tvHandlingCharge.setText(UiUtil.getString2(R.string.money) + new DecimalFormat("0.00").format(withdrawalResult.getFee()));
        tvReceiveAccount.setText(StringUtils.toSafeString((Object) receiveAccount));
    }

    @Override
    protected void initHnToolbar() {
        // A fresh config is filled first and applied by the super call, so these assignments must
        // come before it.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.apply_cash_withdrawal_success_title);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cash_withdrawal_success);
        // Binding must happen before initView, because fillViews writes to the bound TextViews.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field keeps a second onDestroy from unbinding again, which the binding
        // would reject with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.btn_go_bill_detail, R.id.btn_go_account_center, R.id.btn_go_home_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go_home_page:
                Intent toHome = new Intent(this, HomeActivity.class);
                // HomeActivity receives an "id" extra of 0.
                toHome.putExtra("id", 0);
                startActivity(toHome);
                finish();
                break;
            case R.id.btn_go_account_center:
                // Any AccountCenterActivity already on the stack is closed before a new one is
                // started, so the user does not land on an older copy.
                ActivityStackManager.getInstance().finishActivity(AccountCenterActivity.class);
                Intent intent = new Intent(this, AccountCenterActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_go_bill_detail:
                // Without a result there is no id to open, so the click does nothing and this
                // screen stays open.
                if (withdrawalResult == null) {
                    return;
                }
                BillDetailBean billDetailBean = new BillDetailBean();
                billDetailBean.setId(withdrawalResult.getId());
                // The bill detail gets the withdrawal's id and an in/out type of 1.
                billDetailBean.setInOutType(1);
                startActivity(BillDetailActivity.createIntent(this, billDetailBean));
                finish();
                break;
            default:
                break;

        }

    }
}
