/*
 * Runs the second step of company real-name certification. The user picks a legal-person or
 * other-person mode, enters a name and ID number, and supplies ID photos, plus an authorization
 * letter in other-person mode, next to the business-licence image handed over from step one. Each
 * mode keeps its state in slot-keyed maps: path maps hold a placeholder, a remote URL or a picked
 * path per slot; byte maps hold local images waiting for upload; URL-bean maps collect what is
 * sent. Text watchers, the mode switch and loadPhoto all call refreshSubmitState so canSubmit and
 * the button colour stay current. A submit click runs getValidationError, then startUpload chains
 * uploadImage over the local images, then buildUrlsAndSubmit merges remote and uploaded URLs, and
 * submitCertification posts them.
 */
package com.meldetra.huinongbao.mine.activity;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TextBox;
import com.meldetra.huinongbao.mine.model.bean.CertCompanyManBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgByteBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgOnlyUrlBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgUrlBean;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.view.widget.SampleDialog;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.utils.ClickThrottle;
import com.meldetra.huinongbao.utils.EditTextLimiter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.meldetra.huinongbao.widget.photoview.PhotoViewActivity2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.PhoneUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.rxgalleryfinal.GalleryHelper;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业认证第二步
 */
public class CompanyCertificationStepTwoActivity extends BaseActivity {

    /**
     * ButterKnife injects these views in onCreate, so every view field below is null until bind
     * runs. onDestroy releases the binding, and the fields must not be touched after that.
     */
    @BindView(R.id.tv_title01)
    TextView tvTitle01;
    @BindView(R.id.tv_title02)
    TextView tvTitle02;
    @BindView(R.id.radio_legal_person_id)
    RadioButton radioLegalPersonId;
    @BindView(R.id.radio_other_person_id)
    RadioButton radioOtherPersonId;
    /**
     * Error marks for refilled photos. They are shown when a photo's examine state is 0 and hidden
     * when a new photo is loaded or the slot is cleared from the preview.
     */
    @BindView(R.id.img_photo_error_legal_zheng_id)
    ImageView imgPhotoErrorLegalZhengId;
    @BindView(R.id.img_photo_error_legal_fan_id)
    ImageView imgPhotoErrorLegalFanId;
    @BindView(R.id.img_photo_error_legal_hand_id)
    ImageView imgPhotoErrorLegalHandId;
    @BindView(R.id.btn_tip)
    TextView btnTip;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.edt_legal_penson_name_id)
    EditText edtLegalPensonNameId;
    @BindView(R.id.edt_legal_perons_card_id)
    EditText edtLegalPeronsCardId;
    /**
     * Rejection marks for text fields. The watchers in bindListeners show them while the text
     * equals the rejected original value.
     */
    @BindView(R.id.img_no_pass_legal_penson_name_id)
    ImageView imgNoPassLegalPensonNameId;
    @BindView(R.id.img_no_pass_legal_perons_card_id)
    ImageView imgNoPassLegalPeronsCardId;
    @BindView(R.id.img_photo_zheng_legal_person_id)
    ImageView imgPhotoZhengLegalPersonId;
    @BindView(R.id.img_photo_fan_legal_person_id)
    ImageView imgPhotoFanLegalPersonId;
    @BindView(R.id.img_photo_hand_legal_person_id)
    ImageView imgPhotoHandLegalPersonId;
    /**
     * Example-image buttons. onViewClicked routes them to showSample for the matching slot.
     */
    @BindView(R.id.img_eg_zheng_legal_person_id)
    ImageView imgEgZhengLegalPersonId;
    @BindView(R.id.img_eg_fan_legal_person_id)
    ImageView imgEgFanLegalPersonId;
    @BindView(R.id.img_eg_hand_legal_person_id)
    ImageView imgEgHandLegalPersonId;
    @BindView(R.id.edt_other_penson_name_id)
    EditText edtOtherPensonNameId;
    @BindView(R.id.edt_other_perons_card_id)
    EditText edtOtherPeronsCardId;
    @BindView(R.id.img_no_pass_other_penson_name_id)
    ImageView imgNoPassOtherPensonNameId;
    @BindView(R.id.img_no_pass_other_perons_card_id)
    ImageView imgNoPassOtherPeronsCardId;
    @BindView(R.id.img_photo_zheng_other_person_id)
    ImageView imgPhotoZhengOtherPersonId;
    @BindView(R.id.img_photo_fan_other_person_id)
    ImageView imgPhotoFanOtherPersonId;
    @BindView(R.id.img_photo_hand_other_person_id)
    ImageView imgPhotoHandOtherPersonId;
    @BindView(R.id.img_eg_zheng_other_person_id)
    ImageView imgEgZhengOtherPersonId;
    @BindView(R.id.img_eg_fan_other_person_id)
    ImageView imgEgFanOtherPersonId;
    @BindView(R.id.img_eg_hand_other_person_id)
    ImageView imgEgHandOtherPersonId;
    @BindView(R.id.img_photo_error_other_zheng_id)
    ImageView imgPhotoErrorOtherZhengId;
    @BindView(R.id.img_photo_error_other_fan_id)
    ImageView imgPhotoErrorOtherFanId;
    @BindView(R.id.img_photo_error_other_hand_id)
    ImageView imgPhotoErrorOtherHandId;
    @BindView(R.id.radio_group_id)
    RadioGroup radioGroup;
    @BindView(R.id.lay_legal_person)
    LinearLayout layLegalPerson;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lay_other_person)
    LinearLayout layOtherPerson;
    @BindView(R.id.img_eg_authorization_id)
    ImageView imgEgAuthorizationId;
    @BindView(R.id.img_photo_error_other_authorization_id)
    ImageView imgPhotoErrorOtherAuthorizationId;
    @BindView(R.id.img_photo_authorization_other_person_id)
    ImageView imgPhototAuthorizationOtherPersonId;

    /**
     * Mode flag that nearly every method branches on. True selects the legal-person form, with
     * photo slots 0–2 and the licence in slot 3. False selects the other-person form, with slots
     * 0–3 and the licence in slot 4.
     */
    boolean isLegalCert = true;

    ArrayMap<Integer, String> legalPicPaths = new ArrayMap<>();
    /**
     * Local image bytes waiting for upload, keyed by the same slot indexes. saveLocalImages fills
     * them, and getIntentData fills the licence slot. When this map is empty, startUpload skips
     * uploading and submits directly.
     */
    private ArrayMap<Integer, CertImgByteBean> legalPicBeans = new ArrayMap<>();
    /**
     * Slot last touched in legal mode. onViewClicked sets it, and onActivityResult and
     * saveLocalImages read it later, so it must still name the right slot when a pick or preview
     * returns.
     */
    private int legalPhotoIndex = 0;

    /**
     * Same roles as the legal maps, but slot 3 is the authorization letter and slot 4 is the
     * licence.
     */
    ArrayMap<Integer, String> otherPicPaths = new ArrayMap<>();
    private ArrayMap<Integer, CertImgByteBean> otherPicBeans = new ArrayMap<>();
    private int otherPhotoIndex = 0;
    private Unbinder unbinder;
    /**
     * Name and ID number of the refilled certification. The watchers and getValidationError
     * compare the current text with these to decide whether a rejected field was edited.
     */
    private String originalName;
    private String originalCardNo;
    /**
     * Certifier type from the intent, defaulting to 1. fillFromCertBean picks legal mode for 1 and
     * other-person mode for any other value.
     */
    private int userType;

    /**
     * URL beans that buildUrlsAndSubmit builds for the current mode, with remote slot URLs first
     * and uploaded ones overwriting the same keys. submitCertification expects exactly 4 entries
     * in legal mode and 5 in other mode.
     */
    ArrayMap<Integer, CertImgUrlBean> legalUrlBeans = new ArrayMap<>();
    ArrayMap<Integer, CertImgUrlBean> otherUrlBeans = new ArrayMap<>();
    /**
     * Upload results from uploadImage, keyed by slot. startUpload clears the current mode's map
     * and any upload failure clears both, so results from an earlier attempt never merge into a
     * new submission.
     */
    ArrayMap<Integer, CertImgUrlBean> legalExtraUrlBeans = new ArrayMap<>();
    ArrayMap<Integer, CertImgUrlBean> otherExtraUrlBeans = new ArrayMap<>();

    // 未选择图片时的占位标记
    private static final String EMPTY_PHOTO = String.valueOf(R.drawable.camera2);

    /**
     * Request code for the single-photo preview. onActivityResult clears the previewed slot only
     * for an OK result with this code.
     */
    private static final int REQUEST_CODE_PREVIEW = 100;
    private String companyName;
    private String legalRepresentative;
    private String companyCode;
    /**
     * Rejected certification passed in for refill. It is null on a first submission, and null
     * disables both the rejection marks and the must-change rule in getValidationError.
     */
    private CertCompanyManBean certCompanyManBean;
    /**
     * Cursor for the chained uploads in uploadImage. Every exit path resets it to 0, and
     * startUpload relies on that because it always starts the chain at slot 0.
     */
    private int uploadIndex = 0;
    /**
     * Gate for the submit click. Only refreshSubmitState, the two refill methods and
     * onActivityResult change it, and the click does nothing while it is false.
     */
    private boolean canSubmit;
    /**
     * Decides which success screen opens after a successful submit.
     */
    private boolean fromQualifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_certification_step_two);
        // Binding must come first because init writes to injected views.
        unbinder = ButterKnife.bind(this);
        init();
        // Runs after init, so the placeholders exist before a refill overwrites slots. It runs
        // before bindListeners, so the refill's setText and setChecked calls fire neither the text
        // watchers nor the mode listener.
        getIntentData();
        bindListeners();
    }

    /**
     * Reads step one's hand-over. A licence byte bean goes into both byte maps as the same object
     * and is uploaded at submit time. Otherwise the licence URL goes straight into both path maps,
     * at slot 3 for legal and slot 4 for other. If a certification bean is present, its values are
     * refilled.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        fromQualifications = getIntent().getBooleanExtra("isFromQualifications", false);
        companyName = intent.getStringExtra("companyName");
        legalRepresentative = intent.getStringExtra("companyLegalDeputation");
        companyCode = intent.getStringExtra("companyCode");
        String licenceImgUrl = intent.getStringExtra("licenseUrl");
        CertImgByteBean licenceImgbean = (CertImgByteBean) intent.getSerializableExtra("licenceImgbean");
        userType = intent.getIntExtra("userType",1);
        LogUtil.debug("doveInfo","useType："+userType+ "licenceImgUrl:"+licenceImgUrl);
        // A byte bean takes priority: in that case the path maps get no licence entry, so their
        // sizes stay 3 and 4 and buildUrlsAndSubmit's loops never reach the licence slot.
        if(licenceImgbean!=null){
            legalPicBeans.put(3,licenceImgbean);
            otherPicBeans.put(4,licenceImgbean);
        }else {
            legalPicPaths.put(3, licenceImgUrl);
            otherPicPaths.put(4, licenceImgUrl);
        }

        // This local shadows the field. Only a non-null value is copied to the field and triggers
        // the refill.
        CertCompanyManBean certCompanyManBean = (CertCompanyManBean) intent.getSerializableExtra("certCompanyManBean");
        if (certCompanyManBean != null) {
            this.certCompanyManBean = certCompanyManBean;
            fillFromCertBean();
        }
    }

    private void init() {
        ToolbarConfig config = new ToolbarConfig();
        config.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        };

        config.titleStr = "企业实名认证";
        ToolbarHelper.initHnToolbar(this, config);

        Drawable drawable = getResources().getDrawable(R.drawable.nim_arrow_right);
        // setCompoundDrawables draws with the drawable's existing bounds, so the arrow is given an
        // explicit 12 by 12 pixel box before being attached to both titles.
        drawable.setBounds(0, 0, 12, 12);
        tvTitle01.setCompoundDrawables(null, null, drawable, null);
        tvTitle02.setCompoundDrawables(null, null, drawable, null);

        // The legal form is shown first. fillOtherPerson may swap the forms during getIntentData.
        layLegalPerson.setVisibility(View.VISIBLE);
        layOtherPerson.setVisibility(View.GONE);

        // Fills legal slots 0–2 and other slots 0–3 with the placeholder; the licence slot is left
        // to getIntentData. isInputValid, getValidationError, handleBack and pickOrPreviewPhoto
        // all treat the placeholder as an empty slot.
        for (int i = 0; i < 3; i++) {
            legalPicPaths.put(i, EMPTY_PHOTO);
        }
        for (int i = 0; i < 4; i++) {
            otherPicPaths.put(i, EMPTY_PHOTO);
        }

        // Optional legal-name prefill. No watcher exists yet, so this does not call
        // refreshSubmitState.
        String legalName = getIntent().getStringExtra("legal_name");
        if (!TextUtils.isEmpty(legalName))
            edtLegalPensonNameId.setText(legalName);
    }

    /**
     * Recomputes canSubmit from isInputValid and colours the button green when ready and gray
     * otherwise. Every text watcher, the mode switch, loadPhoto and fillFromCertBean call it, so
     * the button always reflects the current mode's form.
     */
    private void refreshSubmitState() {
        boolean isCanCommit = isInputValid();
        if (isCanCommit) {
            canSubmit = true;
            submit.setBackgroundResource(R.drawable.green_btn_radius_bg);
        } else {
            canSubmit = false;
            submit.setBackgroundResource(R.drawable.bg_gray_d8d8d8_coner7_nostoke);
        }
        LogUtil.debug("dove", "isLegalCert:" + isLegalCert + ",isCanCommit:" + isCanCommit);
    }

    /**
     * Light completeness check for the current mode: the trimmed name must be non-empty, the ID
     * number must be exactly 15 or 18 characters, and every required photo slot must be off the
     * placeholder. For example, a 17-character number returns false. Name format and the 18-digit
     * check are left to getValidationError, and the licence slot is not checked here.
     */
    private boolean isInputValid() {
        if (isLegalCert) {
            String legalPensonName = edtLegalPensonNameId.getText().toString().trim();
            if (TextUtils.isEmpty(legalPensonName))
                return false;

            String legalCardId = edtLegalPeronsCardId.getText().toString().trim();
            if (TextUtils.isEmpty(legalCardId) )
                return false;

            if (!(legalCardId.length()==15||legalCardId.length()==18))
                return false;

            if (EMPTY_PHOTO.equals(legalPicPaths.get(0)))
                return false;

            if (EMPTY_PHOTO.equals(legalPicPaths.get(1)))
                return false;

            if (EMPTY_PHOTO.equals(legalPicPaths.get(2)))
                return false;
        } else {
            String otherPensonName = edtOtherPensonNameId.getText().toString().trim();
            if (TextUtils.isEmpty(otherPensonName))
                return false;

            String otherCardId = edtOtherPeronsCardId.getText().toString().trim();
            if (TextUtils.isEmpty(otherCardId))
                return false;

            if (!(otherCardId.length()==15||otherCardId.length()==18))
                return false;

            if (EMPTY_PHOTO.equals(otherPicPaths.get(0)))
                return false;

            if (EMPTY_PHOTO.equals(otherPicPaths.get(1)))
                return false;

            if (EMPTY_PHOTO.equals(otherPicPaths.get(2)))
                return false;

            if (EMPTY_PHOTO.equals(otherPicPaths.get(3)))
                return false;
        }
        return true;
    }

    /**
     * Returns the first message to toast on submit, or null when submission may go ahead. It
     * follows the same order as isInputValid, adding StringUtils.isValidName for the name and
     * PhoneUtils.isIdCardNo for 18-character numbers only, so a 15-character number passes on
     * length alone.
     */
    private String getValidationError() {
        if (isLegalCert) {
            String legalPensonName = edtLegalPensonNameId.getText().toString().trim();
            if (TextUtils.isEmpty(legalPensonName))
                return "请输入法人的姓名";
            if (!StringUtils.isValidName(legalPensonName))
                return "请输入正确的姓名";

            String legalCardId = edtLegalPeronsCardId.getText().toString().trim();
            if (TextUtils.isEmpty(legalCardId))
                return "请输入法人的身份证号";
            if (!(legalCardId.length()==15||legalCardId.length()==18))
                return "请输入正确的身份证号";

            if (legalCardId.length() == 18 && !PhoneUtils.isIdCardNo(legalCardId)) {
                return "身份证号码格式错误";
            }
            if (EMPTY_PHOTO.equals(legalPicPaths.get(0)))
                return "请选择身份证正面照";
            if (EMPTY_PHOTO.equals(legalPicPaths.get(1)))
                return "请选择身份证反面照";
            if (EMPTY_PHOTO.equals(legalPicPaths.get(2)))
                return "请选择身份证手持照";

            // Resubmission rule, used only when refilling. Submission is allowed when every item
            // has state 1, or when at least one item with state 0 differs from its original. If
            // every rejected item is still unchanged, the user is told to revise first. A photo
            // counts as unchanged while its slot path still contains the original URL, which is
            // how refilled paths are stored.
            if (certCompanyManBean != null) {
                List<CertImgUrlBean> pictUrlLists = certCompanyManBean.getPictUrlLists();
                // A picture list of any size other than three skips the rule entirely and allows
                // submission.
                if (pictUrlLists == null || pictUrlLists.size() != 3) {
                    return null;
                }
                if (certCompanyManBean.getUsernamestate() == 1
                        && certCompanyManBean.getCardnostate() == 1
                        && pictUrlLists.get(0).getExamineState() == 1
                        && pictUrlLists.get(1).getExamineState() == 1
                        && pictUrlLists.get(2).getExamineState() == 1
                ) {
                    return null;
                }
                // The clauses are joined with OR. For example, if the name was rejected and has
                // been edited, this returns null even when a rejected photo is still the original.
                if ((certCompanyManBean.getUsernamestate() == 0 && !legalPensonName.equals(originalName))
                        || (certCompanyManBean.getCardnostate() == 0 && !legalCardId.equals(originalCardNo))
                        || (pictUrlLists.get(0).getExamineState() == 0 && !legalPicPaths.get(0).contains(StringUtils.toSafeString((Object) pictUrlLists.get(0).getUrl())))
                        || (pictUrlLists.get(1).getExamineState() == 0 && !legalPicPaths.get(1).contains(StringUtils.toSafeString((Object) pictUrlLists.get(1).getUrl())))
                        || (pictUrlLists.get(2).getExamineState() == 0 && !legalPicPaths.get(2).contains(StringUtils.toSafeString((Object) pictUrlLists.get(2).getUrl())))) {
                    return null;
                }
                return "请根据驳回原因\n修改后提交";
            }
        } else {
            // Other-person mode uses the same sequence of checks. Slot 3, the authorization
            // letter, is also required, and the ID number's length is checked before the
            // 18-character format check.
            String otherPensonName = edtOtherPensonNameId.getText().toString().trim();
            if (TextUtils.isEmpty(otherPensonName))
                return "请输入法人的姓名";
            if (!StringUtils.isValidName(otherPensonName))
                return "请输入正确的姓名";
            String otherCardId = edtOtherPeronsCardId.getText().toString().trim();
            if (TextUtils.isEmpty(otherCardId))
                return "请输入法人的身份证号";
            if (!(otherCardId.length()==15||otherCardId.length()==18))
                return "请输入正确的身份证号";

            if (otherCardId.length() == 18 && !PhoneUtils.isIdCardNo(otherCardId)) {
                return "身份证号码格式错误";
            }
            if (EMPTY_PHOTO.equals(otherPicPaths.get(0)))
                return "请选择身份证正面照";
            if (EMPTY_PHOTO.equals(otherPicPaths.get(1)))
                return "请选择身份证反面照";
            if (EMPTY_PHOTO.equals(otherPicPaths.get(2)))
                return "请选择身份证手持照";
            if (EMPTY_PHOTO.equals(otherPicPaths.get(3)))
                return "请选择企业授权书";

            // Same resubmission rule, applied to a four-entry picture list that includes the
            // authorization letter.
            if (certCompanyManBean != null) {
                List<CertImgUrlBean> pictUrlLists = certCompanyManBean.getPictUrlLists();
                if (pictUrlLists == null || pictUrlLists.size() != 4) {
                    return null;
                }
                if (certCompanyManBean.getUsernamestate() == 1
                        && certCompanyManBean.getCardnostate() == 1
                        && pictUrlLists.get(0).getExamineState() == 1
                        && pictUrlLists.get(1).getExamineState() == 1
                        && pictUrlLists.get(2).getExamineState() == 1
                        && pictUrlLists.get(3).getExamineState() == 1
                ) {
                    return null;
                }
                if ((certCompanyManBean.getUsernamestate() == 0 && !otherPensonName.equals(originalName))
                        || (certCompanyManBean.getCardnostate() == 0 && !otherCardId.equals(originalCardNo))
                        || (pictUrlLists.get(0).getExamineState() == 0 && !otherPicPaths.get(0).contains(StringUtils.toSafeString((Object) pictUrlLists.get(0).getUrl())))
                        || (pictUrlLists.get(1).getExamineState() == 0 && !otherPicPaths.get(1).contains(StringUtils.toSafeString((Object) pictUrlLists.get(1).getUrl())))
                        || (pictUrlLists.get(2).getExamineState() == 0 && !otherPicPaths.get(2).contains(StringUtils.toSafeString((Object) pictUrlLists.get(2).getUrl())))
                        || (pictUrlLists.get(3).getExamineState() == 0 && !otherPicPaths.get(3).contains(StringUtils.toSafeString((Object) pictUrlLists.get(3).getUrl())))
                ) {
                    return null;
                }
                return "请根据驳回原因\n修改后提交";
            }
        }
        return null;
    }

    /**
     * Shows loading, then clears this mode's earlier upload results. With no local images queued
     * it goes straight to buildUrlsAndSubmit; otherwise it starts the upload chain at slot 0.
     * Whichever step ends the chain, by failing or by submitting, hides the loading.
     */
    private void startUpload() {
        //检查本地图片的情况
        showLoading(false, true);
        if (isLegalCert) {
            legalExtraUrlBeans.clear();
            if (legalPicBeans.size() == 0) {
                buildUrlsAndSubmit();
            } else {
                uploadImage(legalPicBeans, 0);
            }
        } else {
            otherExtraUrlBeans.clear();
            if (otherPicBeans.size() == 0) {
                buildUrlsAndSubmit();
            } else {
                uploadImage(otherPicBeans, 0);
            }
        }
    }

    /**
     * Builds the request map from the company data passed from step one, the login ticket and the
     * URL beans assembled for the current mode. It bails out with a toast when the slot count is
     * wrong.
     */
    private void submitCertification() {
        LogUtil.debug("doveInfo", "commitData--isLegalCert:" + isLegalCert);
        Map<String, Object> map = new HashMap<>();
        map.put("companyName", companyName);
        map.put("ticket", HnUserInfoManager.getLoginTicket());
        map.put("laywer", legalRepresentative);
        map.put("tickcode", companyCode);

        if (isLegalCert) {
            // Legal mode needs three photos plus the licence, and other mode four photos plus the
            // licence. A slot that has neither a remote URL nor an uploaded result, such as a pick
            // that was never uploaded, stops submission here.
            if (legalUrlBeans.size() != 4) {
                UiUtil.showToast("上传照片有误，请重新选择照片上传");
                hideLoading();
                return;
            }
        } else {
            if (otherUrlBeans.size() != 5) {
                UiUtil.showToast("上传照片有误，请重新选择照片上传");
                hideLoading();
                return;
            }

        }

        List<CertImgOnlyUrlBean> picUrlList = new ArrayList<>();
        String url = "";
        // The licence URL is taken from the mode's licence slot and sent on its own in picUrlList.
        if (isLegalCert) {
            url = legalUrlBeans.get(3).getUrl();
        }else {
            url = otherUrlBeans.get(4).getUrl();
        }

        picUrlList.add(new CertImgOnlyUrlBean(url));
        map.put("picUrlList", picUrlList);

        CertCompanyManBean certCompanyManBean = new CertCompanyManBean();
        if (isLegalCert) {
            certCompanyManBean.setUsername(edtLegalPensonNameId.getText().toString().trim());
            certCompanyManBean.setCardno(edtLegalPeronsCardId.getText().toString().trim());
            // Removing the licence leaves only the person photos. ArrayMap keeps keys sorted by
            // hash code, which for these small Integer keys is ascending, so the list comes out in
            // slot order 0, 1, 2 (and 3). The removal changes the map, but buildUrlsAndSubmit
            // rebuilds it on every attempt.
            legalUrlBeans.remove(3);
            List<CertImgUrlBean> list = new ArrayList<>();
            for (Integer key : legalUrlBeans.keySet()) {
                list.add(legalUrlBeans.get(key));
            }
            // Once the licence is removed, the count must be three photos for legal mode;
            // otherwise the same toast stops submission.
            if (list.size() != 3) {
                UiUtil.showToast("上传照片有误，请重新选择照片上传");
                hideLoading();
                return;
            }
            certCompanyManBean.setPictUrlLists(list);
        } else {
            certCompanyManBean.setCardno(edtOtherPeronsCardId.getText().toString().trim());
            certCompanyManBean.setUsername(edtOtherPensonNameId.getText().toString().trim());
            otherUrlBeans.remove(4);
            List<CertImgUrlBean> list = new ArrayList<>();
            for (Integer key : otherUrlBeans.keySet()) {
                list.add(otherUrlBeans.get(key));
            }
            // Other mode must be left with four: the three ID photos and the authorization letter.
            if (list.size() != 4) {
                UiUtil.showToast("上传照片有误，请重新选择照片上传");
                hideLoading();
                return;
            }
            certCompanyManBean.setPictUrlLists(list);
        }
        map.put("companycertificationbyuser", certCompanyManBean);
        // Sent as 1 for legal and 0 for other, the same coding that fillFromCertBean reads from
        // the intent's userType.
        map.put("userType", isLegalCert ? 1 : 0);
        // Logs every entry, but masks the ticket value.
        for (String s : map.keySet()) {
            LogUtil.debug("dove", "key:" + s + ",value:" + ("ticket".equals(s) ? "***" : map.get(s)));
        }
        // The request runs on the io scheduler and delivers results on the main thread. Its tag
        // lets onDestroy cancel it if the screen closes first.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .saveNewCompanyCertification(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.SAVE_COMPANY_CERTIFICATION.tagName) {


                    @Override
                    public void onFail(int code, String message) {
                        // After the base observer's handling, only the loading is hidden; all
                        // fields stay as they were, so the user can submit again.
                        super.onFail(code, message);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        hideLoading();
                        // On success it opens the qualification-flow success screen or the general
                        // one, posts a TextBox event, and then closes this step.
                        if (fromQualifications) {
                            Intent intent = new Intent(CompanyCertificationStepTwoActivity.this, BusinessLicenseCertificationSuccessActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(CompanyCertificationStepTwoActivity.this, CertificationSuccessActivity.class);
                            startActivity(intent);
                        }
                        EventBusHelper.post(new TextBox());
                        finish();
                    }
                });
    }

    private void bindListeners() {
        // Switches the visible form. The flag is updated before refreshSubmitState so the button
        // reflects the newly selected form.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_legal_person_id:
                        isLegalCert = true;
                        refreshSubmitState();
                        layLegalPerson.setVisibility(View.VISIBLE);
                        layOtherPerson.setVisibility(View.GONE);

                        // Both byte maps may hold the same licence bean object, so its index is
                        // reset to this mode's licence slot on every switch. uploadImage sets the
                        // licence's card order to that index plus one.
                        CertImgByteBean legalLicenceBean = legalPicBeans.get(3);
                        if (legalLicenceBean != null) {
                            legalLicenceBean.setIndex(3);
                            legalPicBeans.put(3, legalLicenceBean);
                        }
                        break;
                    case R.id.radio_other_person_id:
                        isLegalCert = false;
                        refreshSubmitState();
                        layLegalPerson.setVisibility(View.GONE);
                        layOtherPerson.setVisibility(View.VISIBLE);
                        CertImgByteBean otherLicenceBean = otherPicBeans.get(4);
                        if (otherLicenceBean != null) {
                            otherLicenceBean.setIndex(4);
                            otherPicBeans.put(4, otherLicenceBean);
                        }
                        break;
                }
            }
        });
        EditTextLimiter.setup(edtLegalPensonNameId, null, 0);
        EditTextLimiter.setup(edtLegalPeronsCardId, null, 0);
        EditTextLimiter.setup(edtOtherPensonNameId, null, 0);
        EditTextLimiter.setup(edtOtherPeronsCardId, null, 0);
        // After each edit, this shows the name rejection mark only while the text equals the
        // rejected original name, then refreshes the button. For example, if the user clears the
        // name and types the original back, the mark reappears.
        edtLegalPensonNameId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String legalPensonName = edtLegalPensonNameId.getText().toString().trim();

                if (certCompanyManBean != null
                        && certCompanyManBean.getUsernamestate() == 0 && legalPensonName.equals(originalName)) {
                    imgNoPassLegalPensonNameId.setVisibility(View.VISIBLE);
                } else {
                    imgNoPassLegalPensonNameId.setVisibility(View.GONE);
                }
                refreshSubmitState();
            }
        });
        // Same pattern for the legal ID number, compared against the original card number and its
        // card-number state.
        edtLegalPeronsCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String legalCardId = edtLegalPeronsCardId.getText().toString().trim();
                if (certCompanyManBean != null
                        && certCompanyManBean.getCardnostate() == 0 && legalCardId.equals(originalCardNo)) {
                    imgNoPassLegalPeronsCardId.setVisibility(View.VISIBLE);
                } else {
                    imgNoPassLegalPeronsCardId.setVisibility(View.GONE);
                }
                refreshSubmitState();
            }
        });
        // Other-person name watcher. It uses the same original name and username state as the
        // legal form.
        edtOtherPensonNameId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String otherPensonName = edtOtherPensonNameId.getText().toString().trim();
                if (certCompanyManBean != null
                        && certCompanyManBean.getUsernamestate() == 0 && otherPensonName.equals(originalName)) {
                    imgNoPassOtherPensonNameId.setVisibility(View.VISIBLE);
                } else {
                    imgNoPassOtherPensonNameId.setVisibility(View.GONE);
                }
                refreshSubmitState();
            }
        });
        // Other-person ID watcher, compared against the same original card number.
        edtOtherPeronsCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String otherCardId = edtOtherPeronsCardId.getText().toString().trim();
                if (certCompanyManBean != null
                        && certCompanyManBean.getCardnostate() == 0 && otherCardId.equals(originalCardNo)) {
                    imgNoPassOtherPeronsCardId.setVisibility(View.VISIBLE);
                } else {
                    imgNoPassOtherPeronsCardId.setVisibility(View.GONE);
                }
                refreshSubmitState();
            }
        });
    }

    /**
     * 法人的状态回填
     */
    private void fillLegalPerson() {
        // Runs before bindListeners, so these checks do not reach the mode listener;
        // fillFromCertBean sets isLegalCert itself.
        radioLegalPersonId.setChecked(true);
        radioOtherPersonId.setChecked(false);
        layLegalPerson.setVisibility(View.VISIBLE);
        layOtherPerson.setVisibility(View.GONE);

        edtLegalPensonNameId.setText(originalName);
        edtLegalPeronsCardId.setText(originalCardNo);
        // Moves the cursor to the end of the refilled name.
        edtLegalPensonNameId.setSelection(originalName.length());
        if (certCompanyManBean.getUsernamestate() == 0) {
            imgNoPassLegalPensonNameId.setVisibility(View.VISIBLE);
        } else {
            imgNoPassLegalPensonNameId.setVisibility(View.GONE);
        }
        if (certCompanyManBean.getCardnostate() == 0) {
            imgNoPassLegalPeronsCardId.setVisibility(View.VISIBLE);
        } else {
            imgNoPassLegalPeronsCardId.setVisibility(View.GONE);
        }
        List<CertImgUrlBean> pictUrlLists = certCompanyManBean.getPictUrlLists();
        if (pictUrlLists != null && pictUrlLists.size() > 0) {
            // Makes the button ready only for exactly three returned pictures. fillFromCertBean's
            // later refreshSubmitState recomputes the state from the slots anyway.
            if (pictUrlLists.size() == 3) {
                canSubmit = true;
                submit.setBackgroundResource(R.drawable.green_btn_radius_bg);
            } else {
                canSubmit = false;
                submit.setBackgroundResource(R.drawable.bg_gray_d8d8d8_coner7_nostoke);
            }
            for (int i = 0; i < pictUrlLists.size(); i++) {
                CertImgUrlBean imgUrlBean = pictUrlLists.get(i);
                if (imgUrlBean != null) {
                    // An order of 0 means unset, so the list position plus one is used instead.
                    // For example, the second entry gets order 2 and lands in back slot 1.
                    if (imgUrlBean.getCardNoOrder() == 0)
                        imgUrlBean.setCardNoOrder(i + 1);
                    if (imgUrlBean.getCardNoOrder() == 1) {
                        // Order n goes to slot n-1 as base URL plus relative URL, so
                        // buildUrlsAndSubmit can strip the base again. The image loader itself is
                        // given the relative URL. Orders outside 1–3 are ignored.
                        legalPicPaths.put(0, ServerUrls.imageBaseUrl + imgUrlBean.getUrl());
                        ImageLoadUtil.displayImage(imgUrlBean.getUrl(), imgPhotoZhengLegalPersonId, R.drawable.camera2, R.drawable.camera2, R.drawable.camera2);
                        if (imgUrlBean.getExamineState() == 0) {
                            imgPhotoErrorLegalZhengId.setVisibility(View.VISIBLE);
                        } else {
                            imgPhotoErrorLegalZhengId.setVisibility(View.GONE);
                        }
                    } else if (imgUrlBean.getCardNoOrder() == 2) {
                        legalPicPaths.put(1, ServerUrls.imageBaseUrl + imgUrlBean.getUrl());
                        ImageLoadUtil.displayImage(imgUrlBean.getUrl(), imgPhotoFanLegalPersonId, R.drawable.camera2, R.drawable.camera2, R.drawable.camera2);
                        if (imgUrlBean.getExamineState() == 0) {
                            imgPhotoErrorLegalFanId.setVisibility(View.VISIBLE);
                        } else {
                            imgPhotoErrorLegalFanId.setVisibility(View.GONE);
                        }
                    } else if (imgUrlBean.getCardNoOrder() == 3) {
                        legalPicPaths.put(2, ServerUrls.imageBaseUrl + imgUrlBean.getUrl());
                        ImageLoadUtil.displayImage(imgUrlBean.getUrl(), imgPhotoHandLegalPersonId, R.drawable.camera2, R.drawable.camera2, R.drawable.camera2);
                        if (imgUrlBean.getExamineState() == 0) {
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
     * 非法人的状态回填
     */
    private void fillOtherPerson() {
        // Mirror of fillLegalPerson for the four-slot other-person form. It likewise runs before
        // listeners are attached.
        radioLegalPersonId.setChecked(false);
        radioOtherPersonId.setChecked(true);
        layLegalPerson.setVisibility(View.GONE);
        layOtherPerson.setVisibility(View.VISIBLE);

        edtOtherPensonNameId.setText(originalName);
        edtOtherPeronsCardId.setText(originalCardNo);
        edtOtherPensonNameId.setSelection(originalName.length());
        if (certCompanyManBean.getUsernamestate() == 0) {
            imgNoPassOtherPensonNameId.setVisibility(View.VISIBLE);
        } else {
            imgNoPassOtherPensonNameId.setVisibility(View.GONE);
        }
        if (certCompanyManBean.getCardnostate() == 0) {
            imgNoPassOtherPeronsCardId.setVisibility(View.VISIBLE);
        } else {
            imgNoPassOtherPeronsCardId.setVisibility(View.GONE);
        }
        List<CertImgUrlBean> pictUrlLists = certCompanyManBean.getPictUrlLists();
        if (pictUrlLists != null && pictUrlLists.size() > 0) {
            // Makes the button ready only for exactly four returned pictures: three ID photos plus
            // the authorization letter.
            if (pictUrlLists.size() == 4) {
                canSubmit = true;
                submit.setBackgroundResource(R.drawable.green_btn_radius_bg);
            } else {
                canSubmit = false;
                submit.setBackgroundResource(R.drawable.bg_gray_d8d8d8_coner7_nostoke);
            }
            for (int i = 0; i < pictUrlLists.size(); i++) {
                CertImgUrlBean imgUrlBean = pictUrlLists.get(i);
                if (imgUrlBean != null) {
                    // Same fallback: an unset order becomes position plus one, so the fourth entry
                    // maps to authorization slot 3.
                    if (imgUrlBean.getCardNoOrder() == 0)
                        imgUrlBean.setCardNoOrder(i + 1);

                    if (imgUrlBean.getCardNoOrder() == 1) {
                        otherPicPaths.put(0, ServerUrls.imageBaseUrl + imgUrlBean.getUrl());
                        ImageLoadUtil.displayImage(imgUrlBean.getUrl(), imgPhotoZhengOtherPersonId, R.drawable.camera2, R.drawable.camera2, R.drawable.camera2);
                        if (imgUrlBean.getExamineState() == 0) {
                            imgPhotoErrorOtherZhengId.setVisibility(View.VISIBLE);
                        } else {
                            imgPhotoErrorOtherZhengId.setVisibility(View.GONE);
                        }
                    } else if (imgUrlBean.getCardNoOrder() == 2) {
                        otherPicPaths.put(1, ServerUrls.imageBaseUrl + imgUrlBean.getUrl());
                        ImageLoadUtil.displayImage(imgUrlBean.getUrl(), imgPhotoFanOtherPersonId, R.drawable.camera2, R.drawable.camera2, R.drawable.camera2);
                        if (imgUrlBean.getExamineState() == 0) {
                            imgPhotoErrorOtherFanId.setVisibility(View.VISIBLE);
                        } else {
                            imgPhotoErrorOtherFanId.setVisibility(View.GONE);
                        }
                    } else if (imgUrlBean.getCardNoOrder() == 3) {
                        otherPicPaths.put(2, ServerUrls.imageBaseUrl + imgUrlBean.getUrl());
                        ImageLoadUtil.displayImage(imgUrlBean.getUrl(), imgPhotoHandOtherPersonId, R.drawable.camera2, R.drawable.camera2, R.drawable.camera2);
                        if (imgUrlBean.getExamineState() == 0) {
                            imgPhotoErrorOtherHandId.setVisibility(View.VISIBLE);
                        } else {
                            imgPhotoErrorOtherHandId.setVisibility(View.GONE);
                        }
                    } else if (imgUrlBean.getCardNoOrder() == 4) {
                        otherPicPaths.put(3, ServerUrls.imageBaseUrl + imgUrlBean.getUrl());
                        ImageLoadUtil.displayImage(imgUrlBean.getUrl(), imgPhototAuthorizationOtherPersonId, R.drawable.camera2, R.drawable.camera2, R.drawable.camera2);
                        if (imgUrlBean.getExamineState() == 0) {
                            imgPhotoErrorOtherAuthorizationId.setVisibility(View.VISIBLE);
                        } else {
                            imgPhotoErrorOtherAuthorizationId.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the original name and card number for the change checks. The mode comes from the
     * intent's userType, not from the certification bean. Both fill methods call setText and
     * setSelection on these values.
     */
    private void fillFromCertBean() {
        originalName = StringUtils.toSafeString((Object) certCompanyManBean.getUsername());
        originalCardNo = StringUtils.toSafeString((Object) certCompanyManBean.getCardno());
        int useType = userType;
        if (useType == 1) {
            isLegalCert = true;
            fillLegalPerson();
        } else {
            isLegalCert = false;
            fillOtherPerson();
        }
        // Recomputes canSubmit from the refilled slots, which overrides the list-size guess made
        // in the fill method.
        refreshSubmitState();

    }

    /**
     * For each path slot holding an http or https URL, builds a URL bean whose card order and
     * order number are both the slot plus one. The URL has the image base and the literal !400x400
     * and _400x400 markers removed. For example, base+"cert/a.png!400x400" in slot 0 becomes
     * "cert/a.png" with order 1. Placeholders and local paths are skipped.
     */
    private void buildUrlsAndSubmit() {
        if (isLegalCert) {
            legalUrlBeans.clear();
            // Indexing by 0..size-1 assumes slot keys are contiguous from 0, which init and
            // getIntentData set up.
            for (int i = 0; i < legalPicPaths.size(); i++) {
                String strPath = legalPicPaths.get(i);
                if (strPath.startsWith("http://") || strPath.startsWith("https://")) {
                    CertImgUrlBean certImgUrlBean = new CertImgUrlBean();
                    certImgUrlBean.setCardNoOrder(i + 1);
                    certImgUrlBean.setOrderNum(i + 1);
                    String replace = legalPicPaths.get(i).replace(ServerUrls.imageBaseUrl, "");
                    if (replace != null) {
                        replace = replace.replace("!400x400", "");
                    }
                    if (replace != null) {
                        replace = replace.replace("_400x400", "");
                    }
                    certImgUrlBean.setUrl(replace);
                    legalUrlBeans.put(i, certImgUrlBean);
                }
            }
            // Uploaded results are merged last, so a freshly uploaded image replaces any remote
            // URL stored under the same slot key.
            if (legalExtraUrlBeans != null && legalExtraUrlBeans.size() > 0) {
                for (Integer key : legalExtraUrlBeans.keySet())
                    legalUrlBeans.put(key, legalExtraUrlBeans.get(key));
            }
            for (Integer key : legalUrlBeans.keySet()) {
                LogUtil.debug("doveInfo", "legal上传的url：" + legalUrlBeans.get(key).toString());
            }
        } else {
            otherUrlBeans.clear();
            for (int i = 0; i < otherPicPaths.size(); i++) {
                String strPath = otherPicPaths.get(i);
                if (strPath.startsWith("http://") || strPath.startsWith("https://")) {
                    CertImgUrlBean certImgUrlBean = new CertImgUrlBean();
                    certImgUrlBean.setCardNoOrder(i + 1);
                    certImgUrlBean.setOrderNum(i + 1);
                    String replace = otherPicPaths.get(i).replace(ServerUrls.imageBaseUrl, "");
                    if (replace != null) {
                        replace = replace.replace("!400x400", "");
                    }
                    if (replace != null) {
                        replace = replace.replace("_400x400", "");
                    }
                    certImgUrlBean.setUrl(replace);
                    otherUrlBeans.put(i, certImgUrlBean);
                }
            }
            if (otherExtraUrlBeans != null && otherExtraUrlBeans.size() > 0) {
                for (Integer key : otherExtraUrlBeans.keySet())
                    otherUrlBeans.put(key, otherExtraUrlBeans.get(key));
            }

            for (Integer key : otherUrlBeans.keySet()) {
                LogUtil.debug("doveInfo", "other上传的url：" + otherUrlBeans.get(key).toString());
            }

        }
        // Called once, when the upload chain ends or when nothing needs uploading;
        // submitCertification then checks the counts.
        submitCertification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending submit request by its tag before releasing the view binding.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SAVE_COMPANY_CERTIFICATION.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and routed through the same discard check as the
        // toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Checks only the currently visible form. If its name and ID fields are empty and every photo
     * slot holds the placeholder, the screen closes at once; otherwise a dialog asks first. The
     * left button gives up and closes; the right button and cancel keep the page open.
     */
    private void handleBack() {
        if (isLegalCert) {
            String legalPensonName = edtLegalPensonNameId.getText().toString().trim();
            String legalCardId = edtLegalPeronsCardId.getText().toString().trim();
            if (TextUtils.isEmpty(legalPensonName) && TextUtils.isEmpty(legalCardId) && EMPTY_PHOTO.equals(legalPicPaths.get(0)) && EMPTY_PHOTO.equals(legalPicPaths.get(1)) && EMPTY_PHOTO.equals(legalPicPaths.get(2))) {
                finish();
            } else {
                ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), "您已经填写了一些内容，要放弃这次认证的提交吗？",
                        getString(R.string.give_up), getString(R.string.write_continue), new ButtonDialog.TwoButtonListener() {
                            @Override
                            public void onClickLeftButton() {
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onClickRightButton() {

                            }
                        }).show();
            }
        } else {
            String otherPensonName = edtOtherPensonNameId.getText().toString().trim();
            String otherCardId = edtOtherPeronsCardId.getText().toString().trim();
            if (TextUtils.isEmpty(otherPensonName) && TextUtils.isEmpty(otherCardId) && EMPTY_PHOTO.equals(otherPicPaths.get(0)) && EMPTY_PHOTO.equals(otherPicPaths.get(1)) && EMPTY_PHOTO.equals(otherPicPaths.get(2)) && EMPTY_PHOTO.equals(otherPicPaths.get(3))) {
                finish();
            } else {
                ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), "您已经填写了一些内容，要放弃这次认证的提交吗？",
                        getString(R.string.give_up), getString(R.string.write_continue), new ButtonDialog.TwoButtonListener() {
                            @Override
                            public void onClickLeftButton() {
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onClickRightButton() {

                            }
                        }).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the preview clears the slot that was previewed: the placeholder image
        // returns, the error mark hides, and the path is set back to the placeholder string, which
        // equals EMPTY_PHOTO.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PREVIEW) {
            if (isLegalCert) {
                if (legalPhotoIndex == 0) {
                    imgPhotoZhengLegalPersonId.setImageResource(R.drawable.camera2);
                    imgPhotoErrorLegalZhengId.setVisibility(View.GONE);
                } else if (legalPhotoIndex == 1) {
                    imgPhotoFanLegalPersonId.setImageResource(R.drawable.camera2);
                    imgPhotoErrorLegalFanId.setVisibility(View.GONE);
                } else if (legalPhotoIndex == 2) {
                    imgPhotoHandLegalPersonId.setImageResource(R.drawable.camera2);
                    imgPhotoErrorLegalHandId.setVisibility(View.GONE);
                }

                if (legalPhotoIndex != -1) {
                    legalPicPaths.put(legalPhotoIndex, String.valueOf(R.drawable.camera2));
                }
            } else {
                if (otherPhotoIndex == 0) {
                    imgPhotoZhengOtherPersonId.setImageResource(R.drawable.camera2);
                    imgPhotoErrorOtherZhengId.setVisibility(View.GONE);
                } else if (otherPhotoIndex == 1) {
                    imgPhotoFanOtherPersonId.setImageResource(R.drawable.camera2);
                    imgPhotoErrorOtherFanId.setVisibility(View.GONE);
                } else if (otherPhotoIndex == 2) {
                    imgPhotoHandOtherPersonId.setImageResource(R.drawable.camera2);
                    imgPhotoErrorOtherHandId.setVisibility(View.GONE);
                } else if (otherPhotoIndex == 3) {
                    imgPhototAuthorizationOtherPersonId.setImageResource(R.drawable.camera2);
                    imgPhotoErrorOtherAuthorizationId.setVisibility(View.GONE);
                }

                if (otherPhotoIndex != -1) {
                    otherPicPaths.put(otherPhotoIndex, String.valueOf(R.drawable.camera2));
                }
            }
            // A required slot is now empty, so the button is disabled directly instead of going
            // through isInputValid.
            canSubmit = false;
            submit.setBackgroundResource(R.drawable.bg_gray_d8d8d8_coner7_nostoke);
        }
    }

    @OnClick({R.id.btn_tip, R.id.img_eg_zheng_legal_person_id, R.id.img_eg_fan_legal_person_id, R.id.img_eg_hand_legal_person_id, R.id.img_photo_zheng_legal_person_id, R.id.img_photo_fan_legal_person_id, R.id.img_photo_hand_legal_person_id, R.id.img_eg_zheng_other_person_id, R.id.img_eg_fan_other_person_id, R.id.img_eg_hand_other_person_id, R.id.img_photo_zheng_other_person_id, R.id.img_photo_fan_other_person_id, R.id.img_photo_hand_other_person_id, R.id.img_eg_authorization_id, R.id.img_photo_authorization_other_person_id, R.id.submit})
    public void onViewClicked(View view) {
        // Photo and example buttons store the slot index for the current mode first, because
        // showSample, pickOrPreviewPhoto, onActivityResult and saveLocalImages all read that
        // field.
        switch (view.getId()) {
            case R.id.btn_tip:
                Intent noticeOfAudit = new Intent(CompanyCertificationStepTwoActivity.this, NoticeOfAuditActivity.class);
                noticeOfAudit.putExtra("type", "company");
                startActivity(noticeOfAudit);
                break;
            case R.id.img_eg_zheng_legal_person_id:
                legalPhotoIndex = 0;
                showSample(legalPhotoIndex);
                break;
            case R.id.img_eg_fan_legal_person_id:
                legalPhotoIndex = 1;
                showSample(legalPhotoIndex);
                break;
            case R.id.img_eg_hand_legal_person_id:
                legalPhotoIndex = 2;
                showSample(legalPhotoIndex);
                break;
            case R.id.img_photo_zheng_legal_person_id:
                legalPhotoIndex = 0;
                pickOrPreviewPhoto();
                break;
            case R.id.img_photo_fan_legal_person_id:
                legalPhotoIndex = 1;
                pickOrPreviewPhoto();
                break;
            case R.id.img_photo_hand_legal_person_id:
                legalPhotoIndex = 2;
                pickOrPreviewPhoto();
                break;
            case R.id.img_eg_zheng_other_person_id:
                otherPhotoIndex = 0;
                showSample(otherPhotoIndex);
                break;
            case R.id.img_eg_fan_other_person_id:
                otherPhotoIndex = 1;
                showSample(otherPhotoIndex);
                break;
            case R.id.img_eg_hand_other_person_id:
                otherPhotoIndex = 2;
                showSample(otherPhotoIndex);
                break;
            case R.id.img_photo_zheng_other_person_id:
                otherPhotoIndex = 0;
                pickOrPreviewPhoto();
                break;
            case R.id.img_photo_fan_other_person_id:
                otherPhotoIndex = 1;
                pickOrPreviewPhoto();
                break;
            case R.id.img_photo_hand_other_person_id:
                otherPhotoIndex = 2;
                pickOrPreviewPhoto();
                break;
            case R.id.img_eg_authorization_id:
                otherPhotoIndex = 3;
                showSample(otherPhotoIndex);
                break;
            case R.id.img_photo_authorization_other_person_id:
                otherPhotoIndex = 3;
                pickOrPreviewPhoto();
                break;
            // Submit is throttled against fast repeat clicks. While canSubmit is true, a
            // validation message is toasted; otherwise the upload chain starts and a statistics
            // event is logged. While canSubmit is false, the click does nothing.
            case R.id.submit:
                if (ClickThrottle.isFastClick()) return;
                final String validationError = getValidationError();
                if (canSubmit) {
                    if (!TextUtils.isEmpty(validationError)) {
                        UiUtil.showToast(validationError);
                    } else {
                        startUpload();
                        StatisticsHelper.onEvent("certify_save", "type", "企业认证");
                    }
                }
                break;
        }
    }

    /**
     * An empty or placeholder slot opens the picker. Any other value is shown in
     * PhotoViewActivity2 as a one-item list, and onActivityResult handles what comes back.
     */
    private void pickOrPreviewPhoto() {
        if (isLegalCert) {
            if (!TextUtils.isEmpty(legalPicPaths.get(legalPhotoIndex))) {
                if (EMPTY_PHOTO.equals(legalPicPaths.get(legalPhotoIndex))) {//选图
                    pickImage(legalPhotoIndex);
                } else {//预览图片
                    ArrayList<String> srcUrls = new ArrayList<>();
                    srcUrls.add(legalPicPaths.get(legalPhotoIndex));
                    Intent intent = new Intent(this, PhotoViewActivity2.class);
                    intent.putExtra("urlList", srcUrls);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                }
            } else {
                pickImage(legalPhotoIndex);
            }
        } else {
            if (!TextUtils.isEmpty(otherPicPaths.get(otherPhotoIndex))) {
                if (EMPTY_PHOTO.equals(otherPicPaths.get(otherPhotoIndex))) {//选图
                    pickImage(otherPhotoIndex);
                } else {//预览图片
                    ArrayList<String> srcUrls = new ArrayList<>();
                    srcUrls.add(otherPicPaths.get(otherPhotoIndex));
                    Intent intent = new Intent(this, PhotoViewActivity2.class);
                    intent.putExtra("urlList", srcUrls);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                }
            } else {
                pickImage(otherPhotoIndex);
            }
        }
    }

    /**
     * Shows the image stored at the slot's path, hides that slot's error mark because the photo is
     * new, and refreshes the button. An index outside the mode's range only refreshes.
     */
    final void loadPhoto(int index) {
        if (isLegalCert) {
            if (index == 0) {
                ImageLoadUtil.loadImage(legalPicPaths.get(0), imgPhotoZhengLegalPersonId);
                imgPhotoErrorLegalZhengId.setVisibility(View.GONE);
            } else if (index == 1) {
                ImageLoadUtil.loadImage(legalPicPaths.get(1), imgPhotoFanLegalPersonId);
                imgPhotoErrorLegalFanId.setVisibility(View.GONE);
            } else if (index == 2) {
                ImageLoadUtil.loadImage(legalPicPaths.get(2), imgPhotoHandLegalPersonId);
                imgPhotoErrorLegalHandId.setVisibility(View.GONE);
            }
        } else {
            if (index == 0) {
                ImageLoadUtil.loadImage(otherPicPaths.get(0), imgPhotoZhengOtherPersonId);
                imgPhotoErrorOtherZhengId.setVisibility(View.GONE);
            } else if (index == 1) {
                ImageLoadUtil.loadImage(otherPicPaths.get(1), imgPhotoFanOtherPersonId);
                imgPhotoErrorOtherFanId.setVisibility(View.GONE);
            } else if (index == 2) {
                ImageLoadUtil.loadImage(otherPicPaths.get(2), imgPhotoHandOtherPersonId);
                imgPhotoErrorOtherHandId.setVisibility(View.GONE);
            } else if (index == 3) {
                ImageLoadUtil.loadImage(otherPicPaths.get(3), imgPhototAuthorizationOtherPersonId);
                imgPhotoErrorOtherAuthorizationId.setVisibility(View.GONE);
            }
        }
        refreshSubmitState();
    }

    /**
     * Inflates the example layout for slots 0–2. Slot 3, the authorization letter, is built only
     * in other-person mode; that is the only mode where its button exists.
     */
    private void showSample(int index) {
        View convertView = null;

        if (index == 0) {
            convertView = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_zheng, null);
        } else if (index == 1) {
            convertView = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_fan, null);
        } else if (index == 2) {
            convertView = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_handler, null);
        }

        if (!isLegalCert) {
            if (index == 3) {
                convertView = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_authorization, null);
            }
        }

        // The dialog hides its forward control and closes on the close icon. Its commit button
        // opens the picker for the same slot and then dismisses.
        final SampleDialog dialog = new SampleDialog(this);
        dialog.setContentView(convertView);
        ImageView close = convertView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        convertView.findViewById(R.id.forward).setVisibility(View.INVISIBLE);
        TextView tvTitle = convertView.findViewById(R.id.tv_title_id);
        Button btnCommit = convertView.findViewById(R.id.btn_commit_id);

        // Sets the title and commit-button text to match the slot whose example is shown.
        if (index == 0) {
            tvTitle.setText("身份证正面示例");
            btnCommit.setText("拍摄身份证正面照");
        } else if (index == 1) {
            tvTitle.setText("身份证反面示例");
            btnCommit.setText("拍摄身份证反面照");
        } else if (index == 2) {
            tvTitle.setText("手持身份证照示例");
            btnCommit.setText("拍摄身份证手持照");
        }
        if (!isLegalCert) {
            if (index == 3) {
                tvTitle.setText("企业授权书示例");
                btnCommit.setText("拍摄企业授权书");
            }
        }
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanyCertificationStepTwoActivity.this.pickImage(index);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Requests the camera and storage permission groups at runtime. When granted, it opens the
     * gallery for one image with a callback that carries this activity and the slot index. Denial
     * and rationale are handed to PermissionHelper with the camera type.
     */
    private void pickImage(final int index) {
        com.yanzhenjie.permission.AndPermission.with(getApplicationContext())
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .onGranted(granted -> {
                            GalleryHelper.init(this);
                            GalleryHelper.openGallery(this,
                                    1, new CompanyCertStepTwoImageCallback(this, index));
                        }
                )
                .onDenied(denied -> PermissionHelper.handleDenied(this, denied, ApplyPermissionType.PERMISSION_CAMERA))
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                .start();

    }

    private String stripFilePrefix(String uriPath) {
        return uriPath.substring(7, uriPath.length());
    }

    /***
     * 依次上传本地图片，全部处理完后提交认证信息
     *
     * @param paths 本地图片
     * @param currPhoto 当前位置
     */

    public void uploadImage(ArrayMap<Integer, CertImgByteBean> paths, final int currPhoto) {

        // Looks up the byte bean at currPhoto. Each step either uploads it or skips an empty slot,
        // then recurses with uploadIndex + 1. The chain ends after the mode's licence slot.
        final CertImgByteBean bean = paths.get(currPhoto);
        // The last slot visited is the licence slot, 3 for legal and 4 for other, so the chain
        // covers slots 0 through totalImgSize inclusive.
        int totalImgSize = 4;
        if (isLegalCert) {
            totalImgSize = 3;
        } else {
            totalImgSize = 4;
        }
        LogUtil.debug("dove", "isLegalCert:" + isLegalCert + ",totalImgSize:" + totalImgSize);
        if (bean != null) {
            byte[] bytes = bean.getBytes();
            // A bean with no bytes stops the whole chain: the cursor resets, a toast is shown and
            // loading hides, without submitting.
            if (bytes == null || bytes.length == 0) {
                uploadIndex = 0;
                UiUtil.showToastRes(R.string.png_upload_failed);
                hideLoading();
                return;
            }

            final int totalIndex = totalImgSize;
            // The upload callback supplies the new URL on success, or a failure message.
            UploadFileUtil.getInstance().requestBytesToken(bytes, ".png", 1, 0, new UploadFileUtil.UploadCallback() {
                @Override
                public void onSuccess(String newKey, String newUrl) {
                    try {
                        CertImgUrlBean certImgUrlBean = new CertImgUrlBean();
                        certImgUrlBean.setUrl(newUrl);
                        // The card order comes from the bean's stored index plus one, while the
                        // result map is keyed by the slot being visited.
                        certImgUrlBean.setCardNoOrder(bean.getIndex() + 1);
                        certImgUrlBean.setOrderNum(bean.getIndex() + 1);

                        if (isLegalCert) {
                            legalExtraUrlBeans.put(currPhoto, certImgUrlBean);
                        } else {
                            otherExtraUrlBeans.put(currPhoto, certImgUrlBean);
                        }
                        // Legal example with a new front photo and a licence bean: slot 0 uploads;
                        // slots 1 and 2 are empty and skipped; slot 3 uploads. Because the cursor
                        // is then 3 and not below 3, the cursor resets and buildUrlsAndSubmit
                        // runs.
                        if (uploadIndex >= totalIndex) {
                            uploadIndex = 0;
                            buildUrlsAndSubmit();
                            LogUtil.debug("doveInfo", "isLegalCert:" + isLegalCert + ",上传图片的成功的当前位置是currPhoto：" + uploadIndex);
                            LogUtil.debug("doveINfo", certImgUrlBean.toString());
                        } else {
                            uploadIndex++;
                            uploadImage(paths, uploadIndex);
                            LogUtil.debug("doveInfo", "isLegalCert:" + isLegalCert + ",上传图片的成功的当前位置是currPhoto：" + uploadIndex);
                            LogUtil.debug("doveINfo", certImgUrlBean.toString());

                        }
                    } catch (Exception e1) {
                        uploadIndex = 0;
                        UiUtil.showToastRes(R.string.png_upload_failed_re_upload);
                        hideLoading();
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onFail(String message) {
                    // Any failed upload abandons the attempt: both modes' results are dropped, the
                    // cursor resets, and the user must submit again.
                    uploadIndex = 0;
                    UiUtil.showToastRes(R.string.png_upload_failed_re_upload);
                    otherExtraUrlBeans.clear();
                    legalExtraUrlBeans.clear();
                    hideLoading();
                }

                @Override
                public void onProgress(double percent) {
                    // The progress fraction is logged as a whole percentage; for example, 0.42
                    // logs 42%.
                    LogUtil.error("qiniu", "byte-progress:" + ((int) (percent * 100)) + "%");
                }
            });
        } else {
            LogUtil.debug("doveInfo", "当前位置没有本地图片，pos：" + currPhoto + " ,current:" + uploadIndex + ",isLegalCert" + isLegalCert);
            // A missing bean at the last slot still ends the chain and submits, so the licence
            // slot ends the chain whether or not it has local bytes.
            if (uploadIndex >= totalImgSize) {
                uploadIndex = 0;
                buildUrlsAndSubmit();
            } else {
                uploadIndex++;
                uploadImage(paths, uploadIndex);
            }
        }

    }

    public void saveLocalImages(@NonNull final ArrayList<String> paths) {
        showLoading(false, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < paths.size(); ++i) {
                    String uriPath = paths.get(i);
                    if (uriPath.startsWith("file://")) {
                        String selectedImage = stripFilePrefix(uriPath);

                        // The stripped path is read from disk here, off the main thread, and the
                        // bytes are uploaded later by uploadImage.
                        byte[] bytes = BitmapUtil.fileToBytes(selectedImage);
                        CertImgByteBean certImgByteBean = new CertImgByteBean();
                        if (isLegalCert) {
                            certImgByteBean.setIndex(legalPhotoIndex);
                            certImgByteBean.setBytes(bytes);
                            legalPicBeans.put(legalPhotoIndex, certImgByteBean);
                        } else {
                            certImgByteBean.setIndex(otherPhotoIndex);
                            certImgByteBean.setBytes(bytes);
                            otherPicBeans.put(otherPhotoIndex, certImgByteBean);
                        }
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
}
