/*
 * Shows a paged list of the orders between the current user and one chat peer, as buy or sell
 * orders depending on the type passed in the arguments bundle. onCreateView binds the views, reads
 * the arguments, wires the refresh layout and adapter, and then calls autoRefresh. Pulling down
 * resets pageNum to 1, and pulling up increments it; both then call loadOrderHistory, whose result
 * replaces the list, appends to it, or shows the empty layout. A failed load of a later page rolls
 * pageNum back. Tapping a row opens the order detail, and its send button posts the order into the
 * chat.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.meldetra.huinongbao.chat.activity.IMOrderHistoryActivity;
import com.meldetra.huinongbao.chat.activity.IMOrderHistoryActivity.OrderType;
import com.meldetra.huinongbao.chat.adapter2.OrderHistoryAdapter;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.model.bean.IMOrderHistoryBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMOrderHistoryFragment extends BaseFragment {

    @BindView(R.id.rl_collection)
    RecyclerView rlCollection; //历史订单列表

    @BindView(R.id.swipe_refresh_layout)
    HnSwipeRefreshLayout swipeRefreshLayout; //下拉刷新

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.lay_no_data)
    LinearLayout layNoData; //列表为空

    @BindView(R.id.no_data_icon)
    ImageView noDataIcon; //列表为空图片

    @BindView(R.id.no_data_tip_one)
    TextView noDataTipOne; //列表为空文字第一行

    @BindView(R.id.no_data_tip_two)
    TextView noDataTipTwo; //列表为空文字第二行

    @BindView(R.id.btn_no_data)
    TextView btnNoData; //列表为空按钮

    private Unbinder unbinder;

    private OrderType orderType;

    private String sessionId;

    private boolean isBuyOrder;


    /**
     * Fills the fields only when the type entry is present; otherwise orderType stays null, and
     * both loadOrderHistory and the click handlers call orderType.getValue().
     */
    private void getArgumentsData() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("IM_ORDER_HISTORY_TYPE") != null) {
                orderType = (OrderType) getArguments().getSerializable("IM_ORDER_HISTORY_TYPE");
                sessionId = getArguments().getString("SESSION_ID");
                // Compares the enums by their int values, not by identity.
                isBuyOrder = orderType.getValue() == OrderType.ORDER_BUY.getValue();
            }
        }
    }

    private void initData() {
        swipeRefreshLayout.autoRefresh();
    }

    private OrderHistoryAdapter adapter;

    /**
     * Must run before initData, because the refresh listener and the adapter have to exist before
     * the first load.
     */
    private void initView() {
        swipeRefreshLayout.setPullDownRefreshEnable(true);
        swipeRefreshLayout.setPushUpLoadMoreEnable(true);
        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Page 1 tells onSuccess to replace the adapter data instead of appending to it.
                pageNum = 1;
                loadOrderHistory();
            }

            @Override
            public void onPullUpToLoadMore() {
                // Incremented before the request; onFail undoes this if the page fails to load.
                pageNum++;
                loadOrderHistory();
            }
        });
        rlCollection.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new OrderHistoryAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<IMOrderHistoryBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<IMOrderHistoryBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                IMOrderHistoryBean item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The detail screen gets the order code as a string and whether this is a buy
                // order.
                startActivity(OrderDetailActivity.newIntent(getActivity(), StringUtils.valueOf((Object) item.getOrderCode()), orderType.getValue() == IMOrderHistoryActivity.OrderType.ORDER_BUY.getValue()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<IMOrderHistoryBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<IMOrderHistoryBean, ? extends BaseViewHolder2> quickAdapter, View view, int position) {
                IMOrderHistoryBean item = quickAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Only the send button is handled; clicks on other child views are ignored.
                switch (view.getId()) {
                    case R.id.btn_send_msg: {
                        MessageHelper.getInstance().sendOrderHistory(getActivity(), item, orderType.getValue() == IMOrderHistoryActivity.OrderType.ORDER_BUY.getValue());
                        break;
                    }
                }
            }
        });
        rlCollection.setAdapter(adapter);
    }


    /**
     * Sent with every request and never changes.
     */
    private final int pageSize = 20;
    private int pageNum = 1;

    private void loadOrderHistory() {
        // Recomputed on each call from orderType, so orderType must already be set.
        isBuyOrder = orderType.getValue() == IMOrderHistoryActivity.OrderType.ORDER_BUY.getValue();


        Map<String, Object> map = new HashMap<>();
        // userType is 1 for buy orders and 2 otherwise.
        map.put("userType", !isBuyOrder ? 2 : 1);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("otherUserId", sessionId);

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .queryImOrderHistoryPage(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<IMOrderHistoryBean>>((BaseActivity)getActivity()) {
                    @Override
                    public void onSuccess(List<IMOrderHistoryBean> data) {
                        // Both the pull-down and pull-up indicators are stopped whichever way the
                        // request ended.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoadMore(false);

                        if (data == null || data.size() == 0) {
                            // An empty first page shows the empty layout; an empty later page only
                            // marks that there is no more data, and pageNum keeps the empty page's
                            // number.
                            if (pageNum == 1) {
                                showNoData(true);
                            } else {
                                swipeRefreshLayout.setHasMoreData(false);
                            }

                        } else {
                            showNoData(false);
                            if(pageNum == 1){
                                adapter.setNewData(data);
                            }else {
                                adapter.addData(data);
                            }
                            // Any non-empty page re-enables loading more, even a short one. For
                            // example, 7 items on page 2 still allows a pull-up for page 3, and
                            // only an empty response ends paging.
                            swipeRefreshLayout.setHasMoreData(true);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoadMore(false);
                        // This lets a retry ask for the same page. For example, if page 3 fails,
                        // pageNum drops back to 2, so the next pull-up asks for 3 again; page 1
                        // never drops below 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // Defers to the base observer's own failure handling after the list state
                        // is restored.
                        super.onFail(errorCode, message);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_im_order_history_list, null);
        // Binding has to come first because initView and initData use the bound fields.
        unbinder = ButterKnife.bind(IMOrderHistoryFragment.this, rootView);
        getArgumentsData();
        initView();
        initData();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder keeps a later call from unbinding twice, which the generated
        // binding rejects.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Switches between the empty layout and the content; the empty-state text is set only when
     * showing it, and nothing is reset when hiding it.
     */
    private void showNoData(boolean isNoData) {
        layNoData.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        llContent.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        if (isNoData) {
            noDataTipOne.setText("没有相关信息");
            noDataTipTwo.setText("");
            btnNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Returns only the arguments Bundle, not a fragment. The caller must attach it with
     * setArguments, and its keys must match those read in getArgumentsData.
     */
    public static Bundle newInstance(OrderType orderType, String chatTargetId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("IM_ORDER_HISTORY_TYPE", orderType);
        bundle.putString("SESSION_ID", chatTargetId);
        return bundle;
    }
}
