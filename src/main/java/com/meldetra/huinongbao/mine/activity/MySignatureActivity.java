/*
 * Lets the user edit a personal signature that starts from the "signature_desc" intent extra, with
 * a live counter shown as N/20. The toolbar's save action sends the text to the user API, choosing
 * update or save by whether the cached user already has info. On success it updates the cached
 * user, may post an event, returns the text under the same extra key and closes. Both the toolbar
 * back button and the back key go through handleExit, which asks for confirmation only when the
 * typed text differs from the cached signature. The saveFailed flag links the network callbacks to
 * that exit check.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PhoneHolder;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.HnUserInfoBean;
import com.meldetra.huinongbao.utils.InputSanitizer;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.misc.HnMarkColorEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Views are injected by ButterKnife in onCreate, so the annotated fields are null before bind and
 * again after unbind in onDestroy.
 */
public class MySignatureActivity extends BaseActivity {

    @BindView(R.id.signature_desc)
    HnMarkColorEditText signatureDesc;
    @BindView(R.id.signature_count)
    TextView signatureCount;
    @BindView(R.id.signature_clean)
    View signatureDel;

    private Unbinder unbinder;

    /**
     * Text passed in by the caller, used only to fill the editor; the unsaved-changes check
     * compares against the cached user instead.
     */
    private String initialSignature;

    /**
     * Set when the last save request failed and cleared on success; while true, handleExit closes
     * the screen without the confirmation dialog even though nothing was saved.
     */
    private boolean saveFailed = false;

    /**
     * 初始化view
     */
    private void initView() {
        // toolbar设置
        ToolbarConfig toolbarConfig = new ToolbarConfig();
        toolbarConfig.rightText = "保存";
        toolbarConfig.rightTextColor = ContextCompat.getColor(this, R.color.green_55bb22);
        toolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, with no length or emptiness check in this method, so
                // an empty field still issues a request.
                String sign = signatureDesc.getText().toString();
                UiUtil.hideKeyboard(MySignatureActivity.this);
                saveSignature(sign);
            }
        };
        toolbarConfig.titleStr = "个性签名";
        toolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleExit();
            }
        };
        ToolbarHelper.initHnToolbar(this, toolbarConfig);

        // 获取入参
        if (getIntent() != null) {
            // May be null if the extra is absent; TextUtils.isEmpty below treats null and empty
            // alike.
            initialSignature = getIntent().getStringExtra("signature_desc");
        }

        InputSanitizer.apply(signatureDesc);

        // 初始化文本内容
        if (!TextUtils.isEmpty(initialSignature)) {
            signatureDesc.setText(initialSignature);
            // The watcher is only attached in initListeners, after this setText, so the counter is
            // filled by hand here; with no initial signature it keeps the layout's text until the
            // first edit.
            int currentLength = signatureDesc.length();
            signatureCount.setText(currentLength + "/20");
        }

        initListeners();
    }

    private void initListeners() {
        signatureDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the characters of the whole current text, e.g. typing a third character
                // after "ab" shows 3/20; the 20 is only displayed here, not enforced by this code.
                int currentLength = s.length();
                signatureCount.setText(currentLength + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        signatureDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setText, so the watcher also runs and writes the same
                // 0/20.
                signatureDesc.setText("");
                signatureCount.setText("0/20");
            }
        });
    }

    private void handleExit() {
        UiUtil.hideKeyboard(this);
        // Compares against the signature on the cached user, not initialSignature; a missing user
        // or info leaves the old value as the empty string.
        HnUserBean userBean = HnUserInfoManager.getCurrentUser();
        String oldSignature = "";
        if (userBean != null) {
            HnUserInfoBean userInfoBean = userBean.getHnUserInfo();
            if (userInfoBean != null) {
                oldSignature = userInfoBean.getAutograph();
            }
        }
        String newSignature = signatureDesc.getText().toString();
        // Exits directly when nothing was typed, when the text matches the cached one ignoring
        // case (old "Hi", new "hi" counts as unchanged), or after a failed save. If getAutograph
        // returned null, equalsIgnoreCase gives false, so any non-empty text leads to the dialog.
        if ((TextUtils.isEmpty(newSignature)) || (newSignature.equalsIgnoreCase(oldSignature)) || saveFailed) {
            finish();
            return;
        }

        // Otherwise asks first; only the left button finishes, and the right one keeps the user on
        // the screen.
        ButtonDialog.createTwoButtonFull(this,
                getString(R.string.tip),
                "还未保存信息，确定退出吗？",
                "立即退出",
                "继续填写",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        finish();
                    }
                }).show();
    }

    /**
     * 保存数据
     *
     * @param signature 签名内容
     */
    public void saveSignature(final String signature) {
        // The loading indicator is hidden at the start of both onSuccess and onFail, so each
        // outcome of the request ends it.
        showLoading(true);
        UserBasicApiService userApi = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("autograph", signature);
        // 登录票据
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        // 添加或者更新判断
        HnUserBean userBean = HnUserInfoManager.getCurrentUser();
        (userBean != null && userBean.getHnUserInfo() != null
                ? userApi.updateHnUserInfo(params)
                : userApi.saveHnUserInfo(params))
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.SAVE_USER_HEAD_INFO.tagName + "s") {
                    // Runs on the main thread because of observeOn, so it can touch views and call
                    // finish; the observer's tag is the same string that onDestroy cancels.
                    @Override
                    public void onSuccess(Object response) {
                        hideLoading();
                        saveFailed = false;
                        UiUtil.showToast("个性签名保存成功");
                        HnUserBean userback = HnUserInfoManager.getCurrentUser();
                        // With no cached user the local copy is left alone, but the result is
                        // still set and the screen closes.
                        HnUserInfoBean userInfoBean = null == userback ? null : userback.getHnUserInfo();
                        // A cached user without info gets a fresh info object so the new signature
                        // can be stored on it.
                        if (null == userInfoBean && userback != null) {
                            userInfoBean = new HnUserInfoBean();
                            userback.setHnUserInfo(userInfoBean);
                        }
                        if (userInfoBean != null) {
                            userInfoBean.setAutograph(signature);
                            // Writes the changed user back so later readers, such as handleExit on
                            // a reopened screen, see the new signature.
                            HnUserInfoManager.setCurrentUser(userback);
                            // The event is posted only when that activity is in the stack, and its
                            // payload is a PhoneHolder built from an empty string.
                            if (ActivityStackManager.getInstance().hasActivity(MomentsHomeActivity.class)) {
                                PhoneHolder phoneHolder = new PhoneHolder("");
                                EventBusHelper.post(phoneHolder);
                            }
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Returned under the same key this screen reads as input, so a caller can
                        // pass the value back in next time.
                        bundle.putString("signature_desc", signature);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        hideLoading();
                        // Lets the user leave without the unsaved-changes prompt after a failed
                        // attempt; super.onFail keeps the base observer's own handling.
                        saveFailed = true;
                        super.onFail(code, msg);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_signature);
        // bind must come after setContentView so the views exist, and before initView, which uses
        // them.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Cancels an in-flight save by the same tag used when subscribing, so its callbacks do not
        // reach this finished activity's cleared views.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SAVE_USER_HEAD_INFO.tagName + "s");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key so the default finish cannot skip the
        // unsaved-changes check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
