/*
 * Lists one customer's browse records in a paged, pull-to-refresh list and opens a record's jump
 * link when it is tapped. The customer id arrives through arguments built by createArguments. The
 * first load runs when the fragment becomes visible, and later pages come from the adapter's
 * load-more callback. Refresh, load-more and the response handlers share pageNum: refresh sets it
 * to 1, load-more raises it before requesting, and a failed later page lowers it again. A first
 * page with fewer than 10 rows, or an empty later page, ends paging.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.mine.model.bean.VisitorDetailsTabDataBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.adapter.VisitorDetailsAdapter;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看客户详情浏览记录
 *
 */
public class CustomerDetailsBrowseRecordFragment extends BaseFragment {
    @BindView(R.id.hnErrorLayout)
    HnErrorLayout noDataLayout;
    @BindView(R.id.swipe_refresh_layout)
    HnSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * 1-based index of the page to request next; the page size is fixed at 10.
     */
    private int pageNum = 1;
    // 数据加载完成标志
    private boolean needLoad = true;
    //客户ID
    private String customerHnUserId;

    private VisitorDetailsAdapter adapter;
    private Unbinder unbinder;

    /**
     * The key written here must match the one read in getArgumentsData.
     */
    public static Bundle createArguments(String customerHnUserId) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CUSTOMER_HNUSERID", customerHnUserId);
        return args;
    }
    private void getArgumentsData() {
        // Leaves customerHnUserId unchanged when the argument is absent, so a repeated call cannot
        // clear a value that was already read.
        if (getArguments() != null ) {
            if (getArguments().getString("BUNDLE_KEY_CUSTOMER_HNUSERID") != null)
                customerHnUserId = getArguments().getString("BUNDLE_KEY_CUSTOMER_HNUSERID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_details_browse_record, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getArgumentsData();
        initView();
        return rootView;
    }

    private void initView() {
        // Paging is driven by the adapter's load-more rather than the layout's pull-up, which is
        // why onPullUpToLoadMore is left empty.
        swipeRefreshLayout.setPullDownRefreshEnable(true);
        swipeRefreshLayout.setPushUpLoadMoreEnable(false);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VisitorDetailsAdapter();
        adapter.setSelectable(true);
        // Tapping a row passes its jump link to RedirectActivityUtil, which decides where to go.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            VisitorDetailsTabDataBean bean= adapter.getItem(position);
            RedirectActivityUtil.redirectActivity(getActivity(),bean.getJumpLink());
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so loadBrowseRecords asks for the next page; onFail
                // lowers it again.
                pageNum++;
                loadBrowseRecords();
            }
        }, rvList);
        rvList.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A refresh restarts at page 1, and onSuccess then replaces the list instead of
                // appending to it.
                pageNum = 1;
                loadBrowseRecords();
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });
    }

    public void loadBrowseRecords(){
        Map map=new HashMap();
        map.put("ticket", HnUserInfoManager.getTicket());
        map.put("visitorAccount",customerHnUserId);//客户id
        map.put("businessType",0);//业务类型：0浏览记录
        map.put("pageNum",pageNum);
        // Captured so that onSuccess can tell a first page from a later one by the page this
        // request asked for, even if pageNum changes before the reply arrives.
        final int requestPageNum = pageNum;
        map.put("pageSize",10);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getVisitorBrowseList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<VisitorDetailsTabDataBean>>(AppConstants.RequestTag.VISITOR_DETAILS_RECORD.tagName) {
                    @Override
                    public void onFail(int code, String errorMsg) {
                        super.onFail(code, errorMsg);
                        // Skips all UI work once the host activity is gone.
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        swipeRefreshLayout.setRefreshing(false);
                        hideLoading();
                        // Reads the current pageNum. A failed later page marks load-more as failed
                        // and steps back, so the next try asks for the same page again. A failed
                        // first page shows the no-data layout.
                        if (pageNum != 1) {
                            adapter.loadMoreFail();
                            pageNum--;
                        } else showEmptyState(true);
                    }

                    @Override
                    public void onSuccess(List<VisitorDetailsTabDataBean> bean) {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        // Cleared only on success, so a failed first load runs again the next time
                        // the fragment becomes visible.
                        needLoad = false;
                        swipeRefreshLayout.setRefreshing(false);
                        hideLoading();
                        // Page 1 replaces the data. For example, 7 rows fill the list and end
                        // paging because 7 < 10, while exactly 10 rows leave load-more on.
                        if (requestPageNum == 1) {
                            if (bean == null || bean.size()<=0) {
                                showEmptyState(true);
                            } else {
                                showEmptyState(false);
                                adapter.setNewData(bean);
                                if (bean.size()<10){
                                    swipeRefreshLayout.setHasMoreData(false);
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            adapter.loadMoreComplete();
                            // A later page appends its rows, and an empty one ends paging. With
                            // exactly 10 records in total, the end is found by one extra request
                            // that comes back empty.
                            if (bean != null && bean.size()>0) {
                                adapter.addData(bean);
                            } else {
                                swipeRefreshLayout.setHasMoreData(false);
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Cancels requests carrying this tag so their callbacks do not reach the released views.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.VISITOR_DETAILS_RECORD.tagName);
        // Reset so that a recreated view starts from page 1 and loads again on its next visible
        // hint.
        pageNum = 1;
        needLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the fragment becomes visible. The arguments are read here too because
        // this hint can arrive before onCreateView.
        if (!isVisibleToUser) {
            return;
        }
        try {
            getArgumentsData();
            //只有第一次需要加载数据
            if (needLoad){
                showLoading(true,false);
                loadBrowseRecords();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both visibilities are set on each call, so the no-data layout and the list are never shown
     * together.
     */
    private void showEmptyState(boolean empty) {
        if (empty) {
            noDataLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

}
