/*
 * Shows a paged list of quotes for one purchase id, with pull-to-refresh and pull-up load-more. An
 * empty-data layout replaces the list when the first page is empty or fails. A quote button
 * appears only when the screen was not opened with isQuotation set. onCreate binds views, runs
 * init to set up the toolbar, refresh listener and adapter, reads the intent extras, then calls
 * swp.autoRefresh. pageNum is shared state: refresh sets it to 1, load-more increments it, and a
 * failed later page steps it back. Tapping the quote button posts a Sentinel event and closes the
 * screen 200 ms later.
 */
package com.meldetra.huinongbao.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Sentinel;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.sale.model.bean.QuotationStaffBean;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class QuotationStaffListActivity extends BaseActivity {
    /**
     * These key strings are written by createIntent and read by getIntentData, so both must use
     * the same values.
     */
    private static final String EXTRA_PURCHASE_ID = "purchaseId";
    private static final String EXTRA_IS_QUOTATION = "isQuatation";
    @BindView(R.id.no_data_layout)
    View noDataLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.fl_quote)
    FrameLayout flQuote;
    @BindView(R.id.tv_quote_btn)
    TextView tvQuoteBtn;
    private final int pageSize = 10;
    /**
     * One-based number of the page being requested; the refresh listener and the failure path both
     * change it.
     */
    private int pageNum = 1;
    private String purchaseId;
    /**
     * When true, the quote button stays hidden even when the list has rows.
     */
    private boolean isQuotation = false;

    private void getIntentData() {
        // Both extras are read only when a purchase id is present; otherwise purchaseId stays null
        // and loadQuotationStaff stops with a toast.
        if (getIntent() != null && getIntent().getStringExtra(EXTRA_PURCHASE_ID) != null) {
            purchaseId = getIntent().getStringExtra(EXTRA_PURCHASE_ID);
            isQuotation = getIntent().getBooleanExtra(EXTRA_IS_QUOTATION, false);
        }
    }

    private void loadQuotationStaff() {
        if (StringUtils.isEmpty(purchaseId)) {
            ToastUtils.show(this, "采购id不能为空");
            return;
        }
        // For example, the second pull-up sends pageNum 3, pageSize 10 and the purchase id.
        Map map = new HashMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("purchaseId", purchaseId);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getQuotationAdviceList(map).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BasePageBean<QuotationStaffBean>>(AppConstants.RequestTag.GET_QUOTATION_STAFF.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        hideLoading();
                        // Both indicators are stopped because either refresh or load-more may have
                        // started this request.
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        // A failed first page shows the empty layout. A failed later page rolls
                        // pageNum back, so if page 3 fails, pageNum returns to 2 and the next
                        // pull-up asks for page 3 again.
                        if (pageNum == 1) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            swp.setVisibility(View.GONE);
                            flQuote.setVisibility(View.GONE);
                        } else {
                            pageNum = pageNum - 1;
                        }
                    }

                    @Override
                    public void onSuccess(BasePageBean<QuotationStaffBean> basePageBean) {
                        hideLoading();
                        // The branch follows the pageNum the server echoes back, not the field.
                        if (basePageBean.pageNum == 1) {
                            if (basePageBean.list != null && basePageBean.list.size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                swp.setVisibility(View.VISIBLE);
                                if (isQuotation) {
                                    flQuote.setVisibility(View.GONE);
                                } else {
                                    flQuote.setVisibility(View.VISIBLE);
                                }
                                // The first page replaces all rows, while later pages are appended
                                // by addData.
                                adapter.setNewData(basePageBean.list);
                            } else {
                                noDataLayout.setVisibility(View.VISIBLE);
                                swp.setVisibility(View.GONE);
                                flQuote.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty later page adds nothing, and the hasMoreData check below
                            // then decides whether more loading is offered.
                            if (basePageBean.list != null && basePageBean.list.size() > 0) {
                                adapter.addData(basePageBean.list);
                            }
                        }
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        // More data is reported until the returned pageNum reaches pages. For
                        // example, pageNum 2 with pages 3 still reports more data, and pageNum 3
                        // with pages 3 stops it.
                        swp.setHasMoreData(basePageBean.pageNum >= basePageBean.pages ? false : true);
                    }
                });
    }

    @Override
    protected void initHnToolbar() {
        // The title is set on a new config before the base toolbar setup runs.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "报价参谋";
        super.initHnToolbar();
    }

    /**
     * Raw-typed adapter assigned in init, before any response can arrive.
     */
    BaseQuickAdapter2 adapter;

    public void init() {
        initHnToolbar();
        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Resetting to 1 sends the response into the first-page branch, so the list is
                // replaced rather than appended.
                pageNum = 1;
                loadQuotationStaff();
            }

            @Override
            public void onPullUpToLoadMore() {
                // The page is incremented before the request, and onFail undoes this when a later
                // page fails.
                pageNum = pageNum + 1;
                loadQuotationStaff();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new BaseQuickAdapter2<QuotationStaffBean, BaseViewHolder2>(R.layout.item_quotation_staff) {
            @Override
            protected void convert(BaseViewHolder2 helper, QuotationStaffBean item) {
                helper.setText(R.id.tv_userName, StringUtils.safeToString((Object) item.getSaleUserName()));
                // Shows the price, the literal "元/", then the unit.
                helper.setText(2131301163, StringUtils.safeToString((Object) item.getPrice()) + "元/" + StringUtils.safeToString((Object) item.getUnit()));
                helper.setText(R.id.tv_time, StringUtils.safeToString((Object) item.getReleaseTime()));
            }
        };
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_staff_list);
        // Binding must come before init, because init uses swp and recyclerView.
        ButterKnife.bind(this);
        init();
        // Extras are read after init but before autoRefresh, so purchaseId is set before any load
        // is attempted.
        getIntentData();
        swp.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request by the same tag that loadQuotationStaff attached to its observer.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_QUOTATION_STAFF.tagName);
    }

    @OnClick(R.id.tv_quote_btn)
    public void onViewClicked() {
        EventBusHelper.post(new Sentinel());
        // The finish is delayed by 200 ms on the main handler after the event is posted.
        MainHandler.get().postDelayed(() -> finish(), 200);

    }

    /**
     * Builds the intent this activity expects, with the purchase id and isQuotation flag under the
     * keys getIntentData reads.
     */
    public static Intent createIntent(Context context, String purchaseId, boolean isQuotation) {
        Intent intent = new Intent(context, QuotationStaffListActivity.class);
        intent.putExtra(EXTRA_PURCHASE_ID, purchaseId);
        intent.putExtra(EXTRA_IS_QUOTATION, isQuotation);
        return intent;
    }
}
