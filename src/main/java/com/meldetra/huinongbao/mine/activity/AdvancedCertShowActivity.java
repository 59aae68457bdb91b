/*
 * Presents the advanced-certification introduction: a promotional poster fetched from the server,
 * a protocol checkbox whose state is kept in preferences, and an apply button. onCreate binds
 * views, then init sets the toolbar, reads the certification type from the intent and wires the
 * listeners, and loadCertInfo requests the poster data that showInfo renders. Applying requires
 * the box to be ticked; otherwise the agreement dialog opens, and agreeing ticks it. A ticked
 * apply stores a per-type agreement flag, posts an IndexEvent carrying the type and finishes; if
 * the server marks the data as supply, tapping the poster offers the VIP page.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.IndexEvent;
import com.meldetra.huinongbao.mine.fragment.certtype.FragmentFactories;
import com.meldetra.huinongbao.mine.model.bean.AdvancedInfoBean;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.VIPManagerDialog;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.MessageDialog;

public class AdvancedCertShowActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.lay_rule)
    LinearLayout layRule;
    @BindView(R.id.iv_check)
    CheckBox ivCheck;
    @BindView(R.id.do_certification)
    TextView doCertification;
    @BindView(R.id.show_protocol)
    View show_protocol;
    @BindView(R.id.img_busi)
    ImageView imgBusi;

    /**
     * Comes from the "cert_type" extra that buildIntent writes; -1 when the extra is absent.
     */
    private int certType; // 认证的type

    /**
     * isSupply and tip are copied from the server response in showInfo; tip becomes the VIP
     * dialog's title.
     */
    private boolean isSupply;
    private String tip;

    private void loadCertInfo() {
        showLoading(false);
        RequestManager.getInstance().createRequestService(UserBasicApiService.class).getPromotionInfo()
                .compose(RxSchedulers.requestTransformer()).subscribe(new BaseHttpObserver<AdvancedInfoBean>(AppConstants.RequestTag.GET_PERSONAL_CERTIFICATION.tagName) {

            @Override
            public void onSuccess(AdvancedInfoBean data) {
                // The response can arrive after the user leaves; returning here avoids touching
                // views of a finishing activity.
                if (isFinishing()){
                    return;
                }

                // Loading is hidden for any body; only a non-null body is shown. onFail hides it
                // too and shows the message as a toast.
                hideLoading();
                if (data != null) {
                    showInfo(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                hideLoading();
                UiUtil.showToast(errMsg);
            }
        });
    }

    private void showVipDialog() {
        // Only reached from the poster click that showInfo attaches after assigning tip, so the
        // title holds the server's tip value.
        Dialog dialog = new VIPManagerDialog.Builder(this).setIconImage(null).setTitle(tip).setContent(null)
                .setlBtnText("取消").setrBtnText("了解详情")
                .setTwoButtonListener(new VIPManagerDialog.onClickTwoButtonListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickLeftButton(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightButton(Dialog dialog) {
                        dialog.dismiss();
                        // 跳转到升级VIP页面
                        startActivity(BaseWebViewActivity.buildIntent(AdvancedCertShowActivity.this,
                                ServerUrls.VIP_URL));
                        // The statistics event is sent after the web page is started, and only for
                        // the right-hand button.
                        StatisticsHelper.sendEventWithKeyValue("vip_join", "from", "高级认证弹框");
                    }

                }).build(2);

        // Dialogs are shown only while the activity is not finishing, since a dialog needs a live
        // window; the same guard appears in the other two dialogs.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void showProtocolRefusedDialog() {
        ButtonDialog notAgreeDialog = ButtonDialog.createOneButtonWithTitle((Context) this, getString(R.string.tip),
                "十分抱歉，若您不同意协议，我们无法为您提供服务", "我知道了", (ButtonDialog.SingleButtonListener) null);
        if (!isFinishing()) {
            notAgreeDialog.show();
        }
    }

    private void showAgreementTipsDialog() {
        Dialog dialog = MessageDialog.createConfirmFullWithFlag(this, "温馨提示",
                getString(R.string.agreement_cert_content), "不同意", "同意", new MessageDialog.DialogActionAdapter() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onClickLeftButton() {
                        onCancel();
                        // Changing the checkbox fires its listener in init, which also writes the
                        // new state to the "cert_protocol" preference.
                        ivCheck.setChecked(false);
                        // 如果用户不同意协议，提示用户无法提供服务
                        showProtocolRefusedDialog();
                    }

                    @Override
                    public void onClickRightButton() {
                        onCancel();
                        // Ticking here persists agreement through the same listener, so the next
                        // visit starts ticked.
                        ivCheck.setChecked(true);
                    }
                }, true);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void init() {
        ToolbarConfig config = new ToolbarConfig();
        config.titleStr = "高级认证";
        ToolbarHelper.initHnToolbar(this, config);

        if (getIntent() != null) {
            certType = getIntent().getIntExtra("cert_type", -1);
        }

        // Defaults to false when nothing is stored, so a first visit starts unticked.
        boolean isCheckProtocol = (boolean) PrefsUtils2.getValue(this, "cert_protocol", false);
        ivCheck.setChecked(isCheckProtocol);
        ivCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Setting the state it already has does not notify again, so this call does not
            // recurse; the preference write is the effective step.
            ivCheck.setChecked(isChecked);
            PrefsUtils2.putValue(this, "cert_protocol", isChecked);
        });
        doCertification.setOnClickListener(v -> {
            //显示协议框
            if (!ivCheck.isChecked()) {
                showAgreementTipsDialog();
            } else {
                // 记录已同意对应认证类型的协议
                if (certType == FragmentFactories.PERSON_TYPE) {
                    PrefsUtils2.putValue(this, "cert_person_protocol", "isshow");
                } else if (certType == FragmentFactories.COMPANY_TYPE_ONE) {
                    PrefsUtils2.putValue(this, "cert_company_protocol", "isshow");
                } else if (certType == FragmentFactories.COMPANY_TYPE_TWO) {
                    PrefsUtils2.putValue(this, "cert_p_company_protocol", "isshow");
                }
                EventBusHelper.post(new IndexEvent(certType));
                finish();
            }
            // Logged on every tap, ticked or not.
            StatisticsHelper.onEvent("certification_apply_now");
        });
        show_protocol.setOnClickListener(v -> showAgreementTipsDialog());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanved_certification_info);
        unbinder = ButterKnife.bind(this);
        init();
        loadCertInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ivCheck != null) {
            ivCheck.isChecked();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Uses the tag given to the observer in loadCertInfo, so a response still pending under
        // that tag is cancelled.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_PERSONAL_CERTIFICATION.tagName);
    }

    /**
     * Pairs with init, which reads the same "cert_type" key.
     */
    public static Intent buildIntent(Activity activity, int certType) {
        Intent i = new Intent(activity, AdvancedCertShowActivity.class);
        i.putExtra("cert_type", certType);
        return i;
    }

    private void showInfo(AdvancedInfoBean bean) {
        try {
            String pic = bean.pic;
            isSupply = bean.isSupply;
            tip = bean.tip;

            String url = pic;
            // An empty or missing pic falls back to a fixed default poster address.
            if (StringUtils.isEmpty(url)) {
                url = "https://image.app.example/renzhengxuanchuan.png";
            }
            // noTransformation keeps Glide from cropping or fitting the bitmap; the listener
            // instead resizes the ImageView to the image's proportions.
            Glide.with(this).load(url).apply(RequestOptions.noTransformation()).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its normal failure handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Guards the division below: drawables without an intrinsic size report
                    // non-positive values.
                    if (resource != null && resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
                        // Scales height to full screen width keeping the aspect ratio, e.g. a
                        // 750x1200 image on a 1080-pixel screen gives 1200*1080/750 = 1728.
                        int h = (resource.getIntrinsicHeight() * UiUtil.getScreenWidth()) / resource.getIntrinsicWidth();
                        ViewGroup.LayoutParams lp = imgBusi.getLayoutParams();
                        lp.height = h;
                        imgBusi.setLayoutParams(lp);
                    }
                    // Returning false still lets Glide put the drawable into imgBusi after the
                    // resize.
                    return false;
                }
            }).into(imgBusi);

        } catch (Exception e) {
            // Any exception is only printed; the isSupply check below still runs with whatever
            // fields were set before it.
            e.printStackTrace();
        }

        // The poster becomes clickable only when the server marks it as supply; otherwise it has
        // no click action.
        if (isSupply) {
            imgBusi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVipDialog();
                    StatisticsHelper.onEvent("certification_poster_detial");
                }
            });
        }
    }

}
