/*
 * Shows and edits the signed-in user's account settings: contact name, bound phone, WeChat binding
 * and a route into password change. On each onStart the fragment reloads the cached user, asks the
 * server whether WeChat is bound, and redraws the rows, so returning from a child screen picks up
 * changes. The WeChat row acts on the status label's text: empty starts binding through the Umeng
 * share SDK, and non-empty asks to confirm an unbind. Binding passes through deleteOauthListener
 * when an old authorization exists, then platformInfoListener, then bindWechat, which posts the
 * ids to the server. Each request carries a tag so onDestroyView can cancel it before the bound
 * views are released.
 */
package com.meldetra.huinongbao.mine.setting.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.mine.activity.PersonalInfoActivity;
import com.meldetra.huinongbao.mine.activity.WeChatBindingActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.user.activity.EditBindPhoneActivity;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.activity.MobileVerifyActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.http.UserNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AccountInfoFragment extends BaseFragment {

    @BindView(R.id.view)
    TextView view;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.line_user_name)
    ImageView lineUserName;
    @BindView(R.id.lay_personinfo)
    RelativeLayout layPersoninfo;
    @BindView(R.id.bound_phone_title)
    TextView boundPhoneTitle;
    @BindView(R.id.bound_phone)
    TextView boundPhone;
    @BindView(R.id.line_bound_phone)
    ImageView lineBoundPhone;
    @BindView(R.id.lay_bound_phone)
    RelativeLayout layBoundPhone;
    @BindView(R.id.bindingWechat_title)
    TextView bindingWechatTitle;
    @BindView(R.id.bindingWechat_state)
    TextView bindingWechatState;
    @BindView(R.id.line_bindingWechat)
    ImageView lineBindingWechat;
    @BindView(R.id.lay_bindingWechat)
    RelativeLayout layBindingWechat;
    @BindView(R.id.modify_pwd)
    RelativeLayout modifyPwd;

    /**
     * Snapshot of the user, taken in initData only while logged in; while it is null,
     * refreshAccountInfo draws nothing.
     */
    private HnUserBean user;

    /**
     * Text colors the phone label had in the layout, captured in onCreateView before any code
     * recolors it. They let a bound number return to its normal color after the gray unbound style
     * was applied.
     */
    private ColorStateList defaultBoundPhoneColors;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView to drop the view fields and click
     * listeners.
     */
    private Unbinder unbinder;

    /**
     * Asks the server whether WeChat is bound, running the request on the shared request pool and
     * the callback on the main thread. Only a true result writes the label. False or a failure
     * leaves the current text in place, and the WeChat row click reads that text as the binding
     * state.
     */
    private void queryWechatBinding() {
        RequestManager.getInstance().createRequestService(UserNewApiService.class).wechatAuth()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.GET_WECHAT_AUTH.tagName) {
                    @Override
                    public void onSuccess(Boolean s) {
                        if (s) {
                            bindingWechatState.setText("已绑定");
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }

    /**
     * Redraws the name and phone rows from the cached user. The phone row depends on farmer
     * certification, not on whether a number exists. Certified users see their number in the
     * default color, and others see the unbound text in gray. Example: a certified user with an
     * empty mobile keeps the previous label text but gets the modify title.
     */
    private void refreshAccountInfo() {
        if (user == null) {
            return;
        }

        if (CertificationHelper.getInstance().hasFarmerCertification()) {
            String phone = StringUtils.asString((Object) user.getMobile());
            if (!TextUtils.isEmpty(phone)) {
                boundPhone.setText(phone);
                boundPhone.setTextColor(defaultBoundPhoneColors);
            }
            boundPhoneTitle.setText("修改手机号码");
        } else {
            boundPhone.setText("未绑定");
            boundPhone.setTextColor(getResources().getColor(R.color.gray_888888));
            boundPhoneTitle.setText("绑定手机号码");
        }

        tvUserName.setText(user.getLinkMan());
    }

    /**
     * After a successful bind, offers a jump to the notification settings screen. It is skipped
     * when the host activity is gone or finishing, because the dialog needs a live window.
     */
    private void showBindSuccessDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        ButtonDialog.createTwoButtonFull(activity, getString(R.string.tip),
                "微信绑定成功！您还可以开通微信消息通知，不再错过重要的生意机会", getString(R.string.cancel), "去开通",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        startActivity(WeChatBindingActivity.buildIntent(activity));
                    }
                }).show();
    }

    /**
     * Asks before unbinding. Only the right (confirm) button calls unbindWechat, and cancel just
     * closes the dialog.
     */
    private void confirmUnbindWechat() {
        ButtonDialog.createTwoButtonFull(activity, getString(R.string.tip),
                "解除微信绑定，您将无法通过微信登录APP，且无法获取微信消息通知", getString(R.string.cancel), getString(R.string.confirm),
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        unbindWechat();
                    }
                }).show();
    }

    /**
     * Sends the unbind request under a loading indicator that both callbacks hide. Success clears
     * the status label, so the next click on the row takes the binding path again.
     */
    private void unbindWechat() {
        showLoading();
        RequestManager.getInstance().createRequestService(UserNewApiService.class).relieveWechat()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.UN_BINDING_WECHAT_AUTH.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        // Keeps the base observer's failure handling, then hides the loading
                        // indicator.
                        super.onFail(code, message);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        ToastUtils.show(activity, "解绑成功");
                        bindingWechatState.setText("");
                    }
                });
    }

    /**
     * The user is replaced only while logged in. The WeChat query is sent either way.
     */
    private void initData() {
        if (HnUserInfoManager.isLoggedIn()) {
            this.user = HnUserInfoManager.getCurrentUser();
        }
        queryWechatBinding();
    }

    /**
     * The name row is tappable only for users with neither real-name nor any advanced
     * certification. Certified users lose the arrow and the click listener. The row values are
     * redrawn afterwards.
     */
    private void initView() {
        if (CertificationHelper.getInstance().hasRealNameCertification()) {
            lineUserName.setVisibility(View.GONE);
            layPersoninfo.setOnClickListener(null);
        } else if (CertificationHelper.getInstance().hasAnyAdvancedCertification()) {
            lineUserName.setVisibility(View.GONE);
            layPersoninfo.setOnClickListener(null);
        } else {
            lineUserName.setVisibility(View.VISIBLE);
            layPersoninfo.setOnClickListener(v -> UiUtil.startActivity(activity, PersonalInfoActivity.class));
        }

        refreshAccountInfo();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_setting_account, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must be read right after binding and before refreshAccountInfo can recolor the label, so
        // that it holds the layout's own colors.
        defaultBoundPhoneColors = boundPhone.getTextColors();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels the three WeChat requests by tag before unbinding the views that their callbacks
        // write to.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_WECHAT_AUTH.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.BINDING_WECHAT_AUTH.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.UN_BINDING_WECHAT_AUTH.tagName);
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Runs on every start, not only at creation, so name, phone and WeChat state reload whenever
     * the user returns from another screen. initData must come first because initView's refresh
     * reads the user it sets.
     */
    @Override
    public void onStart() {
        super.onStart();
        initData();
        initView();
    }

    /**
     * One handler for the three clickable rows. The name row gets its listener in initView
     * instead.
     */
    @OnClick({R.id.lay_bound_phone, R.id.lay_bindingWechat, R.id.modify_pwd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.lay_bound_phone: {
                UiUtil.startActivity(activity, EditBindPhoneActivity.class);
                break;
            }
            case R.id.lay_bindingWechat: {
                // An empty status label means not bound. If the SDK still holds a WeChat
                // authorization, it is deleted first and deleteOauthListener then fetches platform
                // info; otherwise platform info is fetched directly.
                if (TextUtils.isEmpty(bindingWechatState.getText())) {
                    if (UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.WEIXIN)) {
                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, deleteOauthListener);
                    } else {
                        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, platformInfoListener);
                    }
                } else {
                    confirmUnbindWechat();
                }
                break;
            }
            case R.id.modify_pwd: {
                // Password change goes through the phone. Logged-in users without a mobile are
                // sent to bind one, users with a mobile verify it with fromPage set to personal,
                // and logged-out users go to login.
                if (HnUserInfoManager.isLoggedIn()) {
                    if (TextUtils.isEmpty(HnUserInfoManager.getCurrentUser().getMobile())) {
                        startActivity(new Intent(activity, EditBindPhoneActivity.class));
                    } else {
                        Intent intent = new Intent(activity, MobileVerifyActivity.class);
                        intent.putExtra("fromPage", "personal");
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Continues binding after the old authorization is removed by requesting WeChat user info.
     * Errors and cancels end the flow without a message.
     */
    UMAuthListener deleteOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, platformInfoListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Receives WeChat user info. It passes openid and unionid to bindWechat only when openid and
     * name are both non-empty, and otherwise shows a failure toast.
     */
    UMAuthListener platformInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                String name = data.get("name");
                String openid = data.get("openid");
                String unionId = data.get("unionid");
                String iconUrl = data.get("iconurl");
                if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(name)) {
                    bindWechat(openid, unionId);
                } else {
                    UiUtil.showToast("微信获取信息失败");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only errors whose message contains 2008 produce a toast, worded by platform group.
            // Any other error ends silently.
            if (t != null && t.getMessage() != null && t.getMessage().contains("2008")) {// 请安装应用
                if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    UiUtil.showToast("请先安装微信");
                } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
                    UiUtil.showToast("请先安装QQ");
                }

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Posts openid, unionid (as uniqueid) and the user id. It returns without a request or message
     * if either id is empty. A true result marks the row bound and offers the notification dialog,
     * false shows a failure toast, and a request failure only hides the loading indicator after
     * the base handling.
     */
    private void bindWechat(String openid, String unionId) {
        if (StringUtils.isEmpty(openid) || StringUtils.isEmpty(unionId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        params.put("uniqueid", unionId);
        params.put("hnUserId", HnUserInfoManager.getUserId());
        showLoading();
        RequestManager.getInstance().createRequestService(UserNewApiService.class).saveWechat(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.BINDING_WECHAT_AUTH.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Boolean s) {
                        hideLoading();
                        if (s) {
                            bindingWechatState.setText("已绑定");
                            showBindSuccessDialog();
                        } else {
                            ToastUtils.show(activity, "绑定失败");
                        }
                    }
                });
    }
}
