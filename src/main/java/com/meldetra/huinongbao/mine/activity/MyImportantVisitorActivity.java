/*
 * Shows a paged list of visitors for the last 30 days, fetched 10 per page with dataType 1 and vip
 * 1. The user can open a visitor's details, follow their ad link or contact them. pageNum is the
 * shared cursor: pull-to-refresh sets it to 1, load-more increments it before calling
 * loadVisitors, and a failed load-more steps it back. visitorList accumulates every loaded page
 * and is given to the adapter in full after each response, and page 1 clears it first. A header
 * shows the total count, and a no-data layout appears when page 1 comes back empty.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Token2;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorBean;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.helper.CustomerContactHelper;
import com.meldetra.huinongbao.adapter.VisitorListAdapter2;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 最近30日的重要买主
 */
public class MyImportantVisitorActivity extends BaseActivity{

    private RelativeLayout noDataLayout;
    private HnSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VisitorListAdapter2 adapter;
    private int pageNum = 1;
    /**
     * Ceiling of the total over the page size of 10, set only when a response carries no rows.
     */
    private long totalPages;
    /**
     * Rows from every page loaded so far; the adapter receives this same list each time through
     * setNewData.
     */
    private ArrayList<MyVisitorListBean> visitorList = new ArrayList<>();
    private TextView topTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_visitor);
        initView();
        loadVisitors(true);
    }

    private void initView() {
        ToolbarHelper.initHnToolbar(this, "30日重要客户");
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new VisitorListAdapter2();
        noDataLayout = findViewById(R.id.rl_no_data_tips);
        topTextView = findViewById(R.id.tv_top);
        // The header text is turned on for this page and later shows the visitor count.
        topTextView.setVisibility(View.VISIBLE);
        refreshLayout = findViewById(R.id.sp_layout);
        // Paging is done by the adapter's load-more rather than the refresh layout's, so the
        // layout only handles pull-down.
        refreshLayout.setLoadMore(false);
        adapter.setEnableLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches page pageNum, 10 rows, on the request thread pool and handles the answer on the main
     * thread. showLoading is true for the first load and for pull-to-refresh and false for
     * load-more. It decides whether a loading dialog is shown and whether a failure rolls pageNum
     * back.
     */
    private void loadVisitors(boolean showLoading) {
        if (showLoading) {
            showLoading(false, true);
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("dataType", 1);
        paramMap.put("days", 30);
        paramMap.put("vip", 1);
        paramMap.put("ticket", StringUtils.toStringValue(HnUserInfoManager.getLoginTicket()));
        paramMap.put("pageNum", pageNum);
        paramMap.put("pageSize", 10);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getMyVisitors(paramMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyVisitorBean>(MyImportantVisitorActivity.this) {
                    @Override
                    public void onSuccess(MyVisitorBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // The pull-down spinner and the layout's load-more are reset on every
                        // answer, empty or not.
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadMore(false);
                        // A missing or empty page ends load-more; on page 1 it also clears
                        // visitorList and shows the no-data view.
                        if (bean == null || bean.getVisitorList() == null || bean.getVisitorList().size() == 0) {
                            if (bean != null) {
                                // Rounds up: a total of 25 gives 25/10 = 2 with remainder 5, so 3
                                // pages, while a total of 20 gives exactly 2.
                                totalPages = bean.getTotal() % 10L == 0 ?
                                        bean.getTotal() / 10L : bean.getTotal() / 10L + 1;
                            }
                            if (pageNum == 1) {
                                visitorList.clear();
                                adapter.setNewData(visitorList);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                            // Stops further load-more requests whatever the page, so an empty
                            // later page ends paging.
                            adapter.loadMoreEnd();
                            return;
                        }
                        if (pageNum == 1) {
                            noDataLayout.setVisibility(View.GONE);
                            // A total of zero or less falls back to a plain label instead of a
                            // count.
                            if (bean.getTotal() > 0) {
                                topTextView.setText("30日有" + bean.getTotal() + "个重要客户");
                            } else {
                                topTextView.setText("重要客户");
                            }
                            if (visitorList != null && visitorList.size() > 0) {
                                visitorList.clear();
                            }
                            // Token2 is posted only for a first page that arrived without the
                            // loading dialog.
                            if (!showLoading) {
                                EventBusHelper.post(new Token2());
                            }
                        }
                        visitorList.addAll(bean.getVisitorList());
                        adapter.setNewData(visitorList);
                        // A full page of 10 means more may follow, and fewer ends paging. With 23
                        // visitors the pages hold 10, 10 and 3, and the third stops load-more.
                        if (bean.getVisitorList().size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int status, String message) {
                        if (isFinishing()) {
                            return;
                        }
                        // As on success, nothing runs once the activity is finishing, including
                        // the base failure handling.
                        super.onFail(status, message);
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                        adapter.loadMoreFail();
                        // A failed load-more undoes its increment so the next attempt asks for the
                        // same page again; first loads and refreshes leave pageNum at 1.
                        if (!showLoading) {
                            pageNum--;
                        }
                    }
                });
    }

    private void initListeners() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor moves before the request, and the failure path moves it back.
                pageNum++;
                loadVisitors(false);
            }
        }, recyclerView);

        refreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.SimpleOnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Resetting to 1 makes the success path clear visitorList before adding the new
                // rows.
                pageNum = 1;
                loadVisitors(true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MyVisitorListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MyVisitorListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                MyVisitorListBean visitorBean = adapter.getItem(position);
                // Rows without a visitor account do not open the details page; the other arguments
                // pass the account type, the share count and a fixed 0.
                if (visitorBean == null
                        || StringUtils.isBlank(visitorBean.getVisitorAccount())) {
                    return;
                }
                startActivity(CustomerDetailsActivity.createIntent(MyImportantVisitorActivity.this,
                        StringUtils.toStringValue(visitorBean.getVisitorAccount()),
                        visitorBean.getVisitorAccountType(), visitorBean.shareVisitorCount, 0));
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<MyVisitorListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<MyVisitorListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                MyVisitorListBean visitorBean = adapter.getItem(position);
                if (visitorBean == null) {
                    return;
                }
                // The account is read for every child click, but only the chat button needs it to
                // be non-blank; the ad-link button redirects without it.
                String chatWith = StringUtils.toStringValue(visitorBean.getVisitorAccount());
                switch (view.getId()) {
                    case R.id.btn_join_vip://洞察信息点击
                        RedirectActivityUtil.redirectActivity(MyImportantVisitorActivity.this, visitorBean.getAdLinkParam());
                        break;
                    case R.id.btn_chat://联系买家
                        if (StringUtils.isBlank(chatWith)) {
                            return;
                        }
                        CustomerContactHelper.contactCustomer(MyImportantVisitorActivity.this, "chat", chatWith, 1);
                        break;
                }
            }
        });
    }
}
