/*
 * Runs the anchor's control screen during a live push. It reads the launch arguments, joins the
 * NIM chat room with retries, then hosts the chat message fragment and starts room and like
 * polling. Taps and incoming EventBus LiveEvents become PushLivingViewModel requests, and that
 * ViewModel's LiveData observers update the views, so most actions are a request here and a result
 * in an observer. Recording time, pause state, the product-explain queue, the coupon icon and the
 * pop-up notifications live in fields shared by click handlers, observers and Rx timers.
 * Everything started in onCreateView is stopped in onDestroyView: the EventBus registration, the
 * network receiver, the chat-room request, the timers and the polling.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.account.auth.ImLoginManager;
import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.certbadge.CertBadgeViews;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.kit.common.util.display.TimeFormatter;
import com.meldetra.huinongbao.im.kit.notification.sound.NotificationManager2;
import com.meldetra.huinongbao.live.callback.LiveRoomCallback;
import com.meldetra.huinongbao.chatroom.message.ChatRoomMessageFragment;
import com.meldetra.huinongbao.live.chatroom.helper.PlayUrlResolver;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.event3.LiveRoomState;
import com.meldetra.huinongbao.event3.ViewTypeHolder;
import com.meldetra.huinongbao.live.util.GoodsPriceHelper;
import com.meldetra.huinongbao.live.util.LiveAnalytics;
import com.meldetra.huinongbao.livebroadcast.activity.LiveGoodsActivity;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveControlBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveCouponBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveLinkInfosBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.bean.WarnDialogBean;
import com.meldetra.huinongbao.livebroadcast.broadcastreceiver.NetWorkBroadcastReceiver;
import com.meldetra.huinongbao.livebroadcast.dialog.LiveMoreDialog;
import com.meldetra.huinongbao.livebroadcast.dialog.RecordGuideDialog;
import com.meldetra.huinongbao.livebroadcast.liveviewmodel.PushLivingViewModel;
import com.meldetra.huinongbao.livebroadcast.view.LiveSpeedLinearLayout;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.bean.LivePosterInfoBean;
import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.roundwidget.HnUIRoundRelativeLayout;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushLivingFragment extends BaseFragment {
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    private static final String DEFAULT_TAG = "0";

    /**
     * Recording limits in seconds. At 1800 the elapsed-time observer stops recording, at 1200 it
     * starts the ripple, and 300 is the threshold for the short-recording warning, the "saved"
     * toast and the HaveRecord flag of the end event.
     */
    private static final int MAX_RECORD_SECONDS = 1800;
    private static final int RECORD_HALF_SECONDS = 1200;
    private static final int MIN_RECORD_SECONDS = 300;
    private static final int ENTER_ROOM_MODE = 5;

    @BindView(R.id.iv_close_explain)
    ImageView ivCloseExplain;

    @BindView(R.id.ri_good_image)
    RoundedImageView riGoodImage;

    @BindView(R.id.tv_good_number)
    TextView tvGoodNumber;

    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;

    @BindView(R.id.tv_good_money)
    TextView tvGoodMoney;

    @BindView(R.id.tv_unit)
    TextView tvGoodUnit;

    @BindView(R.id.rl_explain_item)
    RelativeLayout rlExplainItem;

    @BindView(R.id.tv_watch_name)
    TextView tvWatchName;

    @BindView(R.id.tv_good_name)
    TextView tvGoodName;

    @BindView(R.id.rl_explain_content)
    RelativeLayout rlExplainContent;

    @BindView(R.id.rl_living_gobuy)
    RelativeLayout rlLivingGobuy;

    @BindView(R.id.tv_txt1)
    TextView tvTxt1;

    @BindView(R.id.tv_gobuy_name)
    TextView tvGobuyName;

    @BindView(R.id.rl_notification)
    RelativeLayout rlNotification;

    @BindView(R.id.rl_header_info)
    RelativeLayout rlHeaderInfo;

    @BindView(R.id.tv_share_prompt)
    TextView tvSharePrompt;

    @BindView(R.id.ll_living_share)
    RelativeLayout llLivingShare;

    @BindView(R.id.tv_coming_name)
    TextView tvComingName;

    @BindView(R.id.ll_living_coming)
    RelativeLayout llLivingComing;

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.tv_watch_people)
    TextView tvWatchPeople;

    @BindView(R.id.ll_cert_layout)
    LinearLayout llCertLayout;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitchCamera;

    @BindView(R.id.btn_attention)
    HnUIRoundButton btnAttention;

    @BindView(R.id.fl_goods)
    FrameLayout flGoods;

    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;

    @BindView(R.id.fl_record)
    FrameLayout flRecord;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.tv_redDot)
    TextView tvRedDot;

    @BindView(R.id.tv_like)
    TextView tvLike;

    @BindView(R.id.iv_record)
    ImageView ivRecord;

    @BindView(R.id.ll_pause_content)
    LinearLayout llPauseContent;

    @BindView(R.id.iv_pause_button)
    ImageView ivPauseButton;

    @BindView(R.id.iv_pause_blur_background)
    ImageView ivPuaseBlurBackground;

    @BindView(R.id.tv_pause_content)
    TextView tvPauseContent;

    @BindView(R.id.tv_live_id)
    TextView tvLiveId;

    @BindView(R.id.tv_pause_time)
    TextView tvPauseTime;

    @BindView(R.id.ib_close_living)
    ImageButton ibCloseLiving;

    @BindView(R.id.tv_countdown_number)
    TextView tvCountdownNumber;

    @BindView(R.id.rl_living_recording)
    RelativeLayout rlLivingRecording;

    @BindView(R.id.tv_live_recording)
    TextView tvLiveRecording;

    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;

    @BindView(R.id.hrb_live_record)
    HnUIRoundRelativeLayout hrbLiveRecord;

    @BindView(R.id.riv_coupon_cover)
    ImageView rivCouponCover;

    @BindView(R.id.iv_reord_microphone)
    ImageView ivReordMicrophone;

    @BindView(R.id.tv_record_pause)
    TextView tvRecordPause;

    @BindView(R.id.tv_record_stop)
    TextView tvRecordStop;

    @BindView(R.id.tv_record_hide)
    TextView tvRecordHide;

    @BindView(R.id.fl_fragment_content)
    FrameLayout flFragmentContent;
    /**
     * Created once, after the first successful chat-room entry. Because it is non-null from then
     * on, a later successful entry, such as the one after resumeLive, does not add a second chat
     * fragment.
     */
    private ChatRoomMessageFragment chatFragment;

    @BindView(R.id.lay_center)
    LinearLayout layCenter;

    @BindView(R.id.lsl_layout)
    LiveSpeedLinearLayout lslLayout;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    Unbinder unbinder;
    private String liveId;
    private String chatRoomId;
    private long anchorId;
    private long roomId;
    private Bundle arguments;
    private Context context;
    private long likeCount = 0L;
    private int goodsCount;
    private String announcement;
    private int watchCount = 0;
    /**
     * Elapsed seconds of the current recording. It is derived from the server's remaining time in
     * updateRecordTime, then incremented once per elapsed-seconds tick. It stays 0 when nothing
     * was recorded, and both showStopLiveConfirm and sendLiveEndEvent rely on that.
     */
    private int recordSeconds;
    private boolean recording = false;
    /**
     * Set to true only after a pause request succeeds, and reset by a successful start. The record
     * button handler and onStart/onStop read it to decide between pausing and resuming.
     */
    private boolean recordPaused = false;
    /**
     * Holds the stored MessageSound preference at creation time. onDestroyView writes this value
     * back into NotificationManager2, which restores whatever the sound setting was before the
     * live.
     */
    private boolean messageSoundOn;
    private LiveCouponSettingDialogFragment couponDialog;
    /**
     * True between pauseLive and resumeLive. While it is set, onStart and onStop skip their camera
     * events, so a paused live is not restarted just because the fragment returns to the screen.
     */
    private boolean cameraPaused;
    private Gson gson = new Gson();
    /**
     * A single-slot flag for the shared rlNotification container. It is set when the in-animation
     * starts and cleared when the out-animation ends. While it is true, showNotification drops new
     * messages rather than queueing them.
     */
    boolean notificationShowing = false;
    private Long startTime;
    private boolean isNpt;
    private boolean isOffice;
    private String title;
    /**
     * Pending explain entries from the latest linkInfos result. Each new result replaces the whole
     * list, and showNextExplain consumes it from the head.
     */
    private List<LiveLinkInfosBean> explainQueue = new ArrayList<>();
    /**
     * True from the moment the explain card starts animating in until its out-animation ends. The
     * linkInfos observer checks it so that a new list does not restart a card that is already
     * showing.
     */
    private boolean explainShowing = false;
    private String couponCover;//直播间弹窗小礼物图标
    private boolean couponOff;//小礼物是否可查看
    private Disposable couponTimer;
    private Disposable pauseCountdownTimer;
    /**
     * Every dialog listener dismisses through this field, so it always refers to the dialog that
     * was built most recently.
     */
    private ButtonDialog currentDialog;
    /**
     * Kept so that onDestroyView can abort an entry that is still pending. Each call to
     * enterChatRoom overwrites it.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRoomRequest;
    private NetWorkBroadcastReceiver networkReceiver;
    private PushLivingViewModel viewModel;
    /**
     * The explain entry that is showing now. Its link id is sent with every setMute request, both
     * from the linkInfos observer and from a tap on the explain card.
     */
    private LiveLinkInfosBean currentLink;
    /**
     * Set on a successful entry and cleared on any failure. resumeLive checks it and enters the
     * room again once its countdown ends.
     */
    private boolean chatRoomEntered;
    /**
     * Counts anchor-enter messages from the chat fragment. The first one is expected; the second
     * and any later one close the screen.
     */
    private int anchorComeInCount;
    private int enterRetryCount;
    /**
     * The delay for the next retry, in milliseconds. Each retry adds 10000 before it runs, so the
     * first five failures wait 1000, 11000, 21000, 31000 and 41000 ms.
     */
    private int retryDelayMillis = 1000;
    private LiveDetailBean liveDetail;
    private SharedPreferences prefs;
    private List<SelectGoodsBean> goodsList = new ArrayList<>();
    /**
     * True only when a tap on the goods button asked for the list. An empty result then opens the
     * goods page. Background refreshes set it to false, so an empty result there is silently
     * ignored.
     */
    private boolean goodsRequested;

    /**
     * One instance is kept so that the same observer object can be registered on a successful
     * entry and unregistered in onDestroyView.
     */
    private Observer kickOutObserver = (Observer<ChatRoomKickOutEvent>) this::onKickOut;
    /**
     * Separates the network-failure overlay from the manual pause overlay, which use the same
     * views. The pause button reads it to choose between only hiding the overlay and calling
     * resumeLive.
     */
    private boolean pausedOverlayShown;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_living, null);
        // Registered before the views are bound and before the type 8 event is posted. The
        // matching unregister happens in onDestroyView.
        EventBusHelper.register(this);
        this.unbinder = ButterKnife.bind(this, view);
        // context is assigned in onAttach, which runs before onCreateView, so it is already set
        // when the preferences and the network receiver need it.
        prefs = context.getSharedPreferences("livemore", Context.MODE_PRIVATE);
        viewModel = new PushLivingViewModel((BaseActivity) getActivity());
        networkReceiver = new NetWorkBroadcastReceiver();
        NetWorkBroadcastReceiver.register(this.context, this.networkReceiver);
        arguments = getArguments();
        if (arguments != null) {
            likeCount = arguments.getLong("likeCount", 0);
            chatRoomId = arguments.getString("chatRoomId");
            // The "pushUrl" argument is forwarded, together with liveId, in the type 8 event
            // posted below.
            String pullUrl = arguments.getString("pushUrl");
            liveId = arguments.getString("LiveId");
            announcement = arguments.getString("announcement");
            // This is only the starting badge count. Every non-empty selectedGoods result replaces
            // it with the size of the returned list.
            goodsCount = arguments.getInt("linkNums", 0);
            anchorId = arguments.getLong("anchorId", -1);
            startTime = arguments.getLong("startTime", System.currentTimeMillis());
            isNpt = arguments.getBoolean("isNpt", false);
            isOffice = arguments.getBoolean("isOffice", false);
            title = arguments.getString("title");
            // roomId is only displayed in initView. The chat room itself is entered with
            // chatRoomId.
            roomId = arguments.getLong("roomId", 0);
            watchCount = arguments.getInt("peopleWatchedCount", 0);
            couponOff = arguments.getBoolean("couponOff", false);
            couponCover = arguments.getString("couponIcon");
            LiveEvent liveEvent = new LiveEvent(8, pullUrl);
            liveEvent.liveId = liveId;
            EventBusHelper.post(liveEvent);
        }
        messageSoundOn = (Boolean) PrefsUtils2.getValue(context, "MessageSound", true);
        // When the stored preference is true, notification sound is turned off for the length of
        // the live. When it is false, the sound setting is left alone.
        if (messageSoundOn) { //关闭
            NotificationManager2.getInstance().setSoundEnabled(false);
        }
        // firstRequest is true here, so a failed entry or a failed IM login is retried by
        // onChatRoomEnterFailed. DEFAULT_TAG does not force a fresh IM login.
        enterChatRoomWithRetry(chatRoomId,true,DEFAULT_TAG);
        observeViewModel();
        // initView parses liveId with Long.valueOf, so the "LiveId" argument must be a decimal
        // long. Without it, creating the view throws.
        initView();
        return view;
    }

    /**
     * Each observer handles one ViewModel result and runs on the main thread through LiveData.
     * Most of them call hideLoading because showLoading is called before the matching request. The
     * method does nothing if the ViewModel was not created.
     */
    private void observeViewModel() {
        if (viewModel == null) return;
        viewModel.titleCheckResult.observe(this, pass -> {
            hideLoading();
            if (pass) {
                ToastUtils.showToast(context, "修改成功");
            } else {
                ToastUtils.showToast(context, "修改失败");
            }
        });
        // After the linked goods are updated, the selected goods are refetched with goodsRequested
        // set to false. That refresh only updates goodsList and the badge and never opens the
        // goods page.
        viewModel.linkUpdateResult.observe(this, success -> {
            hideLoading();
            if (success) {
                EventBusHelper.post(new LiveEvent(48));
                ToastUtils.showToast(context, "修改成功");
                goodsRequested = false;
                viewModel.fetchSelectedGoods(Long.valueOf(liveId));
            } else {
                ToastUtils.showToast(context, "修改失败");
            }
        });
        // The new list replaces the queue. If no card is showing, the head entry is shown, and a
        // mute request with false is sent for that entry's link id.
        viewModel.linkInfos.observe(this, linkInfos -> {
            hideLoading();
            if (linkInfos == null) return;
            explainQueue = linkInfos;
            if (!explainShowing && explainQueue.size() > 0) {
                showNextExplain();
                if (currentLink != null) {
                    viewModel.setMute(Long.valueOf(liveId), String.valueOf(currentLink.getLinkId()), false);
                }
            }
        });
        // Any successful mute result hides the explain card, whichever flag was sent. The hide
        // animation then calls showNextExplain, which is how taps and results step through the
        // queue.
        viewModel.muteResult.observe(this, isSuccess -> {
            if (isSuccess) {
                hideExplainAnimation();
            }
        });
        // An empty or missing supply list leaves goodsList and the badge unchanged. It only opens
        // the goods page, with status 1 and no goods, when a tap requested the list.
        viewModel.selectedGoods.observe(this, goodsBean -> {
            hideLoading();
            if (goodsBean == null || goodsBean.getSupplies() == null || goodsBean.getSupplies().size() <= 0) {
                if (goodsRequested) {
                    openGoodsList(1, null);
                }
                return;
            }
            goodsList = goodsBean.getSupplies();
            goodsCount = goodsList.size();
            if (goodsCount > 0) {
                tvGoodsCount.setVisibility(View.VISIBLE);
                tvGoodsCount.setText(String.valueOf(goodsCount));
            } else {
                tvGoodsCount.setVisibility(View.INVISIBLE);
            }
        });
        viewModel.anchorDetail.observe(this, detail -> {
            if (detail == null) return;
            bindAnchorInfo(detail);
        });
        // The share panel is built from the returned share data. Its image item sends the live
        // card through shareLiveCard, and its poster item carries only liveId. A null result shows
        // a failure toast and builds no panel.
        viewModel.shareInfo.observe(this, shareBean -> {
            if (shareBean == null) {
                UiUtil.showToast("分享失败");
                return;
            }
            LivePosterInfoBean livePosterInfo = new LivePosterInfoBean();
            livePosterInfo.setLiveId(Long.valueOf(liveId));
            CustomSharePanel panel = new CustomSharePanel.Builder(shareBean)
                    .addWechatItem()
                    .addImageItem(this::shareLiveCard)
                    .addLivePosterItem(livePosterInfo)
                    .build();
            panel.setShareListener(new PushLivingShareCallback(this));
            panel.show(getFragmentManager());
            LiveAnalytics.trackShare(liveId, "主播直播间");
        });
        // Values from viewerCount set likeCount and the like label. Case 39 in receviceEvent adds
        // to the same counter.
        viewModel.viewerCount.observe(this, count -> {
            likeCount = count;
            tvLike.setText(likeCount + "赞");
        });
        // On success, the panel is shown and both recording flags are set. updateRecordTime then
        // rebuilds recordSeconds from the remaining time and starts the one-second interval.
        viewModel.startRecordResult.observe(this, response -> {
            if (response != null) {
                showRecordPanel();
                recording = true;
                recordPaused = false;
                tvRedDot.setVisibility(View.VISIBLE);
                updateRecordTime(response.getRemainingTime());
                tvRecordPause.setText("暂停");
                tvRecordPause.setCompoundDrawables(viewModel.loadDrawable(context,
                        R.drawable.img_live_record_pause), null, null, null);
            } else {
                ToastUtils.showToast(context, "录制失败，请重新再试");
            }
        });
        // Success switches to the paused state: the time labels show the frozen recordSeconds, the
        // button offers to resume, and the interval stops, so recordSeconds stays where it is
        // until the next start.
        viewModel.linkResult.observe(this, isSuccess -> {
            if (isSuccess) {
                recordPaused = true;
                String time = String.format("暂停 %s", TimeFormatter.formatRecordTime(recordSeconds));
                tvRecordTime.setText(time);
                tvLiveRecording.setText(time);
                tvRecordPause.setText("继续");
                tvRecordPause.setCompoundDrawables(viewModel.loadDrawable(context,
                        R.drawable.img_live_record_resume), null, null, null);
                viewModel.stopRecordInterval();
                ToastUtils.showToast(context, "录制暂停");
            } else {
                ToastUtils.showToast(context, "录制暂停失败，请重新再试");
            }
        });
        // Ends recording locally: it clears the flags, the ripple and both panels, and stops the
        // interval. The saved toast appears only when at least MIN_RECORD_SECONDS were recorded,
        // for example 300 but not 299.
        viewModel.closeResult.observe(this, isSuccess -> {
            if (isSuccess) {
                tvRedDot.setVisibility(View.GONE);
                recording = false;
                lslLayout.stopRipple();
                rlLivingRecording.setVisibility(View.GONE);
                hideRecordPanel();
                viewModel.stopRecordInterval();
                if (recordSeconds >= MIN_RECORD_SECONDS) {
                    ToastUtils.showToast(context, "录制视频已保存至我的直播间!");
                }
            } else {
                ToastUtils.showToast(context, "录制结束失败，请重新再试");
            }
        });

        viewModel.recordBlockedMessage.observe(this, message -> showConcurrentLimitDialog());
        viewModel.recordLimitMessage.observe(this, message -> ToastUtils.showToast(context, message));
        viewModel.recordFailMessage.observe(this, message -> showRecordLimitDialog());
        // A positive remaining time opens the record guide dialog with the surplus and the
        // remaining time. A missing response, or a remaining time of zero or less, shows the daily
        // limit dialog.
        viewModel.stopRecordResult.observe(this, response -> {
            if (response != null && response.getRemainingTime() > 0) {
                new RecordGuideDialog(getActivity(),
                        response.getSurplus(), response.getRemainingTime()).show();
            } else {
                showRecordLimitDialog();
            }
        });
        viewModel.liveDetail.observe(this, detail -> {
            hideLoading();
            liveDetail = detail;
        });
        // One tick equals one second of recording. For example, with recordSeconds at 1199, the
        // tick raises it to 1200 and starts the ripple. When a tick arrives with recordSeconds
        // already at 1800, the interval stops and a stop request is sent without incrementing.
        viewModel.elapsedSeconds.observe(this, second -> {
            if (recordSeconds >= MAX_RECORD_SECONDS) {
                lslLayout.stopRipple();
                viewModel.stopRecordInterval();
                requestStopRecord();
            } else {
                recordSeconds++;
                String time = String.format("录制中 %s", TimeFormatter.formatRecordTime(recordSeconds));
                tvRecordTime.setText(time);
                tvLiveRecording.setText(time);
                if (recordSeconds >= RECORD_HALF_SECONDS) {
                    lslLayout.startRipple();
                }
            }
        });
        // Values from the likeCount stream set the watched count. Negative values are ignored, so
        // the count and its label never go below what was last accepted.
        viewModel.likeCount.observe(this, count -> {
            if (count >= 0) {
                watchCount = count.intValue();
                tvWatchPeople.setText(watchCount + "人观看过");
            }
        });
        // A non-empty map means the settings were saved. The stored couponIcon and couponOff are
        // copied into fields, broadcast as a "controlCoupon" control message, and applied locally,
        // and the fade timer restarts. The map must hold a Boolean under "couponOff" for the cast
        // to succeed.
        viewModel.savedMap.observe(this, map -> {
            hideLoading();
            if (map != null && map.size() > 0) {
                UiUtil.showToast("设置成功");
                if (couponDialog != null) couponDialog.dismiss();
                couponCover = (String) map.get("couponIcon");
                couponOff = (Boolean) map.get("couponOff");
                LiveControlBean controlBean = new LiveControlBean();
                controlBean.setCouponCover(couponCover);
                controlBean.setCouponOff(couponOff);
                controlBean.setControl("controlCoupon");
                sendControlMessage(gson.toJson(controlBean));
                refreshCouponCover();
                startCouponFadeTimer();
            } else {
                UiUtil.showToast("设置失败");
            }
        });
    }
    /**
     * The icon image is loaded only when couponCover is non-empty. Visibility follows couponOff
     * alone: true shows the icon and false hides it.
     */
    private void refreshCouponCover() {
        if (!TextUtils.isEmpty(couponCover))
            ImageLoadUtil.displayImage(couponCover, rivCouponCover);
        if (couponOff) {
            rivCouponCover.setVisibility(View.VISIBLE);
        } else {
            rivCouponCover.setVisibility(View.GONE);
        }
    }

    /**
     * Any earlier timer is disposed first, so repeated calls never leave two timers fading the
     * same icon. The interval ticks on the computation scheduler and delivers on the main thread.
     */
    private void startCouponFadeTimer() {
        if (couponTimer != null && !couponTimer.isDisposed()) {
            couponTimer.dispose();
            couponTimer = null;
        }
        couponTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(15)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // aLong runs from 0 to 14. other is 1000 only when aLong is 14, that is 14
                    // seconds in, and the postDelayed adds one more second. The icon therefore
                    // drops to 0.4 alpha about 15 seconds after the timer starts.
                    int other = (int) (15 - aLong + 0) * 1000;
                    if (other == 1000) {
                        if (rivCouponCover != null) {
                            rivCouponCover.postDelayed(() -> {
                                rivCouponCover.setAlpha(.4f);
                            }, 1000);
                        }
                    }
                });
    }

    /**
     * Reads "isMute" without changing it. A stored true shows the muted icon, and a stored false
     * shows the normal microphone. The return value is the opposite of the stored flag.
     */
    private boolean toggleMicrophone() {
        boolean originMute = prefs.getBoolean("isMute", false);
        if (originMute) {
            ivReordMicrophone.setImageResource(R.drawable.img_live_record_mute_microphone);
        } else {
            ivReordMicrophone.setImageResource(R.drawable.img_live_record_microphone);
        }
        return !originMute;
    }

    /**
     * Removes the head entry only when its wish count is above zero. An entry whose count is zero
     * or negative stays at the head and nothing is shown. The removed entry is matched to a
     * selected good by comparing supplyId with the link id as a string. Without a match,
     * currentLink still changes but no card appears and explainShowing stays false.
     */
    private void showNextExplain() {
        if (explainQueue != null && explainQueue.size() > 0 && explainQueue.get(0).getWish() > 0) {
            currentLink = explainQueue.remove(0);
            if (goodsList != null && goodsList.size() > 0) {
                SelectGoodsBean targetBean = null;
                String target = String.valueOf(currentLink.getLinkId());
                for (SelectGoodsBean bean : goodsList) {
                    String sourceId = bean.supplyId;
                    if (sourceId != null && target != null && sourceId.equals(target)) {
                        targetBean = bean;
                        break;
                    }
                }
                if (targetBean != null) {
                    showExplainGoods(targetBean, currentLink.getWish().intValue(), currentLink.getSort().intValue());
                }
            }
        }
        Log.i("zxy---", "nextExplainNotification: currentHaveExplain : " + explainShowing);
    }

    /**
     * explainShowing is set before the card is visible, so a linkInfos result that arrives
     * mid-animation does not start a second card. With setFillAfter, the card keeps the
     * animation's end position.
     */
    private void showExplainAnimation() {
        if (activity != null && activity.isFinishing()) return;
        explainShowing = true;
        rlExplainContent.setVisibility(View.VISIBLE);
        Animation outAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.notification_in);
        outAnimation.setFillAfter(true);
        rlExplainContent.startAnimation(outAnimation);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Returns early when the activity is finishing or the views are unbound, because the end
     * callback touches rlExplainContent.
     */
    private void hideExplainAnimation() {
        if(activity != null && activity.isFinishing()) return;
        if(rlExplainContent == null) return;
        Animation outAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.notification_out);
        outAnimation.setFillAfter(true);
        rlExplainContent.startAnimation(outAnimation);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(activity != null && activity.isFinishing()) return;
                if (rlExplainContent != null) {
                    rlExplainContent.setVisibility(View.GONE);
                    explainShowing = false;
                    showNextExplain();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * liveId is parsed as a long for the dialog's arguments, so it must be numeric.
     */
    private void showMoreDialog() {
        LiveMoreDialog liveMoreDialog = new LiveMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLive", true);
        bundle.putLong("liveId", Long.valueOf(liveId));
        liveMoreDialog.setArguments(bundle);
        liveMoreDialog.showDialog(getChildFragmentManager());
    }

    @SuppressLint("CheckResult")
    private void pauseLive() { //暂停直播
        LiveEvent pauseEvent = new LiveEvent(33); // 告知直播间的观众
        pauseEvent.pause = true;
        EventBusHelper.post(pauseEvent);
        pausedOverlayShown = false;
        cameraPaused = true;
        prefs.edit().putBoolean("isPause", true).commit();
        llPauseContent.setVisibility(View.VISIBLE);
        ivPuaseBlurBackground.setVisibility(View.VISIBLE);
        tvPauseContent.setText("暂停后摄像头关闭，请在10分钟内继续直播，否则直播将自动关闭哦～");
        // Emits 600 ticks, one per second, on the main thread. The label shows the remaining time
        // as milliseconds passed to formatCountdown.
        pauseCountdownTimer = Observable.interval(0, 1,
                TimeUnit.SECONDS).take(10 * 60).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Long aLong) -> {
                    // At aLong 0, other is 600000. At aLong 599, the last tick, other is 1000, and
                    // one second later the label reads 0 and the live ends with tag "countDown".
                    // That is about 10 minutes after pausing.
                    int other = (int) (10 * 60 - aLong + 0) * 1000;
                    Log.i("zxy--", "pauseLive: other : " + other + " | aLong : " + aLong);
                    tvPauseTime.setText("已离开  " + TimeFormatter.formatCountdown(other));
                    if (other == 1000) {
                        if (tvPauseTime != null) {
                            tvPauseTime.postDelayed(() -> {
                                tvPauseTime.setText("已离开  0");
                                sendLiveEndEvent(false, "countDown");
                            }, 1000);
                        }
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void resumeLive() { //回复直播
        EventBusHelper.post(new LiveEvent(33)); // pause false: 告知直播间的观众
        prefs.edit().putBoolean("isPause", false).commit();
        llPauseContent.setVisibility(View.GONE);
        tvCountdownNumber.setVisibility(View.VISIBLE);
        ivPuaseBlurBackground.setVisibility(View.GONE);
        cameraPaused = false;
        if (pauseCountdownTimer != null && !pauseCountdownTimer.isDisposed()) {
            pauseCountdownTimer.dispose();
        }
        pauseCountdownTimer = Observable.interval(0, 1,
                TimeUnit.SECONDS).take(3).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Long aLong) -> {
            // The ticks aLong 0, 1 and 2 display 3, 2 and 1. On the tick with aLong 2, a
            // one-second delay hides the number, posts type 7, and enters the chat room again if
            // the last entry failed. This second attempt uses firstRequest false, so it is not
            // retried.
            tvCountdownNumber.setText(String.valueOf(3 - aLong));
            if (aLong == 2) {
                if (tvCountdownNumber != null) tvCountdownNumber.postDelayed(() -> {
                    tvCountdownNumber.setVisibility(View.GONE);
                    EventBusHelper.post(new LiveEvent(7));
                    if (!chatRoomEntered) {
                        enterChatRoomWithRetry(chatRoomId, false, DEFAULT_TAG);
                    }
                }, 1000);
            }
        });

    }

    /**
     * The paused state is cleared only when a start result arrives through the ViewModel, not
     * here.
     */
    private void resumeRecord() {
        viewModel.startRecord(liveId, 0);
    }

    /**
     * recordPaused becomes true only when a success result reaches the pause observer, so a failed
     * request leaves recording marked as running.
     */
    private void requestPauseRecord() {
        viewModel.setLiveStatus(liveId);
    }

    private void requestStopRecord() {
        viewModel.setRecordStatus(liveId);
    }

    /**
     * The short-recording warning applies when some recording exists but is less than
     * MIN_RECORD_SECONDS. With no recording, recordSeconds is 0 and the plain text is used.
     */
    private void showStopLiveConfirm() {
        String message = "观众正在赶来的路上，确定要结束直播吗？";
        if (recordSeconds != 0 && recordSeconds < MIN_RECORD_SECONDS) {
            message = "录屏时间不足5分钟，结束直播后不会生成回放，确定要结束直播吗？";
        }
        currentDialog = ButtonDialog.createTwoButtonFull(activity, "提示", message,
                "结束直播", "继续直播", new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {
                        currentDialog.dismiss();
                    }

                    @Override
                    public void onClickLeftButton() {
                        currentDialog.dismiss();
                        sendLiveEndEvent(false, "stopDialog");
                    }

                    @Override
                    public void onClickRightButton() {
                        currentDialog.dismiss();
                    }
                });
        currentDialog.show();
    }

    /**
     * Only the left button, "结束录制", sends the stop request. Cancel and the right button just
     * dismiss.
     */
    private void showStopRecordConfirm() {
        currentDialog = ButtonDialog.createTwoButtonFull(activity, "提示",
                "录制结束后，本场不能继续录屏，您确定要结束录屏吗？",
                "结束录制", "继续录制", new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {
                        currentDialog.dismiss();
                    }

                    @Override
                    public void onClickLeftButton() {
                        currentDialog.dismiss();
                        requestStopRecord();
                    }

                    @Override
                    public void onClickRightButton() {
                        currentDialog.dismiss();
                    }
                });
        currentDialog.show();
    }

    /**
     * Opened whenever recordBlockedMessage emits; the message text itself is not used.
     */
    private void showConcurrentLimitDialog() {
        currentDialog = ButtonDialog.createOneButtonWithTitle(activity, "提示",
                "当前仅支持25人同时录屏直播，请稍后再试！", "我知道了", new ButtonDialog.SingleButtonListener() {
                    @Override
                    public void onCancel() {
                        currentDialog.dismiss();
                    }

                    @Override
                    public void onClickButton() {
                        currentDialog.dismiss();
                    }
                });
        currentDialog.show();
    }

    /**
     * Opened for recordFailMessage and for a stop-record response without positive remaining time.
     */
    private void showRecordLimitDialog() {
        currentDialog = ButtonDialog.createOneButtonWithTitle(activity, "提示",
                "目前暂只支持每个用户每天录制1场30分钟的直播哦！", "我知道了", new ButtonDialog.SingleButtonListener() {
                    @Override
                    public void onCancel() {
                        currentDialog.dismiss();
                    }

                    @Override
                    public void onClickButton() {
                        currentDialog.dismiss();
                    }
                });
        currentDialog.show();
    }

    /**
     * The button posts the type 6 event before pauseLive, the same order that case 16 of
     * receviceEvent uses. Cancel dismisses without pausing.
     */
    private void showPauseTipDialog() {
        currentDialog = ButtonDialog.createOneButtonWithTitle(activity, "提示", "暂停后，摄像头将关闭。请在10分钟后继续直播，否则直播自动关闭哦～",
                "我知道了", new ButtonDialog.SingleButtonListener() {
                    @Override
                    public void onCancel() {
                        currentDialog.dismiss();
                    }

                    @Override
                    public void onClickButton() {
                        EventBusHelper.post(new LiveEvent(6));
                        pauseLive();
                        currentDialog.dismiss();
                    }
                });
        currentDialog.show();
    }

    /**
     * The only button ends the live with tag "errorDialog". Dismissing through cancel leaves the
     * live running.
     */
    private void showErrorDialog(String promptMessage) {
        currentDialog = ButtonDialog.createOneButtonWithTitle(activity, "提示", promptMessage, "我知道了", new ButtonDialog.SingleButtonListener() {
            @Override
            public void onCancel() {
                currentDialog.dismiss();
            }

            @Override
            public void onClickButton() {
                sendLiveEndEvent(false, "errorDialog");
                currentDialog.dismiss();
            }
        });
        currentDialog.show();
    }

    private void showWarnDialog(String promptMessage) {
        currentDialog = ButtonDialog.createOneButtonWithTitle(activity, "提示", promptMessage, "我知道了", new ButtonDialog.SingleButtonListener() {
            @Override
            public void onCancel() {
                currentDialog.dismiss();
            }

            @Override
            public void onClickButton() {
                currentDialog.dismiss();
            }
        });
        currentDialog.show();
    }

    /**
     * Reuses the manual pause overlay views. The flag set here makes the pause button hide the
     * overlay and post type 54 instead of running resumeLive.
     */
    private void showNetworkPausedOverlay() {
        pausedOverlayShown = true;
        llPauseContent.setVisibility(View.VISIBLE);
        ivPuaseBlurBackground.setVisibility(View.VISIBLE);
        tvPauseContent.setText("网络故障，已暂停直播，点击上面开播按钮重试连接");
    }

    /**
     * Shows the initial values from the arguments, then issues the first anchor, goods and
     * live-detail requests. The goods fetch runs with goodsRequested false, so an empty first
     * result does not open the goods page.
     */
    private void initView() {
        btnAttention.setVisibility(View.GONE);
        if (goodsCount > 0) {
            tvGoodsCount.setVisibility(View.VISIBLE);
            tvGoodsCount.setText(String.valueOf(goodsCount));
        } else {
            tvGoodsCount.setVisibility(View.INVISIBLE);
        }
        tvLike.setText(likeCount + "赞");
        tvLiveId.setText("房间号:" + String.valueOf(roomId));
        viewModel.fetchAnchorDetail(String.valueOf(anchorId));
        goodsRequested = false;
        viewModel.fetchSelectedGoods(Long.valueOf(liveId));
        viewModel.fetchLiveDetail(Long.valueOf(liveId));
        // Queued with post so that the guide runs after the current layout pass, when flRecord can
        // serve as an anchor.
        flRecord.post(() -> showRecordGuide(flRecord));
        refreshCouponCover();
    }

    /**
     * One ButterKnife handler for every tappable control. Most branches call a ViewModel request
     * or open a dialog, and the results come back through the observers.
     */
    @OnClick({R.id.ib_close_living, R.id.iv_switch_camera, R.id.fl_goods, R.id.iv_share, R.id.fl_record,
            R.id.iv_more, R.id.iv_pause_button, R.id.tv_record_pause, R.id.tv_record_stop, R.id.tv_record_hide,
            R.id.rl_explain_item, R.id.riv_coupon_cover})
    public void onAllClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close_living:
                showStopLiveConfirm();
                break;
            case R.id.iv_switch_camera: {
                // "switchcamera" defaults to true and is flipped on each tap. Turning it to false
                // also clears "isTurnFlashLight". The type 1 event is posted in both directions.
                boolean originSwitch = prefs.getBoolean("switchcamera", true);
                boolean currentSwitch = !originSwitch;
                prefs.edit().putBoolean("switchcamera", currentSwitch).commit();
                if (!currentSwitch) {
                    prefs.edit().putBoolean("isTurnFlashLight", false).commit();
                }
                EventBusHelper.post(new LiveEvent(1));
            }
            break;
            case R.id.fl_goods:

                // When no goods are cached, this tap fetches them with goodsRequested set to true,
                // and the selectedGoods observer opens the goods page. That happens with status 1
                // if the result is empty; a non-empty result only fills the cache and badge
                // without opening anything.
                if (goodsList == null || goodsList.size() <= 0) {
                    goodsRequested = true;
                    viewModel.fetchSelectedGoods(Long.valueOf(liveId));
                } else {
                    openGoodsList(2, goodsList);
                }
                break;
            case R.id.iv_share:
                viewModel.fetchShareInfo(11, liveId);
                break;
            case R.id.iv_more:
                showMoreDialog();
                break;
            case R.id.iv_pause_button:
                // The network overlay is only hidden, and type 54 is posted. A manual pause
                // overlay resumes the live with its countdown instead.
                if (pausedOverlayShown) {
                    llPauseContent.setVisibility(View.GONE);
                    ivPuaseBlurBackground.setVisibility(View.GONE);
                    EventBusHelper.post(new LiveEvent(54));
                } else {
                    resumeLive();
                }
                break;
            case R.id.fl_record:
                // While recording, the tap only slides the panel back in. Otherwise it asks the
                // ViewModel through stopRecord, and the answer arrives in the stopRecordResult
                // observer as either the guide dialog or the limit dialog.
                if (recording) {
                    showRecordPanel();
                } else {
                    viewModel.stopRecord(liveId);
                }
                break;
            case R.id.tv_record_hide:
                hideRecordPanel();
                break;
            case R.id.tv_record_pause:
                // The text toggles between pause and resume according to recordPaused. Both paths
                // only send requests, and the flags change in the observers.
                if (!recordPaused) {
                    requestPauseRecord();
                } else {
                    resumeRecord();
                }
                break;
            case R.id.tv_record_stop:
                showStopRecordConfirm();
                break;
            case R.id.riv_coupon_cover:
                // A tap cancels the pending fade and restores full opacity before opening the
                // dialog. The dialog's intercept callback starts the fade again.
                if (couponTimer != null && !couponTimer.isDisposed()) {
                    couponTimer.dispose();
                    couponTimer = null;
                }
                rivCouponCover.setAlpha(1f);
                showCouponSettingDialog(false);
                break;
            case R.id.rl_explain_item:
                // Sends a mute request with true for the current entry. When it succeeds, the card
                // hides and the queue moves on.
                if (currentLink != null)
                    viewModel.setMute(Long.valueOf(liveId), String.valueOf(currentLink.getLinkId()), true);
                break;
        }
    }

    /**
     * Returns at once when the panel is already GONE. It slides the panel down by the full height
     * of its parent over 400 ms, then sets it GONE and, during a recording, shows the small
     * recording strip instead.
     */
    public void hideRecordPanel() {
        if (hrbLiveRecord.getVisibility() == View.GONE) return;
        hrbLiveRecord.setVisibility(View.VISIBLE);
        TranslateAnimation hideAnimator = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1);
        hideAnimator.setDuration(400);
        hideAnimator.setFillAfter(true);
        hideAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.i("zxy-", "hide onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // clearAnimation is needed because fill-after would otherwise keep the panel at
                // its translated position.
                hrbLiveRecord.clearAnimation();
                hrbLiveRecord.setVisibility(View.GONE);
                if (recording) {
                    rlLivingRecording.setVisibility(View.VISIBLE);
                }
                Log.i("zxy-", "hide onAnimationEnd: ");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.i("zxy-", "hide onAnimationRepeat: ");
            }
        });
        hrbLiveRecord.startAnimation(hideAnimator);
    }

    /**
     * Returns at once when the panel is already visible. It slides the panel up from one parent
     * height below over 500 ms and hides the small recording strip when the animation ends.
     */
    public void showRecordPanel() {
        if (hrbLiveRecord.getVisibility() == View.VISIBLE) return;
        hrbLiveRecord.setVisibility(View.VISIBLE);
        TranslateAnimation showAnimator = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0);
        showAnimator.setDuration(500);
        showAnimator.setFillAfter(true);
        showAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.i("zxy-", "onAnimationStart: ");
                // This only refreshes the microphone icon from the stored mute flag as the panel
                // appears.
                toggleMicrophone();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.i("zxy-", "onAnimationEnd: ");
                hrbLiveRecord.clearAnimation();
                hrbLiveRecord.setVisibility(View.VISIBLE);
                rlLivingRecording.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.i("zxy-", "onAnimationRepeat: ");
            }
        });
        hrbLiveRecord.startAnimation(showAnimator);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the hosting activity as the Context rather than the parameter. onCreateView
        // depends on this being set first.
        this.context = this.getActivity();
    }

    private void showComingNotification(String message) {
        showNotification(message, llLivingComing, tvComingName);
    }

    /**
     * Package visible, while the coming and go-buy wrappers are private. All three share one
     * container and the one-at-a-time rule of showNotification.
     */
    final void showShareNotification(String message) {
        showNotification(message, llLivingShare, tvSharePrompt);
    }

    private void showGobuyNotification(String message) {
        showNotification(message, rlLivingGobuy, tvGobuyName);
    }

    /**
     * Sent 500 ms later on the main thread through ibCloseLiving. The payload is reported under
     * key "FROM_CONTROL" with the sender account built from imAccountPrefix and the current user
     * id. A null or empty payload is sent as an empty string.
     */
    private void sendControlMessage(String payload) {
        ibCloseLiving.postDelayed(() -> {
            String senderId = HnUserInfoManager.getUserId();
            String accountId = ServerUrls.imAccountPrefix + senderId;
            String jsonValue = TextUtils.isEmpty(payload) ? "" : payload;
            Map<String, String> reportInfo = new HashMap<>();
            //数据上报
            reportInfo.put("liveId", String.valueOf(liveId));
            reportInfo.put("key", "FROM_CONTROL");
            reportInfo.put("jsonValue", jsonValue);
            reportInfo.put("senderAccid", accountId);
            viewModel.reportLiveData(reportInfo);
        }, 500);
    }

    /**
     * Hands over whatever liveDetail holds at the moment, which is null until the live-detail
     * result has arrived.
     */
    public void shareLiveCard(String imMsgId) {
        viewModel.sendLiveCard(imMsgId, Long.valueOf(liveId), liveDetail);
    }

    /**
     * Turns the server's remaining time into elapsed time and starts the tick. For example,
     * remaining 1500 gives recordSeconds 300, and remaining 600 gives 1200, so the ripple starts
     * on the next tick. A value of zero, a negative value or anything above 1800 leaves
     * recordSeconds unchanged and starts no interval.
     */
    private void updateRecordTime(int remainingSeconds) {
        if (remainingSeconds > 0 && remainingSeconds <= MAX_RECORD_SECONDS) {
            recordSeconds = MAX_RECORD_SECONDS - remainingSeconds;
            viewModel.startRecordInterval();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Writes back the preference value read at creation, which turns sound on again if it was
        // switched off for the live.
        NotificationManager2.getInstance().setSoundEnabled(messageSoundOn);
        EventBusHelper.unregister(this);
        if (enterRoomRequest != null) {
            enterRoomRequest.abort();
            enterRoomRequest = null;
        }
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, false);
        if (networkReceiver != null) {
            NetWorkBroadcastReceiver.unregister(context, networkReceiver);
            networkReceiver = null;
        }
        if (pauseCountdownTimer != null && !pauseCountdownTimer.isDisposed()) {
            pauseCountdownTimer.dispose();
            pauseCountdownTimer = null;
        }
        if (couponTimer != null && !couponTimer.isDisposed()) {
            couponTimer.dispose();
            couponTimer = null;
        }
        viewModel.stopRoomPolling();
        viewModel.stopLikePolling();
        viewModel.stopRecordInterval();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!cameraPaused) {
            EventBusHelper.post(new LiveEvent(7));
        }
        if (recording && recordPaused) {
            resumeRecord();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!cameraPaused) {
            EventBusHelper.post(new LiveEvent(6));
        }
        if (recording && !recordPaused) {
            requestPauseRecord();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceEvent(LiveEvent recviceEvent) {
        switch (recviceEvent.type) {
            case 5:
                showLoading();
                // showLoading is paired with hideLoading in the linkUpdateResult observer, which
                // refetches the goods when the update succeeds.
                viewModel.updateLinkGoods(Long.valueOf(liveId), recviceEvent.goods, goodsList);
                break;
            case 52:
                showNetworkPausedOverlay();
                break;
            case 16:
                // Posts type 6 before pausing, the same sequence as the pause tip dialog.
                EventBusHelper.post(new LiveEvent(6));
                pauseLive();
                break;
            case 17:
                resumeLive();
                break;
            case 18:
                showStopLiveConfirm();
                break;
            case 20:
                requestStopRecord();
                break;
            case 19:
                resumeRecord();
                break;
            case 32:
                viewModel.updateTitle(Long.valueOf(liveId), recviceEvent.content);
                break;
            case 37:
                viewModel.fetchLinkInfos(Long.valueOf(liveId));
                break;
            case 39:
                // Adds the incremental count from the event to the running total. A viewerCount
                // result from polling replaces the total instead.
                likeCount = likeCount + recviceEvent.likeCount;
                tvLike.setText(likeCount + "赞");
                break;
            case 56: {
                String name = recviceEvent.text == null ? "游客" : recviceEvent.text;
                showGobuyNotification(name);
                break;
            }
            // Parses the same control JSON that the savedMap observer sends. "controlGoods"
            // refetches the goods silently, "controlCoupon" applies the coupon icon settings, and
            // any other value does nothing. getControl must not be null for the comparison.
            case 64:
                String controJson = recviceEvent.content;
                if (!TextUtils.isEmpty(controJson)) {
                    LiveControlBean configBean = gson.fromJson(controJson, LiveControlBean.class);
                    if (configBean != null) {
                        String action = configBean.getControl();
                        if (action.equals("controlGoods")) {
                            goodsRequested = false;
                            viewModel.fetchSelectedGoods(Long.valueOf(liveId));
                        } else if (action.equals("controlCoupon")) {
                            couponCover = configBean.getCouponCover();
                            couponOff = configBean.isCouponOff();
                            refreshCouponCover();
                        }
                    }
                }
                break;
            case 41: {
                String name = recviceEvent.nickname == null ? "游客" : recviceEvent.nickname;
                showShareNotification(name);
                break;
            }
            // The warning dialog only informs. Case 51 uses the same JSON shape, but its dialog
            // ends the live when the button is pressed.
            case 50:
                String warnJson = recviceEvent.content;
                WarnDialogBean warnBean = gson.fromJson(warnJson, WarnDialogBean.class);
                if (warnBean != null)
                    showWarnDialog(warnBean.remark);
                break;
            case 51:
                String errorJson = recviceEvent.content;
                WarnDialogBean errorDialog = gson.fromJson(errorJson, WarnDialogBean.class);
                if (errorDialog != null)
                    showErrorDialog(errorDialog.remark);
                break;
            case 53:
                ToastUtils.showToast(context, "您当前的网络环境不佳，请尽快更换网络保证正常直播");
                break;
            case 24:
                // Sensitive words (type 1) and forbidden words (type 2 below) are joined with
                // commas, committed under their own preference key, and sent with their type to
                // addForbiddenWord.
                String sensitiveWords = viewModel.joinWithComma(recviceEvent.words);
                prefs.edit().putString("sensitiveword", sensitiveWords).commit();
                viewModel.addForbiddenWord(Long.valueOf(liveId), 1, sensitiveWords);
                break;
            case 25:
                String forbiddenWord = viewModel.joinWithComma(recviceEvent.words);
                prefs.edit().putString("forbiddenword", forbiddenWord).commit();
                viewModel.addForbiddenWord(Long.valueOf(liveId), 2, forbiddenWord);
                break;
            case 65:
                showCouponSettingDialog(true);
                break;
            default:
                break;
        }
    }

    /**
     * removeAllViews comes first so that repeated results do not stack badges. getUserBaseInfo
     * must not be null because it is read without a check.
     */
    private void bindAnchorInfo(AnchorDetailBean anchorDetailBean) {
        if (anchorDetailBean == null) return;
        Glide.with(this)
                .load(FilePrefixUtil.getImageUrl(anchorDetailBean.getUserBaseInfo().getHeadPic()))
                .apply(new RequestOptions().placeholder(R.drawable.default_member_photo)
                        .error(R.drawable.default_member_photo)).into(ivHeader);
        tvShopName.setText(anchorDetailBean.getUserBaseInfo().getLinkMan());
        List<Integer> certInfo = anchorDetailBean.getUserBaseInfo().getCertificationInfo();
        llCertLayout.removeAllViews();
        // An anchor of type 1 gets only the living badge and sets isOffice, which openGoodsList
        // then passes as the beauty flag. Any other anchor gets a year badge when it is a VIP with
        // a positive year, a protect icon when safeguarded, and then the certification badges.
        if (anchorDetailBean.getAnchor() != null && anchorDetailBean.getAnchor().getType() == 1) {
            isOffice = true;
            llCertLayout.addView(CertBadgeViews.createLivingCertIcon(context, 12, 12));
        } else {
            AnchorDetailBean.UserBaseInfoBean.HnUserVipInfoBean userVipInfo = anchorDetailBean.getUserBaseInfo().getHnUserVipInfo();
            if (userVipInfo != null && userVipInfo.isVip() && userVipInfo.getYear() > 0) {
                llCertLayout.addView(CertBadgeViews.createYearBadge(context, userVipInfo.getYear(), 7, 30, 12));
            }
            if (anchorDetailBean.getUserBaseInfo().isSafeguard()) {
                llCertLayout.addView(CertBadgeViews.createProtectIcon(context, 12, 12));
            }
            CertBadgeViews.addBadges(context, llCertLayout, certInfo, 14, 14);
        }
    }

    /**
     * CHAT_ROOM_INVALID ends the live through the normal end event, with tag "chatRoom" plus the
     * reason. Any other reason posts ViewTypeHolder(TYPE_KICKED_OUT) and finishes the activity without that end
     * event. A null event is ignored.
     */
    public void onKickOut(ChatRoomKickOutEvent event) {
        Log.i("zxy--", "kickOutEvent : ");
        if (event != null) {
            if (event.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                String stringBuilder = "chatRoom" +
                        (event != null ? event.getReason() : "");
                sendLiveEndEvent(false, stringBuilder);
            } else {
                EventBusHelper.post(new ViewTypeHolder(ViewTypeHolder.TYPE_KICKED_OUT));
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * "notifyFirst" defaults to true and is set to false before the tip appears, so the tip is
     * shown at most once for this preferences file.
     */
    private void showRecordGuide(View target) {
        if (!prefs.getBoolean("notifyFirst", true)) return;
        prefs.edit().putBoolean("notifyFirst", false).apply();
        viewModel.showRecordTip(context, target);
    }

    /**
     * The arguments bundle reaching here already carries the member nickname and the prefixed
     * announcement added by enterChatRoom.
     */
    private void addChatFragment(Bundle arguments) {
        if (chatFragment != null) return;
        FragmentTransaction ft = this.getChildFragmentManager()
                .beginTransaction();
        chatFragment = new ChatRoomMessageFragment();
        chatFragment.setArguments(arguments);
        // Handles member-enter messages. A viewer entry shows a coming notification, whether the
        // text comes back directly or later through the callback. It also raises the watched
        // count, which is kept at zero or above. Anchor entries are counted instead. From the
        // second one on, ViewTypeHolder(TYPE_KICKED_OUT) is posted and the screen finishes.
        chatFragment.memberInEvent.observe(this, nimMessage -> {
            if (!PlayUrlResolver.isAnchorEnter(nimMessage)) {
                String text = PlayUrlResolver.resolveUrl(PlayUrlResolver.parseAttachment(nimMessage), text1 -> {
                    if (!TextUtils.isEmpty(text1)) {
                        showComingNotification(text1.trim());
                    }
                });
                if (!TextUtils.isEmpty(text))
                    showComingNotification(text.trim());
                watchCount++;
                int lessZero = watchCount < 0 ? 0 : watchCount;
                watchCount = lessZero;
                tvWatchPeople.setText(watchCount + "人观看过");
            } else {
                anchorComeInCount++;
                Log.i("zxy--", "initChildFragment: mAnchorComeInCount ： " + anchorComeInCount);
                if (anchorComeInCount > 1) {
                    EventBusHelper.post(new ViewTypeHolder(ViewTypeHolder.TYPE_KICKED_OUT));
                    if (activity != null) activity.finish();
                }
            }
        });
        ft.replace(R.id.fl_fragment_content, chatFragment);
        // commitAllowingStateLoss lets the transaction go through even when the entry callback
        // arrives after the fragment's state has been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * Logs in to IM first when no current account or token is stored, or when accountId contains
     * "302". Otherwise it enters directly. DEFAULT_TAG does not contain "302", so the initial call
     * logs in only when credentials are missing. A failed IM login is handled like a failed chat
     * room entry, so the first-request chain retries it.
     */
    private void enterChatRoomWithRetry(String chatRoomId, boolean firstRequest, String accountId) {
        if (activity == null || activity.isFinishing()) return;
        // A retry passes the previous error code or exception message as accountId, so a failure
        // text that contains "302" forces a fresh IM login before the next attempt.
        boolean isNeedLogin = accountId != null && accountId.contains("302");
        if (StringUtils.isEmpty(ImKit.getCurrentAccount())
                || StringUtils.isEmpty(ImLoginManager.getInstance().getImUserToken())
                || isNeedLogin) {
            Log.i("zxy--", "initChatRoomNIM: start login NIM");
            LoginManager.LoginCallback loginCallback = new LoginManager.LoginCallback() {
                @Override
                public void imLoginSuccess() {
                    enterChatRoom(chatRoomId, firstRequest);
                }

                @Override
                public void getUserInfoSuccess(HnUserBean userBean, boolean wasLoggedIn) {

                }

                @Override
                public void fail(int imLoginError, String imLoginFailDesc) {
                    onChatRoomEnterFailed(String.valueOf(imLoginError), firstRequest);
                }

                @Override
                public void thirdLoginFail(int thirdLoginError, String thirdLoginFailDesc) {

                }
            };
            // The IM account is imAccountPrefix followed by the current user id, and the login
            // ticket serves as the credential. Success continues with enterChatRoom using the same
            // firstRequest value.
            ImLoginManager.getInstance()
                    .fetchNimToken(ServerUrls.imAccountPrefix + StringUtils.toText(Long.valueOf(HnUserInfoManager.getCurrentUser().getHnUserId())),
                            StringUtils.toText((Object) HnUserInfoManager.getLoginTicket()), loginCallback);
        } else {
            enterChatRoom(chatRoomId, firstRequest);
        }
    }

    /**
     * Starts an asynchronous entry through the NIM ChatRoomService. Both failure callbacks go to
     * onChatRoomEnterFailed, which decides whether to retry.
     */
    private void enterChatRoom(String chatRoomId, boolean firstRequest) {
        Log.i("zxy", " start enter chatroom");
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        enterRoomRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, ENTER_ROOM_MODE);
        enterRoomRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData data) {
                Log.i("zxy", "onSuccess :" + data);
                chatRoomEntered = true;
                NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, true);
                // These values are written into the fragment's own arguments bundle, so that
                // bundle must exist, which means the fragment was created with arguments.
                arguments.putString("name", data.getMember().getNick());
                arguments.putString("announcement", "【公告】" + announcement);
                addChatFragment(arguments);
                viewModel.startRoomPolling(PushLivingFragment.this.chatRoomId, liveId);
                viewModel.startLikePolling(liveId);
            }

            @Override
            public void onFailed(int code) {
                onChatRoomEnterFailed(String.valueOf(code), firstRequest);
            }

            @Override
            public void onException(Throwable exception) {
                Log.i("zxy", "onFailed: exception :" + exception.getMessage());
                onChatRoomEnterFailed(exception.getMessage(), firstRequest);
            }
        });
    }

    /**
     * Every failure is reported to statistics together with the error code that the SDK keeps for
     * this room, and chatRoomEntered is cleared.
     */
    private void onChatRoomEnterFailed(String errorCode, boolean firstRequest) {
        if (activity == null || activity.isFinishing()) return;
        final int code = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(chatRoomId);
        StatisticsHelper.sendEventWithKeyValue("chatroom_error", "chatroomError", errorCode + " || " + code);
        Log.i("zxy", "enter chatroom fail: errorcode :" + code + " code : " + errorCode);
        chatRoomEntered = false;
        // Only chains that started with firstRequest true are retried, at most five times in total
        // across the whole fragment. For example, the sixth failure makes enterRetryCount 6 and
        // schedules nothing more.
        if (firstRequest) {
            enterRetryCount++;
            if (enterRetryCount <= 5) {
                // The delay is read when the retry is scheduled and raised inside the runnable.
                // The first retry therefore waits 1000 ms and the next one 11000 ms.
                if (ivHeader != null) ivHeader.postDelayed(() -> {
                    retryDelayMillis += 10000;
                    enterChatRoomWithRetry(chatRoomId, firstRequest, errorCode);
                }, retryDelayMillis);
            }
        }
    }

    /**
     * Leaves the chat room first, then posts the type 9 event with the tag, liveId and the video
     * flag. Its extras carry the anchor, the numeric live id and whether a replay is expected.
     */
    private void sendLiveEndEvent(boolean isVideo, String tag) {
        ImKit.leaveChatRoom(chatRoomId);  //先退出
        LiveEvent liveEvent = new LiveEvent(9);
        liveEvent.payload = tag;
        liveEvent.liveId = liveId;
        liveEvent.flag = isVideo;
        Bundle extras = new Bundle();
        extras.putLong("AnchorId", anchorId);
        extras.putLong("LiveId", Long.valueOf(liveId));
        // True from MIN_RECORD_SECONDS upward. For example, 299 recorded seconds gives false and
        // 300 gives true.
        extras.putBoolean("HaveRecord", recordSeconds >= MIN_RECORD_SECONDS);
        liveEvent.extras = extras;
        EventBusHelper.post(liveEvent);
    }

    /**
     * Only fromOutside, captured by the callback, decides what follows a dismiss: true reopens the
     * more dialog and false restarts the coupon fade timer.
     */
    private void showCouponSettingDialog(boolean fromOutside) {
        couponDialog = new LiveCouponSettingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("LiveId", Long.valueOf(liveId));
        bundle.putBoolean("fromOutside", false);
        couponDialog.setArguments(bundle);
        couponDialog.setCallback(new LiveRoomCallback() {
            @Override
            public boolean onFragmentIntercept(DialogFragment fragment) {
                fragment.dismiss();
                if (fromOutside) {
                    showMoreDialog();
                } else {
                    startCouponFadeTimer();
                }
                return true;
            }

            @Override
            public void onLiveFinished() {
                showLoading();
            }

            @Override
            public void onCouponsReceived(boolean couponOff, String couponCover, List<LiveCouponBean> liveCoupons) {
                // The saved result returns through the savedMap observer, which dismisses the
                // dialog and broadcasts the new icon settings.
                saveCouponSettings(couponOff, couponCover, liveCoupons);
            }

        });
        couponDialog.show(getChildFragmentManager(), couponDialog.getClass().getSimpleName());
    }

    /**
     * The keys "couponOff" and "couponIcon" must match those that the savedMap observer reads back
     * from the result map.
     */
    private void saveCouponSettings(boolean couponOff, String couponCover, List<LiveCouponBean> liveCoupons) {
        Map<String, Object> settings = new HashMap<>();
        settings.put("liveCoupons", liveCoupons);
        settings.put("liveId", liveId);
        settings.put("couponOff", couponOff);
        settings.put("couponIcon", couponCover);
        viewModel.updateLiveParams(settings);
    }

    /**
     * status is 1 when the page opens with no goods and 2 when it opens with the cached list. The
     * microphone flag is always true, while the camera and beauty flags take isNpt and isOffice.
     */
    private void openGoodsList(int status, List<SelectGoodsBean> selectedGoods) {
        LiveRoomState liveSettings = new LiveRoomState();
        liveSettings.setStatus(status);
        liveSettings.setMicEnabled(true);
        liveSettings.setCameraEnabled(isNpt);
        liveSettings.setBeautyEnabled(isOffice);
        liveSettings.setGoods(selectedGoods);
        LiveGoodsActivity.start(activity, liveSettings);
    }

    /**
     * Returns without showing anything while the activity is finishing, a view is unbound, or
     * another notification is still showing. A message that arrives then is lost, not queued.
     */
    private void showNotification(String message, View target, TextView textView) {
        if ((activity != null && activity.isFinishing()) || rlNotification == null || target == null || textView == null)
            return;
        if (notificationShowing) return;
        rlNotification.setVisibility(View.VISIBLE);
        target.setVisibility(View.VISIBLE);
        textView.setText(message);
        Animation outAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.notification_in);
        outAnimation.setFillAfter(true);
        target.startAnimation(outAnimation);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                notificationShowing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (rlNotification != null) {
                    // The message stays on screen for 3 seconds after the in-animation ends, and
                    // then hideNotification runs on the same target.
                    rlNotification.postDelayed(() -> hideNotification(target), 3000);
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Clears notificationShowing and hides both the target and the shared container only when the
     * out-animation ends, so the next message can appear only after that.
     */
    private void hideNotification(View target) {
        if ((this.activity != null && this.activity.isFinishing()) || target == null) return;
        Animation outAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.notification_out);
        outAnimation.setFillAfter(true);
        target.startAnimation(outAnimation);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if ((PushLivingFragment.this.activity != null && PushLivingFragment.this.activity.isFinishing()))
                    return;
                notificationShowing = false;
                if (target != null) {
                    target.setVisibility(View.GONE);
                }
                if (rlNotification != null) {
                    rlNotification.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Fills the explain card with the wish count, the trimmed title, the 400 image, the sort
     * number and the price, then animates it in. bean.title must not be null because it is
     * trimmed.
     */
    private void showExplainGoods(SelectGoodsBean bean, int wish, int sort) {
        String peopleStr = String.format("当前有%1s人", String.valueOf(wish));
        tvWatchName.setText(peopleStr);
        tvGoodName.setText(bean.title.trim());
        Glide.with(this)
                .load(FilePrefixUtil.getImageUrl(bean.url400))
                .apply(new RequestOptions().placeholder(R.drawable.default_member_photo)
                        .error(R.drawable.default_member_photo)).into(riGoodImage);
        tvGoodNumber.setText(String.valueOf(sort));
        tvGoodTitle.setText(bean.title);
        GoodsPriceHelper.bindPriceViews(tvGoodMoney, tvGoodUnit, bean);
        showExplainAnimation();
    }
}
