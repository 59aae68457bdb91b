/*
 * Lets the user edit their name (linkMan). The field is filled from the cached user and is locked
 * when CertificationHelper reports any advanced certification. Submit requires a non-empty name
 * that StringUtils.isChinese accepts, then sends it with updateLinkMan. On success the screen
 * hides the keyboard, posts a Label event, updates the cached user and finishes. Failure codes
 * 711111 and 711112 open a dialog that routes to a certification page.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Label;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText linkManInput;
    private Button submitButton;
    private ImageView cleanButton;
    /**
     * This snapshot comes from loadUserInfo, and saveLocalUser copies its identity tag onto the
     * user it saves.
     */
    private HnUserBean user;


    /**
     * Must run after setContentView, because findViewById returns views only from the layout that
     * is already set.
     */
    public void findViews() {
        linkManInput = (EditText) this.findViewById(R.id.linkman);

        cleanButton = (ImageView) this.findViewById(R.id.image_clean);
        submitButton = (Button) this.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);

        linkManInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString();
            }
        });
    }

    public void init() {
        initHnToolbar();
        loadUserInfo();
    }

    @Override
    protected void initHnToolbar() {
        // The config is filled in before calling super so that it is in place when the base
        // toolbar setup runs.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "我的姓名";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalinfo);
        findViews();
        init();
    }

    /**
     * Returns an empty string when the name is valid, or else the message to show. The empty check
     * comes first: for example, "" gives "姓名不能为空". Input is not trimmed here, so two spaces count
     * as non-empty and go on to the isChinese check.
     */
    public String checkInfo() {
        if (StringUtils.toNonNullString(linkManInput.getText().toString()).length() == 0) {
            return "姓名不能为空";
        } else if (!StringUtils.isChinese(linkManInput)) {
            return "姓名请输入中文！";
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // When the name is invalid, checkInfo runs a second time only to get the message
                // for the toast.
                if (checkInfo().trim().equals("")) {
                    submitLinkMan();
                } else {
                    UiUtil.showToast(checkInfo());
                }
                break;
            case R.id.image_clean:
                linkManInput.setText("");
                break;
            default:
                break;
        }
    }

    private void loadUserInfo() {
        // Prefilling happens only when logged in. With an advanced certification the name is still
        // shown, but it cannot be edited.
        if (HnUserInfoManager.isLoggedIn()) {
            user = HnUserInfoManager.getCurrentUser();
            CertificationHelper certificationHelper = CertificationHelper.getInstance();
            if(certificationHelper.hasAnyAdvancedCertification()) {
                linkManInput.setEnabled(false);
            }
            // toNonNullString makes a missing name show as an empty field.
            linkManInput.setText(StringUtils.toNonNullString(user.getLinkMan()));
        }
    }

    /**
     * 提交姓名，提交成功后更新user信息
     */
    private void submitLinkMan() {
        Map<String, Object> reqParams = new HashMap<>();
        // The trimmed name is sent; onSuccess and saveLocalUser also use the trimmed text, so all
        // three agree.
        reqParams.put("linkMan", linkManInput.getText().toString().trim());
        UserBasicApiService apiService = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        apiService.updateLinkMan(reqParams)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.UPDAET_USER_INFO.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        // Only codes 711112 and 711111 with a non-empty message open the dialog,
                        // which shows the server's message. Every other failure goes to the base
                        // observer.
                        if((code == 711112 || code == 711111) && !StringUtils.isEmpty(msg)) {
                            showCertificationDialog(msg, code);
                        } else {
                            super.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The Label event carries the trimmed name, and it is posted before
                        // saveLocalUser updates the cache and closes the screen.
                        KeyboardUtils.hideKeyboard(linkManInput, PersonalInfoActivity.this);
                        UiUtil.showToast("修改姓名成功");
                        EventBusHelper.post(new Label(linkManInput.getText().toString().trim()));
                        saveLocalUser();
                    }
                });
    }

    /**
     * 将修改后的姓名保存到本地用户信息并关闭页面
     */
    private void saveLocalUser() {
        // Reads the current cached user again, sets the new name, and copies the identity tag from
        // the snapshot taken at load. It then stores the user and closes the screen.
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        user.setLinkMan(linkManInput.getText().toString().trim());
        user.setIdentityTag(this.user.getIdentityTag());
        HnUserInfoManager.setCurrentUser(user);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel the request when destroy the activity.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.UPDAET_USER_INFO.tagName);
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * The right button sends code 711111 to "advanceCertification" and any other code to
     * "certification". The dialog is not shown if the activity is already finishing.
     */
    private void showCertificationDialog(String message, int code) {
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(this, getString(R.string.tip)
                , message, "取消", "立即认证", new ButtonDialog.EmptyTwoButtonListener() {

                    /**
                     * 点击右边按钮
                     */
                    @Override
                    public void onClickRightButton() {
                        if (code == 711111) {
                            RedirectActivityUtil.redirectActivity(PersonalInfoActivity.this, "advanceCertification", null);
                        } else {
                            RedirectActivityUtil.redirectActivity(PersonalInfoActivity.this, "certification", null);
                        }
                    }

                });

        if (!isFinishing()) {
            buttonDialog.show();
        }
    }
}
