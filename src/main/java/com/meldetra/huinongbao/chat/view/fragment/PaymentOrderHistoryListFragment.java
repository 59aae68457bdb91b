/*
 * Shows a paged list of payment orders for one buyer, fetched from the server, with
 * pull-to-refresh, load-more, an empty-state panel and a tips bar the user can close. onCreateView
 * binds the views, sets them up in initView, reads the buyer id from the arguments, then calls
 * autoRefresh to start the first load. loadPaymentOrders requests the page held in pageNo. On
 * success it replaces or extends dataList and moves pageNo forward, so pageNo and totalPage form
 * the paging state shared by the refresh listener and the response handler. Tapping an order that
 * has a product id opens it in the edit screen.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.activity.EditPaymentOrderActivity;
import com.meldetra.huinongbao.chat.activity.ImPaymentOrderActivity;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderHistoryListBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.chat.adapter2.PaymentOrderAdapter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 *历史支付单
 */
public class PaymentOrderHistoryListFragment extends BaseFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView; the response callbacks check it to tell
     * whether the views are still bound.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_ads_content_id)
    TextView tvAdsContentId;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rl_ads_delete_id)
    RelativeLayout rlAdsDeleteId;
    @BindView(R.id.ll_ads_buttom_id)
    LinearLayout llAdsButtomId;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.no_data_icon)
    ImageView noDataIcon;
    @BindView(R.id.no_data_tip_one)
    TextView noDataTipOne;
    @BindView(R.id.no_data_tip_two)
    TextView noDataTipTwo;
    @BindView(R.id.btn_no_data)
    TextView btnNoData;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    /**
     * Next page to request, counted from 1; pull-down resets it to 1, and it rises only after a
     * page is applied.
     */
    private int pageNo = 1;
    /**
     * Total page count from the latest response; stays 0 until the first response arrives.
     */
    private int totalPage;
    private List<PaymentOrderAttachment> dataList = new ArrayList<>();
    private PaymentOrderAdapter adapter = new PaymentOrderAdapter();
    /**
     * Once the user closes the tips bar, later loads keep it hidden.
     */
    private boolean adsDeleted = false;
    /**
     * Stays empty unless the arguments carry the buyer id key; it is sent as toUserId.
     */
    private String toUserId = "";
    private boolean hasReleased504 = false;

    /**
     * Must run after ButterKnife.bind, because every field it touches is a bound view.
     */
    private void initView() {
        rlSearch.setVisibility(View.GONE);
        tvAdsContentId.setText(getString(R.string.send_payment_order_tips));

        noDataTipOne.setText(getString(R.string.payment_order_no_data_tips_one));
        noDataTipTwo.setText("");
        btnNoData.setVisibility(View.GONE);
        btnNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplyUtil.getInstance().releaseBefore504((BaseActivity) getActivity());
                hasReleased504 = true;
            }
        });

        //分隔线
        DividerBuilder dividerItemDecoration = DividerBuilder.with(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.background_gray))
                .size(UiUtil.dpToPx(1F))
                .hideLastDivider()
                .build();
        recyclerView.addItemDecoration(dividerItemDecoration);


        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNo = 1;
                loadPaymentOrders(false);
            }
            @Override
            public void onPullUpToLoadMore() {
                // Example: with totalPage 3, page 1 loaded leaves pageNo at 2, so a pull-up loads
                // more. After page 3, pageNo is 4 and a pull-up sends no request.
                if (pageNo <= totalPage) {
                    loadPaymentOrders(false);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<PaymentOrderAttachment>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<PaymentOrderAttachment, ? extends BaseViewHolder2> adapter, View view, int position) {
                PaymentOrderAttachment paymentOrderAttachment = adapter.getItem(position);
                if (paymentOrderAttachment != null) {
                    // Orders whose product id is 0 do not open anything.
                    if (paymentOrderAttachment.getProductId() != 0L){
                        startActivity(EditPaymentOrderActivity.buildEditIntent(getActivity(), paymentOrderAttachment, false));
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_payment_order_lay, null);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        // Read after initView but before autoRefresh, so the first request already carries the
        // buyer id.
        if (getArguments() != null && getArguments().containsKey(ImPaymentOrderActivity.BUYER_ID_KEY)) {
            toUserId = getArguments().getString(ImPaymentOrderActivity.BUYER_ID_KEY);
        }
        // triggers the first page load through the refresh listener
        swp.autoRefresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a repeated onDestroyView harmless. Clearing unbinder also tells
        // pending responses to skip view updates.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    @OnClick({R.id.rl_ads_delete_id, R.id.ll_ads_buttom_id})
    public void onViewClicked(View view) {
        // Only the close button has a case; a tap on the bar itself falls through the switch with
        // no effect.
        switch (view.getId()) {
            case R.id.rl_ads_delete_id:
                adsDeleted = true;
                llAdsButtomId.setVisibility(View.GONE);
                break;
        }
    }

    private void loadPaymentOrders(boolean showLoading) {
        // Every call in this class passes false, so the loading dialog is not shown and the swipe
        // indicator stands in for it.
        if (showLoading) {
            showLoading(false, true);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.getTicket());
        params.put("pageNo", pageNo);
        // Fixed page size of 10; with totalPage this decides how far load-more can go.
        params.put("pageSize", 10);
        params.put("toUserId", toUserId);
        params.put("hnUserId", HnUserInfoManager.getUserId());
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
            .listRecentOrderPayMsgs(params)
            .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseHttpObserver<PaymentOrderHistoryListBean>((BaseActivity) getActivity()) {
                @Override
                public void onSuccess(PaymentOrderHistoryListBean result) {
                    hideLoading();
                    // Skips all view updates when the activity is gone or finishing, the views are
                    // unbound, or the response has no list. In that case pageNo is not advanced.
                    if (getActivity() != null && unbinder != null && !getActivity().isFinishing()
                            && result != null && result.getDatas() != null) {
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        totalPage = result.getTotalPage();
                        // Page 1 takes the response's own list object as dataList, so later pages
                        // are appended into that same list.
                        if (pageNo == 1) {
                            dataList = result.getDatas();
                        } else {
                            dataList.addAll(result.getDatas());
                        }
                        // The same accumulated list is passed each time, so the adapter shows
                        // every page loaded so far.
                        adapter.setNewData(dataList);
                        // The tips bar shows only when there is at least one order and the user
                        // has not closed it.
                        if (adapter.getData() != null && adapter.getData().size() > 0 && !adsDeleted) {
                            llAdsButtomId.setVisibility(View.VISIBLE);
                        } else {
                            llAdsButtomId.setVisibility(View.GONE);
                        }

                        if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                            layNoData.setVisibility(View.GONE);
                            swp.setVisibility(View.VISIBLE);
                        } else {
                            layNoData.setVisibility(View.VISIBLE);
                            swp.setVisibility(View.GONE);
                        }
                        // Example: a response for page 2 with totalPage 2 sets pageNo to 3, and
                        // setHasMoreData gets false.
                        pageNo ++;
                        swp.setHasMoreData(pageNo <= totalPage);
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    super.onFail(code, message);
                    hideLoading();
                    if (getActivity() == null || unbinder == null || getActivity().isFinishing()) {
                        return;
                    }
                    // Only the indicators are stopped and pageNo stays put, so the next pull-up
                    // asks for the same page again.
                    swp.setRefreshing(false);
                    swp.setLoadMore(false);
                }
            });
    }
}
