/*
 * Shows a paged list of the evaluations the logged-in user has received, filtered by three tabs:
 * all, awaiting reply and replied. Tab changes, pull-to-refresh, load-more and any SubmitEvent all
 * lead into requestList. It sends the user id, a page size of 10, pageNo and an optional isReply
 * filter, then replaces or appends the items and advances pageNo. The listeners and the response
 * handler share pageNo, totalPage and replyFilter, and a response is applied only while both page
 * and filter still match what was requested. Tapping an item opens a reply screen or a detail
 * screen, chosen by evaluation type and reply state.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.SubmitEvent;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.adapter.EvaluationListAdapter;
import com.meldetra.huinongbao.mine.activity.ChatEvaluationDetailActivity;
import com.meldetra.huinongbao.mine.activity.OrderEvaluationDetailActivity;
import com.meldetra.huinongbao.mine.activity.ReplyOrderEvaluationActivity;
import com.meldetra.huinongbao.mine.model.bean.EvaluationListBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationListResponseBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationType;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.ListTopTabView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 收到的评价列表
 */

public class MyReceiveEvaluationListFragment extends BaseFragment {


    /**
     * Released in onDestroyView and set to null there, so a later destroy does not unbind the same
     * views twice.
     */
    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;

    @BindView(R.id.hnErrorLayout)
    HnErrorLayout layNoData;

    @BindView(R.id.tab)
    ListTopTabView tab;


    /**
     * Created in initView; the bind methods dereference it, so they must run after it is assigned.
     */
    private EvaluationListAdapter adapter;

    /**
     * Holds every loaded page: the first page's list replaces it and later pages are appended.
     */
    private List<EvaluationListBean> items = new ArrayList<>();

    /**
     * Next page to request, starting at 1; each applied response increments it, so after page 1
     * arrives it holds 2.
     */
    private int pageNo = 1;

    /**
     * Page count reported by the last response; stays 0 until the first success.
     */
    private int totalPage;

    //-1:全部 0:待回复 1:已回复
    private int replyFilter = -1;

    /**
     * One entry per tab; only index 1, the awaiting-reply count, is ever changed by responses.
     */
    List<Integer> badgeCounts = new ArrayList<>();

    /**
     * Makes the list visible, hides the empty view and scrolls to the top, then starts the swipe
     * layout's auto refresh 100 ms later on a Handler bound to the calling thread's looper.
     */
    private void startRefreshing() {
        swp.setVisibility(View.VISIBLE);
        layNoData.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swp.autoRefresh();
            }
        }, 100);
    }

    private void initTabs() {
        int index = 0;
        Bundle arguments = getArguments();
        // The "tab" argument selects both the filter and the initial tab: 0 gives -1, 1 gives 0
        // and 2 gives 1. Another value is still used as the index but leaves the filter at -1.
        if (arguments != null && arguments.containsKey("tab")) {
            int tab = arguments.getInt("tab");
            if (tab == 0) {
                replyFilter = -1;
            } else if (tab == 1) {
                replyFilter = 0;
            } else if (tab == 2) {
                replyFilter = 1;
            }
            index = tab;
        }
        List<String> tabs = new ArrayList<>();
        tabs.add("全部");
        tabs.add("待回复");
        tabs.add("已回复");


        // Reset to three zeros so that the response handler's set(1, ...) stays in range and the
        // other badges show zero.
        badgeCounts.clear();
        badgeCounts.add(0);
        badgeCounts.add(0);
        badgeCounts.add(0);
        tab.setupTabs(getActivity(), tabs, index);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                switch (pos) {
                    case 0:
                        replyFilter = -1;
                        break;
                    case 1:
                        replyFilter = 0;
                        break;
                    case 2:
                        replyFilter = 1;
                        break;
                }
                // Back to the first page so that the new filter's results replace the list instead
                // of being appended.
                pageNo = 1;
                startRefreshing();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Routes taps on an item's inner views: the type area opens the user page or the order, and
     * the view and reply buttons open the detail or reply screen.
     */
    private void bindItemChildClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<EvaluationListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<EvaluationListBean, ? extends BaseViewHolder2> baseQuickAdapter, View view, int i) {
                EvaluationListBean item = baseQuickAdapter.getItem(i);
                if (item == null) {
                    return;
                }
                int type = item.getType();
                switch (view.getId()) {
                    case R.id.lay_evaluation_type:
                        if (type == EvaluationType.CHAT.getType() || type == EvaluationType.TEL.getType()) {
                            Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                            // Chat and phone evaluations open a web page built from the base
                            // user-page URL followed by the other user's id.
                            String url = ServerUrls.USER_PAGE_URL + StringUtils.asString(item.getHnUserId());
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else if (type == EvaluationType.ONLINE_ORDER.getType()) {
                            // Online-order evaluations without order info ignore the tap.
                            if (item.getOrderInfo() != null) {
                                Intent intent = OrderDetailActivity.newIntent
                                        (getActivity(),
                                                StringUtils.asString((Object) item.getOrderInfo().getChildOrderNo()), false);
                                startActivity(intent);
                            }
                        }
                        break;
                    case R.id.tv_op_view:
                        openDetail(item);
                        break;
                    case R.id.tv_reply:
                        openReply(item);
                        break;
                }

            }
        });
    }

    /**
     * A tap on the row itself opens the reply screen while isReply is 0 and the detail screen for
     * any other value.
     */
    private void bindItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<EvaluationListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<EvaluationListBean, ? extends BaseViewHolder2> baseQuickAdapter, View view, int i) {
                EvaluationListBean item = baseQuickAdapter.getItem(i);
                if (item == null) {
                    return;
                }
                if (item.getIsReply() == 0) {
                    //打开回复
                    openReply(item);
                } else {
                    //打开详情
                    openDetail(item);
                }
            }
        });
    }

    private void bindRefreshListener() {
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                reload(false);
            }

            @Override
            public void onPullUpToLoadMore() {
                // All pages are loaded once pageNo passes totalPage. For example, with totalPage
                // 3, pageNo is 4 after page 3 and the pull is ignored. Before any response
                // totalPage is 0, so load-more is ignored then as well.
                if (pageNo > totalPage) {
                    return;
                }
                requestList(false);
            }
        });
    }

    private void initView() {

        // Tabs are set up first because they set replyFilter and badgeCounts, which the first
        // request reads.
        initTabs();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));

        RecyclerView.ItemDecoration itemDecoration = DividerBuilder.with(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.background_gray))
                .size(UiUtil.dp2px(15.0F))
                .showLastDivider()
                .build();

        recyclerView.addItemDecoration(itemDecoration);

        adapter = new EvaluationListAdapter(2);
        recyclerView.setAdapter(adapter);


        // Listeners are attached only after the adapter is created and set, since both bind
        // methods call methods on it.
        bindItemChildClick();

        bindItemClick();

        swp.setPushUpLoadMoreEnable(true);

        bindRefreshListener();

        // Runs last, after the refresh listener is bound, so the auto refresh reaches
        // onPullDownToRefresh and loads page 1.
        startRefreshing();


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_evaluation_list, null);
        // Views must be bound before initView, which uses every bound field.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending list request by its tag before the views are unbound, so its
        // callback does not run against cleared fields.
        RequestManager.getInstance().cancelRequest(RequestTag.GET_EVALUATION_LIST.tagName);
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    @Subscribe
    public void onRefreshList(SubmitEvent event) {
        // Any SubmitEvent reloads from page 1 without a loading dialog.
        reload(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start and unregistered only in onDestroyView.
        EventBusHelper.register(this);
    }

    private void requestList(boolean isShowLoading) {

        if (isShowLoading) {
            showLoading(false, true);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", HnUserInfoManager.getUserId());
        map.put("pageSize", 10);
        map.put("pageNo", pageNo);
        // The isReply key is omitted for the "all" filter (-1), so the server is not asked to
        // filter.
        if (replyFilter != -1) {
            map.put("isReply", replyFilter);
        }
        // Snapshots of the request's page and filter, compared in onSuccess to drop stale
        // responses.
        final int requestedPage = pageNo;
        final int requestedFilter = replyFilter;

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getEvaluationList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<EvaluationListResponseBean>(RequestTag.GET_EVALUATION_LIST.tagName) {
                    @Override
                    public void onSuccess(EvaluationListResponseBean bean) {
                        hideLoading();
                        // hideLoading has already run, so a finished activity still loses its
                        // dialog; nothing else is touched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A response for a page or filter that is no longer current is dropped.
                        if (requestedPage != pageNo || requestedFilter != replyFilter) {
                            return;
                        }
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        if (bean == null) {
                            return;
                        }
                        totalPage = bean.getTotalPage();

                        //刷新角标数据
                        int unReplyCount = bean.getUnReplyCount();
                        // Guards against a badge list that initTabs has not filled; only the
                        // awaiting-reply badge gets the server count.
                        if (badgeCounts.size() >= 2) {
                            badgeCounts.set(1, unReplyCount);
                            tab.setBadgeViewDatas(badgeCounts);
                        }

                        // Page 1 replaces the list with the response's own list; later pages
                        // append to the list already held.
                        if (pageNo == 1) {
                            items = bean.getDatas();
                        } else {
                            items.addAll(bean.getDatas());
                        }
                        // A null or empty result shows the error layout in place of the swipe
                        // container.
                        if (items == null || items.size() == 0) {
                            layNoData.setVisibility(View.VISIBLE);
                            swp.setVisibility(View.GONE);
                        } else {
                            layNoData.setVisibility(View.GONE);
                            swp.setVisibility(View.VISIBLE);
                        }
                        // Incremented before setHasMoreData. For example, with totalPage 2,
                        // loading page 2 makes pageNo 3, and since 3 <= 2 is false there is no
                        // more data.
                        pageNo++;
                        adapter.setNewData(items);

                        swp.setHasMoreData(pageNo <= totalPage);
                    }

                    @Override
                    public void onFail(int errCode, String fail) {
                        super.onFail(errCode, fail);
                        hideLoading();
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                    }
                });


    }

    /**
     * Always restarts from page 1; the new first page then replaces the list in onSuccess.
     */
    private void reload(boolean isShowLoading) {
        pageNo = 1;
        requestList(isShowLoading);
    }

    /**
     * Chat and phone evaluations open their detail by evaluation id with the flag false. Other
     * types open the order evaluation detail by relId, passing true only when status is 2.
     */
    private void openDetail(EvaluationListBean item) {
        String ownOrderId = StringUtils.asString(item.getRelId());
        String evaluationId = StringUtils.asString(item.getId());
        Intent intent;
        if (item.getType() == EvaluationType.CHAT.getType() || item.getType() == EvaluationType.TEL.getType()) {
            intent = ChatEvaluationDetailActivity.newIntent(getActivity(), evaluationId, item.getType(), false);
        } else {
            intent = OrderEvaluationDetailActivity.buildIntent(getActivity(), ownOrderId, item.getType(), item.getStatus() == 2);
        }

        startActivity(intent);
    }

    /**
     * Chat and phone evaluations reuse the chat detail screen with the flag true. Other types open
     * the order reply screen, keyed by relId and type.
     */
    private void openReply(EvaluationListBean item) {
        String ownOrderId = StringUtils.asString(item.getRelId());
        String evaluationId = StringUtils.asString(item.getId());
        Intent intent;
        int type = item.getType();
        if (type == EvaluationType.CHAT.getType() || type == EvaluationType.TEL.getType()) {
            intent = ChatEvaluationDetailActivity.newIntent(getActivity(), evaluationId, item.getType(), true);
        } else {
            intent = ReplyOrderEvaluationActivity.createIntent(getActivity(), ownOrderId, item.getType());
        }

        startActivity(intent);
    }

}
