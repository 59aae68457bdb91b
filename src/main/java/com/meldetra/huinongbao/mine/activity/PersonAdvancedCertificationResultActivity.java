/*
 * Shows the result of a person's advanced certification. On creation it binds views, makes the
 * status bar transparent with a toolbar added over the content, and fires two independent
 * requests: one fills the status card and one shows a VIP coupon when its amount is positive. The
 * reset button asks the server whether a new certification may start, then either shows a blocking
 * dialog or launches BaseCertificationProcessActivity and closes this screen. Each request carries
 * a string tag that onDestroy cancels, so the tags in the observers and in onDestroy must stay
 * identical.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.userapi.UserBasicRepository;
import com.meldetra.huinongbao.helper.IdentityActivationDialog;
import com.meldetra.huinongbao.mine.fragment.certtype.FragmentFactories;
import com.meldetra.huinongbao.mine.model.bean.AdvCheckInfoBean;
import com.meldetra.huinongbao.mine.model.bean.AdvCouponBean;
import com.meldetra.huinongbao.mine.model.bean.AdvPersonalCertSuccessBean;
import com.meldetra.huinongbao.mine.view.widget.CertCouponViewLayout;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.gyf.immersionbar.ImmersionBar;

public class PersonAdvancedCertificationResultActivity extends BaseActivity {

    /**
     * Holds the most recently created ButtonDialog; the button listeners dismiss it through this
     * field.
     */
    ButtonDialog dialog;
    private Unbinder unbinder;
    private HnToolbar hnToolbar;

    @BindView(R.id.iv_image_ispass)
    ImageView ivImageIspass;
    @BindView(R.id.tv_txt_ispass)
    TextView tvTxtIspass;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_cert_status)
    TextView tvCertStatus;
    @BindView(R.id.tv_cert_time)
    TextView tvCertTime;
    @BindView(R.id.tv_expiration_date)
    TextView tvExpirationDate;
    @BindView(R.id.person_cert_state)
    View person_cert_state;
    @BindView(R.id.coupon_view)
    CertCouponViewLayout couponView;
    @BindView(R.id.lay_root)
    RelativeLayout layRoot;
    @BindView(R.id.lay_reset)
    RelativeLayout layReset;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_advanced_certification_result);
        // Binding must come before every call below, because they all read @BindView fields such
        // as layRoot.
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initToolbar();
        loadCertificationStatus();
        loadVipCoupon();
    }

    @Override
    protected void initImmersionBar() {
        // Content is drawn under a transparent status bar, which is why initToolbar pads the
        // toolbar by the status bar height.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(false)
                .transparentBar()
                .navigationBarEnable(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Each string equals the tag passed to one of the observers below, so each pair must
        // change together.
        RequestManager.getInstance().cancelRequest("getVipCoupon");
        RequestManager.getInstance().cancelRequest("CHECK_NEXT");
        RequestManager.getInstance().cancelRequest("queryPersonReport");
    }

    private void initToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.backIcon = R.drawable.title_back_white;
        // The toolbar is built in code from the config and appended to layRoot, so layRoot must
        // already be bound.
        hnToolbar = ToolbarHelper.generateHnToolbar(this, baseHnToolbarConfig);
        hnToolbar.setPadding(0, UiUtil.getStatusBarHeight(), 0, 0);
        hnToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        hnToolbar.setTitle("个人高级认证", 17, ContextCompat.getColor(this, R.color.white));
        layRoot.addView(hnToolbar);
    }

    private void loadCertificationStatus() {
        final String CERTIFICATE = "queryPersonReport";
        final BaseHttpObserver<AdvPersonalCertSuccessBean> observer = new BaseHttpObserver<AdvPersonalCertSuccessBean>(CERTIFICATE) {
            @Override
            public void onSuccess(AdvPersonalCertSuccessBean bean) {
                // Responses that arrive once the activity is finishing are dropped, so no views
                // are updated during teardown.
                if (bean == null || isFinishing()) return;
                // Status 5 shows the extra state view and the reset row, and any other status
                // hides both. The status 6 branch below shows the reset row again, so this block
                // must stay before it.
                if (bean.getStatus() == 5) {
                    person_cert_state.setVisibility(View.VISIBLE);
                    layReset.setVisibility(View.VISIBLE);
                } else {
                    person_cert_state.setVisibility(View.GONE);
                    layReset.setVisibility(View.GONE);
                }
                // One colour is picked per branch and then applied to all five detail texts, so
                // the details always match the banner state.
                int nameColor;
                // Only status 6 gets the failure icons, red banner text and gray details; every
                // other status, including 5, gets the success icons and dark details.
                if (bean.getStatus() == 6) {
                    Drawable imgRetest = getResources().getDrawable(R.drawable.img_person_advanced_fail);
                    tvTxtIspass.setText("认证已过期");
                    tvTxtIspass.setCompoundDrawablesWithIntrinsicBounds(imgRetest, null, null, null);
                    tvTxtIspass.setTextColor(Color.parseColor("#FF442F"));
                    tvCertStatus.setText("认证已过期");
                    ivImageIspass.setImageResource(R.drawable.img_person_advanced_unpass);
                    nameColor = ContextCompat.getColor(PersonAdvancedCertificationResultActivity.this, R.color.gray_646464);
                    layReset.setVisibility(View.VISIBLE);
                } else {
                    Drawable imgSuccess = getResources().getDrawable(R.drawable.img_person_advanced_success);
                    tvTxtIspass.setText("认证成功");
                    tvTxtIspass.setCompoundDrawablesWithIntrinsicBounds(imgSuccess, null, null, null);
                    tvCertStatus.setText("已经通过认证");
                    ivImageIspass.setImageResource(R.drawable.img_person_advanced_pass);
                    nameColor = ContextCompat.getColor(PersonAdvancedCertificationResultActivity.this, R.color.black_222222);
                }
                tvRealName.setText(bean.getLinkMan());
                tvIdcard.setText(bean.getCardNo());
                tvRealName.setTextColor(nameColor);
                tvIdcard.setTextColor(nameColor);
                tvCertStatus.setTextColor(nameColor);
                tvCertTime.setTextColor(nameColor);
                tvExpirationDate.setTextColor(nameColor);
                // The expiry line is replaced only when the server sends a non-empty value;
                // otherwise it keeps its previous text.
                if (!StringUtils.isEmpty(bean.getExpireTime())) {
                    tvExpirationDate.setText("截止" + bean.getExpireTime());
                }
                tvCertTime.setText(bean.getCreateTime());

            }
        };
        UserBasicRepository.getInstance().fetchUserAccount(observer);
    }

    private void loadVipCoupon() {
        final BaseHttpObserver<AdvCouponBean> observer = new BaseHttpObserver<AdvCouponBean>(
                "getVipCoupon") {
            @Override
            public void onSuccess(AdvCouponBean bean) {
                // couponView is nulled by unbind, so this check stops a late response from
                // touching a destroyed screen. A zero or negative amount leaves the coupon view
                // untouched.
                if (bean == null || couponView == null) return;
                if (bean.amount <= 0) return;
                couponView.setVisibility(View.VISIBLE);
                couponView.setViewData(bean);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }
        };
        UserBasicRepository.getInstance().fetchUserProfile(observer);
    }

    @OnClick(R.id.button_reset)
    public void resetCertification() {
        // Checks run in a fixed order. A user without real-person authentication is pointed to
        // AdvanceCertificationActivity. A false verify-count flag shows the monthly limit dialog.
        // An identity user with non-empty tips must confirm in IdentityActivationDialog, whose
        // left button continues. Anyone else goes straight to openCertificationProcess. For
        // example, isAuthUser true, isVerifyCount true and isIdentity false skips every dialog.
        final BaseHttpObserver<AdvCheckInfoBean> observer = new BaseHttpObserver<AdvCheckInfoBean>("CHECK_NEXT") {
            @Override
            public void onSuccess(AdvCheckInfoBean info) {
                if (info == null || isFinishing()) return;
                if (!info.isAuthUser()) {
                    //弹窗提示需要先实人认证
                    showCertRequiredDialog();
                } else if (!info.isVerifyCount()) {
                    //弹窗提示每月认证限制4次
                    showVerifyLimitDialog();
                } else if (info.isIdentity() && !StringUtils.isEmpty(info.getIdentityTips())) {
                    IdentityActivationDialog.showIdentityActivationDialog(
                            PersonAdvancedCertificationResultActivity.this,
                            info.getIdentityTips(),
                            new IdentityActivationDialog.ActivationListener() {
                                @Override
                                public void onClickLeftButton() {
                                    openCertificationProcess(info);
                                }
                            });
                } else {
                    openCertificationProcess(info);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }
        };
        UserBasicRepository.getInstance().fetchCertifyStatus(1, observer);
    }

    private void showVerifyLimitDialog() {
        // The dialog is stored in the field before show, so its single button can dismiss it
        // through that field.
        dialog = ButtonDialog.createOneButtonWithTitle(this,
                getString(R.string.tip),
                "抱歉，本月您 4 次认证机会已用完，请下个月重试。",
                "知道了", new ButtonDialog.EmptySingleButtonListener() {
                    @Override
                    public void onClickButton() {
                        dialog.dismiss();
                    }
                }
        );
        dialog.show();
    }

    private void showCertRequiredDialog() {
        // Only the right button is overridden here: it dismisses the dialog and opens
        // AdvanceCertificationActivity while this screen stays open.
        dialog = ButtonDialog.createTwoButtonFull(this,
                getString(R.string.tip),
                "请先完成实人认证！",
                "取消", "去认证", new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        dialog.dismiss();
                        Intent intent = new Intent(PersonAdvancedCertificationResultActivity.this, AdvanceCertificationActivity.class);
                        startActivity(intent);
                    }
                });
        dialog.show();
    }

    private void openCertificationProcess(AdvCheckInfoBean info) {
        boolean isFree = info.isFree();
        // These are static fields on IdentityActivationDialog, so the tips and tag URL from this
        // response become process-wide state for whatever reads them later.
        IdentityActivationDialog.hintText = info.getTips();
        IdentityActivationDialog.titleText = info.getCerTagUrl();
        // Starts the person-type process with the server's free flag and price, then finishes this
        // screen so Back does not return to the old result.
        BaseCertificationProcessActivity.start(this, FragmentFactories.PERSON_TYPE, 1, isFree, info.getPrice(), true);
        finish();
    }

    /**
     * No extras are needed because the screen loads everything it shows from the server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonAdvancedCertificationResultActivity.class);
        context.startActivity(intent);
    }
}
