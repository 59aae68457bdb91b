/*
 * Shows the user's receipt accounts in a pull-to-refresh list. Depending on the ActionType in the
 * launching Intent, it lets the user add, delete or set a default account, or pick one for a
 * withdrawal. Delete, set-default and the ACTIONTYPE_VALUE001 add run as a chain: checkPayUserInfo
 * confirms a pay password exists, requestVerifyPassword stores the request code in pendingAction,
 * and the password dialog verifies it. On success, performPendingAction runs the stored step
 * against selectedBean. The footer add for ACTIONTYPE_VALUE002 and ACTIONTYPE_VALUE004 skips the
 * first step. Those two fields carry state from the click handlers to the later callbacks, so they
 * must be set before the chain starts.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Shell;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.transaction.adapter.ChequesAccountAdapter;
import com.meldetra.huinongbao.transaction.model.bean.BankCardBean;
import com.meldetra.huinongbao.transaction.model.bean.NetBankCardListBean;
import com.meldetra.huinongbao.transaction.model.bean.PayUserInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordCallback;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordData;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPaySuccessResponse;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.transaction.util.PayConstants;
import com.meldetra.huinongbao.transaction.view.fragment.VerifyPayPasswordDialogFragment;
import com.meldetra.huinongbao.dialog2.BottomDialogFragment;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.toolbar.HnToolbar;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收款账号列表页面
 */
public class MyChequesAccountActivity extends BaseActivity {
    private static final String TAG = "MyChequesAccountActivity";

    /**
     * Filled by ButterKnife.bind in onCreate and set back to null by mUnbind.unbind in onDestroy,
     * so neither view may be touched after destruction.
     */
    @BindView(R.id.rv_content) RecyclerView rvContent;
    @BindView(R.id.hn_swipe_refresh_container) HnSwipeRefreshLayout hnSwipeRefreshLayout;
    Unbinder mUnbind;
    ToolbarConfig toolbarConfig;
    private ChequesAccountAdapter adapter;
    private static final String EXTRA_ACTION_TYPE = "ActionType";
    HnToolbar toolbar;
    /**
     * Defaults to ACTIONTYPE_VALUE001 and is replaced in parseIntent before initView runs. Both
     * the adapter and the toolbar title are built from it once and never rebuilt.
     */
    private ActionType actionType = ActionType.ACTIONTYPE_VALUE001;
    /**
     * Set by a row's delete or set-default tap before the verify chain starts, then read later by
     * performPendingAction or onActivityResult. It keeps the last tapped row until another tap
     * replaces it.
     */
    private NetBankCardListBean selectedBean;
    /**
     * Holds one of the REQUEST_ codes between opening the password dialog and its success
     * callback. Its initial 0 matches no case in performPendingAction, so nothing runs.
     */
    private int pendingAction;
    /**
     * The same codes drive both performPendingAction and onActivityResult.
     * REQUEST_SET_PAY_PASSWORD appears in neither and is only tested inside checkPayUserInfo.
     */
    private static final int REQUEST_DELETE = 1;
    private static final int REQUEST_ADD = 2;
    private static final int REQUEST_SET_DEFAULT = 3;
    private static final int REQUEST_SET_PAY_PASSWORD = 4;
    private static final int REQUEST_SELECT_ACCOUNT = 5;
    /**
     * 打开收款账号列表页，actionType 决定标题和列表项的点击行为
     */
    public static Intent createIntent(Activity activity, ActionType actionType) {
        // The enum is stored as a Serializable extra under EXTRA_ACTION_TYPE and read back by
        // parseIntent.
        Intent intent = new Intent(activity, MyChequesAccountActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        return intent;
    }

    /**
     * Picks the toolbar title in initBar, the footer behaviour and the row-tap behaviour, and is
     * passed to ChequesAccountAdapter.
     */
    public static enum ActionType {
        ACTIONTYPE_VALUE001,
        ACTIONTYPE_VALUE002,
        ACTIONTYPE_VALUE003,
        ACTIONTYPE_VALUE004
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cheques_account);
        // Binding must come before initView, which uses rvContent and hnSwipeRefreshLayout, and
        // parseIntent must come before it too, since initView reads actionType.
        mUnbind = ButterKnife.bind(this);
        // Registers for Shell events so onAddChequesAccountSuccess can reload the list; onDestroy
        // undoes this.
        EventBusHelper.register(this);
        parseIntent();
        initView();
        initData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // With no Intent or no extra the page falls back to ACTIONTYPE_VALUE001.
        if (intent != null && intent.hasExtra(EXTRA_ACTION_TYPE)) {
            actionType = (ActionType) intent.getSerializableExtra(EXTRA_ACTION_TYPE);
        } else {
            actionType = ActionType.ACTIONTYPE_VALUE001;
        }
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    private void initView() {
        initBar();
        adapter = new ChequesAccountAdapter(actionType);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against rvContent for layout params, but not attached, because the adapter
        // inserts it as a footer.
        View footView = LayoutInflater.from(this).inflate(R.layout.item_add_cheques_account, rvContent, false);
        footView.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                // ACTIONTYPE_VALUE003 has no case here, so tapping the footer does nothing in that
                // mode.
                switch (actionType) {//根据actionType不同跳转不同页面
                    case ACTIONTYPE_VALUE001:
                        checkPayUserInfo(REQUEST_ADD);
                        break;
                    case ACTIONTYPE_VALUE002:
                    case ACTIONTYPE_VALUE004:
                    // This path skips checkPayUserInfo and goes straight to the password dialog.
                    // On success, performPendingAction opens ChoosePayAccountTypeActivity with
                    // TYPE_WITHDRAWAL.
                    pendingAction = REQUEST_SELECT_ACCOUNT;
                    showVerifyPasswordDialog();
                    StatisticsHelper.onEvent("account_addcollect");
                    break;
                }
            }
        });
        adapter.addFooterView(footView, 0);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<NetBankCardListBean>() {
            // Kept per listener instance and updated only when a click is accepted, so all child
            // views of all rows share one 1500 ms window.
            private long lastClickTime = 0;
            @Override
            public void onItemChildClick(BaseQuickAdapter2<NetBankCardListBean, ? extends BaseViewHolder2> adapter
                    , View view, int position) {
                // 防止快速重复点击
                long currentTime = System.currentTimeMillis();
                // For example, a click at 1000 ms is accepted, one at 2200 ms is dropped (gap
                // 1200), and one at 2600 ms is accepted (gap 1600 from the last accepted click).
                if (currentTime - lastClickTime < 1500L) {
                    return;
                }
                lastClickTime = currentTime;
                int id = view.getId();
                if (id == R.id.btnDelete) {
                    NetBankCardListBean chequesAccount = MyChequesAccountActivity.this.adapter.getItem(position);
                    // Stored before the request because the delete happens later, in
                    // performPendingAction or onActivityResult, which read selectedBean.
                    selectedBean = chequesAccount;
                    checkPayUserInfo(REQUEST_DELETE);
                } else if (id == R.id.tv_set_cheque_account) {
                    NetBankCardListBean chequesAccount = MyChequesAccountActivity.this.adapter.getItem(position);
                    selectedBean = chequesAccount;
                    // The set-default chain starts only when PayConstants.isFlagTrue is false for
                    // this row's receiptType. Otherwise the tap is ignored, though it still counts
                    // for the debounce.
                    if (!PayConstants.isFlagTrue(selectedBean.receiptType)) {
                        checkPayUserInfo(REQUEST_SET_DEFAULT);
                    }
                } else if (id == R.id.rl_item_root) {
                    NetBankCardListBean chequesAccount = MyChequesAccountActivity.this.adapter.getItem(position);
                    // Row taps act only in ACTIONTYPE_VALUE002 and ACTIONTYPE_VALUE004; in the
                    // other modes the row is inert. The null check sits only in this branch
                    // because the other modes never dereference the row.
                    if (actionType == ActionType.ACTIONTYPE_VALUE002 || actionType == ActionType.ACTIONTYPE_VALUE004) {
                        if (chequesAccount == null) {
                            return;
                        }
                        BankCardBean bankCardBean = chequesAccount.bankCard;
                        // 招行账户且银行卡未认证时，先跳转到添加银行卡页面
                        String accountType = StringUtils.toNonNullString((Object) chequesAccount.accountType);
                        // All four conditions must hold: a non-null bankCard, accountType "CMB",
                        // cardType "10" and isAuthentication 0. A "CMB" row whose card has
                        // isAuthentication 1 skips this and is selected normally.
                        boolean verify = bankCardBean != null && accountType.equals("CMB") &&
                                "10".equals(StringUtils.toNonNullString((Object) bankCardBean.cardType))
                                && bankCardBean.isAuthentication == 0;
                        if (verify) {
                            String cardNum = StringUtils.toNonNullString((Object) bankCardBean.accNoFull);
                            String bankName = StringUtils.toNonNullString((Object) bankCardBean.bankName);
                            String province = StringUtils.toNonNullString((Object) bankCardBean.receiveBankAddr);
                            String accUserId = chequesAccount.accUserid;
                            startActivity(AddCashWithdrawalBankCardActivity.buildIntent(
                                    MyChequesAccountActivity.this, cardNum
                                    , bankName, province, accUserId));
                            // Returning here means the account is not selected. The user must
                            // finish the bank-card page and tap again.
                            return;
                        }
                    }
                    if (actionType == ActionType.ACTIONTYPE_VALUE002) {
                        // The account id is read from the clicked view's tag, not from the bean; a
                        // tag that is not a String throws ClassCastException.
                        String accounId = (String) view.getTag();
                        String accountType = StringUtils.toNonNullString((Object) chequesAccount.accountType);
                        Intent intent = ApplyCashWithdrawalActivity.createIntent(MyChequesAccountActivity.this, accounId, accountType
                                , StringUtils.toNonNullString((Object) chequesAccount.accUserid));
                        startActivity(intent);
                    } else if (actionType == ActionType.ACTIONTYPE_VALUE004) {
                        String accounId = (String) view.getTag();
                        String accountType = StringUtils.toNonNullString((Object) chequesAccount.accountType);
                        Intent intent = ApplyCashWithdrawalActivity.createIntent(MyChequesAccountActivity.this, accounId, accountType
                                , StringUtils.toNonNullString((Object) chequesAccount.accUserid));
                        // The caller gets the same Intent extras that
                        // ApplyCashWithdrawalActivity.createIntent builds, instead of that
                        // activity being opened.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                }
            }
        });
        // The adapter is attached only after its footer and click listener are set.
        rvContent.setAdapter(adapter);

        hnSwipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.SimpleOnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A pull-down reloads with false, so the swipe spinner is shown instead of the
                // loading dialog, and that spinner is what the callbacks clear.
                loadAccountList(false);
            }
        });
    }

    private void initBar() {
        // ACTIONTYPE_VALUE001 keeps this default title.
        int titleId = R.string.cheques_account;
        switch (actionType) {
            case ACTIONTYPE_VALUE001:
                break;
            case ACTIONTYPE_VALUE002:
            case ACTIONTYPE_VALUE004:
                titleId = R.string.choose_receive_account_title;
                break;
            case ACTIONTYPE_VALUE003:
                titleId = R.string.account_manager_title;
                break;
        }
        toolbarConfig = new ToolbarConfig();
        toolbarConfig.titleStr = getString(titleId);
        toolbarConfig.isShowMenu = true;
        // Enables the unread dot on the toolbar menu; onResume fills in its count.
        toolbarConfig.isShowMenuDot = true;
        toolbar = ToolbarHelper.initHnToolbar(this, toolbarConfig);
    }

    /**
     * 查询所有的收款账号
     */
    private void initData() {
        loadAccountList(true);
    }

    /**
     * 获取提现账号列表
     *
     * @param withLoading true 带加载动画
     */
    public void loadAccountList(final boolean withLoading) {

        // Only the full-screen loading is shown here. The pull-to-refresh path already shows its
        // own spinner.
        if (withLoading) {
            showLoading(true);
        }

        // The request is sent with no parameters.
        HashMap<String, Object> params = new HashMap<>();
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .getWithdrawalAccountList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<NetBankCardListBean>>(AppConstants.RequestTag
                        .GET_RECEIPT_ACCOUNT_LIST.tagName) {
                    @Override
                    public void onSuccess(List<NetBankCardListBean> data) {
                        // 结果回调
                        if (MyChequesAccountActivity.this.isFinishing()) {
                            return;
                        }

                        adapter.setNewData(data);

                        // Clears whichever indicator this call used, chosen by the same
                        // withLoading flag.
                        if (withLoading) {
                            hideLoading();
                        } else {
                            hnSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Jumps back to the top only when rows came back. An empty or null list
                        // leaves the scroll position alone.
                        if (null != data && data.size() > 0) {
                            rvContent.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Runs the base failure handling first, then clears the matching indicator
                        // the same way onSuccess does.
                        super.onFail(errCode, errMsg);
                        // 错误回调
                        if (MyChequesAccountActivity.this.isFinishing()) {
                            return;
                        }

                        if (withLoading) {
                            hideLoading();
                        } else {
                            hnSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override protected void onResume() {
        super.onResume();
        if (toolbar != null && toolbarConfig != null) {
            // The badge shows the sum of both counters; for example, 2 unread messages and 3
            // unread orders give 5.
            int messageNum = ToolbarMorePopup.unreadMessageCount + ToolbarMorePopup.unreadOrderCount;
            toolbar.updateMenuDot(messageNum, toolbarConfig.isShowMenuDot, toolbarConfig.isShowMenuDotNumber);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Cancels pending requests by tag so their callbacks do not run against a destroyed page.
        cancelRequests();
        if (mUnbind != null) {
            mUnbind.unbind();
        }
    }

    /**
     * 取消请求
     */
    private void cancelRequests() {
        RequestManager manager = RequestManager.getInstance();
        // Cancels three tags: list, delete and pay-user-info.
        manager.cancelRequest(AppConstants.RequestTag.GET_RECEIPT_ACCOUNT_LIST.tagName);
        manager.cancelRequest(AppConstants.RequestTag.DELETE_RECEIPT_ACCOUNT.tagName);
        manager.cancelRequest(AppConstants.RequestTag.GET_PAY_USER_INFO.tagName);
    }

    /**
     * 收款账号变化后刷新本页面
     */
    @Subscribe
    public void onAddChequesAccountSuccess(Shell event) {
        // Any Shell event reloads the list with the loading dialog. setDefaultAccount posts one
        // itself, so a non-CMB default change refreshes this page.
        loadAccountList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored. Each handled code triggers the same step that
        // performPendingAction maps it to.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DELETE:
                    deleteAccount(selectedBean);
                    break;
                case REQUEST_ADD:
                    startActivity(new Intent(this, ChoosePayAccountTypeActivity.class));
                    break;
                case REQUEST_SET_DEFAULT:
                    setDefaultAccount(selectedBean);
                    break;
                case REQUEST_SELECT_ACCOUNT:
                    startActivity(ChoosePayAccountTypeActivity.newIntent( this, ChoosePayAccountTypeActivity.TYPE_WITHDRAWAL));
                    break;
            }
        }
    }

    private  void performPendingAction() {
        // Runs the step chosen before the password dialog opened. An unmatched code, including the
        // initial 0, does nothing.
        switch (pendingAction) {
            case REQUEST_DELETE:
                deleteAccount(selectedBean);
                break;
            case REQUEST_ADD:
                startActivity(new Intent(this, ChoosePayAccountTypeActivity.class));
                break;
            case REQUEST_SET_DEFAULT:
                setDefaultAccount(selectedBean);
                break;
            case REQUEST_SELECT_ACCOUNT:
                startActivity(ChoosePayAccountTypeActivity.newIntent( this, ChoosePayAccountTypeActivity.TYPE_WITHDRAWAL));
                break;
        }
    }

    /**
     * 先确认是否已设置支付密码，已设置则验证密码后再执行对应操作
     */
    private void checkPayUserInfo(final int actionType) {
        // This loading indicator is hidden in both callbacks unless the activity is finishing.
        showLoading(false);
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .getPayUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PayUserInfoBean>(AppConstants.RequestTag.GET_PAY_USER_INFO.tagName) {
                    @Override
                    public void onSuccess(PayUserInfoBean result) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (result != null) {
                            // The chain continues only when isSetPwd is "Y". Any other value,
                            // including null, shows the set-password tip instead.
                            if ("Y".equals(result.isSetPwd)) {
                                // REQUEST_SET_PAY_PASSWORD opens PayPasswordActivity without
                                // verifying. Every other code goes through the password dialog.
                                if (actionType == REQUEST_SET_PAY_PASSWORD) {
                                    openPayPasswordActivity();
                                } else {
                                    requestVerifyPassword(actionType);
                                }
                            } else {
                                showSetPayPasswordTip();
                            }
                        } else {
                            // A null body only logs; the loading indicator is already hidden and
                            // no action runs.
                            Logger.error(TAG, "getPayUserInfo' response is null");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        if (!isFinishing()) {
                            hideLoading();
                        }
                    }
                });
    }

    private void requestVerifyPassword(int action) {
        // pendingAction must be stored before the dialog opens, because the success callback reads
        // it.
        pendingAction = action;
        showVerifyPasswordDialog();
    }

    private void openPayPasswordActivity() {
        startActivity(new Intent(this, PayPasswordActivity.class));
    }

    private void showSetPayPasswordTip() {
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), getString(R.string.set_pay_pwd_tip),
                getString(R.string.cancel), getString(R.string.set_pay_password), new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        // The right button opens VerifyPhoneNumberActivity.
                        startActivity(new Intent(MyChequesAccountActivity.this, VerifyPhoneNumberActivity.class));
                    }
                }).show();
    }
    private void showVerifyPasswordDialog() {
        VerifyPayPasswordData data = new VerifyPayPasswordData();
        data.setContentStr("为保障您的资金安全，请输入您的交易密码");
        VerifyPayPasswordDialogFragment fragment =
                VerifyPayPasswordDialogFragment.newInstanceWithCallback(MyChequesAccountActivity.class.getSimpleName(), data, new VerifyPayPasswordCallback() {
                    @Override
                    public void verifySuccess(VerifyPaySuccessResponse response) {
                        super.verifySuccess(response);
                        // Runs only after the base success handling, and only on a verified
                        // password.
                        performPendingAction();
                    }
                });
        BottomDialogFragment.Builder2.create(fragment)
                .setContent("输入交易密码")
                .build()
                .showInActivity(this);
    }


    /**
     * 删除收款账号
     *
     * @param account 账号
     */
    private void deleteAccount(final NetBankCardListBean account) {

        HashMap<String, String> map = new HashMap<>();
        // account must be non-null, since its id is read directly; callers pass selectedBean from
        // a delete tap.
        map.put("id", account.id);
        RequestManager.getInstance().createRequestService(
                TransactionApiService.class).deleteReceiptAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Void>(AppConstants.RequestTag.DELETE_RECEIPT_ACCOUNT
                        .tagName) {
                    @Override
                    public void onSuccess(Void data) {
                        if (isFinishing()) {
                            return;
                        }
                        UiUtil.showToast("删除收款帐号成功");
                        // Removes the row at once, then reloads from the server with the loading
                        // dialog.
                        adapter.removeAccount(account);
                        loadAccountList(true);
                    }

                    @Override public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        // Failure only clears loading when the activity is still alive; the list
                        // is left unchanged.
                        if (!isFinishing()) {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * 设置默认收款账号
     *
     * @param account 账号
     */
    private void setDefaultAccount(final NetBankCardListBean account) {
        // A null account, such as no row tapped yet, does nothing.
        if (account == null) {
            return;
        }

        // A "CMB" account opens SureChequesAccountActivity and sends no request from here.
        if ("CMB".equals(account.accountType)) {
            startActivity(SureChequesAccountActivity.newIntent(this, account));
        } else {
            showLoading(false);

            HashMap<String, Object> map = new HashMap<>();
            map.put("id", account.id);

            RequestManager.getInstance().createRequestService(TransactionApiService.class)
                    .setReceiptAccountAsDefault(map)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<Void>(AppConstants.RequestTag.SET_RECEIPT_ACCOUNT_AS_DEFAULT.tagName) {
                @Override
                public void onSuccess(Void data) {
                    if (isFinishing()) {
                        return;
                    }
                    // Loading is hidden before the toast and the Shell post that makes
                    // onAddChequesAccountSuccess reload the list.
                    hideLoading();
                    UiUtil.showToast(getString(R.string.set_default_success));
                    EventBusHelper.post(new Shell());
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    super.onFail(errCode, errMsg);
                    // On failure only the loading indicator is cleared; no event is posted, so the
                    // list stays as it was.
                    if (!isFinishing()) {
                        hideLoading();
                    }
                }
            });
        }
    }
}
