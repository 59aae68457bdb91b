/*
 * Shows one topic's header (name, participant count, description, image) above a paged list of
 * that topic's posts, and keeps the list in step with events posted elsewhere in the app. onCreate
 * reads the intent extras, builds the header and adapter, then fetches the topic details and the
 * first page of posts at the same time. If the intent already carries a serialized TopicBean, the
 * topic fetch is skipped. Pull-down refresh and the adapter's load-more both go through loadPosts,
 * which shares pageNum and the posts list with the request callbacks. EventBus subscribers update
 * the like, comment and favorite state of single rows in place, reload the list, or close the
 * screen.
 */
package com.meldetra.huinongbao.moments.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.moments.adapter.MomentListAdapter;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeyedCounterEvent;
import com.meldetra.huinongbao.event.TextEvent;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.moments.model.bean.CircleCancelCollectionEvent;
import com.meldetra.huinongbao.moments.model.bean.EditPostRichTextBean;
import com.meldetra.huinongbao.moments.model.bean.PostBean;
import com.meldetra.huinongbao.moments.model.bean.TopicBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.util.MomentsHelper2;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.webview.model.PostCommentParamBean;
import com.meldetra.huinongbao.webview.model.PostPraiseParamBean;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题详情
 */
public class MomentCircleTopicDetailsListActivity extends BaseActivity implements
        View.OnClickListener {


    /**
     * Filled by the ButterKnife binding in onCreate and set back to null by unbind in onDestroy.
     */
    @BindView(R.id.moments_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.publish_iv)
    ImageView publishView;
    @BindView(R.id.btn_back_top)
    ImageView backTopView;

    /**
     * Header views, looked up in the inflated header layout in initView rather than bound by
     * ButterKnife, so they stay non-null after unbind.
     */
    RoundedImageView avatarView;
    TextView topicNameView;
    TextView membersView;
    TextView descriptionView;

    private Unbinder unbinder;
    private MomentListAdapter adapter;
    /**
     * One-based page index sent to the server. It is reset to 1 on refresh, raised before a
     * load-more, and lowered again if that load-more fails.
     */
    private int pageNum = 1;
    private int topicId;
    private String topicName;
    /**
     * Backing list handed to adapter.setNewData. The row updaters index into it and add the header
     * count, so its order must match the adapter's item rows.
     */
    private List<PostBean> posts = new ArrayList<>();

    /**
     * Comes from the "item_data" extra or from a successful loadTopic. While it is non-null,
     * loadTopicData draws the header without a request.
     */
    private TopicBean topic;

    /**
     * Read only from the intent and used only to prefill the post editor. A value of 0 or an empty
     * name means no circle.
     */
    private int circleId;
    private String circleName;

    /**
     * building activity  intent.
     */
    public static Intent buildIntent(Context context, int topicId, String topicName) {
        // Only topicId and topicName are put here. The "item_data", "circleId" and "circleName"
        // extras are absent, so initData leaves topic null and the circle at 0, and the topic is
        // fetched from the network.
        Intent i = new Intent(context, MomentCircleTopicDetailsListActivity.class);
        i.putExtra("topicId", topicId);
        i.putExtra("topicName", topicName);
        return i;
    }

    /**
     * Note that the detail request uses the key "topicsId", while loadPosts sends "topicId". Its
     * tag has the "info" suffix so onDestroy can cancel it separately from the posts request.
     */
    private void loadTopic(int topicId) {
        showLoading(true);
        MomentNewApiService momentsNewApiService = RequestManager.getInstance()
                .createRequestService(MomentNewApiService.class);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("topicsId", topicId);
        momentsNewApiService
                .getTopicDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<TopicBean>(
                        AppConstants.RequestTag.GET_TOPIC_CIRCLE_HOT_LIST.tagName + "info") {
                    @Override
                    public void onFail(int code, String msg) {
                        // Callbacks can arrive after finish(); returning here keeps them from
                        // touching the views.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(TopicBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A null body leaves the header as it was and keeps the earlier topic
                        // value.
                        if (bean != null) {
                            topic = bean;
                            showTopicInfo(topic);
                        }
                    }
                });
    }

    private void initData() {
        if (getIntent() != null) {
            topic = (TopicBean) getIntent().getSerializableExtra("item_data");
            // A missing extra gives 0, which loadPosts then sends as the topic id.
            topicId = getIntent().getIntExtra("topicId", 0);
            topicName = getIntent().getStringExtra("topicName");
            circleName = getIntent().getStringExtra("circleName");
            circleId = getIntent().getIntExtra("circleId", 0);
            // 话题详情页面的统计
            StatisticsHelper.sendEventWithKeyValue("hnzone_topic_detail", "topic_id", topicId + "");
        }
    }

    private void initView() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.isShowBack = true;
        baseHnToolbarConfig.titleStr = "话题详情";
        initHnToolbar();
        // Inflated with no parent and added as the adapter's header, so it sits at position 0 and
        // post rows start at getHeaderLayoutCount().
        View header = LayoutInflater.from(this).inflate(R.layout
                .activity_moment_circle_topic_details_list, null, false);
        avatarView = header.findViewById(R.id.riv_avatar);
        topicNameView = header.findViewById(R.id.tv_title);
        membersView = header.findViewById(R.id.tv_members);
        descriptionView = header.findViewById(R.id.tv_description);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new MomentListAdapter();
        adapter.addHeaderView(header);
        adapter.setType(112);
        recyclerView.setAdapter(adapter);
        // This must run after the adapter is created, because it registers the adapter's load-more
        // listener.
        bindListeners();
    }

    private void startLoading() {
        loadTopicData();
    }

    /**
     * The header and the first page load in parallel. On the first call pageNum is still 1 from
     * its initializer.
     */
    private void loadTopicData() {
        if (topic == null) {
            loadTopic(topicId);
        } else {
            showTopicInfo(topic);
        }
        loadPosts(topicId, true);
    }

    private void bindListeners() {
        backTopView.setOnClickListener(this);
        publishView.setOnClickListener(this);
        // 下拉刷新监听器
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // loadPosts reads pageNum, so it is reset before the call.
                pageNum = 1;
                loadPosts(topicId, true);
            }

            // Left empty; paging is driven by the adapter's load-more listener instead.
            @Override
            public void onPullUpToLoadMore() {

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request is sent; onFail lowers it again so a retry asks for
                // the same page.
                pageNum++;
                loadPosts(topicId, false);
            }
        }, recyclerView);

    }

    /**
     * 显示空数据占位图
     */
    private void showEmptyPlaceholder() {
        // Replaces the list with a single PostBean of type 2 and ends load-more, so no further
        // page is requested until the next refresh clears it.
        if (posts != null && posts.size() > 0) {
            posts.clear();
        }
        PostBean postBean = new PostBean();
        postBean.setType(2);
        posts.add(postBean);
        adapter.setNewData(posts);
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_iv:
                // Posting requires a login. Guests are sent to the login flow and nothing else
                // happens.
                if (!HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper.redirectToLogin(this);
                    return;
                }

                EditPostRichTextBean editPostRichTextBean = new EditPostRichTextBean();

                // 存在topic
                if (!TextUtils.isEmpty(topicName) && topicId != 0) {
                    // The topic is prefilled only when both the name is non-empty and the id is
                    // non-zero.
                    editPostRichTextBean.setPostTopicId(topicId + "");
                    editPostRichTextBean.setPostTopicName(topicName);
                }
                // 存在圈子
                if (circleId != 0 && !TextUtils.isEmpty(circleName)) {
                    // The circle is prefilled only when both circle extras were supplied.
                    editPostRichTextBean.setPostCircleId(circleId+"");
                    editPostRichTextBean.setPostCircleName(circleName);
                }
                // 进入编辑页面
                Intent intent = MomentArticleRichEditorActivity.newEditIntent(this, editPostRichTextBean);
                MomentsHelper2.ActivityLauncher.launch(this, intent);

                // "发布"按键点击事件的统计
                StatisticsHelper.onEvent("hnzone_publish_dynamic");
                break;
            case R.id.btn_back_top:
                // 返回顶部
                recyclerView.scrollToPosition(0);
                recyclerView.smoothScrollToPosition(0);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. Binding must come before initView, which uses the bound views.
        // initData must come before initView and startLoading, which read topicId and topic.
        // Registering before loading lets refresh events arrive while the first page is in flight.
        setContentView(R.layout.activity_moments_topic_details);
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
        initData();
        initView();
        startLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request cancels use the same two tags that the observers in loadPosts and loadTopic
        // were created with.
        EventBusHelper.unregister(this);
        if (unbinder != null) unbinder.unbind();
        RequestManager.getInstance()
                .cancelRequest(AppConstants.RequestTag.GET_TOPIC_CIRCLE_HOT_LIST.tagName);
        RequestManager.getInstance()
                .cancelRequest(
                        AppConstants.RequestTag.GET_TOPIC_CIRCLE_HOT_LIST.tagName + "info");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyedCounterEvent event) {
        // Only a count of exactly 2 reloads from page 1; any other count is ignored.
        if (event != null && event.getCount() == 2) {
            pageNum = 1;
            loadPosts(topicId, true);
        }
    }

    /**
     * With no threadMode, EventBus delivers this on the posting thread. Matching any of the three
     * screen class names closes this activity.
     */
    @Subscribe
    public void sendPostingSuccess(TextEvent event) {
        if (event != null && !StringUtils.isEmpty(event.getText()) &&
                (event.getText().equals(MomentsHomeActivity.class.getSimpleName())
                        || event.getText().equals(MomentCircleTopicDetailsListActivity
                        .class.getSimpleName())
                        || event.getText().equals(MomentCircleDetailsActivity
                        .class.getSimpleName()))) {
            finish();
        }
    }

    /**
     * The page size is fixed at 10. The tag has no suffix, which separates it from the
     * topic-detail request.
     */
    private void loadPosts(int mTopicId, final boolean isRefresh) {
        MomentNewApiService momentsNewApiService = RequestManager.getInstance()
                .createRequestService(MomentNewApiService.class);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        params.put("topicId", mTopicId);

        momentsNewApiService
                .getPostsByTopicId(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PostBean>>(
                        AppConstants.RequestTag.GET_TOPIC_CIRCLE_HOT_LIST.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // Guarded because swp is nulled by unbind if the activity is torn down.
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        // 数据请求出错，如果是刷新页面，则显示占位图
                        if (isRefresh) {
                            showEmptyPlaceholder();
                        } else {
                            // Example: a load-more for page 3 fails, pageNum returns to 2, and the
                            // next load-more asks for page 3 again.
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(List<PostBean> response) {
                        if (isFinishing()) {
                            return;
                        }
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        // A refresh drops the old rows first. A load-more appends to posts, and
                        // setNewData then re-submits the whole list.
                        if (isRefresh && posts != null) {
                            posts.clear();
                        }
                        // A null or empty reply on refresh shows the placeholder. On load-more it
                        // ends paging, and pageNum is not rolled back.
                        if (response != null && response.size() > 0) {
                            posts.addAll(response);
                            adapter.setNewData(posts);
                        } else {
                            if (isRefresh) {
                                showEmptyPlaceholder();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleCancelCollectionEvent event) {
        // Only events with postType 2 and a non-empty id are applied.
        if (event != null && event.postType == 2 && !TextUtils.isEmpty(event.mId))  // 话题类型
        {
            updatePostFavorite(event.mId, event.mType);
        }
    }

    /**
     * Writes into the header views, so initView must have run first. Example: topic name "abc" is
     * shown as "#abc#", and a count of 5 is followed by the participation suffix.
     */
    private void showTopicInfo(TopicBean topicBean) {
        if (topicBean == null) {
            return;
        }
        topicNameView.setText("#" + topicBean.getTopicName() + "#");
        descriptionView.setText(topicBean.getDescription());
        membersView.setText(topicBean.getPostsPeopleNum() + "人参与话题");
        ImageLoadUtil.displayImage(topicBean.getImageUrl(), avatarView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostPraiseParamBean params) {
        // likeCount carries the operation string, "add" or "del", which updatePostCount takes as
        // operate.
        if (params != null && params.type == 2) { // 状态变更来自话题圈
            String postId = params.postId;
            if (!TextUtils.isEmpty(postId)) {
                updatePostCount(params.likeCount, postId, false);
            }
        }
    }

    /**
     * Scans posts for the first entry whose id, as a string, equals postId. "add" raises the like
     * or comment count by one and "del" lowers it, with no floor at zero. Any other value changes
     * no count but still refreshes the row. The adapter row is the header count plus i; for
     * example, one header and a match at i=2 gives item 3. If an exception is thrown it is printed
     * and the scan continues, because the break is skipped.
     */
    private void updatePostCount(String operate, String postId, boolean isUpdateComment) {
        if (posts != null && posts.size() > 0 && adapter != null) {
            for (int i = 0; i < posts.size(); i++) {
                if (String.valueOf(posts.get(i).getId()).equals(postId)) {
                    try {
                        if (!TextUtils.isEmpty(operate) && operate.equals("add")) {
                            if (isUpdateComment) { // 更新评论数量
                                int commentCount = posts.get(i).getCommentNum();
                                posts.get(i).setCommentNum(commentCount + 1);
                            } else {// 更新点赞数量
                                int likesNum = posts.get(i).getLikesNum();
                                posts.get(i).setLikesNum(likesNum + 1);
                                posts.get(i).setIsLikes(true);
                            }
                        }
                        if (!TextUtils.isEmpty(operate) && operate.equals("del")) {
                            if (isUpdateComment) { // 更新评论数量
                                int commentCount = posts.get(i).getCommentNum();
                                posts.get(i).setCommentNum(commentCount - 1);
                            } else {// 更新点赞数量
                                int likesNum = posts.get(i).getLikesNum();
                                posts.get(i).setLikesNum(likesNum - 1);
                                posts.get(i).setIsLikes(false);
                            }
                        }

                        int headerLayoutCount = adapter.getHeaderLayoutCount();
                        adapter.notifyItemChanged(headerLayoutCount + i);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 更新收藏信息
     *
     * @param favoriteId 帖子id
     * @param postType   1 收藏，其他 取消收藏
     */
    private void updatePostFavorite(String favoriteId, int postType) {

        // Uses the same first-match scan and header offset as updatePostCount. A postType of 1
        // marks the post as a favorite, and any other value clears it.
        if (posts != null && posts.size() > 0 && adapter != null) {
            for (int i = 0; i < posts.size(); i++) {
                try {
                    if (String.valueOf(posts.get(i).getId()).equals(favoriteId)) {
                        if (postType == 1) { // 收藏
                            posts.get(i).setIsFavorite(true);
                        } else {
                            posts.get(i).setIsFavorite(false);
                        }

                        int headerLayoutCount = adapter.getHeaderLayoutCount();
                        adapter.notifyItemChanged(headerLayoutCount + i);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostCommentParamBean params) {
        // commentCount carries the "add" or "del" operation, and true selects the comment counter.
        if (params != null && params.type == 2) { // 状态变更来自话题圈
            String postId = params.postId;
            if (!TextUtils.isEmpty(postId)) {
                updatePostCount(params.commentCount, postId, true);
            }
        }
    }
}
