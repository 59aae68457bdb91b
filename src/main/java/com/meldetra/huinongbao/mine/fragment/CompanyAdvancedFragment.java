/*
 * Collects the data for an advanced business-licence certification: a licence photo, the company
 * or sole-trader name, the credit code, and the legal person's or operator's name and ID number.
 * Form data can be prefilled from fragment arguments, which ask the presenter for reset info,
 * earlier certification data or a recognised licence image; results come back through the
 * CertInfoView callbacks. The next button sends a check request through the presenter.
 * showCheckResult then either posts the final request over EventBus or opens a dialog that leads
 * to another certification screen. A biz number stored by the Alipay face-check flow is picked up
 * in onResume and verified in submitBizNo. All these paths share licenseImageUrl, successId,
 * automaticCertify and bundleType, which switches the form between two certification types.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.contract.CertInfoContract;
import com.meldetra.huinongbao.helper.IdentityActivationDialog;
import com.meldetra.huinongbao.userapi.UserBasicRepository;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationNoteActivity;
import com.meldetra.huinongbao.mine.activity.ZhimaCertificationActivity;
import com.meldetra.huinongbao.mine.fragment.certtype.FragmentFactories;
import com.meldetra.huinongbao.mine.model.bean.AdvCompanyParamBean;
import com.meldetra.huinongbao.mine.model.bean.AdvImageInfoBean;
import com.meldetra.huinongbao.mine.model.bean.AdvanceCertificationBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgUrlBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationDTO;
import com.meldetra.huinongbao.mine.model.bean.ResetCertInfo;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.mine.presenter.CertDataPresenter;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.view.widget.SampleDialog;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.AdvRequestEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TimestampEvent;
import com.meldetra.huinongbao.user.model.bean.AlipayHighCertificationResult;
import com.meldetra.huinongbao.utils.EditTextLimiter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View half of a presenter pair: CertDataPresenter is built in generatePresenter and reports back
 * through the CertInfoView methods overridden below, each of which returns early when the host
 * activity is gone or finishing.
 */
public class CompanyAdvancedFragment extends MvpFragment<CertDataPresenter> implements CertInfoContract.CertInfoView {
    private static final String PREF_NAME = "cert_advanced";
    private static final String CA_PREFIX = "ca_";
    private static final String PCA_PREFIX = "pca_";

    @BindView(R.id.img_photo_license_id)
    ImageView imgPhotoLicenseId;

    @BindView(R.id.img_eg_license_id)
    View img_eg_license_id;

    @BindView(R.id.edt_company_name)
    EditText edtCompanyName;

    @BindView(R.id.edt_company_id)
    EditText edtCompanyId;
    @BindView(R.id.cert_name)
    TextView cert_name;
    @BindView(R.id.cert_id_card)
    TextView cert_id_card;
    @BindView(R.id.edt_company_person)
    EditText edtCompanyPerson;

    @BindView(R.id.edt_company_person_idcard)
    EditText edtCompanyPersonIdcard;
    @BindView(R.id.button_next)
    Button buttonNext;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.company_tips)
    TextView company_tips;

    @BindView(R.id.top_tips)
    View top_tips;

    @BindView(R.id.view_center_vip)
    ImageView view_center_vip;

    Unbinder unbinder;

    private Context context;

    private ButtonDialog tipDialog;

    /**
     * URL of the licence image that will be submitted. It is set by showUploadResult,
     * showResetInfo, showAdvImage and the re-upload in showCompanyInfo, and cleared only by the
     * re-upload choice in showUploadResult. checkInput refuses to continue while it is empty.
     */
    private String licenseImageUrl;

    ButtonDialog networkErrorDialog;

    private boolean idCardEditable = true;
    /**
     * Stays -1 until a TimestampEvent with a positive timestamp arrives; it is sent as successid
     * in every postCertRequest.
     */
    private long successId=-1;
    /**
     * Replaced in initData by the bundleType argument. It decides the labels, the certifyType sent
     * in next, the type passed to uploads, the analytics label and the default messages in
     * showCheckResult.
     */
    private int bundleType = FragmentFactories.COMPANY_TYPE_ONE;
    /**
     * Set only in showCheckResult: true for result 7115402 and false for 7115404. submitBizNo
     * later sends it as isAutomatic, 1 or 0.
     */
    private boolean automaticCertify;

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast is shown. For
     * example, with no image and an empty name, the user sees only the licence message. Fields are
     * trimmed first, so text made only of spaces counts as empty.
     */
    private boolean checkInput(){

        String name = edtCompanyName.getText().toString().trim();
        String uniqueNo = edtCompanyId.getText().toString().trim().toUpperCase();
        String corporateName = edtCompanyPerson.getText().toString().trim();
        String corporateId = edtCompanyPersonIdcard.getText().toString().trim().toUpperCase();

        if(TextUtils.isEmpty(licenseImageUrl)){
            ToastUtils.show(context,"请上传清晰的营业执照");
            return false;
        }

        if(TextUtils.isEmpty(name)){
            ToastUtils.show(context,"企业名称不能为空");
            return false;
        }

        if(TextUtils.isEmpty(uniqueNo)){
            ToastUtils.show(context,"统一信用码不能为空");
            return false;
        }


        if(TextUtils.isEmpty(corporateName)){
            ToastUtils.show(context,"法定代表人不能为空");
            return false;
        }

        if(TextUtils.isEmpty(corporateId)){
            ToastUtils.show(context,"身份证不能为空");
            return false;
        }

        return true;
    }

    /**
     * Fields the server fills are disabled, and a returned cardNo also clears idCardEditable. The
     * activity and view checks drop responses that arrive after the fragment has left its host
     * or its view was unbound. Failures are ignored, so the fields stay editable.
     */
    private void loadPersonInfo() {
        UserBasicRepository.getInstance()
                .fetchBasicInfo(new BaseHttpObserver<AdvanceCertificationBean>("GET_ADV_PERSON_INFO") {
                    @Override
                    public void onSuccess(AdvanceCertificationBean info) {
                        if (info == null || getActivity() == null || edtCompanyPerson == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(info.linkMan)) {
                            edtCompanyPerson.setText(info.linkMan);
                            edtCompanyPerson.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(info.cardNo)) {
                            edtCompanyPersonIdcard.setText(info.cardNo);
                            edtCompanyPersonIdcard.setEnabled(false);
                            idCardEditable = false;
                        }
                    }

                    @Override
                    public void onFail(int code, String errMsg) {

                    }
                });
    }

    private void restoreDraft() {
        SharedPreferences sp = getActivity().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String prefix = bundleType == FragmentFactories.COMPANY_TYPE_TWO ? PCA_PREFIX : CA_PREFIX;
        String imageUrl = sp.getString(prefix + "imageUrl", null);
        String name = sp.getString(prefix + "name", null);
        String id = sp.getString(prefix + "id", null);
        String person = sp.getString(prefix + "person", null);
        String idCard = sp.getString(prefix + "idcard", null);
        if (!TextUtils.isEmpty(imageUrl)) {
            licenseImageUrl = imageUrl;
            ImageLoadUtil.displayImage(imageUrl, imgPhotoLicenseId);
        }
        if (!TextUtils.isEmpty(name)) {
            edtCompanyName.setText(name);
        }
        if (!TextUtils.isEmpty(id)) {
            edtCompanyId.setText(id);
        }
        if (!TextUtils.isEmpty(person)) {
            edtCompanyPerson.setText(person);
        }
        if (!TextUtils.isEmpty(idCard)) {
            edtCompanyPersonIdcard.setText(idCard);
        }
    }

    private void saveDraft() {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        String prefix = bundleType == FragmentFactories.COMPANY_TYPE_TWO ? PCA_PREFIX : CA_PREFIX;
        editor.putString(prefix + "imageUrl", licenseImageUrl);
        editor.putString(prefix + "name", edtCompanyName.getText().toString().trim());
        editor.putString(prefix + "id", edtCompanyId.getText().toString().trim());
        editor.putString(prefix + "person", edtCompanyPerson.getText().toString().trim());
        editor.putString(prefix + "idcard", edtCompanyPersonIdcard.getText().toString().trim());
        editor.apply();
    }

    /**
     * Builds the licence-sample dialog by hand on the SampleDialog. The back icon closes it, and
     * the forward view is made INVISIBLE, which keeps its space in the layout. The bottom button
     * opens the same image picker as tapping the photo and then closes the dialog.
     */
    private void showLicenseSample(){
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_cert_sample_license, null);

        final SampleDialog dialog = new SampleDialog(context);
        dialog.setContentView(view);
        ImageView iv_back = view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        View forward=view.findViewById(R.id.forward);
        forward.setVisibility(View.INVISIBLE);
        TextView tv_title=view.findViewById(R.id.tv_title);
        Button button=view.findViewById(R.id.btn_commit_id);
        tv_title.setText("营业执照示例");
        button.setText("拍摄营业执照");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openImagePicker(getActivity());
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Verifies a biz number from the Alipay face check. An empty number returns before the loading
     * indicator appears, so there is no hideLoading left to balance.
     */
    private void submitBizNo(String bizNo) {
        if (StringUtils.isEmpty(bizNo)) {
            return;
        }
        showLoading(false, true);
        String realName = this.edtCompanyPerson.getText().toString().trim();
        String idCard = this.edtCompanyPersonIdcard.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        params.put("bizNo", bizNo);
        params.put("cardNo", idCard);
        params.put("linkMan", realName);
        // Reflects the last 7115402/7115404 answer from showCheckResult. If neither was seen, the
        // field keeps its default false and 0 is sent.
        params.put("isAutomatic", automaticCertify ? 1 : 0);
        // The request runs on the RequestManager thread pool, and results are observed on the
        // Android main thread, so the callbacks can touch views and show toasts directly.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getAlipayHighCertificationResult(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AlipayHighCertificationResult>(AppConstants.RequestTag.GET_ZHIMA_CERT_RESULT.tagName) {
                    @Override
                    public void onSuccess(AlipayHighCertificationResult result) {
                        hideLoading();
                        // This SpUtils.put on the zhima_cert_bizno entry runs before the null
                        // check, so it happens even for a null result. onFail makes the same call,
                        // so both outcomes rewrite the entry that onResume reads.
                        SpUtils.put("", StorageUtils.getFilesDirPath(HnApplicationLike.getAppContext()), "zhima_cert_bizno");
                        if (result == null) {
                            return;
                        }
                        // A passed check goes straight to the final request. A failure shows the
                        // server reason if there is one, or a generic failure toast.
                        if (result.isIsCerSuccess()) {
                            postCertRequest("0");
                        } else {
                            if (!StringUtils.isEmpty(result.getReason())) {
                                UiUtil.showToast(StringUtils.toSafeString(result.getReason()));
                            } else {
                                UiUtil.showToast("认证失败");
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        SpUtils.put("", StorageUtils.getFilesDirPath(HnApplicationLike.getAppContext()), "zhima_cert_bizno");
                        hideLoading();
                    }
                });
    }

    /**
     * Builds the final certification body from the current field values and posts it on the
     * default EventBus as an AdvRequestEvent with code 2 and an empty AdvCompanyParamBean; this
     * method sends nothing over the network itself. The credit code and ID number are upper-cased
     * here but the legal person's name is not. In next, all three are upper-cased. Every caller in
     * this class passes "0" as the requestId.
     */
    private void postCertRequest(String eventType) {
        String name = edtCompanyName.getText().toString().trim();
        String uniqueNo = edtCompanyId.getText().toString().trim().toUpperCase();
        String corporateName = edtCompanyPerson.getText().toString().trim();
        String corporateId = edtCompanyPersonIdcard.getText().toString().trim().toUpperCase();
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("businessNumber", uniqueNo);
        requestBody.put("businessPicUrl", licenseImageUrl);
        requestBody.put("companyName", name);
        requestBody.put("lawer", corporateName);
        requestBody.put("lawerCardNumber", corporateId);
        requestBody.put("requestId", eventType);
        requestBody.put("successid", successId);
        requestBody.put("sourceChannel", 1);
        AdvCompanyParamBean advCompanyParamBean=new AdvCompanyParamBean();
        EventBus.getDefault().post(new AdvRequestEvent(2,requestBody,advCompanyParamBean));
    }
    /**
     * The dialog is kept in tipDialog so its own button listener can dismiss it. Each call builds
     * a new dialog and replaces the field.
     */
    private void showTip2(String message) {
        tipDialog = ButtonDialog.createOneButtonWithTitle(context, getString(R.string.tip), message, "知道了", new ButtonDialog.EmptySingleButtonListener() {
            @Override
            public void onClickButton() {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    /**
     * Without arguments, the fragment keeps type one, loads nothing and keeps the default labels.
     * The reset flag wins over oldCompany, and oldCompany loads data only when oldId is positive.
     * For example, reset=false, oldCompany=true, oldId=0 loads nothing.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            bundleType = arguments.getInt("bundleType", FragmentFactories.COMPANY_TYPE_ONE);
            boolean oldCompany = arguments.getBoolean("oldCompany", false);
            boolean isReset = arguments.getBoolean("reset", false);
            long oldId = arguments.getLong("oldId", 0);
            if (isReset) {
                mPresenter.loadResetCertInfo(bundleType);
            } else if (oldCompany && oldId > 0) {
                // For an earlier certification, type two asks the presenter for the stored cert
                // info, while any other type asks for the recognised licence image for that id.
                if (bundleType == FragmentFactories.COMPANY_TYPE_TWO) {
                    mPresenter.loadCertInfo(oldId);
                } else {
                    mPresenter.requestAdvImage(oldId, getActivity());
                }
            }

            // Only type two changes the texts, switching company and legal-person wording to
            // sole-trader and operator wording. Any other type keeps the layout's defaults.
            if (bundleType == FragmentFactories.COMPANY_TYPE_TWO) {
                // 切换个体工商户标签文案和提示
                this.cert_name.setText("经营者姓名");
                this.cert_id_card.setText("经营者身份证号码");

                this.tv_name.setText("上传个体工商户营业执照");
                this.company_tips.setText("个体工商户名称");

                this.edtCompanyName.setHint("请输入个体工商户名称");
                this.edtCompanyPerson.setHint("请输入经营者姓名");
                this.edtCompanyPersonIdcard.setHint("请输入经营者身份证号码");
            }
        }
    }

    private void initView() {
        // The credit-code field gets a limit of 18, while the other three pass 0 to the same
        // limiter.
        EditTextLimiter.setMaxLengthWithCounter(edtCompanyName, null, 0);
        EditTextLimiter.setMaxLengthWithCounter(edtCompanyId, null, 18);
        EditTextLimiter.setMaxLengthWithCounter(edtCompanyPerson, null, 0);
        EditTextLimiter.setMaxLengthWithCounter(edtCompanyPersonIdcard, null, 0);

        // The top banner is shown only when IdentityActivationDialog.titleText is non-empty, and
        // that text is loaded as the banner image.
        if(StringUtils.isEmpty(IdentityActivationDialog.titleText)){
            view_center_vip.setVisibility(View.GONE);
        }else {
            view_center_vip.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(IdentityActivationDialog.titleText,view_center_vip);
        }
    }

    /**
     * Called back with the picked image, which is shown at once and then passed to the presenter
     * for upload together with bundleType.
     */
    @Override
    public void showTip(String message) {
        ImageLoadUtil.displayImage(message,imgPhotoLicenseId);
        mPresenter.uploadImage(message,bundleType);
    }

    @OnClick(R.id.button_next)
    public void next(){
        // Sends only what the check step needs: user id, certifyType and the trimmed, upper-cased
        // credit code, name and ID number. The company name and image URL go out later in
        // postCertRequest, after the check succeeds.
        if(checkInput()){
            String uid = HnUserInfoManager.getUserId();
            String uniqueNo = edtCompanyId.getText().toString().trim().toUpperCase();
            String corporateName = edtCompanyPerson.getText().toString().trim().toUpperCase();
            String corporateId = edtCompanyPersonIdcard.getText().toString().trim().toUpperCase();
            Map<String,Object> params = new HashMap<>();
            params.put("hnUserId",uid);
            params.put("certifyType",bundleType);
            params.put("businessNumber",uniqueNo);
            params.put("lawerCardNumber",corporateId);
            params.put("lawer",corporateName);
            mPresenter.submitCertInfo(params);
            // The analytics label is the company label only for type one; every other type is
            // reported as sole trader.
            StatisticsHelper.sendEventWithKeyValue("certification_pay_apply","type", bundleType == FragmentFactories.COMPANY_TYPE_ONE ? "企业高级认证":"个体工商户认证");
        }

    }

    @Override
    public void showWarning(String message) {
      // A null or empty message is replaced by a default "network busy" text, which starts with a
      // space.
      message=StringUtils.isEmpty(message)?" 网络正忙，请稍后再试":message;


        networkErrorDialog = ButtonDialog.createOneButtonNoTitle(getActivity(), message, "我知道了", new ButtonDialog.EmptySingleButtonListener() {
            @Override
            public void onClickButton() {
                if(getActivity()!=null){
                    networkErrorDialog.dismiss();
                    if (getActivity().isFinishing()) {
                        return;
                    }

                }
            }
        });
        // Not cancelable, so the back key and outside taps don't close it; only the button does.
        // The dialog is shown only while the fragment has an activity.
        networkErrorDialog.setCancelable(false);
        if(getActivity()!=null){
            networkErrorDialog.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts and dialogs, and cast to Activity when AdvanceCertificationNoteActivity
        // is started, so the host must be an Activity.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container plays no part in resolving the root's layout
        // parameters.
        View view = inflater.inflate(R.layout.fragment_company_advanced, null);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the root hides the soft keyboard. Returning false leaves
                // the touch unconsumed.
                hideKeyboard(view);
                return false;
            }
        });
        // Binding must come before initView and initData, because both write to the bound views.
        // Registering here pairs with the unregister in onDestroyView, tying events to the view's
        // lifetime.
        unbinder = ButterKnife.bind(this,view);
        EventBusHelper.register(this);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first keeps onEvent from running after unbind has released the bound
        // views.
        EventBusHelper.unregister(this);
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread. A non-positive timestamp keeps the previous successId, but the
     * final request is posted either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimestampEvent event){
        long timestamp = event.timestamp;
        if(timestamp>0){
            successId=timestamp;
        }
          postCertRequest("0");

    }


    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getActivity().getIntent();
        // The stored biz number is read on every resume. The literal "rejected" only shows a retry
        // toast. Any other value is submitted at once when the host activity's intent has
        // from=alipay. Otherwise the user is first asked whether the Alipay face check passed.
        final String bizNo = (String) SpUtils.get(getContext(), "zhima_cert_bizno");
        if (!StringUtils.isEmpty(bizNo)) {
            if (bizNo.equals("rejected")) {
                ToastUtils.show(getContext(), "认证失败，请重试");
            } else {
                if ("alipay".equals(intent.getStringExtra("from"))) {
                    submitBizNo(bizNo);
                } else {
                    ButtonDialog.createTwoButtonFull(getContext(), "温馨提示", "您在支付宝通过人脸识别了吗？", "我还没有", "我已通过", new ButtonDialog.TwoButtonListener() {
                        @Override
                        public void onCancel() {
                            // Cancelling the dialog and choosing "not yet" make the same
                            // SpUtils.put call as submitBizNo, so this number is not offered
                            // again; only "passed" submits it.
                            SpUtils.put("", StorageUtils.getFilesDirPath(HnApplicationLike.getAppContext()), "zhima_cert_bizno");
                        }

                        @Override
                        public void onClickLeftButton() {
                            SpUtils.put("", StorageUtils.getFilesDirPath(HnApplicationLike.getAppContext()), "zhima_cert_bizno");
                        }

                        @Override
                        public void onClickRightButton() {
                            submitBizNo(bizNo);
                        }
                    }).show();
                }
            }
        }
    }

    @OnClick(R.id.img_photo_license_id)
    public void selectPhoto(){
        mPresenter.openImagePicker(getActivity());
    }

    @OnClick(R.id.img_eg_license_id)
    public void showExample(){
       showLicenseSample();
    }

    @Override
    protected CertDataPresenter generatePresenter() {
        return new CertDataPresenter();
    }

    /**
     * Fills the form from an earlier company certification. Name and credit code are locked only
     * when the server returns them, and the photo is re-uploaded so that licenseImageUrl points to
     * a fresh upload.
     */
    @Override
    public void showCompanyInfo(final CompanyCertificationDTO dto) {
        if (dto == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        top_tips.setVisibility(View.GONE);
        String url;
        List<CertImgUrlBean> picList = dto.getPicUrlList();
        // Image source order: the first picture in the list if it has a URL, then the tick-code
        // picture, then the business-licence picture or "". For example, an empty list and a
        // tick-code picture "a.jpg" give "a.jpg".
        if (picList != null && picList.size() > 0 && !TextUtils.isEmpty(picList.get(0).getUrl())) {
            url = picList.get(0).getUrl();
        } else if (!TextUtils.isEmpty(dto.getTickcodePic())) {
            url = dto.getTickcodePic();
        } else {
            url = StringUtils.nullToEmpty(dto.getBusinessLicensePic());
        }
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(getActivity())
                    .asBitmap()
                    .load(FilePrefixUtil.getImageUrl(url)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    hideLoading();
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        try {
                            imgPhotoLicenseId.setImageBitmap(resource);
                            Logger.debug("resource" + resource.getWidth() + "higet" + resource.getHeight());
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The loaded bitmap is re-encoded as JPEG at quality 100, and those
                            // bytes are uploaded rather than the original file.
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte[] bytes = baos.toByteArray();
                            if (bytes != null) {
                                UploadFileUtil.getInstance().requestBytesToken(bytes, ".png",
                                        100, 0, new UploadFileUtil.UploadCallback() {
                                            @Override
                                            public void onFail(String msg) {
                                                // A failed upload puts back the camera placeholder,
                                                // leaves licenseImageUrl as it was, and asks the
                                                // user to upload by hand.
                                                UiUtil.showToast("图片上传失败，请手动重新上传");
                                                imgPhotoLicenseId.setImageResource(R.drawable.camera2);
                                                hideLoading();
                                            }

                                            @Override
                                            public void onSuccess(String filePath, String fullUrl) {
                                                if (getActivity() == null || getActivity().isFinishing()) {
                                                    return;
                                                }
                                                hideLoading();
                                                licenseImageUrl = fullUrl;
                                                // After a successful re-upload, the photo and the
                                                // sample button are disabled, so this licence can't
                                                // be replaced from the form.
                                                imgPhotoLicenseId.setEnabled(false);
                                                img_eg_license_id.setEnabled(false);
                                            }

                                            @Override
                                            public void onProgress(double fraction) {

                                            }
                                        });
                            }
                        } catch (Exception e) {
                            // Any exception from showing, compressing or starting the upload is
                            // printed and swallowed. The form stays usable, and licenseImageUrl is
                            // not updated.
                            e.printStackTrace();
                        }
                    }

                }
            });
        }

        if (!TextUtils.isEmpty(dto.getCompanyName())) {
            edtCompanyName.setEnabled(false);
            edtCompanyName.setText(dto.getCompanyName());
        }

        if (!TextUtils.isEmpty(dto.getTickCode())) {
            edtCompanyId.setEnabled(false);
            edtCompanyId.setText(dto.getTickCode());
        }
    }

    /**
     * Refills the form from a reset, field by field, only where the server sent a value. Unlike
     * showCompanyInfo, it locks nothing. A returned picture URL also satisfies the image check in
     * checkInput without a new upload.
     */
    @Override
    public void showResetInfo(ResetCertInfo info) {
        if(getActivity()==null||getActivity().isFinishing()){
            return;
        }
        if(!TextUtils.isEmpty(info.companyName))
            edtCompanyName.setText(info.companyName);
        if(!TextUtils.isEmpty(info.licenseNumber))
            edtCompanyId.setText(info.licenseNumber);
        if(!TextUtils.isEmpty(info.lawer))
            edtCompanyPerson.setText(info.lawer);
        if(!TextUtils.isEmpty(info.licensePicUrl)) {
            ImageLoadUtil.displayImage(info.licensePicUrl, imgPhotoLicenseId);
            licenseImageUrl = info.licensePicUrl;
        }
        if(!TextUtils.isEmpty(info.cardNumber))
            edtCompanyPersonIdcard.setText(info.cardNumber);
    }

    /**
     * Static so the root touch listener can call it with any view, since it uses only that view's
     * context and window token.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void showUploadResult(int result, String errMsg, String fullUrl) {
        // The upload URL is stored before the result is checked, so it stays even for a
        // type-mismatch result unless the user chooses to re-upload.
        licenseImageUrl = fullUrl;
        // 711527 / 711528: the uploaded license does not match the selected certification type
        boolean isDepartError = result == 711528 || result == 711527;
        if (isDepartError) {
            if (StringUtils.isEmpty(errMsg)) {
                // A default text is used only when the server sent none. 711527 points to the
                // sole-trader certification and 711528 to the company one.
                errMsg = result == 711527 ? "您上传的是个体工商户证件，只能申请个体工商户高级认证" : "您上传的是企业证件，只能申请企业高级认证";
            }
            ButtonDialog dialog = ButtonDialog.createTwoButtonFull(getActivity(), "提示", errMsg,
                    "继续认证", "重新上传", new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            // "Re-upload" clears the stored URL and resets the camera placeholder,
                            // so checkInput blocks submission until a new image is uploaded.
                            // "Continue" has no override here.
                            licenseImageUrl = null;
                            ImageLoadUtil.displayImage("", imgPhotoLicenseId,
                                    R.drawable.camera2, R.drawable.camera2, R.drawable.camera2);
                        }
                    });
            // The dialog is built before this check, but it is shown only while the activity is
            // alive.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            dialog.show();
        } else {
            if (!StringUtils.isEmpty(errMsg)) {
                UiUtil.showToast(errMsg);
            }
        }
    }

    /**
     * Handles a recognised licence image. filePath is stored before any check, so even an
     * unreadable licence passes the image check in checkInput.
     */
    @Override
    public void showAdvImage(AdvImageInfoBean info, String filePath) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        licenseImageUrl = filePath;
        if (info != null) {
            // If none of the three recognised values is present, a toast asks for a clearer photo
            // and the fields are left untouched. Otherwise, each non-empty value overwrites its
            // field, which stays editable.
            if (TextUtils.isEmpty(info.getENTERPRISE_ID())&&
                TextUtils.isEmpty(info.getENTERPRISE_NAME_CH())&&
                    TextUtils.isEmpty(info.getENTERPRISE_OWNER())) {
                ToastUtils.show(context, "请上传清晰的营业执照");
                return;
            }
            if (!TextUtils.isEmpty(info.getENTERPRISE_NAME_CH())) {
                edtCompanyName.setText(info.getENTERPRISE_NAME_CH());
            }
            if (!TextUtils.isEmpty(info.getENTERPRISE_ID())) {
                edtCompanyId.setText(info.getENTERPRISE_ID());
            }
            if (!TextUtils.isEmpty(info.getENTERPRISE_OWNER())) {
                edtCompanyPerson.setText(info.getENTERPRISE_OWNER());
            }
        }
    }

    @Override
    public void showCheckResult(Boolean success, long result, String errMsg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Success posts the final request. Each failure code has its own handling, and an unlisted
        // code with an empty message shows nothing.
        if (success) {
            postCertRequest("0");
        } else {
            // These two codes offer a way to AdvanceCertificationNoteActivity. The name and ID
            // number are read when the button is clicked, not when the dialog opens.
            if (result == 711521 || result == 7115403) {
                ButtonDialog dialog = ButtonDialog.createTwoButtonFull(getActivity(), "提示", errMsg,
                        "稍后再试", "下一步", new ButtonDialog.EmptyTwoButtonListener() {
                            @Override
                            public void onClickRightButton() {
                                String realName = edtCompanyPerson.getText().toString().trim();
                                String idCard = edtCompanyPersonIdcard.getText().toString().trim();
                                startActivity(AdvanceCertificationNoteActivity.createIntentFromAdv((Activity) context, realName, idCard, true));
                            }
                        });
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dialog.show();
            } else if (result == 7115402 || result == 7115404) {
                if (result == 7115402) {
                    // The flag is set before the dialog appears, so it is kept even if the user
                    // picks "later". submitBizNo sends it if a face check follows.
                    automaticCertify = true;
                } else {
                    automaticCertify = false;
                }
                final String message = errMsg;
                ButtonDialog dialog = ButtonDialog.createTwoButtonFull(getActivity(), "提示", message,
                        "稍后再试", "下一步", new ButtonDialog.EmptyTwoButtonListener() {
                            @Override
                            public void onClickRightButton() {
                                String realName = edtCompanyPerson.getText().toString().trim();
                                String idCard = edtCompanyPersonIdcard.getText().toString().trim();
                                // Opens the Alipay face check with the current name and ID number,
                                // locked from editing (editable=false) and with type 2.
                                Intent intent = new Intent(context, ZhimaCertificationActivity.class);
                                intent.putExtra("cardNo", idCard);
                                intent.putExtra("linkMan", realName);
                                intent.putExtra("editable", false);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        });
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dialog.show();
            } else if (result == 711507 || result == 711510) {
                // A default text is chosen only when the server sent none. Types other than the
                // two known ones get an empty message in the tip.
                if (TextUtils.isEmpty(errMsg)) {
                    if (bundleType == FragmentFactories.COMPANY_TYPE_ONE) {
                        errMsg = "抱歉，该营业执照已被 4 个账号认证，您无法继续申请";
                    } else if (bundleType == FragmentFactories.COMPANY_TYPE_TWO) {
                        errMsg = "抱歉该营业执照已被其他账号认证，您无法继续申请";
                    } else {
                        errMsg = "";
                    }
                }
                showTip2(errMsg);
            } else if (!TextUtils.isEmpty(errMsg)) {
                showTip2(errMsg);
            }
        }
    }
}
