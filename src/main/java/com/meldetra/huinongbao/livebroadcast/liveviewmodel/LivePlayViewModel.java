/*
 * Holds the LiveData that a live-playback screen observes, and fills it from network calls. Each
 * load method hands LiveBroadcastApi, ShareLauncher or ImRequestService a BaseHttpObserver whose
 * callbacks post the result, or a null, flag or error string, into one field. Most observers are
 * bound to the activity given to the constructor. loadLiveDetail, loadMyLiveRoom and the two
 * reservation calls take their own activity so they can show and hide its loading UI. Two timers
 * run beside the requests: a Handler that reruns loadLiveInfo after a delay until cancelRetry
 * disables it, and an Rx interval that refreshes the share count every five seconds between
 * startPolling and stopPolling.
 */
package com.meldetra.huinongbao.livebroadcast.liveviewmodel;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.service.ImRequestService;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.GoodsBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean.LiveInfoBean;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean.DatasBean.LiveReplayBean;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 直播播放页 ViewModel。
 * 管理播放相关数据：直播信息、商品列表、弹幕发送、关注、分享、轮询等。
 */
public class LivePlayViewModel implements LifecycleObserver {

    // --- Toast 消息 ---
    public MutableLiveData<String> toastMessage = new MutableLiveData<>();

    // --- 预约错误消息 ---
    public MutableLiveData<String> reserveErrorMessage = new MutableLiveData<>();

    // --- 弹幕发送结果 ---
    public MutableLiveData<String> sendBannedMessage = new MutableLiveData<>();
    /**
     * Set only by sendDanmaku, when the server answers with errorCode 17156; sendBannedMessage is
     * its counterpart for 17155.
     */
    public MutableLiveData<String> sendLimitMessage = new MutableLiveData<>();

    // --- 直播间管理 ---
    public MutableLiveData<Boolean> goodsSaved = new MutableLiveData<>();
    /**
     * Only followAnchor writes this, and only with true, so a failed follow never changes it.
     */
    public MutableLiveData<Boolean> subscribeResult = new MutableLiveData<>();
    /**
     * Only submitLink writes this, and only with true on success; a failure runs the base handler
     * and posts nothing.
     */
    public MutableLiveData<Boolean> submitResult = new MutableLiveData<>();

    // --- 公共回调 ---
    public MutableLiveData<SelectGoodsBean.LinkSelectGoodsBean> selectedGoods = new MutableLiveData<>();
    /**
     * Filled by the same getLiveGoods request as selectedGoods; only the receiving field differs,
     * so observers of one are not notified by loads of the other.
     */
    public MutableLiveData<SelectGoodsBean.LinkSelectGoodsBean> pinnedGoods = new MutableLiveData<>();

    // --- 自有数据 ---
    public MutableLiveData<AnchorDetailBean> anchorDetail = new MutableLiveData<>();
    public MutableLiveData<LiveDetailBean> liveDetail = new MutableLiveData<>();
    public MutableLiveData<MyLiveRoomBean> myLiveRoom = new MutableLiveData<>();
    public MutableLiveData<ShareBean> shareInfo = new MutableLiveData<>();

    // --- 轮询数据 ---
    public MutableLiveData<Integer> watchCount = new MutableLiveData<>();
    /**
     * Refreshed by the polling interval; watchCount, by contrast, changes only through explicit
     * loadWatchCount calls.
     */
    public MutableLiveData<Integer> shareCount = new MutableLiveData<>();

    // --- 回放数据 ---
    public MutableLiveData<LiveReplayBean> liveReplay = new MutableLiveData<>();

    // --- 独立直播间数据 ---
    public MutableLiveData<LiveInfoBean> liveInfo = new MutableLiveData<>();

    // --- 错误消息 ---
    public MutableLiveData<String> notStartedMessage = new MutableLiveData<>();

    /**
     * Created in the constructor and shared by every request method; the observers are bound to
     * the activity field, except where a method takes its own activity.
     */
    private LiveBroadcastApi api;
    private BaseActivity activity;
    /**
     * Set in the constructor and nulled by cancelRetry; while it is null, scheduleRetry silently
     * does nothing, so retries cannot be turned back on for this instance.
     */
    private RetryHandler retryHandler;
    /**
     * Non-null and not disposed exactly while polling runs; startPolling uses it as its guard
     * against starting a second interval.
     */
    private Disposable pollDisposable;

    /**
     * The what code that tags retry messages, so cancelRetry removes only these and handleMessage
     * ignores any other message.
     */
    private static final int retryMessageWhat = 1;

    // ==================== 公共方法 ====================

    public void loadSelectedGoods(long liveId) {
        // A failure posts null without calling the base error handling, so observers see a null
        // value instead of the default error reaction.
        api.getLiveGoods(liveId, new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>(activity) {
            @Override
            public void onSuccess(SelectGoodsBean.LinkSelectGoodsBean data) {
                selectedGoods.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                selectedGoods.postValue(null);
            }
        });
    }

    /**
     * Sends the same request as loadSelectedGoods but routes the outcome, data or null on failure,
     * to pinnedGoods.
     */
    public void loadPinnedGoods(long liveId) {
        api.getLiveGoods(liveId, new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>(activity) {
            @Override
            public void onSuccess(SelectGoodsBean.LinkSelectGoodsBean data) {
                pinnedGoods.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                pinnedGoods.postValue(null);
            }
        });
    }

    /**
     * Static so it holds no implicit reference to the outer instance; the view model is reached
     * only through a WeakReference, so a pending delayed message does not keep it reachable.
     */
    private static class RetryHandler extends Handler {
        private WeakReference<LivePlayViewModel> viewModelRef;

        public RetryHandler(LivePlayViewModel viewModel) {
            viewModelRef = new WeakReference<>(viewModel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns null once the view model has been collected; the check below then
            // drops the message.
            LivePlayViewModel viewModel = viewModelRef.get();
            if (msg.what == retryMessageWhat && viewModel != null) {
                Log.i("dev--", "handleMessage: NET_ERROR_RETRY_LINK");
                // scheduleRetry stored the id as a boxed Long in msg.obj; the cast unboxes it back
                // to the long that loadLiveInfo expects.
                viewModel.loadLiveInfo((Long) msg.obj);
            }
        }
    }

    /**
     * The Handler uses its no-argument constructor, which binds it to the calling thread's Looper,
     * so this constructor must run on a thread that has one, normally the main thread.
     */
    public LivePlayViewModel(BaseActivity activity) {
        api = new LiveBroadcastApi();
        retryHandler = new RetryHandler(this);
        this.activity = activity;
    }

    // ==================== 公共方法 ====================

    public void cancelRetry() {
        // Removes queued retries first, then drops the handler; any later scheduleRetry call
        // becomes a no-op.
        if (retryHandler != null) {
            retryHandler.removeMessages(retryMessageWhat);
            retryHandler = null;
        }
    }

    public void scheduleRetry(long liveId, int delay) {
        if (retryHandler != null) {
            // Example: scheduleRetry(42, 3000) queues one message that calls loadLiveInfo(42)
            // about 3 s later. Each call queues its own message, so two calls before the first
            // fires cause two loads.
            Message msg = Message.obtain();
            msg.what = retryMessageWhat;
            msg.obj = liveId;
            retryHandler.sendMessageDelayed(msg, delay);
        }
    }

    // ==================== 独立直播间接口 ====================

    public void loadLiveInfo(long liveId) {
        // A failure posts null without the base error handling, so observers must treat a null
        // liveInfo as the failure case.
        api.getLiveInfo(liveId, new BaseHttpObserver<LiveInfoBean>(activity) {
            @Override
            public void onSuccess(LiveInfoBean data) {
                liveInfo.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                liveInfo.postValue(null);
            }
        });
    }

    // ==================== 播放定时轮询（5 秒周期） ====================

    public void startPolling(String liveId) {
        // Ignores the call while an interval is still running, even for a different liveId; call
        // stopPolling first to switch rooms.
        if (pollDisposable != null && !pollDisposable.isDisposed()) return;
        // Emits 0, 1, 2… once a second, starting immediately, timed on the computation scheduler
        // and delivered on the main thread.
        pollDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // Only every fifth tick reaches the network. Ticks 0, 5 and 10 mean one
                    // share-count request at once and then one every 5 seconds.
                    if (count % 5 == 0) {
                        loadShareCount(liveId);
                    }
                });
    }

    public void stopPolling() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
            // Nulling after dispose lets the next startPolling create a fresh interval instead of
            // seeing a stale reference.
            pollDisposable = null;
        }
    }

    // ==================== 轮询数据 ====================

    public void loadWatchCount(String liveId) {
        // Not driven by the poll. A failure only goes through the base handler and leaves
        // watchCount at its last value.
        api.getLiveClickCount(liveId, new BaseHttpObserver<Integer>(activity) {
            @Override public void onSuccess(Integer count) {
                watchCount.postValue(count);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
            }
        });
    }

    public void loadShareCount(String liveId) {
        api.getShareCount(liveId, new BaseHttpObserver<Integer>(activity) {
            @Override public void onSuccess(Integer count) {
                shareCount.postValue(count);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
            }
        });
    }

    // ==================== 回放 ====================

    public void loadLiveReplay(long liveId) {
        api.getLiveReplay(liveId, new BaseHttpObserver<LiveReplayBean>(activity) {
            @Override
            public void onSuccess(LiveReplayBean data) {
                liveReplay.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                liveReplay.postValue(null);
            }
        });
    }

    // ==================== 直播详情与主播数据 ====================

    public void loadLiveDetail(BaseActivity baseActivity, long liveId) {
        // Uses the passed activity, not the field, both for the observer and for hideLoading.
        api.getLiveDetail(liveId, new BaseHttpObserver<LiveDetailBean>(baseActivity) {
            @Override
            public void onSuccess(LiveDetailBean data) {
                // Data is posted only while that activity is alive, so a finishing screen receives
                // no liveDetail update.
                if (baseActivity != null && !baseActivity.isFinishing()) {
                    baseActivity.hideLoading();
                    liveDetail.postValue(data);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Code 17151 goes to notStartedMessage instead of the base error handling; every
                // other code gets the default handling.
                if (errorCode == 17151) {
                    notStartedMessage.postValue(errorMessage);
                } else {
                    super.onFail(errorCode, errorMessage);
                }
                // Loading is hidden on every failure, whatever the code, as long as the activity
                // is not finishing.
                if (baseActivity != null && !baseActivity.isFinishing()) {
                    baseActivity.hideLoading();
                }
            }
        });
    }

    public void loadAnchorDetail(String anchorId) {
        api.getAnchorUserDetail(anchorId, new BaseHttpObserver<AnchorDetailBean>(activity) {
            @Override
            public void onSuccess(AnchorDetailBean data) {
                anchorDetail.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
            }
        });
    }

    public void loadMyLiveRoom(BaseActivity baseActivity, int pageNo, int pageSize) {
        if (baseActivity != null && !baseActivity.isFinishing()) {
            // The mask is shown before the request and hidden in both callbacks.
            baseActivity.showLoadingMask();
        }
        api.listMyLiveRoomPage(pageNo, pageSize, new BaseHttpObserver<MyLiveRoomBean>(baseActivity) {
            @Override
            public void onSuccess(MyLiveRoomBean data) {
                if (baseActivity != null && !baseActivity.isFinishing()) {
                    baseActivity.hideLoading();
                }
                // Unlike loadLiveDetail, myLiveRoom is posted even when the activity is finishing.
                myLiveRoom.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                if (baseActivity != null && !baseActivity.isFinishing()) {
                    baseActivity.hideLoading();
                }
            }
        });
    }

    public void shareLive(int type, String liveId) {
        // The request goes through ShareLauncher rather than the api; a failure posts null so
        // observers can distinguish it from a valid share config.
        ShareLauncher.requestShareConfig(type, liveId, new ShareResultListener() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                shareInfo.postValue(shareBean);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                shareInfo.postValue(null);
            }
        });
    }

    // ==================== 预约、关注与商品 ====================

    public void reserveLive(BaseActivity baseActivity, long liveId) {
        if (baseActivity != null && !baseActivity.isFinishing()) {
            // The loading overlay is raised before the request starts; only the failure callback
            // below lowers it.
            baseActivity.showLoading(false);
        }
        api.saveLiveBook(liveId, new BaseHttpObserver<LiveDetailBean>(baseActivity) {
            @Override
            public void onSuccess(LiveDetailBean data) {
                // Success is reported through the shared toastMessage with a fixed text, not
                // through a dedicated field.
                toastMessage.postValue("预约成功");
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                // Code 17166 gets both the base handling from super above and a post to
                // reserveErrorMessage.
                if (errorCode == 17166) {
                    reserveErrorMessage.postValue(errorMessage);
                }
                if (baseActivity != null && !baseActivity.isFinishing()) {
                    baseActivity.hideLoading();
                }
            }
        });
    }

    public void cancelReservation(BaseActivity baseActivity, long liveId) {
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.showLoading(false);
        }
        api.cancelLiveBook(liveId, new BaseHttpObserver<LiveDetailBean>(baseActivity) {
            @Override
            public void onSuccess(LiveDetailBean data) {
                // As with reserveLive, success shows only a fixed toast text; the returned bean is
                // not used.
                toastMessage.postValue("预约已取消");
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                if (baseActivity != null && !baseActivity.isFinishing()) {
                    baseActivity.hideLoading();
                }
            }
        });
    }

    public void submitLink(String link) {
        // A null, empty or whitespace-only link returns at once, without any request or post.
        if ("".equals(StringUtils.toSafeString((Object) link).trim())) {
            return;
        }

        // Removes every occurrence of the user-link prefix, then trims; the rest is used as the
        // user id. For example, prefix followed by "123 " gives "123".
        String userID = StringUtils.toSafeString((Object) link).replace(ServerUrls.userLinkPrefix, "").trim();
        // Uses the raw BaseHttpObserver type, so the success payload arrives as a plain Object and
        // is ignored.
        ImRequestService.getInstance().followUser(userID, new BaseHttpObserver(activity) {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(Object obj) {
                submitResult.postValue(true);
            }
        });
    }

    public void followAnchor(long anchorId, int isFollow) {
        api.followAnchor(anchorId, isFollow, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onSuccess(Object obj) {
                subscribeResult.postValue(true);
            }

            // Failure posts nothing and skips the base handler, so observers of subscribeResult
            // only ever receive true.
            @Override
            public void onFail(int errorCode, String errorMessage) {
            }
        });
    }

    public void saveGoods(long liveId, String goodsNo, String goodsName) {
        // goodsSaved carries true on success, and false after the base error handling on failure.
        api.addWish(liveId, goodsNo, goodsName, new BaseHttpObserver<GoodsBean>(activity) {
            @Override
            public void onSuccess(GoodsBean data) {
                goodsSaved.postValue(true);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                goodsSaved.postValue(false);
            }
        });
    }

    // ==================== 弹幕发送 ====================

    public void sendDanmaku(String content, String liveId, String roomId) {
        // The map is sent as built; the current user's id is read from HnUserInfoManager rather
        // than passed in.
        Map<Object, Object> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("content", content);
        params.put("roomId", roomId);
        params.put("hnUserId", HnUserInfoManager.getUserId());
        api.validateChatMessage(params, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Codes 17155 and 17156 each go to their own LiveData instead of the default
                // handling; any other code falls through to super.
                if (errorCode == 17155) {
                    sendBannedMessage.postValue(errorMessage);
                } else if (errorCode == 17156) {
                    sendLimitMessage.postValue(errorMessage);
                } else {
                    super.onFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                // Success echoes the sent text itself through toastMessage.
                toastMessage.postValue(content);
            }
        });
    }
}
