/*
 * Shows one circle's detail screen: a header with the circle's info, active-member avatars, hot
 * topic tags and up to three pinned posts, above a paged post list with two tabs. onCreate binds
 * the layout, builds the header, adapter and listeners, then loadData starts the four header
 * requests and the post request. Pull-to-refresh repeats all five, while load-more, tab switches
 * and KeyedCounterEvent reload only posts. The paging fields pageNum, lastId and isLoadingMore are
 * shared by every post request, and loadingCount delays the hot-section layout until the topic and
 * pinned-post requests have both answered. EventBus handlers patch favorite, like and comment
 * state in postList in place and refresh single adapter rows.
 */
package com.meldetra.huinongbao.moments.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.UrlEvent;
import com.meldetra.huinongbao.event.KeyedCounterEvent;
import com.meldetra.huinongbao.event.TextEvent;
import com.meldetra.huinongbao.event.DeleteEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Blank;
import com.meldetra.huinongbao.event.Dummy;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.TabTitleBean;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.moments.model.bean.ActiveMemberBean;
import com.meldetra.huinongbao.moments.model.bean.CircleBean;
import com.meldetra.huinongbao.moments.model.bean.CircleCancelCollectionEvent;
import com.meldetra.huinongbao.moments.model.bean.EditPostRichTextBean;
import com.meldetra.huinongbao.moments.model.bean.PostBean;
import com.meldetra.huinongbao.moments.model.bean.TopPostBean;
import com.meldetra.huinongbao.moments.model.bean.TopicBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.util.MomentsHelper2;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.moments.adapter.MomentListAdapter;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.model.PostCommentParamBean;
import com.meldetra.huinongbao.webview.model.PostPraiseParamBean;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.TabEntity;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentCircleDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Two tab titles; index 0 makes loadPosts call the heat-sorted endpoint and any other index
     * the newest-first endpoint, so their order must match that branch.
     */
    private static final String[] TAB_TITLES = {"\u70ed\u95e8", "\u6700\u65b0"};
    /**
     * ButterKnife fills these three fields in onCreate after setContentView, so nothing may touch
     * them before that bind call.
     */
    @BindView(R.id.rv_moments_circles)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.publish_circle)
    ImageView publish_circle;

    /**
     * 当前圈子id
     */
    private String circleId;
    /**
     * Display name read from the launching intent; it is the toolbar title and is forwarded to the
     * topic, all-topics and editor screens, and may be null.
     */
    private String circleName;

    /**
     * Its header layout count shifts every post's position, so row updates use headerCount + index
     * rather than the raw list index.
     */
    private MomentListAdapter adapter;
    /**
     * Assigned only when loadCircleInfo succeeds with a non-null body; the share button does
     * nothing until then because share reads the circle id from it.
     */
    private CircleBean circleBean;
    /**
     * One-based page number sent with each post request; load-more increments it before
     * requesting, a failed load-more decrements it again, and refresh, tab switch and
     * KeyedCounterEvent reset it to 1.
     */
    private int pageNum = 1;
    /**
     * Paging cursor copied from the last post of each non-empty page and sent with the next
     * request; "0" marks a request for the first page.
     */
    private String lastId = "0";
    /**
     * Set to true when a load-more starts and reset to false on refresh, tab switch or
     * KeyedCounterEvent; the post callbacks read it to choose between showing the empty
     * placeholder and only reporting load-more state.
     */
    private boolean isLoadingMore = false;
    /**
     * The same list object is handed to the adapter on each setNewData, so in-place edits here
     * followed by notifyItemChanged are enough to refresh a row.
     */
    private List<PostBean> postList = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * Inflated without a parent and added as an adapter header, so the circle info, members,
     * topics and pinned posts scroll together with the posts.
     */
    private View headerView;
    private TextView descriptionText;
    private View joinCircleView;
    private View hasJoinView;
    private View hotsLayout;
    private View hotsTitleView;
    private View hotsMoreView;
    private CommonTabLayout topicTabLayout;
    FlowTagLayout topicFlowLayout;
    private View viewLine;
    private View titleView;
    private ImageView headerImage;
    private TextView nameText;
    private LinearLayout topCircleLayout;
    private RelativeLayout itemsGroupLayout;
    private View itemsGroupView;
    private int tabIndex = 0;
    /**
     * Counts the header requests still running (topics and pinned posts); each loader increments
     * it before subscribing and decrements it in its callback, and updateHeaderVisibility acts
     * only once it is back to zero.
     */
    private AtomicInteger loadingCount = new AtomicInteger(0);

    /**
     * Stores the two values under the "circleId" and "circleName" keys that initView reads back;
     * either may be null.
     */
    public static Intent buildIntent(Context context, String circleId, String circleName) {
        Intent intent = new Intent(context, MomentCircleDetailsActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("circleName", circleName);
        return intent;
    }

    /**
     * Reads the intent extras, builds the toolbar and header, wires click and paging listeners,
     * and attaches the adapter and tab strip; onCreate must call it before loadData because the
     * loaders write into these header views.
     */
    private void initView() {
        //获取当前圈子id
        if (getIntent() != null) {
            circleId = getIntent().getStringExtra("circleId");
            circleName = getIntent().getStringExtra("circleName");
            //统计
            StatisticsHelper.sendEventWithKeyValue("hnzone_circle_detail", "circle_id", circleId);
        }

        // Runs after circleName is read because the toolbar title falls back to a fixed string
        // only when the name is empty.
        initHnToolbar();
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_moment_circle_details_head, null, false);
        topicFlowLayout = headerView.findViewById(R.id.flow_layout);
        hotsLayout = headerView.findViewById(R.id.rl_hots);
        hotsTitleView = headerView.findViewById(R.id.rl_hots_title);
        hotsMoreView = headerView.findViewById(R.id.tv_hots_more);
        titleView = headerView.findViewById(R.id.title_view);
        nameText = headerView.findViewById(R.id.tv_name);
        descriptionText = headerView.findViewById(R.id.tv_description);
        joinCircleView = headerView.findViewById(R.id.join_circle);
        headerImage = headerView.findViewById(R.id.iv_header);
        itemsGroupLayout = headerView.findViewById(R.id.items_group_rl);
        itemsGroupView = headerView.findViewById(R.id.items_group);
        hasJoinView = headerView.findViewById(R.id.has_join);
        publish_circle.setVisibility(View.VISIBLE);

        hotsMoreView.setOnClickListener(this);
        itemsGroupView.setOnClickListener(this);
        publish_circle.setOnClickListener(this);
        joinCircleView.setOnClickListener(this);
        topCircleLayout = (LinearLayout) headerView.findViewById(R.id.top_circle_ll);
        topicTabLayout = headerView.findViewById(R.id.tl_topic);
        viewLine = headerView.findViewById(R.id.view_line);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        adapter = new MomentListAdapter();
        // The header is added before the adapter is attached, so from the first layout post rows
        // start after the header positions.
        adapter.addHeaderView(headerView);
        adapter.setType(111);
        // The loading indicator stays up until the first post request answers, since both post
        // callbacks call hideLoading.
        showLoading(true);
        // Needs the adapter already created and the recycler view bound, because the load-more
        // listener is registered on the adapter together with the recycler view.
        setupListeners();
        recyclerView.setAdapter(adapter);

        // Switching tabs resets paging and reloads only the posts with isRefresh true, so the old
        // tab's rows are cleared before the new page is added.
        topicTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabIndex = position;
                pageNum = 1;
                lastId = "0";
                isLoadingMore = false;
                loadPosts(true);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        ArrayList<TabEntity> mTabEntities = new ArrayList<>();
        for (String tabTitle : TAB_TITLES) {
            mTabEntities.add(new TabTitleBean(tabTitle));
        }
        topicTabLayout.setTabData(mTabEntities);
        // Selects tab 0 at first display, matching the initial tabIndex that the first loadPosts
        // call uses.
        topicTabLayout.setCurrentTab(tabIndex);

    }

    /**
     * Lays out the hot section from how many children the pinned-post and topic containers hold,
     * and only when loadingCount is zero. For example, 2 pinned posts and 0 topics show the
     * section and the pinned list but hide the divider, the topic title and the tag flow; 0 of
     * both hide the whole section.
     */
    private void updateHeaderVisibility() {
        if (loadingCount.get() <= 0) {
            int topCircleChildCount = topCircleLayout.getChildCount();
            int topicChildCount = topicFlowLayout.getChildCount();
            if (topCircleChildCount > 0 || topicChildCount > 0) {
                hotsLayout.setVisibility(View.VISIBLE);
                if (topCircleChildCount > 0) {
                    topCircleLayout.setVisibility(View.VISIBLE);
                    if (topicChildCount > 0) {
                        viewLine.setVisibility(View.VISIBLE);
                    } else {
                        viewLine.setVisibility(View.GONE);
                    }
                } else {
                    topCircleLayout.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
                if (topicChildCount > 0) {
                    hotsTitleView.setVisibility(View.VISIBLE);
                    topicFlowLayout.setVisibility(View.VISIBLE);
                } else {
                    hotsTitleView.setVisibility(View.GONE);
                    topicFlowLayout.setVisibility(View.GONE);
                }
            } else {
                hotsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests page 1 of at most 4 active members and passes their head-picture URLs to
     * MomentsHelper.showAvatars, which draws them into itemsGroupLayout; an empty list or a
     * failure hides the member strip.
     */
    private void loadHotMembers() {
        Observable<BaseHttpResult<List<ActiveMemberBean>>> topObservable = RequestManager.getInstance()
                .createRequestService(MomentNewApiService.class).getActiveMemberList(new HashMap<String, Object>() {
                    {
                        put("pageNum", 1);
                        put("pageSize", 4);
                        put("circleId", circleId);
                    }
                }).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread());
        topObservable.subscribe(
                new BaseHttpObserver<List<ActiveMemberBean>>(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "Lively") {
                    @Override
                    public void onFail(int code, String desc) {
                        // Responses arrive on the main thread and may land after the activity has
                        // begun finishing, so header views are left alone in that case.
                        if (isFinishing()) return;
                        itemsGroupView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(List<ActiveMemberBean> datas) {
                        if (isFinishing()) return;
                        if (datas != null && datas.size() > 0) {
                            List<String> urls = new ArrayList<>();
                            for (ActiveMemberBean bean : datas) {
                                urls.add(bean.getHeadPic());
                            }
                            MomentsHelper.showAvatars(urls, itemsGroupLayout, MomentCircleDetailsActivity.this);
                        } else {
                            //显示数据为空
                            itemsGroupView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches the circle detail and fills the name, description and background image; join state 0
     * shows the join button and 1 shows the joined marker, while any other value leaves both as
     * the layout set them. A null body or a failure hides the title block.
     */
    private void loadCircleInfo() {
        Observable<BaseHttpResult<CircleBean>> topObservable = RequestManager.getInstance()
                .createRequestService(MomentNewApiService.class).getCircleDetail(new HashMap<String, Object>() {
                    {
                        put("circleId", circleId);
                    }
                }).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread());

        topObservable.subscribe(
                new BaseHttpObserver<CircleBean>(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "top") {
                    @Override
                    public void onSuccess(CircleBean circleBean1) {
                        if (isFinishing()) return;
                        if (circleBean1 != null) {
                            circleBean = circleBean1;
                            nameText.setText(circleBean.getCircleName());
                            descriptionText.setText(circleBean.getDescription());
                            ImageLoadUtil.displayImage(circleBean.getBackgroundImg(), headerImage, R.drawable.default_member_photo,
                                    R.drawable.default_member_photo, R.drawable.default_member_photo);
                            if (circleBean.getJoinState() == 0) {//0未加入 1已加入
                                hasJoinView.setVisibility(View.GONE);
                                joinCircleView.setVisibility(View.VISIBLE);
                            } else if (circleBean.getJoinState() == 1) {
                                hasJoinView.setVisibility(View.VISIBLE);
                                joinCircleView.setVisibility(View.GONE);
                            }
                        } else {
                            titleView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        if (isFinishing()) return;
                        titleView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Raises loadingCount, fetches the pinned posts and rebuilds topCircleLayout from them, then
     * lowers the count and recomputes header visibility.
     */
    private void loadTopPosts() {
        loadingCount.addAndGet(1);
        Observable<BaseHttpResult<List<TopPostBean>>> topObservable = RequestManager.getInstance()
                .createRequestService(MomentNewApiService.class).getOverallTopPostList(new HashMap<String, Object>() {
                    {
                        put("circleId", circleId);
                    }
                }).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread());
        topObservable.subscribe(
                new BaseHttpObserver<List<TopPostBean>>(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "TopPostList") {
                    @Override
                    public void onFail(int code, String desc) {
                        if (isFinishing()) return;
                        // Clearing on failure means old pinned rows do not keep the hot section
                        // visible when updateHeaderVisibility counts children.
                        topCircleLayout.removeAllViews();
                        loadingCount.decrementAndGet();
                        updateHeaderVisibility();
                    }

                    @Override
                    public void onSuccess(List<TopPostBean> datas) {
                        if (isFinishing()) return;
                        topCircleLayout.removeAllViews();
                        if (datas != null && datas.size() > 0) {
                            // Shows at most three pinned posts: with 5 returned, only indexes 0, 1
                            // and 2 are added.
                            for (int i = 0; i < datas.size() && i < 3; i++) {
                                final TopPostBean topPost = datas.get(i);
                                View view = createTopPostView(topPost);
                                topCircleLayout.addView(view);
                            }
                        }
                        loadingCount.decrementAndGet();
                        updateHeaderVisibility();
                    }
                });
    }

    /**
     * Raises loadingCount and fetches up to 4 hot topics (isHot 1) for the circle, rebuilding the
     * flow layout with one tag per topic before lowering the count and recomputing header
     * visibility.
     */
    private void loadTopics() {
        loadingCount.addAndGet(1);

        Observable<BaseHttpResult<List<TopicBean>>> topicObservable = RequestManager.getInstance()
                .createRequestService(MomentNewApiService.class).getTopicsByCircleId(new HashMap<String, Object>() {
                    {
                        put("pageNum", 1);
                        put("pageSize", 4);
                        put("circleId", circleId);
                        put("isHot", 1);
                    }
                }).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread());

        topicObservable.subscribe(
                new BaseHttpObserver<List<TopicBean>>(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "Topic") {
                    @Override
                    public void onSuccess(List<TopicBean> topicList) {
                        if (isFinishing()) return;
                        topicFlowLayout.removeAllViews();
                        if (topicList != null && topicList.size() > 0) {
                            LayoutInflater mInflater = LayoutInflater.from(MomentCircleDetailsActivity.this);
                            // nextInt(5) yields 0 to 4, which matches the five drawables in
                            // resArr, so every tag gets one of those backgrounds picked at random.
                            Random random = new Random();
                            for (int i = 0; i < topicList.size(); i++) {
                                final TopicBean topic = topicList.get(i);
                                TextView tv = (TextView) mInflater.inflate(R.layout.tag_textview, topicFlowLayout, false);
                                // A null topic or an empty name leaves the tag with the text from
                                // its inflated layout, but the tag is still added and colored.
                                if (topic != null && !TextUtils.isEmpty(topic.getTopicName())) {
                                    tv.setText(StringUtils.valueOf((Object) ("#" + topic.getTopicName() + "#")));
                                }
                                int res = random.nextInt(5);
                                int[] resArr = new int[]{R.drawable.circle_topic_purple,
                                        R.drawable.circle_topic_blue,
                                        R.drawable.circle_topic_orange,
                                        R.drawable.circle_topic_green,
                                        R.drawable.circle_topic,
                                };
                                tv.setBackgroundResource(resArr[res]);
                                topicFlowLayout.addView(tv);
                                tv.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        // A tap opens the topic list only when the topic is
                                        // non-null, passing the topic id and name plus the circle
                                        // name when one is known.
                                        Intent intent = new Intent(MomentCircleDetailsActivity.this, MomentCircleTopicDetailsListActivity.class);
                                        if (topic != null) {
                                            intent.putExtra("topicId", topic.getId());
                                            intent.putExtra("topicName", topic.getTopicName());
                                            if (!TextUtils.isEmpty(circleId)) {
                                                // Unlike the other screens, the topic list receives
                                                // the circle id as an int parsed from the string id.
                                                intent.putExtra("circleId", Integer.parseInt(circleId));
                                            }
                                            if (!TextUtils.isEmpty(circleName)) {
                                                intent.putExtra("circleName", circleName);
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                });

                            }
                        }
                        loadingCount.decrementAndGet();
                        updateHeaderVisibility();
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        // Clears tags on failure so only a successful response can leave topic
                        // children for updateHeaderVisibility to count.
                        topicFlowLayout.removeAllViews();
                        loadingCount.decrementAndGet();
                        updateHeaderVisibility();
                    }
                });
    }

    /**
     * Replaces the list contents with a single PostBean of type 2 as the empty-state row, then
     * marks load-more complete and ended so the adapter asks for no further pages.
     */
    private void showEmptyPost() {
        if (postList != null && postList.size() > 0)
            postList.clear();
        PostBean bean = new PostBean();
        bean.setType(2);
        postList.add(bean);
        adapter.setNewData(postList);
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    /**
     * 初始化监听器
     */
    private void setupListeners() {
        // Load-more sets isLoadingMore, advances the page and calls loadData with stay true, so
        // only the post request runs and its results are appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadingMore = true;
                pageNum += 1;
                loadData(true, false);
            }
        }, recyclerView);


        // Pull-down resets the paging fields and calls loadData with stay false and isRefresh
        // true, which reloads every header section and replaces the post list.
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                lastId = "0";
                isLoadingMore = false;
                loadData(false, true);
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
    }

    /**
     * Requests share settings for type 17 and this circle's id, then shows a share panel with the
     * default items and records a share_click event; a failed request does nothing. Callers must
     * make sure circleBean is non-null first.
     */
    private void share() {
        ShareLauncher.requestShareConfig(17, "" + circleBean.getCircleId(), new ShareResultListener() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                if (shareBean != null) {
                    CustomSharePanel.Builder sharePanelBuilder
                            = new CustomSharePanel.Builder(shareBean);
                    CustomSharePanel sharePanel = sharePanelBuilder
                            .addDefaultItems()
                            .build();
                    sharePanel.show(getSupportFragmentManager());
                    StatisticsHelper.sendEventWithKeyValue("share_click", "from", shareBean.getShareContentUrl());
                }
            }

            @Override
            public void onFail(int code, String desc) {

            }
        });
    }

    /**
     * Sets up the toolbar with the circle name as title, or a fixed fallback when the name is
     * empty, and a share icon on the right that works only once the circle detail has loaded.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.titleStr = TextUtils.isEmpty(circleName) ? "\u5708\u5b50" : circleName;
        baseHnToolbarConfig.rightIcon = R.drawable.title_share;
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (circleBean != null)
                    share();
            }
        };
        super.initHnToolbar();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id: more topics opens the full topic list, the member
        // strip opens the member list, publish opens the post editor and join calls joinCircle.
        switch (view.getId()) {
            case R.id.tv_hots_more:
                startActivity(MomentCircleAllTopicListActivity.buildIntent(this, circleId, circleName, false));
                break;
            case R.id.items_group:
                startActivity(MomentCircleMemberActivity.buildIntent(this, circleId));
                break;
            case R.id.publish_circle:
                // A logged-out user is sent to login and the editor is not opened.
                if (!HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper.redirectToLogin((Context) this);
                    return;
                }
                // The editor is prefilled with this circle's id and name so the new post is filed
                // under it.
                EditPostRichTextBean postBean = new EditPostRichTextBean();
                postBean.setPostCircleId(circleId);
                postBean.setPostCircleName(circleName);
                Intent intent = MomentArticleRichEditorActivity.newEditIntent(this, postBean);
                MomentsHelper2.ActivityLauncher.launch(this, intent);
                StatisticsHelper.onEvent("hnzone_publish_circle");
                break;
            case R.id.join_circle:
                // The join request is sent only when a circle id came in the intent.
                if (!TextUtils.isEmpty(circleId))
                    joinCircle(circleId, joinCircleView, hasJoinView);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setContentView must come before ButterKnife.bind so the bound views
        // exist, and initView before loadData because the loaders fill header views that initView
        // inflates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_moments_circle_home);
        EventBusHelper.register(this);
        unbinder = ButterKnife.bind(this);
        initView();
        loadData(false, false);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, then cancels pending requests by the same tag strings that
        // joinCircle, loadPosts, loadTopPosts, loadTopics, loadCircleInfo, loadHotMembers and
        // share config use, and finally unbinds the views.
        super.onDestroy();
        EventBusHelper.unregister(this);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "joinCircle");
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "PostList");
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "TopPostList");
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "Topic");
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "top");
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "Lively");
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SHARE_CONFIG.tagName);

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyedCounterEvent event) {
        // Only a count of 2 triggers a reload: posts for the current tab restart from page 1 with
        // the list cleared, while the header sections are not refetched.
        if (event != null && event.getCount() == 2) {
            pageNum = 1;
            lastId = "0";
            isLoadingMore = false;
            loadPosts(true);
        }
    }

    /**
     * Closes this screen when the posted text equals the simple class name of the circle home,
     * topic list or this screen; with no thread mode set, EventBus calls it on the posting thread.
     */
    @Subscribe
    public void sendPostingSuccess(TextEvent textEvent) {
        if (textEvent != null && !StringUtils.isEmpty(textEvent.getText())) {
            if (textEvent.getText().equals(MomentsHomeActivity.class.getSimpleName())
                    || textEvent.getText().equals(MomentCircleTopicDetailsListActivity.class.getSimpleName())
                    || textEvent.getText().equals(MomentCircleDetailsActivity.class.getSimpleName())) {//接收圈子发布成功的消息
                finish();
            }
        }
    }

    /**
     * Picks the heat or newest endpoint by tabIndex and sends pageNum, a page size of 10, circleId
     * and lastId; the map initializer reads these fields when the request is built, not when it
     * runs.
     */
    private void loadPosts(boolean isRefresh) {
        Observable<BaseHttpResult<List<PostBean>>> listObservable;
        if (tabIndex == 0) {
            listObservable = RequestManager.getInstance()
                    .createRequestService(MomentNewApiService.class)
                    .getHeatPostList(new HashMap<String, Object>() {
                        {
                            put("pageNum", pageNum);
                            put("pageSize", 10);
                            put("circleId", circleId);
                            put("lastId", lastId);
                        }
                    });
        } else {
            listObservable = RequestManager.getInstance()
                    .createRequestService(MomentNewApiService.class)
                    .getNewPostList(new HashMap<String, Object>() {
                        {
                            put("pageNum", pageNum);
                            put("pageSize", 10);
                            put("circleId", circleId);
                            put("lastId", lastId);
                        }
                    });
        }
        listObservable.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PostBean>>(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "PostList") {

                    @Override
                    public void onFail(int code, String desc) {
                        if (isFinishing()) return;
                        hideLoading();
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        //显示数据为空
                        if (!isLoadingMore) {
                            showEmptyPost();
                        } else {
                            pageNum -= 1;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(List<PostBean> datas) {
                        if (isFinishing()) return;
                        hideLoading();
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        // A refresh clears the list before adding the new page; otherwise the page
                        // is appended to the rows already shown.
                        if (isRefresh) {
                            if (postList != null) {
                                postList.clear();
                            }
                        }
                        if (datas != null && datas.size() > 0) {
                            // The last post of the page supplies the cursor for the next request.
                            lastId = datas.get(datas.size() - 1).getLastId();
                            postList.addAll(datas);
                            adapter.setNewData(postList);
                        } else {
                            // An empty page ends load-more, and the empty row replaces the list
                            // only when this was not a load-more request.
                            adapter.loadMoreEnd();
                            //显示数据为空
                            if (!isLoadingMore) {
                                showEmptyPost();
                            }
                        }
                    }
                });
    }

    /**
     * With stay true only the post list is requested; with stay false the circle info, members,
     * topics and pinned posts are fetched too. isRefresh is passed to loadPosts to decide whether
     * the list is cleared first.
     */
    private void loadData(boolean stay, boolean isRefresh) {
        if (!stay) {
            loadCircleInfo();
            loadHotMembers();
            loadTopics();
            loadTopPosts();
        }
        loadPosts(isRefresh);

    }

    //收藏、取消 动态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleCancelCollectionEvent event) {
        // Only events with postType 2 and a non-empty post id reach updateFavorite, with mType
        // passed on as the favorite action.
        if (event != null && event.postType == 2) {
            if (!TextUtils.isEmpty(event.mId)) {
                updateFavorite(event.mId, event.mType);
            }
        }
    }

    /**
     * Shows the loading indicator and asks the server to add the user to the circle; on failure
     * the server message is shown as a toast, and on success the join button is swapped for the
     * joined marker and a UrlEvent with the circle id and a Dummy event are posted.
     */
    private void joinCircle(String id, View joinCircleView, View hasJoinView) {
        showLoading(true);
        Observable<BaseHttpResult<String>> observable = RequestManager.getInstance()
                .createRequestService(MomentNewApiService.class)
                .addUserCircle(new HashMap<String, Object>() {
                    {
                        put("circleId", id);
                    }
                }).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "joinCircle") {

            @Override
            public void onFail(int code, String desc) {
                if (isFinishing()) return;
                hideLoading();
                UiUtil.showToast(desc);
            }

            @Override
            public void onSuccess(String strings) {
                if (isFinishing()) return;
                hideLoading();
                joinCircleView.setVisibility(View.GONE);
                hasJoinView.setVisibility(View.VISIBLE);
                EventBusHelper.post(new UrlEvent(id));
                EventBusHelper.post(new Dummy());
            }
        });
    }

    /**
     * Finds the first post whose id, as a string, equals the given id; action 1 marks it favorite
     * and any other value clears the mark, then that row is refreshed. For example, with one
     * header and a match at index 4, adapter position 5 is notified.
     */
    private void updateFavorite(String id, int action) {
        if (postList != null && postList.size() > 0 && adapter != null) {
            int headerCount = adapter.getHeaderLayoutCount();
            for (int i = 0; i < postList.size(); i++) {
                try {
                    if (String.valueOf(postList.get(i).getId()).equals(id)) {
                        if (action == 1) {
                            postList.get(i).setIsFavorite(true);
                        } else {
                            postList.get(i).setIsFavorite(false);
                        }
                        adapter.notifyItemChanged(headerCount + i);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //点赞动态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostPraiseParamBean bean) {
        // Only type-2 events with a non-empty post id are handled; the event's likeCount field
        // carries the "add" or "del" action string for updatePostCount.
        if (bean != null && bean.type == 2) {
            final String id = bean.postId;
            if (!TextUtils.isEmpty(id)) {
                updatePostCount(bean.likeCount, id, false);
            }
        }
    }

    //发表评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostCommentParamBean bean) {
        // Same filter as the like handler; commentCount carries the action string, and true
        // selects the comment counter.
        if (bean != null && bean.type == 2) {
            final String id = bean.postId;
            if (!TextUtils.isEmpty(id)) {
                updatePostCount(bean.commentCount, id, true);
            }
        }
    }

    /**
     * Inflates one pinned-post row: the ad label wins over the featured label, and a post with
     * neither hides the tag. A non-empty title is passed through UnicodeEscapeUtil before display,
     * and tapping the row opens PostDetailsActivity with the post id as a string.
     */
    private View createTopPostView(final TopPostBean topPost) {
        View view = LayoutInflater.from(this).inflate(R.layout.tag_top_textview, null, false);
        TextView tagView = (TextView) view.findViewById(R.id.tv_title_tag);
        TextView contentView = (TextView) view.findViewById(R.id.tv_title_content);
        tagView.setVisibility(View.VISIBLE);
        if (topPost.isAd()) {
            tagView.setText(R.string.moments_circles_ad_tips);
        } else if (topPost.isBest()) {

            tagView.setText(R.string.moments_circles_cream_tips);
        } else {
            tagView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(topPost.getPostsTitle())) {
            contentView.setText(UnicodeEscapeUtil.INSTANCE.escape(topPost.getPostsTitle()));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(PostDetailsActivity.buildIntent(MomentCircleDetailsActivity.this, "" + topPost.getId()));
            }
        });
        return view;
    }

    /*********************************加载中的监听****************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent event) {
        // The loading indicator is driven from outside through two events: DeleteEvent shows it
        // and Blank hides it.
        showLoading(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Blank event) {
        hideLoading();
    }

    /**
     * Finds the first post with the given id and adjusts its comment or like count: "add" adds
     * one, for example 7 comments become 8, and "del" subtracts one; for likes it also sets or
     * clears the liked flag. Any other action leaves the post unchanged, but the row at
     * headerCount + i is still refreshed.
     */
    private void updatePostCount(String action, String id, boolean commen) {
        if (postList != null && postList.size() > 0 && adapter != null) {
            int headerCount = adapter.getHeaderLayoutCount();
            for (int i = 0; i < postList.size(); i++) {
                if (String.valueOf(postList.get(i).getId()).equals(id)) {
                    try {
                        if (!TextUtils.isEmpty(action) && action.equals("add")) {
                            if (commen) {
                                int tempNum = postList.get(i).getCommentNum();
                                postList.get(i).setCommentNum(++tempNum);
                            } else {
                                int tempNum = postList.get(i).getLikesNum();
                                postList.get(i).setLikesNum(++tempNum);
                                postList.get(i).setIsLikes(true);
                            }
                        }
                        if (!TextUtils.isEmpty(action) && action.equals("del")) {
                            if (commen) {
                                int tempNum = postList.get(i).getCommentNum();
                                postList.get(i).setCommentNum(--tempNum);
                            } else {
                                int tempNum = postList.get(i).getLikesNum();
                                postList.get(i).setLikesNum(--tempNum);
                                postList.get(i).setIsLikes(false);
                            }
                        }
                        adapter.notifyItemChanged(headerCount + i);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
