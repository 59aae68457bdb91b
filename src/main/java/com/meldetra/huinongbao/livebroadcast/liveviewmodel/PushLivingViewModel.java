/*
 * Backs a live-broadcast push screen. Each public request method calls LiveBroadcastApi,
 * ShareLauncher or the chat room service and posts the outcome into one of the public
 * MutableLiveData fields that the activity observes. Three RxJava one-second interval timers drive
 * the elapsed time, like-count polling and room polling. Each timer is held in its own Disposable
 * field. A start method creates a timer only when its field is null or disposed, and the matching
 * stop method disposes it and clears the field, so start and stop can be called repeatedly without
 * stacking timers.
 */
package com.meldetra.huinongbao.livebroadcast.liveviewmodel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveLinkInfosBean;
import com.meldetra.huinongbao.livebroadcast.bean.RecordStartBean;
import com.meldetra.huinongbao.livebroadcast.bean.ScreenForbiddenBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PushLivingViewModel implements LifecycleObserver {

    /**
     * Kept so showRecordTip can tell that its tip is already on screen and skip building a second
     * one.
     */
    private PopupWindow tipPopup;
    public MutableLiveData<Boolean> closeResult = new MutableLiveData<>();
    public MutableLiveData<RecordStartBean> startRecordResult = new MutableLiveData<>();
    /**
     * These three fields each receive the server message for one error code from startRecord or
     * stopRecord. This lets the activity handle each case itself instead of relying on the base
     * observer's default error handling.
     */
    public MutableLiveData<String> recordBlockedMessage = new MutableLiveData<>();
    public MutableLiveData<String> recordLimitMessage = new MutableLiveData<>();
    public MutableLiveData<String> recordFailMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> linkResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> titleCheckResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> linkUpdateResult = new MutableLiveData<>();
    public MutableLiveData<List<LiveLinkInfosBean>> linkInfos = new MutableLiveData<>();
    public MutableLiveData<Boolean> muteResult = new MutableLiveData<>();
    public MutableLiveData<SelectGoodsBean.LinkSelectGoodsBean> selectedGoods = new MutableLiveData<>();
    public MutableLiveData<AnchorDetailBean> anchorDetail = new MutableLiveData<>();
    public MutableLiveData<ShareBean> shareInfo = new MutableLiveData<>();
    public MutableLiveData<Integer> viewerCount = new MutableLiveData<>();
    public MutableLiveData<Integer> likeCount = new MutableLiveData<>();
    public MutableLiveData<RecordStartBean> stopRecordResult = new MutableLiveData<>();
    public MutableLiveData<LiveDetailBean> liveDetail = new MutableLiveData<>();
    /**
     * Seconds counted by the record timer, starting at 0 each time the timer is freshly started.
     */
    public MutableLiveData<Long> elapsedSeconds = new MutableLiveData<>();
    public MutableLiveData<ChatRoomInfo> roomInfo = new MutableLiveData<>();
    public MutableLiveData<ScreenForbiddenBean> forbiddenWordResult = new MutableLiveData<>();
    /**
     * Holds the exact map last saved by updateLiveParams, or null after a failed save.
     */
    public MutableLiveData<Map> savedMap = new MutableLiveData<>();

    private BaseActivity activity;
    private LiveBroadcastApi liveApi = new LiveBroadcastApi();
    /**
     * A null or disposed value means this timer is stopped, which is the condition the matching
     * start method checks.
     */
    private Disposable recordDisposable;
    private Disposable pollDisposable;
    private Disposable roomDisposable;

    public PushLivingViewModel(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Fetches chat room info asynchronously. Only success updates roomInfo; failures and
     * exceptions are ignored, so the previous value stays in place.
     */
    private void refreshRoomInfo(String roomId) {
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomInfo(roomId)
                .setCallback(new RequestCallback<ChatRoomInfo>() {
                    @Override
                    public void onSuccess(ChatRoomInfo param) {
                        roomInfo.setValue(param);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });

    }

    public void startRecord(String liveId, int recordId) {
        liveApi.createLiveRecord(liveId, recordId, new BaseHttpObserver<RecordStartBean>(activity) {
            @Override
            public void onSuccess(RecordStartBean param) {
                startRecordResult.setValue(param);
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Error codes 17168, 17169 and 17170 each go to their own message field, and any
                // other code falls back to the base handling. For example, code 17169 with message
                // m posts m to recordLimitMessage and nothing else.
                if (errorCode == 17168)
                    recordBlockedMessage.setValue(message);
                else if (errorCode == 17169)
                    recordLimitMessage.setValue(message);
                else if (errorCode == 17170)
                    recordFailMessage.setValue(message);
                else
                    super.onFail(errorCode, message);
            }
        });
    }

    /**
     * Calls stopLiveRecord and reports the outcome as true or false through linkResult.
     */
    public void setLiveStatus(String id) {
        liveApi.stopLiveRecord(id, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                linkResult.setValue(false);
            }

            @Override
            public void onSuccess(Object param) {
                linkResult.setValue(true);
            }
        });
    }

    public void fetchSelectedGoods(long id) {
        liveApi.getLiveGoods(id, new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>(activity) {
            @Override
            public void onSuccess(SelectGoodsBean.LinkSelectGoodsBean param) {
                selectedGoods.setValue(param);
            }

            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                selectedGoods.setValue(null);
            }
        });
    }

    public void fetchLikeCount(String anchorId) {
        liveApi.getLiveClickCount(anchorId, new BaseHttpObserver<Integer>(activity) {
            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
            }

            @Override
            public void onSuccess(Integer param) {
                likeCount.setValue(param);
            }
        });
    }

    /**
     * Calls validateRecord and posts successes to stopRecordResult. Failures are routed by the
     * same three error codes as startRecord.
     */
    public void stopRecord(String liveId) {
        liveApi.validateRecord(liveId, new BaseHttpObserver<RecordStartBean>(activity) {
            @Override
            public void onSuccess(RecordStartBean param) {
                stopRecordResult.setValue(param);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (errorCode == 17168)
                    recordBlockedMessage.setValue(message);
                else if (errorCode == 17169)
                    recordLimitMessage.setValue(message);
                else if (errorCode == 17170)
                    recordFailMessage.setValue(message);
                else
                    super.onFail(errorCode, message);
            }
        });
    }

    /**
     * The interval emits 0 at once and then one value per second. The modulo-5 filter makes
     * fetchLikeCount run at 0s, 5s, 10s and so on. While a timer is running, a further call is
     * ignored, even with a different liveId.
     */
    public void startLikePolling(String liveId) {
        if (pollDisposable == null || pollDisposable.isDisposed()) {
            pollDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (aLong % 5 == 0) {
                            fetchLikeCount(liveId);
                        }
                    });
        }
    }

    /**
     * Calls endLiveRecord and reports the outcome as true or false through closeResult.
     */
    public void setRecordStatus(String liveId) {
        liveApi.endLiveRecord(liveId, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                closeResult.setValue(false);
            }

            @Override
            public void onSuccess(Object param) {
                closeResult.setValue(true);
            }
        });
    }

    /**
     * Runs when an observed lifecycle is destroyed, if this object was registered as its observer.
     * It only logs, and does not touch the timers or the popup.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAllDestory() {
        Log.i("pushlive---", "onAllDestory: ");
    };

    /**
     * On success, rebuilds a ScreenForbiddenBean from the type and words passed in, so observers
     * see exactly what was submitted. Failures go only to the base observer, and
     * forbiddenWordResult is left unchanged.
     */
    public void addForbiddenWord(long liveId, int type, String words) {
        liveApi.setChatWords(liveId, type, words, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onSuccess(Object param) {
                ScreenForbiddenBean bean = new ScreenForbiddenBean();
                bean.setType(type);
                bean.setWords(words);
                forbiddenWordResult.setValue(bean);
            }
        });

    }

    /**
     * Loads the link list through getMostWishList. A failure leaves linkInfos at its previous
     * value.
     */
    public void fetchLinkInfos(long id) {
        liveApi.getMostWishList(id, new BaseHttpObserver<List<LiveLinkInfosBean>>(activity) {
            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
            }

            @Override
            public void onSuccess(List<LiveLinkInfosBean> param) {
                linkInfos.setValue(param);
            }
        });

    }


    /**
     * Stores the count from queryLikeCount into viewerCount. startRoomPolling calls this every 60
     * seconds.
     */
    public void fetchViewerCount(String anchorId) {
        liveApi.queryLikeCount(anchorId, new BaseHttpObserver<Integer>(activity) {
            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
            }

            @Override
            public void onSuccess(Integer param) {
                viewerCount.setValue(param);
            }
        });
    }

    /**
     * Clearing the field lets a later startRecordInterval create a fresh timer, which counts from
     * 0 again.
     */
    public void stopRecordInterval() {
        if (recordDisposable != null && !recordDisposable.isDisposed()) {
            recordDisposable.dispose();
            recordDisposable = null;
        }
    }

    /**
     * Error 17161 shows a toast saying the title contains sensitive or prohibited words and posts
     * nothing. Other failures post false without calling the base onFail.
     */
    public void updateTitle(long id, String title) {
        liveApi.editLiveTitle(id, title, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onFail(int errorCode, String message) {
                if (errorCode == 17161)
                    ToastUtils.show(HnApplicationLike.getAppContext(), "标题" + "存在敏感词或违禁词！");
                else
                    titleCheckResult.setValue(false);
            }

            @Override
            public void onSuccess(Object param) {
                titleCheckResult.setValue(true);
            }
        });
    }

    /**
     * On success, posts the same map object that was sent, so the observer knows which settings
     * were stored.
     */
    public void updateLiveParams(Map map) {
        liveApi.editLiveSettings(map, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                savedMap.setValue(null);
            }

            @Override
            public void onSuccess(Object param) {
                savedMap.setValue(map);
            }
        });

    }

    /**
     * Posts the tick count each second: 0 at once, then 1, 2 and so on. elapsedSeconds therefore
     * counts the seconds since this timer was started.
     */
    public void startRecordInterval() {
        Log.i("pushlive--", "startRecordInterval: recordDisposable : " + recordDisposable);
        if (recordDisposable == null || recordDisposable.isDisposed()) {
            recordDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        elapsedSeconds.setValue(aLong);
                    });
        }

    }

    /**
     * isMute is what the server receives, while mute is what gets posted on success. As a result,
     * false is posted both when a call with mute false succeeds and when the call fails.
     */
    public void setMute(long id, String isMute, boolean mute) {
        liveApi.cleanWish(id, isMute, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                muteResult.setValue(false);
            }

            @Override
            public void onSuccess(Object param) {
                muteResult.setValue(mute);
            }
        });

    }

    public void stopLikePolling() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
    }

    /**
     * Builds liveLinkInfos in two parts. First come the selected items in list order, with sort
     * values 1 to n and remove false. Then come the previously linked items that are no longer
     * selected, with remove true and their old sort value. For example, selection [A, B] with
     * linked [B, C] sends A with sort 1, B with sort 2, and C removed.
     */
    public void updateLinkGoods(long id, List<SelectGoodsBean> selectGoodsBeans, List<SelectGoodsBean> linkSelectGoodsBeans) {
        Map<Object,Object> map = new HashMap<>();
        map.put("liveId",id);
        // A null or empty selection skips both loops. The request then carries only liveId and no
        // liveLinkInfos entry, even if linkSelectGoodsBeans still lists items.
        if (selectGoodsBeans != null && selectGoodsBeans.size() > 0) {
            List<LiveLinkInfosBean> linkInfosBeans = new ArrayList<>();
            for (int i = 0; i < selectGoodsBeans.size(); i++) {
                LiveLinkInfosBean bean = new LiveLinkInfosBean();
                // Removes each selected item from the caller's linkSelectGoodsBeans, using
                // SelectGoodsBean equality. After the first loop, that list holds only the
                // deselected items used by the second loop.
                if (linkSelectGoodsBeans.contains(selectGoodsBeans.get(i))) {
                    linkSelectGoodsBeans.remove(selectGoodsBeans.get(i));
                }
                bean.setId(selectGoodsBeans.get(i).id);
                bean.setLinkId(Long.valueOf(selectGoodsBeans.get(i).supplyId));
                bean.setLinkType(0);
                // Sort positions start at 1, not 0.
                bean.setSort(i + 1);
                bean.setRemove(false);
                bean.setLiveId(id);
                bean.setSupplyShowStyle(selectGoodsBeans.get(i).supplyShowStyle);
                linkInfosBeans.add(bean);
            }

            // goods no longer selected are sent as removed
            for (int i = 0; i < linkSelectGoodsBeans.size(); i++) {
                LiveLinkInfosBean bean = new LiveLinkInfosBean();
                bean.setId(linkSelectGoodsBeans.get(i).id);
                bean.setLinkId(Long.valueOf(linkSelectGoodsBeans.get(i).supplyId));
                bean.setLinkType(0);
                bean.setRemove(true);
                bean.setLiveId(id);
                bean.setSort(linkSelectGoodsBeans.get(i).sort);
                bean.setSupplyShowStyle(linkSelectGoodsBeans.get(i).supplyShowStyle);
                linkInfosBeans.add(bean);
            }
            map.put("liveLinkInfos",linkInfosBeans);
        }

        // Uses the same editLiveSettings endpoint as updateLiveParams but reports the result
        // through linkUpdateResult.
        liveApi.editLiveSettings(map, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                linkUpdateResult.setValue(false);
            }

            @Override
            public void onSuccess(Object param) {
                linkUpdateResult.setValue(true);
            }
        });
    }


    /**
     * A failure leaves anchorDetail unchanged after the base error handling.
     */
    public void fetchAnchorDetail(String liveId) {
        liveApi.getAnchorUserDetail(liveId, new BaseHttpObserver<AnchorDetailBean>(activity) {
            @Override
            public void onSuccess(AnchorDetailBean param) {
                anchorDetail.setValue(param);
            }

            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
            }
        });
    }

    /**
     * Goes through ShareLauncher rather than liveApi. A failure posts null, and this code shows no
     * error for it.
     */
    public void fetchShareInfo(int type, String id) {
        ShareLauncher.requestShareConfig(type, id, new ShareResultListener() {
            @Override
            public void onSuccess(ShareBean param) {
                shareInfo.setValue(param);
            }

            @Override
            public void onFail(int errorCode, String message) {
                shareInfo.setValue(null);
            }
        });
    }

    /**
     * A failure posts null and skips the base observer's onFail.
     */
    public void fetchLiveDetail(long id) {
        liveApi.getLiveDetail(id, new BaseHttpObserver<LiveDetailBean>(activity) {
            @Override
            public void onSuccess(LiveDetailBean param) {
                liveDetail.setValue(param);
            }

            @Override
            public void onFail(int errorCode, String message) {
                liveDetail.setValue(null);
            }
        });
    }

    /**
     * Fire-and-forget: the success result is ignored, and only failures reach the base handling.
     */
    public void reportLiveData(Map<String, String> map) {
        liveApi.pushChatRoomMessage(map, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
            }

            @Override
            public void onSuccess(Object param) {

            }
        });
    }

    /**
     * Bounds are set to the drawable's minimum size because consumers such as
     * TextView.setCompoundDrawables draw within the drawable's own bounds, which start empty.
     */
    public Drawable loadDrawable(Context context, int id) {
        Drawable drawable = ContextCompat.getDrawable(context, id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Shows the tip at most once at a time by returning early while tipPopup is showing. Otherwise
     * it builds a centered text view on the guide background.
     */
    public void showRecordTip(Context context, View view) {
        if (tipPopup != null && tipPopup.isShowing()) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);

        TextView textView = new TextView(context);
        textView.setText("录制功能上线了!");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding(0, DensityUtils.dp2px(11), 0, 0);
        textView.setBackgroundResource(R.drawable.img_read_live_guide_background);
        linearLayout.addView(textView);

        // The popup is focusable and, together with setOutsideTouchable, can be dismissed by
        // touching outside it.
        tipPopup = new PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout.LayoutParams toRecordTipParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        toRecordTipParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        toRecordTipParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(toRecordTipParams);
        tipPopup.setOutsideTouchable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Places the popup at x = anchor left + width/2 − 65dp and y = anchor top − 61dp. For
        // example, with 1dp equal to 2px, an anchor at (300, 800) that is 100px wide gives (220,
        // 678).
        tipPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - DensityUtils.dp2px(65) + view.getWidth() / 2, location[1] - DensityUtils.dp2px(58) - DensityUtils.dp2px(3));
        tipPopup.update();
    }


    /**
     * Sends a peer-to-peer custom message to userId only when both bean and its liveInfo are
     * non-null. The card id is taken from outId, while image, status, title and times come from
     * liveInfo.
     */
    public void sendLiveCard(String userId,long outId,LiveDetailBean bean) {
        if (bean != null && bean.getLiveInfo() != null){
            AudiencePlayBean.LiveInfoBean liveInfo = bean.getLiveInfo();
            LiveCardAttachment attachment = new LiveCardAttachment();
            attachment.setId(outId);
            attachment.setImage(liveInfo.getImage());
            attachment.setStatus(liveInfo.getStatus());
            attachment.setTitle(liveInfo.getTitle());
            attachment.setStartTime(liveInfo.getStartTime());
            attachment.setEndTime(liveInfo.getEndTime());
            IMMessage msg = MessageBuilder.createCustomMessage(userId, SessionTypeEnum.P2P, attachment);
            MessageHelper.getInstance().sendMessageSimple(msg);
        }
    }

    /**
     * Joins the ids without a trailing separator; for example, ["a", "b", "c"] gives "a,b,c". A
     * null or empty list gives an empty string.
     */
    public String joinWithComma(List<String> ids) {
        if (ids != null && ids.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < ids.size(); i++) {
                buffer.append(ids.get(i));
                if (i != ids.size() - 1)
                    buffer.append(",");
            }
            return buffer.toString();
        }
        return "";
    }

    /**
     * attachString is used as the chat room id. Both refreshes run at tick 0 and then every 60
     * seconds.
     */
    public void startRoomPolling(String attachString,String liveId) {
        if (roomDisposable == null || roomDisposable.isDisposed()) {
            roomDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (aLong % 60 == 0) {
                            refreshRoomInfo(attachString);
                            fetchViewerCount(liveId);
                        }
                    });
        }
    }

    /**
     * Clearing the field lets startRoomPolling create a new timer, which refreshes immediately at
     * its tick 0.
     */
    public void stopRoomPolling() {
        if (roomDisposable != null && !roomDisposable.isDisposed()) {
            roomDisposable.dispose();
            roomDisposable = null;
        }
    }
}
