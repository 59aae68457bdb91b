/*
 * Shows the user's supplies for one service commitment picked from a list and lets each supply
 * join or leave that commitment. The list is paged ten at a time from listMySupplies. A pull-down
 * reloads page 1, and the adapter's load-more asks for the next page. A child click on a row does
 * one of three things: it confirms cancelling when the supply already has the service, confirms
 * replacing a commitment it joined in the same group, or joins directly. Every change goes through
 * changeSupplyService, which posts a refresh event and reloads from page 1. A plain row click
 * opens the supply's detail.
 */
package com.meldetra.huinongbao.mine.activity;

import com.dalvetro.widget.misc.DividerBuilder;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeywordHolder;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.model.bean.CommitmentListResponseBean.OptionalServiceBean;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew.ServiceCommitmentBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.adapter.SupplyServiceAdapter;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSupplyListByCommitmentActivity extends BaseActivity {
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_SERVICE_LIST = "optional_service_list";
    public static final String EXTRA_TITLE = "title";
    /**
     * The full list of optional services passed in. findJoinedCommitment reads group data from it
     * by commitment id.
     */
    private ArrayList<OptionalServiceBean> serviceList;
    private int position;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.list_view)
    RecyclerView recyclerView;
    private SupplyServiceAdapter adapter;
    /**
     * The last page that loaded successfully. Load-more asks for this value plus one.
     */
    private int pageNum = 1;
    /**
     * The service at the passed position. It drives the adapter, every request's commitmentId, and
     * the group rules in findJoinedCommitment.
     */
    private OptionalServiceBean selectedService;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_supply_list_by_commitment);
        // The intent must be read first, because initViews builds the adapter with the selected
        // service.
        fetchDataFromIntent();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static Intent createIntent(Context context, ArrayList<OptionalServiceBean> serviceList, int position, String title) {
        Intent intent = new Intent(context, SearchSupplyListByCommitmentActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putParcelableArrayListExtra(EXTRA_SERVICE_LIST, serviceList);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    /**
     * The intent must carry the service list and a valid index into it, as createIntent supplies.
     * The selected service is taken from that list once, here.
     */
    private void fetchDataFromIntent() {
        Intent intent = getIntent();
        position = intent.getIntExtra(EXTRA_POSITION, -1);
        serviceList = intent.getParcelableArrayListExtra(EXTRA_SERVICE_LIST);
        selectedService = serviceList.get(position);
        title = intent.getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "搜索结果";
        super.initHnToolbar();
    }

    private void initViews() {
        initHnToolbar();
        ButterKnife.bind(this);

        // Rows are separated by a 14dp "#f7f7f7" divider, with none after the last row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        DividerBuilder decoration = DividerBuilder.with(getApplicationContext()).color(Color.parseColor("#f7f7f7"))
                .size(UiUtil.dpToPx(14.0F)).hideLastDivider().build();
        recyclerView.addItemDecoration(decoration);

        adapter = new SupplyServiceAdapter(this, selectedService);
        recyclerView.setAdapter(adapter);
        // The empty view fills the whole list, so it is shown when a loaded page 1 has no
        // supplies.
        View noDataView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.no_data_manage_layout, recyclerView, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(layoutParams);
        adapter.setEmptyView(noDataView);

        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // The pull indicator is cleared at once; the load that follows shows its own
                // loading state.
                swp.setRefreshing(false);
                initData();
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page after the last successful one is requested. A failed load-more
                // therefore retries the same page.
                loadSupplies(pageNum + 1);
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            MySupplyItemBeanNew clickItem = baseQuickAdapter.getItem(position);
            // A supply that already has this service can only be cancelled, after a confirmation.
            if (((SupplyServiceAdapter) baseQuickAdapter).isServiceAdded(clickItem)) {
                confirmCancelService(clickItem);
                return;
            }
            ServiceCommitmentBean joinedCommitment = findJoinedCommitment(clickItem);
            if (joinedCommitment == null) {
                // "1" asks to add the supply to this commitment. The cancel path sends "2".
                changeSupplyService(1, "" + clickItem.supplyId);
            } else {
                confirmReplaceService(joinedCommitment, clickItem);
            }

        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            MySupplyItemBeanNew clickItem = baseQuickAdapter.getItem(position);
            SupplyUtil.gotoSupplyDetail(this, String.valueOf(clickItem.supplyId));
        });
    }

    /**
     * Every reload starts again at page 1; it does nothing if no service was selected.
     */
    public void initData() {
        if (selectedService == null) {
            return;
        }
        pageNum = 1;
        loadSupplies(pageNum);
    }

    private void loadSupplies(int pageNum) {
        showLoading(false, true);
        requestSupplyPage(pageNum, selectedService.getCommitmentId(), title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<MySupplyItemBeanNew>>(AppConstants.RequestTag.SEARCH_SUPPLY_LIST_BY_COMMITMENT.tagName) {
                    @Override
                    public void onSuccess(List<MySupplyItemBeanNew> supplies) {
                        if (!isFinishing()) {
                            hideLoading();
                            if (supplies != null) {
                                // Here pageNum is the parameter of loadSupplies, not the field.
                                // Page 1 replaces the list and any other page is appended.
                                if (pageNum == 1) {
                                    adapter.setNewData(supplies);
                                } else {
                                    if (supplies != null) {
                                        adapter.addData(supplies);
                                    }
                                }
                                // The field moves forward only after a successful response, so a
                                // failure keeps the last good page number.
                                SearchSupplyListByCommitmentActivity.this.pageNum = pageNum;
                                // A page shorter than the page size of 10 is treated as the last
                                // one. Example: with 23 supplies, pages 1 and 2 return 10 each,
                                // and page 3 returns 3 and ends load-more.
                                if (supplies.size() < 10) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // A null list is shown as a server error and leaves the adapter
                                // and page number unchanged.
                                UiUtil.showToastRes(R.string.server_error_tip);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        super.onFail(errorCode, failMsg);
                        if (!isFinishing()) {
                            hideLoading();
                            // Only a failed load-more marks the adapter's load-more state; a
                            // failed first page just hides the loader.
                            if (pageNum > 1) {
                                adapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    private Observable<BaseHttpResult<List<MySupplyItemBeanNew>>> requestSupplyPage(int pageNum, int commitmentId, String title) {
        SupplyGatewayEncryptionApiService apiService = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class);
        Map<String, Object> param = new HashMap<>();
        // One page of the user's supplies for the commitment and title, at a fixed page size of 10
        // that must match the size check in loadSupplies.
        param.put("title", title);
        param.put("pageNum", pageNum);
        param.put("pageSize", 10);
        param.put("states", 0);
        param.put("commitmentId", commitmentId);
        return apiService.listMySupplies(param);
    }

    private void confirmCancelService(MySupplyItemBeanNew clickItem) {
        ButtonDialog.createTwoButtonFull(this, "提示", getString(R.string.cancel_service_tip),
                getString(R.string.think_about_it), getString(R.string.transition_maker_confirm), new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        // The right button confirms, and the cancel is sent with "2".
                        changeSupplyService(2, "" + clickItem.supplyId);
                    }
                }).show();
    }

    private void confirmReplaceService(ServiceCommitmentBean joinedCommitment, final MySupplyItemBeanNew clickItem) {
        // The dialog names the commitment the supply already joined. The right button joins the
        // new one with "1" and leaves it to the server to handle the old one.
        ButtonDialog.createTwoButtonFull(this, "提示",
                getString(R.string.service_joined, joinedCommitment.commitmentName),
                getString(R.string.cancel), getString(R.string.replace), new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        changeSupplyService(1, "" + clickItem.supplyId);
                    }
                }).show();
    }

    private void changeSupplyService(int option, String supplyId) {
        showLoading(false, true);
        Map<String, Object> param = new HashMap<>();
        param.put("commitmentId", selectedService.getCommitmentId());
        // The login ticket and user id are read at the time of the call and sent with the change.
        param.put("ticket", HnUserInfoManager.getLoginTicket());
        param.put("hnUserId", HnUserInfoManager.getUserId());
        param.put("oper", option);
        param.put("supplyIds", supplyId);
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class).changeServiceCommitment(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.CHANGE_SERVICE.tagName) {
                    @Override
                    public void onSuccess(String responseBean) {
                        if (!isFinishing()) {
                            hideLoading();
                        }
                        // Other screens are told to refresh, and this list reloads from page 1
                        // even if the screen is closing.
                        EventBusHelper.post(new KeywordHolder("refresh"));
                        initData();
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        super.onFail(errorCode, failMsg);
                        if (!isFinishing()) {
                            hideLoading();
                        }
                    }
                });
    }

    // Returns the commitment the supply already joined in the same exclusive group, or null.
    private ServiceCommitmentBean findJoinedCommitment(MySupplyItemBeanNew detailBean) {
        // When the selected service's group value is 1, no joined commitment is looked for and the
        // supply is joined directly.
        if (selectedService.getGroupMultiple() == 1) {
            return null;
        }
        List<ServiceCommitmentBean> serviceCommitments = detailBean.serviceCommitments;
        if (serviceCommitments == null || serviceCommitments.size() == 0) {
            return null;
        }
        // The supply's joined commitments are filled in place with group name and group value,
        // copied from the matching entry of the passed service list by commitment id.
        for (ServiceCommitmentBean commitmentBean : serviceCommitments) {
            for (OptionalServiceBean serviceBean : serviceList) {
                if (commitmentBean.commitmentId == serviceBean.getCommitmentId()) {
                    commitmentBean.groupName = serviceBean.getGroupName();
                    commitmentBean.groupMultiple = serviceBean.getGroupMultiple();
                }
            }
        }
        for (ServiceCommitmentBean joinedItem : serviceCommitments) {
            // A match needs the selected service's group value to be 0, the joined item to have
            // the same value, and both to have the same group name. Only the first match found is
            // returned.
            if (selectedService.getGroupMultiple() == 0
                    && selectedService.getGroupMultiple() == joinedItem.groupMultiple
                    && selectedService.getGroupName().equals(joinedItem.groupName)) {
                return joinedItem;
            }
        }
        return null;
    }
}
