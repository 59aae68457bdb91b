/*
 * Shows the signed-in user's certification screen, which has a personal advance-certification
 * area, a company qualification area driven by string status codes and an individual-company area
 * driven by integer statuses. CertInfoPresenter pushes results back through the
 * CertificationContract view callbacks, and each callback restyles its area. Loading starts in
 * init through refreshCertStatus, which either asks the presenter to reset certification or sends
 * the user to LoginActivity and retries after a RESULT_OK. Each show callback stores status codes,
 * ids and reject reasons in fields that onViewClicked reads later, so a click before the first
 * callback sees the initial defaults (ids of -1, status "0" and -1). A posted TextBox event, a
 * "sourceFrom" extra on a later resume, or a saved "zhima_cert_bizno" value trigger further loads.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TextBox;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.mine.model.bean.AdvanceCertificationBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationDTO;
import com.meldetra.huinongbao.mine.model.bean.PersonalCertificationDTO;
import com.meldetra.huinongbao.mine.presenter.CertInfoPresenter;
import com.meldetra.huinongbao.contract.CertificationContract;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.OneBtWithImageViewDialog;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;

import app.ui.input.ViewUtils;

import org.greenrobot.eventbus.Subscribe;

public class CertificationActivity extends BaseMVPActivity<CertInfoPresenter> implements CertificationContract.CertificationView, View.OnClickListener {
    /**
     * Request code for the login screen; onActivityResult matches it so certification is reloaded
     * only after a login that returned RESULT_OK.
     */
    private static final int LOGIN_REQUEST_CODE = 1;
    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy unbinds it and then nulls it so
     * unbind runs at most once.
     */
    Unbinder unbinder;
    @BindView(R.id.icon_person_cert)
    ImageView iconPersonCert;
    @BindView(R.id.icon_company_cert)
    ImageView iconCompanyCert;
    @BindView(R.id.person_cert_state)
    HnUIRoundButton mBtCertStatus;
    @BindView(R.id.company_cert_state)
    HnUIRoundButton mBtCompanyCertStatus;
    @BindView(R.id.btn_zhima_cert)
    HnUIRoundButton btnZhimaCert;
    //高级认证
    @BindView(R.id.img_person_cert_ok)
    ImageView imgPersonCertOkId;
    @BindView(R.id.tv_person_cert_state_id)
    TextView tvPersonCertStateId;

    //老用户个人认证
    @BindView(R.id.tv_company_title)
    TextView tvCompanyTitle;
    @BindView(R.id.tv_company_content)
    TextView tvCompanyContent;
    @BindView(R.id.company_cert_btn)
    Button companyCertBtn;
    @BindView(R.id.img_company_cert_ok)
    ImageView imgCompanyCertOk;
    @BindView(R.id.ll_company_cert_reject_id)
    LinearLayout llCompanyCertRejectId;
    @BindView(R.id.tv_company_cert_reject_id)
    TextView tvCompanyCertRejectId;
    @BindView(R.id.tv_company_cert_state_id)
    TextView tvCompanyCertStateId;
    /**
     * Looked up by hand in findViews rather than bound by ButterKnife; init attaches this activity
     * as its click listener, so findViews must run before init.
     */
    private LinearLayout questionView;
    /**
     * Written only by showAdvanceCertification and true only when the bean's status is 2; the
     * person_cert_btn click uses it to choose the detail screen over the apply screen.
     */
    private boolean advanceCertified;
    @BindView(R.id.person_cert_btn)
    Button mBtnPerson;

    //新用户个人认证
    @BindView(R.id.certification_person_company)
    View mPersonCertView;
    @BindView(R.id.person_company_cert_type)
    HnUIRoundButton mPersonCommanyCertStatus;
    @BindView(R.id.icon_person_company_cert)
    ImageView mPersonCompanyIv;
    @BindView(R.id.tv_person_company_content)
    TextView tvPersonCompanyContent;
    @BindView(R.id.company_cert_person_btn)
    Button mPersonBtnPerson;
    @BindView(R.id.ll_person_company_cert_reject_id)
    LinearLayout llPersonCompanyCertRejectId;
    @BindView(R.id.tv_person_company_cert_reject_id)
    TextView tvPersonCompanyCertRejectId;

    /**
     * Status of the company qualification area, written by showCertificationStatus. On click, "0",
     * "3" and "4" open the apply screen and "2" opens the detail screen. "2" together with an
     * individual status of 3 also blocks the individual-company flow. It starts as "0", so a click
     * before any callback opens the apply screen.
     */
    private String companyCertStatusCode="0";
    private long lastCertId=-1L;

    /**
     * Reason taken from the CompanyCertificationDTO; shown in the individual-company reject row
     * and passed to the reject detail screen.
     */
    private String personRejectReason;
    /**
     * Reason from showCertificationStatus for the company area; shown in its reject row and passed
     * to the reject detail screen.
     */
    private String companyRejectReason;
    /**
     * Stays false until the first onResume ends, so the "sourceFrom" reload skips the first
     * resume, when init has already requested a reset.
     */
    private boolean hasResumed=false;

    public void findViews() {
        questionView = findViewById(R.id.cert_main_question);

    }

    public void init() {
        // The config is filled in an instance-initializer block of an anonymous subclass; its
        // right action opens the same rules page as the question view in onClick.
        ToolbarHelper.initHnToolbar(this, new ToolbarConfig() {{
            titleStr = "";
            rightText = "";
            rightClicklistener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CertificationActivity.this, BaseWebViewActivity.class);
                    intent.putExtra("url", ServerUrls.ruleIndexUrl);
                    startActivity(intent);
                }
            };
        }});
        questionView.setOnClickListener(this);

        // First load of all certification areas; the results arrive later through the show
        // callbacks.
        refreshCertStatus();
    }

    /**
     * Checks login first. A logged-in user gets a presenter reset, whose results come back through
     * the show callbacks. Anyone else is sent to LoginActivity, and onActivityResult runs the
     * reset once login returns RESULT_OK. Called from init and from onRefreshList.
     */
    public void refreshCertStatus() {
        if (HnUserInfoManager.isLoggedIn()) {
            mPresenter.resetCertification();
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST_CODE);
        }
    }

    public void openCompanyCertInfo() {
        // Uses companyCertInfoId as last stored by showCertificationStatus, which is still -1 if
        // that callback has not run.
        startActivity(CompanyCertInfoActivity.createIntent(this, companyCertInfoId));
    }


    public void openCompanyCertApply(String code) {
        // Forwards the two ids last stored by showCertificationStatus together with the status
        // code that onViewClicked checked ("0", "3" or "4"); the statistics event is sent after
        // the screen is started.
        startActivity(CompanyCertificationActivity.createIntentForEdit(this,oldCompanyCertId,certRecordId, code));
        StatisticsHelper.sendEventWithKeyValue("certify_apply","type","");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login leaves the screen without a reload; the switch has a single
        // case, so the missing break causes no fall-through.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case LOGIN_REQUEST_CODE: {
                    mPresenter.resetCertification();
                }
            }

        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same rules URL as the toolbar's right action, so both entry points open one page.
            case R.id.cert_main_question: {
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("url", ServerUrls.ruleIndexUrl);
                startActivity(intent);
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_main);
        // Binding must follow setContentView so the bound views exist. Then the EventBus
        // registration, findViews and init run in that order, because init needs questionView and
        // the presenter.
        unbinder = ButterKnife.bind(this);
        // Registered for the whole lifetime and unregistered in onDestroy, so every posted TextBox
        // reaches onRefreshList while the screen exists.
        EventBusHelper.register(this);
        findViews();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume, which runs after onNewIntent, reads the
        // "sourceFrom" and "from" extras of the newest launch rather than the first one.
        setIntent(intent);
    }

    /**
     * Any posted TextBox triggers a full reload; a null box only reloads, and a box with non-empty
     * content also shows the submission-success dialog.
     */
    @Subscribe
    public void onRefreshList(TextBox tb) {
        refreshCertStatus();
        if(tb != null && !TextUtils.isEmpty(tb.content)){
            new OneBtWithImageViewDialog(CertificationActivity.this,"认证提交成功！","您提交的申请资料将于1-2个工作日内完成审核( 法定节假日顺延 ), " +
                    "请耐心等待","").show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent=getIntent();
        // Example: opened with "sourceFrom", the first resume has hasResumed false and skips the
        // reload because init already did one; a later return to the screen sees true and reloads.
        if (null !=intent && intent.hasExtra("sourceFrom")&& hasResumed) {
            mPresenter.resetCertification();
        }
        hasResumed=true;
        // The stored value under "zhima_cert_bizno" selects one of three cases: empty does
        // nothing, "rejected" shows a toast, and any other value is treated as a pending biz
        // number to check.
        final String bizNo = (String) SpUtils.get(this, "zhima_cert_bizno");
        if (!StringUtils.isEmpty(bizNo)) {
            if(bizNo.equals("rejected")){
                ToastUtils.show(this,"");
            }else{
                //bizNo存在，且做了一次查询，有可能支付宝人脸识别已经完成
                if ("alipay".equals(intent.getStringExtra("from"))) {
                    // Coming back with "from" equal to "alipay" checks the biz number straight
                    // away without asking the user.
                    mPresenter.loadCertification(bizNo);
                } else {
                    // Otherwise asks the user first. The right button loads the certification with
                    // the saved biz number, while the left button and cancelling both make the
                    // same SpUtils.put call for the "zhima_cert_bizno" key.
                    ButtonDialog.createTwoButtonFull(this, "", "您在支付宝通过人脸识别了吗？", "", "", new ButtonDialog.TwoButtonListener() {
                        @Override
                        public void onCancel() {
                            SpUtils.put("", StorageUtils.getFilesDirPath(HnApplicationLike.getAppContext()), "zhima_cert_bizno");
                        }
                        @Override
                        public void onClickLeftButton() {
                            SpUtils.put("", StorageUtils.getFilesDirPath(HnApplicationLike.getAppContext()), "zhima_cert_bizno");
                        }

                        @Override
                        public void onClickRightButton() {
                            mPresenter.loadCertification(bizNo);
                        }
                    }).show();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected CertInfoPresenter generatePresenter() {
        return new CertInfoPresenter();
    }

    @Override
    public void showLoading(boolean show, boolean indeterminate) {
        super.showLoading(show, indeterminate);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showAdvanceCertification(@Nullable AdvanceCertificationBean bean) {
        // Looked up on each call instead of bound. The zhima button is hidden first and shown
        // again only when the bean's flag is set, so an earlier visible state does not carry over.
        TextView certStatus = (TextView) findViewById(R.id.tv_advance_certification_tip);
        btnZhimaCert.setVisibility(View.GONE);
        // A null bean gets the same not-certified look as a non-2 status below, and
        // advanceCertified is set to false so the button opens the apply screen.
        if (bean == null) {
            advanceCertified = false;
            mBtCertStatus.setText("");
            RoundButtonStyle colorStyle=RoundButtonStyle.create(this,"");
            ViewUtils.setBackgroundDrawableCompat(mBtCertStatus,colorStyle);
            certStatus.setText("完成认证即可获得以下权益");
            mBtnPerson.setText(getResources().getString(R.string.button_to_cert));
            mBtnPerson.setBackgroundResource(R.drawable.green_btn_radius_bg);
        } else {
            if (bean.zhimaCertButtonShowFlag) {
                btnZhimaCert.setVisibility(View.VISIBLE);
            }
            // Only status 2 counts as certified; every other value falls to the else branch. The
            // icon and text colour set here are not touched by the other branches.
            if (bean.status == 2) {
                advanceCertified = true;
                tvPersonCertStateId.setText("");
                tvPersonCertStateId.setTextColor(ContextCompat.getColor(this, R.color.primary_color));
                mBtCertStatus.setText("");
                RoundButtonStyle colorStyle=RoundButtonStyle.create(this,"");
                ViewUtils.setBackgroundDrawableCompat(mBtCertStatus,colorStyle);
                certStatus.setText("您已通过个人认证，已获得以下权益");
                iconPersonCert.setImageResource(R.drawable.cert_really);
                mBtnPerson.setText(getResources().getString(R.string.button_show_detail));
                mBtnPerson.setBackgroundResource(R.drawable.green_btn_radius_border);
                mBtnPerson.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
            }  else {
                advanceCertified = false;
                mBtCertStatus.setText("");
                RoundButtonStyle colorStyle=RoundButtonStyle.create(this,"");
                ViewUtils.setBackgroundDrawableCompat(mBtCertStatus,colorStyle);
                certStatus.setText("完成认证即可获得以下权益");
                mBtnPerson.setText(getResources().getString(R.string.button_to_cert));
                mBtnPerson.setBackgroundResource(R.drawable.green_btn_radius_bg);
            }

        }
    }

    /**
     * The three ids below are stored by showCertificationStatus and stay -1 until it runs;
     * openCompanyCertInfo, openCompanyCertApply and the company reject row read them.
     */
    private long certRecordId=-1;
    private long oldCompanyCertId=-1;
    private long companyCertInfoId=-1;
    /**
     * 展示老用户个人认证状态
     * @param mOldCompanyCertId 老用户认证ID
     * @param mCertRecordId 新的个人认证ID
     * @param mCompanyCertInfoId  新的企业认证ID
     */
    @Override
    public void showCertificationStatus(String statusCode, String rejectReason, long mOldCompanyCertId,long mCertRecordId,long mCompanyCertInfoId) {
        // Fields are saved before any styling, so the next click acts on the latest status even
        // for a code that matches no branch below.
        companyCertStatusCode=statusCode;
        oldCompanyCertId=mOldCompanyCertId;
        certRecordId=mCertRecordId;
        companyCertInfoId=mCompanyCertInfoId;
        companyRejectReason=rejectReason;

        Logger.debug("dove","mOldCompanyCertId:"+mOldCompanyCertId+",mCompanyCertInfoId:"+mCompanyCertInfoId+",mCompanyCertInfoId:"+mCompanyCertInfoId);
        // "0" and "4" share the not-submitted look. The individual-company area is shown for "0",
        // "3" and "4" and hidden for "1" and "2". A code outside "0" to "4" updates only the
        // fields and leaves every view as it was.
        if("0".equals(statusCode) || "4".equals(statusCode)){
            mPersonCertView.setVisibility(View.VISIBLE);
            mBtCompanyCertStatus. setText("");
            RoundButtonStyle colorStyle=RoundButtonStyle.create(this,"");
            ViewUtils.setBackgroundDrawableCompat(mBtCompanyCertStatus,colorStyle);
            tvCompanyContent.setVisibility(View.VISIBLE);
            llCompanyCertRejectId.setVisibility(View.GONE);
            tvCompanyContent.setText(getResources().getString(R.string.company_content_no_cert));
            companyCertBtn.setText(getResources().getString(R.string.button_to_cert));
            companyCertBtn.setTextColor(ContextCompat.getColor(this,R.color.white));
            companyCertBtn.setBackgroundResource(R.drawable.green_btn_radius_bg);
        }else if("1".equals(statusCode)){ //审核中
            // Example: for "1" the individual-company area is hidden and the button turns gray;
            // onViewClicked has no action for "1", so the button does nothing.
            mPersonCertView.setVisibility(View.GONE);
            mBtCompanyCertStatus. setText(getResources().getString(R.string.person_cert_ing));
            RoundButtonStyle colorStyle=RoundButtonStyle.create(this,"");
            ViewUtils.setBackgroundDrawableCompat(mBtCompanyCertStatus,colorStyle);

            tvCompanyContent.setVisibility(View.VISIBLE);
            tvCompanyContent.setText(getResources().getString(R.string.person_content_ing));
            llCompanyCertRejectId.setVisibility(View.GONE);
            tvCompanyContent.setText(getResources().getString(R.string.person_content_ing));

            companyCertBtn.setText(getResources().getString(R.string.button_cert_ing));
            companyCertBtn.setTextColor(ContextCompat.getColor(this,R.color.white));
            companyCertBtn.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        }else if("2".equals(statusCode)){//审核通过
            iconCompanyCert.setImageResource(R.drawable.cert_main_business);
            mPersonCertView.setVisibility(View.GONE);
            mBtCompanyCertStatus. setText("");
            RoundButtonStyle colorStyle=RoundButtonStyle.create(this,"");
            ViewUtils.setBackgroundDrawableCompat(mBtCompanyCertStatus,colorStyle);

            tvCompanyContent.setVisibility(View.VISIBLE);
            llCompanyCertRejectId.setVisibility(View.GONE);
            tvCompanyContent.setText(getResources().getString(R.string.company_content));
            companyCertBtn.setText(getResources().getString(R.string.button_show_detail));
            companyCertBtn.setBackgroundResource(R.drawable.green_btn_radius_border);
            companyCertBtn.setTextColor(ContextCompat.getColor(this,R.color.color_green_main));
        }else if("3".equals(statusCode)){ //认证失败
            mPersonCertView.setVisibility(View.VISIBLE);
            mBtCompanyCertStatus.setText(getResources().getString(R.string.person_cert_fail));
            RoundButtonStyle colorStyle=RoundButtonStyle.create(this,"");
            ViewUtils.setBackgroundDrawableCompat(mBtCompanyCertStatus,colorStyle);
            tvCompanyContent.setVisibility(View.GONE);
            llCompanyCertRejectId.setVisibility(View.VISIBLE);
            tvCompanyCertRejectId.setText(StringUtils.toSafeString((Object) rejectReason));
            companyCertBtn.setText(getResources().getString(R.string.button_re_cert));
            companyCertBtn.setBackgroundResource(R.drawable.bg_yellow_f5a623_coner7_nostoke);
            companyCertBtn.setTextColor(ContextCompat.getColor(this,R.color.white));
        }

    }


    //更新新用户个人认证状态/企业认证
    private int companyCertStatus=-1;
    private long companyCertId=-1;
    @Override
    public void showCompanyCertification(@Nullable CompanyCertificationDTO bean) {
        // A null DTO counts as status 0 (not submitted); personRejectReason and companyCertId then
        // keep whatever values they held before.
        if(null == bean){
            companyCertStatus=0;
        }else{
            companyCertStatus=bean.getStatus();
            personRejectReason=bean.getReason();
            companyCertId=bean.getId();
        }

        //0 : 新用户未提交状态 1：审核中 2：审核通过 3：审核失败（驳）   4：审核失败（撤回）
        if(0 == companyCertStatus || 4 == companyCertStatus){
            mPersonCommanyCertStatus. setText("");
            RoundButtonStyle colorStyle=RoundButtonStyle.create(this,"");
            ViewUtils.setBackgroundDrawableCompat(mPersonCommanyCertStatus,colorStyle);
            tvPersonCompanyContent.setVisibility(View.VISIBLE);
           llPersonCompanyCertRejectId.setVisibility(View.GONE);
            tvPersonCompanyContent.setText(getResources().getString(R.string.company_content_no_cert));
            mPersonBtnPerson.setText(getResources().getString(R.string.button_to_cert));
            mPersonBtnPerson.setTextColor(ContextCompat.getColor(this,R.color.white));
            mPersonBtnPerson.setBackgroundResource(R.drawable.green_btn_radius_bg);
        }else if(1 == companyCertStatus){
            mPersonCertView.setVisibility(View.VISIBLE);
            mPersonCommanyCertStatus. setText(getResources().getString(R.string.person_cert_ing));
            RoundButtonStyle colorStyle=RoundButtonStyle.create(this,"");
            ViewUtils.setBackgroundDrawableCompat(mPersonCommanyCertStatus,colorStyle);

            tvPersonCompanyContent.setVisibility(View.VISIBLE);
            tvPersonCompanyContent.setText(getResources().getString(R.string.person_content_ing));
            llPersonCompanyCertRejectId.setVisibility(View.GONE);

            mPersonBtnPerson.setText(getResources().getString(R.string.button_cert_ing));
            mPersonBtnPerson.setTextColor(ContextCompat.getColor(this,R.color.white));
            mPersonBtnPerson.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        }else if(2 == companyCertStatus){
            mPersonCertView.setVisibility(View.VISIBLE);
            mPersonCompanyIv.setImageResource(R.drawable.cert_person_business);
            mPersonCommanyCertStatus.setText("");
            RoundButtonStyle colorStyle=RoundButtonStyle.create(this,"");
            ViewUtils.setBackgroundDrawableCompat(mPersonCommanyCertStatus,colorStyle);

            tvPersonCompanyContent.setVisibility(View.VISIBLE);
            llPersonCompanyCertRejectId.setVisibility(View.GONE);
            tvPersonCompanyContent.setText(getResources().getString(R.string.person_company_content));
            mPersonBtnPerson.setText(getResources().getString(R.string.button_show_detail));
            mPersonBtnPerson.setBackgroundResource(R.drawable.green_btn_radius_border);
            mPersonBtnPerson.setTextColor(ContextCompat.getColor(this,R.color.color_green_main));
        }else  if(3 == companyCertStatus){
            mPersonCertView.setVisibility(View.VISIBLE);
            mPersonCommanyCertStatus. setText(getResources().getString(R.string.person_cert_fail));
            RoundButtonStyle colorStyle=RoundButtonStyle.create(this,"");
            ViewUtils.setBackgroundDrawableCompat(mPersonCommanyCertStatus,colorStyle);

            tvPersonCompanyContent.setVisibility(View.GONE);
            llPersonCompanyCertRejectId.setVisibility(View.VISIBLE);
            tvPersonCompanyCertRejectId.setText(StringUtils.toSafeString((Object) personRejectReason));

            mPersonBtnPerson.setText(getResources().getString(R.string.button_re_cert));
            mPersonBtnPerson.setBackgroundResource(R.drawable.bg_yellow_f5a623_coner7_nostoke);
            mPersonBtnPerson.setTextColor(ContextCompat.getColor(this,R.color.white));
        }

    }

    @Override
    public void showPersonalCertification(PersonalCertificationDTO dto) {}

    /**
     * One handler for the bound buttons and reject rows; each branch reads the fields stored by
     * the show callbacks.
     */
    @OnClick({R.id.btn_zhima_cert,R.id.person_cert_btn,R.id.company_cert_person_btn,R.id.company_cert_btn,R.id.ll_person_company_cert_reject_id,R.id.ll_company_cert_reject_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_zhima_cert:
                // This button is visible only when the last AdvanceCertificationBean set its zhima
                // flag.
                startActivity(new Intent(this, ZhimaCertificationActivity.class));
                break;
            case R.id.person_cert_btn:
                if (advanceCertified) {
                    startActivity(new Intent(this, AdvanceCertificationDetailActivity.class));
                } else {
                    startActivity(new Intent(this, AdvanceCertificationActivity.class));
                }
                break;
            case R.id.company_cert_btn:
                // Example: code "1" (under review) matches neither check, so the click does
                // nothing.
                if("0".equals(companyCertStatusCode) || "3".equals(companyCertStatusCode) || "4".equals(companyCertStatusCode)){ //未提交&& 失败
                    openCompanyCertApply(companyCertStatusCode);
                }else  if("2".equals(companyCertStatusCode)) { //查看详情
                    openCompanyCertInfo();
                }
                break;
            case R.id.company_cert_person_btn:
                // Example: status 1 (under review) matches no branch and does nothing; 2 opens the
                // detail screen with companyCertId.
                if(2 == companyCertStatus){
                    startActivity(CompanyPersonCertInfoActivity.createIntent(this,companyCertId));
                }else if(companyCertStatus == 0 || companyCertStatus == 3 || companyCertStatus == 4){
                    // An individual status of 3 while the company code is "2" shows a toast
                    // instead of reopening the individual-company application.
                    if(3 == companyCertStatus && "2".equals(companyCertStatusCode)){
                        UiUtil.showToast("您已经进行过企业认证");
                    }else{
                        Intent personIntent = new Intent(this, IndividualCompanyCertificationActivity.class);
                        // companyCertId is -1 when no DTO has supplied one yet; the status is
                        // passed along so the next screen receives the current value.
                        personIntent.putExtra("NEW_ID", companyCertId);
                        personIntent.putExtra("status", companyCertStatus);
                        startActivity(personIntent);
                    }

                }
                break;
            case R.id.ll_person_company_cert_reject_id: //个人认证失败
                // Same guard as the company_cert_person_btn branch, so an approved company code
                // blocks the reject detail for a failed individual application.
                if(3 == companyCertStatus && "2".equals(companyCertStatusCode)){
                    UiUtil.showToast("您已经进行过企业认证");
                }else{
                    startActivity(CertRejectDetailActivity.buildPersonRejectIntent(this,personRejectReason,"person", companyCertId));
                }
                break;
            case R.id.ll_company_cert_reject_id: //企业资质认证失败
                // Passes the company reject reason with the cert record id and old company id last
                // stored by showCertificationStatus.
                startActivity(CertRejectDetailActivity.buildRejectIntent(this,companyRejectReason,certRecordId, oldCompanyCertId));
                break;
        }
    }

}
