/*
 * Collects a real name and ID card number and checks them locally. It then asks the server for a
 * certification business number and URL. On success it stores the business number in shared
 * preferences and launches the Zhima certification flow with the URL. The starting intent supplies
 * prefilled values, whether the fields can be edited, and the certification type. A flag set after
 * the launch makes the next onResume finish the screen, and onDestroy cancels the pending request
 * by its tag.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.thirdparty.zhimacert.bean.ZhimaCertResult;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.zhima.launcher.ZhimaCertLauncher;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.PhoneUtils;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 芝麻认证页面
 */
public class ZhimaCertificationActivity extends BaseActivity {

    /**
     * 编辑姓名
     */
    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    /**
     * 编辑身份证号
     */
    @BindView(R.id.edt_person_id)
    EditText edtPersonId;
    /**
     * 芝麻认证按钮
     */
    @BindView(R.id.btn_zhima_cert)
    HnUIRoundButton btnZhimaCert;
    /**
     * 解释
     */
    @BindView(R.id.btn_zhima_info)
    View infoView;

    /**
     * Sent as the type request parameter. It defaults to 1 and is replaced by the intent's type
     * extra when one is given.
     */
    private int certType = 1;
    /**
     * Set only after the certification flow is launched; onResume checks it to close this screen
     * when the user comes back.
     */
    private boolean certSubmitted = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhima_cert);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag that requestZhimaCert gives its BaseHttpObserver, which ties this
        // cancel to that request.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_ZHIMA_CERT_BIZNO.tagName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, but the flag is still false then, so only a resume
        // after a successful launch finishes the activity.
        if (certSubmitted) {
            finish();
        }
    }

    private void initViews() {

        // 身份信息
        if (getIntent() != null) {
            Intent intent = getIntent();
            edtRealName.setText(intent.getStringExtra("linkMan"));
            edtPersonId.setText(intent.getStringExtra("cardNo"));
            // 判断身份信息是否可以修改
            boolean editable = intent.getBooleanExtra("editable", true);
            if (!editable) {
                edtRealName.setEnabled(false);
                edtPersonId.setEnabled(false);
            }
            certType = intent.getIntExtra("type", 1);
        }

        initHnToolbar();

        // 姓名限制
        edtRealName.setFilters(new InputFilter[]{new EmojiInputFilter()});

        btnZhimaCert.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                submitCertification();
            }
        });

        // 解释按钮
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectActivityUtil.redirectActivity(ZhimaCertificationActivity.this, "web", ServerUrls.helpDetail98Url);
            }
        });
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.app_name);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty name, invalid name,
     * empty ID, invalid ID. The ID is trimmed and upper-cased before checking, so an ID typed
     * ending in x is checked and sent ending in X.
     */
    private void submitCertification() {

        String name = edtRealName.getText().toString().trim();
        if (name.isEmpty()) {
            UiUtil.showToast(R.string.please_input_real_name);
            return;
        }

        if (!StringUtils.isValidName(name)) {
            UiUtil.showToast(R.string.input_valid_name);
            return;
        }

        String personID = edtPersonId.getText().toString().trim().toUpperCase();

        if (personID.isEmpty()) {
            UiUtil.showToast(R.string.please_input_person_id);
            return;
        }

        if (!PhoneUtils.isValidIdCard(personID)) {
            UiUtil.showToast(R.string.input_valid_person_id_tip);
            return;
        }

        requestZhimaCert(personID, name);
    }

    /**
     * Shows loading before building the request, and both onSuccess and onFail hide it. The params
     * carry the user id, the ID number, the name, the fixed ostype value and certType.
     */
    public void requestZhimaCert(String personID, String name) {
        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        params.put("cardNo", personID);
        params.put("linkMan", name);
        params.put("ostype", "Android");
        params.put("type", certType);

        // The call runs on the request manager's thread pool and delivers results on the main
        // thread, so the callbacks can touch views and start activities.
        RequestManager.getInstance()
                .createRequestService(UserBasicApiService.class)
                .getZhimaCertificationBizNo(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ZhimaCertResult>(
                        AppConstants.RequestTag.GET_ZHIMA_CERT_BIZNO.tagName) {
                    @Override
                    public void onSuccess(ZhimaCertResult zhimaCertResult) {

                        hideLoading();
                        // A null result or an empty cert URL stops here with loading hidden,
                        // nothing launched and certSubmitted still false, so the screen stays
                        // open.
                        if (zhimaCertResult == null || StringUtils.toSafeString((Object) zhimaCertResult.getCertUrl()).isEmpty()) {
                            return;
                        }
                        // The business number, passed through toSafeString, is saved under the
                        // zhima_cert_bizno key in the app's preference file before the flow
                        // starts.
                        SpUtils.saveString(StringUtils.toSafeString((Object) zhimaCertResult.getBizNo()),
                                StorageUtils.getPreferenceName(HnApplicationLike.getAppContext()),
                                "zhima_cert_bizno");


                        ZhimaCertLauncher.startCertification(ZhimaCertificationActivity.this,
                                StringUtils.toSafeString((Object) zhimaCertResult.getCertUrl()));
                        // Set after startCertification so that onResume finishes this screen once
                        // the user returns.
                        certSubmitted = true;
                    }

                    @Override
                    public void onFail(int resCode, String msg) {
                        super.onFail(resCode, msg);
                        hideLoading();

                    }
                });
    }

}
