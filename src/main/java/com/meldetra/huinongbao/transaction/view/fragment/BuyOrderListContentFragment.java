/*
 * Shows one tab of the buyer's order list for an order state given at creation, and lets the user
 * check orders and pay for them. The list view asks for pages through fetchOrderList, which adds
 * keyword, receiver and time filters from the parent MyOrderListFragment only when that filter is
 * a buyer filter for this tab's state. The first load waits until the view exists and the tab is
 * visible. EventBus events and returning from the centre-button screen reload page one. Checked
 * orders drive the pay bar, whose button pays one order directly or several through combinePay
 * followed by prePay.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandState;
import com.meldetra.huinongbao.event.FlagEvent;
import com.meldetra.huinongbao.event2.CountHolder;
import com.meldetra.huinongbao.transaction.util.PayHelper;
import com.meldetra.huinongbao.transaction.util.OrderActionHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.bean.EmptyDataBean;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.activity.OrderRefundDetailActivity;
import com.meldetra.huinongbao.transaction.adapter.BuyOrderListAdapter;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderAmountDiffDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderBtnEnum;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailMainCodeBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderFilterBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderListItemBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSearchStatus;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.InterestGoodsListView;
import com.meldetra.huinongbao.widget.OrderBottomButtonList;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.DateUtils2;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我采购的订单
 *
 */
public class BuyOrderListContentFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the order state and initData reads it back.
     */
    private static final String ORDER_STATE_KEY = "order_state";
    private Unbinder unbinder;

    /**
     * Status this tab lists. It is also compared with the parent filter's search state, so filters
     * and events only affect the matching tab.
     */
    private int orderState;
    private BuyOrderListAdapter adapter;
    /**
     * Order whose bottom button was pressed last. Refund-detail and post-sale-detail buttons and
     * row clicks set it back to null.
     */
    private OrderDetailBean clickedOrder;
    /**
     * Set after the centre button starts a release, so that onResume reloads page one once when
     * the user comes back.
     */
    private boolean refreshOnResume = false;
    /**
     * Last value given to setUserVisibleHint. Together with viewCreated it decides whether
     * onViewCreated runs the first load.
     */
    private boolean userVisible = false;
    /**
     * True from onViewCreated until onDestroyView. Visibility changes only reload while the list
     * view exists.
     */
    private boolean viewCreated = false;
    /**
     * True until the first load runs. onDestroyView resets it, so a recreated view loads again.
     */
    private boolean firstLoadPending = true;

    //订单内容区域
    @BindView(R.id.view_list)
    InterestGoodsListView viewList;

    //支付区域
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_freight_amount)
    TextView tvFreightAmount;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.lay_pay_bottom)
    RelativeLayout layPayBottom;

    /**
     * Builds the adapter from the current orderState, so initData must run first. Then wires list
     * paging, checkbox changes, order buttons, row clicks and the pay button.
     */
    private void initViews() {
        adapter = new BuyOrderListAdapter(orderState);
        viewList.setShowImgToTop(true);
        EmptyDataBean emptyDataBean = new EmptyDataBean(getString(R.string.no_data_tips),
                "", "");
        // Page size 10 is handed to the list view. Every page it asks for goes through
        // fetchOrderList without the loading dialog, so only the reloads started in this class
        // show it.
        viewList.setAdapter((BaseActivity) getActivity(), adapter, emptyDataBean, 10,
                new InterestGoodsListView.ListEventListener() {

                    @Override
                    public void getListContent(int page) {
                        fetchOrderList(false, page);
                    }
                });
        viewList.setNeedLoadInterestGoods(true);

        // Any change to which orders are checked recomputes the pay bar totals without starting a
        // payment.
        adapter.setPayListener(new BuyOrderListAdapter.OnCheckPayListener() {
            @Override
            public void onCheckPayChanged() {
                updatePayBar(false);
            }
        });

        adapter.setButtonClickListener(new OrderBottomButtonList.OnItemButtonClickListener() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void onClick(String type, Object object) {
                if (object instanceof OrderDetailBean) {
                    OrderDetailBean orderDetailBean = (OrderDetailBean) object;
                    clickedOrder = orderDetailBean;
                    // Refund-detail and post-sale-detail buttons leave clickedOrder null. Every
                    // other button type keeps this order as the last one clicked.
                    if (StringUtils.toSafeString((Object) type).equals(OrderBtnEnum.REFUND_DETAIL.name())
                            || StringUtils.toSafeString((Object) type).equals(OrderBtnEnum.POST_SALE_DETAIL.name())) {
                        clickedOrder = null;
                    }

                    // Every button type, including the two detail types, is then passed to
                    // OrderActionHelper, with this fragment's simple class name as the source tag.
                    OrderActionHelper.handleOrderButton((BaseActivity) getActivity(),
                            getClass().getSimpleName(),
                            type,
                            orderDetailBean,
                            true
                    );

                }
            }

            @Override
            public void onClick(View view, Object object) {

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<InterestGoodsListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<InterestGoodsListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // The list view gets the click first, so its own child handling runs for every
                // child id before the ids below are checked.
                if (viewList != null) {
                    viewList.setOnItemChildClickListener(adapter, view, position);
                }
                int id = view.getId();
                if (id == R.id.btn_centre) {
                    // The centre button starts a release through SupplyUtil. The flag makes the
                    // list reload when the user returns to this screen.
                    SupplyUtil.getInstance().releaseBefore504((BaseActivity) getActivity());
                    refreshOnResume = true;
                } else if (id == R.id.lay_order_root) {
                    InterestGoodsListBean contentItem = adapter.getItem(position);
                    // Only items of the order-list type that carry an order bean open a detail
                    // screen. Every other item is ignored here.
                    if (contentItem == null || contentItem.getItemType() != InterestGoodsListBean.TYPE_ORDER_LIST) {
                        return;
                    }

                    OrderListItemBean bean = contentItem.orderDetailBean;
                    if (bean == null) {
                        return;
                    }

                    clickedOrder = null;
                    // The refund tab opens the refund detail screen in the buyer role. Every other
                    // tab opens the normal order detail screen.
                    if (orderState == OrderSearchStatus.REFUND.getStatus()) {
                        startActivity(OrderRefundDetailActivity.newIntent(getActivity(),
                                StringUtils.toSafeString((Object) bean.getOrderCode()),
                                OrderRefundDetailActivity.ROLE_BUYER));
                    } else {
                        startActivity(OrderDetailActivity.newIntent(getActivity(),
                                StringUtils.toSafeString((Object) bean.getOrderCode())
                                , true));
                    }
                }
            }
        });

        btnPay.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                // Pressing pay recomputes the totals from the checked orders and then starts
                // payment.
                updatePayBar(true);
            }
        });
    }

    /**
     * Creates a tab for one order state. The state travels in the fragment arguments, so it is
     * still there when the fragment is recreated.
     */
    public static BuyOrderListContentFragment newInstance(int orderState) {
        BuyOrderListContentFragment fragment = new BuyOrderListContentFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_STATE_KEY, orderState);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pays the single code returned by combinePay, using the "CART" type and an empty first
     * argument.
     */
    private void prePay(String orderCodeBuilder) {
        // Also finishes the combined payment. Both callbacks hide the loading dialog that
        // combinePay left showing.
        PayHelper.prePay("", orderCodeBuilder, "CART", new PayHelper.PrePayCallback() {
            @Override
            public void onFailed(String msg) {
                hideLoading();
                UiUtil.showToast(msg);
            }

            @Override
            public void onSuccess(String orderCodeBuilder, NetPrePayResponseBean bean) {
                hideLoading();
                // The payment flow starts with the combined code, not with the individual main
                // order codes.
                PayHelper.startPaymentFlow(getActivity(), bean, "", orderCodeBuilder);
            }
        });
    }

    /**
     * Reads this tab's state. A missing key falls back to the ALL status. With no arguments at
     * all, orderState keeps its default of 0.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderState = bundle.getInt(ORDER_STATE_KEY,
                    OrderSearchStatus.ALL.getStatus());
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. initData runs before initViews because the adapter is built
        // from orderState.
        rootView = inflater.inflate(R.layout.fragment_buy_order_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the lazy-load flags so the next view creation loads again. Stops the events that
        // would reload a list whose views are gone, and releases the ButterKnife view references.
        viewCreated = false;
        firstLoadPending = true;
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Reloads page one after a 200 ms delay when a DismissEvent arrives, but only when the parent
     * is a MyOrderListFragment whose filter is a buyer filter for this tab's state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(DismissEvent dismissEvent) {
        if (getParentFragment() != null && getParentFragment() instanceof MyOrderListFragment) {
            OrderFilterBean orderFilterBean
                    = ((MyOrderListFragment) getParentFragment()).getOrderFilter();
            if (orderFilterBean == null || !orderFilterBean.isBuyer()
                    || orderFilterBean.getSearchState() != orderState) {
                return;
            }

            reloadList(true, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the reload queued by the centre button once, with the loading dialog and no delay.
        if (refreshOnResume) {
            reloadList(true, false);
            refreshOnResume = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received from onStart until onDestroyView.
        EventBusHelper.register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Does the first load here only if the tab is already visible. Otherwise
        // setUserVisibleHint triggers it later.
        if (firstLoadPending && userVisible) {
            reloadList(true, false);
            firstLoadPending = false;
        }
    }

    /**
     * Uses the same reload rule as onRefreshList, but only for a FlagEvent whose flag is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refundEvent(FlagEvent flagEvent) {
        if (flagEvent.flag == false) {
            return;
        }
        if (getParentFragment() != null && getParentFragment() instanceof MyOrderListFragment) {
            OrderFilterBean orderFilterBean
                    = ((MyOrderListFragment) getParentFragment()).getOrderFilter();
            if (orderFilterBean == null || !orderFilterBean.isBuyer()
                    || orderFilterBean.getSearchState() != orderState) {
                return;
            }

            reloadList(true, true);
        }
    }

    /**
     * Uses the same reload rule again, reacting only to a CountHolder whose count is 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGoodsSuccess(CountHolder countHolder) {
        if (countHolder.getCount() != 2) {
            return;
        }
        if (getParentFragment() != null && getParentFragment() instanceof MyOrderListFragment) {
            OrderFilterBean orderFilterBean
                    = ((MyOrderListFragment) getParentFragment()).getOrderFilter();
            if (orderFilterBean == null || !orderFilterBean.isBuyer()
                    || orderFilterBean.getSearchState() != orderState) {
                return;
            }

            reloadList(true, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        // Each time the tab becomes visible after its view exists, page one is reloaded. Before
        // the view exists, only userVisible is stored for onViewCreated.
        if (isVisibleToUser && viewCreated) {
            reloadList(true, false);
        }
    }

    /**
     * Recomputes the pay bar from the adapter's orders and, when shouldPay is set, starts payment.
     * The amounts add up every checked order, but only checked orders with a main order add a
     * code, and the bar shows only when there is at least one code. Example: order A is checked,
     * total 100, freight 10, main code M1; order B is checked, total 50, freight 0, no main order.
     * The bar shows 150 and 10, and paying sends A through GOTO_PAY because there is one code.
     */
    private void updatePayBar(boolean shouldPay) {
        if (adapter == null) {
            return;
        }
        List<OrderDetailBean> orders = adapter.getOrders();
        if (orders == null || orders.isEmpty()) {
            layPayBottom.setVisibility(View.GONE);
            return;
        }

        List<String> orderCodeBuilder = new ArrayList<>();
        List<OrderDetailBean> orderDetailBeans = new ArrayList<>();
        double selPayAmount = 0;
        double selFreightAmount = 0;
        for (OrderDetailBean orderDetailBean : orders) {
            if (orderDetailBean.isCheckedPay()) {
                selPayAmount += orderDetailBean.getTotalAmount();
                OrderAmountDiffDetailBean diffBean = orderDetailBean.getOrderAmtDiffDetail();
                // Orders without an amount-difference detail add no freight.
                if (diffBean != null) {
                    selFreightAmount += diffBean.getFreightAmount();
                }

                OrderDetailMainCodeBean mainCodeBean = orderDetailBean.getMainOrder();
                if (mainCodeBean != null) {
                    orderDetailBeans.add(orderDetailBean);
                    orderCodeBuilder.add(mainCodeBean.getMainOrderCode());
                }
            }
        }
        if (orderCodeBuilder.isEmpty()) {
            layPayBottom.setVisibility(View.GONE);
        } else {
            layPayBottom.setVisibility(View.VISIBLE);
            tvPayAmount.setText(StringUtils.formatAmount(selPayAmount));
            tvFreightAmount.setText(StringUtils.formatAmount(selFreightAmount));
            if (shouldPay) {
                // Several main codes are paid together through combinePay. A single code goes
                // through the order's normal pay button on the checked order with that code.
                if (orderCodeBuilder.size() > 1) {
                    combinePay(orderCodeBuilder, selPayAmount);
                } else {
                    OrderActionHelper.handleOrderButton((BaseActivity) getActivity(),
                            BuyOrderListContentFragment.class.getSimpleName(),
                            OrderBtnEnum.GOTO_PAY.name(),
                            orderDetailBeans.get(0),
                            true
                    );
                }
            }
        }
    }

    /**
     * 重新加载第一页数据
     */
    private void reloadList(boolean showLoading, boolean delay) {
        // A delayed reload waits 200 ms on a Handler for the calling thread. The event handlers
        // use the delay; the user-driven reloads do not.
        if (delay) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchOrderList(showLoading, 1);
                }
            }, 200);
        } else {
            fetchOrderList(showLoading, 1);
        }
    }

    /**
     * Requests one page of orders for this tab's status with userType 1 and the parent's filters.
     * It then passes the rows and pageNum to the list view and recomputes the pay bar.
     */
    public void fetchOrderList(boolean showLoading, int pageNum) {
        if (showLoading) {
            showLoading(false, true);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userType", 1);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // order state 7 is requested with status code 4
        if (orderState == 7) {
            params.put("statusCode", 4);
        } else {
            params.put("statusCode", orderState);
        }
        // Filters apply only when the parent's filter is a buyer filter for this exact tab.
        // Otherwise the request carries just the paging values and the status.
        if (getParentFragment() != null && getParentFragment() instanceof MyOrderListFragment) {
            OrderFilterBean orderFilterBean
                    = ((MyOrderListFragment) getParentFragment()).getOrderFilter();
            if (orderFilterBean != null && orderFilterBean.isBuyer()
                    && orderFilterBean.getSearchState() == orderState) {
                if (!StringUtils.isEmpty(orderFilterBean.getKeyWords())) {
                    params.put("productName", StringUtils.toSafeString((Object) orderFilterBean.getKeyWords()));
                }
                if (!StringUtils.isEmpty(orderFilterBean.getReceiver())) {
                    params.put("receiverName", StringUtils.toSafeString((Object) orderFilterBean.getReceiver()));
                }
                // Both time choices use the same point, three months before now. Choice 1 sends it
                // as orderStartTime, asking for orders from then on. Choice 2 sends it as
                // orderEndTime, asking for orders up to then. Any other value sends neither.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -3);
                if (orderFilterBean.getTime() == 1) {
                    params.put("orderStartTime", DateUtils2.formatDate(calendar.getTimeInMillis()));
                } else if (orderFilterBean.getTime() == 2) {
                    params.put("orderEndTime", DateUtils2.formatDate(calendar.getTimeInMillis()));
                }
            }
        }

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getOrderList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BasePageBean<OrderDetailBean>>((BaseActivity) getActivity()) {

                    @Override
                    public void onSuccess(BasePageBean<OrderDetailBean> data) {
                        // A result that arrives after the activity is gone or finishing is
                        // dropped, and the loading dialog is left as it is.
                        if (BuyOrderListContentFragment.this.getActivity() == null
                                || BuyOrderListContentFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        BuyOrderListContentFragment.this.hideLoading();
                        // Posts ExpandState(true) on every successful load, even when the list
                        // view is already gone.
                        EventBusHelper.post(new ExpandState(true));
                        if (viewList == null) {
                            return;
                        }
                        // A null or empty page reaches the list view as null, with the same page
                        // number.
                        if (data == null || data.list == null || data.list.isEmpty()) {
                            viewList.setListData(null, pageNum);
                        } else {
                            List<OrderDetailBean> orderDetailBeans = data.list;
                            List<InterestGoodsListBean> interestGoodsListBeans = new ArrayList<>();
                            for (OrderDetailBean orderDetailBean : orderDetailBeans) {
                                InterestGoodsListBean goodsListBean = new InterestGoodsListBean(9,
                                        orderDetailBean);
                                interestGoodsListBeans.add(goodsListBean);
                            }
                            viewList.setListData(interestGoodsListBeans, pageNum);
                        }
                        // The pay bar is recomputed after each load from the adapter's current
                        // orders.
                        updatePayBar(false);
                    }

                    @Override
                    public void onFail(int e, String msg) {
                        if (BuyOrderListContentFragment.this.getActivity() == null
                                || BuyOrderListContentFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        // The base observer's failure handling runs before the dialog is hidden.
                        super.onFail(e, msg);
                        BuyOrderListContentFragment.this.hideLoading();
                    }
                });
    }

    /**
     * Asks the server to combine several main order codes and their total into one code, which
     * prePay then pays. The loading dialog shown here stays up across both requests.
     */
    private void combinePay(List<String> orderCodeBuilder, double totalAmount) {
        if (orderCodeBuilder == null || orderCodeBuilder.isEmpty()) {
            return;
        }
        showLoading(false, true);
        Map<String, Object> params = new HashMap<>();
        params.put("mainOrderCodeList", orderCodeBuilder);
        // The total is sent as text. It is the same sum shown in the pay bar.
        params.put("totalAmount", StringUtils.toSafeString(totalAmount));

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .combinePay(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>((BaseActivity) getActivity()) {

                    @Override
                    public void onSuccess(String data) {
                        if (BuyOrderListContentFragment.this.getActivity() == null
                                || BuyOrderListContentFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        // An empty combined code ends the flow here, with only the dialog hidden.
                        if (!StringUtils.isEmpty(data)) {
                            prePay(data);
                        } else {
                            BuyOrderListContentFragment.this.hideLoading();
                        }
                    }

                    @Override
                    public void onFail(int e, String msg) {
                        if (BuyOrderListContentFragment.this.getActivity() == null
                                || BuyOrderListContentFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        super.onFail(e, msg);
                        BuyOrderListContentFragment.this.hideLoading();
                        // A failed combine reloads page one with the loading dialog.
                        reloadList(true, false);
                    }
                });
    }

}
