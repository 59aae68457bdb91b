/*
 * Plays a vertically paged list of short videos with one item per page, and handles the like,
 * share, follow, comment, delete and navigation actions on each item. The layout manager's page
 * callbacks start and stop each holder's player and report watch time, measured from the shared
 * playStartTime field. Subclasses supply init, loadData and onDataReceived. Data comes back
 * through the view model callbacks onListLoaded, onShareResult, onLikeSuccess, onFollowResult and
 * onPositionChanged. Event-bus subscribers keep the item that is fully visible in step with counts
 * and follow state that change elsewhere, and most of them look up that item through
 * findFirstCompletelyVisibleItemPosition.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.guide.GuideHelper;
import com.meldetra.huinongbao.guide.GuideListener;
import com.meldetra.huinongbao.guide.GuideStep;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.live.util.LiveNavigator;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.view.ShortVideoCommentListDialog;
import com.meldetra.huinongbao.shortvideo.view.ViewPagerLayoutManager;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.ClickThrottle;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.shortvideo.adapter.ShortVideoAdapter;
import com.meldetra.huinongbao.shortvideo.event.CommentCountEvent;
import com.meldetra.huinongbao.shortvideo.event.CountHolder;
import com.meldetra.huinongbao.shortvideo.event.EmptyEvent;
import com.meldetra.huinongbao.shortvideo.event.EmptyPlaceholder;
import com.meldetra.huinongbao.shortvideo.event.IndexedText;
import com.meldetra.huinongbao.shortvideo.event.LikeCountEvent;
import com.meldetra.huinongbao.shortvideo.event.PositionHolder;
import com.meldetra.huinongbao.shortvideo.event.TabInfo;
import com.meldetra.huinongbao.shortvideo.event.VisibilityCount;
import com.meldetra.huinongbao.shortvideo.helper.CommentActions;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoShareToolbox;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.shortvideo.helper.VideoAnalytics;
import com.meldetra.huinongbao.shortvideo.listener.PageEventListener;
import com.meldetra.huinongbao.shortvideo.viewmodel.ShortVideoListViewModel;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Generic over the bean type so that subclasses receive typed lists in onListLoaded and
 * onDataReceived. The class is registered on the event bus from onCreateView until onDestroyView.
 */
public abstract class BaseShortVideoPlayFragment<T extends ShortVideoBean> extends BaseFragment implements ShortVideoListViewModel.ShortVideoListCallback<T> {

    /**
     * Log tag shared by most lifecycle and event logging in this class.
     */
    public static String TAG = "zxy";
    /**
     * Public static and mutable, so any code that changes it affects every instance of this
     * fragment.
     */
    public static int PAGE_SIZE = 12;


    /**
     * Set by ButterKnife.bind in onCreateView, then unbound and set to null in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * One-based page number. Pull-to-refresh resets it to 1 and load-more increments it.
     * onListLoaded replaces the list when it is 1 and appends otherwise.
     */
    public int page = 1;
    @BindView(R.id.rlv_recyclerview)
    RecyclerView rlvRecyclerview;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.hl_error_data)
    HnErrorLayout hlErrorData;


    /**
     * Created in onCreateView with this fragment as its callback, so results arrive through the
     * ShortVideoListCallback methods below.
     */
    public ShortVideoListViewModel presenter;

    /**
     * Starts true, so playback can begin before setUserVisibleHint is ever called. The page
     * callbacks, pause and resume logic, and the guide all check this flag.
     */
    public boolean visibleToUser = true;

    //是否没有更多数据
    protected boolean noMoreData;

    /**
     * Pages one item at a time and reports attach, release and select events to the listener set
     * in initView.
     */
    private ViewPagerLayoutManager layoutManager;
    public ShortVideoAdapter adapter;
    /**
     * Taken from the "from" argument, and 0 when absent. When it equals 1, tapping the current
     * user's own name or avatar finishes the activity instead of opening the profile.
     */
    private int sourceFrom;
    /**
     * Set only by a tap on the like button. onShareResult reads and clears it to choose between
     * toggling the like and only adding one.
     */
    private boolean likeRequested;
    /**
     * 进入页面后需要自动打开的评论弹窗页签（从1开始），0 表示不打开
     */
    private int commentPosition;

    /*
     * 页面是否被隐藏
     */
    private boolean hidden;
    /**
     * 页面是否已停止（onStop）
     */
    private boolean stopped;
    /*
     * 该视频开始播放的开始时间
     */
    private long playStartTime;

    /**
     * Binds the views, keeps the screen on while the fragment is shown, creates the view model,
     * registers for events and reads the arguments. initView runs before the abstract init, so the
     * adapter, layout manager and listeners already exist when subclass code runs.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_base_shortvideo_play, null);
        unbinder = ButterKnife.bind(this, rootView);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter = new ShortVideoListViewModel<>((BaseActivity) activity, this);
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods only fire
        // while the view exists.
        EventBusHelper.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sourceFrom = bundle.getInt("from", 0);
            commentPosition = bundle.getInt("needOpenComment", 0);
        }
        initView();
        init();
        return rootView;
    }


    /**
     * commentPosition is 1-based with 0 meaning none, so a value of 2 opens tab 1. The dialog
     * reads the first completely visible item, so it is delayed until the list has had time to lay
     * out. commentPosition is cleared once the dialog is scheduled, so it opens only once.
     */
    private void openCommentIfPending() {
        // Runs after every list load but acts only on the first one that finds a pending value.
        // For example, "needOpenComment" = 3 schedules tab 2 and sets the field to 0.
        if (commentPosition != 0) {
            int tab = commentPosition - 1;
            commentPosition = 0;
            rlvRecyclerview.postDelayed(() -> showCommentDialog(tab), 200);
        }
    }


    /**
     * Called once from onCreateView after initView, so the subclass can start its first load here.
     */
    @Override
    public abstract void init();

    /**
     * Pauses the adapter's player and reports how long the current video played. For example,
     * playStartTime 10,000 ms and now 13,500 ms report 3,500 ms. A holder whose video id is -1 is
     * not reported.
     */
    private void pausePlayback() {
        if (adapter != null) {
            adapter.pauseVideo();
            if (adapter.getCurrentViewHolder() != null) {
                long videoId = adapter.getCurrentViewHolder().getVideoId();
                if (videoId != -1) {
                    long n = System.currentTimeMillis();
                    long s = n - playStartTime;
                    VideoAnalytics.reportPlay(videoId, playStartTime, s);
                }
            }
        }
    }

    /**
     * Does nothing when the user paused the video by hand, so becoming visible again does not
     * override that choice. Resetting playStartTime means the next report only covers time after
     * this resume.
     */
    private void resumePlayback() {
        if (adapter != null && !adapter.isManuallyPaused()) {
            adapter.resumeVideo();
            playStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Unlike pausePlayback, this sends no watch-time report. It is used only while the view is
     * being destroyed.
     */
    private void stopPlayback() {
        if (adapter != null) {
            adapter.stopVideo();
        }
    }

    /**
     * Hook with an empty body. ObserverAttention calls it with true when the follow button is
     * hidden and false when it is shown, together with the visible position.
     */
    protected void setFollowViewState(boolean isRightState, int position) {
    }

    /**
     * Builds the list, the paging callbacks, the refresh callbacks and the per-item click
     * handling. It must run before any data arrives, because onListLoaded writes straight into the
     * adapter.
     */
    private void initView() {
        // Keeps up to 5 recycled views of view type 0 in the pool.
        rlvRecyclerview.getRecycledViewPool().setMaxRecycledViews(0, 5);

        layoutManager = new ViewPagerLayoutManager<>(activity, 1);
        rlvRecyclerview.setLayoutManager(layoutManager);
        rlvRecyclerview.setHasFixedSize(true);

        adapter = new ShortVideoAdapter<>(activity);
        rlvRecyclerview.setAdapter(adapter);


        // Attach and select both go through onPageAttached, so each newly shown page starts
        // playing, counts a play and restarts the timer.
        layoutManager.setPageEventListener(new PageEventListener<ShortVideoAdapter.ViewHolder>() {
            @Override
            public void onInitComplete(ShortVideoAdapter.ViewHolder viewHolder) {
                // When the first page attaches while the fragment is not visible to the user,
                // playback starts and is paused straight away.
                onPageAttached(viewHolder);
                if (!visibleToUser) {
                    pausePlayback();
                }
            }

            @Override
            public void onPageRelease(boolean b, int i, ShortVideoAdapter.ViewHolder viewHolder) {
                // Release stops the holder and reports its watch time before the next page's
                // attach resets playStartTime.
                onPageReleased(viewHolder);
                EventBusHelper.post(new CountHolder(4));
            }

            @Override
            public void onPageSelected(int i, ShortVideoAdapter.ViewHolder viewHolder, boolean b) {
                // After starting the new page, subclasses get onPageChanged with the selected
                // index and the current data size.
                onPageAttached(viewHolder);
                if (adapter != null) {
                    int dataSize = adapter.getDataSize();
                    onPageChanged(i, dataSize);
                }
            }
        });
        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        // Pull-down first reports the current video's watch time, because reloading page 1
        // replaces the data under it.
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                Log.i("zxy--", "onPullDownToRefresh: ");
                if (adapter != null && adapter.getDataSize() > 0) {
                    if (adapter.getCurrentViewHolder() != null) {
                        long videoId = adapter.getCurrentViewHolder().getVideoId();
                        if (videoId != -1) {
                            long n = System.currentTimeMillis();
                            long s = n - playStartTime;
                            VideoAnalytics.reportPlay(videoId, playStartTime, s);
                            Log.i("zxy--", "onPullDownToRefresh: updatePlayInfo");
                        }
                    }
                }
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToLoadMore() {
                Log.i("zxy--", "onPullUpToLoadMore: ");
                // The page number advances before loadData, so onListLoaded treats the result as
                // an append unless page is 1.
                page++;
                loadData();
            }
        });

        // videoId is read before the switch for the analytics calls, so every branch assumes a
        // bean exists at the clicked position. Only the like, share and message branches check for
        // null.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            long videoId = adapter.getBeanAt(position).getId();
            switch (view.getId()) {

                // 喜欢
                case R.id.ll_like:
                    // Setting likeRequested before the request makes onShareResult toggle the like
                    // state instead of only adding one.
                    if (checkLogin()) {
                        if (adapter.getBeanAt(position) != null) {
                            likeRequested = true;
                            long likeVideoId = adapter.getBeanAt(position).getId();
                            long likeUserId = adapter.getBeanAt(position).getHnUserId();
                            presenter.shareVideo(likeVideoId, likeUserId, position);
                        }
                    }
                    break;
                // 未通过审核
                case R.id.ll_no_pass:
                    showBannedDialog(adapter.getBeanAt(position).getAuditReason());//审核失败点击
                    break;
                // 分享
                case R.id.tv_share:
                    if (adapter.getBeanAt(position) == null) {
                        return;
                    }
                    // The owner check picks the delete module in share. auditState 2 selects the
                    // full share panel, and any other value gets a panel with delete only.
                    boolean isCurrentUser = ShortVideoUtils.isCurrentUser(String.valueOf(adapter.getBeanAt(position).getHnUserId()));//是否当前用户
                    String videoPathUrl = adapter.getBeanAt(position).getVideoPathUrl();
                    String copyUrl = adapter.getBeanAt(position).getCopyUrl();
                    share(isCurrentUser, adapter.getBeanAt(position).getAuditState() == 2, videoId, position, videoPathUrl, copyUrl);
                    VideoAnalytics.reportShare(videoId);
                    break;
                // 跳转商品
                case R.id.hrl_goods_info:
                    int goodsBuyType = adapter.getBeanAt(position).getRelationGoodsType();
                    // Goods type 1 opens the supply detail and reports its URL, type 2 opens the
                    // purchase detail, and any other value does nothing.
                    if (goodsBuyType == 1) {
                        long goodsId = adapter.getBeanAt(position).getGoodsId();
                        SupplyUtil.gotoSupplyDetail(activity, String.valueOf(goodsId), "ShortVideo");
                        VideoAnalytics.reportSupply(videoId, SupplyUtil.getSupplyDetailUrl(String.valueOf(goodsId), "ShortVideo"));
                    } else if (goodsBuyType == 2) {
                        long goodsId = adapter.getBeanAt(position).getGoodsId();
                        Intent intent = new Intent(activity, PurchaseDetailActivity.class);
                        intent.putExtra("purchaseId", StringUtils.valueOf(goodsId));
                        startActivity(intent);
                    }
                    break;
                // 跳地址列表
                case R.id.ll_address:
                    // The nearby screen receives the item's full address as the title plus its
                    // coordinates.
                    Bundle args = new Bundle();
                    args.putString("title", adapter.getBeanAt(position).getFullAddress());
                    args.putDouble("lng", adapter.getBeanAt(position).getLng());
                    args.putDouble("lat", adapter.getBeanAt(position).getLat());
                    FragmentContainerActivity.startWithBundle(activity, args, ShortVideoNearbyFragment.class);
                    VideoAnalytics.reportPublocation(videoId);
                    break;
                // 跳用户主页
                case R.id.tv_name:
                case R.id.civ_head_image:
                    boolean isCurrentUsers = ShortVideoUtils.isCurrentUser(String.valueOf(adapter.getBeanAt(position).getHnUserId()));
                    // With sourceFrom 1 and the video's owner being the current user, finishing
                    // the activity is used instead of opening the user page again.
                    if (sourceFrom == 1 && isCurrentUsers) {
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("toUserId", StringUtils.valueOf(adapter.getUserIdAt(position)));
                        FragmentContainerActivity.startWithBundle(activity, bundle, ShortVideoMineFragment.class);
                    }
                    break;
                // 关注
                case R.id.fb_attention:
                    if (checkLogin()) {
                        // Passes 0 as the second argument. The result comes back through
                        // onFollowResult with the same position.
                        presenter.followUser(adapter.getUserIdAt(position), 0, position);
                    }
                    break;

                case R.id.tv_topic:
                    long topicId = adapter.getBeanAt(position).getTopicId();
                    Bundle bundle = new Bundle();
                    bundle.putLong("topicId", topicId);
                    FragmentContainerActivity.startWithBundle(activity, bundle, TopicVideosFragment.class);
                    break;
                case R.id.riv_banner:
                    int linkType = adapter.getBeanAt(position).getJumpType();//跳转类型
                    String url = adapter.getBeanAt(position).getJumpUrl();//跳转地址
                    // Jump type 1 is routed inside the app, type 2 is opened as a web page, and
                    // other types are ignored.
                    if (linkType == 1) {     //url:应用内跳转
                        RedirectActivityUtil.redirectActivity(activity, url);//应用内页面跳转
                    } else if (linkType == 2) {   //url:网页地址
                        RedirectActivityUtil.redirectActivity(activity, "web", url);
                    }
                    break;
                case R.id.tv_message:
                    if (checkLogin()) {
                        if (adapter.getBeanAt(position) != null) {
                            long toUserId = adapter.getBeanAt(position).getHnUserId();
                            ImSessionHelper.startConsultFrom(activity, String.valueOf(toUserId), null, "抖货");

                        }
                    }
                    break;
                case R.id.iv_head_living://头像直播
                    long liveId = adapter.getBeanAt(position).getLiveId();
                    openLive(activity, liveId);
                    break;
                // This is the last case and has no break, which has no effect because nothing
                // follows it.
                case R.id.tv_comment:
                    if (checkLogin()) {
                        showCommentDialog(0);
                        VideoAnalytics.reportComment(videoId);
                    }
            }
        });
    }

    /**
     * Despite the name, this callback adds one to the visible item's share count. The count shown
     * is the one on the item that is fully visible now, not necessarily the item that was acted
     * on.
     */
    @Override
    public void onLikeSuccess() {
        if (activity==null|| activity.isFinishing()){
            return;
        }
        if (adapter != null && adapter.getDataSize() > 0) {
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (adapter.getBeanAt(first) != null) {
                int shareCount = adapter.getBeanAt(first).getShareNum() + 1;
                adapter.getBeanAt(first).setShareNum(shareCount);
                adapter.updateShareCount(shareCount);
            }
        }
    }


    /**
     * Called on pull-down with page reset to 1 and on load-more with page incremented. Results are
     * expected back through onListLoaded.
     */
    public abstract void loadData();

    /**
     * Skipped while stopped, so a fragment that is registered but not started does not open a
     * second comment dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentEdtClick(EmptyEvent emptyEvent) {
        if (activity==null|| activity.isFinishing())return;
        if (layoutManager == null || stopped) {
            return;
        }
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();

        if (adapter != null && adapter.getBeanAt(first) != null) {
            long videoId = adapter.getBeanAt(first).getId();
            int count = adapter.getBeanAt(first).getCommentCount();
            CommentActions.showCommentDialog(((BaseActivity) getActivity()), String.valueOf(videoId), count);
        }

    }

    /**
     * @param event 监听关注按钮显示或者隐藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverAttention(IndexedText event) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        // Events carrying this class's own name are ignored. onFollowResult posts exactly such an
        // event after updating the adapter itself.
        if (event != null && !event.text.contains(this.getClass().getName())) {
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (adapter.getBeanAt(first) == null) {
                return;
            }
            adapter.getBeanAt(first).setFollowState(event.index);
            // Follow states 0 and 2 hide the follow button. Any other state shows it.
            if (event.index == 0
                    || event.index == 2) {
                adapter.setAttentionVisible(false);
                setFollowViewState(true, first);
            } else {
                adapter.setAttentionVisible(true);
                setFollowViewState(false, first);
            }
            Log.i(TAG, "ObserverAttention: position : " + first);
        }
    }

    /**
     * 监听视频删除是否成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverDelete(VisibilityCount event) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        hideLoading();
        if (event.visible) {
            UiUtil.showToast("删除成功");
            int position = event.count;
            if (adapter.getDataSize() > 0) {
                // An out-of-range position is ignored. Removing the last remaining item finishes
                // the activity, so the player is never left with an empty list.
                if (position < adapter.getDataSize()) {
                    adapter.remove(position);
                    if (adapter.getDataSize() == 0) {
                        if (activity != null) {
                            activity.finish();
                        }
                        return;
                    }
                }
            }
        } else {
            UiUtil.showToast("删除失败");
        }
    }


    /**
     * Shows the two-step guide only for the main tab tag, while visible and after a holder is
     * playing. The anchors are the current holder's message view and address layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverGuide(TabInfo event) {
        if (event != null && event.tag.equals(TabInfo.TAB_MAIN) && visibleToUser) {
            if (adapter != null && adapter.getCurrentViewHolder() != null) {
                ShortVideoAdapter.ViewHolder currentViewHolder = adapter.getCurrentViewHolder();
                showNearbyGuide(currentViewHolder.messageView, currentViewHolder.addressLayout);
            }
        }
    }

    /**
     * Likes the visible video only when it is not already liked. Because likeRequested stays
     * false, onShareResult then only increases the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverLike(EmptyPlaceholder emptyPlaceholder) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        Log.i("zxy", "ObserverLike:");
        if (checkLogin()) {
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (adapter.getBeanAt(first) != null) {
                if (!adapter.getBeanAt(first).isLikeState()) {
                    long videoIdTemp = adapter.getBeanAt(first).getId();
                    long likeUserUdTemp = adapter.getBeanAt(first).getHnUserId();
                    presenter.shareVideo(videoIdTemp, likeUserUdTemp, first);
                }
            }

        }
    }


    /**
     * 监听评论个数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverUpdateCommentNum(CommentCountEvent countChangeEvent) {
        if (layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (adapter != null && adapter.getBeanAt(first) != null) {
            long videoId = adapter.getBeanAt(first).getId();
            if (countChangeEvent != null && videoId == (countChangeEvent.getVideoId())) {
                adapter.getBeanAt(first).setCommentCount(countChangeEvent.getCount());
                adapter.updateCommentCount(countChangeEvent.getCount());
            }
        }
    }

    /**
     * 监听喜欢个数更改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverUpdateLikeCount(LikeCountEvent countChangeEvent) {
        if (layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (adapter != null && adapter.getBeanAt(first) != null) {
            long videoId = adapter.getBeanAt(first).getId();
            if (countChangeEvent != null && videoId == (countChangeEvent.getVideoId())) {
                int shareNum = countChangeEvent.getCount();
                adapter.getBeanAt(first).setLikeCount(shareNum);
                adapter.updateLikeState(adapter.getBeanAt(first).isLikeState(), shareNum);
            }
        }
    }


    /**
     * Teardown order: release the adapter's player views, stop playback, unregister from events,
     * unbind views and cancel any pending share config request, then call the superclass.
     */
    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.onDestoryTxView();
        }
        stopPlayback();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SHARE_CONFIG.tagName);
        super.onDestroyView();
    }

    /**
     * Stores hidden for onPause and onResume. Showing the page again resumes only if it is also
     * visible to the user.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "ShortVideoPlay onHiddenChanged: hidden :" + hidden);
        this.hidden = hidden;
        if (hidden) {
            pausePlayback();
        } else {
            if (visibleToUser) {
                resumePlayback();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
        if (adapter != null) {
            adapter.onPauseTxView();
        }
        // A hidden or invisible page was already paused and reported, so it is skipped here to
        // avoid reporting its watch time twice.
        if (visibleToUser && !hidden) {
            pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        if (adapter != null) {
            adapter.onResumeTxView();
        }
        // Resumes only when visible and not hidden. resumePlayback still respects a manual pause.
        if (visibleToUser && !hidden) {
            resumePlayback();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ");
        // stopped is true between onStop and onStart. CommentEdtClick ignores events during that
        // time.
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
        stopped = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (!visibleToUser) {
            pausePlayback();
        } else {
            if (visibleToUser) {
                resumePlayback();
            }
        }
        Log.i(TAG, "setUserVisibleHint: isVisibleToUser : " + isVisibleToUser);
    }


    /**
     * Returns false for a logged-out user, opening login unless the tap is a fast click. A
     * logged-in user returns true.
     */
    private boolean checkLogin() {
        if (!HnUserInfoManager.isLoggedIn()) {
            if (!ClickThrottle.isFastClick()) {
                startActivity(LoginActivity.class);
            }
            return false;
        }
        return true;
    }

    /**
     * Opens the comment dialog for the fully visible item at the given tab, with its comment and
     * like counts. The dialog is three quarters of the screen height, for example 1440 px on a
     * 1920 px screen.
     */
    private void showCommentDialog(int tab) {
        // Needed because openCommentIfPending posts this call with a delay, and the activity may
        // be finishing by then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (layoutManager != null) {
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (adapter != null && adapter.getBeanAt(first) != null) {
                int likeCount = adapter.getBeanAt(first).getLikeCount();
                int commentCount = adapter.getBeanAt(first).getCommentCount();
                ShortVideoCommentListDialog.newInstance(StringUtils.valueOf(adapter.getVideoIdAt(first)), commentCount, likeCount, tab)
                        .setCanceledOnTouchOutside(true)
                        .height(UiUtil.getScreenHeight() * 3 / 4)
                        .show(getActivity().getSupportFragmentManager(), "short_video_comment");
            }

        }
    }


    /**
     * A single-button dialog that shows the audit rejection reason. Both listener methods are
     * empty, so the button only dismisses it.
     */
    private void showBannedDialog(String reason) {
        ButtonDialog.createOneButtonWithTitle(activity, "被驳回原因", reason, "我知道了", new ButtonDialog.SingleButtonListener() {
            @Override
            public void onClickButton() {

            }

            @Override
            public void onCancel() {

            }
        }).show();
    }


    /**
     * Stops both refresh indicators first, then branches on page. An empty first page shows the
     * error layout. An empty later page sets noMoreData and turns off load-more.
     */
    @Override
    public void onListLoaded(List<T> data) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        hideLoading();
        swp.setLoadMore(false);
        swp.setRefreshing(false);
        if (page == 1) {
            if (data != null && data.size() > 0) {
                setContentVisible(true);
                adapter.setNewData(data);
                swp.setHasMoreData(true);
            } else {
                noMoreData = true;
                setContentVisible(false);
            }
        } else {
            if (data != null && data.size() > 0) {
                setContentVisible(true);
                adapter.addData(data);
                swp.setHasMoreData(true);
            } else {
                noMoreData = true;
                swp.setHasMoreData(false);
            }

        }
        // Subclasses get the raw result, which may be null or empty, after the adapter has been
        // updated. The pending comment dialog is then scheduled.
        onDataReceived(data);
        openCommentIfPending();
    }


    /**
     * Scrolls only when the index is below the data size. A larger index leaves the list where it
     * is.
     */
    @Override
    public void onPositionChanged(int videoIdAt) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (adapter != null && adapter.getDataSize() > videoIdAt) {
            rlvRecyclerview.scrollToPosition(videoIdAt);//滑动到指定位置
        }
    }

    /**
     * Updates the item, animates the button and tells other pages. The event carries this class
     * name so this class's own ObserverAttention ignores it.
     */
    @Override
    public void onFollowResult(int followState, int position) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        adapter.setFollowStateAt(position, followState);//设置关注按钮的状态
        adapter.animateFollowButton();//关注按钮的动画
        EventBusHelper.post(new IndexedText(followState, this.getClass().getName()));//通知其他页面关注状态变化
    }

    /**
     * The list and the error layout are always shown the opposite way from each other.
     */
    private void setContentVisible(boolean isDataVisible) {
        rlvRecyclerview.setVisibility(!isDataVisible ? View.GONE : View.VISIBLE);
        hlErrorData.setVisibility(!isDataVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the holder's player, asks the view model to count a play for its video and restarts
     * the watch timer that pausePlayback and onPageReleased measure from.
     */
    private void onPageAttached(ShortVideoAdapter.ViewHolder holder) {
        if (adapter != null) {
            adapter.startPlayer(holder);//开始播放视频
        }
        int adapterPosition = holder.getAdapterPosition();
        long videoId = adapter.getBeanAt(adapterPosition).getId();
        presenter.updatePlayCount(videoId);//增加视频播放次数
        playStartTime = System.currentTimeMillis();
    }

    /**
     * Cancels any pending play count request for the page that is leaving, then reports its watch
     * time unless its video id is -1.
     */
    private void onPageReleased(ShortVideoAdapter.ViewHolder holder) {
        if (adapter != null) {
            adapter.stopHolderPlayer(holder);//视频停止播放
            presenter.cancelUpdatePlayCount();
            // 埋点
            if (holder != null) {
                long videoId = holder.getVideoId();
                if (videoId != -1) {
                    long n = System.currentTimeMillis();
                    long s = n - playStartTime;
                    VideoAnalytics.reportPlay(videoId, playStartTime, s);
                }
            }
        }
    }


    /**
     * Empty hook that receives the selected page index and the adapter's data size on each page
     * selection.
     */
    public void onPageChanged(int position, int dataSize) {
    }

    /**
     * Handles the like result. With likeRequested the like is toggled: unliked with 7 likes
     * becomes liked with 8, and liked with 0 likes drops to -1 and is clamped to 0. Without it,
     * only an unliked item changes, to liked with one more.
     */
    @Override
    public void onShareResult(int visible, int position) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        boolean likeState = adapter.getBeanAt(position).isLikeState();
        int likeCount = adapter.getBeanAt(position).getLikeCount();
        if (likeRequested) {
            likeRequested = false;
            if (!likeState) {
                likeCount++;
            } else {
                likeCount--;
            }
            if (likeCount < 0) {
                likeCount = 0;
            }

            adapter.getBeanAt(position).setLikeCount(likeCount);
            adapter.getBeanAt(position).setLikeState(!likeState);
            adapter.updateLikeState(!likeState, likeCount);
        } else if (!likeState) {
            likeCount++;
            adapter.getBeanAt(position).setLikeCount(likeCount);
            adapter.getBeanAt(position).setLikeState(true);
            adapter.updateLikeState(true, likeCount);
        }

        // likeState holds the value from before this update, so the position event is posted only
        // when the item had been liked beforehand.
        if (likeState) {
            EventBusHelper.post(new PositionHolder(position));
        }
    }


    /**
     * Two guide steps in order: first anchored to the message view at the bottom right, then to
     * the address view at the bottom left. Finishing the guide calls onNearbyGuideConfirmed.
     */
    private void showNearbyGuide(View guide1, View view) {
        GuideStep step1 = new GuideStep();
        step1.setGravity(GuideStep.BOTTOM_RIGHT);
        step1.setAnchor(guide1);
        step1.setText("聊生意在这里，与商家沟通更便捷！");

        GuideHelper.newBuilder(activity)
                .addStep(step1)
                .addStep(new GuideStep().setAnchor(view)
                        .setText("点击查看该地区附近的所有视频！")
                        .setGravity(GuideStep.BOTTOM_LEFT))
                .setListener(new GuideListener() {
                    @Override
                    public void onFinish() {
                        onNearbyGuideConfirmed();
                    }

                    @Override
                    public void onResult(int index) {
                    }
                }).build().start();
    }

    /**
     * Empty hook called when the nearby guide finishes.
     */
    public void onNearbyGuideConfirmed() {

    }

    /**
     * Ids of zero or less return at once. Otherwise loading is shown until the navigator's
     * onFinish hides it.
     */
    public void openLive(Context activity, long liveId) {
        if (liveId <= 0) {
            return;
        }
        showLoading();
        LiveNavigator.playLive(activity, liveId, 2, new LiveNavigator.LiveEntryListener() {
            @Override
            public void onReady() {
                UiUtil.showToast("直播打开失败");
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onStart() {

            }

            @Override
            public boolean interceptEntry(Context context, long l) {
                return false;
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Fetches the share configuration for this video first. The panel is built only in onSuccess,
     * and a failed fetch shows nothing.
     */
    private void share(boolean isCreater, boolean isSuccess, long videoId, int position, String videoPath, String url) {
        ShareLauncher.requestShareConfig(21, String.valueOf(videoId), new ShareResultListener() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                CustomSharePanel.Builder builder;
                if (isSuccess) {
                    builder = ShortVideoShareToolbox.buildChainedSharePanel(shareBean);
                    if (isCreater) {
                        ShortVideoShareToolbox.addDeleteModule(((BaseActivity) activity), builder, position, videoId);
                    } else {
                        ShortVideoShareToolbox.addShareModule(((BaseActivity) activity), builder, String.valueOf(videoId));
                    }
                    ShortVideoShareToolbox.addCopyLinkModule(builder, url);
                    ShortVideoShareToolbox.addDownloadModule(activity, builder, videoPath);
                } else {
                    builder = ShortVideoShareToolbox.buildSharePanel(shareBean);
                    ShortVideoShareToolbox.addDeleteModule(((BaseActivity) activity), builder, position, videoId);
                }
                builder.build().setShareListener(new ShareActionListener() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "onSuccess: onCustomResultListener");
                        // After a successful share, the view model's likeVideo is called for the
                        // video and a fixed comment is posted on it.
                        presenter.likeVideo(videoId);
                        CommentActions.postComment(((BaseActivity) activity), "这条抖货视频很不错，我转发了", videoId);
                    }

                    @Override
                    public void onFail() {

                    }
                }).show(getFragmentManager());
            }

            @Override
            public void onFail(int code, String errStr) {
            }
        });
    }

    /**
     * Called from onListLoaded for every page result after the adapter has been updated, including
     * null or empty results.
     */
    public abstract void onDataReceived(List<T> data);
}
