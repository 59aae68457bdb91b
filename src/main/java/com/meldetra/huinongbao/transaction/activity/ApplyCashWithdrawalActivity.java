/*
 * Lets the user enter an amount to withdraw to a receiving account, checks it against limits
 * fetched from the server, and submits the withdrawal after a fee quote and a pay-password check.
 * The receiving account comes from the launch extras or from the account picker's result, and both
 * are read by readIntentExtras, which then loads the channel's limits. Two server calls fill
 * shared fields: loadWithdrawalTips sets balance and VIP status, and loadSurplusAmount sets the
 * minimum, the single-transaction limit, the remaining amount and the channel limit list. Each
 * non-empty edit of the amount runs updateWithdrawalTips against those fields to enable or disable
 * the submit button. Submission then runs requestFee, showPayPasswordDialog and applyWithdrawal in
 * that order, and the fee from the first step is kept in a field for the last.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.CartClearEvent;
import com.meldetra.huinongbao.core.event.CashWithdrawalSuccessEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.dialog2.BottomDialogFragment;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.bean.CashWithdrawalResultBean;
import com.meldetra.huinongbao.transaction.model.bean.CashWithdrawalSurplusAmtBean;
import com.meldetra.huinongbao.transaction.model.bean.ComputeFeeBean;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordCallback;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordData;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPaySuccessResponse;
import com.meldetra.huinongbao.transaction.model.bean.WithdrawalRuleBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.transaction.view.fragment.VerifyPayPasswordDialogFragment;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请提现
 */
public class ApplyCashWithdrawalActivity extends BaseActivity {

    private static final int REQUEST_CODE_UNUSED = 1;
    /**
     * Request code for the account picker; a RESULT_OK reply with this code re-reads the account
     * extras from the returned data.
     */
    private static final int REQUEST_CODE_SELECT_ACCOUNT = 2;

    /**
     * Extra keys written by createIntent and read back by readIntentExtras, both from the launch
     * intent and from the account picker's result data, so any sender must use these same keys.
     */
    private static final String EXTRA_ACCOUNT_TYPE ="ACCOUNT_TYPE";
    public static final String EXTRA_BANK_ID ="BANK_ID";
    public static final String EXTRA_ACCOUNT ="ACCOUNT";

    private Unbinder unbinder;
    private String accountNumber;
    private String cardId;
    private String accountChannel;
    /**
     * Limits below are filled by loadSurplusAmount, except balance and isVip, which come from
     * loadWithdrawalTips; until those calls succeed they stay 0 or false, so with balance 0
     * updateWithdrawalTips shows the insufficient-balance tip and keeps the button disabled.
     */
    private double preAmount;               //单次预提现最小额度
    private double balance;                 //总额度
    private boolean isVip;                  //是否vip=Y
    /**
     * Fee from the last computeFee reply; applyWithdrawal subtracts it from the typed amount and
     * also sends it as the charge.
     */
    private double fee;
    private double singleTimeLimit;         //单笔限制
    private double surplusAmount;           //剩余可提现金额

    @BindView(R.id.tv_receive_account)
    TextView tvReceiveAccount;
    @BindView(R.id.edit_withdrawal_amount)
    ClearableEditText editWithdrawalAmount;
    @BindView(R.id.tv_withdrawal_tips)
    TextView tvWithdrawalTips;
    @BindView(R.id.tv_enter_account_time_tip)
    TextView tvEnterAccountTimeTip;
    @BindView(R.id.btn_cash_withdrawal)
    Button btnCashWithdrawal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cash_withdrawal);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * Order matters: readIntentExtras sets cardId before loadWithdrawalTips sends it, and the
     * watcher is attached before any amount can be typed.
     */
    private void initView() {
        initHnToolbar();
        setupAmountWatcher();
        // If the extras are absent, the account fields stay null and loadSurplusAmount returns
        // without making a request.
        if (getIntent() != null){
            readIntentExtras(getIntent());
        }

        loadWithdrawalTips();
        setupSubmitClick();
    }

    private void setupAmountWatcher() {
        editWithdrawalAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                int posFirstDot = temp.indexOf(".");
                // A leading dot clears the whole field, so ".5" becomes empty.
                if (posDot == 0) {
                    ((Editable) s).delete(0, temp.length());
                }
                // A leading zero not followed by a dot is dropped, so "05" becomes "5"; returning
                // here skips the other rules, which run again on the change the delete itself
                // triggers.
                if (temp.length() >= 2 && temp.substring(0, 1).equals("0") && !temp.substring(1, 2).equals(".")) {
                    ((Editable) s).delete(0, 1);
                    return;
                }

                if (posDot > 0) {
                    // More than two digits after the first dot are cut, so "1.234" becomes "1.23".
                    if (temp.substring(posFirstDot + 1, temp.length()).length() > 2) {
                        ((Editable) s).delete(posFirstDot + 3, temp.length());
                    }
                    // A second dot right after the first is removed, so "1.." becomes "1.".
                    if (temp.length() >= posFirstDot + 2 && temp.substring(posFirstDot + 1, posFirstDot + 2).equals(".")) {
                        ((Editable) s).delete(posFirstDot + 1, posFirstDot + 2);
                    }
                }
                //不含小数点只能输入8位整数
                if (!temp.contains(".") && temp.length() > 8) {
                    ((Editable) s).delete(8, temp.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is parsed and checked; clearing the field only hides the tip and
                // leaves the button in whatever state the last check set.
                if (s.length() > 0) {
                    double quota = StringUtils.toDouble(s.toString());
                    updateWithdrawalTips(quota);
                } else {
                    tvWithdrawalTips.setVisibility(View.GONE);
                    tvWithdrawalTips.setText("");
                }
            }
        });
    }

    private void setupSubmitClick() {
        btnCashWithdrawal.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                // Empty input is stopped here with a toast, because the button can still be
                // enabled from an earlier valid amount after the field is cleared.
                if (StringUtils.isEditTextEmpty(editWithdrawalAmount)) {
                    UiUtil.showToast(getString(R.string.cash_withdrawal_empty_tip));
                    return;
                }
                double value = StringUtils.toDouble(editWithdrawalAmount.getText().toString().trim());
                //判断限制渠道提现
                if (wxAliLimits != null && !wxAliLimits.isEmpty()) {
                    // Channel limits: if the selected channel has an entry and the amount is above
                    // its minAmt and at most its maxAmt, a dialog asks first. For example, with
                    // minAmt 500, maxAmt 2000 and channel WX, an amount of 1000 shows the dialog,
                    // while 500 or 2500 go straight to requestFee.
                    for (CashWithdrawalSurplusAmtBean.WxAliLimit limit : wxAliLimits) {
                        lastMaxAmount = limit.maxAmt;
                        if (StringUtils.toSafeString(accountChannel).equals(limit.channel)) {
                            if (value > limit.minAmt && value <= limit.maxAmt) {
                                showChannelDialog();
                                return;
                            }
                        }
                    }
                }
                // The analytics event is logged only when the request goes straight through, not
                // when the channel dialog is shown instead.
                requestFee();
                StatisticsHelper.onEvent("account_applywithdraw");
            }
        });
    }

    /**
     * Set by loadSurplusAmount; it stays null until that call succeeds, and while it is null the
     * submit check skips channel limits.
     */
    private List<CashWithdrawalSurplusAmtBean.WxAliLimit> wxAliLimits;//是否允许微信或支付宝单笔限额提现配置
    private double lastMaxAmount;

    //获取收款渠道
    private String getAccountChannelName() {
        // Maps the channel code to the name used in the single-limit tip; an empty or unknown code
        // gives an empty string.
        if (StringUtils.isEmpty(accountChannel)) {
            return "";
        }
        String channelName = "";
        switch (accountChannel) {
            case "ALI":
                channelName = "支付宝";
                break;
            case "WX":
                channelName = "微信";
                break;

            case "CMB":
                channelName = "银行";
                break;

            default:
                break;
        }

        return channelName;
    }

    /**
     * Sends the typed amount reparsed as a number, together with the channel and card. On a reply
     * it stores the fee and opens the password dialog; a null reply only ends the loading state.
     */
    private void requestFee() {
        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("amt", StringUtils.toSafeString(StringUtils.toDouble(editWithdrawalAmount.getText().toString().trim())));
        params.put("accountChannel", accountChannel);
        params.put("cardId", cardId);

        RequestManager
                .getInstance()
                .createRequestService(TransactionApiService.class)
                .computeFee(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ComputeFeeBean>(ApplyCashWithdrawalActivity.this) {
                    @Override
                    public void onSuccess(ComputeFeeBean computeFeeBean) {
                        hideLoading();
                        if (computeFeeBean == null) {
                            return;
                        }
                        fee = computeFeeBean.getFee();
                        showPayPasswordDialog(computeFeeBean.getFee(), computeFeeBean.getTransAmt());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                    }
                });
    }

    /**
     * Opens the account list in its account-picking mode; the chosen account comes back through
     * onActivityResult.
     */
    private void startSelectAccount() {
        Intent intent = MyChequesAccountActivity.createIntent(this, MyChequesAccountActivity.ActionType.ACTIONTYPE_VALUE004);
        startActivityForResult(intent, REQUEST_CODE_SELECT_ACCOUNT);
    }

    /**
     * The left button continues with requestFee despite the channel limit, and the right button
     * lets the user pick a different account; the dialog is not shown once the activity is
     * finishing.
     */
    private void showChannelDialog() {
        ButtonDialog channelDialog = ButtonDialog.createTwoButtonFull(this, getString(R.string.tip),
                getString(R.string.withdrawal_chanel_dialog_content),
                "继续提现", "银行卡提现", new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        requestFee();
                    }

                    @Override
                    public void onClickRightButton() {
                        startSelectAccount();
                    }
                });

        if (!isFinishing()) {
            channelDialog.show();
        }
    }

    /**
     * On CartClearEvent, reloads balance, VIP status and channel limits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshVipSuccess(CartClearEvent event) {
        if (event == null) {
            return;
        }
        loadWithdrawalTips();
        loadSurplusAmount();
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.cash_withdrawal);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;

        super.initHnToolbar();
    }

    /**
     * Fetches limits for the current channel; nothing is requested while the channel is empty.
     */
    public void loadSurplusAmount() {
        if (StringUtils.isEmpty(accountChannel)) {
            return;
        }

        showLoading(false, true);

        Map<String, Object> params = new HashMap<>();
        params.put("channel", StringUtils.toSafeString(accountChannel));
        RequestManager
                .getInstance()
                .createRequestService(TransactionApiService.class)
                .getChannelSurplusAmt(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CashWithdrawalSurplusAmtBean>(ApplyCashWithdrawalActivity.this) {
                    @Override
                    public void onSuccess(CashWithdrawalSurplusAmtBean cashWithdrawalSurplusAmtBean) {
                        hideLoading();
                        if (cashWithdrawalSurplusAmtBean == null) {
                            return;
                        }
                        wxAliLimits = cashWithdrawalSurplusAmtBean.getAllowWxOrAliLimits();
                        preAmount = cashWithdrawalSurplusAmtBean.getPreAmount();
                        surplusAmount = cashWithdrawalSurplusAmtBean.getSurplusAmt();
                        singleTimeLimit = cashWithdrawalSurplusAmtBean.getVipSingleTimeAmt();
                        // Re-runs the check on an amount that is already typed, so the button
                        // reflects the newly loaded limits.
                        if (!StringUtils.isEditTextEmpty(editWithdrawalAmount)) {
                            updateWithdrawalTips(StringUtils.toDouble(editWithdrawalAmount.getText().toString().trim()));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                    }
                });
    }

    /**
     * Shows no loading indicator, and a failure gets only the observer's default handling.
     */
    public void loadWithdrawalTips() {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", StringUtils.toSafeString(cardId));
        RequestManager
                .getInstance()
                .createRequestService(TransactionApiService.class)
                .getWithdrawalTips(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<WithdrawalRuleBean>(ApplyCashWithdrawalActivity.this) {
                    @Override
                    public void onSuccess(WithdrawalRuleBean withdrawalRuleBean) {
                        if (withdrawalRuleBean == null) {
                            return;
                        }
                        balance = withdrawalRuleBean.getBalance();
                        // VIP is on only when the reply's value is exactly "Y"; any other value
                        // turns the VIP checks in updateWithdrawalTips off.
                        isVip = "Y".equals(StringUtils.toSafeString(withdrawalRuleBean.getVip()));
                        tvEnterAccountTimeTip.setText(StringUtils.toSafeString(withdrawalRuleBean.getExtractContent()));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }
                });
    }


    /**
     * Called from the password dialog's success callback. It sends the amount minus the fee
     * together with the fee as charge, so 100 typed with a fee of 2 sends amt 98 and charge 2.
     */
    public void applyWithdrawal(String payPassword) {
        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("amt", StringUtils.toSafeString(StringUtils.toDouble(editWithdrawalAmount.getText().toString()) - fee));
        params.put("cardId", cardId);
        params.put("password", StringUtils.toSafeString(payPassword));
        params.put("charge", StringUtils.toSafeString(fee));

        RequestManager
                .getInstance()
                .createRequestService(TransactionApiService.class)
                .applyCashWithdrawal(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CashWithdrawalResultBean>(ApplyCashWithdrawalActivity.this) {
                    @Override
                    public void onSuccess(CashWithdrawalResultBean cashWithdrawalResultBean) {
                        // The isFinishing guard keeps the handler from touching views or showing
                        // dialogs after the screen has closed.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (cashWithdrawalResultBean == null) {
                            return;
                        }
                        // On success, posts CashWithdrawalSuccessEvent and opens the result screen
                        // with the account number, then closes both this screen and the
                        // MyChequesAccountActivity held by the stack manager.
                        EventBusHelper.post(new CashWithdrawalSuccessEvent());
                        Intent intent = ApplyCashWithdrawalSuccessActivity.newIntent(ApplyCashWithdrawalActivity.this, cashWithdrawalResultBean, accountNumber);
                        startActivity(intent);
                        finish();
                        ActivityStackManager.getInstance().finishActivity(MyChequesAccountActivity.class);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // An empty message shows nothing, not even the default failure handling.
                        if (StringUtils.isEmpty(s)) {
                            return;
                        }
                        ButtonDialog dialog;
                        // Three codes get their own dialogs; any other code falls back to the
                        // observer's default handling.
                        switch (i) {
                            case 900098:
                                dialog = ButtonDialog.createOneButtonWithTitle(ApplyCashWithdrawalActivity.this, getString(R.string.tip), StringUtils.toSafeString(s), "我知道了", new ButtonDialog.EmptySingleButtonListener() {
                                    @Override
                                    public void onClickButton() {
                                        // For code 900098, the single button leads to account
                                        // selection.
                                        startSelectAccount();
                                    }
                                });
                                if (!isFinishing()) {
                                    dialog.show();
                                }
                                break;

                            case 900998:
                                dialog = ButtonDialog.createTwoButtonFull(ApplyCashWithdrawalActivity.this, getString(R.string.tip), StringUtils.toSafeString(s), "我知道了", "去会员中心", new ButtonDialog.EmptyTwoButtonListener() {
                                    @Override
                                    public void onClickRightButton() {
                                        // Only the right button has an action here: it opens
                                        // ServerUrls.tradeUserUrl through the web redirect.
                                        RedirectActivityUtil.redirectActivity(ApplyCashWithdrawalActivity.this, "web", ServerUrls.tradeUserUrl);
                                    }
                                });
                                if (!isFinishing()) {
                                    dialog.show();
                                }
                                break;

                            case 900999:
                                dialog = ButtonDialog.createIconTwoButton(
                                        ApplyCashWithdrawalActivity.this,
                                        ContextCompat.getDrawable(ApplyCashWithdrawalActivity.this, R.drawable.ic_dialog_vip),
                                        "", StringUtils.toSafeString(s), "我再想想", "了解详情", false, new ButtonDialog.EmptyTwoButtonListener() {
                                            @Override
                                            public void onClickRightButton() {
                                                // The right button opens ServerUrls.tradePayUrl
                                                // through the web redirect; the dialog has an icon
                                                // and an empty title.
                                                RedirectActivityUtil.redirectActivity(ApplyCashWithdrawalActivity.this, "web", ServerUrls.tradePayUrl);
                                            }
                                        }
                                );

                                if (!isFinishing()) {
                                    dialog.show();
                                }
                                break;

                            default:
                                super.onFail(i, s);
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply with data replaces the account; a cancelled pick keeps the
        // current one.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_UNUSED:
                    break;

                case REQUEST_CODE_SELECT_ACCOUNT:
                    if (data != null){
                        readIntentExtras(data);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields; nulling the reference prevents a second unbind,
        // which would throw.
        if (unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events are delivered only while the
        // activity is started.
        EventBusHelper.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @OnClick({R.id.tv_choose_other, R.id.tv_withdrawal_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_other:
                startSelectAccount();
                StatisticsHelper.onEvent("account_selectother");
                break;
            case R.id.tv_withdrawal_rule:
                Intent intent = new Intent(ApplyCashWithdrawalActivity.this, BaseWebViewActivity.class);
                intent.putExtra("url", "https://help.example/help-center/help-detail?id=24");
                startActivity(intent);
                StatisticsHelper.onEvent("account_withdrawrule");
                break;
        }
    }

    /**
     * Builds the launch intent; its keys match those that readIntentExtras reads.
     */
    public static Intent createIntent(Activity activity, String accountNumber, String accountType, String bankId){
        Intent intent = new Intent(activity, ApplyCashWithdrawalActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, accountNumber);
        intent.putExtra(EXTRA_ACCOUNT_TYPE, accountType);
        intent.putExtra(EXTRA_BANK_ID, bankId);
        return intent;
    }

    /**
     * Serves both the launch intent and the account picker's result: it replaces the card, account
     * and channel, updates the account label and reloads the limits for the new channel. Balance
     * and VIP status are not reloaded here.
     */
    private void readIntentExtras(Intent intent){
        cardId = intent.getStringExtra(EXTRA_BANK_ID);
        accountNumber = intent.getStringExtra(EXTRA_ACCOUNT);
        accountChannel = intent.getStringExtra(EXTRA_ACCOUNT_TYPE);

        tvReceiveAccount.setText(String.format(Locale.getDefault(), "收款账号：%s", StringUtils.toSafeString(accountNumber)));
        loadSurplusAmount();
    }

    //检测提现金额
    private void updateWithdrawalTips(double quota) {
        // Starts from a blocked state with the tip shown and the button grey and disabled. Each
        // failing check sets its message and returns, and only an amount that passes every check
        // hides the tip and enables the button.
        tvWithdrawalTips.setVisibility(View.VISIBLE);
        btnCashWithdrawal.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        btnCashWithdrawal.setEnabled(false);
        tvWithdrawalTips.setText("");

        //余额不足
        if (balance <= 0) {
            tvWithdrawalTips.setText("余额不足");
            return;
        }

        //<最小提现额度
        if (quota < preAmount) {
            // For example, with preAmount 10, a quota of 5 shows the start-amount tip with 10.00.
            tvWithdrawalTips.setText(String.format(Locale.getDefault(), "您的起提金额应大于%.2f元", preAmount));
            return;
        }

        //vip限制
        if (isVip) {
            //单笔提现金额超限
            if (quota > singleTimeLimit) {
                // Only VIP users get this check and the next one; for example, with
                // singleTimeLimit 5000, an amount of 6000 shows the per-transaction tip naming the
                // channel.
                tvWithdrawalTips.setText(String.format(Locale.getDefault(), "根据%s相关规定单笔提现不能超过%.2f元", getAccountChannelName(), singleTimeLimit));
                return;
            }

            //提现金额 > 剩余金额
            if (quota > surplusAmount) {
                // An amount above the remaining amount is refused even when it is under the
                // single-transaction limit.
                tvWithdrawalTips.setText("您今天提现金额较大，请明日再进行提现操作");
                return;
            }
        }

        tvWithdrawalTips.setVisibility(View.GONE);
        btnCashWithdrawal.setBackgroundResource(R.drawable.green_btn_radius_bg);
        btnCashWithdrawal.setEnabled(true);
    }

    /**
     * Shows the fee and the server's transAmt in the password sheet; after verification it passes
     * the entered password to applyWithdrawal.
     */
    private void showPayPasswordDialog(double fee, double transAmt) {
        VerifyPayPasswordData payPasswordData = new VerifyPayPasswordData();
        payPasswordData.setHandleCharge(fee);
        payPasswordData.setInAmount(transAmt);

        VerifyPayPasswordDialogFragment dialog = VerifyPayPasswordDialogFragment.newInstanceWithCallback(ApplyCashWithdrawalActivity.class.getSimpleName(),
                payPasswordData, new VerifyPayPasswordCallback() {
                    @Override
                    public void verifySuccess(VerifyPaySuccessResponse response) {
                        super.verifySuccess(response);
                        applyWithdrawal(response.getPassword());
                    }
                });

        // Wraps the dialog in a bottom sheet titled for password entry and shows it on this
        // activity.
        BottomDialogFragment.Builder2.create(dialog).setContent("输入交易密码").build().showInActivity(ApplyCashWithdrawalActivity.this);
    }
}
