/*
 * Lets a user upload a picture of a business licence, have the server read it, correct the text
 * fields and submit them for certification. A picked picture is shown locally, uploaded, and its
 * returned URL is stored in licensePath and sent to getLicense. The recognised fields then fill
 * the inputs, and setCertifyType redraws the form for the detected category or recognition state.
 * Next first calls checkBusinessNumberV1, and on success calls saveNewCompanyCertification. One
 * server code instead routes through UploadAuthorizationActivity, whose returned image list is
 * then submitted with userType 0. In edit mode the existing certification is loaded first, and
 * each resume checks real-name certification.
 */
package com.meldetra.huinongbao.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import com.bumptech.glide.Glide;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.mine.model.bean.AdvImageInfoBean;
import com.meldetra.huinongbao.mine.model.bean.BusinessLicenseInfoBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgUrlBean;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UpLoadBusinessLicenseActivity extends BaseActivity {

    /**
     * Request code for the picture selector; onActivityResult uses it to start the preview, upload
     * and recognition path.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 101;
    /**
     * Request code for UploadAuthorizationActivity; its result carries the "imgList" extra that
     * switches userType to 0.
     */
    private static final int REQUEST_CODE_AUTHORIZATION = 102;
    /**
     * Read by getIntentData and written by getStartIntent, so both sides share this key.
     */
    private static final String EXTRA_IS_EDIT = "is_edit";

    /**
     * True only when the starting intent asked for edit mode; initView then loads the saved
     * certification.
     */
    private boolean isEdit;
    private int userType = 1;//0:有授权书 1: 无授权书
    /**
     * Authorization image records, sent as picUrlList only when userType is 0; Next replaces it
     * with an empty list whenever the licence number differs from originalCode.
     */
    private List<CertImgUrlBean> picUrlList = new ArrayList<>();

    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.iv_delete_img)
    ImageView ivDeleteImg;
    @BindView(R.id.lay_upload)
    LinearLayout layUpload;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_link_man)
    EditText edtLinkMan;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_link_man_lb)
    TextView tvLinkManLb;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.lay_type)
    RelativeLayout layType;
    @BindView(R.id.radioGroup_spotPresale)
    RadioGroup radioGroup;
    @BindView(R.id.radio_person)
    RadioButton radioPerson;
    @BindView(R.id.radio_company)
    RadioButton radioCompany;
    @BindView(R.id.lay_reject_reason)
    LinearLayout layRejectReason;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;
    @BindView(R.id.lay_company_name)
    RelativeLayout layCompanyName;
    @BindView(R.id.lay_operator)
    RelativeLayout layOperator;
    @BindView(R.id.lay_code)
    RelativeLayout layCode;
    @BindView(R.id.lay_button)
    LinearLayout layButton;
    @BindView(R.id.line_input)
    View lineInput;
    @BindView(R.id.lay_identify_fail_tip)
    LinearLayout layIdentifyFailTip;

    /**
     * Holds the uploaded licence URL, or the saved one in edit mode; an empty value fails submit
     * validation and makes setCertifyType show the empty upload area.
     */
    private String licensePath;
    /**
     * Set only by loadBusinessLicenseInfo, so outside edit mode it stays null and the comparison
     * on Next never matches.
     */
    private String originalCode;// 营业执照编号


    /**
     * Category values are 1 and 0 and are sent as-is in the submit "category" field.
     */
    private final int CATEGORY_PERSON = 1;
    private final int CATEGORY_COMPANY = 0;

    /**
     * Status values are negative so they cannot collide with the two category values in
     * setCertifyType's switch.
     */
    private final int STATUS_FAILED = -1; //未识别出来
    private final int STATUS_COMPANY = -2;// 公司
    private final int STATUS_RESET = -3;// 重新选择

    /**
     * Starts as person, so a submit without recognition or a radio click reports category 1.
     */
    private int category = CATEGORY_PERSON;

    /**
     * 获取 intent 中的数据
     */
    private void getIntentData() {
        // A missing intent leaves isEdit false.
        Intent intent = getIntent();
        if (null != intent) {
            isEdit = intent.getBooleanExtra(EXTRA_IS_EDIT, false);
        }
    }

    /**
     * 初始化视图相关
     */
    private void initView() {
        ToolbarHelper.initHnToolbar(this, getString(R.string.upload_business_license));
        // Each input drops emoji and is capped at 30 characters; the next two lines apply the same
        // filters.
        edtName.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(30)});
        edtLinkMan.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(30)});
        edtCode.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(30)});

        // Initial hint before any picture exists; setCertifyType later swaps it for the
        // post-upload text.
        tvNote.setText(getString(R.string.note_upload_pic_before));

        btnNext.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View safeView) {
                // A changed licence number discards the saved authorization images, so
                // UploadAuthorizationActivity later opens with an empty list. For example, saved
                // code "A1" edited to "A2" clears the list, while an unchanged "A1" keeps it.
                if (!edtCode.getText().toString().equals(originalCode)) {
                    picUrlList = new ArrayList<>();
                }
                submitBasicInfo();
            }
        });

        // Only edit mode fetches the saved certification; a new entry starts empty.
        if (isEdit) {
            loadBusinessLicenseInfo();
        }
    }

    /**
     * 检查实名认证情况
     */
    private void checkRealNameAuth() {
        // Runs on every resume, so after returning from the certification screen the check
        // repeats, and the dialog no longer appears once certification is recorded.
        if (CertificationHelper.getInstance().hasRealNameCertification()) {
            return;
        }
        // Cancel and the left button close this screen. The right button opens
        // AdvanceCertificationActivity without finishing, so the user returns here and onResume
        // checks again.
        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(this, "提示",
                "请先完成实人认证后再上传营业执照", "返回", "去认证",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        finish();
                    }

                    @Override
                    public void onClickLeftButton() {
                        super.onClickLeftButton();
                        finish();
                    }

                    @Override
                    public void onClickRightButton() {
                        super.onClickRightButton();
                        startActivity(new Intent(UpLoadBusinessLicenseActivity.this, AdvanceCertificationActivity.class));
                    }
                });
        // Showing a dialog on a finishing activity is skipped.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 校验营业执照基本信息，通过后提交认证
     */
    private void submitBasicInfo() {
        // All four values must be present: the uploaded licence URL plus the three text inputs.
        // Otherwise only a toast appears and nothing is sent.
        if (!StringUtils.isEmpty(licensePath)
                && !StringUtils.isEmptyInput(edtName)
                && !StringUtils.isEmptyInput(edtLinkMan)
                && !StringUtils.isEmptyInput(edtCode)) {
            // Each new check starts as the no-authorization case; only a returned authorization
            // result sets userType to 0.
            userType = 1;
            Map<String, Object> map = new HashMap<>();
            map.put("companyName", edtName.getText().toString());//公司名称
            map.put("lawer", edtLinkMan.getText().toString());//姓名 or 法人代表
            map.put("businessNumber", edtCode.getText().toString());//营业执照编号
            // The check request uses its own numbering, opposite in direction to the category
            // field. Person (category 1) is sent as 2 and company (category 0) as 1.
            map.put("certifyType", category == CATEGORY_PERSON ? 2 : 1);//营业执照类别  1  公司，2个人
            RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                    .checkBusinessNumberV1(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<Object>(this) {
                        @Override
                        public void onFail(int code, String message) {
                            // Late responses after the activity starts finishing are ignored, so
                            // no views or dialogs are touched.
                            if (isFinishing()) {
                                return;
                            }
                            hideLoading();
                            switch (code) {
                                // This code shows the server message in a one-button dialog so the
                                // user can edit the fields; with an empty message nothing is
                                // shown.
                                case 711539:
                                    if (StringUtils.isEmpty(message)) {
                                        return;
                                    }
                                    ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle(UpLoadBusinessLicenseActivity.this, "提示", message, "返回修改", null);
                                    if (!isFinishing()) {
                                        dialog.show();
                                    }
                                    break;

                                case 711540:
                                    // This code requires authorization images: the screen opens
                                    // with the current picUrlList, and its result comes back
                                    // through REQUEST_CODE_AUTHORIZATION.
                                    startActivityForResult(UploadAuthorizationActivity.newIntent(UpLoadBusinessLicenseActivity.this, (ArrayList<CertImgUrlBean>) picUrlList), REQUEST_CODE_AUTHORIZATION);
                                    break;

                                default:
                                    // Any other code uses the observer's default failure handling.
                                    super.onFail(code, message);
                                    break;
                            }
                        }

                        @Override
                        public void onSuccess(Object o) {
                            if (isFinishing()) {
                                return;
                            }
                            // A passed check submits directly with userType still 1, so no
                            // authorization images are attached.
                            submitLicense();
                        }
                    });
        } else {
            UiUtil.showToast("请完成填写营业执照信息");
        }
    }

    /**
     * 加载营业执照审核信息
     */
    private void loadBusinessLicenseInfo() {

        // Fills the form from the saved certification; a null result leaves the form empty.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getCompanyCertification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BusinessLicenseInfoBean>(this) {
                    @Override
                    public void onSuccess(BusinessLicenseInfoBean businessLicenseInfoBean) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (businessLicenseInfoBean == null) {
                            return;
                        }

                        edtName.setText(StringUtils.toNonNullString(businessLicenseInfoBean.getCompanyName())); //公司名称
                        edtLinkMan.setText(StringUtils.toNonNullString(businessLicenseInfoBean.getLaywer())); //姓名 or 法人代表
                        edtCode.setText(StringUtils.toNonNullString(businessLicenseInfoBean.getTickcode())); //营业执照编号
                        // licensePath takes the saved URL, so Next can resubmit without a new
                        // upload.
                        licensePath = StringUtils.toNonNullString(businessLicenseInfoBean.getTickcodePic()); //营业执照url
                        // Records the saved number so initView's Next handler can tell whether the
                        // user changed it.
                        originalCode = StringUtils.toNonNullString(businessLicenseInfoBean.getTickcode());
                        // Saved authorization images are kept for reuse unless the licence number
                        // changes.
                        picUrlList = businessLicenseInfoBean.getPicUrlList();

                        // The preview loads the SY picture URL, not the tickcodePic value stored
                        // in licensePath, and only when one is present.
                        if (!StringUtils.isEmpty(businessLicenseInfoBean.getTickcodePicSY())) {
                            ImageLoadUtil.displayImage(StringUtils.toNonNullString(businessLicenseInfoBean.getTickcodePicSY()), ivBusinessLicense);
                        }
                        // The server category goes straight into setCertifyType with isRecognize
                        // false, so the type selector keeps its visibility. A value other than 0
                        // or 1 falls to the default branch and leaves the form unchanged.
                        setCertifyType(businessLicenseInfoBean.getCategory(), false);//营业执照类别  1  个人，0公司
                        // Status 3 shows the reject reason line with the server's reason text.
                        if (businessLicenseInfoBean.getStatus() == 3) {
                            layRejectReason.setVisibility(View.VISIBLE);
                            tvRejectReason.setText(String.format(Locale.US, "驳回原因：%s", StringUtils.toNonNullString(businessLicenseInfoBean.getReason())));
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String message) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        super.onFail(resultCode, message);
                    }
                });
    }

    /**
     * 识别营业执照信息
     */
    private void recognizeLicense() {
        // Without an uploaded URL there is nothing to recognise, so only the loading indicator is
        // cleared.
        if (StringUtils.isEmpty(licensePath)) {
            hideLoading();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("licenseUrl", licensePath);

        // Runs on the request manager's own thread pool, unlike the Schedulers.io used by the
        // other calls, and delivers on the main thread.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getLicense(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AdvImageInfoBean>(this) {
                    @Override
                    public void onSuccess(AdvImageInfoBean bean) {
                        if (UpLoadBusinessLicenseActivity.this.isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A new recognition replaces the reviewed picture, so any old reject
                        // reason is hidden.
                        layRejectReason.setVisibility(View.GONE);
                        if (bean == null) {
                            //未识别到营业执照图片
                            setCertifyType(STATUS_FAILED, true);
                            return;
                        }
                        // Whatever was recognised is written even when some fields are missing, so
                        // the user only fills the gaps.
                        edtName.setText(StringUtils.toNonNullString(bean.getENTERPRISE_NAME_CH())); //公司名称
                        edtLinkMan.setText(StringUtils.toNonNullString(bean.getENTERPRISE_OWNER())); //姓名 or 法人代表
                        edtCode.setText(StringUtils.toNonNullString(bean.getENTERPRISE_ID())); //营业执照编号

                        // Any missing field shows the failure tip. A TYPEFLAG of "1" still
                        // preselects company, and any other value preselects person.
                        if (TextUtils.isEmpty(bean.getENTERPRISE_ID())
                                || TextUtils.isEmpty(bean.getENTERPRISE_NAME_CH())
                                || TextUtils.isEmpty(bean.getENTERPRISE_OWNER())) {

                            //企业名称、注册号或法人缺失
                            setCertifyType("1".equals(bean.getTYPEFLAG()) ? STATUS_COMPANY : STATUS_FAILED, true);

                        } else {
                            //TYPEFLAG 为 1 时为公司执照
                            setCertifyType("1".equals(bean.getTYPEFLAG()) ? CATEGORY_COMPANY : CATEGORY_PERSON, true);

                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Skipped once finishing, so no views are touched.
                        if (UpLoadBusinessLicenseActivity.this.isFinishing()) {
                            return;
                        }
                        hideLoading();
                        layRejectReason.setVisibility(View.GONE);
                        // A failed recognition clears all three inputs, so stale values from an
                        // earlier picture cannot be submitted.
                        edtName.setText("");
                        edtLinkMan.setText("");
                        edtCode.setText("");
                        setCertifyType(STATUS_FAILED, true);
                    }
                });
    }

    /**
     * Reached both from a passed number check and from the authorization result, so it checks the
     * same four values again before sending.
     */
    private void submitLicense() {

        if (!StringUtils.isEmpty(licensePath)
                && !StringUtils.isEmptyInput(edtName)
                && !StringUtils.isEmptyInput(edtLinkMan)
                && !StringUtils.isEmptyInput(edtCode)) {

            Map<String, Object> map = new HashMap<>();
            map.put("companyName", edtName.getText().toString());//公司名称
            map.put("laywer", edtLinkMan.getText().toString());//姓名 or 法人代表
            map.put("tickcode", edtCode.getText().toString());//营业执照编号
            // Uses the 1 = person, 0 = company numbering, unlike certifyType in the check request.
            map.put("category", category);//营业执照类别  1  个人，0公司
            map.put("tickcodePic", licensePath);
            // userType is 1 after a direct check pass and 0 after an authorization result.
            map.put("userType", userType);

            // Authorization images go with the request only in the authorization case.
            if (userType == 0) {
                map.put("picUrlList", picUrlList);
            }

            RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                    .saveNewCompanyCertification(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<Object>(this) {
                        @Override
                        public void onFail(int code, String message) {
                            if (isFinishing()) {
                                return;
                            }
                            hideLoading();
                            super.onFail(code, message);
                        }

                        @Override
                        public void onSuccess(Object o) {
                            if (isFinishing()) {
                                return;
                            }
                            hideLoading();
                            // On success the result screen opens and this one finishes, so back
                            // does not return to the form.
                            startActivity(new Intent(UpLoadBusinessLicenseActivity.this, UploadBusinessLicenseSuccessActivity.class));
                            finish();
                        }
                    });
        } else {
            UiUtil.showToast("请完成填写营业执照信息");
        }
    }


    /**
     * 上传营业执照照片，成功后进行识别
     *
     * @param media 营业执照图片
     */
    @SuppressLint("CheckResult")
    private void uploadLicenseImage(final LocalMedia media) {
        // A null media or empty path leaves the screen as it is, without showing the loading
        // indicator.
        if (media == null || StringUtils.isEmpty(media.getPath())) {
            return;
        }
        // The indicator stays up through upload and recognition; recognizeLicense or the failure
        // path hides it.
        showLoading(false, true);
        List<LocalMedia> medias = new ArrayList<>();
        medias.add(media);
        // A single-item list is converted to media items and uploaded with the business type
        // argument 100. The subscription keeps only the success consumer.
        UploadFileUtil.uploadImagesWithBusType(new MediaItemConverter().toMediaItems(medias), 100)
        .subscribe(new Consumer<UploadFileUtil.UploadResult>() {
            @Override
            public void accept(UploadFileUtil.UploadResult result) throws Exception {
                // A result arriving after the activity finishes is dropped.
                if (UpLoadBusinessLicenseActivity.this.isFinishing()) {
                    return;
                }
                // Only a full upload continues. The single item's URL becomes licensePath and is
                // passed to recognition.
                if (result.allUploaded) {
                    List<UploadFileUtil.UploadItem> uploadItems = result.items;
                    licensePath = uploadItems.get(0).url;
                    recognizeLicense();
                } else {
                    // A failed upload resets the picture area but leaves licensePath unchanged.
                    showRecognizeFailed();
                    hideLoading();
                }
            }
        });
    }

    /**
     * 营业执照图片识别失败提示
     */
    private void showRecognizeFailed() {
        // Restores the empty upload area and hides the preview and delete button; the text inputs
        // are not touched.
        hideLoading();
        UiUtil.showToast("照片识别错误，请重新上传");
        ivDefault.setVisibility(View.VISIBLE);
        ivBusinessLicense.setVisibility(View.GONE);
        layUpload.setVisibility(View.VISIBLE);
        ivDeleteImg.setVisibility(View.GONE);
    }

    /**
     * onActivityResult
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        intent data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Requests other than the two codes, and results other than RESULT_OK, are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            // The selector allows one picture, so only the first entry is used; an empty or null
            // list leaves the screen unchanged.
            if (mediaList != null && mediaList.size() > 0) {
                LocalMedia media = mediaList.get(0);
                if (!TextUtils.isEmpty(media.getCutPath())) {
                    // A cropped result is copied beside the original under a name from the current
                    // millis, and the media path then points to the copy when the copy succeeds.
                    // Each pick therefore uploads a distinct file.
                    String newPath = FileUtils.getParentDir(media.getPath()) + File.separator + System.currentTimeMillis() + FileUtils.getFileExtension(media.getPath());
                    if (FileUtils.copyFile(media.getCutPath(), newPath, true)) {
                        media.setPath(newPath);
                    }
                }

                //上传照片
                layUpload.setVisibility(View.GONE);
                // The local file is previewed right away, before the upload finishes, and the
                // delete button becomes available.
                ivDefault.setVisibility(View.GONE);
                ivBusinessLicense.setVisibility(View.VISIBLE);
                ivDeleteImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(media.getPath()).into(ivBusinessLicense);
                // Starts the upload and recognition chain for the chosen picture.
                uploadLicenseImage(media);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_AUTHORIZATION) {
            // A result without "imgList" changes nothing and keeps userType as it was.
            if (null != data && data.hasExtra("imgList")) {
                userType = 0;
                picUrlList = (List<CertImgUrlBean>) data.getSerializableExtra("imgList");
                // Submission happens only with at least three images. For example, two returned
                // images set userType 0 and store the list, but nothing is sent.
                if (picUrlList !=null && picUrlList.size() >= 3) {
                    submitLicense();
                }
            }
        }
    }

    /**
     * ButterKnife must bind before initView, which sets filters and listeners on the bound views.
     * getIntentData must run before initView because isEdit decides whether to load saved data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualifications_business_license);
        ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The certification check sits here rather than in onCreate, so it re-runs after the user
     * returns from AdvanceCertificationActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkRealNameAuth();
    }

    @OnClick({R.id.lay_upload, R.id.iv_delete_img, R.id.iv_business_license, R.id.radio_person, R.id.radio_company})
    public void onViewClicked(View view) {
        // Tapping either the empty upload area or the current preview opens the picker again.
        switch (view.getId()) {
            case R.id.lay_upload:
            case R.id.iv_business_license:

                // Camera and storage access are requested first. When granted, the gallery opens
                // in single-select mode with the camera option, and the result returns under
                // REQUEST_CODE_PICK_IMAGE. Denial goes to PermissionHelper.
                AndPermission.with(getApplicationContext()).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE).onGranted(list -> {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxImageSelectNum(1)
                            .maxSelectNum(1)
                            .withAspectRatio(1, 1)
                            .enableCrop(false)
                            .showCropFrame(false)
                            .selectionMode(1)
                            .isCamera(true)
                            .glideOverride(160, 160)
                            .forResult(REQUEST_CODE_PICK_IMAGE);
                }).rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA)).onDenied(list -> {
                    PermissionHelper.handleDenied(this, list, ApplyPermissionType.PERMISSION_CAMERA);
                }).start();

                break;
            case R.id.iv_delete_img://清空选择证件照
                // Clearing licensePath makes submit validation fail until a new picture is
                // uploaded. The reset state hides the inputs but keeps their text and the current
                // category.
                licensePath = "";
                layRejectReason.setVisibility(View.GONE);
                setCertifyType(STATUS_RESET, false);
                break;

            // Manual choices pass isRecognize false, so the type selector keeps its current
            // visibility.
            case R.id.radio_person:
                setCertifyType(CATEGORY_PERSON, false);
                break;

            case R.id.radio_company:
                setCertifyType(CATEGORY_COMPANY, false);
                break;
            default:
                break;
        }
    }

    /**
     * 根据营业执照类别或识别状态刷新界面
     */
    private void setCertifyType(int status, boolean isRecognize) {

        // Category cases set category and size the picture area from licensePath: empty shows the
        // upload area and default image, and non-empty shows the preview and delete button. Status
        // cases redraw the form for reset or recognition failure. Other values change nothing.
        switch (status) {
            case CATEGORY_PERSON:
                category = CATEGORY_PERSON;
                // Only a recognised category hides the selector; manual or loaded choices leave it
                // as it is.
                layType.setVisibility(isRecognize ? View.GONE : layType.getVisibility());
                layUpload.setVisibility(StringUtils.isEmpty(licensePath) ? View.VISIBLE : View.GONE);
                ivDefault.setVisibility(StringUtils.isEmpty(licensePath) ? View.VISIBLE : View.GONE);
                ivBusinessLicense.setVisibility(StringUtils.isEmpty(licensePath) ? View.GONE : View.VISIBLE);
                ivDeleteImg.setVisibility(StringUtils.isEmpty(licensePath) ? View.GONE : View.VISIBLE);
                tvNote.setText(getString(R.string.note_upload_pic_after));
                layCompanyName.setVisibility(View.VISIBLE);
                layOperator.setVisibility(View.VISIBLE);
                layCode.setVisibility(View.VISIBLE);
                lineInput.setVisibility(View.VISIBLE);
                radioCompany.setChecked(false);
                radioPerson.setChecked(true);
                // The second input is labelled and hinted as the operator name for a person
                // licence.
                tvLinkManLb.setText(getString(R.string.operator_name));
                edtLinkMan.setHint(getString(R.string.edt_operator_name_hint));
                break;
            case CATEGORY_COMPANY:
                category = CATEGORY_COMPANY;
                layType.setVisibility(isRecognize ? View.GONE : layType.getVisibility());
                layUpload.setVisibility(StringUtils.isEmpty(licensePath) ? View.VISIBLE : View.GONE);
                ivDefault.setVisibility(StringUtils.isEmpty(licensePath) ? View.VISIBLE : View.GONE);
                ivBusinessLicense.setVisibility(StringUtils.isEmpty(licensePath) ? View.GONE : View.VISIBLE);
                ivDeleteImg.setVisibility(StringUtils.isEmpty(licensePath) ? View.GONE : View.VISIBLE);
                tvNote.setText(getString(R.string.note_upload_pic_after));
                layCompanyName.setVisibility(View.VISIBLE);
                layOperator.setVisibility(View.VISIBLE);
                layCode.setVisibility(View.VISIBLE);
                lineInput.setVisibility(View.VISIBLE);
                radioPerson.setChecked(false);
                radioCompany.setChecked(true);
                // The second input is labelled and hinted as the legal representative for a
                // company licence.
                tvLinkManLb.setText(getString(R.string.legal_representative));
                edtLinkMan.setHint(getString(R.string.edt_legal_representative_hint));
                break;
            // Reset returns to the pre-upload state. It hides every input row and the failure tip
            // and puts back the default licence drawable, but it does not change category.
            case STATUS_RESET://重新选择照片
                layType.setVisibility(View.GONE);
                layUpload.setVisibility(View.VISIBLE);
                ivBusinessLicense.setVisibility(View.GONE);
                ivDeleteImg.setVisibility(View.GONE);
                ivDefault.setVisibility(View.VISIBLE);
                layRejectReason.setVisibility(View.GONE);
                layIdentifyFailTip.setVisibility(View.GONE);
                tvNote.setText(getString(R.string.note_upload_pic_before));
                layCompanyName.setVisibility(View.GONE);
                layOperator.setVisibility(View.GONE);
                layCode.setVisibility(View.GONE);
                lineInput.setVisibility(View.GONE);
                // Replaces any previously loaded preview so a later upload does not briefly show
                // the old licence.
                ivBusinessLicense.setImageResource(R.drawable.ic_business_license);
                break;
            // Both shapes show the picture, failure tip, type selector and all inputs, so the user
            // can correct the fields by hand.
            case STATUS_COMPANY:
            case STATUS_FAILED:
                layUpload.setVisibility(View.GONE);
                ivBusinessLicense.setVisibility(View.VISIBLE);
                ivDeleteImg.setVisibility(View.VISIBLE);
                layRejectReason.setVisibility(View.GONE);
                ivDefault.setVisibility(View.GONE);
                layIdentifyFailTip.setVisibility(View.VISIBLE);
                tvNote.setText(getString(R.string.note_upload_pic_after));
                layType.setVisibility(View.VISIBLE);
                layCompanyName.setVisibility(View.VISIBLE);
                layOperator.setVisibility(View.VISIBLE);
                layCode.setVisibility(View.VISIBLE);
                lineInput.setVisibility(View.VISIBLE);


                // An incomplete company result preselects company and the legal representative
                // label. A plain failure falls back to person and the operator label.
                if (status == STATUS_COMPANY) {
                    tvLinkManLb.setText(getString(R.string.legal_representative));
                    edtLinkMan.setHint(getString(R.string.edt_legal_representative_hint));
                    radioPerson.setChecked(false);
                    radioCompany.setChecked(true);
                    category = CATEGORY_COMPANY;
                } else {
                    tvLinkManLb.setText(getString(R.string.operator_name));
                    edtLinkMan.setHint(getString(R.string.edt_operator_name_hint));
                    radioPerson.setChecked(true);
                    radioCompany.setChecked(false);
                    category = CATEGORY_PERSON;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callers start the screen with this intent; passing true makes initView load the saved
     * certification.
     */
    public static Intent getStartIntent(@NonNull Activity activity, boolean isEdit) {
        Intent intent = new Intent(activity, UpLoadBusinessLicenseActivity.class);
        intent.putExtra(EXTRA_IS_EDIT, isEdit);
        return intent;
    }
}
