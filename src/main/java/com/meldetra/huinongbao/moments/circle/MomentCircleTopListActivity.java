/*
 * Shows a paged, pull-to-refresh list of top posts fetched ten at a time from MomentNewApiService
 * and keeps every loaded item in postList, which MomentListAdapter displays. The load-more
 * callback, the pull-down refresh and the KeyedCounterEvent handler all set pageNum and
 * loadingMore. loadPosts then reads those two fields to choose the page and to decide between an
 * empty placeholder and a load-more failure. EventBus events about favorites, likes and comments
 * change matching items in postList in place and redraw only that row. Views must be bound in
 * onCreate before initView runs, and onDestroy cancels the list request and unbinds them.
 */
package com.meldetra.huinongbao.moments.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeyedCounterEvent;
import com.meldetra.huinongbao.moments.adapter.MomentListAdapter;
import com.meldetra.huinongbao.moments.model.bean.CircleCancelCollectionEvent;
import com.meldetra.huinongbao.moments.model.bean.PostBean;
import com.meldetra.huinongbao.moments.model.bean.TopPostBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.webview.model.PostCommentParamBean;
import com.meldetra.huinongbao.webview.model.PostPraiseParamBean;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentCircleTopListActivity extends BaseActivity {

    @BindView(R.id.rv_moments_circles)
    RecyclerView recyclerView;

    @BindView(R.id.srl_refresh)
    HnSwipeRefreshLayout swp;


    @BindView(R.id.iv_back_top)
    ImageView backUpView;
    private Unbinder binding;

    /**
     * Page to request next: it starts at 1, each load-more request raises it, and any full reload
     * resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Becomes true once a load-more is requested, and only a pull-down refresh or a
     * KeyedCounterEvent sets it back to false. Until then, an empty or failed response counts as
     * the end of paging rather than as an empty list.
     */
    private boolean loadingMore = false;
    /**
     * Backing list for the adapter: each page is appended and the event handlers change items in
     * place, so a row's adapter position is its list index plus the adapter's header count.
     */
    private List<PostBean> postList = new ArrayList<PostBean>();
    private MomentListAdapter adapter;

    public static Intent buildIntent(Context context) {
        return new Intent(context, MomentCircleTopListActivity.class);
    }

    private void initView() {
        initHnToolbar();
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The adapter must exist before loadPosts and setListeners run, because their callbacks
        // use it. The response arrives later on the main thread, after setAdapter below has run.
        adapter = new MomentListAdapter();
        showLoading(true);
        loadPosts(false);
        setListeners();
        recyclerView.setAdapter(adapter);

        backUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                WrapContentLinearLayoutManager linearLayoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Positions include headers. With no header, the first page of ten fills positions
                // 0 to 9, so the button appears only once the eleventh row is visible.
                if (lastVisibleItem >= 10) {
                    backUpView.setVisibility(View.VISIBLE);
                } else {
                    backUpView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The caller must set pageNum and loadingMore before calling. isRefresh makes a successful
     * response replace postList instead of appending to it.
     */
    private void loadPosts(final boolean isRefresh) {
        MomentNewApiService topicListApiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        // The request runs on the shared request pool and results come back on the main thread.
        // Its tag, ending in PostList, is the one onDestroy cancels.
        topicListApiService.getTopPostList(map).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<TopPostBean>>
                        (AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "PostList") {

                    @Override
                    public void onFail(int code, String msg) {
                        // Skips UI work when the activity is finishing, since the bound views may
                        // already be null.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }

                        // On a first load or a refresh, a failure replaces the list with the empty
                        // placeholder. During paging, the rows already loaded stay.
                        if (!loadingMore) {
                            showEmptyView();
                        } else {
                            // The failed page is requested again on the next load-more.
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(List<TopPostBean> data) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        // Clearing only after a successful response keeps the old rows on screen
                        // while the refresh request is still running.
                        if (isRefresh) {
                            if (postList != null) {
                                postList.clear();
                            }
                        }
                        // A non-empty page is appended and the whole list is passed to the adapter
                        // again. An empty page ends paging, and on a first load or refresh it also
                        // shows the placeholder. For example, after pages 1 and 2 of ten items
                        // each, a page 3 of four items leaves 24 items in postList.
                        if (data != null && data.size() > 0) {
                            postList.addAll(data);
                            adapter.setNewData(postList);
                        } else {
                            adapter.loadMoreEnd();
                            if (!loadingMore) {
                                showEmptyView();
                            }
                        }
                        if (data == null || data.size() <= 0) {
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }


    /**
     * Replaces whatever postList holds with a single placeholder item and marks load-more as
     * ended, so a pull-down refresh or a KeyedCounterEvent is needed to load posts again.
     */
    private void showEmptyView() {
        if (postList != null && postList.size() > 0) {
            postList.clear();
        }
        // a single type-2 item is shown as the empty placeholder
        TopPostBean postBean = new TopPostBean();
        postBean.setType(2);
        postList.add(postBean);
        adapter.setNewData(postList);
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    private void setListeners() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The flag and page are set before loading so that loadPosts treats an empty or
                // failed response as a paging result. If this page fails, onFail steps pageNum
                // back.
                loadingMore = true;
                pageNum++;
                loadPosts(false);
            }
        }, recyclerView);

        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A pull-down restarts from page 1 and clears loadingMore, so a failure or an
                // empty result shows the placeholder.
                pageNum = 1;
                loadingMore = false;
                loadPosts(true);
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
    }




    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "头条推荐";
        super.initHnToolbar();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_moments_circle_home);
        EventBusHelper.register(this);
        // Views must be bound before initView, which uses recyclerView, swp and backUpView
        // straight away.
        binding = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        RequestManager requestManager = RequestManager.getInstance();
        // Requests are cancelled by tag. The PostList tag matches the one used in loadPosts, so a
        // pending page request is cancelled along with the screen.
        requestManager.cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "joinCircle");
        requestManager.cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "PostList");

        requestManager.cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "Topic");
        requestManager.cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "top");
        requestManager.cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName + "Lively");
        // Unbinding sets the bound view fields to null, which is why the network callbacks check
        // swp before using it.
        if (binding != null) {
            binding.unbind();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyedCounterEvent event) {
        // A count of exactly 2 triggers the same full reload from page 1 as a pull-down refresh;
        // any other count is ignored.
        if (event != null && event.getCount() == 2) {
            pageNum = 1;
            loadingMore = false;
            loadPosts(true);
        }
    }

    /**
     * Finds the first post whose id, as a string, equals postId. A type of 1 marks it as a
     * favorite and any other value clears the mark. Only that row is redrawn, at its index plus
     * the header count, and later duplicates are left unchanged. If one item throws, the error is
     * printed and the scan moves on to the next item.
     */
    private void updateFavoriteState(String postId, int type) {
        if (postList != null && postList.size() > 0 && adapter != null) {
            for (int i = 0; i < postList.size(); i++) {
                try {
                    if (String.valueOf(postList.get(i).getId())
                            .equals(postId)) {
                        if (type == 1) {
                            postList.get(i).setIsFavorite(true);
                        } else {
                            postList.get(i).setIsFavorite(false);
                        }
                        int position = adapter.getHeaderLayoutCount() + i;
                        adapter.notifyItemChanged(position);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * "add" raises the chosen counter by one and "del" lowers it, and for likes it also sets or
     * clears the liked flag. For example, a post with 5 likes becomes 6 with isLikes true on
     * "add". Any other type leaves the counts unchanged but still redraws the matched row. Only
     * the first matching id is updated.
     */
    private void updateCounter(String type, String postId, boolean isCommentCounter) {
        if (postList != null && postList.size() > 0 && adapter != null) {
            for (int i = 0; i < postList.size(); i++) {
                if (String.valueOf(postList.get(i).getId())
                        .equals(postId)) {
                    try {
                        if (!TextUtils.isEmpty(type) && type.equals("add")) {
                            if (isCommentCounter) {
                                int count = postList.get(i).getCommentNum();
                                postList.get(i).setCommentNum(count + 1);
                            } else {
                                int count = postList.get(i).getLikesNum();
                                postList.get(i).setLikesNum(count + 1);
                                postList.get(i).setIsLikes(true);
                            }
                        }
                        if (!TextUtils.isEmpty(type) && type.equals("del")) {
                            if (isCommentCounter) {
                                int count = postList.get(i).getCommentNum();
                                postList.get(i).setCommentNum(count - 1);
                            } else {
                                int count = postList.get(i).getLikesNum();
                                postList.get(i).setLikesNum(count - 1);
                                postList.get(i).setIsLikes(false);
                            }
                        }
                        int position = adapter.getHeaderLayoutCount() + i;
                        adapter.notifyItemChanged(position);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleCancelCollectionEvent circleCancelCollectionEvent) {
        // Only events with postType 2 and a non-empty id reach this list; mType decides whether
        // the post becomes a favorite.
        if (circleCancelCollectionEvent != null && (circleCancelCollectionEvent.postType
                == 2) && !TextUtils
                .isEmpty(circleCancelCollectionEvent.mId)) {
            updateFavoriteState(circleCancelCollectionEvent.mId, circleCancelCollectionEvent.mType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostPraiseParamBean praiseParamBean) {
        // Only type 2 events apply. likeCount carries the "add" or "del" string, which is passed
        // on as the change to the like counter.
        if (praiseParamBean != null && praiseParamBean.type == 2) {
            String fromPostId = praiseParamBean.postId;
            if (!TextUtils.isEmpty(fromPostId)) {
                updateCounter(praiseParamBean.likeCount, fromPostId, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostCommentParamBean paramBean) {
        // Uses the same filter as likes; commentCount carries "add" or "del" for the comment
        // counter.
        if (paramBean != null && paramBean.type == 2) {
            String fromPostId = paramBean.postId;
            if (!TextUtils.isEmpty(fromPostId)) {
                updateCounter(paramBean.commentCount, fromPostId, true);
            }
        }
    }

}
