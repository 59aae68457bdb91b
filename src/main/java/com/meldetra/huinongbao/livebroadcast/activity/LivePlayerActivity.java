/*
 * Plays a live stream for a viewer and ties the screen to the live's chat room and an event bus.
 * onCreate reads everything from the intent extras and fills the header. It wires up goods,
 * follow, coupon and like, observes the view model's speech results and errors, and requests the
 * anchor's details. It then enters the chat room and starts FLV playback. Room-side happenings
 * arrive as LiveEvent posts on the main thread and update likes, goods, the coupon and the pause
 * state. When the room closes, the kick-out leads to the end dialog. onDestroy undoes the
 * registrations, leaves the room and stops playback.
 */
package com.meldetra.huinongbao.livebroadcast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.account.auth.ImLoginManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.livebroadcast.bean.LiveControlBean;
import com.meldetra.huinongbao.livebroadcast.fragment.LiveCouponDialogFragment;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.kit.session.module.ChatView;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.chatroom.message.ChatRoomMessageFragment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.dialog.PlayerExplainDialog;
import com.meldetra.huinongbao.livebroadcast.liveviewmodel.LivePlayViewModel;
import com.meldetra.huinongbao.live.util.LiveRedirectHelper;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.google.gson.Gson;
import com.meldetra.huinongbao.livebroadcast.dialog.LivePlayEndDialog;
import com.meldetra.huinongbao.livebroadcast.view.RxHeartLayout;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.RandomResourcePicker;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众看直播：拉流播放 "pullUrl"，显示直播标题、点赞数与观看人数；"商品" 打开直播货品（PlayerExplainDialog：购买、求讲解）；关注主播；直播优惠券；
 * 直播间聊天（ChatRoomMessageFragment，发言先经 sendDanmaku 审核）、点赞、主播暂停与直播结束
 */
public class LivePlayerActivity extends BaseActivity implements ChatView {

    /**
     * Created last in onCreate. Playback is stopped both when the room closes and in onDestroy.
     */
    private TXLivePlayer player;
    private LivePlayViewModel viewModel;
    private Bundle bundle;
    private ChatRoomMessageFragment chatFragment;
    private String chatRoomId;
    /**
     * Parsed from the string extra "liveId". It identifies the live in the goods, like, coupon and
     * goods-save requests.
     */
    private long liveId;
    /**
     * A local running total. It starts from the extra and rises by one for each of the viewer's
     * own taps and by each room like event's count. It is never read back from the server.
     */
    private int likeCount;
    private TextView tvLike;
    /**
     * Kept in a field so that onDestroy unregisters the same observer instance that was
     * registered. A fresh method reference would be a different object.
     */
    private final Observer<ChatRoomKickOutEvent> kickOutObserver = this::onKickOut;
    /** The goods (supplyIds) the viewer asked to be explained; PlayerExplainDialog adds to it and shows them 已申请. */
    private final List<String> wishedIds = new ArrayList<>();
    /**
     * The coupon cover and its visibility. Both are seeded from the extras, replaced by control
     * events, and applied by refreshCouponCover.
     */
    private String couponCover;
    private boolean couponOff;

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        // All screen data comes from the extras. An empty bundle keeps the later getters returning
        // defaults instead of failing on null.
        bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Registered here and unregistered in onDestroy, so onLiveEvent receives events only in
        // between.
        EventBusHelper.register(this);
        viewModel = new LivePlayViewModel(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvLike = findViewById(R.id.tv_like);
        TextView tvWatchPeople = findViewById(R.id.tv_watch_people);
        tvTitle.setText(bundle.getString("liveTitle"));
        likeCount = bundle.getInt("likeCount");
        tvLike.setText(getString(R.string.live_like_count, likeCount));
        tvWatchPeople.setText(getString(R.string.live_watched_count, bundle.getInt("peopleWatchedCount")));
        findViewById(R.id.ib_close_living).setOnClickListener(v -> finish());
        // A missing extra parses as 0, and a non-numeric one throws from Long.parseLong. liveId is
        // set before the click handlers and observers that read it are wired.
        liveId = Long.parseLong(bundle.getString("liveId", "0"));
        initGoods(bundle);
        initFollow(bundle);
        initCoupon(bundle);
        findViewById(R.id.tv_like_button).setOnClickListener(v -> like());

        // 发言审核通过后进入直播间（LiveEvent 2）；17155 为含禁言词被拒
        viewModel.toastMessage.observe(this, content -> {
            LiveEvent event = new LiveEvent(2);
            event.content = content;
            EventBusHelper.post(event);
        });
        // Banned and limit results from the view model are only shown as toasts.
        viewModel.sendBannedMessage.observe(this, message -> ToastUtils.showToast(this, message));
        viewModel.sendLimitMessage.observe(this, message -> ToastUtils.showToast(this, message));
        // hnUserId is a long extra. The loaded details later supply the end dialog's avatar
        // through anchorDetail.
        viewModel.loadAnchorDetail(String.valueOf(bundle.getLong("hnUserId")));

        chatRoomId = bundle.getString("chatRoomId");
        // Entering the room is asynchronous, and playback below starts without waiting for it.
        enterChatRoom();

        player = new TXLivePlayer(this);
        player.setPlayerView((TXCloudVideoView) findViewById(R.id.video_view));
        // pullUrl is played as an FLV live stream into the video view.
        player.startPlay(bundle.getString("pullUrl"), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    /** 商品: the live's goods, each with 购买 and 求讲解; the room's goods update reloads the count. */
    private void initGoods(Bundle bundle) {
        TextView tvGoods = findViewById(R.id.tv_goods_number);
        // The initial count comes from the linkNums extra. Later room updates replace it with the
        // size of the supplies list.
        tvGoods.setText(getString(R.string.live_goods_count, bundle.getInt("linkNums")));
        // Goods are fetched fresh on every tap, and a null response opens the dialog with an empty
        // list. The same wishedIds list is passed each time, so requests made in one dialog are
        // still marked in the next.
        tvGoods.setOnClickListener(v -> new LiveBroadcastApi().getLiveGoods(liveId,
                new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>(this) {
                    @Override
                    public void onSuccess(SelectGoodsBean.LinkSelectGoodsBean data) {
                        new PlayerExplainDialog(LivePlayerActivity.this, data == null ? new ArrayList<>() : data.getSupplies(), wishedIds).show();
                    }
                }));
        viewModel.selectedGoods.observe(this, data -> {
            // Null data or null supplies leave the previous count showing.
            if (data != null && data.getSupplies() != null) {
                tvGoods.setText(getString(R.string.live_goods_count, data.getSupplies().size()));
            }
        });
    }

    /**
     * Logs in to IM first when no account or token is stored, as the push screen does; on entering, the chat fragment
     * is added with the room's announcement and the kick-out observer is registered.
     */
    private void enterChatRoom() {
        // A missing account or a missing token triggers a login. After a successful login, the
        // method calls itself again and re-runs this check.
        if (StringUtils.isEmpty(ImKit.getCurrentAccount()) || StringUtils.isEmpty(ImLoginManager.getInstance().getImUserToken())) {
            // The IM account is the server's account prefix followed by the app user id. The login
            // ticket is converted to text for the token request.
            ImLoginManager.getInstance().fetchNimToken(ServerUrls.imAccountPrefix + HnUserInfoManager.getUserId(),
                    StringUtils.toText((Object) HnUserInfoManager.getLoginTicket()), new LoginManager.LoginCallback() {
                        @Override
                        public void imLoginSuccess() {
                            enterChatRoom();
                        }

                        @Override
                        public void getUserInfoSuccess(HnUserBean userInfo, boolean isNew) {
                        }

                        @Override
                        public void thirdLoginFail(int code, String errorMessage) {
                        }

                        @Override
                        public void fail(int code, String message) {
                            // Login and enter callbacks can arrive after the screen has started
                            // closing. Each one returns early then, instead of toasting or
                            // finishing again.
                            if (isFinishing()) return;
                            ToastUtils.showToast(LivePlayerActivity.this, "进入直播间失败");
                            finish();
                        }
                    });
            return;
        }
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(new EnterChatRoomData(chatRoomId), 5)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData data) {
                        // The chatFragment != null check stops a repeated success from adding the
                        // fragment and registering the kick-out observer a second time.
                        if (isFinishing() || chatFragment != null) return;
                        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, true);
                        // The fragment receives all of the activity's extras, plus the member's
                        // own nickname and the announcement.
                        Bundle arguments = new Bundle(bundle);
                        arguments.putString("name", data.getMember().getNick());
                        // An empty or missing announcement is passed as null. Otherwise the text
                        // is prefixed with 【公告】.
                        arguments.putString("announcement", TextUtils.isEmpty(bundle.getString("announcement")) ? null : "【公告】" + bundle.getString("announcement"));
                        chatFragment = new ChatRoomMessageFragment();
                        chatFragment.setArguments(arguments);
                        // commitAllowingStateLoss is used because the callback can arrive after
                        // the activity has saved its state, and a plain commit would throw then.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_content, chatFragment).commitAllowingStateLoss();
                    }

                    @Override
                    public void onFailed(int code) {
                        if (isFinishing()) return;
                        ToastUtils.showToast(LivePlayerActivity.this, "进入直播间失败");
                        finish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (isFinishing()) return;
                        ToastUtils.showToast(LivePlayerActivity.this, "进入直播间失败");
                        finish();
                    }
                });
    }

    /**
     * The chat's input panel sends the viewer's words here: a viewer banned in this live sees them only on his own
     * screen (LiveEvent 22); the others are checked by the server first and enter the room once it accepts them.
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        // Either ban flag is enough. Both come from the extras and are not refreshed while the
        // viewer watches.
        if (bundle.getBoolean("banStatus") || bundle.getBoolean("liveBanStatus")) {
            LiveEvent event = new LiveEvent(22);
            event.content = message.getContent();
            EventBusHelper.post(event);
        } else {
            // The text goes to the view model for checking, along with the live id and the roomId
            // extra. The room sees it only after toastMessage fires, as set up in onCreate.
            viewModel.sendDanmaku(message.getContent(), String.valueOf(liveId), bundle.getString("roomId"));
        }
        // Always returns true, so the input panel clears the box before the server has judged the
        // text.
        return true;
    }

    @Override
    public void shouldCollapseInputPanel() {
        if (chatFragment != null) {
            chatFragment.hideInputPanel();
        }
    }

    /** 点赞：飘心，点赞数加一，报给服务端并告知直播间（LiveEvent 38） */
    private void like() {
        RxHeartLayout heartLayout = findViewById(R.id.heart_layout);
        heartLayout.addHeart(RandomResourcePicker.randomLikeIcon());
        // The count rises locally before the server call, and that call's result is ignored, so a
        // failed request still shows the increment.
        likeCount++;
        tvLike.setText(getString(R.string.live_like_count, likeCount));
        new LiveBroadcastApi().likeLive(liveId, 1, new BaseHttpObserver<Object>(this) {
            @Override
            public void onSuccess(Object o) {
            }
        });
        LiveEvent event = new LiveEvent(38);
        // Each tap reports a single like to the room.
        event.likeCount = 1;
        EventBusHelper.post(event);
    }

    /**
     * CHAT_ROOM_INVALID: the anchor ended the live and its room closed; the end dialog shows. Any other reason closes
     * the screen.
     */
    public void onKickOut(ChatRoomKickOutEvent event) {
        if (event == null) return;
        if (event.getReason() != ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
            finish();
            return;
        }
        // Playback stops before the goods request, so the stream is not still running behind the
        // dialog.
        player.stopPlay(true);
        new LiveBroadcastApi().getLiveGoods(liveId, new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>(this) {
            @Override
            public void onSuccess(SelectGoodsBean.LinkSelectGoodsBean data) {
                // The goods only supply the category text. On failure the dialog opens without it.
                showPlayEnd(data == null ? null : data.getCateNames());
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                showPlayEnd(null);
            }
        });
    }

    /** 关注: follows the live's anchor ("anchorId"), then shows him followed. */
    private void initFollow(Bundle bundle) {
        TextView btnAttention = findViewById(R.id.btn_attention);
        showFollow(btnAttention, bundle.getBoolean("follow"));
        // anchorId, an int extra, identifies the anchor to follow.
        btnAttention.setOnClickListener(v -> viewModel.followAnchor(bundle.getInt("anchorId"), 1));
        // The button state follows only the view model's result; a tap alone does not change it.
        viewModel.subscribeResult.observe(this, followed -> showFollow(btnAttention, followed));
    }

    private void showFollow(TextView btnAttention, boolean followed) {
        btnAttention.setText(followed ? R.string.has_focus : R.string.im_follow);
        // Once the anchor is followed the button is disabled, so this screen offers no unfollow.
        btnAttention.setEnabled(!followed);
    }

    /**
     * The live's coupon cover ("couponIcon") shows while "couponOff" is true and opens the live's coupons for the
     * anchor ("hnUserId"); the control's "controlCoupon" (LiveEvent 64) changes it.
     */
    private void initCoupon(Bundle bundle) {
        couponCover = bundle.getString("couponIcon");
        couponOff = bundle.getBoolean("couponOff");
        // The dialog receives hnUserId as text, while liveId is passed as a long.
        String anchorUserId = String.valueOf(bundle.getLong("hnUserId"));
        findViewById(R.id.ll_coupon_cover).setOnClickListener(v -> {
            LiveCouponDialogFragment couponDialog = new LiveCouponDialogFragment();
            Bundle args = new Bundle();
            args.putLong("liveId", liveId);
            args.putString("anchorUserId", anchorUserId);
            couponDialog.setArguments(args);
            couponDialog.show(getSupportFragmentManager(), "LiveCouponDialogFragment");
        });
        refreshCouponCover();
    }

    private void refreshCouponCover() {
        // An empty cover leaves whatever image was shown before, but the visibility is still
        // applied.
        if (!TextUtils.isEmpty(couponCover))
            ImageLoadUtil.displayImage(couponCover, (ImageView) findViewById(R.id.riv_coupon_cover));
        findViewById(R.id.ll_coupon_cover).setVisibility(couponOff ? View.VISIBLE : View.GONE);
    }

    /** 直播已结束：主播头像、直播货品类目与直播标题；店铺、聊天、关闭 */
    private void showPlayEnd(String category) {
        // The goods request can finish after the viewer has already left, and then no dialog is
        // shown.
        if (isFinishing()) return;
        long anchorUserId = bundle.getLong("hnUserId");
        AnchorDetailBean anchor = viewModel.anchorDetail.getValue();
        // Without loaded anchor details or base info, the avatar url is null.
        String headPic = anchor == null || anchor.getUserBaseInfo() == null ? null : FilePrefixUtil.getImageUrl(anchor.getUserBaseInfo().getHeadPic());
        new LivePlayEndDialog(this, new LivePlayEndDialog.PlayEndListener() {
            @Override
            public void onShop() {
                // The shop opens as a web page whose address ends with the anchor's user id.
                RedirectActivityUtil.redirectActivity(LivePlayerActivity.this, "web", ServerUrls.shopIndexUrl + anchorUserId);
            }

            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onChat() {
                // Opens a consult session with the anchor, labelled 直播 as its origin.
                ImSessionHelper.startConsultFrom(LivePlayerActivity.this, String.valueOf(anchorUserId), null, "直播");
            }
        }, headPic, category, bundle.getString("liveTitle")).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEvent(LiveEvent event) {
        // Runs on the main thread for every posted LiveEvent, including the types this screen
        // posts itself (2, 22, 38 and 55). Those types, like any other unlisted type, fall to
        // default and do nothing here.
        switch (event.type) {
            case 36: // 购买: the goods' page, and the room hears of it
                LiveRedirectHelper.redirectByJson(this, event.data, String.valueOf(liveId));
                // Type 55 is posted after the redirect; this screen ignores it itself.
                EventBusHelper.post(new LiveEvent(55));
                break;
            case 35: // 求讲解
                // Uses the chatRoomId read straight from the intent, and event.data identifies the
                // goods.
                viewModel.saveGoods(liveId, event.data, getIntent().getStringExtra("chatRoomId"));
                break;
            case 49: // the room's goods update
                // Reloading updates selectedGoods, whose observer in initGoods rewrites the count.
                viewModel.loadSelectedGoods(liveId);
                break;
            case 64:
                if (!TextUtils.isEmpty(event.content)) {
                    // event.content carries control JSON. Only the controlCoupon control changes
                    // anything; other controls and empty content are ignored.
                    LiveControlBean control = new Gson().fromJson(event.content, LiveControlBean.class);
                    if (control != null && "controlCoupon".equals(control.getControl())) {
                        couponCover = control.getCouponCover();
                        couponOff = control.isCouponOff();
                        refreshCouponCover();
                    }
                }
                break;
            case 34: // 主播暂停 / 继续
                findViewById(R.id.tv_live_paused).setVisibility(event.pause ? View.VISIBLE : View.GONE);
                break;
            case 39: // 直播间里的点赞
                // event.likeCount is added as it is, so an event carrying 5 raises the count by 5.
                likeCount += event.likeCount;
                tvLike.setText(getString(R.string.live_like_count, likeCount));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs in this order: the bus, the kick-out observer, the room, then playback.
        EventBusHelper.unregister(this);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, false);
        // Called whether or not entering the room succeeded.
        ImKit.leaveChatRoom(chatRoomId);
        // player is null if onCreate ended before creating it.
        if (player != null) {
            player.stopPlay(true);
        }
    }
}
