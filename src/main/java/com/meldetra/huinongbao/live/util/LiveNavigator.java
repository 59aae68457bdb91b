/*
 * Opens live-broadcast screens after asking the server first. playLive and playLiveWithCallback
 * fetch play info for a live id, checkLiveAuthority fetches the user's streaming rights, and
 * openReplay and openReplayTo fetch replay data. Each request runs on RequestManager's request
 * thread pool and delivers its result on the main thread. Play info goes through openAudiencePlay,
 * which opens the player for a running live and the detail screen otherwise; replay data goes
 * through startReplayActivity. Error codes 17171 and 17190 get their own dialogs, and any other
 * failure uses BaseHttpObserver's default onFail.
 */
package com.meldetra.huinongbao.live.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meldetra.huinongbao.common.model.bean.RiskMsgBean;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.livebroadcast.activity.LiveDetailActivity;
import com.meldetra.huinongbao.livebroadcast.activity.LivePlayerActivity;
import com.meldetra.huinongbao.livebroadcast.activity.LiveReplayActivity;
import com.meldetra.huinongbao.livebroadcast.activity.MyLiveRoomActivity;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastService;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveQualificationsBean;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean.DatasBean.LiveReplayBean;
import com.meldetra.huinongbao.livebroadcast.fragment.LiveBaseFragment;
import com.meldetra.huinongbao.livebroadcast.fragment.ReplayAudienceFragment;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

/**
 * @Description 直播业务跳转
 */

public class LiveNavigator {

    /**
     * One-button notice titled 提示 with a 我知道了 button; both listener callbacks are empty, so
     * closing it triggers nothing else here.
     */
    public static void showAlert(Context context, String msg) {
        ButtonDialog.createOneButtonWithTitle(context, "提示", msg, "我知道了", new ButtonDialog.SingleButtonListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onClickButton() {
            }
        }).show();
    }

    /**
     * 查看直播业务
     */
    private static void openMyLiveRoom(Context context) {
        MyLiveRoomActivity.launch(context);
    }

    /**
     * 查看直播被封原因
     */
    static void showRiskMessage(Context context, String riskMessage) {
        // Package-private entry that passes riskMessage unchanged to showRiskDialog; riskMessage
        // must be JSON for RiskMsgBean, not plain text.
        showRiskDialog(context, riskMessage);
    }

    /**
     * 二次确认
     */
    private static void showRiskDialog(Context context, String riskMessage) {
        // The parsed JSON supplies every text in the dialog: title, content, and closeText and
        // serviceText as the two button labels.
        final RiskMsgBean mRiskMsgBean = JsonUtil.fromJson(riskMessage, RiskMsgBean.class);
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(context, mRiskMsgBean.getTitle(), mRiskMsgBean.getContent(), mRiskMsgBean.getCloseText(),
                mRiskMsgBean.getServiceText(), new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        // Only the service button has an action here: it passes serviceJump to
                        // RedirectActivityUtil.
                        RedirectActivityUtil.redirectActivity(context, mRiskMsgBean.getServiceJump());
                    }
                });
        // The dialog is cancelable, so it can also be dismissed without pressing either button.
        buttonDialog.setCancelable(true);
        buttonDialog.show();
    }

    /**
     * 通过直播id进入直播，会先请求，然后决定打开哪个界面
     * 查看正在直播、回放的逻辑封装
     */
    public static void playLive(final Context context, long liveId, int type, final LiveEntryListener listener) {
        // Callback order: onStart runs before the request. On success, onFinish runs first, then
        // either a screen opens or onReady runs. On failure only onFail runs, without onFinish. A
        // null listener is allowed at every step.
        if (listener != null) {
            listener.onStart();
        }

        // type is widened to long for the service call; playLiveWithCallback makes the same call.
        RequestManager.getInstance().createRequestService(LiveBroadcastService.class).playLive(liveId, (long) type)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AudiencePlayBean>("Audienceplay") {
                    @Override
                    public void onSuccess(AudiencePlayBean audiencePlayBean) {
                        if (listener != null) {
                            listener.onFinish();
                        }
                        if (audiencePlayBean != null) {
                            // A non-null body goes through openAudiencePlay with the same
                            // listener, which can still block the detail screen through
                            // interceptEntry.
                            openAudiencePlay(context, audiencePlayBean, listener);
                        } else {
                            if (listener != null) {
                                listener.onReady();
                            } else {
                                // With no listener, a toast is the only feedback for a null body.
                                ToastUtils.showToast(context, "直播播放失败");
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        // For 17171 the alert replaces the default error handling, so super.onFail
                        // is skipped for that code only; listener.onFail then runs for every code.
                        if (errCode == 17171) {//没有权限查看此直播，请移步其他直播观看
                            showAlert(context, "您没有权限查看此直播，请移步其他直播观看");
                        } else {
                            super.onFail(errCode, errMessage);
                        }
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
    }

    public static void checkLiveAuthority(final Context context) {
        RequestManager.getInstance().createRequestService(LiveBroadcastService.class).getLiveAuthority()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<LiveQualificationsBean>("liveAuthority") {
                    @Override
                    public void onSuccess(LiveQualificationsBean liveQualificationsBean) {
                        // Any successful response opens the user's own live room screen; the
                        // contents of the bean are not checked.
                        openMyLiveRoom(context);
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        // For 17190 the server's error message is read as RiskMsgBean JSON and
                        // shown as a dialog in place of the default handling.
                        if (errCode == 17190) {
                            showRiskMessage(context, errMessage);
                        } else {
                            super.onFail(errCode, errMessage);
                        }
                    }
                });
    }

    public static void openAudiencePlay(Context context, AudiencePlayBean audiencePlayBean, LiveEntryListener listener) {
        if (audiencePlayBean != null) {

            // Status 1 opens the player; any other status opens LiveDetailActivity unless a
            // listener's interceptEntry returns true. Example: status 2 with a null listener goes
            // straight to the detail screen.
            if (audiencePlayBean.getLiveInfo().getStatus() == 1) {
                String loginAccount = HnUserInfoManager.getUserId();
                String accountPlay = String.valueOf(audiencePlayBean.getAnchor().getHnUserId());
                // A user can't open the player for their own live: the logged-in user id string is
                // compared as text with the anchor's hnUserId, so "1024" matches 1024L, and only a
                // toast is shown.
                if (!TextUtils.isEmpty(loginAccount) && !TextUtils.isEmpty(accountPlay) && loginAccount.equals(accountPlay)) {
                    ToastUtils.showToast(context, "不能观看自己的直播");
                    return;
                }
                long roomId = audiencePlayBean.getLiveInfo().getChatRoomId();

                Bundle bundle = new Bundle();
                // chatRoomId, roomId and liveId are passed as strings, while anchorId is an int
                // and hnUserId a long; the reading side must use these exact keys and types.
                bundle.putString("chatRoomId", String.valueOf(roomId));
                bundle.putString("pullUrl", audiencePlayBean.getLiveInfo().getLiveUrlFlv());
                bundle.putSerializable("address", (Serializable) audiencePlayBean.getChatRoomAddrs());
                bundle.putString("roomId", String.valueOf(audiencePlayBean.getLiveInfo().getRoomId()));
                bundle.putString("liveId", String.valueOf(audiencePlayBean.getLiveInfo().getId()));
                bundle.putString("announcement", audiencePlayBean.getLiveInfo().getAnnouncement());
                bundle.putInt("linkNums", audiencePlayBean.getLiveInfo().getLinkNums());
                bundle.putInt("showType", audiencePlayBean.getLiveInfo().getShowType());
                bundle.putBoolean("follow", audiencePlayBean.isFollow());
                bundle.putInt("likeCount", audiencePlayBean.getLiveInfo().getCountLike());
                bundle.putInt("anchorId", audiencePlayBean.getAnchor().getId());
                bundle.putLong("hnUserId", audiencePlayBean.getAnchor().getHnUserId());
                bundle.putString("liveTitle", audiencePlayBean.getLiveInfo().getTitle());
                bundle.putBoolean("banStatus", audiencePlayBean.isBanStatus());
                bundle.putBoolean("liveBanStatus", audiencePlayBean.isLiveBanStatus());
                bundle.putInt("peopleWatchedCount", audiencePlayBean.getLiveInfo().getCountClick());
                bundle.putString("couponIcon", audiencePlayBean.getLiveInfo().getCouponIcon());
                bundle.putBoolean("couponOff", audiencePlayBean.getLiveInfo().isCouponOff());

                LivePlayerActivity.start(context, bundle);
            } else if (listener == null || !listener.interceptEntry(context, audiencePlayBean.getLiveInfo().getId())) {
                context.startActivity(LiveDetailActivity.newIntent(context, audiencePlayBean.getLiveInfo().getId()));
            }
        }
    }

    /**
     * Sends the same request as playLive but calls no start or finish hooks and opens no screen:
     * on success the body, possibly null, goes straight to callback.onSuccess.
     */
    public static void playLiveWithCallback(final Context context, long liveId, int type, final AudienceCallback callback) {
        RequestManager.getInstance().createRequestService(LiveBroadcastService.class).playLive(liveId, (long) type)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AudiencePlayBean>("Audienceplay") {
                    @Override
                    public void onSuccess(AudiencePlayBean audiencePlayBean) {
                        if (callback != null) {
                            callback.onSuccess(audiencePlayBean);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        // Same 17171 handling as playLive; callback.onFail follows for every error
                        // code.
                        if (errCode == 17171) {//没有权限查看此直播，请移步其他直播观看
                            showAlert(context, "您没有权限查看此直播，请移步其他直播观看");
                        } else {
                            super.onFail(errCode, errMessage);
                        }
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                });
    }

    public static void openReplay(final Context context, long liveId) {
        RequestManager.getInstance().createRequestService(LiveBroadcastService.class).getLiveReplay(liveId)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<LiveReplayBean>("getLiveReplay") {
                    @Override
                    public void onSuccess(LiveReplayBean liveReplayBean) {
                        // This path always uses ReplayAudienceFragment; startReplayActivity deals
                        // with a null bean or an empty url.
                        startReplayActivity(context, liveReplayBean, ReplayAudienceFragment.class);
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        // Only the default error handling runs, and no screen is opened.
                        super.onFail(errCode, errMessage);
                    }
                });
    }

    /**
     * When inTaskStack is false, HomeActivity is started before the replay screen on success, or
     * on its own on failure, so a home screen opens in both outcomes.
     */
    public static void openReplayTo(final Context context, long liveId, final boolean inTaskStack, final Class<? extends LiveBaseFragment> destFragment) {
        RequestManager.getInstance().createRequestService(LiveBroadcastService.class).getLiveReplay(liveId)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<LiveReplayBean>("getLiveReplay") {
                    @Override
                    public void onSuccess(LiveReplayBean liveReplayBean) {
                        if (!inTaskStack) {
                            Intent intent = new Intent(context, HomeActivity.class);
                            context.startActivity(intent);
                        }

                        startReplayActivity(context, liveReplayBean, destFragment);
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        super.onFail(errCode, errMessage);
                        if (!inTaskStack) {
                            Intent intent = new Intent(context, HomeActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    public static void startReplayActivity(Context context, LiveReplayBean liveReplayBean, Class<? extends LiveBaseFragment> fragment) {
        // A null bean or an empty replay url stops here with a 抱歉,已找不到该资源 toast and no screen.
        if (liveReplayBean == null || TextUtils.isEmpty(liveReplayBean.getUrl())) {
            UiUtil.showToast("抱歉,已找不到该资源");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("replayUrl", liveReplayBean.getUrl());
        // This key is "LiveId" with a capital L, unlike "liveId" in the player bundle; readers
        // must use it exactly as written.
        bundle.putLong("LiveId", liveReplayBean.getLiveId());
        bundle.putInt("countLike", liveReplayBean.getCountLike());
        bundle.putLong("hnUserId", liveReplayBean.getHnUserId());
        bundle.putBoolean("follow", liveReplayBean.isFollow());

        LiveReplayActivity.start(context, bundle, fragment);
    }

    /**
     * Hooks for playLive: onStart before the request, onFinish on success, onReady when the
     * success body is null, and onFail on error. interceptEntry returns true to suppress the
     * detail screen for a live whose status isn't 1.
     */
    public interface LiveEntryListener {
        void onStart();

        void onFinish();

        boolean interceptEntry(Context context, long liveId);

        void onReady();

        void onFail();
    }

    /**
     * Result hooks for playLiveWithCallback: onSuccess can receive null, and onFail runs after the
     * 17171 alert or the default error handling.
     */
    public interface AudienceCallback {
        void onSuccess(AudiencePlayBean audiencePlayBean);

        void onFail();
    }
}
