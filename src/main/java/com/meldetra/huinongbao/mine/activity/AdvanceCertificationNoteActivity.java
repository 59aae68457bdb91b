/*
 * Runs the real-person (liveness) certification start screen and routes the result by where the
 * user came from. Each factory method packs a name, an ID number and one origin flag into the
 * intent; the shop variant also stores a script callback statically. onCreate reads these extras
 * and shows the name and ID. Tapping start checks the storage and camera permissions, then
 * launches MotionLivenessActivity for a result. onActivityResult passes the result file and the
 * first saved jpg to the presenter's startLiveness. The presenter answers through the LivenessView
 * callbacks, each of which branches on the origin flags.
 */
package com.meldetra.huinongbao.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.account.auth.UserAccountRepository;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog;
import com.meldetra.huinongbao.contract.LivenessContract;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.RemarkBox;
import com.meldetra.huinongbao.event.Spacer;
import com.meldetra.huinongbao.event.TimestampEvent;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.mine.presenter.AdvanceCertificationNotePresenter;
import com.meldetra.huinongbao.thirdparty.liveness.model.ErrorBean;
import com.meldetra.huinongbao.thirdparty.liveness.model.LivenessBean;
import com.meldetra.huinongbao.thirdparty.liveness.motion.MotionLivenessActivity;
import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.jsbridge.JsCallback;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdvanceCertificationNoteActivity extends BaseMVPActivity<AdvanceCertificationNotePresenter>
        implements LivenessContract.LivenessView {
    private static final String TAG = "AdvanceCertificationNoteActivity";
    /**
     * Shared by startLivenessDetection and onActivityResult to recognise the liveness activity's
     * reply.
     */
    public static final int REQUEST_CODE_LIVENESS = 0x01;
    public static final int RESULT_LIVENESS_OK = 0x01;
    public static final int RESULT_LIVENESS_NONE = 0x00;
    /**
     * Matched in onRequestPermissionsResult to pick out the request made by checkPermissions.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 10086;
    private static final String KEY_REAL_NAME = "REAL_NAME";
    private static final String KEY_PERSON_ID = "PERSON_ID";
    private static final String KEY_FROM_ADV = "FROM_ADV";
    private static final String KEY_FROM_SHOP = "FROM_SHOP";
    private static final String KEY_FROM_H5 = "FROM_H5";
    private static final String KEY_FROM_UPDATE_PASSWORD_FLAG = "KEY_FROM_UPDATE_PASSWORD";

    /**
     * Static, so it is shared by every instance and outlives the activity. It is set by
     * createIntentFromShop and read by showResult.
     */
    private static JsCallback sCallback;
    @BindView(R.id.tv_name_and_id)
    TextView tvNameAndId;

    @BindView(R.id.tv_start)
    TextView tvStart;

    @BindView(R.id.tv_view_protocol)
    TextView tvViewProtocol;

    /**
     * Each state is 0 for missing or denied and 1 for granted. checkPermissions sets them and
     * onRequestPermissionsResult updates and combines them.
     */
    private int cameraPermissionState = 0;
    private int storagePermissionState = 0;

    private String realName;
    private String personId;
    private boolean fromAdv = false;
    private boolean fromShop = false;
    private boolean fromH5 = false;
    /**
     * When true, this flag takes precedence over the other origin flags in showError and
     * showResultDetail.
     */
    private boolean fromUpdatePassword;
    private Unbinder unbinder;

    /**
     * Each factory sets only its own origin flag; fetchIntentData reads the others as false.
     */
    public static Intent createIntentFromAdv(@NonNull Activity activity, @NonNull String realName,
                                             @NonNull String idCardNumber, boolean fromAdv){
        Intent intent = new Intent(activity, AdvanceCertificationNoteActivity.class);
        intent.putExtra(KEY_REAL_NAME, realName);
        intent.putExtra(KEY_PERSON_ID, idCardNumber);
        intent.putExtra(KEY_FROM_ADV, fromAdv);
        return intent;
    }
    public static Intent createIntentFromH5(@NonNull Activity activity, boolean fromH5, @NonNull String realName,
                                            @NonNull String idCardNumber){
        Intent intent = new Intent(activity, AdvanceCertificationNoteActivity.class);
        intent.putExtra(KEY_REAL_NAME, realName);
        intent.putExtra(KEY_PERSON_ID, idCardNumber);
        intent.putExtra(KEY_FROM_H5, fromH5);
        return intent;
    }
    public static Intent createIntentForUpdatePassword(@NonNull Activity activity, boolean fromUpdatePassword, @NonNull String realName,
                                                       @NonNull String idCardNumber){
        Intent intent = new Intent(activity, AdvanceCertificationNoteActivity.class);
        intent.putExtra(KEY_REAL_NAME, realName);
        intent.putExtra(KEY_PERSON_ID, idCardNumber);
        intent.putExtra(KEY_FROM_UPDATE_PASSWORD_FLAG, fromUpdatePassword);
        return intent;
    }

    /**
     * The callback is stored before the intent is built, and showResult later hands it the
     * verification score.
     */
    public static Intent createIntentFromShop(@NonNull Activity activity, @NonNull String realName, @NonNull String personId, JsCallback callback) {
        sCallback = callback;
        Intent intent = new Intent(activity, AdvanceCertificationNoteActivity.class);
        intent.putExtra(KEY_REAL_NAME, realName);
        intent.putExtra(KEY_PERSON_ID, personId);
        intent.putExtra(KEY_FROM_SHOP, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_certification_note);
        // Binding must happen before initView, which writes tvNameAndId. fetchIntentData must also
        // run first, because initView reads realName and personId.
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
        fetchIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected void initHnToolbar(){
        // A new config is built on every call and then applied by the superclass; it sets the
        // title, the menu and the menu dot.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.advance_certification);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected AdvanceCertificationNotePresenter generatePresenter() {
        return new AdvanceCertificationNotePresenter();
    }

    private void initView() {
        initHnToolbar();
        // Shows the name and ID on two lines. With only personId set, just the ID appears; with
        // both null, the text is empty.
        StringBuilder builder = new StringBuilder();
        if (realName != null) {
            builder.append(realName);
            builder.append("\n");
        }
        if (personId != null) {
            builder.append(personId);
        }
        tvNameAndId.setText(builder.toString());
    }

    private void fetchIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            realName = intent.getStringExtra(KEY_REAL_NAME);
            personId = intent.getStringExtra(KEY_PERSON_ID);
            // Missing boolean extras default to false. If there is no intent at all, every field
            // keeps its initial value.
            fromAdv = intent.getBooleanExtra(KEY_FROM_ADV, false);
            fromShop = intent.getBooleanExtra(KEY_FROM_SHOP, false);
            fromH5 = intent.getBooleanExtra(KEY_FROM_H5, false);
            fromUpdatePassword = intent.getBooleanExtra(KEY_FROM_UPDATE_PASSWORD_FLAG, false);
        }
    }

    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void showError(ErrorBean error) {
        // Posted to the UI thread, so the presenter may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The update-password flow only toasts a mismatch message and closes. Other flows
                // re-enable the start button, which startVerification disabled, and open the
                // failure screen with the error.
                if (fromUpdatePassword){
                    UiUtil.showToast("身份认证信息有误，或者与本人不相符");
                    finish();
                } else {
                    tvStart.setEnabled(true);
                    startActivity(AdvanceCertificationFailedActivity.buildIntent(AdvanceCertificationNoteActivity.this, error));
                }
            }
        });
    }

    @Override
    public void showResult(LivenessBean livenessBean) {
        // Success here needs both a result and the static callback. An exception from the callback
        // is printed and ignored, and the activity finishes either way. A flow without a stored
        // callback gets the face-check failure toast.
        if (livenessBean != null && sCallback != null) {
            try {
                sCallback.apply(livenessBean.verification_score);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else {
            UiUtil.showToast("人脸检验失败");
            finish();
        }
    }

    @Override
    public void showResultDetail(LivenessBean livenessBean, final long timestamp, String remark) {
        // The update-password flow hands the remark to listeners in a RemarkBox and closes,
        // skipping the user refresh below.
        if (fromUpdatePassword) {
            RemarkBox remarkBox = new RemarkBox();
            remarkBox.content = remark;
            EventBusHelper.post(remarkBox);
            finish();
            return;
        }
        EventBusHelper.post(new Spacer());
        refreshUserInfo();
        // A launch from the ad flow posts the verification timestamp, toasts success and closes
        // without a dialog.
        if (fromAdv) {
            TimestampEvent event = new TimestampEvent();
            event.timestamp = timestamp;
            ToastUtils.show(this, "人脸识别成功");
            EventBusHelper.post(event);
            finish();
        } else {
            tvStart.setEnabled(true);
            // Appends 8 to the cached user's certification list without checking for an existing
            // 8, so each success adds another entry. setCurrentUser runs even when the cached user
            // is null.
            HnUserBean hnUserBean = HnUserInfoManager.getCurrentUser();
            if (hnUserBean != null) {
                List<Integer> integers = hnUserBean.getCertificationInfo();
                if (integers == null) integers = new ArrayList<>();
                integers.add(8);
                hnUserBean.setCertificationInfo(integers);
            }
            HnUserInfoManager.setCurrentUser(hnUserBean);
            ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle(this, getString(R.string.tip),
                    "恭喜您，实人认证成功！",
                    getString(R.string.i_known), new ButtonDialog.SingleButtonListener() {
                        @Override
                        public void onClickButton() {
                            // 45380 is the result code this screen returns after a successful
                            // certification.
                            setResult(45380);
                            finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            // The dialog is shown only while the activity is not finishing, but its key listener
            // is attached either way.
            if (!isFinishing()) {
                dialog.show();
            }
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back-key event (repeat count 0) sets the result and finishes.
                    // Returning false lets the dialog still apply its own back handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        setResult(45380);
                        finish();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Marks the cached user's shop as open at once, then fetches a fresh user with the login
     * ticket. A non-null fetched user replaces the cache; a failure is only logged, so the local
     * flag stays.
     */
    private void refreshUserInfo() {
        if (HnUserInfoManager.getCurrentUser() != null) {
            HnUserInfoManager.getCurrentUser().setOpenShop(true);
        }
        UserAccountRepository.getInstance().fetchUserInfo(HnUserInfoManager.getLoginTicket(), new BaseHttpObserver<HnUserBean>("RefreshUserInfo") {
            @Override
            public void onFail(int code, String error) {
                AppLog.log(TAG, "refreshUserInfo onFail");
            }

            @Override
            public void onSuccess(HnUserBean hnUserBean) {
                if (hnUserBean != null) {
                    HnUserInfoManager.setCurrentUser(hnUserBean);
                }
                AppLog.log(TAG, "refreshUserInfo onSuccess");
            }
        });
    }

    private void startVerification(String mainPic, String envPicPath) {
        // The start button stays disabled until the presenter answers. showError,
        // onLivenessStarted and the non-ad branch of showResultDetail re-enable it.
        tvStart.setEnabled(false);
        mPresenter.startLiveness(mainPic, personId, realName, envPicPath, fromAdv, fromShop, fromUpdatePassword);
    }

    @OnClick(R.id.tv_back_pre)
    void backPre() {
        finish();
    }

    @OnClick(R.id.tv_view_protocol)
    void viewProtocol() {
        Intent intent = new Intent(AdvanceCertificationNoteActivity.this, BaseWebViewActivity.class);
        intent.putExtra("title", getString(R.string.certification_protocol));
        intent.putExtra("url", ServerUrls.rulesPage77Url);
        startActivity(intent);
    }

    @OnClick(R.id.tv_start)
    void start() {
        checkPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the liveness request is handled here; other request codes fall through to the
        // superclass alone.
        if (requestCode == REQUEST_CODE_LIVENESS) {
            if (resultCode == RESULT_OK) {
                File file = new File(MotionLivenessActivity.STORAGE_PATH);
                File resultFile = new File(MotionLivenessActivity.STORAGE_PATH + "motionLivenessResult");
                // Both the result file and a listable storage directory are required; the list()
                // check prevents iterating a null array below.
                if (!resultFile.exists() || !file.exists() || file.list() == null) {
                    UiUtil.showToast("活体检测异常，请重新检测");
                    return;
                }
                // Keeps names whose text after the last dot is exactly "jpg". For example,
                // "face.jpg" has dotPos 4 and is kept, while "face.JPG" is dropped (the match is
                // case-sensitive) and ".jpg" is dropped because dotPos is 0.
                String[] names = file.list();
                List<String> pathList = new ArrayList<>();
                for (String picName : names) {
                    int dotPos = picName.lastIndexOf('.');
                    if (dotPos > 0 && picName.substring(dotPos + 1).equals("jpg")) {
                        pathList.add(MotionLivenessActivity.STORAGE_PATH + picName);
                    }
                }
                if (pathList.isEmpty()) {
                    UiUtil.showToast("活体检测异常，请重新检测");
                    return;
                }
                // The result file is sent as the main picture and the first matching jpg as the
                // environment picture. File.list gives no guaranteed order, so "first" depends on
                // the listing.
                startVerification(resultFile.getAbsolutePath(), pathList.get(0));
            } else {
                showErrorMessage(resultCode);
            }
        }
    }

    private void showErrorMessage(int retCode) {
        // -1 is the no-message sentinel, and resource ids are positive, so any mapped code passes
        // the check below. Codes not listed, such as 1 or 13, show nothing. RESULT_CANCELED (0)
        // maps to the cancelled message.
        int errorMessage = -1;
        // result codes reported by MotionLivenessActivity
        if (retCode == 8 || retCode == 17 || retCode == 18) {
            errorMessage = R.string.txt_error_license;
        } else if (retCode == 6) {
            errorMessage = R.string.txt_error_license_expire;
        } else if (retCode == 4) {
            errorMessage = R.string.txt_error_license_not_found;
        } else if (retCode == 7) {
            errorMessage = R.string.txt_error_license_package_name;
        } else if (retCode == 10) {
            errorMessage = R.string.txt_error_model;
        } else if (retCode == 16) {
            errorMessage = R.string.txt_error_action_over;
        } else if (retCode == 9) {
            errorMessage = R.string.txt_error_timeout;
        } else if (retCode == 11) {
            errorMessage = R.string.txt_error_model_not_found;
        } else if (retCode == 3) {
            errorMessage = R.string.txt_error_camera;
        } else if (retCode == 5) {
            errorMessage = R.string.txt_error_state;
        } else if (retCode == 2) {
            errorMessage = R.string.txt_error_permission;
        } else if (retCode == 0) {
            errorMessage = R.string.txt_error_canceled;
        } else if (retCode == 12) {
            errorMessage = R.string.error_api_key_secret;
        } else if (retCode == 14) {
            errorMessage = R.string.error_server;
        } else if (retCode == 20) {
            errorMessage = R.string.txt_error_server_timeout;
        } else if (retCode == 15) {
            errorMessage = R.string.txt_error_action_fail;
        } else if (retCode == 19) {
            errorMessage = R.string.txt_error_face_cover_detecting;
        }
        if (errorMessage > -1) {
            UiUtil.showToast(errorMessage);
        }
    }

    private void checkPermissions() {
        List<String> requestPermissionsList = null;
        // Below API 23 there are no runtime permissions, so detection starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startLivenessDetection();
            return;
        }
        // Collects only the missing permissions, storage first and then camera.
        // onRequestPermissionsResult relies on this order when both are requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            storagePermissionState = 0;
            if ( requestPermissionsList == null) {
                requestPermissionsList = new ArrayList<String>();
            }
            requestPermissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            storagePermissionState = 1;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            cameraPermissionState = 0;
            if ( requestPermissionsList == null) {
                requestPermissionsList = new ArrayList<String>();
            }
            requestPermissionsList.add(Manifest.permission.CAMERA);
        } else {
            cameraPermissionState = 1;
        }

        // Requests only what is missing; if nothing is missing, both states are set to granted and
        // detection starts.
        if (requestPermissionsList != null) {
            String[] requestPermissionStrings = new String[requestPermissionsList.size()];
            requestPermissionStrings = requestPermissionsList.toArray(requestPermissionStrings);
            requestPermissions(requestPermissionStrings, REQUEST_CODE_PERMISSIONS);
        } else {
            cameraPermissionState = 1;
            storagePermissionState = 1;
            startLivenessDetection();
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // With one permission requested, grantResults[0] is PERMISSION_GRANTED (0) or
            // PERMISSION_DENIED (-1), so adding 1 gives 1 or 0. The other state keeps the 1 that
            // checkPermissions set. If the arrays come back empty, neither branch runs and the
            // states stay as checkPermissions left them.
            if (permissions.length == 1) {
                switch (permissions[0]) {
                    case Manifest.permission.CAMERA:
                        cameraPermissionState = grantResults[0] + 1;
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        storagePermissionState = grantResults[0] + 1;
                        break;
                    default:
                        break;
                }
            } else if (grantResults.length == 2){
                // Index 0 is storage and index 1 is camera, matching the order in which
                // checkPermissions added them.
                storagePermissionState = grantResults[0] + 1;
                cameraPermissionState = grantResults[1] + 1;
            }
            // each state is 1 when granted, 0 when denied; storage is the high bit
            int total = storagePermissionState << 1;
            total += cameraPermissionState;
            // For example, storage granted and camera denied gives (1 << 1) + 0 = 2, the
            // camera-permission toast. Storage denied and camera granted gives 1, the storage
            // toast. Only 3, both granted, launches detection.
            switch (total) {
                case 0:
                    Toast.makeText(this, getResources().getString(R.string.please_allow_permissions), Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(this, getResources().getString(R.string.no_sd_card_permission), Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(this, getResources().getString(R.string.no_camera_permission), Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    startLivenessDetection();
                    break;
                default:
                    break;
            }
        }
    }

    private void startLivenessDetection() {
        Intent intent = new Intent(this, MotionLivenessActivity.class);
        intent.putExtra("extra_difficulty", 2);
        startActivityForResult(intent, REQUEST_CODE_LIVENESS);
    }

    @Override
    public void onLivenessStarted() {
        // Re-enables the start button and shows the liveness-failed, retry toast on the UI thread,
        // so the user can start again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvStart.setEnabled(true);
                UiUtil.showToast("活体认证失败，请重试");
            }
        });
    }
}
