/*
 * Collects a company's name, legal representative, credit code and business-license photo, then
 * hands them to a second certification step. Launch extras decide whether a previous rejection
 * detail is loaded through the presenter; when it arrives, it pre-fills the form and marks each
 * rejected item. Text watchers and photo actions keep `licensePath`, the rejection markers and
 * `canSubmit` in step with the form, and `canSubmit` gates the submit click. Submit runs the full
 * validation before calling the presenter, and `onRejectLoaded` forwards everything gathered to
 * `CompanyCertificationStepTwoActivity`.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.CertImgByteBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgOnlyUrlBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationRejectDetailBean;
import com.meldetra.huinongbao.mine.presenter.CompanyCertPresenter;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.contract.CompanyRejectContract;
import com.meldetra.huinongbao.utils.EditTextLimiter;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.photoview.PhotoViewActivity2;
import com.meldetra.huinongbao.sale.view.widget.SampleDialog;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.rxgalleryfinal.GalleryHelper;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for the first company-certification screen; the presenter is built in
 * `generatePresenter` and reached through `mPresenter`.
 */
public class CompanyCertificationActivity extends BaseMVPActivity<CompanyCertPresenter> implements CompanyRejectContract.CompanyRejectView {
    /**
     * Extra keys shared by the two factory methods and `init`, which reads them back with matching
     * defaults.
     */
    private static final String EXTRA_OLD_ID = "OLD_ID";
    private static final String EXTRA_NEW_ID = "NEW_ID";
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_FROM_ID = "FROM_ID";
    /**
     * 查看照片
     */
    private static final int REQUEST_CODE_VIEW_PHOTO = 100;
    /**
     * The camera drawable id turned into a string, used as the value of `licensePath` while no
     * license image is set; comparisons against it decide whether a license exists.
     */
    private static final String CAMERA_PLACEHOLDER = String.valueOf(R.drawable.camera2);

    @BindView(R.id.edt_company_name_id)
    EditText edtCompanyNameId;
    @BindView(R.id.edt_company_man_name_id)
    EditText edtCompanyManNameId;
    @BindView(R.id.edt_company_num_id)
    EditText edtCompanyNumId;
    @BindView(R.id.img_no_pass_num_id)
    ImageView imgNoPassNumId;
    @BindView(R.id.img_no_pass_man_name_id)
    ImageView imgNoPassManNameId;
    @BindView(R.id.img_no_pass_company_name_id)
    ImageView imgNoPassCompanyNameId;
    @BindView(R.id.img_no_pass_license_id)
    ImageView imgNoPassLicenseId;
    @BindView(R.id.img_photo_license_id)
    ImageView imgPhotoLicenseId;
    @BindView(R.id.img_eg_license_id)
    ImageView imgEgLicenseId;
    @BindView(R.id.tv_tip_id)
    TextView tvTipId;
    @BindView(R.id.btn_tip)
    TextView btnTip;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.tv_title01)
    TextView tvTitle01;
    @BindView(R.id.tv_title02)
    TextView tvTitle02;
    @BindView(R.id.tv_title03)
    TextView tv_title03;
    private Unbinder unbinder;
    /**
     * Both ids default to -1, the same default `init` uses when the extra is absent.
     */
    private long oldCertId = -1;
    private long newCertId = -1;
    /**
     * Only `updateSubmitState`, `fillRejectDetail` and `onActivityResult` change this, and the
     * submit click is ignored while it is false.
     */
    private boolean canSubmit = false;
    /**
     * Stays null until the presenter delivers a rejection detail, and every rejection check and
     * marker update is skipped while it is null.
     */
    CompanyCertificationRejectDetailBean rejectDetail;
    /**
     * Compressed license bytes built on a worker thread by `saveLocalImages` and passed to the
     * next step only when non-null.
     */
    private CertImgByteBean licenseImageBean;
    /**
     * 营业执照URL
     */
    String licensePath;
    /**
     * True only when the launch intent set the `FROM_ID` flag, as `createIntent` does; it changes
     * the toolbar title and the third step label.
     */
    private boolean fromQualifications;

    /**
     * Sets the `FROM_ID` flag without an old id, so `oldCertId` stays -1 and the screen shows its
     * license-upload wording.
     */
    public static Intent createIntent(Context context, long newId, String status) {
        Intent intent = new Intent(context, CompanyCertificationActivity.class);
        intent.putExtra(EXTRA_FROM_ID, true);
        intent.putExtra(EXTRA_NEW_ID, newId);
        intent.putExtra(EXTRA_STATUS, status);
        return intent;
    }
    /**
     * Carries both the old and new certificate ids, but leaves `FROM_ID` unset, so the screen uses
     * the plain company title.
     */
    public static Intent createIntentForEdit(Context context, long oldId, long newId, String status) {
        Intent intent = new Intent(context, CompanyCertificationActivity.class);
        intent.putExtra(EXTRA_OLD_ID, oldId);
        intent.putExtra(EXTRA_NEW_ID, newId);
        intent.putExtra(EXTRA_STATUS, status);
        return intent;
    }
    /**
     * Quick completeness check used to colour the submit button: all three trimmed fields must be
     * non-empty and a license must be set. Name format, code length and rejection rules are left
     * to `getValidationError`.
     */
    private boolean isInputValid() {
        String companyName = edtCompanyNameId.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            return false;
        }
        String artificalPerson = edtCompanyManNameId.getText().toString().trim();
        if (TextUtils.isEmpty(artificalPerson)) {
            return false;
        }
        String companyCode = edtCompanyNumId.getText().toString().trim();
        if (TextUtils.isEmpty(companyCode)) {
            return false;
        }
        // `licensePath` is the receiver-free argument here, so a null path counts as a set license
        // instead of throwing.
        return !String.valueOf(R.drawable.camera2).equals(licensePath);
    }
    /**
     * 验证输入是否合法
     *
     * @return 错误的提示语，如果合法则返回null
     */
    private String getValidationError() {
        String companyName = edtCompanyNameId.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            return "请输入企业名称";
        }
        String artificalPerson = edtCompanyManNameId.getText().toString().trim();
        if (TextUtils.isEmpty(artificalPerson)) {
            return "请输入法人代表";
        }
        if (!StringUtils.isValidName(artificalPerson)) {
            return "请输入合法的法人姓名";
        }
        String companyCode = edtCompanyNumId.getText().toString().trim();
        if (TextUtils.isEmpty(companyCode)) {
            return "请输入信用代码或注册号";
        }
        // Accepts only 15 or 18 characters after trimming; for example, a 16-character code
        // returns the format prompt.
        if (companyCode.length() != 15 && companyCode.length() != 18) {
            return "请输入正确的信用代码或注册号";
        }
        // Needs `init` to have run, because a null `licensePath` would throw here.
        if (licensePath.equals(CAMERA_PLACEHOLDER)) {
            return "请上传营业执照";
        }
        // With a rejection detail, the form passes if every item was approved, or if at least one
        // rejected item (state 0) now differs from its rejected value. For example, if the name
        // was rejected, the other items were approved and the name is unchanged, no clause matches
        // and the resubmit prompt is returned. Requires the picture list to have at least one
        // entry.
        if (rejectDetail != null) {
            if (rejectDetail.getCompanyNameState() == 1 && rejectDetail.getLaywerState() == 1 && rejectDetail.getTickcodeState() == 1 && rejectDetail.getPicUrlList().get(0).getExamineState() == 1) {
            } else if ((!companyName.equals(rejectDetail.getCompanyName()) && rejectDetail.getCompanyNameState() == 0)
                    || (!artificalPerson.equals(rejectDetail.getLaywer()) && rejectDetail.getLaywerState() == 0)
                    || (!companyCode.equals(rejectDetail.getTickcode()) && rejectDetail.getTickcodeState() == 0)
                    || (!licensePath.contains(StringUtils.nullToEmpty((Object) rejectDetail.getPicUrlList().get(0).getUrl())) && rejectDetail.getPicUrlList().get(0).getExamineState() == 0)) {
            } else {
                // Reached when some item is still unapproved and no rejected item was changed.
                return "请根据驳回原因\n修改后提交";
            }
        }
        return null;
    }

    private String stripFilePrefix(String path) {
        return path.substring(7, path.length());
    }
    /**
     * Keeps the flag and the button look together, green when complete and grey otherwise; each
     * text watcher calls it after every edit.
     */
    final void updateSubmitState() {
        if (isInputValid()) {
            canSubmit = true;
            submit.setBackgroundResource(R.drawable.green_btn_radius_bg);
        } else {
            canSubmit = false;
            submit.setBackgroundResource(R.drawable.bg_gray_d8d8d8_coner7_nostoke);
        }
        Logger.debug("dove", "isCanCommit:" + canSubmit);
    }

    /**
     * 监听输入框变化，更新驳回标记和提交按钮状态
     */
    private void bindInputWatchers() {
        EditTextLimiter.setMaxLengthWithCounter(edtCompanyNameId, null, 0);
        EditTextLimiter.setMaxLengthWithCounter(edtCompanyManNameId, null, 0);
        EditTextLimiter.setMaxLengthWithCounter(edtCompanyNumId, null, 0);
        // The three watchers share one pattern: a field's rejection marker stays visible only
        // while that field was rejected (state 0) and still holds exactly the rejected value. Any
        // other text hides the marker, and the submit state is then recomputed.
        edtCompanyNameId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String input = edtCompanyNameId.getText().toString().trim();
                if (rejectDetail != null && rejectDetail.getCompanyNameState() == 0 && input.equals(rejectDetail.getCompanyName())) {
                    imgNoPassCompanyNameId.setVisibility(View.VISIBLE);
                } else {
                    imgNoPassCompanyNameId.setVisibility(View.GONE);
                }
                updateSubmitState();
            }
        });
        edtCompanyManNameId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String input = edtCompanyManNameId.getText().toString().trim();
                if (rejectDetail != null && rejectDetail.getLaywerState() == 0 && input.equals(rejectDetail.getLaywer())) {
                    imgNoPassManNameId.setVisibility(View.VISIBLE);
                } else {
                    imgNoPassManNameId.setVisibility(View.GONE);
                }
                updateSubmitState();
            }
        });
        edtCompanyNumId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String input = edtCompanyNumId.getText().toString().trim();
                if (rejectDetail != null && rejectDetail.getTickcodeState() == 0 && input.equals(rejectDetail.getTickcode())) {
                    imgNoPassNumId.setVisibility(View.VISIBLE);
                } else {
                    imgNoPassNumId.setVisibility(View.GONE);
                }
                updateSubmitState();
            }
        });
    }
    /**
     * Leaves at once when nothing was entered and no license was set; otherwise asks before
     * discarding. Both the toolbar back arrow and the hardware back key route here.
     */
    private void confirmExit() {
        String comapanyName = edtCompanyNameId.getText().toString().trim();
        String artificalPerson = edtCompanyManNameId.getText().toString().trim();
        String companyCode = edtCompanyNumId.getText().toString().trim();
        if (TextUtils.isEmpty(comapanyName) && TextUtils.isEmpty(artificalPerson) && TextUtils.isEmpty(companyCode) && licensePath.equals(CAMERA_PLACEHOLDER)) {
            finish();
        } else {
            // The left button gives up and finishes the screen; the right button and cancel do
            // nothing, so the user stays on the form.
            ButtonDialog.createTwoButtonFull(this,
                    getString(R.string.tip),
                    "您已经填写了一些内容，要放弃这次认证的提交吗？",
                    getString(R.string.give_up),
                    getString(R.string.write_continue),
                    new ButtonDialog.TwoButtonListener() {
                        @Override
                        public void onClickLeftButton() {
                            finish();
                        }

                        @Override
                        public void onClickRightButton() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
        }
    }
    /**
     * Shows a sample license in a dialog whose button starts the camera permission flow and then
     * closes the dialog.
     */
    private void showSampleDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_license, null);
        final SampleDialog dialog = new SampleDialog(this);
        dialog.setContentView(view);
        ImageView ivClose = (ImageView) view.findViewById(R.id.close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // INVISIBLE rather than GONE, so the hidden forward control still takes up its space in
        // the sample layout.
        view.findViewById(R.id.forward).setVisibility(View.INVISIBLE);
        TextView tvTitle = (TextView) view.findViewById(R.id.title_id);
        Button btn = (Button) view.findViewById(R.id.btn_commit_id);
        tvTitle.setText("营业执照示例");
        btn.setText("拍摄营业执照");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showTipDialog() {
        ButtonDialog.createOneButtonWithTitle(this,
                getString(R.string.cert_tip1),
                getString(R.string.cert_tip2),
                getString(R.string.close),
                new ButtonDialog.SingleButtonListener() {
                    @Override
                    public void onClickButton() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }
    /**
     * Asks at runtime for the camera and storage groups. On a grant, it initialises the gallery
     * helper on this activity and opens it with `CompanyCertImageCallback`; a denial is handed to
     * `PermissionHelper` with the camera type.
     */
    private void requestCameraPermission() {
        AndPermission.with(getApplicationContext())
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .onGranted(permissions -> {
                    GalleryHelper.init(this);
                    GalleryHelper.openGallery(this, 1, new CompanyCertImageCallback(this));
                })
                .onDenied(permissions -> PermissionHelper.handleDenied(CompanyCertificationActivity.this, permissions,
                        ApplyPermissionType.PERMISSION_CAMERA))
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                .start();
    }
    /**
     * Opens step two with the trimmed form values, the license path, the `fromQualifications` flag
     * and, when present, the compressed license bytes.
     */
    @Override
    public void onRejectLoaded() {
        Intent intent = new Intent(this, CompanyCertificationStepTwoActivity.class);
        intent.putExtra("licenseUrl", licensePath);
        intent.putExtra("isFromQualifications", fromQualifications);
        if (licenseImageBean != null) {
            intent.putExtra("licenceImgbean", licenseImageBean);
        }

        intent.putExtra("companyName", edtCompanyNameId.getText().toString().trim());
        intent.putExtra("companyLegalDeputation", edtCompanyManNameId.getText().toString().trim());
        intent.putExtra("companyCode", edtCompanyNumId.getText().toString().trim());
        // The certifying-user data and the user type from a rejection detail are forwarded only
        // when that data exists, and the user type only when it is non-null.
        if (rejectDetail != null && rejectDetail.getCompanycertificationbyuser() != null) {
            intent.putExtra("certCompanyManBean", rejectDetail.getCompanycertificationbyuser());
            if(rejectDetail.getUserType() != null){
                intent.putExtra("userType",rejectDetail.getUserType());
            }
        }
        startActivity(intent);
    }
    /**
     * Shows the reason in a two-button dialog; the left button dials the default service number
     * and the other actions do nothing.
     */
    @Override
    public void showRejectReason(String reason) {
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), reason, getString(R.string.call_serverce), getString(R.string.i_known), new ButtonDialog.TwoButtonListener() {

            @Override
            public void onClickRightButton() {

            }

            @Override
            public void onClickLeftButton() {
                NavigationUtils.dialDefaultPhone(CompanyCertificationActivity.this);

            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Order matters here: `fromQualifications` is read before `initHnToolbar` uses it, and
     * `licensePath` gets the placeholder before any validation or exit check can read it.
     */
    public void init(){
        fromQualifications = getIntent().getBooleanExtra(EXTRA_FROM_ID, false);
        initHnToolbar();
        Drawable nav_up = getResources().getDrawable(R.drawable.nim_arrow_right);
        // The arrow is shown as a 12-by-12 pixel drawable to the right of the first two step
        // titles; `setCompoundDrawables` needs these bounds to draw it.
        nav_up.setBounds(0, 0, 12, 12);
        tvTitle01.setCompoundDrawables(null,null,nav_up,null);
        tvTitle02.setCompoundDrawables(null,null,nav_up,null);
        licensePath = CAMERA_PLACEHOLDER;
        oldCertId = getIntent().getLongExtra(EXTRA_OLD_ID, -1);
        newCertId = getIntent().getLongExtra(EXTRA_NEW_ID, -1);
        String status = getIntent().getStringExtra(EXTRA_STATUS);
        Logger.debug("doveInfo", "mOldCertId:" + oldCertId + ",mNewCertId:" + newCertId);
        // The rejection detail is requested only for a logged-in user whose status extra is not
        // "4"; the result comes back through `showRejectDetail`.
        if (HnUserInfoManager.isLoggedIn() && !"4".equals(status)) {
            mPresenter.loadRejectDetail(newCertId);
        }

        // Watchers are attached last, so the placeholder path and the toolbar already exist when
        // they first run.
        bindInputWatchers();
    }

    /**
     * Builds the toolbar config before calling the parent, so the back arrow goes through
     * `confirmExit` and the title reflects `fromQualifications`.
     */
    @Override
    protected void initHnToolbar(){
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        };
        if(fromQualifications){
            baseHnToolbarConfig.titleStr = "营业执照上传";
            tv_title03.setText("上传成功");
        }else{
            baseHnToolbarConfig.titleStr = getString(R.string.company);
        }
        super.initHnToolbar();
    }

    /**
     * A RESULT_OK from the photo viewer opened by the license image resets the license to the
     * camera placeholder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_VIEW_PHOTO){
            imgPhotoLicenseId.setImageResource(R.drawable.camera2);
            licensePath = CAMERA_PLACEHOLDER;
            // With a rejection detail, only the license marker is hidden and `canSubmit` keeps its
            // value; the submit click then stops at the upload-license prompt in
            // `getValidationError`.
            if (rejectDetail != null) {
                imgNoPassLicenseId.setVisibility(View.GONE);
            } else {
                canSubmit = false;
                submit.setBackgroundResource(R.drawable.bg_gray_d8d8d8_coner7_nostoke);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_certification_new);
        // Views must be bound before `init`, which reads them straight away.
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with GalleryHelper.init in the permission grant callback.
        GalleryHelper.release();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Consumes the back key so the exit confirmation runs instead of the default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_tip_id, R.id.img_eg_license_id, R.id.img_photo_license_id, R.id.submit, R.id.btn_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tip:
                Intent noticeIntent = new Intent(this, NoticeOfAuditActivity.class);
                noticeIntent.putExtra("type","company");
                startActivity(noticeIntent);
                break;
            case R.id.tv_tip_id:
                showTipDialog();
                break;
            case R.id.img_eg_license_id:
                showSampleDialog();
                break;
            case R.id.img_photo_license_id:
                // With no license yet, the tap starts the camera flow; otherwise the current
                // license opens alone in the photo viewer for a result.
                if (licensePath.equals(String.valueOf(R.drawable.camera2))) {
                    requestCameraPermission();
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(licensePath);
                    Intent intent = new Intent(this, PhotoViewActivity2.class);
                    intent.putExtra("urlList", list);
                    startActivityForResult(intent, REQUEST_CODE_VIEW_PHOTO);
                }
                break;
            case R.id.submit:
            	Logger.debug("dove", "isCanCommit:" + canSubmit);
            	Logger.debug("dove", "imgUrl:" + licensePath);
                // Two gates: `canSubmit` must be set, then the full validation must return no
                // message. Only the trimmed company code goes to the presenter; the other values
                // go to step two in `onRejectLoaded`.
                if (canSubmit) {
                    String error = getValidationError();
                    if (TextUtils.isEmpty(error)) {
                        String companyCode = edtCompanyNumId.getText().toString().trim();
                        mPresenter.confirmReject(companyCode);
                    } else {
                        UiUtil.showToast(error);
                    }
                } 
                break;
        }

    }

    @Override
    protected CompanyCertPresenter generatePresenter() {
        return new CompanyCertPresenter();
    }

    /**
     * Pre-fills the form from a rejection detail and shows a marker on every item whose state is
     * not 1. The field is assigned first, so any watcher already bound that fires from `setText`
     * compares against this detail.
     */
    private void fillRejectDetail(CompanyCertificationRejectDetailBean bean){
        rejectDetail = bean;
        edtCompanyNameId.setText(StringUtils.nullToEmpty((Object) bean.getCompanyName()));
        edtCompanyManNameId.setText(StringUtils.nullToEmpty((Object) bean.getLaywer()));
        edtCompanyNumId.setText(StringUtils.nullToEmpty((Object) bean.getTickcode()));
        // Puts the cursor at the end of the pre-filled company name.
        edtCompanyNameId.setSelection(edtCompanyNameId.getText().toString().length());
        imgNoPassCompanyNameId.setVisibility(bean.getCompanyNameState() == 1 ? View.GONE : View.VISIBLE);
        imgNoPassNumId.setVisibility(bean.getTickcodeState() == 1 ? View.GONE : View.VISIBLE);
        imgNoPassManNameId.setVisibility(bean.getLaywerState() == 1 ? View.GONE : View.VISIBLE);
        List<CertImgOnlyUrlBean> urllist = bean.getPicUrlList();
        if (urllist != null && urllist.size() > 0) {
            // The first picture's relative url is joined to the image base url. Because this full
            // path contains the rejected url, the license clause in `getValidationError` treats
            // the image as unchanged.
            licensePath = ServerUrls.imageBaseUrl
                    + urllist.get(0).getUrl();
            ImageLoadUtil.displayImage(licensePath,
                    imgPhotoLicenseId, R.drawable.camera2,
                    R.drawable.camera2, R.drawable.camera2);
            imgNoPassLicenseId.setVisibility(urllist.get(0).getExamineState() == 1 ? View.GONE : View.VISIBLE);
        }
        // Enables submit whatever the watchers computed during `setText`, so a pre-filled form can
        // be sent straight away.
        canSubmit = true;
        submit.setBackgroundResource(R.drawable.green_btn_radius_bg);
    }

    /**
     * Compresses the picked images off the main thread while a loading indicator is shown. It does
     * not change `licensePath` or the license image view.
     */
    public void saveLocalImages(@NonNull final ArrayList<String> photos) {
        showLoading(false, true);
        new Thread(new Runnable() {
			@Override
			public void run() {
		        for(int i = 0; i < photos.size(); i++){
		        	String img = photos.get(i);
		        	if(img.startsWith("file://")){
		        		byte[] byteArray = BitmapUtil.compressImageFile(stripFilePrefix(img));
		        		licenseImageBean = new CertImgByteBean();
		        		licenseImageBean.setIndex(4);
		        		licenseImageBean.setBytes(byteArray);
		        	}
		        }
		        // The indicator is hidden back on the UI thread once every entry has been
		        // processed.
		        runOnUiThread(new Runnable() {
					@Override
					public void run() {
						 hideLoading();
					}
				});
			}
		}).start();
    }
	/**
	 * Contract callback for the loaded rejection detail; all the pre-filling happens in
	 * `fillRejectDetail`.
	 */
	@Override
	public void showRejectDetail(CompanyCertificationRejectDetailBean bean) {
		fillRejectDetail(bean);
	}
	
}
