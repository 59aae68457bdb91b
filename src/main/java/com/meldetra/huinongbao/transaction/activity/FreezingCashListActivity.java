/*
 * Shows a paged list of frozen cash bills with pull-down refresh and pull-up load-more, and opens
 * a bill's detail screen when an item is tapped. pageNum holds the next page to request and
 * totalPages the page count from the last non-empty response. loadList reads both, and its success
 * callback advances them. Only the first load in onCreate shows a loading indicator, a refresh
 * resets to page 1, and onDestroy unbinds the views and cancels the pending request by its tag.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.adapter.FreezingCashAdapter;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.UnSettlementCashListBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/***
 * 描述：冻结现金的列表
 */
public class FreezingCashListActivity extends BaseActivity{
    private FreezingCashAdapter adapter;
    /**
     * Next page to fetch, starting at 1. It moves forward only after a non-empty page arrives, so
     * a failed request retries the same page.
     */
    private int pageNum=1;
    private Unbinder unbinder;
    /**
     * Stays 0 until the first non-empty response, so a pull-up sends no request before then.
     */
    private int totalPages;
    @BindView(R.id.recyclerview)RecyclerView recyclerView;
    @BindView(R.id.swp_layout)HnSwipeRefreshLayout swp;
    private void initView(){
        initHnToolbar();
        recyclerView.setLayoutManager(new LinearLayoutManager(this,OrientationHelper.VERTICAL,false));
        adapter = new FreezingCashAdapter();
        recyclerView.setAdapter(adapter);

        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A refresh restarts at page 1, whose result replaces the list instead of
                // appending to it. totalPages keeps its old value until the new response arrives.
                pageNum=1;
                loadList(false);
            }

            @Override
            public void onPullUpToLoadMore() {
                // With 3 pages, pageNum is 4 after page 3 arrives, so further pull-ups send no
                // request.
                if(pageNum<=totalPages){
                    loadList(false);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<BillDetailBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<BillDetailBean, ? extends BaseViewHolder2> adapter, View view, int position) {
               BillDetailBean bill=adapter.getItem(position);
               // getItem can return null, so a tap with no bill behind it is ignored.
               if(bill!=null){
                   Intent intent=BillDetailActivity.createIntent(FreezingCashListActivity.this,bill);
                   startActivity(intent);
               }
            }
        });
    }

    /***
     * 加载数据
     */
    private void loadList(boolean firstLoad){
        // Refresh and load-more pass false, so they skip this loading indicator and use the swipe
        // layout's own state instead.
        if(firstLoad)
            showLoading(false,true);

        Map<String,Object> param=new HashMap<>();
        // The page size is fixed at 20 and sent as a string, while pageNum is sent as an int.
        param.put("pageSize","20");
        param.put("pageNum",pageNum);
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .getFreezingCashList(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UnSettlementCashListBean>(AppConstants.RequestTag.GET_FREEZING_CASH_LIST.tagName) {
                    @Override
                    public void onSuccess(UnSettlementCashListBean object) {
                        hideLoading();
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        // A null or empty list leaves pageNum and the has-more flag unchanged; on
                        // page 1 it empties the list.
                        if(object!=null&&object.getList()!=null&&object.getList().size()!=0){
                            if(pageNum==1){
                                adapter.setNewData(object.getList());
                            }else{
                                adapter.addData(object.getList());
                            }
                            // Example: with 3 pages and pageNum 1, the list is replaced, pageNum
                            // becomes 2, and has-more stays true.
                            totalPages=object.getPages();
                            pageNum++;
                            swp.setHasMoreData(pageNum<=totalPages);
                        }else if(pageNum==1){
                            adapter.setNewData(null);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                        hideLoading();
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        // A failure leaves pageNum and the list as they were, so the has-more flag
                        // is only recomputed from the current values.
                        swp.setHasMoreData(pageNum<=totalPages);
                    }
                });
    }

    @Override
    protected void initHnToolbar() {
        this.baseHnToolbarConfig = new ToolbarConfig();
        this.baseHnToolbarConfig.titleStr = getString(R.string.freezing_cash);
        baseHnToolbarConfig.isShowMenu=true;
        baseHnToolbarConfig.isShowMenuDot=true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freezing_cash_list);
        unbinder= ButterKnife.bind(this);
        initView();

        // Runs after initView, so the adapter and swipe layout exist by the time the response is
        // handled.
        loadList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(unbinder!=null){
            unbinder.unbind();
            unbinder=null;
        }
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_FREEZING_CASH_LIST.tagName);
    }
}
