/*
 * Drives the short-video message hub: five entry rows with new-item badges (likes, comments, fans,
 * notifications, mentions), a banner carousel, a list of recommended accounts to follow, and a
 * prompt to enable notifications. onCreateView binds the views, builds the view model, registers
 * on the event bus, attaches the observers, and then reads the arguments before initData starts
 * three loads keyed by requestType. The count observer stores five counts in fields, renders the
 * badges, posts their sum as a PageIndexHolder, and then performs any pending jump. Opening an
 * entry zeroes its count, posts the new sum and starts the container activity. Follow-state
 * changes are broadcast as IndexedText events tagged with this class name, and ObserverAttention
 * skips events carrying that tag.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.mine.activity.OpenPhoneSettingListActivity;
import com.meldetra.huinongbao.shortvideo.adapter.RecommendedAttentionAdapter;
import com.meldetra.huinongbao.shortvideo.event.IndexHolder;
import com.meldetra.huinongbao.shortvideo.event.IndexedText;
import com.meldetra.huinongbao.shortvideo.event.PageIndexHolder;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.shortvideo.viewmodel.MessageViewModel;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.bean.MessageBannerBean;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.banner.Banner;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 短视频操作消息
 *
 */
public class ShortVideoMessageFragment extends BaseFragment {
    @BindView(R.id.bn_message_banner)
    Banner bnMessageBanner;
    @BindView(R.id.ivMessageCueMe)
    ImageView ivMessageCueMe;
    @BindView(R.id.rlMessageCueMe)
    RelativeLayout rlMessageCueMe;
    @BindView(R.id.tvMessageCueMeCount)
    HnUIRoundButton tvMessageCueMeCount;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.tv_commend_title)
    TextView tvCommendTitle;
    @BindView(R.id.hsrl_refresh_layout)
    HnSwipeRefreshLayout hsrlRefreshLayout;
    @BindView(R.id.hl_error_data)
    HnErrorLayout hlErrorData;

    @BindView(R.id.iv_message_like)
    ImageView ivMessageLike;
    @BindView(R.id.tv_message_like)
    TextView tvMessageLike;
    @BindView(R.id.tv_message_like_newadd)
    HnUIRoundButton tvMessageLikeNewadd;
    @BindView(R.id.rl_message_like)
    RelativeLayout rlMessageLike;
    @BindView(R.id.iv_message_comment)
    ImageView ivMessageComment;
    @BindView(R.id.tv_message_comment)
    TextView tvMessageComment;
    @BindView(R.id.tv_message_comment_newadd)
    HnUIRoundButton tvMessageCommentNewadd;
    @BindView(R.id.rl_message_comment)
    RelativeLayout rlMessageComment;
    @BindView(R.id.iv_message_fans)
    ImageView ivMessageFans;
    @BindView(R.id.tv_message_fans)
    TextView tvMessageFans;
    @BindView(R.id.tv_message_fans_newadd)
    HnUIRoundButton tvMessageFansNewadd;
    @BindView(R.id.rl_message_fans)
    RelativeLayout rlMessageFans;
    @BindView(R.id.rl_notification)
    RelativeLayout rlNotification;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.hrb_open)
    HnUIRoundButton hrbOpen;
    @BindView(R.id.iv_message_notify)
    ImageView ivMessageNotify;
    @BindView(R.id.tv_message_notify)
    TextView tvMessageNotify;
    @BindView(R.id.tv_message_notify_newadd)
    HnUIRoundButton tvMessageNotifyNewadd;
    @BindView(R.id.rl_message_notify)
    RelativeLayout rlMessageNotify;

    private Unbinder unbinder;
    private MessageViewModel messagePresenter;
    /**
     * 1 makes a row tap open the user's videos and 2 opens their moments list. The value is also
     * passed to every loader and to each opened message screen.
     */
    private int requestType = 1;

    private RecommendedAttentionAdapter messageAdapter;

    /**
     * The five counts hold the latest server values until their entry is opened, which zeroes
     * them. Their sum is what gets posted as the PageIndexHolder index.
     */
    private int newLikeCount = 0;
    private int newCommentCount = 0;
    private int newRemindCount = 0;
    private int newFansCount = 0;
    private int newMsgCount = 0;

    /**
     * Index of the recommended row tapped last, so a follow change made on the screen it opens can
     * be written back to that row.
     */
    private int clickedPosition;
    /**
     * Pending jump code from the "messageJump" argument (31 to 35). It is used once after the
     * first count result and then reset to 0.
     */
    private int messageJumpType;

    private void trackPageView() {
        ShortVideoUtils.setStatusBarStyle(activity, true);
    }

    private void observeViewModels() {
        // Each observer hides the loading indicator and stops the refresh spinner itself, because
        // the three loads finish independently.
        messagePresenter.newAddCount.observe(this, bean -> {
            hideLoading();
            hsrlRefreshLayout.setLoadMore(false);
            hsrlRefreshLayout.setRefreshing(false);
            // A null result keeps the previous field values, yet the sum below is still recomputed
            // and posted. For example like 3, comment 0, remind 120, fans 1, msg 0 shows badges
            // "3", hidden, "99+", "1", hidden, and posts 124.
            if (bean != null) {
                newLikeCount = bean.getNewLikeCount();
                if (bean.getNewLikeCount() > 0) {
                    tvMessageLikeNewadd.setVisibility(View.VISIBLE);
                    tvMessageLikeNewadd.setText(formatBadgeCount(bean.getNewLikeCount()));
                } else {
                    tvMessageLikeNewadd.setVisibility(View.GONE);
                }
                newCommentCount = bean.getNewCommentCount();
                if (bean.getNewCommentCount() > 0) {
                    tvMessageCommentNewadd.setVisibility(View.VISIBLE);
                    tvMessageCommentNewadd.setText(formatBadgeCount(bean.getNewCommentCount()));
                } else {
                    tvMessageCommentNewadd.setVisibility(View.GONE);
                }
                newRemindCount = bean.getNewRemindCount();
                if (bean.getNewRemindCount() > 0) {
                    tvMessageCueMeCount.setVisibility(View.VISIBLE);
                    tvMessageCueMeCount.setText(formatBadgeCount(bean.getNewRemindCount()));
                } else {
                    tvMessageCueMeCount.setVisibility(View.GONE);
                }
                newFansCount = bean.getNewFansCount();
                if (bean.getNewFansCount() > 0) {
                    tvMessageFansNewadd.setVisibility(View.VISIBLE);
                    tvMessageFansNewadd.setText(formatBadgeCount(bean.getNewFansCount()));
                } else {
                    tvMessageFansNewadd.setVisibility(View.GONE);
                }
                newMsgCount = bean.getNewMsgCount();
                if (bean.getNewMsgCount() > 0) {
                    tvMessageNotifyNewadd.setVisibility(View.VISIBLE);
                    tvMessageNotifyNewadd.setText(formatBadgeCount(bean.getNewMsgCount()));
                } else {
                    tvMessageNotifyNewadd.setVisibility(View.GONE);
                }
            }
            int pageIndex = newLikeCount + newMsgCount + newFansCount + newCommentCount + newRemindCount;
            EventBusHelper.post(new PageIndexHolder(pageIndex));
            // This runs after the fields are set, so a pending entry is opened with its fresh
            // count, and its badge is removed from the posted sum.
            jumpToPendingMessage();
        });
        messagePresenter.recommendedAttentions.observe(this, list -> {
            hideLoading();
            hsrlRefreshLayout.setLoadMore(false);
            hsrlRefreshLayout.setRefreshing(false);
            // An empty or null list hides the title and the list and shows the error layout
            // instead.
            if (list != null && list.size() > 0) {
                setContentVisible(true);
                messageAdapter.setNewData(list);
            } else {
                setContentVisible(false);
            }
        });
        messagePresenter.banners.observe(this, list -> {
            hideLoading();
            hsrlRefreshLayout.setLoadMore(false);
            hsrlRefreshLayout.setRefreshing(false);
            if (list != null && list.size() > 0) {
                showBanners(list);
            }
        });
        // Map keys are adapter positions and values are the new follow states. Each entry updates
        // its row and is rebroadcast with this class name as its text, which ObserverAttention
        // uses to ignore it.
        messagePresenter.followStates.observe(this, map -> {
            hideLoading();
            if (map != null) {
                Set<Map.Entry<Integer, Integer>> set = map.entrySet();
                if (set != null) {
                    for (Map.Entry<Integer, Integer> entry : set) {
                        messageAdapter.getItem(entry.getKey()).setFollowState(entry.getValue());
                        messageAdapter.notifyItemChanged(entry.getKey());
                        EventBusHelper.post(new IndexedText(entry.getValue(), ShortVideoMessageFragment.class.getName()));
                    }
                }
            }
        });
    }

    /**
     * If no arguments are supplied, the field defaults stay (requestType 1, no jump). Missing keys
     * fall back to the same values.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            requestType = arguments.getInt("RequestType", 1);
            messageJumpType = arguments.getInt("messageJump", 0);
        }
    }

    /**
     * Codes 31 to 35 open like, comment, fans, notify and mention in that order, and any other
     * code opens nothing. The reset means later refreshes of the counts do not reopen the entry.
     */
    private void jumpToPendingMessage() {
        switch (messageJumpType) {
            case 31:
                onMessageEntryClicked(R.id.rl_message_like);
                break;
            case 32:
                onMessageEntryClicked(R.id.rl_message_comment);
                break;
            case 33:
                onMessageEntryClicked(R.id.rl_message_fans);
                break;
            case 34:
                onMessageEntryClicked(R.id.rl_message_notify);
                break;
            case 35:
                onMessageEntryClicked(R.id.rlMessageCueMe);
                break;
            default:
                break;
        }
        messageJumpType = 0;
    }

    /**
     * Reads the app-wide notification switch through NotificationManagerCompat. It does not check
     * any particular channel.
     */
    private boolean isNotificationEnabled() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    private void showBanners(List<MessageBannerBean> list) {
        if (null != list && list.size() > 0) {
            bnMessageBanner.setVisibility(View.VISIBLE);
            // The interval is in milliseconds, so slides advance every 5 seconds.
            bnMessageBanner.setAutoPlayInterval(5000);
            bnMessageBanner.setDelegate((Banner.Delegate<View, MessageBannerBean>) (banner, view, bean, position) -> {
                if (bean != null && !TextUtils.isEmpty(bean.getJumpUrl())) {
                    // Jump type 1 passes the trimmed URL as the redirect target. Type 2 opens it
                    // as a "web" page, and any other type, or an empty URL, makes the tap do
                    // nothing.
                    if (bean.getJumpType() == 1 && !TextUtils.isEmpty(bean.getJumpUrl())) {
                        RedirectActivityUtil.redirectActivity(activity, bean.getJumpUrl().trim());
                    } else if (bean.getJumpType() == 2 && !TextUtils.isEmpty(bean.getJumpUrl())) {
                        RedirectActivityUtil.redirectActivity(getActivity(), "web", bean.getJumpUrl().trim());
                    }
                }
            });

            //指定 广告栏容器视图的资源
            bnMessageBanner.setData(R.layout.home_banner_item, list, null);
            //设置视图绑定器
            bnMessageBanner.setAdapter((Banner.Adapter<View, MessageBannerBean>) (banner, view, bean, position) -> {
                ImageView imageView = view.findViewById(R.id.banner_image);
                // An empty image field shows the bundled placeholder. Otherwise the value is
                // turned into a full image URL by FilePrefixUtil before loading.
                if (TextUtils.isEmpty(bean.getAdImg())) {
                    Glide.with(getActivity()).load(R.drawable.defalut_img_top_banner).into(imageView);
                } else {
                    String url = FilePrefixUtil.getImageUrl(StringUtils.valueOf((Object) bean.getAdImg()));
                    ImageLoadUtil.loadBannerImage(url, imageView);
                }
            });
        } else {
            bnMessageBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Three independent requests, all keyed by requestType. Each one reports to its own observer
     * above.
     */
    private void initData() {
        messagePresenter.loadNewAddCount(requestType);
        messagePresenter.loadRecommendedAttentions(requestType);
        messagePresenter.loadBanners(requestType);
    }

    private void initView() {
        rvRecyclerview.setNestedScrollingEnabled(false);
        rvRecyclerview.setHasFixedSize(true);
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        messageAdapter = new RecommendedAttentionAdapter(activity);
        rvRecyclerview.setAdapter(messageAdapter);
        // Only pull-down refresh is enabled, so the load-more callback below is intentionally
        // empty.
        hsrlRefreshLayout.setPushUpLoadMoreEnable(false);
        hsrlRefreshLayout.setPullDownRefreshEnable(true);
        hsrlRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                hideLoading();
                initData();
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });
        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_attention) {
                int followState = messageAdapter.getItem(position).getFollowState();
                int followStateNew;
                // States -1 and 1 both count as already following, so a tap sends 0. Any other
                // state, such as 0, sends 1. The position is passed so the followStates result can
                // be keyed back to this row.
                if (followState == -1 || followState == 1) {
                    // 关注中，点击取消关注操作
                    followStateNew = 0;
                } else {
                    // 点关注
                    followStateNew = 1;
                }
                showLoading();
                messagePresenter.changeFollowState(messageAdapter.getItem(position).getLinkUserId(), followStateNew, position);
            }
        });
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Stored before navigating, so that an IndexedText posted from the opened screen
            // updates this row. A requestType other than 1 or 2 records the position but opens
            // nothing.
            clickedPosition = position;
            long userId = adapter.getItem(position).getLinkUserId();
            if (requestType == 1) {
                openUserVideos(String.valueOf(userId));
            } else if (requestType == 2) {
                startActivity(PersonMomentsListActivity.buildIntent(activity, StringUtils.valueOf(userId)));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverAttention(IndexedText event) {
        // Skips events that this fragment posted itself. It applies the event's index as the
        // follow state only while clickedPosition lies in 0 to data size minus 1.
        if (event != null && !event.text.contains(ShortVideoMessageFragment.class.getName()) && clickedPosition < messageAdapter.getDataSize() && clickedPosition >= 0) {
            messageAdapter.getItem(clickedPosition).setFollowState(event.index);
            messageAdapter.notifyItemChanged(clickedPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag event) {
        if (event != null) {
            // Only events naming this class are handled. A false flag starts page statistics and a
            // true flag ends them.
            if (event.getText().equals(ShortVideoMessageFragment.class.getSimpleName())) {
                Log.i("msgpage", "ObserverBuryingPoint: name :" + event.getText() + " onStop : " + event.getEnabled());
                if (!event.getEnabled()) {
                    StatisticsHelper.onPageStart(activity, ShortVideoMessageFragment.class.getSimpleName());
                } else {
                    StatisticsHelper.onPageEnd(activity, ShortVideoMessageFragment.class.getSimpleName());
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Posts index 0 and returns true, so the back press is reported as handled here.
        EventBusHelper.post(new IndexHolder(0));
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shortvideo_message, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The host activity must be a BaseActivity, or this cast throws a ClassCastException.
        messagePresenter = new MessageViewModel((BaseActivity) activity);
        // Registration here pairs with the unregister in onDestroyView, so events arrive only
        // while this view exists.
        EventBusHelper.register(this);
        trackPageView();

        observeViewModels();
        initView();
        // Arguments are read before initData because the loads use requestType. messageJumpType
        // must also be set before the first count result arrives.
        readArguments();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding stops event handlers from touching views after they are
        // released. Nulling the unbinder makes a repeated call a no-op.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("msgpage--", " Message- onHiddenChanged: hidden : " + hidden);
        // Becoming visible reapplies the status bar style through ShortVideoUtils, and hiding ends
        // the page statistics.
        if (!hidden) {
            trackPageView();
        } else {
            StatisticsHelper.onPageEnd(activity, ShortVideoMessageFragment.class.getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is checked on every start, so the prompt reflects the permission after the user
        // returns from settings. The prompt stays hidden if notifications are on or it was
        // dismissed before.
        if (!isNotificationEnabled()) {
            boolean isClose = (Boolean) PrefsUtils2.get(activity, "short_video_message_notification_close", false);
            if (isClose) {
                rlNotification.setVisibility(View.GONE);
            } else {
                rlNotification.setVisibility(View.VISIBLE);
            }
        } else {
            rlNotification.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_message_like, R.id.rl_message_comment, R.id.rl_message_fans, R.id.rl_message_notify, R.id.rlMessageCueMe})
    public void onViewClicked(View view) {
        onMessageEntryClicked(view.getId());
    }


    @OnClick({R.id.iv_close, R.id.hrb_open})
    public void onclickToNotificationSetting(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                rlNotification.setVisibility(View.GONE);
                // The stored flag keeps the prompt hidden on all later starts while notifications
                // stay off.
                PrefsUtils2.put(activity, "short_video_message_notification_close", true);
                break;
            case R.id.hrb_open:
                // Opens the settings list. onStart re-checks the permission when this fragment
                // comes back.
                Intent intent = new Intent(activity, OpenPhoneSettingListActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Negative values are clamped to 0 and anything above 99 becomes "99+". For example, -5 gives
     * "0", 42 gives "42" and 100 gives "99+".
     */
    private String formatBadgeCount(int count) {
        if (count < 0) {
            count = 0;
        }
        if (count > 99) {
            return "99+";
        }
        return String.valueOf(count);
    }

    private void openUserVideos(String toUserId) {
        Bundle bundle = new Bundle();
        // The user id is passed as a string under "toUserId" to ShortVideoMineFragment, which is
        // hosted by the container activity.
        bundle.putString("toUserId", toUserId);
        FragmentContainerActivity.startWithBundle(activity, bundle, ShortVideoMineFragment.class);
    }

    /**
     * Opens the message list for a tapped entry and clears that entry's badge before leaving.
     */
    private void onMessageEntryClicked(int id) {
        int count = 0;
        int messageType = 0;
        switch (id) {
            case R.id.rl_message_like:
                // Each case reads the count before zeroing it, so the opened screen still gets it
                // as "newAddCount". Message types are 0 for likes, 1 comments, 2 fans, 3
                // notifications and 10 mentions.
                count = newLikeCount;
                newLikeCount = 0;
                tvMessageLikeNewadd.setVisibility(View.GONE);
                break;
            case R.id.rl_message_comment:
                count = newCommentCount;
                newCommentCount = 0;
                tvMessageCommentNewadd.setVisibility(View.GONE);
                messageType = 1;
                break;
            case R.id.rl_message_fans:
                count = newFansCount;
                newFansCount = 0;
                tvMessageFansNewadd.setVisibility(View.GONE);
                messageType = 2;
                break;
            case R.id.rl_message_notify:
                count = newMsgCount;
                newMsgCount = 0;
                tvMessageNotifyNewadd.setVisibility(View.GONE);
                messageType = 3;
                break;
            case R.id.rlMessageCueMe:
                count = newRemindCount;
                newRemindCount = 0;
                tvMessageCueMeCount.setVisibility(View.GONE);
                messageType = 10;
                break;
            // An unknown id keeps type 0 and count 0, but the screen below is still launched.
            default:
                break;
        }
        // With like 3 and comment 5, opening likes sends newAddCount 3 and posts 5.
        int pageIndex = newLikeCount + newMsgCount + newFansCount + newCommentCount + newRemindCount;
        EventBusHelper.post(new PageIndexHolder(pageIndex));

        Bundle bundle = new Bundle();
        bundle.putInt("RequestType", requestType);
        bundle.putInt("newAddCount", count);
        FragmentContainerActivity.startWithType(activity, messageType, bundle);
    }

    /**
     * Public form of the pending-jump mapping for codes 31 to 34. Code 35 is not handled here, and
     * messageJumpType is cleared either way.
     */
    public void jumpToMessageType(int messageType) {
        switch (messageType) {
            case 31:
                onMessageEntryClicked(R.id.rl_message_like);
                break;
            case 32:
                onMessageEntryClicked(R.id.rl_message_comment);
                break;
            case 33:
                onMessageEntryClicked(R.id.rl_message_fans);
                break;
            case 34:
                onMessageEntryClicked(R.id.rl_message_notify);
                break;
            default:
                break;
        }
        messageJumpType = 0;
    }

    private void setContentVisible(boolean visible) {
        // The error layout is shown exactly when the title and the list are hidden, and vice
        // versa.
        tvCommendTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        rvRecyclerview.setVisibility(visible ? View.VISIBLE : View.GONE);
        hlErrorData.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
