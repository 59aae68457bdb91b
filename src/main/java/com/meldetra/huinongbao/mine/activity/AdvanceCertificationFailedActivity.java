/*
 * Explains a failed advanced certification using an optional ErrorBean from the intent. Its
 * counts, flags and status decide the title, description, retry button and warning text, and a
 * missing bean gives a generic commit-failed title. A notice dialog about the attempt limit is
 * built lazily and opens automatically when there have been three or more verifications below the
 * total, or on demand from the rules link. The toolbar back, the back key and the retry button all
 * go through onBackPressed, which first asks ActivityStackManager to destroy
 * AdvanceCertificationNoteActivity.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.thirdparty.liveness.model.ErrorBean;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

public class AdvanceCertificationFailedActivity extends BaseActivity {

    private static final String EXTRA_ERROR_BEAN = "ERROR_BEAN";

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.sv_container)
    ScrollView svContainer;

    @BindView(R.id.tv_failed_info_title)
    TextView tvFailedInfoTitle;

    @BindView(R.id.tv_failed_info_desc)
    TextView tvFailedInfoDesc;

    @BindView(R.id.tv_recertification)
    TextView tvRecertification;

    @BindView(R.id.tv_back_home)
    TextView tvBackHome;

    @BindView(R.id.tv_cert_fail_warn)
    TextView tvCertFailWarn;

    private ErrorBean errorBean;

    private Unbinder unbinder;
    private int totalCount;
    private ButtonDialog noticeDialog;

    @BindView(R.id.call_customer_service)
    TextView callCustomerService;

    /**
     * A null bean adds no extra, and initView then falls back to the generic failure text.
     */
    public static Intent buildIntent(Activity activity, ErrorBean errorBean) {
        Intent intent = new Intent(activity, AdvanceCertificationFailedActivity.class);
        if (errorBean != null) {
            intent.putExtra(EXTRA_ERROR_BEAN, errorBean);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_certification_failed);
        unbinder = ButterKnife.bind(this);
        fetchDataFromIntent();
        initView();
    }

    private void fetchDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            errorBean = (ErrorBean) intent.getSerializableExtra(EXTRA_ERROR_BEAN);
        }
    }

    private void initView() {
        initHnToolbar();
        if (errorBean != null) {
            // Kept in a field because showNoticeDialog builds its message from it.
            totalCount = errorBean.totalCount;

            int remainderCount = errorBean.remainderCount;
            // Sets a remaining-attempts title first. The __bzFlag 2 or 3 branches later overwrite
            // it, while the status-based branches change only the description. For example,
            // remainderCount 2, __bzFlag 0 and status 3003 keep the count title and show the
            // mismatch description.
            if (remainderCount > 0) {
                tvFailedInfoTitle.setText(Html.fromHtml(getString(R.string.advance_cert_fail_tips,
                        StringUtils.valueOf(remainderCount))));
            }
            // Having no attempts left after at least one verification, or __bzFlag 1, hides the
            // retry button and the description and shows the maximum-attempts title.
            if (errorBean.remainderCount == 0 && errorBean.verfiedCount > 0) {
                tvRecertification.setVisibility(View.GONE);
                tvFailedInfoTitle.setText(getString(R.string.max_certification_tip));
                tvFailedInfoDesc.setVisibility(View.GONE);
            }else{
                if (errorBean.__bzFlag == 1) {
                    tvRecertification.setVisibility(View.GONE);
                    tvFailedInfoTitle.setText(getString(R.string.max_certification_tip));
                    tvFailedInfoDesc.setVisibility(View.GONE);
                } else {
                    if (errorBean.__bzFlag == 2) {
                        tvFailedInfoTitle.setText(R.string.certification_commit_failed_tip);
                        tvFailedInfoDesc.setVisibility(View.GONE);
                    } else if (errorBean.__bzFlag == 3) {
                        if (!StringUtils.isEmpty(errorBean.reason)) {
                            tvFailedInfoTitle.setText(errorBean.reason);
                        } else {
                            tvFailedInfoTitle.setText(R.string.certification_commit_failed_tip);
                        }
                        tvFailedInfoDesc.setVisibility(View.GONE);
                    } else if (errorBean.reason != null && (errorBean.reason.contains("Name and idcard number doesn’t match") || StringUtils.valueOf((Object) errorBean.status).equals("3003"))) {
                        tvFailedInfoDesc.setText("失败原因：" + getString(R.string.name_id_is_not_mate_tip));

                    } else if (StringUtils.valueOf((Object) errorBean.status).equals("3004")) {
                        tvFailedInfoDesc.setText("失败原因：" + getString(R.string.name_id_is_not_valid));
                    }

                }
            }
            // The warning line is hidden when the trimmed failTips text is empty.
            String failTip = StringUtils.valueOf((Object) errorBean.failTips).trim();
            tvCertFailWarn.setVisibility(failTip.isEmpty() ? View.GONE : View.VISIBLE);
            tvCertFailWarn.setText(failTip);

            int verfiedCount = errorBean.verfiedCount;
            // For example, with totalCount 5 the dialog opens automatically at 3 or 4
            // verifications, but not at 2 or 5.
            if (verfiedCount >= 3 && verfiedCount < totalCount) {
                showNoticeDialog();
            }

        } else {
            tvFailedInfoTitle.setText(R.string.certification_commit_failed_tip);
            tvFailedInfoDesc.setVisibility(View.GONE);
        }
        // A one-shot listener: it removes itself, requests a new layout and returns false to
        // cancel that draw. The scroll view is then drawn only after laying out the changed texts
        // and visibilities.
        svContainer.getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                svContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                                svContainer.requestLayout();
                                return false;
                            }
                        });
    }

    private void showNoticeDialog() {
        // Built once and reused. When totalCount is positive it fills both placeholders of the
        // message; otherwise a fixed text is used. Nothing is shown once the activity is
        // finishing.
        if (noticeDialog == null) {
            noticeDialog = ButtonDialog.createOneButtonWithTitle(this, "注意事项",
                    totalCount > 0 ? String.format(getString(R.string.advance_cert_tips_dialog_content), totalCount, totalCount)
                            : getString(R.string.advance_cert_fail_tips_dialog_content),
                    "我知道了", null);
        }
        if (!isFinishing()) {
            noticeDialog.show();
        }
    }

    /**
     * 重新认证
     */
    @OnClick(R.id.tv_recertification)
    void recertification() {
        // Retrying just goes back, which also closes the note screen through onBackPressed.
        onBackPressed();
    }

    /**
     * 返回首页
     */
    @OnClick(R.id.tv_back_home)
    void backHome() {
        // Opens the home screen without finishing this one.
        startActivity(new Intent(this, HomeActivity.class));
    }

    @OnClick(R.id.call_customer_service)
    void callCustomerService() {
        RedirectActivityUtil.openServiceActivity(AdvanceCertificationFailedActivity.this, "");
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        // Toolbar back goes through onBackPressed, so the note screen is closed as well.
        baseHnToolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        baseHnToolbarConfig.titleStr = getString(R.string.advance_certification);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @OnClick(R.id.tv_view_rules)
    public void onViewClicked() {
        showNoticeDialog();
    }

    @Override
    public void onBackPressed() {
        // The note screen is destroyed before the default back handling runs.
        ActivityStackManager.getInstance().destroyActivity(AdvanceCertificationNoteActivity.class);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its activity
        // window.
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
