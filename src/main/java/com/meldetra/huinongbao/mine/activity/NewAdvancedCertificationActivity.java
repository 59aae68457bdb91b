/*
 * Each onResume sends a bizNo (the intent's, else the stored one) to submitAdvCert.
 * showAdvCertInfo fills the status rows from the returned AdvCertInfo and caches it in certInfo.
 * Start and reset buttons map to a certify type in checkAndStart, which records the resetting
 * flag. It then opens the protocol screen, or asks for the eligibility check with selectAdvStatus.
 * An agreed protocol comes back as an IndexEvent and also leads to selectAdvStatus.
 * showAdvCheckResult steps through the gates, and openCertificationProcess launches the process
 * with the cached certInfo and resetting.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.contract.AdvCertContract;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.IndexEvent;
import com.meldetra.huinongbao.helper.IdentityActivationDialog;
import com.meldetra.huinongbao.mine.fragment.certtype.FragmentFactories;
import com.meldetra.huinongbao.mine.model.bean.AdvCertInfo;
import com.meldetra.huinongbao.mine.model.bean.AdvCheckInfoBean;
import com.meldetra.huinongbao.mine.model.bean.CertificationInfoResponseBean;
import com.meldetra.huinongbao.mine.presenter.NewAdvancedCertificationPresenter;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.view.widget.MyScrollView;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import org.greenrobot.eventbus.Subscribe;

/**
 * Advanced certification overview: real-person check, and the person, company and individual
 * company certifications with their status and validity. Next starts a certification after the
 * eligibility check, reset certifies again; extras "from" and "bizNo" (a Zhima certification to
 * query) come from the certification link.
 */
public class NewAdvancedCertificationActivity extends BaseMVPActivity<NewAdvancedCertificationPresenter>
        implements AdvCertContract.AdvCertView {
    /** certifyType sent to the eligibility check: person, company, individual company. */
    private static final int CERTIFY_PERSON = 1;
    /**
     * Types are 1-based. certifyType - 1 indexes PROTOCOL_KEYS and is the 0-based type handed to
     * other screens.
     */
    private static final int CERTIFY_COMPANY = 2;
    private static final int CERTIFY_PCOMPANY = 3;
    /**
     * Ordered to match the certify types. For example, company (2) reads index 1,
     * "cert_company_protocol".
     */
    private static final String[] PROTOCOL_KEYS = {"cert_person_protocol", "cert_company_protocol", "cert_p_company_protocol"};

    View pullImageHead;
    TextView tvTitle;
    TextView tvBook;
    Toolbar tbToobar;
    ImageView ivRealpersonImage;
    HnUIRoundButton hbuttonRealpersonStatus;
    Button buttonRealpersonNext;
    HnUIRoundButton hbuttonRealpersonZfb;
    ImageView ivAdPersonNewFunction;
    ImageView ivAdPersonImage;
    HnUIRoundButton hbuttonAdPersonStatus;
    TextView tvAdPersonDate;
    LinearLayout llContent;
    Button buttonAdPersonNext;
    HnUIRoundButton hbuttonAdPersonReset;
    ImageView ivAdCompanyNewFunction;
    ImageView ivAdCompanyImage;
    HnUIRoundButton hbuttonAdCompanyStatus;
    TextView tvAdCompanyDate;
    LinearLayout llCompanyContent;
    Button buttonAdCompanyNext;
    HnUIRoundButton hbuttonAdCompanyReset;
    ImageView ivAdPcompanyNewFunction;
    ImageView ivAdPcompanyImage;
    HnUIRoundButton hbuttonAdPcompanyStatus;
    TextView tvAdPcompanyDate;
    LinearLayout llPcompanyContent;
    Button buttonAdPcompanyNext;
    HnUIRoundButton hbuttonAdPcompanyReset;
    MyScrollView mysvScroll;
    TextView tvScrolledTitle;
    TextView tvScrolledBook;
    Toolbar tbScrolledToobar;
    TextView tvOlderTip;
    TextView tvPersonTip;
    TextView tvCompanyTip;
    TextView tvPersonCompanyTip;
    Button btPersonHistory;
    Button btCompanyHistory;
    View ll_guide;
    View adPersonLl;

    private Unbinder unbinder;
    /**
     * Null until the first showAdvCertInfo call. Readers fall back to -1 and false values, or do
     * nothing, while it is unset.
     */
    private AdvCertInfo certInfo;
    /** Whether the certification started by the last check is a reset of an earlier one. */
    private boolean resetting;

    @Override
    protected NewAdvancedCertificationPresenter generatePresenter() {
        return new NewAdvancedCertificationPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_advanced_certification);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText(R.string.advance_certification);
        tvScrolledTitle.setText(R.string.advance_certification);
        // Both toolbars close the screen, since either may be the one visible depending on scroll.
        tbToobar.setNavigationOnClickListener(v -> finish());
        tbScrolledToobar.setNavigationOnClickListener(v -> finish());
        EventBusHelper.register(this);
        // The guide overlay shows until tapped once. Any stored value under the key hides it,
        // because only its presence is checked.
        String guideKey = AppConstants.GuideKey.GUIDE_NewAdvancedCertificationActivity.getLabel();
        ll_guide.setVisibility(PrefsUtils2.contains(this, guideKey) ? View.GONE : View.VISIBLE);
        ll_guide.setOnClickListener(v -> {
            ll_guide.setVisibility(View.GONE);
            PrefsUtils2.putValue(this, guideKey, true);
        });
        // The scrolled toolbar shows only past the header's height. With a 300px header, y = 301
        // shows it and y = 300 hides it.
        mysvScroll.setOnScrollListenr((x, y, oldx, oldy) ->
                tbScrolledToobar.setVisibility(y > pullImageHead.getHeight() ? View.VISIBLE : View.GONE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A Zhima certification left a bizNo behind: its outcome is queried, which also reloads.
        String bizNo = getIntent().getStringExtra("bizNo");
        // The extra is removed so that later resumes, for example after returning from another
        // screen, do not resend the same bizNo. They use the stored value instead.
        getIntent().removeExtra("bizNo");
        if (StringUtils.isEmpty(bizNo)) {
            bizNo = StringUtils.toSafeString(SpUtils.get(this, "zhima_cert_bizno"));
        }
        // Runs on every resume, including the first one right after onCreate.
        mPresenter.submitAdvCert(bizNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the register in onCreate, so no IndexEvent reaches a
        // destroyed activity.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showAdvCertInfo(AdvCertInfo info) {
        // A null answer is ignored, which leaves the previous certInfo and views unchanged.
        if (info == null) return;
        certInfo = info;
        AdvCertInfo.PersonInfoBean person = info.getPersonInfo();
        AdvCertInfo.CompanyInfoBean company = info.getCompanyInfo();
        AdvCertInfo.SingleInfoBean single = info.getSingleInfo();
        // A missing bean shows as status 0 with no expiry: not certified, with Next visible and
        // reset hidden.
        showStatus(person == null ? 0 : person.getStatus(), person == null ? null : person.getExpireTime(),
                hbuttonAdPersonStatus, tvAdPersonDate, buttonAdPersonNext, hbuttonAdPersonReset);
        showStatus(company == null ? 0 : company.getStatus(), company == null ? null : company.getExpireTime(),
                hbuttonAdCompanyStatus, tvAdCompanyDate, buttonAdCompanyNext, hbuttonAdCompanyReset);
        showStatus(single == null ? 0 : single.getStatus(), single == null ? null : single.getExpireTime(),
                hbuttonAdPcompanyStatus, tvAdPcompanyDate, buttonAdPcompanyNext, hbuttonAdPcompanyReset);
        CertificationInfoResponseBean old = info.getOldInfo();
        // Company history needs isOldCompany plus an old company cert, and person history needs
        // isOldSingle plus a Gt cert. The older tip shows if either button does.
        btCompanyHistory.setVisibility(info.isOldCompany() && old != null && old.getOldComCert() != null ? View.VISIBLE : View.GONE);
        btPersonHistory.setVisibility(info.isOldSingle() && old != null && old.getGtComCert() != null ? View.VISIBLE : View.GONE);
        tvOlderTip.setVisibility(btCompanyHistory.getVisibility() == View.VISIBLE || btPersonHistory.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }

    /** status: 0 not certified, 1 certified, 2 in review, 3 failed. */
    private void showStatus(int status, String expireTime, HnUIRoundButton statusView, TextView dateView, Button next, HnUIRoundButton reset) {
        String[] texts = {"未认证", "已认证", "审核中", "认证失败"};
        // An out-of-range status shows the text for 0. With status 5, for example, the label reads
        // not certified, yet both Next and reset stay hidden.
        statusView.setText(status >= 0 && status < texts.length ? texts[status] : texts[0]);
        boolean certified = status == 1;
        // The date shows only for a certified row with a non-empty expiry, although its text is
        // set in every case.
        dateView.setVisibility(certified && !StringUtils.isEmpty(expireTime) ? View.VISIBLE : View.GONE);
        dateView.setText("有效期至：" + StringUtils.toSafeString(expireTime));
        // Next shows for not certified (0) and failed (3), and reset only for certified (1). In
        // review (2) hides both.
        next.setVisibility(status == 0 || status == 3 ? View.VISIBLE : View.GONE);
        reset.setVisibility(certified ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAdvCheckResult(AdvCheckInfoBean bean, int certifyType) {
        // Skipped once the activity is finishing, so no dialog is opened on a closing window.
        if (bean == null || isFinishing()) return;
        // The gates are checked in order: real-person check, then the monthly attempt count, then
        // identity activation. The first failing gate ends the method. The activation dialog
        // appears only when isIdentity is set and tips are non-empty, and it continues to the
        // process from its callback.
        if (!bean.isAuthUser()) {
            ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), "请先完成实人认证！", "取消", "去认证",
                    new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            toRealPerson();
                        }
                    }).show();
        } else if (!bean.isVerifyCount()) {
            ButtonDialog.createOneButtonWithTitle(this, getString(R.string.tip),
                    "抱歉，本月您 4 次认证机会已用完，请下个月重试。", "知道了", null).show();
        } else if (bean.isIdentity() && !StringUtils.isEmpty(bean.getIdentityTips())) {
            IdentityActivationDialog.showIdentityActivationDialog(this, bean.getIdentityTips(),
                    () -> openCertificationProcess(bean, certifyType));
        } else {
            openCertificationProcess(bean, certifyType);
        }
    }

    private void openCertificationProcess(AdvCheckInfoBean bean, int certifyType) {
        // The tips and tag URL are stored in static fields of IdentityActivationDialog. They keep
        // these values until the next certification overwrites them.
        IdentityActivationDialog.hintText = bean.getTips();
        IdentityActivationDialog.titleText = bean.getCerTagUrl();
        // -1 means no earlier company certification id. It is replaced only when the old info, its
        // company cert and that cert's id are all present.
        long oldId = -1;
        CertificationInfoResponseBean old = certInfo == null ? null : certInfo.getOldInfo();
        if (old != null && old.getOldComCert() != null && old.getOldComCert().getId() != null) {
            oldId = old.getOldComCert().getId();
        }
        // The type is converted to 0-based here: company (2) goes out as 1. A null certInfo sends
        // false for both the old-company and order-status flags.
        BaseCertificationProcessActivity.startWithDetails(this, certifyType - 1, 1, bean.isFree(), bean.getPrice(),
                certInfo != null && certInfo.isOldCompany(), oldId, certInfo != null && certInfo.isOrderStatus(), resetting);
    }

    /** Starts the eligibility check; the certification protocol of the type must be agreed first. */
    private void checkAndStart(int certifyType, boolean reset) {
        // Set before either branch, so the check result arrives with the right value whether it
        // comes straight back or after the protocol screen.
        resetting = reset;
        // The protocol counts as agreed only when the stored value equals "isshow". Anything else,
        // including absence, opens the protocol screen with the 0-based type.
        if (!"isshow".equals(PrefsUtils2.getValue(this, PROTOCOL_KEYS[certifyType - 1], ""))) {
            startActivity(AdvancedCertShowActivity.buildIntent(this, certifyType - 1));
        } else {
            mPresenter.selectAdvStatus(certifyType);
        }
    }

    /** AdvancedCertShowActivity posts the certification type once its protocol is agreed. */
    @Subscribe
    public void onProtocolAgreed(IndexEvent event) {
        // The event index is 0-based, so 1 is added back. For example, index 2 asks about
        // individual company (3). resetting keeps whatever checkAndStart last set.
        mPresenter.selectAdvStatus(event.index + 1);
    }

    private int certifyTypeOf(View v) {
        int id = v.getId();
        if (id == R.id.button_ad_company_next || id == R.id.hbutton_ad_company_reset) return CERTIFY_COMPANY;
        if (id == R.id.button_ad_pcompany_next || id == R.id.hbutton_ad_pcompany_reset) return CERTIFY_PCOMPANY;
        // Any other view, including the person row's buttons, maps to the person type.
        return CERTIFY_PERSON;
    }

    void leftButton(View v) {
        checkAndStart(certifyTypeOf(v), false);
    }

    void rightButton(View v) {
        // The same path as leftButton, except that the certification is marked as a reset.
        checkAndStart(certifyTypeOf(v), true);
    }

    void goGuide() {
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("title", getString(R.string.certification_protocol));
        intent.putExtra("url", ServerUrls.rulesPage77Url);
        startActivity(intent);
    }

    void toRealPerson() {
        startActivity(new Intent(this, AdvanceCertificationActivity.class));
    }

    void zfbCertification() {
        startActivity(new Intent(this, ZhimaCertificationActivity.class));
    }

    /**
     * Only the two history buttons act here. Without cached old info, or without the matching
     * cert, nothing happens.
     */
    void OnClick(View v) {
        CertificationInfoResponseBean old = certInfo == null ? null : certInfo.getOldInfo();
        if (old == null) return;
        if (v.getId() == R.id.button_ad_company_history && old.getOldComCert() != null) {
            startActivity(CompanyCertInfoActivity.createIntent(this, old.getOldComCert().getId()));
        } else if (v.getId() == R.id.button_ad_person_company_history && old.getGtComCert() != null) {
            startActivity(CompanyPersonCertInfoActivity.createIntent(this, old.getGtComCert().getId()));
        }
    }
}
