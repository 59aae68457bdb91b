/*
 * Account-center screen that loads the balance, pending and frozen amounts from the server and
 * opens the withdrawal, password, payee account, bill and income pages. onCreate binds views with
 * ButterKnife, registers on the EventBus and starts the first load; onDestroy undoes both and
 * cancels the three request tags. Every request subscribes on the io scheduler and delivers on the
 * main thread, so callbacks can touch views directly. The withdrawal button runs a server check
 * whose error codes pick a dialog; a Spacer event repeats that check with new-task flags, and a
 * Shell2 event reloads the figures.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Shell2;
import com.meldetra.huinongbao.event.Spacer;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.bean.AccountCenterDataBean;
import com.meldetra.huinongbao.transaction.model.bean.PayUserInfoBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.transaction.view.widget.PayTipDialog;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import org.greenrobot.eventbus.Subscribe;

public class AccountCenterActivity extends BaseActivity {

    @BindView(R.id.tv_amount)
    TextView tvBalance; // 账户余额
    @BindView(R.id.tv_un_settlement_cash)
    TextView tvUnSettlementCash; // 待到账资金
    @BindView(R.id.tv_freezing_cash)
    TextView tvFreezingCash; // 冻结金额
    @BindView(R.id.lay_un_settlement_cash)
    RelativeLayout layUnSettlementCash; // 待到账资金布局
    @BindView(R.id.lay_freezing_cash)
    RelativeLayout layFreezingCash; // 冻结金额布局
    @BindView(R.id.tv_pay_pwd)
    TextView tvPayPwd; // 支付密码
    @BindView(R.id.img_right_pay_pwd)
    ImageView imgRightPayPwd; // 支付密码右侧图标
    @BindView(R.id.img_pay_pwd)
    ImageView imgPayPwd; // 支付密码左侧图标
    @BindView(R.id.lay_pay_pwd)
    RelativeLayout layPayPwd; // 支付密码布局
    @BindView(R.id.tv_receive_account_tips)
    TextView tvReceiveAccountTips; // 收款账号提示
    @BindView(R.id.tv_set_pwd)
    TextView tvSetPwd;
    @BindView(R.id.img_right_receive_account)
    ImageView imgRightReceiveAccount; // 收款账号右侧图标
    @BindView(R.id.tv_receive_account)
    TextView tvReceiveAccount; // 收款账号
    @BindView(R.id.img_receive_account)
    ImageView imgReceiveAccount; // 收款账号左侧图标
    @BindView(R.id.lay_receive_account)
    RelativeLayout layReceiveAccount; // 收款账号布局
    @BindView(R.id.lay_income)
    RelativeLayout layIncome; // 收支分析布局
    @BindView(R.id.lay_bills)
    RelativeLayout layBills; // 我的账单布局
    @BindView(R.id.lay_top_bg)
    RelativeLayout layTop;
    private Unbinder unbinder;

    /**
     * Overwritten by every successful loadAccountCenterInfo with the same value shown in
     * tvBalance.
     */
    private double balance; //可提现余额

    /**
     * Must run after ButterKnife.bind, since the toolbar setup and the load callback both work on
     * bound views.
     */
    private void initView() {
        initHnToolbar();
        loadAccountCenterInfo();
    }


    /**
     * 提现前校验，通过后打开收款账户页面
     *
     * @param isNewTaskPage 为true时以新任务栈并清除其上页面的方式打开
     */
    private void requestCashWithdrawal(final boolean isNewTaskPage) {
        showLoading(false, true);
        // Only success versus failure of the check matters; the body is ignored. The tag lets
        // onDestroy cancel this request.
        RequestManager.getInstance().
                createRequestService(TransactionApiService.class).
                cashWithdrawalCheck().
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.CASH_WITHDRAWAL_CHECK.tagName) {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                        // Four error codes are handled here, each with its own dialog: 714098 the
                        // set-password dialog, 714099 the risk dialog, 714100 the rule dialog with
                        // the server message, 510888 the advance-certification dialog. Any other
                        // code goes to the base observer's onFail.
                        if (errCode == 714098) {
                            showSetPwdDialog();
                            return;
                        }

                        if (errCode == 714099) {
                            showWithdrawalRiskDialog();
                            return;
                        }

                        if (errCode == 714100) {
                            showWithdrawalRuleDialog(errMsg);
                            return;
                        }
                        if (errCode == 510888) {
                            showAdvanceCertDialog();
                            return;
                        }
                        super.onFail(errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        hideLoading();
                        // With isNewTaskPage, as from a Spacer event, the account page opens with
                        // NEW_TASK and CLEAR_TOP; otherwise it is pushed normally. Both paths use
                        // ACTIONTYPE_VALUE002, whereas the receive-account row opens
                        // ACTIONTYPE_VALUE001.
                        if (isNewTaskPage){
                            Intent intent = MyChequesAccountActivity.createIntent(AccountCenterActivity.this,
                                    MyChequesAccountActivity.ActionType.ACTIONTYPE_VALUE002);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }else {
                            startActivity(MyChequesAccountActivity.createIntent(AccountCenterActivity.this,
                                    MyChequesAccountActivity.ActionType.ACTIONTYPE_VALUE002));
                        }
                    }
                });
    }

    /**
     * Fetches whether a payment password exists and routes on it: an isSetPwd of "Y" opens
     * PayPasswordActivity, and any other value, null included, opens the set-password dialog.
     * Writing the comparison as "Y".equals keeps a null flag from throwing.
     */
    private void requestPayUserInfo() {
        showLoading(false);
        RequestManager.getInstance().
                createRequestService(TransactionApiService.class).
                getPayUserInfo().
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<PayUserInfoBean>(AppConstants.RequestTag.GET_PAY_USER_INFO.tagName) {
                    @Override
                    public void onSuccess(PayUserInfoBean payUserInfoBean) {
                        // If the screen is finishing, the callback returns before hideLoading and
                        // touches no views.
                        if (isFinishing()) {
                            return;
                        }

                        hideLoading();

                        if (payUserInfoBean != null) {
                            if ("Y".equals(payUserInfoBean.isSetPwd)) {
                                startActivity(new Intent(AccountCenterActivity.this, PayPasswordActivity.class));
                            } else {
                                showSetPayPasswordDialog();

                            }
                        } else {
                            // A null body is only logged; the loading view was already hidden
                            // above.
                            Logger.error(AccountCenterActivity.this.TAG, "getPayUserInfo' response is null");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Base error handling runs first; the loading view is hidden only while
                        // the activity is not finishing.
                        super.onFail(errCode, errMsg);
                        if (!isFinishing()) {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * 加载账户中心信息
     */
    private void loadAccountCenterInfo() {
        // Called from initView and on each Shell2 event; every run rewrites the views from the new
        // bean, so repeat calls leave no stale rows.
        showLoading(false, true);
        RequestManager.getInstance().
                createRequestService(TransactionApiService.class).
                getUserAccountCenterInfo().
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<AccountCenterDataBean>(AppConstants.RequestTag.GET_ACCOUNT_CENTER_INFO.tagName) {
                    @Override
                    public void onSuccess(AccountCenterDataBean bean) {
                        if (isFinishing()) {
                            return;
                        }

                        hideLoading();
                        // A null bean leaves every view as it was, after the loading view is
                        // hidden.
                        if (bean == null) {
                            return;
                        }

                        // The income row shows only when incomeAnalysis is exactly 1; any other
                        // value hides it.
                        layIncome.setVisibility(bean.getIncomeAnalysis() == 1 ? View.VISIBLE : View.GONE);

                        // 可提现余额/账户余额
                        balance = bean.getBalance();
                        tvBalance.setText(StringUtils.formatAmount(bean.getBalance()));

                        // 待到账资金
                        if (bean.getUnsettleAmt() > 0) {
                            // This row, like the frozen one, shows only for amounts above zero,
                            // and zero or negative hides it; an unsettleAmt of 0 with a freezeAmt
                            // of 12.5 shows only the frozen row.
                            layUnSettlementCash.setVisibility(View.VISIBLE);
                            tvUnSettlementCash.setText(StringUtils.formatAmount(bean.getUnsettleAmt()));
                        } else {
                            layUnSettlementCash.setVisibility(View.GONE);
                        }

                        // 冻结金额
                        if (bean.getFreezeAmt() > 0) {
                            layFreezingCash.setVisibility(View.VISIBLE);
                            tvFreezingCash.setText(StringUtils.formatAmount(bean.getFreezeAmt()));
                        } else {
                            layFreezingCash.setVisibility(View.GONE);
                        }

                        // The header is 150dp when both rows are hidden and 210dp when either
                        // shows. These params assume layTop sits in a
                        // LinearLayout.
                        if (layUnSettlementCash.getVisibility() == View.GONE &&
                                layFreezingCash.getVisibility() == View.GONE) {
                            layTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(150)));
                        } else {
                            layTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(210)));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        hideLoading();
                    }
                });
    }

    /**
     * 设置支付设置密码提示对话框
     */
    private void showSetPayPasswordDialog() {
        // Shown when requestPayUserInfo finds no password: cancel only records an event, while
        // confirm opens VerifyPhoneNumberActivity with a plain intent and records another.
        final ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(
                AccountCenterActivity.this, getString(R.string.tip),
                getString(R.string.set_pay_pwd_tip),
                getString(R.string.cancel),
                getString(R.string.set_pay_password),
                new ButtonDialog.EmptyTwoButtonListener() {

                    @Override
                    public void onClickLeftButton() {
                        super.onClickLeftButton();
                        StatisticsHelper.onEvent("account_setpasswordcancel");
                    }

                    @Override
                    public void onClickRightButton() {
                        startActivity(new Intent(AccountCenterActivity.this, VerifyPhoneNumberActivity.class));
                        StatisticsHelper.onEvent("account_setpassword");
                    }
                });

        buttonDialog.show();
    }

    @Override
    protected void initHnToolbar() {
        // The config is filled in before super.initHnToolbar() so it is in place when the base
        // method runs; it sets the title and turns on the menu and its dot.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.account_center_title);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;

        super.initHnToolbar();
    }

    @OnClick({R.id.btn_cash_withdrawal, R.id.lay_un_settlement_cash, R.id.lay_freezing_cash,
            R.id.lay_pay_pwd, R.id.lay_receive_account, R.id.lay_bills, R.id.lay_income})
    public void onViewClicked(View view) {
        // Each branch opens its page and logs an analytics event; the receive-account row logs two
        // events, mine_collect and account_collect, and the income row logs none.
        switch (view.getId()) {
            case R.id.btn_cash_withdrawal:  //“提现”按钮
                // false means the account page is pushed onto the current stack on success.
                requestCashWithdrawal(false);
                StatisticsHelper.onEvent("account_withdraw");
                break;
            case R.id.lay_un_settlement_cash:  // 待结算金额
                startActivity(new Intent(AccountCenterActivity.this, UnSettlementCashListActivity.class));
                StatisticsHelper.onEvent("account_unbalanced");
                break;
            case R.id.lay_freezing_cash:  // 冻结金额
                startActivity(new Intent(AccountCenterActivity.this, FreezingCashListActivity.class));
                StatisticsHelper.onEvent("account_frozen");
                break;

            case R.id.lay_pay_pwd:  // 支付密码
                requestPayUserInfo();
                StatisticsHelper.onEvent("account_password");
                break;
            case R.id.lay_receive_account:  // 收款账号
                //跳转我的收款账号
                StatisticsHelper.onEvent("mine_collect");
                startActivity(MyChequesAccountActivity.createIntent(this, MyChequesAccountActivity.ActionType.ACTIONTYPE_VALUE001));
                StatisticsHelper.onEvent("account_collect");
                break;
            case R.id.lay_bills:  // 我的账单
                startActivity(new Intent(this, MyBillListActivity.class));
                StatisticsHelper.onEvent("account_bill");
                break;
            case R.id.lay_income:
                //收支分析
                RedirectActivityUtil.redirectActivity(this, "web", ServerUrls.incomeAnalysisUrl);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before initView because the first load writes to them; EventBus
        // registration also comes first, so Spacer and Shell2 events are received from then on.
        setContentView(R.layout.activity_account_center);
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        // After unbinding and unregistering, cancelRequest is called with the same tag names given
        // to the three observers in this class.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBusHelper.unregister(this);

        RequestManager instance = RequestManager.getInstance();
        instance.cancelRequest(AppConstants.RequestTag.GET_ACCOUNT_CENTER_INFO.tagName);
        instance.cancelRequest(AppConstants.RequestTag.CASH_WITHDRAWAL_CHECK.tagName);
        instance.cancelRequest(AppConstants.RequestTag.GET_PAY_USER_INFO.tagName);
    }

    /**
     * Reruns the withdrawal check with isNewTaskPage true, so on success the account page opens in
     * a new task.
     */
    @Subscribe
    public void onEvent(Spacer spacer) {
        requestCashWithdrawal(true);
    }

    /**
     * Reloads all amounts, row visibility and the header height.
     */
    @Subscribe
    public void onEvent(Shell2 shell) {
        loadAccountCenterInfo();
    }
    /**
     * Shown for error 510888; confirm opens AdvanceCertificationActivity. Like the other check
     * dialogs, it is shown only if the activity is not finishing, since the failure callback can
     * arrive after the user has left.
     */
    public  void  showAdvanceCertDialog(){
        final ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(
                AccountCenterActivity.this, getString(R.string.tip),
                getString(R.string.dialog_advance_cert_tip),
                getString(R.string.cancel),
                getString(R.string.dialog_advance_cert_btn),
                new ButtonDialog.EmptyTwoButtonListener() {

                    @Override
                    public void onClickLeftButton() {
                        super.onClickLeftButton();
                        StatisticsHelper.onEvent("account_advancecancel");
                    }

                    @Override
                    public void onClickRightButton() {
                        startActivity(new Intent(AccountCenterActivity.this, AdvanceCertificationActivity.class));
                        StatisticsHelper.onEvent("account_advance");
                    }
                });

        if (!isFinishing())
            buttonDialog.show();
    }

    /**
     * Shown for error 714099; confirm dials the default phone through NavigationUtils, and each
     * button logs its own event.
     */
    public  void  showWithdrawalRiskDialog(){
        final ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(
                AccountCenterActivity.this, getString(R.string.tip),
                getString(R.string.dialog_connot_withdrawal_tip),
                getString(R.string.cancel),
                getString(R.string.dialog_connot_withdrawal_btn),
                new ButtonDialog.EmptyTwoButtonListener() {

                    @Override
                    public void onClickLeftButton() {
                        super.onClickLeftButton();
                        StatisticsHelper.onEvent("account_riskcancel");
                    }

                    @Override
                    public void onClickRightButton() {
                        NavigationUtils.dialDefaultPhone(AccountCenterActivity.this);
                        StatisticsHelper.onEvent("account_riskservice");
                    }
                });
        if (!isFinishing())
            buttonDialog.show();
    }

    /**
     * Shown for error 714100 with the server message as its text; an empty or null message shows
     * nothing. The rule link opens a fixed help-center page through the web redirect.
     */
    public  void  showWithdrawalRuleDialog(String msg){
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        PayTipDialog tipDialog = new PayTipDialog(this, msg, "查看提现详情规则", new PayTipDialog.OnRuleClickListener() {
            @Override
            public void onRuleClick() {
                RedirectActivityUtil.redirectActivity(AccountCenterActivity.this, "web",
                        "https://help.example/help-center/help-detail?id=24");
            }
        });

        if (!isFinishing())
            tipDialog.show();
    }
    /**
     * Shown for error 714098. Only the confirm button is overridden, so cancel keeps
     * EmptyTwoButtonListener's default and logs no event; confirm opens VerifyPhoneNumberActivity
     * through newIntent with a null second argument.
     */
    public  void  showSetPwdDialog(){
        final ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(
                AccountCenterActivity.this, getString(R.string.tip),
                getString(R.string.dialog_set_pwd_tip),
                getString(R.string.cancel),
                getString(R.string.dialog_set_pwd_btn),
                new ButtonDialog.EmptyTwoButtonListener() {

                    @Override
                    public void onClickRightButton() {
                        startActivity(VerifyPhoneNumberActivity.newIntent(AccountCenterActivity.this,null));
                    }
                });
        if (!isFinishing())
            buttonDialog.show();
    }

}
