/*
 * Shows the paged list of orders one customer (buyUserId) placed with the current user
 * (saleUserId), with a header that sums their count and total amount. onCreateView binds the
 * views, reads the customer id from the arguments and builds the adapter, header and refresh
 * listener. The first load starts from setUserVisibleHint once the page is visible. loadData asks
 * for one page of 10 rows and, on the main thread, either replaces the list (page 1) or appends to
 * it. pageNum and needsLoad are shared by the refresh listener, the load-more listener, the
 * response callbacks and onDestroyView, which resets both so a recreated view loads page 1 again.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.os.Bundle;
import android.text.Html;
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

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.mine.model.bean.CustomerDetailsTransactionRecordBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerDetailsTransactionRecordFragment extends BaseFragment {
    private Unbinder unbinder;

    @BindView(R.id.hnErrorLayout)
    HnErrorLayout noDataLayout;//没有数据提示界面

    @BindView(R.id.swipe_refresh_layout)
    HnSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    TextView headerContentView;
    View headerView;
    private BaseQuickAdapter2<CustomerDetailsTransactionRecordBean.ListBean, BaseViewHolder2> adapter;
    /**
     * Customer id sent as buyUserId. It stays null when the arguments carry none, and the request
     * is still sent with it.
     */
    private String customerHnUserId;
    /**
     * 1-based page to request next. The load-more listener increments it before calling loadData,
     * and pull-down refresh and onDestroyView set it back to 1. A failed later page decrements it
     * so the same page is asked for again.
     */
    private int pageNum = 1;
    /**
     * True until onSuccess runs, so a failed first load is retried the next time the page becomes
     * visible. onDestroyView sets it back to true.
     */
    private boolean needsLoad = true;

    /**
     * The key must match the one getArgumentsData reads, or customerHnUserId stays null.
     */
    public static Bundle newArguments(String customerHnUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_CUSTOMER_HNUSERID", customerHnUserId);
        return bundle;
    }

    private void getArgumentsData() {
        // A missing bundle or key leaves any earlier customerHnUserId untouched.
        if (getArguments() != null && getArguments().getString("BUNDLE_KEY_CUSTOMER_HNUSERID") != null) {
            customerHnUserId = getArguments().getString("BUNDLE_KEY_CUSTOMER_HNUSERID");
        }
    }

    /**
     * 初始化，view
     */
    private void initView() {
        swipeRefreshLayout.setPullDownRefreshEnable(true);
        // Pull-up in the refresh layout is off because further pages come from the adapter's own
        // load-more listener.
        swipeRefreshLayout.setPushUpLoadMoreEnable(false);

        adapter =
                new BaseQuickAdapter2<CustomerDetailsTransactionRecordBean.ListBean, BaseViewHolder2>(R.layout.item_transaction_record) {
                    @Override
                    protected void convert(BaseViewHolder2 helper, CustomerDetailsTransactionRecordBean.ListBean item) {
                        TextView timeView = helper.getView(R.id.tv_time);
                        helper.setText(R.id.title, "向您购买了\"" + StringUtils.safeToString((Object) item.getProductName()) + "\"");
                        // A receiveTime of 0 or less hides the time view. A positive value is read
                        // by new Date as epoch milliseconds.
                        if (item.getReceiveTime() > 0) {
                            timeView.setText(DateUtils2.formatDate(new Date(item.getReceiveTime())));
                            timeView.setVisibility(View.VISIBLE);
                        } else {
                            timeView.setVisibility(View.GONE);
                        }
                        helper.setText(R.id.tv_time, DateUtils2.formatDate(new Date(item.getReceiveTime())));
                        // The amount is inserted as HTML so it renders in colour, e.g. orderAmt 25
                        // shows as 交易金额：25元 with the number and 元 in red.
                        helper.setText(R.id.tv_orderAmount, Html.fromHtml("交易金额：<font color='#FF442F'>" + StringUtils.safeToString((Object) item.getOrderAmt()) + "元</font>"));
                    }
                };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments first so loadData requests the next page. If that page fails, the
                // callbacks decrement it back.
                pageNum++;
                loadData();
            }
        }, rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        //初始化头部内容
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_customer_details_transaction_record_head, null, false);
        headerContentView = (TextView) headerView.findViewById(R.id.tv_head_content);
        // The header lives inside the adapter, so it scrolls with the rows and is hidden with the
        // list when setNoDataVisible hides the refresh layout.
        adapter.setHeaderView(headerView);

        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Refresh always restarts from page 1, whose response replaces the whole list.
                pageNum = 1;
                loadData();
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });
        //设置出事没有数据的时候头部
        setHeaderContent("", "");
    }

    /**
     * How the response is applied depends on the page it was asked for: 1 replaces the list,
     * anything else appends to it.
     */
    public void loadData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("buyUserId", customerHnUserId);
        map.put("pageNum", pageNum);
        // Captures the page this request is for, since pageNum can change (through a refresh or
        // another load-more) before the response arrives. The success path uses this copy to
        // decide between replacing and appending.
        final int requestPageNum = pageNum;
        map.put("pageSize", 10);
        map.put("saleUserId", HnUserInfoManager.getUserId());
        // The call runs on RequestManager's thread pool and the callbacks run on the main thread.
        // The tag lets onDestroyView cancel it.
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getTradeRecords(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CustomerDetailsTransactionRecordBean>(RequestTag.VISITOR_DETAILS_ORDER_RECORD.tagName) {
                    @Override
                    public void onSuccess(CustomerDetailsTransactionRecordBean customerDetailsTransactionRecordBean) {
                        // Responses that arrive after the activity is gone or finishing are
                        // dropped without touching any views.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            hideLoading();
                            needsLoad = false;
                            swipeRefreshLayout.setRefreshing(false);
                            // A null body on a later page is rolled back like a failed load; on the
                            // first page it is shown as no data.
                            if (customerDetailsTransactionRecordBean == null) {
                                if (pageNum != 1) {
                                    adapter.loadMoreFail();
                                    pageNum--;
                                } else {
                                    setNoDataVisible(true);
                                }
                                return;
                            }
                            List<CustomerDetailsTransactionRecordBean.ListBean> list = customerDetailsTransactionRecordBean.getList();
                            // Page 1 with rows shows the list and header, e.g. total 3 and
                            // totalAmt 120.5 give "TA 与你有过 3 次交易，共产生120.5元交易额。". Page 1 without
                            // rows shows the empty layout and hides the header.
                            if (requestPageNum == 1) {
                                if (list != null && list.size() > 0) {
                                    setNoDataVisible(false);
                                    //设置头部
                                    setHeaderContent(customerDetailsTransactionRecordBean.getTotal() + "", customerDetailsTransactionRecordBean.getTotalAmt() + "");
                                    adapter.setNewData(list);
                                } else {
                                    setNoDataVisible(true);
                                    //设置头部
                                    setHeaderContent("", "");
                                }

                            } else {
                                // Later pages only append. An empty later page adds nothing and
                                // keeps the current rows.
                                adapter.loadMoreComplete();
                                if (list != null && list.size() > 0) {
                                    adapter.addData(list);
                                }
                            }
                            //没有更多数据
                            if (customerDetailsTransactionRecordBean.getPageNum() >= customerDetailsTransactionRecordBean.getPages()) {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            hideLoading();
                            swipeRefreshLayout.setRefreshing(false);
                            // Rolls back a failed later page, e.g. a failed page 2 sets pageNum
                            // back to 1 so the next load-more asks for page 2 again. A failed
                            // first page shows the empty layout instead.
                            if (pageNum != 1) {
                                adapter.loadMoreFail();
                                pageNum--;
                            } else {
                                setNoDataVisible(true);
                                //设置头部
                                setHeaderContent("", "");
                            }

                            // Also hides the host activity's loading indicator. The cast requires
                            // the host to be a BaseActivity.
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_details_interest_goods, null);
        // Views are bound before initView, which uses them at once.
        unbinder = ButterKnife.bind(this, rootView);
        getArgumentsData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding nulls the bound fields. The unbinder is then cleared so a second
            // onDestroyView skips this step.
            unbinder.unbind();
            unbinder = null;
        }
        //取消请求
        RequestManager.getInstance().cancelRequest(RequestTag.VISITOR_DETAILS_ORDER_RECORD.tagName);
        // Resetting paging and needsLoad makes a recreated view start over from page 1 on its next
        // visible load.
        pageNum = 1;
        needsLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers work; being hidden does nothing.
        if (!isVisibleToUser) {
            return;
        }
        try {
            // Arguments are read again on each visible hint, and loading happens only while
            // needsLoad is still true. Any exception is printed and not rethrown.
            getArgumentsData();
            if (this.needsLoad) {
                showLoading();
                loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否显示无数据布局（显示时隐藏列表）
     */
    private void setNoDataVisible(boolean isNoData) {
        // Shows either the empty layout or the refresh layout, never both. Hiding the refresh
        // layout also hides the list and its header.
        if (isNoData) {
            noDataLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * TA 与你有过 X 次交易，共产生 X元
     */
    private void setHeaderContent(String transNum, String tranAmt) {
        //任一参数为空时隐藏头部
        if (StringUtils.isEmpty(transNum) || StringUtils.isEmpty(tranAmt)) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            // Both values are wrapped in coloured font tags and rendered through Html.fromHtml.
            String content = "TA 与你有过 <font color='#ff8822'>" + StringUtils.safeToString((Object) transNum) + "</font>"
                    + " 次交易，共产生<font color='#FF442F'>" + StringUtils.safeToString((Object) tranAmt) + "</font>元交易额。";
            headerContentView.setText(Html.fromHtml(content));
        }

    }
}
