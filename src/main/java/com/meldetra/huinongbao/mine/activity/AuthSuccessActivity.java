/*
 * Finishes adding a payout account of type "WX" or "ALI". The account bean arrives as a
 * serializable extra put there by newIntent, and the tip text depends on its accountType. submit
 * stores the entered real name in the bean and posts the bean to addAliPayOrWechatPay. Error
 * 510101 opens the pay password dialog, whose success runs submit again. Success shows a toast by
 * account type, finishes ChoosePayAccountTypeActivity, posts a Shell event and closes this screen.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Shell;
import com.meldetra.huinongbao.dialog2.BottomDialogFragment;
import com.meldetra.huinongbao.mine.model.bean.ThirdAccountAddRequestParamBean;
import com.meldetra.huinongbao.transaction.activity.ChoosePayAccountTypeActivity;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordCallback;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordData;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPaySuccessResponse;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.transaction.view.fragment.VerifyPayPasswordDialogFragment;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthSuccessActivity extends BaseActivity {

    /**
     * Extra key shared by newIntent, which writes the bean, and initData, which reads it.
     */
    private static final String EXTRA_THIRD_ACCOUNT_BEAN = "KEY_THIRD_ACCOUNT_BEAN";
    private static final int DEFAULT_VALUE = 1;

    @BindView(2131301566)
    TextView tvTip;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_auth_tip)
    TextView tvAuthTip;

    Unbinder unbinder;

    /**
     * Read from the intent in initData; initView and submit use its fields directly, so the extra
     * must be supplied, as newIntent does.
     */
    private ThirdAccountAddRequestParamBean thirdAccountBean;

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            thirdAccountBean = (ThirdAccountAddRequestParamBean)
                    intent.getSerializableExtra(EXTRA_THIRD_ACCOUNT_BEAN);
        } else {
            finish();
        }
    }

    private void initView() {
        initHnToolbar();

        int auth_success_tip;
        // Any accountType other than "WX" gets the ALI tip text.
        if ("WX".equals(thirdAccountBean.accountType)) {
            auth_success_tip = R.string.just_for_wx_cheques_need_person_auth;
        } else {
            auth_success_tip = R.string.just_for_ali_cheques_need_person_auth;
        }
        tvAuthTip.setText(auth_success_tip);
    }

    private void showPayPasswordDialog() {
        // Inner verify is not set on this data. On success the callback's super method runs first,
        // then submit resends the whole bean with the current name.
        VerifyPayPasswordData data = new VerifyPayPasswordData();
        data.setContentStr("为保障您的资金安全，请输入您的交易密码");
        BottomDialogFragment dialogFragment = BottomDialogFragment.Builder2.create(VerifyPayPasswordDialogFragment.newInstanceWithCallback("AuthSuccess", data, new VerifyPayPasswordCallback() {
            @Override
            public void verifySuccess(VerifyPaySuccessResponse response) {
                super.verifySuccess(response);
                submit();
            }
        }))
                .setContent("输入交易密码")
                .build();
        dialogFragment.showInActivity(AuthSuccessActivity.this);
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.auth_success);
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_success);
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request tagged ADD_ALI_PAY_OR_WECHAT_PAY, the tag that submit's observer is
        // created with.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.ADD_ALI_PAY_OR_WECHAT_PAY.tagName);
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @OnClick(2131301496)
    void submit() {
        // The name is not trimmed, so the empty and isValidName checks see the raw text.
        String name = edtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            UiUtil.showToast(R.string.name_is_empty_tip);
            return;
        }

        if (!StringUtils.isValidName(name)) {
            UiUtil.showToast(R.string.input_valid_name);
            return;
        }
        // The name is written into the shared bean, so a retry after password verification sends
        // the same bean with the latest name.
        thirdAccountBean.realName = name;
        showLoading(false);
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .addAliPayOrWechatPay(thirdAccountBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.ADD_ALI_PAY_OR_WECHAT_PAY.tagName) {
                    @Override
                    public void onFail(int errorCode, String message) {
                        hideLoading();
                        // For 510101 the base handling is skipped and the password dialog opens
                        // instead; every other code goes to the base observer's onFail.
                        if (errorCode == 510101) {
                            showPayPasswordDialog();
                        }else super.onFail(errorCode, message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        // The toast test is for "ALI", the reverse of initView's "WX" test, so an
                        // unknown type gets the add_wechat_receipt_success toast.
                        if ("ALI".equals(thirdAccountBean.accountType)) {
                            UiUtil.showToast(R.string.add_ali_receipt_success);
                        } else {
                            UiUtil.showToast(R.string.add_wechat_receipt_success);
                        }
                        // The account-type chooser is finished as well as this screen, and a Shell
                        // event is posted for other subscribers.
                        ActivityStackManager.getInstance().finishActivity(ChoosePayAccountTypeActivity.class);
                        EventBusHelper.post(new Shell());
                        finish();
                    }
                });
    }

    /**
     * Puts the bean under the key that initData reads, so starting from this intent satisfies
     * initView's use of the bean.
     */
    public static Intent newIntent(Activity activity, @NonNull ThirdAccountAddRequestParamBean thirdAccountBean) {
        Intent intent = new Intent(activity, AuthSuccessActivity.class);
        intent.putExtra(EXTRA_THIRD_ACCOUNT_BEAN, thirdAccountBean);
        return intent;
    }
}
