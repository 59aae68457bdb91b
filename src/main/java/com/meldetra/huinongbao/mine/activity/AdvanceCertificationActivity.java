/*
 * Collects a real name and ID card number for advanced certification, checks them locally and asks
 * for camera and storage permissions. Only after that does it have the server check the card
 * number and move on to AdvanceCertificationNoteActivity. Callers can prefill and lock both fields
 * through buildIntent, and the prefilled flag is passed on to the next screen. Login is checked on
 * every resume, and a result code of 45380 from either the login or the note screen closes this
 * screen. Both back paths go through exitCertification, which may first open the supply list when
 * a stored edit flag is set.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.thirdparty.liveness.model.ErrorBean;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.PhoneUtils;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

public class AdvanceCertificationActivity extends BaseActivity {

    /**
     * Intent extra keys shared by buildIntent and initView; the two must stay in step or
     * prefilling stops working.
     */
    private static final String EXTRA_REAL_NAME = "REAL_NAME";
    private static final String EXTRA_PERSON_ID = "PERSON_ID";

    @BindView(R.id.tv_real_name_tip)
    TextView tvRealNameTip;

    @BindView(R.id.edt_real_name)
    EditText edtRealName;

    @BindView(R.id.tv_person_id_tip)
    TextView tvPersonIdTip;

    @BindView(R.id.edt_person_id)
    EditText edtPersonId;

    /**
     * Filled from the intent extras in initView. prefilled becomes true only when both values are
     * non-empty, and it is forwarded to the note screen.
     */
    private String realName, personId;
    private boolean prefilled;

    private Unbinder unbinder;

    /**
     * Request codes for the login and note screens. They stay final with constant values so they
     * can serve as case labels in onActivityResult.
     */
    private final int loginRequestCode = 1;
    private final int noteRequestCode = 2;

    /**
     * Builds the launch intent with both values; initView treats them as a prefill only if neither
     * is empty.
     */
    public static Intent buildIntent(@NonNull Context context, @NonNull String real_name, @NonNull String person_id) {
        Intent intent = new Intent(context, AdvanceCertificationActivity.class);
        intent.putExtra(EXTRA_REAL_NAME, real_name);
        intent.putExtra(EXTRA_PERSON_ID, person_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_certification);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * Sends the login ticket and the card number; the name is not part of the request and only
     * travels on to the note screen. The parameters shadow the fields, so the note screen gets the
     * trimmed, upper-cased values from nextStep. Loading stays visible until a callback runs, and
     * both callbacks do nothing once the activity is finishing.
     */
    private void checkPersonIdValid(String realName, String personId) {
        showLoading(true);
        Map<String, Object> args = new HashMap<>();
        args.put("ticket", HnUserInfoManager.readLoginTicket(this));
        args.put("cardNo", personId);
        RequestManager.getInstance()
                .createRequestService(UserBasicApiService.class)
                .checkAdvancedCertification(args)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.CHECK_PERSONID_VALID_FOR_ADVANCE_CERTIFICATION.tagName) {
                    @Override
                    public void onFail(int errCode, String msg) {
                        if (!isFinishing()) {
                            hideLoading();
                            // Error code 720001 opens the failure screen with an ErrorBean built
                            // from 1; every other error goes to the observer's default handling.
                            if (errCode == 720001) {
                                startActivity(AdvanceCertificationFailedActivity.buildIntent(AdvanceCertificationActivity.this, new ErrorBean(1)));
                            } else {
                                super.onFail(errCode, msg);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (!isFinishing()) {
                            hideLoading();
                            // The note screen's result comes back to onActivityResult under
                            // noteRequestCode.
                            Intent intent = AdvanceCertificationNoteActivity.createIntentFromH5(AdvanceCertificationActivity.this, prefilled, realName, personId);
                            startActivityForResult(intent, noteRequestCode);
                        }

                    }
                });
    }

    private void initView() {
        initHnToolbar();
        Intent intent = getIntent();
        if (intent != null) {
            realName = intent.getStringExtra(EXTRA_REAL_NAME);
            personId = intent.getStringExtra(EXTRA_PERSON_ID);
        }
        // Both extras must be non-empty to lock the fields; with only one present, nothing is
        // prefilled and both fields stay editable.
        if (!StringUtils.isEmpty(realName) && !StringUtils.isEmpty(personId)) {
            prefilled = true;
            edtRealName.setText(realName);
            edtPersonId.setText(personId);
            edtRealName.setEnabled(false);
            edtPersonId.setEnabled(false);
        }
        // The filter is installed after the prefill text is set, so it affects only later typing
        // or pasting.
        edtPersonId.setFilters(new InputFilter[]{personIdFilter});
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    private void exitCertification() {
        // Read as a boolean that defaults to false. When it is set, the supply list opens on its
        // stopped segment, and the flag is removed so it applies to a single exit.
        boolean isEdit = (boolean) com.dalvetro.common.utils.PrefsUtils2.getValue(AdvanceCertificationActivity.this, "isEditCertification", false);
        if (isEdit) {
            Intent intent = new Intent(this, MySupplyListActivity.class);
            intent.putExtra("segment", "stopped");
            startActivity(intent);
            PrefsUtils2.remove2(AdvanceCertificationActivity.this, "isEditCertification");
        }
        hideKeyboard();
        finish();
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        // Toolbar back runs the same exit path as the hardware back key.
        baseHnToolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitCertification();
            }
        };
        baseHnToolbarConfig.titleStr = getString(R.string.advance_certification);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    /**
     * 查看认证协议
     */
    @OnClick(R.id.tv_view_protocol)
    void viewProtocol() {
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("title", getString(R.string.certification_protocol));
        intent.putExtra("url", ServerUrls.rulesPage77Url);
        startActivity(intent);
    }

    /**
     * 下一步操作
     */
    @OnClick(R.id.tv_next_step)
    void nextStep() {
        // Checks run in order: empty name, empty ID, name format, ID format; the first failure
        // shows a toast and stops. The ID is upper-cased, so a typed lowercase x, as in
        // 11010519491231002x, is checked and sent as 11010519491231002X.
        String real_name = edtRealName.getText().toString().trim();
        if (real_name.isEmpty()) {
            UiUtil.showToast(R.string.please_input_real_name);
            return;
        }
        String person_id = edtPersonId.getText().toString().trim().toUpperCase();
        if (person_id.isEmpty()) {
            UiUtil.showToast(R.string.please_input_person_id);
            return;
        }

        if (!StringUtils.isValidName(real_name)) {
            UiUtil.showToast(R.string.input_valid_name);
            return;
        }

        if (!PhoneUtils.isValidIdCard(person_id)) {
            UiUtil.showToast(R.string.input_valid_person_id_tip);
            return;
        }

        // The server check runs only after camera and storage are both granted; a denial goes to
        // PermissionHelper and no request is sent.
        AndPermission.with(getApplicationContext())
                .runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .onGranted(n -> {
                    checkPersonIdValid(real_name, person_id);
                })
                .onDenied(r -> PermissionHelper.handleDenied(this, r, ApplyPermissionType.PERMISSION_CAMERA))
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way: result code 45380 finishes this screen, and
        // any other result keeps it open.
        switch (requestCode) {
            case loginRequestCode:
            case noteRequestCode:
                if (resultCode == 45380) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the login screen opens again each time this screen returns to
        // the foreground while logged out.
        if (!HnUserInfoManager.isLoggedIn()) {
            startActivityForResult(new Intent(this, LoginActivity.class), loginRequestCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: exitCertification finishes the screen, and false is returned
        // instead of passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitCertification();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps only digits and x or X from each inserted text; for example, pasting "1101-05 x"
     * inserts "110105x". A deletion has an empty source and returns an empty string, so it passes
     * unchanged.
     */
    private InputFilter personIdFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder stringBuilder = new StringBuilder();
            if (source != null) {
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c >= '0' && c <= '9' || c == 'x' || c == 'X') {
                        stringBuilder.append(c);
                    }
                }
            }
            return stringBuilder.toString();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending check under the same tag its observer was created with.
        RequestManager
                .getInstance()
                .cancelRequest(AppConstants.RequestTag.CHECK_PERSONID_VALID_FOR_ADVANCE_CERTIFICATION.tagName);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
