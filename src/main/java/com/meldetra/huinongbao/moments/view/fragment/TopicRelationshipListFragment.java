/*
 * Shows the posts linked to one topic: it reads a HotTopicBean from the fragment arguments, builds
 * a header with the topic image, title, summary and participant count, and pages posts from
 * searchDynamic into a RecyclerView through MomentsListAdapter. Paging state lives in pageNum,
 * lastSortTime, loadingMore and noMoreData; the adapter's load-more listener advances it, while a
 * pull-down refresh or a PageInfo event with index 0 resets it. EventBus handlers for likes,
 * comments, follow changes and removals edit the shared items list in place and redraw.
 * onCreateView must run before onViewCreated, because initView needs the adapter and the bound
 * views.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeyedCounterEvent;
import com.meldetra.huinongbao.event.PageInfo;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.dynamic.MomentsDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.moments.model.bean.HotTopicBean;
import com.meldetra.huinongbao.moments.model.bean.MomentsListItemBean;
import com.meldetra.huinongbao.moments.model.bean.MomentsNewDataBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.moments.adapter.MomentsListAdapter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.model.PostCommentParamBean;
import com.meldetra.huinongbao.webview.model.PostFollowStatusBean;
import com.meldetra.huinongbao.webview.model.PostPraiseParamBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题关联帖子列表界面
 */
public class TopicRelationshipListFragment extends BaseFragment implements BaseQuickAdapter2.OnItemChildClickListener2<MomentsListItemBean>, BaseQuickAdapter2.OnItemClickListener2<MomentsListItemBean> {
    /**
     * Filled by ButterKnife in onCreateView and set back to null in onDestroyView, so request
     * callbacks that arrive later must check swp before using it.
     */
    @BindView(R.id.moments_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    /**
     * Set true once a load-more page comes back empty. A pull-down refresh sets it back to false;
     * until then every later successful load also calls loadMoreEnd.
     */
    boolean noMoreData = false;

    /**
     * Created in onCreateView with no data; it is given the items list through setNewData after
     * each successful page and in showEmpty.
     */
    private MomentsListAdapter adapter;
    private HotTopicBean topic;
    /**
     * Backing list that every page load appends to and every event handler edits; its index plus
     * the adapter's header count gives the adapter position.
     */
    private List<MomentsListItemBean> items = new ArrayList<>();
    private View headerView;
    private RoundedImageView topicImage;
    private TextView topicTitleTv;
    private TextView topicNumberTv;
    private TextView topicContentTv;
    private Unbinder unbinder;
    /**
     * Starts at 1. A load-more increments it, a failed load-more decrements it, and a refresh
     * resets it to 1.
     */
    private long pageNum = 1L;
    /**
     * Set true by the load-more listener and reset only by a pull-down refresh, so once a
     * load-more has run, an empty page counts as the end rather than as an empty list.
     */
    private boolean loadingMore = false;
    /**
     * Sort time of the last post on the latest non-empty page, sent as a cursor with the next
     * request; it is empty for the first page and after a reset.
     */
    private String lastSortTime = "";

    /**
     * Reads the topic that newInstance stored under "topic-data"; topic stays null when there are
     * no arguments.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            topic = (HotTopicBean) arguments.getSerializable("topic-data");
        }
    }

    /**
     * Opens the login page through the redirect utility, with no extra parameter.
     */
    private void redirectToLogin() {
        RedirectActivityUtil.redirectActivity(getActivity(), "login", null);
    }

    /**
     * Handles taps on child views inside rows of item type 2, routing by view id. Every other item
     * type falls through and does nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter2<MomentsListItemBean, ? extends BaseViewHolder2> adapter, View view, int position) {
        MomentsListItemBean itemBean = adapter.getItem(position);
        MomentsNewDataBean newDataBean = itemBean.getNewDataBean();
        MomentsNewDataBean.PersonInfoBean personInfoBean = newDataBean.getPersonInfo();
        if (itemBean == null)
            return;
        switch (itemBean.getItemType()) {
            case 2:
                if (newDataBean == null) return;
                switch (view.getId()) {
                    // Follow button; the position is passed on so that followUser can update that
                    // row after the request succeeds.
                    case R.id.btn_focus:
                        onFollowClick(position, newDataBean);
                        break;
                    case R.id.iv_header:
                        openPersonList(newDataBean);
                        break;
                    case R.id.reply_ll_pic:
                        // Only the first relayed post is opened, by its relayId.
                        if (newDataBean.getRelayDynamicInfos() != null && newDataBean.getRelayDynamicInfos().get(0) != null) {
                            startActivity(MomentsDetailsActivity.buildIntent(getActivity(), newDataBean.getRelayDynamicInfos().get(0).relayId, false));
                        }
                        break;
                    case R.id.rl_comment:
                        // The comment area goes through openMomentDetails, which passes true as
                        // the third intent argument; every other details launch here passes false.
                        openMomentDetails(newDataBean);
                        break;
                    case R.id.tv_name:
                        openPersonList(newDataBean);
                        break;
                    case R.id.tv_view_all:
                        // Opens the goods URL when one is set; otherwise it opens the post's own
                        // details.
                        if (newDataBean.getShakeSupplyInfo() != null && newDataBean.getShakeSupplyInfo().getGoodsUrl() != null) {
                            RedirectActivityUtil.redirectActivity(getActivity(), newDataBean.getShakeSupplyInfo().getGoodsUrl());
                        } else {
                            startActivity(MomentsDetailsActivity.buildIntent(getActivity(), StringUtils.valueOf(newDataBean.getId()), false));
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter2<MomentsListItemBean, ? extends BaseViewHolder2> adapter, View view, int position) {
        MomentsListItemBean itemBean = adapter.getItem(position);
        if (itemBean == null) return;
        MomentsNewDataBean newDataBean = itemBean.getNewDataBean();
        if (newDataBean == null) return;
        if (newDataBean.getPublishType() == 3) {
            if (newDataBean.getShakeSupplyInfo() != null && !TextUtils.isEmpty(newDataBean.getShakeSupplyInfo().getGoodsUrl())) {
                RedirectActivityUtil.redirectActivity(getActivity(), newDataBean.getShakeSupplyInfo().getGoodsUrl());
            } else {
                startActivity(MomentsDetailsActivity.buildIntent(getActivity(), StringUtils.valueOf(newDataBean.getId()), false));
            }
        } else {
            startActivity(MomentsDetailsActivity.buildIntent(getActivity(), StringUtils.valueOf(newDataBean.getId()), false));
        }
        HashMap<String, String> mSensorsMap = new HashMap<>();
        mSensorsMap.put("type", "动态");
        StatisticsHelper.sendEventWithMap("hnzone_list_content", mSensorsMap);
    }

    /**
     * Shows the loading indicator first. If there is no topic or its id is empty, it hides the
     * indicator and returns before the RecyclerView gets an adapter or listeners, so nothing is
     * listed.
     */
    private void initView() {
        showLoading();
        loadArguments();
        if (topic == null || TextUtils.isEmpty(topic.getId())) {
            hideLoading();
            return;
        }
        // The first page is requested before the header is built. Its callbacks are delivered
        // through the main-thread scheduler, so they run after this method has finished.
        loadTopicPosts(false);
        // Inflated with no parent; bindListeners adds it to the adapter as a header, which makes
        // it adapter position 0.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_moments_topic, null);
        topicTitleTv = headerView.findViewById(R.id.topic_title_tv);
        topicContentTv = headerView.findViewById(R.id.topic_title_content);
        topicNumberTv = headerView.findViewById(R.id.topic_number);
        topicImage = headerView.findViewById(R.id.topic_iv);

        if (!TextUtils.isEmpty(topic.getSummary())) {
            topicContentTv.setText(topic.getSummary());
        }

        // The participant count is followed by the Chinese suffix, for example 25 gives
        // "25人参与了话题".
        topicNumberTv.setText(topic.getPostsPeopleNum() + "人参与了话题");
        ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(topic.getImageUrl()), topicImage);
        if (!TextUtils.isEmpty(topic.getTopicName()))
            topicTitleTv.setText("#" + topic.getTopicName() + "#");

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // The swipe layout's own push-up paging is switched off; paging comes only from the
        // adapter's load-more listener set in bindListeners.
        swp.setPushUpLoadMoreEnable(false);
        swp.setPullDownRefreshEnable(true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        bindListeners();
    }

    private void bindListeners() {
        // The header is added here, after the adapter was set on the RecyclerView in initView.
        adapter.addHeaderView(headerView);
        // For example, after page 1 the next scroll to the end sets loadingMore, makes pageNum 2
        // and requests it together with the lastSortTime of page 1's last post.
        adapter.setOnLoadMoreListener(() -> {
            loadingMore = true;
            pageNum++;
            loadTopicPosts(false);
        }, recyclerView);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A refresh clears all paging state and passes true, so onSuccess clears items
                // before adding the new first page.
                pageNum = 1L;
                lastSortTime = "";
                loadingMore = false;
                noMoreData = false;
                loadTopicPosts(true);
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
        // The back-to-top button is looked up in the host activity; when it is absent, the scroll
        // listener returns early.
        final View backTopView = getActivity().findViewById(R.id.btn_back_top);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (recyclerView != null) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                            .getLayoutManager();
                    // Positions count the header as 0, so a value of 8 means the header plus eight
                    // posts are at or above the last visible row.
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (backTopView == null) return;
                    // 停止滚动且已滑过若干条时显示回到顶部按钮
                    if (state == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= 8) {
                        // Any state other than idle hides the button, so it disappears while the
                        // list is scrolling.
                        backTopView.setVisibility(View.VISIBLE);
                    } else {
                        backTopView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Replaces the list with a single TYPE_NO_DATA placeholder row and stops further load-more.
     */
    private void showEmpty() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
        MomentsListItemBean itemBean = new MomentsListItemBean(MomentsListItemBean.TYPE_NO_DATA);
        items.add(itemBean);
        adapter.setNewData(items);
        adapter.loadMoreEnd();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_moments_topic_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Created here so that it exists before onViewCreated calls initView, which sets it on the
        // RecyclerView.
        adapter = new MomentsListAdapter(null, getActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After unbind, recyclerView and swp are null; the page-load callbacks check swp for this
        // case.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Event handlers start receiving events once the view exists; registration is undone in
        // onDestroy rather than onDestroyView.
        EventBusHelper.register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Cancels pending requests by tag, including GET_ZONE3 page loads and BATCH_FOLLOW follow
        // requests, so their callbacks do not run after the fragment is destroyed.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_ZONE3.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.BATCH_FOLLOW.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.ADD_LIKE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CANCEL_LIKE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.DEL_POST.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CHECK_REPORT.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.REFRESH_POST.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SHARE_RELAY.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SHARE_CONFIG.tagName);
    }

    /**
     * Requests one page of 10 posts for the topic. isRefresh decides whether the current items are
     * cleared on success.
     */
    private void loadTopicPosts(final boolean isRefresh) {
        MomentNewApiService momentNewApiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        // Posts are filtered by the topic's getTwoTopicId value, not by the getId that initView
        // checks.
        params.put("topic2Id", topic.getTwoTopicId());
        params.put("lastSortTime", lastSortTime);
        params.put("isBest", 2);
        // The request runs on RequestManager's thread pool and its callbacks run on the main
        // thread; the GET_ZONE3 tag lets onDestroy cancel it.
        momentNewApiService.searchDynamic(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))//线程池
                .observeOn(AndroidSchedulers.mainThread())//最终的线程
                .subscribe(new BaseHttpObserver<List<MomentsNewDataBean>>(AppConstants.RequestTag.GET_ZONE3.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        // Marks load-more as failed only while swp is still bound, and steps the
                        // page back so the same page is requested again.
                        if (loadingMore && !isRefresh) {
                            // For example, if loading page 3 fails, pageNum goes back to 2, and
                            // the next load-more increments it to 3 again.
                            pageNum--;
                        }
                        hideLoading();
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                            adapter.loadMoreFail();
                        }
                        UiUtil.showToast(message);
                    }

                    @Override
                    public void onSuccess(List<MomentsNewDataBean> data) {
                        // Items are cleared only on success, so a failed refresh keeps the old
                        // list on screen.
                        if (isRefresh) {
                            if (items != null && items.size() > 0) {
                                items.clear();
                            }
                        }
                        hideLoading();
                        adapter.loadMoreComplete();
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        try {
                            // An empty page after any load-more means the end of the list; an
                            // empty page without one shows the placeholder and turns load-more
                            // off.
                            if (data == null || data.size() <= 0) {
                                if (loadingMore) {
                                    noMoreData = true;
                                    adapter.loadMoreEnd();
                                    swp.setHasMoreData(false);
                                } else {
                                    showEmpty();
                                    adapter.setEnableLoadMore(false);
                                }
                            } else {
                                if (data != null && data.size() > 0) {
                                    // Stores the cursor for the next request.
                                    lastSortTime = data.get(data.size() - 1).getSortTime();
                                    swp.setHasMoreData(true);
                                    for (int i = 0; i < data.size(); i++) {
                                        // Each result is wrapped in a list item and appended; on a
                                        // refresh the list was just cleared above.
                                        items.add(new MomentsListItemBean(data.get(i)));
                                    }
                                }
                                adapter.setNewData(items);
                                // noMoreData stays true until a pull-down refresh, so every later
                                // success also ends load-more.
                                if (noMoreData) {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 页面实例化时初始化参数
     *
     * @param hotTopicBean 话题bean
     */
    public static TopicRelationshipListFragment newInstance(HotTopicBean hotTopicBean) {
        // Stores the topic under the same key that loadArguments reads.
        TopicRelationshipListFragment fragment = new TopicRelationshipListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic-data", hotTopicBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 更新指定动态的点赞数或评论数
    private void updateCounter(String hittingType, String hittingId, boolean isComment) {
        // Only the first item whose post id equals hittingId is changed. "add" increments and
        // "del" decrements, with a floor of 0: for example, likes 1 with "del" gives 0, and likes
        // 0 with "del" also stays 0. Likes also set or clear the liked flag. Any other type leaves
        // the counts unchanged but still redraws the row.
        if (items == null || items.size() <= 0)
            return;
        for (int position = 0; position < items.size(); position++) {
            MomentsListItemBean data = items.get(position);
            if (data == null || data.getNewDataBean() == null) continue;
            int id = items.get(position).getNewDataBean().getId();
            String idStr = StringUtils.valueOf(id);
            if (idStr.equals(hittingId)) {
                try {
                    MomentsNewDataBean newDataBean = data.getNewDataBean();
                    if (!TextUtils.isEmpty(hittingType) && hittingType.equals("add")) {
                        if (isComment) {
                            newDataBean.setCommentNum(newDataBean.getCommentNum() + 1);
                        } else {
                            newDataBean.setLikesNum(newDataBean.getLikesNum() + 1);
                            newDataBean.setLikes(true);
                        }
                    }
                    if (!TextUtils.isEmpty(hittingType) && hittingType.equals("del")) {
                        if (isComment) {
                            int commentNum = newDataBean.getCommentNum() - 1;
                            if (commentNum <= 0) {
                                commentNum = 0;
                            }
                            newDataBean.setCommentNum(commentNum);
                        } else {
                            int liksNum = newDataBean.getLikesNum() - 1;
                            if (liksNum <= 0) {
                                liksNum = 0;
                            }
                            newDataBean.setLikesNum(liksNum);
                            newDataBean.setLikes(false);
                        }
                    }
                    // Shifts the index by the header count: items index 4 with one header redraws
                    // adapter position 5.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyedCounterEvent keyedCounterEvent) {
        // A count of 0 together with a non-empty key removes the first post whose id equals the
        // key, then redraws the whole list.
        if (keyedCounterEvent != null) {
            if (keyedCounterEvent.getCount() == 0) {
                try {
                    String key = keyedCounterEvent.key;
                    if (!TextUtils.isEmpty(key)) {
                        // 移除id与key相同的动态
                        for (int i = 0; i < items.size(); i++) {
                            MomentsListItemBean itemBean = items.get(i);
                            if (itemBean != null && itemBean.getNewDataBean() != null && StringUtils.valueOf(items.get(i).getNewDataBean().getId()).equals(key)) {
                                items.remove(i);
                                // Stops after the first removal, so the index shift caused by
                                // remove never skips an item.
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostPraiseParamBean postPraiseParamBean) {
        // The event's likeCount field carries the "add" or "del" type that updateCounter expects.
        if (postPraiseParamBean != null) {
            String postId = postPraiseParamBean.postId;
            if (!TextUtils.isEmpty(postId)) {
                updateCounter(postPraiseParamBean.likeCount, postId, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostCommentParamBean postCommentParamBean) {
        // The event's commentCount field is passed as the "add" or "del" type, with isComment set
        // to true.
        if (postCommentParamBean != null) {
            String postId = postCommentParamBean.postId;
            if (!TextUtils.isEmpty(postId)) {
                updateCounter(postCommentParamBean.commentCount, postId, true);
            }
        }
    }

    private void openMomentDetails(MomentsNewDataBean item) {
        // A user who is not logged in is sent to login, and the details page is still started
        // right after.
        if (!HnUserInfoManager.isLoggedIn()) {
            MomentsHelper.redirectToLogin((Context) getActivity());
        }
        startActivity(MomentsDetailsActivity.buildIntent(getActivity(), StringUtils.valueOf(item.getId()), true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageInfo pageInfo) {
        // Only page index 0 triggers a reload. It resets pageNum and lastSortTime and reloads as a
        // refresh, but leaves loadingMore and noMoreData unchanged.
        if (pageInfo != null && pageInfo.getPageIndex() == 0) {
            pageNum = 1L;
            lastSortTime = "";
            loadTopicPosts(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostFollowStatusBean followStatusBean) {
        // Applies to every post whose author's linkUserId equals the event's userId: follow 1 sets
        // followState 0 and follow 0 sets it to -1. Other follow values change nothing, but the
        // list is still redrawn.
        if (followStatusBean != null) {
            try {
                int userId = followStatusBean.userId;
                for (int i = 0; i < items.size(); i++) {
                    MomentsNewDataBean newDataBean = items.get(i).getNewDataBean();
                    if (newDataBean != null && newDataBean.getPersonInfo() != null) {
                        long linkUserId = newDataBean.getPersonInfo().getLinkUserId();
                        if (linkUserId == userId) {
                            MomentsNewDataBean.PersonInfoBean personInfo = newDataBean.getPersonInfo();
                            if (followStatusBean.follow == 1) {
                                personInfo.setFollowState(0);
                            }
                            if (followStatusBean.follow == 0 && personInfo != null){
                                personInfo.setFollowState(-1);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the post has no author; otherwise it sends a user who is not logged in to
     * login and a logged-in user to followUser.
     */
    private void onFollowClick(final int position, MomentsNewDataBean newDataBean) {
        MomentsNewDataBean.PersonInfoBean personInfoBean = newDataBean.getPersonInfo();
        if (personInfoBean == null)
            return;
        boolean loggedIn = HnUserInfoManager.isLoggedIn();
        if (!loggedIn) {
            redirectToLogin();
        } else {
            followUser(personInfoBean.getLinkUserId(), position);
        }
    }

    private void openPersonList(MomentsNewDataBean newDataBean) {
        // Only a positive linkUserId opens that user's post list.
        if (newDataBean.getPersonInfo() != null && newDataBean.getPersonInfo().getLinkUserId() > 0) {
            startActivity(PersonMomentsListActivity.buildIntent(getActivity(), StringUtils.valueOf(newDataBean.getPersonInfo().getLinkUserId())));
        }
    }

    /**
     * Sends a follow request for the user with state 0. On failure the follow state is left
     * unchanged and the server message is shown.
     */
    private void followUser(final long userId, final int position) {
        MomentNewApiService momentNewApiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("followedUserId", userId);
        params.put("state", 0);
        momentNewApiService.operateShakeFollow(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))//线程池
                .observeOn(AndroidSchedulers.mainThread())//最终的线程
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.BATCH_FOLLOW.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        hideLoading();
                        UiUtil.showToast(message);
                    }

                    @Override
                    public void onSuccess(String str) {
                        try {
                            // position indexes items directly, so it must still refer to the same
                            // row when the response arrives.
                            MomentsNewDataBean.PersonInfoBean personInfoBean = items.get(position).getNewDataBean().getPersonInfo();
                            // Because this fragment is registered, the posted event also reaches
                            // its own PostFollowStatusBean handler, which marks the same authors
                            // with followState 0.
                            EventBusHelper.post(new PostFollowStatusBean(1, StringUtils.toInt(personInfoBean.getLinkUserId()), "MomentShowListFragment"));
                            if (items != null) {
                                personInfoBean.setFollowState(0);
                                // 同一用户的其他动态也标记为已关注
                                for (int i = 0; i < items.size(); i++) {
                                    // Marks every other post by the same author as followed too,
                                    // comparing linkUserId with the requested userId.
                                    if (items.get(i).getNewDataBean() != null && items.get(i).getNewDataBean().getPersonInfo().getLinkUserId() == userId) {
                                        items.get(i).getNewDataBean().getPersonInfo().setFollowState(0);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
