/*
 * Shows WeChat official accounts the logged-in user can subscribe to for message reminders, and
 * runs the bind, subscribe and unbind flow around them. On the first resume, checkWeChatAuth asks
 * the server whether WeChat is bound. If it is not, showBindDialog starts a UMeng WeChat
 * authorization, and authListener hands the result to bindWeChat. A successful bind, and every
 * later resume, loads the rows through loadSubscriptionList. Tapping a row's button stores that
 * row in selectedAccount, then either unbinds it or sends a subscribe request through
 * PayByWXHelper, with a VIP check first when the row's isVIPOPen flag is set. The subscribe answer
 * arrives as a WechatShareEvent, which onEvent forwards to the server with the row's sign before
 * reloading the list.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.WechatShareEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.mine.model.bean.WeChatOfficialAccountResponseBean;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.user.model.http.UserNewApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.wxapi.PayByWXHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stays registered on the event bus from onCreate until onDestroy, so onEvent can receive the
 * WeChat subscribe response while the screen exists.
 */
public class WeChatBindingActivity extends BaseActivity {

    /**
     * Carries no extras, because the screen loads all its data itself once it is resumed.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, WeChatBindingActivity.class);
    }

    /**
     * Assigned by ButterKnife.bind in onCreate through WeChatBindingActivity_ViewBinding, so it is
     * null until that call.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private BaseQuickAdapter2<WeChatOfficialAccountResponseBean.WeChatOfficialAccountBean, BaseViewHolder2> adapter;

    /**
     * Created in initView and added as the adapter's footer; loadSubscriptionList sets its text to
     * the response annotation.
     */
    TextView footerView;

    /**
     * The row whose button was tapped last; onEvent drops subscribe responses while this is null
     * and sends its sign as hn-app-id.
     */
    WeChatOfficialAccountResponseBean.WeChatOfficialAccountBean selectedAccount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_wechat);
        // Must run before initView, which uses recyclerview right away.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        EventBusHelper.register(this);
        initView();
    }

    private void initView() {
        initHnToolbar();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        footerView = new TextView(this);
        // Sets 10dp of inner padding on every side, converted to pixels by UiUtil.dpToPx.
        footerView.setPadding(UiUtil.dpToPx(10), UiUtil.dpToPx(10), UiUtil.dpToPx(10), UiUtil.dpToPx(10));
        // The footer spans the list width and grows with its text.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Outer margins are 15dp left and right, 10dp top and 15dp bottom.
        layoutParams.setMargins(UiUtil.dpToPx(15), UiUtil.dpToPx(10), UiUtil.dpToPx(15), UiUtil.dpToPx(15));
        footerView.setLayoutParams(layoutParams);
        footerView.setTextColor(ContextCompat.getColor(this, R.color.color_gray_646464));
        footerView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_radius5));
        footerView.setTextSize(14);
        // Binds each WeChatOfficialAccountBean to item_wechat_subscription; every text goes
        // through nullToEmpty, so null fields show as blank instead of failing.
        adapter = new BaseQuickAdapter2<WeChatOfficialAccountResponseBean.WeChatOfficialAccountBean, BaseViewHolder2>(R.layout.item_wechat_subscription) {
            @Override
            protected void convert(BaseViewHolder2 baseViewHolder, WeChatOfficialAccountResponseBean.WeChatOfficialAccountBean item) {
                baseViewHolder.setText(R.id.tv_subscriptionName, StringUtils.nullToEmpty(item.getName()));
                baseViewHolder.setText(R.id.tv_describe, StringUtils.nullToEmpty(item.getIntro()));
                if (item.getCodes() != null && item.getCodes().size() > 0) {
                    // Each code becomes its own bullet line, e.g. ["a", "b"] gives "·a\n·b\n". The
                    // view is cleared when there are no codes.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String string : item.getCodes()) {
                        stringBuilder.append("·" + string + "\n");
                    }
                    baseViewHolder.setText(R.id.tv_describe1, stringBuilder.toString());
                } else {
                    baseViewHolder.setText(R.id.tv_describe1, "");
                }
                // Status 0 or 2 gives a filled green button with white text and hides imageView3;
                // any other status gives the outlined green button and shows imageView3.
                if (item.getStatus() == 0 || item.getStatus() == 2) {
                    baseViewHolder.setVisible(R.id.imageView3, false);
                    baseViewHolder.setBackgroundRes(R.id.tv_startWechat, R.drawable.green_btn_radius_bg);
                    baseViewHolder.setTextColor(R.id.tv_startWechat, ContextCompat.getColor(WeChatBindingActivity.this, R.color.white));
                } else {
                    baseViewHolder.setVisible(R.id.imageView3, true);
                    baseViewHolder.setBackgroundRes(R.id.tv_startWechat, R.drawable.radius_green_39bf3e_border_white_360);
                    baseViewHolder.setTextColor(R.id.tv_startWechat, ContextCompat.getColor(WeChatBindingActivity.this, R.color.green_39bf3e));
                }
                baseViewHolder.setText(R.id.tv_startWechat, StringUtils.nullToEmpty(item.getButton()));
                // Taps on this button reach the OnItemChildClickListener set below, with the row
                // position.
                baseViewHolder.addOnClickListener(R.id.tv_startWechat);
                ImageView imageView = baseViewHolder.getView(R.id.im_subscriptionImage);
                ImageLoadUtil.displayImage(StringUtils.nullToEmpty(item.getUrl()), imageView);
                // The tag view is shown only when the tag name is non-empty after null becomes "".
                final String tagName = StringUtils.nullToEmpty(item.getTagName());
                if (!StringUtils.isEmpty(tagName)) {
                    baseViewHolder.setVisible(R.id.tv_tag, true);
                    baseViewHolder.setText(R.id.tv_tag, StringUtils.nullToEmpty(item.getTagName()));
                } else {
                    baseViewHolder.setVisible(R.id.tv_tag, false);
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<WeChatOfficialAccountResponseBean.WeChatOfficialAccountBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<WeChatOfficialAccountResponseBean.WeChatOfficialAccountBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Nothing is selected or requested for a logged-out user; only a toast is shown.
                if (!HnUserInfoManager.isLogin()) {
                    ToastUtils.show(WeChatBindingActivity.this, "未登录");
                    return;
                }
                // The size check keeps a stale position from indexing past the data after
                // setNewData has replaced it.
                if (adapter.getData() != null && adapter.getData().size() > position) {
                    selectedAccount = adapter.getData().get(position);
                    // 0: not subscribed yet, 1: subscribed and can be unbound
                    switch (selectedAccount.getStatus()) {
                        case 0: {
                            // Rows with isVIPOPen set go through a server VIP check before
                            // subscribing. Other rows send the WeChat subscribe request at once,
                            // and its answer returns later through onEvent.
                            if (selectedAccount.isVIPOPen()) {
                                checkVipAndSubscribe();
                            } else {
                                PayByWXHelper.getInstance("YOUR_WECHAT_APP_ID").SubscribeMessage(HnUserInfoManager.getUserId());
                            }
                            break;
                        }
                        case 1: {
                            unbindWeChat(selectedAccount.getSign());
                            break;
                        }
                    }
                }
            }
        });
        adapter.addFooterView(footerView);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Sends the VIP status check; the loading view shown here is hidden in both callbacks. The tag
     * lets onDestroy cancel the request.
     */
    private void checkVipAndSubscribe() {
        showLoading(true);
        RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .checkVipStatus()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.CHECKING_STATEUS.tagName) {
                    @Override
                    public void onFail(int code, String desc) {
                        hideLoading();
                        // Two specific failure codes each open a dialog, using the server's desc
                        // as the text. Any other code goes to the base observer's onFail.
                        if (code == 716417) {
                            showJoinVipDialog(desc);
                        } else if (code == 716416) {
                            showEffectiveTimeDialog(desc);
                        } else {
                            super.onFail(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        // Passing the check sends the same subscribe request that non-VIP rows
                        // send directly.
                        PayByWXHelper.getInstance("YOUR_WECHAT_APP_ID").SubscribeMessage(HnUserInfoManager.getUserId());
                    }
                });
    }

    /**
     * Asks the server whether this user has bound WeChat. False opens the bind dialog, and true
     * loads the account list.
     */
    private void checkWeChatAuth() {
        if (!HnUserInfoManager.isLogin()) {
            ToastUtils.show(this, "未登录");
            return;
        }
        showLoading(true);
        RequestManager.getInstance()
                .createRequestService(UserNewApiService.class)
                .wechatAuth()
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.GET_WECHAT_AUTH.tagName) {
                    @Override
                    public void onSuccess(Boolean result) {
                        hideLoading();
                        if (!result) {
                            showBindDialog();
                        } else {
                            loadSubscriptionList();
                        }
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        // The base failure handling runs before the loading view is hidden.
                        super.onFail(code, desc);
                        hideLoading();
                    }
                });
    }


    /**
     * Loads the accounts and the footer note. A null or empty list leaves the rows and footer as
     * they were, and a failure only hides the loading view.
     */
    private void loadSubscriptionList() {
        if (!HnUserInfoManager.isLogin()) {
            ToastUtils.show(this, "未登录");
            return;
        }
        showLoading(true);
        RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .openPublicAccount()
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<WeChatOfficialAccountResponseBean>(AppConstants.RequestTag.GET_WECHAT_LIST.tagName) {
                    @Override
                    public void onSuccess(WeChatOfficialAccountResponseBean response) {
                        hideLoading();
                        if (response != null && response.getTxtsList() != null && response.getTxtsList().size() > 0) {
                            // setNewData replaces all rows, so status changes from a subscribe or
                            // unbind show after a reload.
                            adapter.setNewData(response.getTxtsList());
                            footerView.setText(response.getAnnotation());
                        }
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        hideLoading();
                    }
                });
    }

    /**
     * The left button closes the whole screen, since no list is loaded without a binding. The
     * right button starts the UMeng WeChat authorization, and either path ends in authListener.
     */
    private void showBindDialog() {
        ButtonDialog.createTwoButtonFull(this,
                getString(R.string.tip),
                "开启微信消息通知需提前绑定微信",
                getString(R.string.cancel),
                "立即绑定",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        finish();
                    }

                    @Override
                    public void onClickRightButton() {
                        // If UMeng already holds a WeChat authorization, it is deleted first.
                        // platformInfoListener then asks for fresh platform info, so the bind
                        // always uses newly fetched data.
                        if (UMShareAPI.get(WeChatBindingActivity.this).isAuthorize(WeChatBindingActivity.this, SHARE_MEDIA.WEIXIN)) {
                            UMShareAPI.get(WeChatBindingActivity.this).deleteOauth(WeChatBindingActivity.this, SHARE_MEDIA.WEIXIN, platformInfoListener);
                        } else {
                            UMShareAPI.get(WeChatBindingActivity.this).getPlatformInfo(WeChatBindingActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        }
                    }
                }).show();
    }

    /**
     * Offers to join VIP. The right button logs a vip_join event and opens tradePayUrl as a web
     * page, and the left button only calls the empty onCancel.
     */
    private void showJoinVipDialog(String content) {
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip),
                content,
                getString(R.string.to_do_later),
                "立即加入",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickLeftButton() {
                        onCancel();
                    }

                    @Override
                    public void onClickRightButton() {
                        Map<String, String> extras = new HashMap<>();
                        extras.put("from", "微信消息提醒弹窗");
                        StatisticsHelper.sendEventWithMap("vip_join", extras);
                        RedirectActivityUtil.redirectActivity(
                                WeChatBindingActivity.this,
                                "web",
                                ServerUrls.tradePayUrl
                        );
                    }
                }).show();
        // The vip_dialog event is logged once each time the dialog is shown, whatever button is
        // tapped later.
        Map<String, String> extras = new HashMap<>();
        extras.put("from", "微信消息提醒");
        StatisticsHelper.sendEventWithMap("vip_dialog", extras);
    }

    /**
     * Shown for the second VIP failure code. The right button opens tradeUserUrl as a web page,
     * and the left button only calls the empty onCancel.
     */
    private void showEffectiveTimeDialog(String content) {
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip),
                content,
                getString(R.string.i_known),
                "查看生效时间",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickLeftButton() {
                        onCancel();
                    }

                    @Override
                    public void onClickRightButton() {
                        RedirectActivityUtil.redirectActivity(
                                WeChatBindingActivity.this,
                                "web",
                                ServerUrls.tradeUserUrl
                        );
                    }
                }).show();
    }


    @Override
    protected void initHnToolbar() {
        // The title config is assigned before the base toolbar setup is called.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "微信消息提醒";
        super.initHnToolbar();
    }


    /**
     * Receives WeChat profile data from getPlatformInfo. Binding goes ahead only when openid and
     * name are both non-empty, and bindWeChat then also requires a unionid.
     */
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                String screen_name = data.get("name");
                String openid = data.get("openid");
                String uniqueid = data.get("unionid");
                String iconurl = data.get("iconurl");
                if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(screen_name)) {
                    bindWeChat(openid, uniqueid);
                } else {
                    UiUtil.showToast("微信获取信息失败");
                }

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Only an error whose message contains "2008" gives feedback: an install prompt for
            // WeChat when the platform is WeChat or Moments, or for QQ when it is QQ or QZone.
            // Other errors and cancels stay silent.
            if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("2008")) {
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    UiUtil.showToast("请先安装微信");
                } else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
                    UiUtil.showToast("请先安装QQ");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * Stays false until the first onResume, which sets it so later resumes skip the binding check.
     */
    private boolean initialized = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops onEvent from starting requests for a destroyed screen.
        EventBusHelper.unregister(this);
        // Cancels every request tag this screen uses; bindWeChat also uses the GET_WECHAT_AUTH
        // tag, so it is covered too.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.UN_BIND_WE_CHAT.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_WECHAT_LIST.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CHECKING_STATEUS.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_WE_CHAT_SHOW_BIND.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_WECHAT_AUTH.tagName);
    }

    /**
     * Runs after deleteOauth. When removal of the WeChat authorization completes, it fetches
     * platform info again into authListener; an error or cancel ends the bind attempt silently.
     */
    UMAuthListener platformInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                UMShareAPI.get(WeChatBindingActivity.this).getPlatformInfo(WeChatBindingActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * Handles the WeChat subscribe result on the main thread. A response with action "cancel" or
     * an empty openId is dropped. Otherwise the openId and the selected row's sign are posted, and
     * the list reloads on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatShareEvent event) {
        if (event != null && event.getResponse() != null && selectedAccount != null) {
            SubscribeMessage.Resp resp = (SubscribeMessage.Resp) event.getResponse();
            if (!resp.action.equals("cancel")) {
                if (!StringUtils.isEmpty(resp.openId)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("openId", StringUtils.nullToEmpty(resp.openId));
                    params.put("hn-app-id", StringUtils.nullToEmpty(selectedAccount.getSign()));
                    RequestManager.getInstance().createRequestService(MineNewApiService.class)
                            .pushWechatSubscribeMessage(params)
                            .compose(RxSchedulers.requestTransformer())
                            .subscribe(new BaseHttpObserver<String>(this) {
                                @Override
                                public void onSuccess(String result) {
                                    loadSubscriptionList();
                                }

                                @Override
                                public void onFail(int code, String desc) {
                                    super.onFail(code, desc);
                                }
                            });
                }
            }
        }
    }

    /**
     * Both ids are needed, and an empty one returns without feedback. A false result or a failure
     * reopens the bind dialog, so the user can retry or leave.
     */
    private void bindWeChat(String openId, String uniquId) {
        if (StringUtils.isEmpty(openId)) {
            return;
        }
        if (StringUtils.isEmpty(uniquId)) {
            return;
        }

        // Cancels any list load still in flight; a successful bind reloads the list anyway.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_WECHAT_LIST.tagName);

        Map<String, Object> params = new HashMap<>();
        params.put("openid", openId);
        params.put("uniqueid", uniquId);
        params.put("hnUserId", HnUserInfoManager.getUserId());
        showLoading(true);
        RequestManager.getInstance()
                .createRequestService(UserNewApiService.class)
                .saveWechat(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.GET_WECHAT_AUTH.tagName) {
                    @Override
                    public void onSuccess(Boolean result) {
                        hideLoading();
                        if (result) {
                            ToastUtils.show(WeChatBindingActivity.this, "绑定成功");
                            loadSubscriptionList();
                        } else {
                            ToastUtils.show(WeChatBindingActivity.this, "绑定失败");
                            showBindDialog();
                        }
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        super.onFail(code, desc);
                        hideLoading();
                        showBindDialog();
                    }
                });
    }

    /**
     * appId is the row's sign, and an empty value stops with a toast. After a successful unbind,
     * checkWeChatAuth runs again to re-check the binding and then reload the list.
     */
    public void unbindWeChat(String appId) {
        if (StringUtils.isEmpty(appId)) {
            UiUtil.showToast("解绑ID为空");
            return;
        }
        showLoading(true);
        Map<String, String> params = new HashMap<>();
        params.put("hn-app-id", appId);
        RequestManager.getInstance().createRequestService(MineNewApiService.class)
                .relieveWechatUser(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.UN_BIND_WE_CHAT.tagName){
                    @Override
                    public void onFail(int code, String desc) {
                        super.onFail(code, desc);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        UiUtil.showToast("解绑成功");
                        checkWeChatAuth();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first visit checks the binding state; later visits only refresh the list
        if (!initialized){
            checkWeChatAuth();
            initialized = true;
        } else {
            // Later resumes, such as returning from the web pages or WeChat, reload the rows so
            // statuses match the server.
            loadSubscriptionList();
        }
    }
}
