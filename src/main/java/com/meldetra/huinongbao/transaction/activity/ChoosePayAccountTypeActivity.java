/*
 * Lets the user pick which kind of payout account to add: Alipay, WeChat, a personal bank card or
 * a company bank account. The Alipay path asks the server for an auth string, runs the Alipay SDK
 * authorization off the main thread, and then trades the returned auth code for user info. The
 * WeChat path asks the share SDK for the user's profile. Both of these paths end in
 * openAuthSuccess, which passes an account id and nickname to AuthSuccessActivity. The bank rows
 * just open another screen, and pageType, read from the launching intent, picks which
 * personal-card screen that is.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.activity.AuthSuccessActivity;
import com.meldetra.huinongbao.mine.model.bean.NetAliUserInfoBean;
import com.meldetra.huinongbao.mine.model.bean.ThirdAccountAddRequestParamBean;
import com.meldetra.huinongbao.pay.alipay.AlipayAuthResult;
import com.meldetra.huinongbao.supply.widget.LoadingDialog;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择账户类型
 */
public class ChoosePayAccountTypeActivity extends BaseActivity {

    /**
     * Intent extra key, written by newIntent and read back by parseIntent.
     */
    private static final String EXTRA_TYPE="type";

    /**
     * Created in initView and given the account-type sheet layout.
     */
    BottomSheetDialog bottomSheetDialog;

    /**
     * Created in initView with the content-overlay dialog style.
     */
    Dialog loadingDialog;

    /**
     * Binding returned by ButterKnife.bind in onCreate, kept so that onDestroy can release it.
     */
    Unbinder unbinder;

    /**
     * 提现人民币
     */
    public static final int TYPE_WITHDRAWAL=1;

    /**
     * Stays 0 unless the launching intent carries EXTRA_TYPE; only personAccount reads it, and
     * only TYPE_WITHDRAWAL changes what it does.
     */
    private int pageType;

    /**
     * Called from onCreate after the content view is set and bound.
     */
    private void initView() {
        initHnToolbar();
        loadingDialog = new LoadingDialog(this,R.style.Dialog_ContentOverlay);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_pay_account_type);
    }

    /**
     * Runs the Alipay authorization with the server-supplied authInfo, then turns the result map
     * into either a toast or the follow-up user-info request.
     */
    private void authorizeAlipay(final String authInfo) {
        // authV2 returns its result synchronously, so it runs on the IO scheduler; the result is
        // handled on the main thread, where the toasts and the next request are started.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, String>> e) throws Exception {
                AuthTask authTask = new AuthTask(ChoosePayAccountTypeActivity.this);
                Map<String, String> result = authTask.authV2(authInfo, true);
                // Emits a single map and never completes; the subscriber below only needs onNext.
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(@NonNull Map<String, String> map) throws Exception {
                if (map != null) {
                    AlipayAuthResult result = new AlipayAuthResult(map, true);
                    String resultStatus = result.getResultStatus();
                    // Only status "9000" together with result code "200" moves on; status "9000"
                    // with any other code still shows the auth-failed toast, and "6001" is
                    // silently ignored.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if ("200".equals(result.getResultCode())) {
                            UiUtil.showToast("正在绑定账户");
                            fetchAliUserInfo(result.getAuthCode());
                        } else {
                            UiUtil.showToast("授权失败");
                        }
                    } else if ("6001".equals(result.getResultStatus())) {
                        // 6001 不做提示
                    } else if ("4000".equals(result.getResultStatus())) {
                        UiUtil.showToast("支付宝异常");
                    } else if ("6002".equals(result.getResultStatus())) {
                        UiUtil.showToast("网络连接出错");
                    } else {
                        UiUtil.showToast("授权失败");
                    }
                } else {
                    UiUtil.showToast("服务器异常，请重试！");
                }
            }
        }, new Consumer<Throwable>() {
            // Exceptions thrown by the auth task inside subscribe arrive here and show the same
            // failure toast as an unknown status.
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                UiUtil.showToast("授权失败");
            }
        });
    }

    /**
     * Leaves pageType at 0 when the extra is absent; getIntExtra also falls back to 0 if the extra
     * is not an int.
     */
    private void parseIntent() {
        if (getIntent()!=null&&getIntent().hasExtra(EXTRA_TYPE)){
            pageType=getIntent().getIntExtra(EXTRA_TYPE,0);
        }
    }

    /**
     * Second Alipay step: sends the auth code under the key "code" and expects a JSON string that
     * describes the Alipay user.
     */
    private void fetchAliUserInfo(String authCode) {
        showLoading(false);
        Map<String, String> params = new HashMap<>();
        params.put("code", authCode);
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .getAliAuthUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onFail(int httpCode, String message) {
                        super.onFail(httpCode, message);
                        // Skips UI work if the activity is already finishing when the response
                        // arrives; onSuccess checks the same thing.
                        if (isFinishing()) return;
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String responseJson) {
                        if (isFinishing()) return;
                        hideLoading();
                        // A parse error or a missing alipay_user_info_share_response (a
                        // NullPointerException) lands in the catch and shows the busy toast
                        // instead of crashing.
                        try {
                            NetAliUserInfoBean aliUserInfoBean = JSON.parseObject(responseJson, NetAliUserInfoBean.class);
                            // Only certified users go on, with user_id and nick_name becoming the
                            // account id and nickname under account type "ALI".
                            if (aliUserInfoBean.alipay_user_info_share_response.isCertified()) {
                                openAuthSuccess(aliUserInfoBean.alipay_user_info_share_response.user_id, aliUserInfoBean.alipay_user_info_share_response.nick_name,"ALI");
                            } else {
                                UiUtil.showToast("未进行实名认证，请先在支付宝中完成实名认证");
                            }
                        } catch (Exception e) {
                            UiUtil.showToast("服务器繁忙，请重试");
                        }
                    }
                });
    }

    /**
     * First Alipay step: fetches the auth string from the server and passes the whole response
     * body, unchanged, to authorizeAlipay.
     */
    @OnClick(R.id.ll_alipay)
    void aliPayType() {
        showLoading(false);
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .getAliAuthCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onFail(int httpCode, String message) {
                        super.onFail(httpCode, message);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String responseJson) {
                        hideLoading();
                        authorizeAlipay(responseJson);
                    }
                });
    }

    /**
     * Opens the company account screen the same way whatever pageType is.
     */
    @OnClick(R.id.ll_bank_company_account)
    void companyAccount() {
        startActivity(new Intent(this, AddCompanyAccountActivity.class));
    }

    /**
     * Fills in the title and menu flags before the base class builds the toolbar from
     * baseHnToolbarConfig, so the super call has to stay last.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.choose_account_type_tip);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pay_account_type);
        // Registers the WeChat platform settings and file provider authority with the share SDK
        // before any click can reach wechatPay.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.meldetra.huinongbao.fileprovider");
        // Attaches the row click handlers; it needs the content view set just above.
        unbinder = ButterKnife.bind(this);
        initView();
        parseIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers the case where onCreate did not get as far as binding.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    /**
     * With pageType 1 (TYPE_WITHDRAWAL) this opens the cash-withdrawal card screen; any other
     * value, including the default 0, opens the generic personal account screen.
     */
    @OnClick(R.id.ll_bank_person_account)
    void personAccount() {
        if (pageType==TYPE_WITHDRAWAL){
            startActivity(new Intent(this, AddCashWithdrawalBankCardActivity.class));
        }else {
            startActivity(new Intent(this, AddPersonAccountActivity.class));
        }
    }

    /**
     * Shows a toast if WeChat is not installed; otherwise it asks the share SDK for the WeChat
     * user profile, and the cancel and error callbacks do nothing.
     */
    @OnClick(R.id.ll_wecaht_pay)
    void wechatPay() {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            UiUtil.showToast("请先安装微信");
        } else {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // The "openid" and "name" entries become the account id and nickname under
                    // account type "WX".
                    String openId = map.get("openid");
                    String nickName=map.get("name");
                    openAuthSuccess(openId,nickName,"WX");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }
            });

        }
    }

    /**
     * Starting this screen through this factory puts the type under EXTRA_TYPE; pass
     * TYPE_WITHDRAWAL for the withdrawal flow.
     */
    public static Intent newIntent(Activity activity,int type){
        Intent intent = new Intent(activity, ChoosePayAccountTypeActivity.class);
        intent.putExtra(EXTRA_TYPE,type);
        return intent;
    }

    /**
     * Shared by the Alipay and WeChat paths: packs the account into a request bean with receipt
     * type "F" and opens AuthSuccessActivity with it.
     */
    private void openAuthSuccess(String accUserid,String nickName,String accountType){
        ThirdAccountAddRequestParamBean thirdAccountAddRequestParamBean=new ThirdAccountAddRequestParamBean();
        thirdAccountAddRequestParamBean.accUserid = accUserid;
        thirdAccountAddRequestParamBean.nickName = nickName;
        thirdAccountAddRequestParamBean.receiptType = "F";
        thirdAccountAddRequestParamBean.accountType = accountType;
        startActivity(AuthSuccessActivity.newIntent(this,thirdAccountAddRequestParamBean));
    }
}
