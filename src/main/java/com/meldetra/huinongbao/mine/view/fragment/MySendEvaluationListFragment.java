/*
 * Shows a paged list of the evaluations the user has sent, filtered by a status chosen from three
 * tabs, with pull-down refresh and pull-up load-more. Tab changes, event-bus events and refresh
 * gestures all either reset or advance pageNo and then go through loadEvaluations. That method
 * sends the request and, on the main thread, either replaces the list (page 1) or appends to it.
 * The state these paths share is status, pageNo, totalPage, evaluations and requestSeq, where
 * requestSeq lets a newer request discard an older response still in flight. Taps on a row or on a
 * view inside it open detail, add, edit, profile or order screens, chosen by the row's evaluation
 * type.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.UrlPraseUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.ConfirmEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.SubmitEvent;
import com.meldetra.huinongbao.adapter.EvaluationListAdapter;
import com.meldetra.huinongbao.mine.activity.ChatEvaluationDetailActivity;
import com.meldetra.huinongbao.mine.activity.OrderEvaluationDetailActivity;
import com.meldetra.huinongbao.mine.activity.PublishChatEvaluationActivity;
import com.meldetra.huinongbao.mine.activity.PublishOrderEvaluationActivity;
import com.meldetra.huinongbao.mine.model.bean.CallEvaluationCheckBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationListBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationListResponseBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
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
 * onCreateView binds the views, and initView asks for the first refresh. onStart subscribes to the
 * event bus, and onDestroyView unsubscribes, releases the bindings and cancels requests tagged
 * GET_EVALUATION_LIST.
 */
public class MySendEvaluationListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.tab)
    ListTopTabView tab;
    @BindView(R.id.hnErrorLayout)
    HnErrorLayout hnErrorLayout;
    private Unbinder unbinder;
    private EvaluationListAdapter adapter;

    /**
     * Status filter sent to the server. The value -1 means no filter and is sent as an empty
     * string, and tab positions 1 and 2 map to status 1 and 2.
     */
    private int status = -1;
    /**
     * Page count taken from the last successful response. Load-more only sends a request while
     * pageNo <= totalPage.
     */
    private int totalPage;
    /**
     * Replaced by the response's list when page 1 loads and appended to on later pages. This same
     * list object is then handed to the adapter.
     */
    private List<EvaluationListBean> evaluations = new ArrayList<>();
    /**
     * 1-based number of the next page to request. It goes up after each successful response, so
     * after page 1 loads it holds 2.
     */
    private int pageNo = 1;
    /**
     * Incremented for every list request. Only the response to the latest request is applied.
     */
    private int requestSeq;
    /**
     * Shows the list container, hides the empty-state layout and scrolls to the top, then starts
     * the refresh layout's own refresh after 100 ms. The first load of the list reaches the server
     * through this refresh. The Handler is bound to the calling thread's looper, which for every
     * caller here is the main thread.
     */
    private void resetScrollAndRefresh() {
        swp.setVisibility(View.VISIBLE);
        hnErrorLayout.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swp.autoRefresh();
            }
        }, 100);
    }

    /**
     * Uses the optional "tab" argument to pick both the initially selected tab and its status. Any
     * index other than 0, 1 or 2 is still passed to setupTabs but leaves status at its current
     * value.
     */
    private void initTabs() {
        Bundle bundle = getArguments();
        int tabPosition = 0;
        if (bundle != null && bundle.containsKey("tab")) {
            tabPosition = bundle.getInt("tab");
            if (tabPosition == 0) {
                status = -1;
            } else if (tabPosition == 1) {
                status = 1;
            } else if (tabPosition == 2) {
                status = 2;
            }
        }

        // The order of these labels must match the position-to-status mapping used above and in
        // onTabSelected.
        List<String> mTabs = new ArrayList<>();
        mTabs.add("全部");
        mTabs.add("已评价");
        mTabs.add("被驳回");

        tab.setupTabs(getActivity(), mTabs, tabPosition);

        // Selecting a tab sets status, restarts at page 1 and triggers a refresh from the top.
        // Unselecting and reselecting a tab do nothing.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        status = -1;
                        break;
                    case 1:
                        status = 1;
                        break;
                    case 2:
                        status = 2;
                        break;

                    default:
                        break;
                }

                // Resetting pageNo makes the next response replace the list instead of appending
                // to the previous tab's items.
                pageNo = 1;
                resetScrollAndRefresh();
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
     * Dispatches taps on views inside a row by the view's id. A null item at the tapped position
     * is ignored.
     */
    private void initItemChildClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<EvaluationListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<EvaluationListBean, ? extends BaseViewHolder2> adapter2, View view, int position) {
                final EvaluationListBean bean = adapter2.getItem(position);
                if (bean == null) return;

                switch (view.getId()) {
                    case R.id.tv_op_view:
                        openEvaluationDetail(bean);
                        break;
                    // Opens the order evaluation screen in add mode for the row's relId, passing
                    // its type and true as the last flag.
                    case R.id.add_evaluated: {
                        Intent intent = PublishOrderEvaluationActivity.newAddIntent(MySendEvaluationListFragment.this.getActivity(),
                                StringUtils.asString(Long.valueOf(bean.getRelId())),
                                bean.getType(),
                                true);
                        startActivity(intent);
                    }
                    break;

                    // Chat and phone evaluations are edited in the chat evaluation screen, which
                    // gets a CallEvaluationCheckBean holding the target user and, when userInfo is
                    // present, the head picture, name and identity tag. Every other type opens the
                    // order evaluation edit screen keyed by relId.
                    case R.id.tv_op_modify: {
                        if (bean.getType() == EvaluationType.CHAT.getType() || bean.getType() == EvaluationType.TEL.getType()) {
                            // 编辑获取评价信息
                            CallEvaluationCheckBean callEvaluationCheckBean = new CallEvaluationCheckBean();
                            long callId = bean.getId();
                            callEvaluationCheckBean.setToUserId("" + bean.getToUserId());
                            if (bean.getUserInfo() != null) {
                                callEvaluationCheckBean.setHeadPic(bean.getUserInfo().getHeadPic());
                                callEvaluationCheckBean.setLinkMan(bean.getUserInfo().getLinkMan());
                                callEvaluationCheckBean.setIdentityTag(bean.getUserInfo().getIdentityTag());
                            }
                            // Records a comment_show analytics event before the editor opens.
                            StatisticsHelper.sendEventWithKeyValue("comment_show", "type", "聊天评价");
                            // The editor only starts while the hosting activity exists and is not
                            // finishing. It is always given the CHAT type, even for TEL rows, and
                            // the row's id as callId.
                            if (MySendEvaluationListFragment.this.getActivity() != null && !MySendEvaluationListFragment.this.getActivity().isFinishing()) {
                                Intent intent = PublishChatEvaluationActivity.createEditIntent(HnApplicationLike.getAppContext(), callEvaluationCheckBean, EvaluationType.CHAT.getType(), true, callId);
                                startActivity(intent);
                            }
                        } else {
                            // 编辑评价
                            Intent intent = PublishOrderEvaluationActivity.newEditIntent(MySendEvaluationListFragment.this.getActivity(),
                                    StringUtils.asString(Long.valueOf(bean.getRelId())),
                                    bean.getType());
                            startActivity(intent);
                        }

                    }
                    break;

                    // Shows the rejection reason dialog for this row.
                    case R.id.tv_reason:
                        showTurnDownReason(bean);
                        break;

                    // Chat and phone rows open the target user's homepage in a web view, with
                    // toUserId appended to USER_HOMEPAGE_URL. Online-order rows open the order
                    // detail by child order number when orderInfo is present, and any other type
                    // does nothing.
                    case R.id.lay_evaluation_type:
                        if (bean.getType() == EvaluationType.CHAT.getType() || bean.getType() == EvaluationType.TEL.getType()) {
                            Intent intent = new Intent(MySendEvaluationListFragment.this.getActivity(), BaseWebViewActivity.class);
                            intent.putExtra("url", ServerUrls.USER_HOMEPAGE_URL + StringUtils.asString(Long.valueOf(bean.getToUserId())));
                            startActivity(intent);
                        } else if (bean.getType() == EvaluationType.ONLINE_ORDER.getType()) {
                            // 跳转订单详情
                            if (bean.getOrderInfo() != null) {
                                Intent intent = OrderDetailActivity.newIntent(MySendEvaluationListFragment.this.getActivity(),
                                        StringUtils.asString((Object) bean.getOrderInfo().getChildOrderNo()), true);
                                startActivity(intent);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * A tap on the row itself opens its detail, and openEvaluationDetail ignores a null item.
     */
    private void initItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<EvaluationListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<EvaluationListBean, ? extends BaseViewHolder2> adapter2, View view, int position) {
                final EvaluationListBean bean = adapter2.getItem(position);
                openEvaluationDetail(bean);
            }
        });
    }

    /**
     * Pull-down always reloads from page 1. Pull-up only loads while pageNo <= totalPage: with
     * totalPage 3, pageNo is 4 once pages 1 to 3 have loaded, so further pull-ups send no request.
     */
    private void initRefresh() {
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {
                reloadEvaluations(false);
            }

            @Override
            public void onPullUpToLoadMore() {
                if (pageNo <= totalPage) {
                    loadEvaluations(false);
                }
            }
        });

    }

    /**
     * The adapter must exist before initItemClick and initItemChildClick, because both attach
     * listeners to it. The refresh listener is attached before resetScrollAndRefresh so that the
     * first refresh has a handler.
     */
    private void initView() {
        initTabs();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // 顺便赋上分割线
        DividerBuilder builder = DividerBuilder.with(getActivity())
                .color(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.background_gray))
                .size(UiUtil.dpToPx(15.0F))
                .hideLastDivider()
                .build();
        recyclerView.addItemDecoration(builder);
        adapter = new EvaluationListAdapter(1);
        recyclerView.setAdapter(adapter);

        initItemClick();
        initItemChildClick();
        // Turns on pull-up loading, which onPullUpToLoadMore depends on.
        swp.setPushUpLoadMoreEnable(true);
        initRefresh();
        resetScrollAndRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout with no parent. The annotated fields must be bound before initView
        // uses them.
        rootView = inflater.inflate(R.layout.fragment_evaluation_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Unsubscribes from the event bus and releases the view bindings once, nulling unbinder so it
     * is not unbound again. It then cancels any pending list request by its tag.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_EVALUATION_LIST.tagName);
    }

    /**
     * Any SubmitEvent reloads page 1 without the loading overlay.
     */
    @Subscribe
    public void onRefreshList(SubmitEvent submitEvent) {
        // 刷新数据
        reloadEvaluations(false);
    }

    /**
     * Subscribes to SubmitEvent and ConfirmEvent from onStart onwards. Unsubscribing happens in
     * onDestroyView.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    /**
     * Any ConfirmEvent also reloads page 1 without the loading overlay.
     */
    @Subscribe
    public void onRefreshList(ConfirmEvent confirmEvent) {
        reloadEvaluations(false);
    }

    /**
     * Requests page pageNo, 10 items at a time, for the current status. The call runs on the
     * request thread pool and results arrive on the main thread. withAnim shows a loading overlay
     * first, though every caller in this class passes false.
     */
    private void loadEvaluations(boolean withAnim) {
        if (withAnim) {
            showLoading(false, true);
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("pageSize", 10);
        maps.put("pageNo", pageNo);

        if (status != -1) {
            maps.put("status", status);
        }else {
            maps.put("status", "");
        }
        // Records this request's number, and each callback returns early if a newer request was
        // sent in the meantime. For example, if page 2 (seq 2) is loading when the tab changes,
        // the tab's reload gets seq 3, so page 2's items are never appended to the new tab's list.
        final int seq = ++requestSeq;
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getEvaluationList(maps)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<EvaluationListResponseBean>(AppConstants.RequestTag.GET_EVALUATION_LIST.tagName) {
                    @Override
                    public void onSuccess(EvaluationListResponseBean evaluationListResponseBean) {
                        if (seq != requestSeq) return;
                        hideLoading();
                        // The loading overlay is hidden first, then nothing else is updated if the
                        // activity is gone or finishing.
                        if (getActivity() == null || getActivity().isFinishing())return;
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        if (evaluationListResponseBean != null) {
                            totalPage = evaluationListResponseBean.getTotalPage();
                            // Page 1 takes the response's list object as the list itself, and
                            // later pages add to it.
                            if (pageNo == 1) {
                                evaluations = evaluationListResponseBean.getDatas();
                            } else {
                                evaluations.addAll(evaluationListResponseBean.getDatas());
                            }
                            // A null or empty list shows the empty-state layout in place of the
                            // refresh layout.
                            if (evaluations == null || evaluations.size() == 0) {
                                hnErrorLayout.setVisibility(View.VISIBLE);
                                swp.setVisibility(View.GONE);
                            } else {
                                hnErrorLayout.setVisibility(View.GONE);
                                swp.setVisibility(View.VISIBLE);
                            }
                            // For example, page 1 of 3 leaves pageNo at 2 with more data true, and
                            // page 3 leaves pageNo at 4 with more data false.
                            pageNo++;
                            adapter.setNewData(evaluations);
                            swp.setHasMoreData(pageNo <= totalPage);
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {
                        super.onFail(code, error);
                        if (seq != requestSeq) return;
                        hideLoading();
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                    }
                });
    }


    /**
     * Restarts from page 1, so the response replaces the list.
     */
    private void reloadEvaluations(boolean withAnim) {
        pageNo = 1;
        loadEvaluations(withAnim);
    }

    /**
     * Chat and phone evaluations open the chat detail screen by evaluation id. Other types open
     * the order detail screen by relId, with the last flag true only when status is 2.
     */
    private void openEvaluationDetail(EvaluationListBean item) {
        if (item == null) return;
        String orderId = StringUtils.asString(Long.valueOf(item.getRelId()));
        String callId = StringUtils.asString(Long.valueOf(item.getId()));
        Intent intent = null;
        if (item.getType() == EvaluationType.CHAT.getType() || item.getType() == EvaluationType.TEL.getType()) {
            intent = ChatEvaluationDetailActivity.newIntent(getActivity(), callId, item.getType(), false);
        } else {
            intent = OrderEvaluationDetailActivity.buildIntent(MySendEvaluationListFragment.this.getActivity(),
                    orderId, item.getType(), item.getStatus() == 2);
        }
        startActivity(intent);
    }

    /** 显示驳回原因 */
    private void showTurnDownReason(final EvaluationListBean item){
        if (item != null && item.getTurnDownResean() != null) {
            String reason = UrlPraseUtil.htmlToText(StringUtils.asString((Object) item.getTurnDownResean()));
            ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle((Context) getActivity(), getString(R.string.tip), reason,
                    "我知道了", (ButtonDialog.SingleButtonListener) null);
            if (!getActivity().isFinishing()) {
                dialog.show();
            }
        }
    }
}
