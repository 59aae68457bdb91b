/*
 * Shows the user's bills as a paged, filterable list with pull-to-refresh and load-more paging.
 * onCreate binds the views, and initView wires the adapter, the click handlers and a default
 * six-month filter; getFirstPage then starts the loading. loadBills builds its query from
 * filterData and pageNum and either replaces or appends the adapter data. A generation counter
 * drops responses from before a restart. A result from the filter screen replaces filterData and
 * reloads from page 1, and the compute button writes income and outlay totals into the first item.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.transaction.adapter.BillListAdapter2;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.model.bean.BillFilterDataBean;
import com.meldetra.huinongbao.transaction.model.bean.BillFilterDate;
import com.meldetra.huinongbao.transaction.model.bean.BillListItemBean;
import com.meldetra.huinongbao.transaction.model.bean.ComputeInOutAmtBean;
import com.meldetra.huinongbao.transaction.model.bean.MyBillListDataBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBillListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.hnErrorLayout)
    HnErrorLayout hnErrorLayout;

    private BillListAdapter2 adapter;
    /**
     * Starts as the adapter's backing list; after each successful page it is re-pointed at
     * adapter.getData(), so computeInOutSum and getHeaderYearMonth read the items that are on
     * screen.
     */
    private List<BillListItemBean> billList = new ArrayList<>();
    /**
     * The page the next loadBills call asks for: reset to 1 on restart and advanced only after a
     * successful, current response.
     */
    private int pageNum = 1;
    private final int firstPageNum = 1;
    /**
     * Page count from the latest response, compared with pageNum to decide whether load-more stays
     * enabled.
     */
    private int totalPages;
    private BillFilterDataBean filterData;
    /**
     * Each request captures this value, and a success handler whose value no longer matches
     * returns early. Example: page 2 is requested under generation 3, the filter changes and the
     * counter becomes 4, so the late page 2 is not appended to the new list.
     */
    private int loadGeneration;

    /**
     * pageNum and the generation are updated before any request starts, so that request asks for
     * page 1 and carries the new generation.
     */
    private void getFirstPage(boolean showProgress) {
        pageNum = 1;//从第1页开始重新获取
        loadGeneration++;
        if (showProgress) {
            swp.autoRefresh();//显示下拉刷新的View，由框架自动加载数据
        } else {
            loadBills(false);
        }
    }

    /**
     * The adapter must exist before the click and load-more listeners are attached to it.
     * filterData gets a date so the first request already sends dateString.
     */
    private void initView() {
        initHnToolbar();
        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyBillListActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new BillListAdapter2(billList);
        // Keeps the adapter in its no-more-data state until a loaded page calls loadMoreComplete.
        adapter.loadMoreEnd(true);
        recyclerView.setAdapter(adapter);
        bindItemClicks();
        bindChildClicks();
        filterData = new BillFilterDataBean();
        filterData.setDate(BillFilterDate.SIX_MONTH.des);
        // Load-more reuses loadBills with pageNum already advanced by the previous success; the
        // swipe layout's own push-up loading is disabled above.
        adapter.setOnLoadMoreListener(() -> loadBills(false), recyclerView);
        //下拉刷新
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {
                getFirstPage(false);
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
    }

    /**
     * The error view and the refresh layout are shown one at a time, never both.
     */
    private void showErrorLayout(boolean show) {
        hnErrorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        swp.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Fetches income and outlay totals, stores them on the first list item's detail and resets the
     * adapter data so the row redraws; a null result or an empty list only hides the loader.
     */
    private void computeInOutSum() {
        showLoading(true);
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .computeInOutAmt()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ComputeInOutAmtBean>(this) {
                    @Override
                    public void onSuccess(ComputeInOutAmtBean result) {
                        hideLoading();
                        if (result == null || billList == null || billList.size() == 0) {
                            return;
                        }
                        billList.get(0).billListDetail.setIncomeSum(result.getIncomeSum());
                        billList.get(0).billListDetail.setOutlaySum(result.getOutlaySum());
                        adapter.setNewData(billList);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        hideLoading();
                    }
                });
    }

    // Year-month of the last header item in the list, or "" when there is none
    private String getHeaderYearMonth() {
        String yearMonth = "";
        if (billList != null && billList.size() != 0) {
            // Every item is checked and a later header overwrites an earlier one, so with headers
            // for two months the second month is returned.
            for (int i = 0; i < billList.size(); i++) {
                if (billList.get(i).getItemType() == 1) {
                    yearMonth = StringUtils.valueOf((Object) billList.get(i).billListDetail.getYearMonth());
                }
            }
        }
        return yearMonth;
    }

    /**
     * Only the compute button reacts; the click also logs an analytics event.
     */
    private void bindChildClicks() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_compute:
                    computeInOutSum();
                    StatisticsHelper.onEvent("account_month");
                    break;
                default:
                    break;
            }
        });
    }

    private void bindItemClicks() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BillListItemBean bean = adapter.getItem(position);
            if (bean == null || bean.billDetail == null) {
                return;
            }
            // Bills with income type 9 or 10 open no detail screen, but the click is still logged.
            // Items without billDetail return before logging.
            if (bean.billDetail.getIncomeType() != 9
                    && bean.billDetail.getIncomeType() != 10) {
                startActivity(BillDetailActivity.createIntent(MyBillListActivity.this, bean.billDetail));
            }
            StatisticsHelper.onEvent("account_billlistclick");
        });
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.bills);
        baseHnToolbarConfig.rightText = getString(R.string.bills_filter_title);
        int color = ContextCompat.getColor(this, R.color.green_55bb22);
        baseHnToolbarConfig.rightTextColor = color;
        // Opens the filter screen with the current filter under request code 1, which
        // onActivityResult matches.
        baseHnToolbarConfig.rightClicklistener = view -> {
            startActivityForResult(BillListFilterActivity.createIntent(this, filterData), 1);
            StatisticsHelper.onEvent("account_billfilter");
        };
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    public void loadBills(final boolean isShowProgress) {

        if (isShowProgress) {
            showLoading(false, true);
        }
        final int generation = loadGeneration;
        Map<String, Object> map = new HashMap<>();
        // The page size is fixed at 20 rows and is sent as a string, while pageNum is sent as a
        // number.
        map.put("pageSize", "20");
        map.put("pageNum", pageNum);
        if (filterData != null) {
            // Type and source are sent only when positive, and min and max amounts only when
            // non-empty. dateString is sent whenever a filter exists.
            if (filterData.getInOutType() > 0) {
                map.put("type", filterData.getInOutType());
            }
            if (filterData.getSource() > 0) {
                map.put("source", filterData.getSource());
            }
            if (!StringUtils.isEmpty(filterData.getMinAmt())) {
                map.put("minAmt", StringUtils.valueOf((Object) filterData.getMinAmt()));
            }
            if (!StringUtils.isEmpty(filterData.getMaxAmt())) {
                map.put("maxAmt", filterData.getMaxAmt());
            }
            map.put("dateString", filterData.getDate());
        }

        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .getBillListData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyBillListDataBean>(MyBillListActivity.this) {
                    @Override
                    public void onSuccess(MyBillListDataBean result) {
                        // A response requested before the list was restarted from page 1 is dropped.
                        if (generation != loadGeneration) {
                            return;
                        }
                        hideLoading();
                        // Both spinners stop before the null check, so an empty response does not
                        // leave them spinning.
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        if (result == null) {
                            return;
                        }
                        totalPages = result.getPages();
                        // Page 1 replaces the list with an empty previous header. Later pages
                        // append and pass the last header's year-month to wrapperBillList.
                        if (pageNum == firstPageNum) {
                            adapter.setNewData(BillListItemBean.wrapperBillList(result.getResArray(), ""));
                        } else {
                            adapter.addData(BillListItemBean.wrapperBillList(result.getResArray(), getHeaderYearMonth()));
                        }
                        billList = adapter.getData();

                        // An empty list after loading, for example a first page with no matches,
                        // shows the error layout instead.
                        showErrorLayout(billList == null || billList.isEmpty());

                        pageNum++;

                        // Example: with totalPages 3, loading page 3 moves pageNum to 4, which is
                        // more than 3, so loadMoreEnd is called. With totalPages 0, the first page
                        // already ends paging.
                        if (pageNum <= totalPages) {//当前页码小于总页数，加载更多
                            adapter.loadMoreComplete();
                        } else {//否则标识没有更多了
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // pageNum is not advanced here, so a retry asks for the same page again.
                        super.onFail(errorCode, errorMsg);
                        hideLoading();
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 that carries filter_data replaces the filter and
        // reloads; a cancelled filter screen leaves the list as it is.
        if (resultCode == RESULT_OK
                && requestCode == 1) {
            if (data != null && data.hasExtra("filter_data")) {
                filterData = (BillFilterDataBean) data.getSerializableExtra("filter_data");
                getFirstPage(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill_list);
        // Binding must precede initView, which uses the bound swp and recyclerView.
        ButterKnife.bind(this);
        initView();
        getFirstPage(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
