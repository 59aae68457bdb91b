/*
 * Runs the screen where a user submits individual business certification: three ID photos, a
 * business licence photo, the business name, the operator name and a 15- or 18-character credit or
 * registration code. The four photo slots share one index scheme: 0 is the ID front, 1 the ID
 * back, 2 the hand-held ID photo and 3 the licence. That index drives imagePaths, imageBytes,
 * uploadedUrls and certImgUrls. When an earlier submission was rejected, the presenter's reject
 * detail pre-fills the form and shows a not-passed badge on each rejected item. On submit, the
 * form is validated, any locally picked images are uploaded one slot at a time, every slot's URL
 * is merged into certImgUrls, and a single save request is sent.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.contract.CompanyRejectContract;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TextBox;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.mine.model.bean.CertCompanyManBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgByteBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgOnlyUrlBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgUrlBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationRejectDetailBean;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.mine.presenter.CompanyCertPresenter;
import com.meldetra.huinongbao.sale.view.widget.SampleDialog;
import com.meldetra.huinongbao.utils.ClickThrottle;
import com.meldetra.huinongbao.utils.EditTextLimiter;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.meldetra.huinongbao.widget.photoview.PhotoViewActivity2;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.rxgalleryfinal.GalleryHelper;
import com.yanzhenjie.permission.AndPermission;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view of CompanyRejectContract: the presenter created in generatePresenter calls back
 * into showRejectDetail and showRejectReason after loadRejectDetail is requested in getIntentData.
 */
public class IndividualCompanyCertificationActivity extends BaseMVPActivity<CompanyCertPresenter> implements CompanyRejectContract.CompanyRejectView{


    @BindView(R.id.img_photo_zheng_legal_person_id)
    ImageView imgPhotoZhengLegalPersonId;
    @BindView(R.id.img_photo_fan_legal_person_id)
    ImageView imgPhotoFanLegalPersonId;
    @BindView(R.id.img_photo_hand_legal_person_id)
    ImageView imgPhotoHandLegalPersonId;
    /**
     * Sentinel stored in imagePaths for a slot with no photo. It is the camera drawable's resource
     * id turned into text, so any slot whose entry equals it counts as empty in the validation and
     * exit checks.
     */
    private final static String PLACEHOLDER_IMAGE = String.valueOf(R.drawable.camera2);
    /**
     * Request code for the full-screen preview started by openPhotoOrPreview. A RESULT_OK coming
     * back under this code resets the current slot in onActivityResult.
     */
    private final static int REQUEST_CODE_PHOTO = 100;

    private String companyName;
    private String legalPersonName;
    private String creditCode;
    private CertCompanyManBean companyManBean;
    /**
     * Stays null until fillRejectDetail runs. The text watchers and validateForm only apply their
     * rejected-item checks while it is non-null.
     */
    private CompanyCertificationRejectDetailBean rejectDetail;//审核拒绝的详情
    private String originalManName;//原始用户名
    private int manNameState;//用户名状态,1-通过,0-未通过
    private String licenseUrl;//原始营业执照路径

    @BindView(R.id.img_eg_zheng_legal_person_id)
    ImageView imgEgZhengLegalPersonId;

    @BindView(R.id.img_eg_fan_legal_person_id)
    ImageView imgEgFanLegalPersonId;

    @BindView(R.id.img_eg_hand_legal_person_id)
    ImageView imgEgHandLegalPersonId;

    @BindView(R.id.img_eg_license_id)
    ImageView imgEgLicenseId;

    @BindView(R.id.img_photo_license_id)
    ImageView imgPhotoLicenseId;


    @BindView(R.id.img_no_pass_num_id)
    ImageView imgNoPassNumId;
    @BindView(R.id.img_no_pass_man_name_id)
    ImageView imgNoPassManNameId;
    @BindView(R.id.img_no_pass_company_name_id)
    ImageView imgNoPassCompanyNameId;
    @BindView(R.id.img_no_pass_license_id)
    ImageView imgNoPassLicenseId;
    @BindView(R.id.edt_company_name_id)
    EditText edtCompanyNameId;
    @BindView(R.id.edt_company_man_name_id)
    EditText edtCompanyManNameId;
    @BindView(R.id.edt_company_num_id)
    EditText edtCompanyNumId;
    @BindView(2131299908)
    ScrollView scrollView;
    @BindView(R.id.tv_tip_id)
    TextView tvTipId;
    @BindView(R.id.img_photo_error_legal_hand_id)
    ImageView imgPhotoErrorLegalHandId;
    @BindView(R.id.img_photo_error_legal_zheng_id)
    ImageView imgPhotoErrorLegalZhengId;
    @BindView(R.id.img_photo_error_legal_fan_id)
    ImageView imgPhotoErrorLegalFanId;
    /**
     * One entry per photo slot, keyed 0 to 3. Each value is PLACEHOLDER_IMAGE, a server URL filled
     * from a rejected submission, or a picked local path.
     */
    androidx.collection.ArrayMap<Integer, String> imagePaths = new androidx.collection.ArrayMap<>();
    /**
     * Compressed bytes of locally picked images, keyed by slot. uploadImage walks this map, and
     * startUpload skips uploading entirely when it is empty.
     */
    private androidx.collection.ArrayMap<Integer, CertImgByteBean> imageBytes = new androidx.collection.ArrayMap<>();//单个图片的实体
    private Unbinder unbinder;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Gates the submit click. It is recomputed by updateSubmitButton, forced true after reject
     * details load, and forced false when a slot is reset.
     */
    private boolean canSubmit;//检查所有填写的内容
    /**
     * Slot that the latest photo, sample or preview click refers to. onActivityResult and
     * loadLocalImages read it later, so it must be set before the picker or preview opens.
     */
    private int currentIndex = 0;
    /**
     * Final slot-to-URL set sent by submitToServer. collectUploadedUrls rebuilds it before every
     * submission.
     */
    androidx.collection.ArrayMap<Integer, CertImgUrlBean> certImgUrls = new androidx.collection.ArrayMap<>();//上传成功的图片
    /**
     * URLs returned by the upload pass in progress. startUpload and a failed upload clear it;
     * collectUploadedUrls lets these entries override server URLs for the same slot.
     */
    androidx.collection.ArrayMap<Integer, CertImgUrlBean> uploadedUrls = new androidx.collection.ArrayMap<>();//上传成功的图片
    /**
     * Doubles as the next slot index during uploadImage's recursive walk. It is reset to 0
     * whenever the walk ends, whether by success or failure.
     */
    private int uploadRetryCount = 0;
    /**
     * Id passed to the presenter when loading reject details. It stays -1 when the intent carries
     * no NEW_ID extra.
     */
    private long newId=-1;
    private boolean fromLicense = false;   //认证是否在从个体工商营业执照进入

    /**
     * Reads the launch extras. Reject details are requested only when the user is logged in and
     * the status extra is anything other than "4", so a null status also triggers the load.
     */
    private void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        newId = getIntent().getLongExtra("NEW_ID", -1L);
        String status = getIntent().getStringExtra("status");
        if (HnUserInfoManager.isLoggedIn() && !"4".equals(status)) {
            mPresenter.loadRejectDetail(newId);
        }
    }

    /**
     * Must run before getIntentData. It seeds all four slots with the placeholder that
     * fillRejectDetail later overwrites, and it sets up the toolbar so the toolbar back arrow goes
     * through the same exit confirmation as the hardware back key.
     */
    private void init() {

        Intent intent = getIntent();

        if (intent != null) {
            fromLicense = getIntent().getBooleanExtra("isFromLicense", false);
        }

        ToolbarConfig config = new ToolbarConfig();
        config.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        };
        // The isFromLicense extra changes this title, and also whether a success screen opens
        // after saving.
        config.titleStr = fromLicense ? "个体工商户营业执照" : "个体工商户认证";
        config.rightText = "审核须知";
        config.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IndividualCompanyCertificationActivity.this, NoticeOfAuditActivity.class);
                intent.putExtra("type", "person");
                startActivity(intent);
            }
        };
        ToolbarHelper.initHnToolbar(this, config);
        // Seeds exactly four slots (0 to 3). That keeps imagePaths.get(i) non-null for every slot
        // that later code checks.
        for (int i = 0; i < 4; i++) {
            imagePaths.put(i, PLACEHOLDER_IMAGE);
        }

        bindTextWatchers();
    }

    /**
     * Silent version of validateForm that only checks for empty text and empty photo slots.
     * updateSubmitButton uses it to choose the button colour and canSubmit, and it does not check
     * the code length or the rejection rules.
     */
    private boolean hasAllRequiredInput() {
        String companyName = edtCompanyNameId.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            return false;
        }
        String manName = edtCompanyManNameId.getText().toString().trim();
        if (TextUtils.isEmpty(manName)) {
            return false;
        }
        String companyNumber = edtCompanyNumId.getText().toString().trim();
        if (TextUtils.isEmpty(companyNumber)) {
            return false;
        }
        // Slots 0, 1 and 2 hold the ID photos and slot 3 holds the licence; all four must differ
        // from the placeholder for the result to be true.
        if (PLACEHOLDER_IMAGE.equals(imagePaths.get(0))) {
            return false;
        }
        if (PLACEHOLDER_IMAGE.equals(imagePaths.get(1))) {
            return false;
        }
        if (PLACEHOLDER_IMAGE.equals(imagePaths.get(2))) {
            return false;
        }
        return !PLACEHOLDER_IMAGE.equals(imagePaths.get(3));
    }

    /**
     * Returns the first problem message or null when the form may be sent. As side effects it
     * stores the trimmed companyName, legalPersonName and creditCode that submitToServer later
     * sends, so it must run before startUpload.
     */
    private String validateForm() {
        companyName = edtCompanyNameId.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            return "请输入对应的个体工商户名称";
        }
        legalPersonName = edtCompanyManNameId.getText().toString().trim();
        if (TextUtils.isEmpty(legalPersonName)) {
            return "请输入对应的经营者姓名";
        }
        creditCode = edtCompanyNumId.getText().toString().trim();
        if (TextUtils.isEmpty(creditCode)) {
            return "请输入信用代码或注册号";
        }
        // Only lengths 15 and 18 pass; for example a 16-character code gets the "correct code"
        // message.
        if (creditCode.length() == 15 || creditCode.length() == 18) {

        } else {
            return "请输入正确的信用代码或注册号";
        }
        if (PLACEHOLDER_IMAGE.equals(imagePaths.get(0))) {
            return "请选择身份证正面照";
        }
        if (PLACEHOLDER_IMAGE.equals(imagePaths.get(1))) {
            return "请选择身份证反面照";
        }
        if (PLACEHOLDER_IMAGE.equals(imagePaths.get(2))) {
            return "请选择身份证手持照";
        }
        if (PLACEHOLDER_IMAGE.equals(imagePaths.get(3))) {
            return "请上传营业执照";
        }

        // Rejection rule, applied only after reject details have loaded and the user record holds
        // exactly three ID photo entries. If every reviewed item was approved, the form passes.
        // Otherwise at least one rejected item must have been changed before resubmitting.
        if(rejectDetail!=null) {
            CertCompanyManBean certlegalbyuser = rejectDetail.getCompanycertificationbyuser();

            if (certlegalbyuser != null) {
                List<CertImgUrlBean> pictUrlLists = certlegalbyuser.getPictUrlLists();
                if (pictUrlLists != null && pictUrlLists.size() == 3) {
                    if (pictUrlLists.get(0).getExamineState() == 1
                            && pictUrlLists.get(1).getExamineState() == 1
                            && pictUrlLists.get(2).getExamineState() == 1
                            && rejectDetail.getCompanyNameState()  == 1
                            && manNameState == 1
                            && rejectDetail.getTickcodeState() == 1
                            && rejectDetail.getPicUrlList().get(0).getExamineState() == 1
                            ) {
                    } else {
                        //有审核未通过的
                        try {
                            // Because && binds tighter than ||, each line pair forms one test: an
                            // item whose state is 0 and whose current value no longer matches the
                            // rejected one. Any single true test allows submission; when nothing
                            // rejected was changed, the resubmit message is returned.
                            if (pictUrlLists.get(2).getExamineState()==0
                                && pictUrlLists.get(2).getCardNoOrder()==1
                                && !imagePaths.get(0).contains(StringUtils.valueOf((Object) (ServerUrls.imageBaseUrl+ pictUrlLists.get(2).getUrl())))
                                  || pictUrlLists.get(1).getExamineState()==0&&
                                    !imagePaths.get(1).contains(StringUtils.valueOf((Object) (ServerUrls.imageBaseUrl + pictUrlLists.get(1).getUrl())))
                                  || pictUrlLists.get(0).getExamineState()==0&&
                                    !imagePaths.get(2).contains(StringUtils.valueOf((Object) (ServerUrls.imageBaseUrl + pictUrlLists.get(0).getUrl())))||
                                    !companyName.equals(rejectDetail.getCompanyName())&&rejectDetail.getCompanyNameState()==0||
                                    !legalPersonName.equals(originalManName)&&manNameState==0||
                                    !creditCode.equals(rejectDetail.getTickcode())&&rejectDetail.getTickcodeState()==0
                                    ||!imagePaths.get(3).contains(StringUtils.valueOf((Object) (ServerUrls.imageBaseUrl+rejectDetail.getPicUrlList().get(0).getUrl())))
                                    &&rejectDetail.getPicUrlList().get(0).getExamineState()==0 ) {

                                    return null;
                            }
                            // For example, if the business name was rejected but is still the same
                            // text and nothing else changed, every test is false and this message
                            // is shown.
                            return "请根据驳回原因\n修改后提交";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return null;
    }

    private String stripFilePrefix(String uri) {
        return uri.substring(7, uri.length()); // 去掉头部的“file://”
    }


    /**
     * Entry point of the submit pipeline, reached after validation. It either starts the
     * slot-by-slot upload at slot 0 or, with nothing local to upload, goes straight to
     * collectUploadedUrls and then submitToServer.
     */
    private void startUpload() {
        showLoading(false, true);
        uploadedUrls.clear();

        if (imageBytes.size() == 0) {
            collectUploadedUrls();
        } else {
            uploadImage(imageBytes, 0);
        }
    }


    /**
     * Builds the save request from the fields set by validateForm and from certImgUrls. Slot 3
     * becomes the licence list and slots 0 to 2 become the ID photo list in the user record.
     */
    private void submitToServer() {

        Map<String, Object> params = new HashMap<>();
        params.put("category", 1);
        params.put("companyName", companyName);
        params.put("ticket", HnUserInfoManager.getLoginTicket());
        params.put("laywer", legalPersonName);
        params.put("tickcode", creditCode);

        // All four slots must have a URL at this point. Otherwise the loading indicator started in
        // startUpload is closed and nothing is sent.
        if (certImgUrls.size() != 4) {
            UiUtil.showToast("上传照片有误，请重新选择照片上传");
            hideLoading();
            return;
        }
        //上传营业执照
        List<CertImgOnlyUrlBean> picUrlList = new ArrayList<>();
        // Must be read before key 3 is removed below, because the removal is what separates the
        // licence from the three ID photos.
        String url = certImgUrls.get(3).getUrl();
        picUrlList.add(new CertImgOnlyUrlBean(url));

        params.put("picUrlList", picUrlList);
        //上传身份证三照片
        CertCompanyManBean companyManBean = new CertCompanyManBean();
        companyManBean.setUsername(legalPersonName);
        // Integer.valueOf makes this remove by key. After it, certImgUrls holds only the ID slots
        // until collectUploadedUrls rebuilds the map next time.
        certImgUrls.remove(Integer.valueOf(3));
        List<CertImgUrlBean> pictUrlLists = new ArrayList<>();

        for (Integer key : certImgUrls.keySet()) {
            pictUrlLists.add(certImgUrls.get(key));
        }
        // This check catches a missing ID slot, for example one that was absent when slot 3 was
        // present so the size check above still saw four entries.
        if (pictUrlLists.size() != 3) {
            UiUtil.showToast("上传照片有误，请重新选择照片上传");
            hideLoading();
            return;
        }
        companyManBean.setPictUrlLists(pictUrlLists);

        params.put("companycertificationbyuser", companyManBean);

        // Runs the save on an IO thread and delivers the result on the main thread. The tag given
        // to the observer is the same one onDestroy cancels, so leaving the screen drops a request
        // still in flight.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .saveNewCompanyCertification(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.SAVE_COMPANY_CERTIFICATION.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        hideLoading();
                    }

                    // On success, posts a TextBox event tagged "person" for other screens to react
                    // to, opens the licence success screen only in licence mode, and then always
                    // closes this one.
                    @Override
                    public void onSuccess(Object data) {
                        hideLoading();
                        //提交数据成功
                        EventBusHelper.post(new TextBox("person"));
                        if (fromLicense){
                            Intent intent = new Intent(IndividualCompanyCertificationActivity.this, BusinessLicenseCertificationSuccessActivity.class);
                            startActivity(intent);
                        }
                        IndividualCompanyCertificationActivity.this.finish();


                    }
                });
    }

    /**
     * Empty and placeholder slots open the permission check and picker. A filled slot opens a
     * preview, whose RESULT_OK is handled in onActivityResult as clearing that slot.
     */
    private void openPhotoOrPreview() {
        if (TextUtils.isEmpty(imagePaths.get(currentIndex))) {
            requestPermissionAndPick(currentIndex);
        } else if (PLACEHOLDER_IMAGE.equals(imagePaths.get(currentIndex))) {
            requestPermissionAndPick(currentIndex);
        } else {
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(imagePaths.get(currentIndex));
            Intent intent = new Intent(this, PhotoViewActivity2.class);
            intent.putExtra("urlList", urlList);
            startActivityForResult(intent, REQUEST_CODE_PHOTO);
        }
    }

    /**
     * Keeps canSubmit and the green or gray button background in step with hasAllRequiredInput.
     * The text watchers and loadPhoto call it after every change.
     */
    private void updateSubmitButton() {
        if (hasAllRequiredInput()) {
            canSubmit = true;
            submit.setBackgroundResource(R.drawable.green_btn_radius_bg);
        } else {
            canSubmit = false;
            submit.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        }
    }

    /**
     * Attaches one watcher per text field. Each watcher shows the field's not-passed badge only
     * while the text still equals the rejected value with a rejected state, then recomputes the
     * submit button.
     */
    private void bindTextWatchers() {
        EditTextLimiter.setMaxLengthWithCounter(edtCompanyNameId, null, 0);
        EditTextLimiter.setMaxLengthWithCounter(edtCompanyManNameId, null, 0);
        EditTextLimiter.setMaxLengthWithCounter(edtCompanyNumId, null, 0);

        edtCompanyNameId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Besides the badge, this watcher keeps the companyName field current. The other two
            // fields are copied only by validateForm.
            @Override
            public void afterTextChanged(Editable s) {
                String name = edtCompanyNameId.getText().toString().trim();
                companyName = edtCompanyNameId.getText().toString().trim();
                //重新判断自己的公司有无修改

                if (rejectDetail != null
                        && rejectDetail.getCompanyNameState() == 0 && name.equals(rejectDetail.getCompanyName())) {
                    imgNoPassCompanyNameId.setVisibility(View.VISIBLE);
                } else {
                    imgNoPassCompanyNameId.setVisibility(View.GONE);
                }
                updateSubmitButton();
            }
        });
        edtCompanyManNameId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = edtCompanyManNameId.getText().toString().trim();
                // Compares against originalManName and manNameState, which are copied from the
                // user record in fillRejectDetail rather than read from rejectDetail.
                if (rejectDetail != null
                        && manNameState == 0 && name.equals(originalManName)) {
                   imgNoPassManNameId.setVisibility(View.VISIBLE);
                } else {
                    imgNoPassManNameId.setVisibility(View.GONE);
                }
                updateSubmitButton();
            }
        });
        edtCompanyNumId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = edtCompanyNumId.getText().toString().trim();
                // As soon as the code differs from the rejected one, the badge hides; typing it
                // back exactly brings the badge back.
                if (rejectDetail != null
                        && rejectDetail.getTickcodeState() == 0 && name.equals(rejectDetail.getTickcode())) {
                    imgNoPassNumId.setVisibility(View.VISIBLE);
                } else {
                    imgNoPassNumId.setVisibility(View.GONE);
                }

                updateSubmitButton();
            }
        });

    }

    /**
     * Fills ID slots 0 to 2 from the rejected user record. Each entry is routed by its cardNoOrder
     * value: 1 is the front, 2 the back and 3 the hand-held photo. The error badge is shown where
     * examineState is 0. Requires companyManBean to be set and non-null.
     */
    private void showUploadedImages() {
        List<CertImgUrlBean> pictUrlLists = companyManBean.getPictUrlLists();

        if (pictUrlLists != null && pictUrlLists.size() > 0) {
            // Enables submit only when exactly three ID photos came back. refreshImages
            // immediately re-evaluates this through updateSubmitButton.
            if (pictUrlLists.size() == 3) {
                canSubmit = true;
                submit.setBackgroundResource(R.drawable.green_btn_radius_bg);
            } else {
                canSubmit = false;
                submit.setBackgroundResource(R.drawable.gray_btn_radius_bg);
            }
            for (int i = 0; i < pictUrlLists.size(); i++) {
                CertImgUrlBean certImageUrlBean = pictUrlLists.get(i);
                if (certImageUrlBean != null) {
                    // An entry without an order takes its list position plus one. For example, the
                    // second entry with order 0 becomes 2 and fills the back slot.
                    if (certImageUrlBean.getCardNoOrder() == 0) {
                        certImageUrlBean.setCardNoOrder(i + 1);
                    }
                    if (certImageUrlBean.getCardNoOrder() == 1) {
                        String url = certImageUrlBean.getUrl();
                        imagePaths.put(0, ServerUrls.imageBaseUrl + url);
                        ImageLoadUtil.displayImage(certImageUrlBean.getUrl(), imgPhotoZhengLegalPersonId, R.drawable.camera2, R.drawable.camera2, R.drawable.camera2);
                        if (certImageUrlBean.getExamineState() == 0) {
                            imgPhotoErrorLegalZhengId.setVisibility(View.VISIBLE);
                        } else {
                            imgPhotoErrorLegalZhengId.setVisibility(View.GONE);
                        }

                    } else if (certImageUrlBean.getCardNoOrder() == 2) {
                        String url = certImageUrlBean.getUrl();
                        imagePaths.put(1, ServerUrls.imageBaseUrl + url);
                        ImageLoadUtil.displayImage(certImageUrlBean.getUrl(), imgPhotoFanLegalPersonId, R.drawable.camera2, R.drawable.camera2, R.drawable.camera2);
                        if (certImageUrlBean.getExamineState() == 0) {
                            imgPhotoErrorLegalFanId.setVisibility(View.VISIBLE);
                        } else {
                            imgPhotoErrorLegalFanId.setVisibility(View.GONE);
                        }
                    } else if (certImageUrlBean.getCardNoOrder() == 3) {
                        String url = certImageUrlBean.getUrl();
                        imagePaths.put(2, ServerUrls.imageBaseUrl + url);
                        ImageLoadUtil.displayImage(certImageUrlBean.getUrl(), imgPhotoHandLegalPersonId, R.drawable.camera2, R.drawable.camera2, R.drawable.camera2);
                        if (certImageUrlBean.getExamineState() == 0) {
                            imgPhotoErrorLegalHandId.setVisibility(View.VISIBLE);
                        } else {
                            imgPhotoErrorLegalHandId.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from fillRejectDetail. It draws the returned ID photos and then recomputes the button
     * from the full form.
     */
    private void refreshImages() {
        showUploadedImages();
        updateSubmitButton();
    }

    /**
     * Rebuilds the final URL map that submitToServer checks. Slots already holding http or https
     * URLs become beans with order slot+1, and the results of this upload pass then override those
     * slots.
     */
    private void collectUploadedUrls() {
        certImgUrls.clear();
        for (int i = 0; i < imagePaths.size(); i++) {

            // Slots that are not web URLs, meaning placeholders or local paths, get no entry here.
            // They must be covered by uploadedUrls, or submitToServer stops at its count check.
            if (!imagePaths.get(i).startsWith("http://") && !imagePaths.get(i).startsWith("https://")) {

            } else {
                CertImgUrlBean certImgUrlBean = new CertImgUrlBean();
                certImgUrlBean.setCardNoOrder(i + 1);
                certImgUrlBean.setOrderNum(i + 1);
                // Turns a displayed URL back into the server-relative path by removing the image
                // base URL and either 400x400 size suffix. For example, base+"/a/b!400x400"
                // becomes "/a/b".
                String replace = imagePaths.get(i).replace(ServerUrls.imageBaseUrl, "");
                if (replace != null) {
                    replace = replace.replace("!400x400", "");
                }
                if (replace != null) {
                    replace = replace.replace("_400x400", "");
                }
                certImgUrlBean.setUrl(replace);
                certImgUrls.put(i, certImgUrlBean);
            }
        }
        // Runs after the loop on purpose, so a freshly uploaded image replaces the old server URL
        // in the same slot.
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            for (Integer key : uploadedUrls.keySet()) {
                certImgUrls.put(key, uploadedUrls.get(key));
            }
        }

        for (Integer key : certImgUrls.keySet()) {
            Logger.debug("doveInfo", "legal上传的url：" + certImgUrls.get(key).toString());
        }
        submitToServer();
    }

    /**
     * Closes the screen at once when the business name, the operator name and the three ID slots
     * are all empty. The code field and licence slot are not checked. Otherwise it asks first, and
     * only the left "give up" button finishes.
     */
    private void confirmExit() {
        String companyName = edtCompanyNameId.getText().toString().trim();
        String companyMan = edtCompanyManNameId.getText().toString().trim();

        if (TextUtils.isEmpty(companyName) && TextUtils.isEmpty(companyMan)
                && PLACEHOLDER_IMAGE.equals(imagePaths.get(0))
                && PLACEHOLDER_IMAGE.equals(imagePaths.get(1))
                && PLACEHOLDER_IMAGE.equals(imagePaths.get(2))) {
            finish();
        } else {
            ButtonDialog.createTwoButtonFull(this
                    , getString(R.string.tip)
                    , "您已经填写了一些内容，要放弃这次认证的提交吗？"
                    , getString(R.string.give_up)
                    , getString(R.string.write_continue)
                    , new ButtonDialog.TwoButtonListener() {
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
                    }
            ).show();
        }
    }

    /**
     * Only the preview request is handled. A RESULT_OK there puts the camera image back, hides
     * that slot's error badge, writes the same value as PLACEHOLDER_IMAGE into the slot and
     * disables submit, so the photo must be picked again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                if (currentIndex == 0) {
                    imgPhotoZhengLegalPersonId.setImageResource(R.drawable.camera2);
                    imgPhotoErrorLegalZhengId.setVisibility(View.GONE);

                } else if (currentIndex == 1) {
                    imgPhotoFanLegalPersonId.setImageResource(R.drawable.camera2);
                    imgPhotoErrorLegalFanId.setVisibility(View.GONE);

                } else if (currentIndex == 2) {
                    imgPhotoHandLegalPersonId.setImageResource(R.drawable.camera2);
                    imgPhotoErrorLegalHandId.setVisibility(View.GONE);

                } else if (currentIndex == 3) {
                    imgPhotoLicenseId.setImageResource(R.drawable.camera2);
                    imgNoPassLicenseId.setVisibility(View.GONE);

                }
                if (currentIndex != -1){
                    imagePaths.put(currentIndex, String.valueOf(R.drawable.camera2));
                }

                canSubmit = false;
                submit.setBackgroundResource(R.drawable.gray_btn_radius_bg);
            }
        }
    }

    /**
     * Binds views before init so the toolbar and watchers can use them. init also runs before
     * getIntentData so the placeholders exist before reject details can fill the slots.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.individual_company_certification_new);
        unbinder = ButterKnife.bind(this);
        init();
        getIntentData();

        bindTextWatchers();
    }

    /**
     * Cancels the pending save by its tag and releases the ButterKnife bindings. The save
     * callbacks touch views, so they should not arrive after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SAVE_COMPANY_CERTIFICATION.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Sends the hardware back key through the same confirmation as the toolbar arrow and consumes
     * it. Other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each "eg" view opens the sample dialog for its slot, each "photo" view picks or previews
     * that slot, and submit runs validation and then uploads. In every case currentIndex is set
     * first, because later callbacks read it.
     */
    @OnClick({R.id.img_eg_fan_legal_person_id, R.id.img_eg_hand_legal_person_id, R.id.img_eg_license_id,  R.id.img_eg_zheng_legal_person_id, R.id.img_photo_fan_legal_person_id, R.id.img_photo_hand_legal_person_id, R.id.img_photo_license_id, R.id.img_photo_zheng_legal_person_id, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_eg_fan_legal_person_id:
                currentIndex = 1;
                showSampleDialog(currentIndex);
                break;
            case R.id.img_eg_hand_legal_person_id:
                currentIndex = 2;
                showSampleDialog(currentIndex);
                break;
            case R.id.img_eg_license_id:
                currentIndex = 3;
                showSampleDialog(currentIndex);
                break;
            case R.id.img_eg_zheng_legal_person_id:
                currentIndex = 0;
                showSampleDialog(currentIndex);
                break;
            case R.id.img_photo_fan_legal_person_id:
                currentIndex = 1;
                openPhotoOrPreview();
                break;
            case R.id.img_photo_hand_legal_person_id:
                currentIndex = 2;
                openPhotoOrPreview();
                break;
            case R.id.img_photo_license_id:
                currentIndex = 3;
                openPhotoOrPreview();
                break;
            case R.id.img_photo_zheng_legal_person_id:
                currentIndex = 0;
                openPhotoOrPreview();
                break;
            case R.id.submit:
                // Ignores a click that arrives too soon after the previous one, so the upload
                // cannot be started twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Validation runs on every submit click, even when canSubmit is false, because it
                // also stores the trimmed text fields.
                String errorMsg = validateForm();
                // With a gray button nothing happens and no message is shown. With a green button
                // the first validation message, if any, is shown as a toast.
                if (canSubmit) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        UiUtil.showToast(errorMsg);
                        break;
                    }
                    startUpload();
                    StatisticsHelper.sendEventWithType("certify_save", "type", "企业认证");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws whatever imagePaths holds for the given slot, hides that slot's rejection badge and
     * re-evaluates submit. The parameter hides the field of the same name, so the caller chooses
     * the slot.
     */
    final void loadPhoto(int currentIndex) {
        if (currentIndex == 0) {
            ImageLoadUtil.loadImage(imagePaths.get(0), imgPhotoZhengLegalPersonId);
            imgPhotoErrorLegalZhengId.setVisibility(View.GONE);

        } else if (currentIndex == 1) {
            ImageLoadUtil.loadImage(imagePaths.get(1), imgPhotoFanLegalPersonId);
            imgPhotoErrorLegalFanId.setVisibility(View.GONE);

        } else if (currentIndex == 2) {
            ImageLoadUtil.loadImage(imagePaths.get(2), imgPhotoHandLegalPersonId);
            imgPhotoErrorLegalHandId.setVisibility(View.GONE);

        } else if (currentIndex == 3) {
            ImageLoadUtil.loadImage(imagePaths.get(3), imgPhotoLicenseId);
            imgNoPassLicenseId.setVisibility(View.GONE);

        }
        updateSubmitButton();
    }

    /**
     * Opens a sample dialog for the slot, with layout, title and button text chosen per index. Its
     * button runs the same permission and picker flow as tapping an empty photo slot.
     */
    private void showSampleDialog(final int index) {
        // 1. 加载布局
        View dialogView;

        if (index == 0) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_zheng, null);

        } else if (index == 1) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_fan, null);

        } else if (index == 2) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_handler, null);

        } else {
            // Any index other than 0, 1 or 2 falls through to the licence sample.
            dialogView = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_license, null);

        }
        // 2. 创建弹窗
        SampleDialog dialog = new SampleDialog(this);
        dialog.setContentView(dialogView);

        // 3. 设置点击事件
        ImageView btnClose = dialogView.findViewById(R.id.iv_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Hides the layout's forward view so that only the close and capture controls are active.
        dialogView.findViewById(R.id.forward).setVisibility(View.INVISIBLE);

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        Button btnSubmit = dialogView.findViewById(R.id.btn_commit_id);

        if(index == 0) {
            tvTitle.setText("身份证正面示例");
            btnSubmit.setText("拍摄身份证正面照");

        }else if (index == 1){
            tvTitle.setText("身份证反面示例");
            btnSubmit.setText("拍摄身份证反面照");

        } else if (index == 2) {
            tvTitle.setText("手持身份证照示例");
            btnSubmit.setText("拍摄身份证手持照");

        }else{
            tvTitle.setText("营业执照示例");
            btnSubmit.setText("拍摄营业执照");

        }

        // Requests the pick before dismissing the dialog. The index is captured from the dialog
        // argument, not re-read from currentIndex.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionAndPick(index);
                dialog.dismiss();
            }
        });

        // 4. 显示弹窗
        dialog.show();

    }
    /**
     * 以权限检查和动态权限申请为目标的执行流程封装
     */
    private void requestPermissionAndPick(int index) {
        // Asks for the camera and storage permission groups at runtime. The gallery opens only
        // when they are granted, and its result goes to an IndividualCertImageCallback bound to
        // this screen and slot.
        AndPermission.with(getApplicationContext())
                .runtime()
                .permission(
                        com.yanzhenjie.permission.runtime.Permission.Group.CAMERA,
                        com.yanzhenjie.permission.runtime.Permission.Group.STORAGE

                )
                .onGranted(list -> {
                    // Permissions granted; open the image picker
                    GalleryHelper.init(this);
                    GalleryHelper.openGallery(
                            IndividualCompanyCertificationActivity.this,
                            1,
                            new IndividualCertImageCallback(IndividualCompanyCertificationActivity.this, index)
                    );
                })
                .onDenied(list -> {
                    // A denial is passed to PermissionHelper with the camera type, and the same
                    // helper serves as the rationale shown before asking again.
                    PermissionHelper.handleDenied(this,
                            list, ApplyPermissionType.PERMISSION_CAMERA);
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                .start();
    }


    /**
     * Shows the presenter's reason text in a two-button dialog; the left button dials the default
     * phone number through NavigationUtils and the right one only closes it.
     */
    @Override
    public void showRejectReason(String msg) {
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), msg, getString(R.string.call_serverce), getString(R.string.i_known), new ButtonDialog.TwoButtonListener() {
            @Override
            public void onClickLeftButton() {
                NavigationUtils.dialDefaultPhone(IndividualCompanyCertificationActivity.this);
            }

            @Override
            public void onClickRightButton() {

            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    @Override
    protected CompanyCertPresenter generatePresenter() {
        return new CompanyCertPresenter();
    }

    @Override
    public void showRejectDetail(CompanyCertificationRejectDetailBean result) {
        fillRejectDetail(result);
    }
    /**
     * Fills the form from a rejected submission; a null result leaves the form untouched. The user
     * record supplies the ID photos and operator name, and the result itself supplies the business
     * name, code and licence.
     */
    private void fillRejectDetail(CompanyCertificationRejectDetailBean result) {
        if (result==null){
            return;
        }
        companyManBean = result.getCompanycertificationbyuser();
        if (companyManBean != null) {
            //审核拒绝填充身份证和法人姓名
            refreshImages();
            // Saved so the operator-name watcher and validateForm can tell whether the name was
            // changed since the rejection.
            originalManName = StringUtils.valueOf((Object) companyManBean.getUsername());
            manNameState = companyManBean.getUsernamestate();
            // setText fires the operator-name watcher. On a first load rejectDetail is still null
            // at this point, so the watcher hides the badge, and the next line sets the badge from
            // the record's state.
            edtCompanyManNameId.setText(originalManName);
            imgNoPassManNameId.setVisibility(companyManBean.getUsernamestate() == 1 ? View.GONE : View.VISIBLE);

        }
        // Assigned before the next two setText calls, so their watchers already see the rejection
        // data. The lines after them still set both badges directly from the state values.
        rejectDetail = result;
        edtCompanyNameId.setText(StringUtils.valueOf((Object) result.getCompanyName()));
        edtCompanyNumId.setText(StringUtils.valueOf((Object) result.getTickcode()));
        // Puts the cursor after the pre-filled business name.
        edtCompanyNameId.setSelection(edtCompanyNameId.getText().toString().length());
        imgNoPassCompanyNameId.setVisibility(result.getCompanyNameState() == 1 ? View.GONE : View.VISIBLE);
        imgNoPassNumId.setVisibility(result.getTickcodeState() == 1 ? View.GONE : View.VISIBLE);
        List<CertImgOnlyUrlBean> picUrlList = result.getPicUrlList();
        if (picUrlList != null) {
            if (picUrlList != null && picUrlList.size() > 0) {
                licenseUrl = ServerUrls.imageBaseUrl +picUrlList.get(0).getUrl();
                imagePaths.put(3, licenseUrl);
                ImageLoadUtil.displayImage(ServerUrls.imageBaseUrl+picUrlList.get(0).getUrl(), imgPhotoLicenseId,R.drawable.camera2,R.drawable.camera2,R.drawable.camera2);
                imgNoPassLicenseId.setVisibility(picUrlList.get(0).getExamineState() == 1 ? View.GONE : View.VISIBLE);
            }
        }
        // The watchers fired by the setText calls may have grayed the button. It is forced green
        // here, so a fully rejected form can be resubmitted once validateForm allows it.
        canSubmit = true;
        submit.setBackgroundResource(R.drawable.green_btn_radius_bg);
    }

    @Override
    public void onRejectLoaded() {

    }
    /**
     * 加载本地图片，读取图片二进制字节
     */
    public void loadLocalImages(@io.reactivex.annotations.NonNull final ArrayList<String> localImageUrls) {
        showLoading(false, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < localImageUrls.size(); i++) {
                    String uri = localImageUrls.get(i);
                    if (uri.startsWith("file://")) {
                        byte[] fileByte =
                                BitmapUtil.compressImageFile(stripFilePrefix(uri));
                        CertImgByteBean certImgByteBean = new CertImgByteBean();
                        // Every image in the list is stored under the same currentIndex, so with
                        // several file paths only the last one is kept for that slot.
                        certImgByteBean.setIndex(currentIndex);
                        certImgByteBean.setBytes(fileByte);
                        imageBytes.put(currentIndex, certImgByteBean);
                    }
                }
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
     * Uploads the bytes for one slot and then moves on, using uploadRetryCount as the next slot
     * index. Starting from slot 0, the calls go 0, 1, 2, 3, and once the count reaches 3 and that
     * slot is handled, the collected URLs are merged and submitted. Missing slots are skipped the
     * same way.
     */
    public void uploadImage(androidx.collection.ArrayMap<Integer, CertImgByteBean> map, int currentIndex) {
        CertImgByteBean certImgByteBean = map.get(currentIndex);
        if (certImgByteBean != null) {
            byte[] bytes = certImgByteBean.getBytes();
            // Bytes that are null or empty abort the whole pass: the counter is reset, a failure
            // toast is shown and the loading indicator is closed, so nothing is submitted.
            if (null == bytes || bytes.length == 0) {
                uploadRetryCount = 0;
                UiUtil.showToastRes(R.string.png_upload_failed);
                hideLoading();
                return;
            }
            // Passes the bytes with a ".png" suffix to the shared upload helper. The callback
            // records the returned URL with order slot+1, taken from the bean's own index.
            UploadFileUtil.getInstance().requestBytesToken(bytes, ".png", 1, 0, new UploadFileUtil.UploadCallback() {
                @Override
                public void onSuccess(String key, String url) {
                    try {
                        CertImgUrlBean certImgUrlBean = new CertImgUrlBean();
                        certImgUrlBean.setUrl(url);
                        certImgUrlBean.setCardNoOrder(certImgByteBean.getIndex() + 1);
                        certImgUrlBean.setOrderNum(certImgByteBean.getIndex() + 1);
                        uploadedUrls.put(currentIndex, certImgUrlBean);
                        // At count 3 the last slot has just finished, so the counter is reset for
                        // the next pass and the submission begins.
                        if (uploadRetryCount >= 3) {
                            uploadRetryCount = 0;
                            collectUploadedUrls();
                            Logger.debug("doveINfo", certImgUrlBean.toString());
                        } else {
                            uploadRetryCount++;
                            // Before the step, count 0 means slot 0 is done; the counter becomes 1
                            // and slot 1 is uploaded next, and so on.
                            uploadImage(map, uploadRetryCount);
                            Logger.debug("doveINfo", certImgUrlBean.toString());
                        }

                    } catch (Exception e) {
                        uploadRetryCount = 0;
                        UiUtil.showToastRes(R.string.png_upload_failed_re_upload);
                        hideLoading();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    // Any failed upload stops the pass and drops all URLs collected so far, so the
                    // next submit re-uploads every local image.
                    uploadRetryCount = 0;
                    UiUtil.showToastRes(R.string.png_upload_failed_re_upload);
                    uploadedUrls.clear();
                    hideLoading();
                }

                @Override
                public void onProgress(double percent) {
                    // The helper reports a fraction, so 0.456 is logged as 45 percent after the
                    // cast drops the decimals.
                    int value = (int) (percent * 100.0);
                    Logger.error("qiniu", "byte-progress:" + value + "%");
                }
            });

        } else {
            // No bytes for this slot means the image is not local. It is skipped with the same
            // counter step, leaving its URL to come from imagePaths in collectUploadedUrls.
            if (uploadRetryCount >= 3) {
                uploadRetryCount = 0;
                collectUploadedUrls();
            } else {
                uploadRetryCount++;
                uploadImage(map, uploadRetryCount);
            }
        }
    }


}
