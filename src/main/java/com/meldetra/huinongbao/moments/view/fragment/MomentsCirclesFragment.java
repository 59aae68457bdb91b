/*
 * Fragment that shows a paged feed of posts whose source is chosen by a showType argument. For
 * showType 1 it also shows a list header holding the user's circles, up to three recommended top
 * posts and two tabs that switch the feed's ordering. Post, circle and top-post requests are built
 * as RxJava observables, merged into one stream in requestPosts and consumed by one observer. That
 * observer's onSuccess hands each payload to handleResponse, which routes it by the type of its
 * first element. Paging state (pageNum, lastId, loadingMore) is shared between the load-more
 * listener, the refresh and reset methods and the response handler. EventBus subscriptions keep
 * loaded posts' favorite flags and like and comment counts in step, or reload the feed.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.event.Blank;
import com.meldetra.huinongbao.event.Dummy;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeyedCounterEvent;
import com.meldetra.huinongbao.event.ShowEvent;
import com.meldetra.huinongbao.event.TextEvent;
import com.meldetra.huinongbao.home.model.bean.TabTitleBean;
import com.meldetra.huinongbao.moments.adapter.MomentListAdapter;
import com.meldetra.huinongbao.moments.circle.MomentCircleDetailsActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleTopListActivity;
import com.meldetra.huinongbao.moments.circle.MomentSelectCircleActivity;
import com.meldetra.huinongbao.moments.circle.PostDetailsActivity;
import com.meldetra.huinongbao.moments.model.bean.CircleBean;
import com.meldetra.huinongbao.moments.model.bean.CircleCancelCollectionEvent;
import com.meldetra.huinongbao.moments.model.bean.LikeListBean;
import com.meldetra.huinongbao.moments.model.bean.PostBean;
import com.meldetra.huinongbao.moments.model.bean.TopPostBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.model.PostCommentParamBean;
import com.meldetra.huinongbao.webview.model.PostPraiseParamBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.dalvetro.widget.tablayout.listener.TabEntity;
import com.umeng.socialize.UMShareAPI;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentsCirclesFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Used as the log tag and as the page name passed to StatisticsHelper in onResume and onPause.
     */
    private static final String TAG = "MomentsCirclesFragment";
    /**
     * Prefix that getResourceUri joins with the package name and a resource id to address a
     * drawable as a URI string.
     */
    private static final String RESOURCE_SCHEME = "android.resource://";
    /**
     * Labels for the two header tabs; their positions become tabIndex, where 0 selects the heat
     * list and 1 the new list in buildPostRequest when showType is 1.
     */
    private static final String[] TAB_TITLES = {"热门", "最新"};

    private com.dalvetro.widget.refresh.HnSwipeRefreshLayout refreshLayout;// 上下拉刷新组件

    private RecyclerView postsRecycler;

    private TextView circlesAllText;
    private RecyclerView mineCirclesRecycler;
    private RelativeLayout recommendLayout;
    private TextView recommendMoreText;
    private LinearLayout recommendContent;
    private CommonTabLayout topicTabLayout;

    private MomentListAdapter postAdapter;
    private BaseQuickAdapter2<CircleBean, BaseViewHolder2> circleAdapter;

    private String keyWord;
    private String queryId;
    /**
     * Width written into each circle item's root layout params in convert: a fifth of the screen
     * when the circle list has more than one entry, the full screen width when it holds just one.
     */
    private int circleItemWidth;
    /**
     * 1-based page number sent with each post request; the load-more listener increments it and
     * refreshPosts and resetAndReload put it back to 1.
     */
    private int pageNum = 1;
    /**
     * When true, post responses are appended to postList instead of replacing it. The load-more
     * listener sets it, and only refreshPosts and resetAndReload clear it.
     */
    private boolean loadingMore = false;
    /**
     * Backing lists handed to the adapters through setNewData; code below mutates them in place
     * and then notifies the adapter.
     */
    private List<PostBean> postList = new ArrayList<>();
    private List<CircleBean> circleList = new ArrayList<>();

    /**
     * Set from the "showType" argument, or -1 when none is given. It picks the request in
     * buildPostRequest, decides whether the header is attached, and changes how several event
     * handlers react.
     */
    int showType = -1;


    private void setStatusBarStyle() {
        ShortVideoUtils.setStatusBarStyle(activity, true);
    }


    /**
     * Runs after every completed or failed request and after empty responses. It puts a
     * placeholder into each list that is empty and hides the recommended-post container when it
     * has no children, so a failed or empty load still leaves something to show.
     */
    private void updateEmptyState() {
        if (circleList.size() <= 0) {
            addCircleAddEntry();
        }

        if (postList.size() <= 0) {
            addPostPlaceholder();
        }

        if (recommendContent.getChildCount() <= 0) {
            recommendContent.setVisibility(View.GONE);
        } else {
            recommendContent.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Always asks for the first page of 10 circles; handleResponse shows at most four of them plus
     * one trailing placeholder entry.
     */
    private Observable requestHotCircles() {
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        return service.getCircleList(map);
    }

    /**
     * Selected header tab position, written by the tab listener and read by buildPostRequest only
     * when showType is 1.
     */
    private int tabIndex = 0;
    /**
     * Cursor sent with each post request, where "0" starts from the beginning. After a successful
     * post response it takes the last post's getLastId(); after a failure it is recomputed from
     * whatever posts remain.
     */
    private String lastId = "0";

    /**
     * Builds the post request for the current showType, always sending pageNum, pageSize 10 and
     * lastId. For example, showType 4 with an empty keyWord, or showType 5 with an empty queryId,
     * fails its condition and falls through to the heat list, as does -1 or any other unlisted
     * value.
     */
    private Observable<BaseHttpResult<List<PostBean>>> buildPostRequest() {
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("lastId",  lastId);
        Observable<BaseHttpResult<List<PostBean>>> observable;
        if (showType == 1) {
            if (tabIndex == 0) {
                observable = service.getHeatPostList(map);
            } else {
                observable = service.getNewPostList(map);
            }
        } else if (showType == 0) {
            observable = service.getFavoritePostList(map);
        } else if (showType == 3) {
            observable = service.getUserPublishList(map);
        } else if (showType == 4 && !TextUtils.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
            map.put("dataType", 2);
            observable = service.searchPosts(map);
        } else if (showType == 5 && !TextUtils.isEmpty(queryId)) {
            map.put("hnUserId", queryId);
            observable = service.getPostsByHnUserId(map);
        } else {
            observable = service.getHeatPostList(map);
        }
        return observable;
    }


    /**
     * Asks for three top posts, which matches the limit of three views that handleResponse builds
     * from them.
     */
    private Observable requestTopPosts() {
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 3);
        return service.getOverallTopPostList(map);
    }


    /**
     * Without arguments the fields keep their defaults, so showType stays -1 and keyWord and
     * queryId stay null.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            showType = args.getInt("showType", -1);
            keyWord = args.getString("keyWord");
            queryId = args.getString("queryId");
        }
    }


    /**
     * Passes false so that for showType 1 the header's circles and top posts are fetched together
     * with the first page of posts.
     */
    private void loadInitialData() {
        // 初始化刷新
        loadPosts(false);
    }


    /**
     * Must run after bindViews has assigned postsRecycler and refreshLayout, because both are used
     * here without a null check.
     */
    private void bindListeners() {
        // 加载更多
        postAdapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Setting the flag before the request makes handleResponse append the next page
                // and call loadMoreComplete or loadMoreEnd on the adapter.
                loadingMore = true;
                pageNum++;
                loadPosts(true);
            }
        }, postsRecycler);

        refreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A pull-down goes through refreshPosts, which for showType 1 also reloads the
                // header's circles and top posts; pull-up is left empty because paging comes from
                // the adapter's load-more listener.
                refreshPosts();
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
    }

    /**
     * Appends a placeholder circle with id -100, whose click opens MomentSelectCircleActivity with
     * false. Called when circleList is empty, it leaves one entry, so circleItemWidth becomes the
     * full screen width.
     */
    private void addCircleAddEntry() {
        CircleBean bean = new CircleBean();
        bean.setCircleId(-100);
        bean.setCircleName(getString(R.string.moments_circles_empty_tips));
        bean.setBackgroundImg(getResourceUri(R.drawable.icon_moments_circles_add));
        circleList.add(bean);

        circleItemWidth = circleList.size() > 1 ? (UiUtil.getScreenWidth() / 5) : UiUtil.getScreenWidth();

        circleAdapter.setNewData(circleList);
    }

    /**
     * Appends a PostBean of type 2 so the post list is not left without items; MomentListAdapter
     * decides how that entry is drawn.
     */
    private void addPostPlaceholder() {
        PostBean bean = new PostBean();
        bean.setType(2);
        postList.add(bean);
        postAdapter.notifyDataSetChanged();
    }

    /**
     * Creates both adapters before any view is bound, because bindViews attaches them and
     * bindListeners uses postAdapter. EventBus registration here stays in force until onDestroy
     * unregisters it.
     */
    private void initData() {
        readArguments();
        EventBusHelper.register(this);

        circleAdapter = new BaseQuickAdapter2<CircleBean, BaseViewHolder2>(R.layout.moment_crile_item_layout_main) {
            @Override
            protected void convert(BaseViewHolder2 baseViewHolder, CircleBean item) {
                if (item == null) {
                    return;
                }

                RelativeLayout rl_root = (RelativeLayout) baseViewHolder.getView(R.id.rl_root);
                ViewGroup.LayoutParams layoutParams = rl_root.getLayoutParams();
                // Recycled holders may carry a width from an earlier bind, so the width is
                // compared with the current circleItemWidth and rewritten when it differs.
                if (layoutParams.width != circleItemWidth) {
                    layoutParams.width = circleItemWidth;
                }

                ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_pic);
                ImageLoadUtil.loadImage(item.getBackgroundImg(), imageView);

                TextView tv_name = (TextView) baseViewHolder.getView(R.id.tv_name);
                // Real circles (positive id) have their names cut to four characters, since
                // TextView applies its input filters to setText. Placeholder entries (-100, -101)
                // get a limit equal to their own name length, so their text is shown in full.
                if (item.getCircleId() > 0) {
                    tv_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                } else {
                    tv_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getCircleName().length())});
                }
                if (item.getCircleName() != null) {
                    tv_name.setText(item.getCircleName());
                }
            }
        };
        circleAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<CircleBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<CircleBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                CircleBean item = adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // -100 and -101 both open the circle selection screen, differing only in the
                // boolean flag; positive ids open circle details with the id as a string. The
                // statistics event is sent for every non-null item, placeholders included.
                if (item.getCircleId() == -100) {
                    startActivity(MomentSelectCircleActivity.buildMineIntent(getActivity(), false));
                } else if (item.getCircleId() == -101) {
                    startActivity(MomentSelectCircleActivity.buildMineIntent(getActivity(), true));

                } else if (item.getCircleId() > 0) {
                    startActivity(MomentCircleDetailsActivity.buildIntent(getActivity(), item.getCircleId()+"", item.getCircleName()));
                }

                StatisticsHelper.sendEventWithKeyValue("hnzone_circle_head", "icon", item.getCircleName());

            }
        });

        postAdapter = new MomentListAdapter();
        // 设置样式
        postAdapter.setType(showType);
        postAdapter.setNewData(postList);
    }


    // 刷新列表
    public void refreshPosts() {
        // Keeps postList until the response arrives; handleResponse then replaces the contents
        // because loadingMore is false.
        this.lastId =  "0";
        pageNum = 1;
        loadingMore = false;
        loadPosts(false);
    }


    /**
     * Clears the posts right away and then calls loadPosts(true). That fetches only the post list,
     * never circles or top posts, whatever showType is.
     */
    public void resetAndReload() {
        lastId =  "0";
        pageNum = 1;
        loadingMore = false;
        postList.clear();
        loadPosts(true);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so its share flows started from this
        // fragment receive their results.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pull-down refresh is enabled only while the event's show flag is true. refreshLayout is null
     * until bindViews runs, while the subscription starts earlier in initData, hence the null
     * checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBarStateChangeEvent(ShowEvent mAppBarState) {
        if (mAppBarState.show) {
            if (refreshLayout != null && !refreshLayout.isPullDownRefreshEnable()) {
                refreshLayout.setPullDownRefreshEnable(true);
            }
        } else {
            if (refreshLayout != null && refreshLayout.isPullDownRefreshEnable()) {
                refreshLayout.setPullDownRefreshEnable(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both clickable views live in the header that bindViews inflates and registers with this
        // listener.
        switch (v.getId()) {
            case R.id.tv_circles_all:
                Intent intent = MomentSelectCircleActivity.buildMineIntent(getActivity(), false);
                startActivity(intent);

                break;
            case R.id.tv_recommend_more:
                Intent topListIntent = MomentCircleTopListActivity.buildIntent(getActivity());
                startActivity(topListIntent);

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initData builds the adapters that bindViews attaches, and loadInitialData
        // runs last because response handling touches the header views bound in bindViews.
        rootView = inflater.inflate(R.layout.fragment_moments_circle_home, null);
        setStatusBarStyle();
        initData();
        bindViews(rootView);
        loadInitialData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.QUERY_MOMENT_HOME.tagName);
        UMShareAPI.get(getContext()).release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleCancelCollectionEvent collectionEvent) {
        if (collectionEvent != null) {
            if (collectionEvent.postType == 2) {
                if (showType == 3) {
                    return;
                } else if (showType == 0) {
                    resetAndReload();
                } else {
                    if (!TextUtils.isEmpty(collectionEvent.mId)) {
                        updateFavoriteState(collectionEvent.mId, collectionEvent.mType);
                    }
                }
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBarStyle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with recordPageStart in onResume, so each visible period is recorded under TAG.
        StatisticsHelper.recordPageEnd(activity, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsHelper.recordPageStart(activity, TAG);
    }


    /**
     * 获取资源路径
     */
    private String getResourceUri(int resId) {
        return (new StringBuilder(RESOURCE_SCHEME)).append(getContext().getPackageName())
                .append("/")
                .append(resId).toString();
    }

    /**
     * Passes showType through the arguments Bundle, which readArguments picks up during
     * onCreateView.
     */
    public static MomentsCirclesFragment newInstance(int showType) {
        MomentsCirclesFragment fragment = new MomentsCirclesFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("showType", showType);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * keyWord only takes effect when showType is 4, where buildPostRequest sends it with dataType
     * 2 to the search request.
     */
    public static MomentsCirclesFragment newInstanceWithKeyword(int showType, String keyWord) {
        MomentsCirclesFragment fragment = new MomentsCirclesFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("showType", showType);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyedCounterEvent counterEvent) {
        if (counterEvent != null) {
            if (showType == 3) {
                if (counterEvent.getCount() == 2) {
                    MomentsCirclesFragment.this.resetAndReload();
                }
            }
        }
    }


    /**
     * All header views are found and wired for every showType, even though the header is attached
     * only for showType 1. updateEmptyState and handleResponse use recommendContent and
     * recommendLayout without checking showType.
     */
    private void bindViews(View paramView) {
        refreshLayout = paramView.findViewById(R.id.srl_refresh);
        postsRecycler = paramView.findViewById(R.id.rv_moments_circles);

        LayoutInflater layoutInflater = getLayoutInflater();
        View headView = layoutInflater.inflate(R.layout.fragment_moments_circle_home_header, null);
        circlesAllText = (TextView) headView.findViewById(R.id.tv_circles_all);
        mineCirclesRecycler = (RecyclerView) headView.findViewById(R.id.rv_mine_circles);
        recommendLayout = (RelativeLayout) headView.findViewById(R.id.rl_recommend);
        recommendMoreText = (TextView) headView.findViewById(R.id.tv_recommend_more);
        recommendContent = (LinearLayout) headView.findViewById(R.id.ll_recommend_content);

        topicTabLayout = (CommonTabLayout) headView.findViewById(R.id.tl_topic);

        circlesAllText.setOnClickListener(this);
        recommendMoreText.setOnClickListener(this);

        if (showType == 1) {
            postAdapter.setHeaderView(headView);
        }

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        postsRecycler.setLayoutManager(layoutManager);
        // The header is attached to postAdapter above, before the adapter is set on the
        // RecyclerView.
        postsRecycler.setHasFixedSize(true);
        postsRecycler.setAdapter(postAdapter);

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        mineCirclesRecycler.setLayoutManager(manager);
        mineCirclesRecycler.setAdapter(circleAdapter);

        bindListeners();

        // Selecting a tab stores its position and calls resetAndReload, which clears the posts and
        // fetches the first page of the chosen ordering without refetching the header data.
        topicTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                MomentsCirclesFragment.this.tabIndex = position;
                resetAndReload();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Each title is wrapped in a TabTitleBean so the tab layout receives TabEntity items in
        // TAB_TITLES order.
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        for (String s : TAB_TITLES) {
            tabEntities.add(new TabTitleBean(s));
        }
        topicTabLayout.setTabData(tabEntities);
        topicTabLayout.setCurrentTab(tabIndex);
    }

    /**
     * Fixes showType at 5; buildPostRequest sends queryId as hnUserId and falls back to the heat
     * list when queryId is empty.
     */
    public static MomentsCirclesFragment newInstanceForQuery(String query) {
        MomentsCirclesFragment fragment = new MomentsCirclesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("showType", 5);
        bundle.putString("queryId", query);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostPraiseParamBean event) {
        if (event != null) {
            if (event.type == 2) {
                String mId = event.postId;
                if (!TextUtils.isEmpty(mId)) {
                    updateCounts(event.likeCount, mId, false);
                }
            }
        }
    }


    /**
     * onlyList true fetches just the post list. false adds the circle and top-post requests only
     * when showType is 1, so for other types both values behave the same.
     */
    private void loadPosts(boolean onlyList) {
        if (onlyList) {
            requestPosts(true, false, false);
        } else {
            if (showType == 1) {
                requestPosts(true, true, true);
            } else {
                requestPosts(true, false, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostCommentParamBean event) {
        if (event != null) {
            if (event.type == 2) {
                String mId = event.postId;
                if (!TextUtils.isEmpty(mId)) {
                    updateCounts(event.commentCount, mId, true);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextEvent textEvent) {
        if (textEvent != null) {
            if (showType == 3) {
                resetAndReload();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Dummy eventType) {
        if (eventType != null) {
            if (showType == 1) {
                circleList.clear();
                requestPosts(false, true, false);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Blank eventType) {
        hideLoading();
    }


    /**
     * Each flag adds one request to the chain. Merged sources report on one observer, so onSuccess
     * can run once per source, in whatever order replies arrive. For example, (true, true, true)
     * merges posts, circles and top posts, while (false, true, false) sends circles alone.
     */
    private void requestPosts(boolean listPost, boolean hotCircle, boolean topPost) {
        Observable<BaseHttpResult<List<PostBean>>> listObservable;
        Observable topObservable = null;
        Observable circleObservable = null;

        if (listPost) {
            listObservable = buildPostRequest();
        } else {
            listObservable = null;
        }
        if (hotCircle) {
            circleObservable = requestHotCircles();
        }
        if (topPost) {
            topObservable = requestTopPosts();
        }

        Observable<?> observable = null;

        if (listObservable != null) {
            observable = listObservable;
        }
        if (circleObservable != null) {
            if (observable != null) {
                observable = Observable.merge(observable, circleObservable);
            } else {
                observable = circleObservable;
            }
        }
        if (topObservable != null) {
            if (observable != null) {
                observable = Observable.merge(observable, topObservable);
            } else {
                observable = topObservable;
            }
        }

        // With every flag false the chain stays null and subscribeRequest returns without sending
        // anything.
        subscribeRequest(observable);
    }

    /**
     * Requests run on RequestManager's thread pool and results come back on the main thread,
     * because every callback below updates views and adapter data.
     */
    private void subscribeRequest(Observable observable) {
        if (observable == null) {
            return;
        }

        observable.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.QUERY_MOMENT_HOME.tagName) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Log.d(TAG, "onComplete");
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setLoadMore(false);
                        }
                        updateEmptyState();
                    }

                    @Override
                    public void onFail(int code, String errMsg) {
                        Log.d(TAG, code + "," + errMsg);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setLoadMore(false);
                        }
                        if (loadingMore) {
                            postAdapter.loadMoreFail();
                        }
                        updateEmptyState();
                        UiUtil.showToast(errMsg);

                        if (postList.size() > 0) {
                            lastId = postList.get(postList.size() - 1).getLastId();
                        } else {
                            lastId = "0";
                        }
                    }

                    @Override
                    public void onSuccess(Object item) {
                        Log.d(TAG, item.toString());

                        handleResponse(item);
                    }
                });
    }

    /**
     * 处理返回
     */
    private void handleResponse(Object event) {
        // Only List payloads are handled. The first element's class picks the branch, so a list
        // mixing types would fail on a cast. Any non-empty list also counts as a finished page for
        // the load-more state.
        if (event instanceof List) {
            List<?> dataList = (List<?>) event;
            if (dataList.size() > 0) {
                if (loadingMore) {
                    postAdapter.loadMoreComplete();
                }
                Object firstItem = dataList.get(0);

                // Keeps at most four circles and appends one placeholder. For example, 2 circles
                // give 3 entries ending with an "add" entry (-100), while 6 circles give 4 plus a
                // "more" entry (-101). Both cases have more than one entry, so each item is a
                // fifth of the screen wide.
                if (firstItem instanceof CircleBean) {
                    CircleBean circleMore;
                    circleList.clear();
                    circleMore = new CircleBean();
                    int shownCount = dataList.size();
                    if (dataList.size() < 4) {
                        circleMore.setCircleId(-100);
                        circleMore.setCircleName(getString(R.string.moments_circles_add_tips));
                        circleMore.setBackgroundImg(getResourceUri(R.drawable.icon_moments_circles_add));
                    } else {
                        circleMore.setCircleId(-101);
                        circleMore.setCircleName(getString(R.string.monent_circles_more_tips));
                        circleMore.setBackgroundImg(getResourceUri(R.drawable.icon_moments_circles_more));
                        shownCount = 4;
                    }
                    for (int i = 0; i < shownCount; i++) {
                        CircleBean item = (CircleBean) dataList.get(i);
                        circleList.add(item);
                    }

                    circleList.add(circleMore);

                    circleItemWidth = circleList.size() > 1 ? (UiUtil.getScreenWidth() / 5) : UiUtil.getScreenWidth();
                    circleAdapter.setNewData(circleList);
                } else if (firstItem instanceof TopPostBean) {
                    recommendLayout.setVisibility(View.VISIBLE);

                    recommendContent.removeAllViews();

                    for (int i = 0; i < dataList.size() && i < 3; i++) {
                        final TopPostBean item = (TopPostBean) dataList.get(i);
                        View topView = createTopPostView(item);
                        if (topView != null) {
                            recommendContent.addView(topView);
                        }
                    }
                } else if (firstItem instanceof PostBean) {
                    // A first page or refresh replaces the list, while load-more appends. lastId
                    // is taken from the final post after adding, so the next page continues from
                    // there.
                    if (!loadingMore) {
                        postList.clear();
                    }
                    for (Object item : dataList) {
                        PostBean postData = (PostBean) item;
                        postList.add(postData);
                    }

                    postAdapter.setNewData(postList);
                    lastId = postList.get(postList.size() - 1).getLastId();
                }
            } else {
                // An empty list carries no element type, so it is not known which request it
                // answers. It ends load-more paging when loadingMore is set and then fills empty
                // lists with placeholders.
                if (loadingMore) {
                    postAdapter.loadMoreEnd();
                }

                updateEmptyState();
            }
        }
    }

    public void updateLikeList(List<LikeListBean> postLikeList) {

    }


    /**
     * 更新收藏状态
     */
    private void updateFavoriteState(String mId, int likeCount) {
        if ((postList != null && postList.size() > 0 && postAdapter != null)) {
            for (int i = 0; i < postList.size(); i++) {
                try {
                    if (String.valueOf(postList.get(i).getId()).equals(mId)) {

                        if (likeCount == 1) {
                            postList.get(i).setIsFavorite(true);
                        } else {
                            postList.get(i).setIsFavorite(false);
                        }

                        // Adapter positions include header views, so the row index is shifted by
                        // the header count; with one header, post 3 is at position 4.
                        postAdapter.notifyItemChanged(postAdapter.getHeaderLayoutCount() + i);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * "add" raises the count by one and "del" lowers it by one; any other action changes nothing
     * but still redraws the row. For example, a post with 7 likes receiving "add" becomes 8 and is
     * marked liked. noteback true targets comments and false targets likes.
     */
    private void updateCounts(String action, String mId, boolean noteback) {
        if ((postList != null && postList.size() > 0 && postAdapter != null)) {
            for (int i = 0; i < postList.size(); i++) {
                if (String.valueOf(postList.get(i).getId()).equals(mId)) {
                    try {
                        if (!TextUtils.isEmpty(action) && action.equals("add")) {
                            if (noteback) {
                                //-- 评论
                                int commentSize = postList.get(i).getCommentNum();
                                postList.get(i).setCommentNum(commentSize + 1);
                            } else {
                                //-- 点赞
                                int praiseSize = postList.get(i).getLikesNum();
                                postList.get(i).setLikesNum(praiseSize + 1);
                                postList.get(i).setIsLikes(true);
                            }
                        }
                        if (!TextUtils.isEmpty(action) && action.equals("del")) {
                            if (noteback) {
                                //-- 评论
                                int praiseSize = postList.get(i).getCommentNum();
                                postList.get(i).setCommentNum(praiseSize - 1);
                            } else {
                                //-- 点赞
                                int praiseSize = postList.get(i).getLikesNum();
                                postList.get(i).setLikesNum(praiseSize - 1);
                                postList.get(i).setIsLikes(false);
                            }
                        }
                        postAdapter.notifyItemChanged(postAdapter.getHeaderLayoutCount() + i);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Builds one tappable row for a top post. An ad label takes precedence over a best-post label,
     * and the tag is hidden when neither applies. The title is set only when non-empty, and a tap
     * opens PostDetailsActivity with the post id as a string.
     */
    private View createTopPostView(TopPostBean topPost) {
        if (topPost == null) {
            return null;
        }

        View tagTextView = LayoutInflater.from(getActivity()).inflate(R.layout.tag_top_textview, null, false);
        TextView tvTag = (TextView) tagTextView.findViewById(R.id.tv_title_tag);
        TextView titleView = (TextView) tagTextView.findViewById(R.id.tv_title_content);
        tvTag.setVisibility(View.VISIBLE);
        if (topPost.isAd()) {
            tvTag.setText(R.string.moments_circles_ad_tips);
        } else if (topPost.isBest()) {
            tvTag.setText(R.string.moments_circles_cream_tips);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(topPost.getPostsTitle())) {
            titleView.setText(topPost.getPostsTitle());
        }

        tagTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = PostDetailsActivity.buildIntent(getActivity(), topPost.getId() + "");
                startActivity(intent);
            }
        });
        return tagTextView;
    }
}
