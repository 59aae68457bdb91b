/*
 * Shows one tab of the seller's order list. It loads pages from the order service into a
 * RecyclerView and switches to an empty view when nothing comes back. Loading starts only once the
 * view exists and the tab is visible, through setUserVisibleHint and onViewCreated. A parallel
 * supply-record count decides which empty-state texts appear, and the two requests meet through
 * the responded and dataLoaded flags, so whichever finishes last shows the empty view. Button
 * actions store the chosen order in selectedOrder, which later EventBus callbacks act on; ship,
 * refund, dismiss and send events reload or patch the list when the parent filter matches this
 * tab.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.FlagEvent;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.AddressEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandState;
import com.meldetra.huinongbao.event.TripleText;
import com.meldetra.huinongbao.event2.CountHolder;
import com.meldetra.huinongbao.event2.ShipInfo;
import com.meldetra.huinongbao.transaction.util.RefundActions;
import com.meldetra.huinongbao.transaction.util.OrderActionHelper;
import com.meldetra.huinongbao.transaction.adapter.SellOrderListAdapter;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.activity.OrderRefundDetailActivity;
import com.meldetra.huinongbao.transaction.activity.SellerRemarkActivity;
import com.meldetra.huinongbao.transaction.model.bean.OrderBtnEnum;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderExpandBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderFilterBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderListItemBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderOtherUserInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSearchStatus;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.meldetra.huinongbao.widget.OrderBottomButtonList;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SellOrderListContentFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in initData, so the two must stay in step.
     */
    private static final String ARG_ORDER_STATE = "order_state";
    private static final String ARG_CHANNEL = "channel";

    /**
     * Search state of this tab, defaulting to ALL when the arguments lack it. It also picks the
     * adapter layout, the status code sent to the server and which detail screen an item opens.
     */
    private int orderState;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    private SellOrderListAdapter adapter;
    /**
     * Set by updateEmptyView after any list response. It tells onHasOrdersChecked that a list
     * result already exists before that method shows the empty view.
     */
    private boolean dataLoaded = false;
    /**
     * Sent as the channel request parameter only when above zero. The default of zero leaves the
     * list unfiltered by channel.
     */
    private int channel;

    private Unbinder unbinder;
    @BindView(R.id.no_data_tip_one)
    TextView noDataTipOne;
    @BindView(R.id.no_data_tip_two)
    TextView noDataTipTwo;
    @BindView(R.id.btn_no_data)
    TextView btnNoData;
    @BindView(R.id.iv_scrollTop)
    ImageView ivScrollTop;
    @BindView(R.id.layout_empty)
    HnErrorLayout layoutEmpty;

    /**
     * Fetched in initViews and fetched again in the copy handlers if it is still null.
     */
    private ClipboardManager clipboardManager;
    /**
     * 供货检测是否已返回
     */
    private boolean responded = false;
    /**
     * 供货检测结果：是否有供货
     */
    private boolean noSearchResult = false;

    /**
     * Set when the empty-state button is tapped, so onResume rechecks supply and reloads page 1
     * once the user comes back; onResume then clears it.
     */
    private boolean needRefresh = false;
    private boolean visibleToUser = false;
    /**
     * True from onViewCreated until onDestroyView. setUserVisibleHint loads only while it is true,
     * so a visibility change that arrives before the view exists is left for onViewCreated to act
     * on.
     */
    private boolean viewCreated = false;
    /**
     * Lets onViewCreated load at most once per view. onDestroyView resets it to true, so a
     * recreated view loads again.
     */
    private boolean firstLoad = true;
    /**
     * Next page to request, starting at 1. refreshList resets it and each non-empty response
     * advances it by one.
     */
    private int pageNum = 1;

    public SellOrderListContentFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the tab state and channel into arguments so they survive fragment recreation; initData
     * reads them back.
     */
    public static SellOrderListContentFragment newInstance(
            int orderState,
            int channel) {
        SellOrderListContentFragment fragment = new SellOrderListContentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_STATE, orderState);
        args.putInt(ARG_CHANNEL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_list_content_lay, null);
        // The views must be bound first because initViews uses them, and initData must run before
        // initViews because the adapter is built from orderState.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        initViews();
        return rootView;

    }

    private void initViews() {
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        noDataTipOne.setText(getString(R.string.no_data_tips));
        noDataTipTwo.setText(getString(R.string.sell_order_no_data_tips_two));
        btnNoData.setText(getString(R.string.sell_order_no_data_btn_str));

        adapter = new SellOrderListAdapter(orderState);
        adapter.setEnableLoadMore(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL,
                false));

        // Pull-down reloads page 1 at once, without the loading dialog. Pull-up does nothing here
        // because paging runs through the adapter's load-more listener.
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                refreshList(false, false);
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });
        //item click listener
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<OrderDetailBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<OrderDetailBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Clears selectedOrder, so a later address or password event returns early instead
                // of acting on an order the user left for its detail screen. Refund-tab items open
                // the refund detail in the seller role; all other tabs open the regular order
                // detail.
                OrderListItemBean item = adapter.getItem(position);
                if (item == null) return;
                selectedOrder = null;
                if (orderState == OrderSearchStatus.REFUND.getStatus()) {
                    startActivity(OrderRefundDetailActivity.newIntent(getActivity(),
                            StringUtils.toSafeString((Object) item.getOrderCode()),
                            OrderRefundDetailActivity.ROLE_SELLER));
                } else {
                    startActivity(OrderDetailActivity.newIntent(getActivity(),
                            StringUtils.toSafeString((Object) item.getOrderCode()),
                            false));
                }

            }
        });

        //item child click listener
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<OrderDetailBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<OrderDetailBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                OrderDetailBean item = adapter.getItem(position);
                if (item == null) return;
                switch (view.getId()) {
                    case R.id.btn_copy_receive_address:
                        // Copies receiver, mobile and full address as three newline-separated
                        // lines. Nothing is copied if the order has no delivery info or the
                        // fragment is detached.
                        OrderReceiveAddressBean receiveAddress = item.getOrderDelivery();
                        if (receiveAddress == null || getActivity() == null) return;
                        if (clipboardManager == null) {
                            clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        }
                        ClipData addressClipData = ClipData.newPlainText("", new StringBuilder()
                                .append(StringUtils.toSafeString((Object) receiveAddress.getReceiver())).append("\n")
                                .append(StringUtils.toSafeString((Object) receiveAddress.getMobile())).append("\n")
                                .append(StringUtils.toSafeString((Object) receiveAddress.getAddressDetailFull()))
                        );
                        clipboardManager.setPrimaryClip(addressClipData);
                        UiUtil.showToast("已复制到剪切板");
                        break;
                    case R.id.btn_seller_remark:
                        if (getActivity() == null) return;
                        // An empty remark is passed when the order has no expand data, so the
                        // remark screen opens blank.
                        String sellerRemark = "";
                        if (item.getOrderExpand() != null) {
                            sellerRemark = StringUtils.toSafeString((Object) item.getOrderExpand().getSellerRemark());
                        }
                        getActivity().startActivity(SellerRemarkActivity.buildIntent(getActivity(),
                                item.getOrderCode(),
                                sellerRemark));
                        break;
                    case R.id.btn_copy_buyer_remark:
                        if (getActivity() == null) return;
                        if (clipboardManager == null) {
                            clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        }
                        ClipData clipData = ClipData.newPlainText("", StringUtils.toSafeString((Object) item.getBuyerRemark()));
                        clipboardManager.setPrimaryClip(clipData);
                        UiUtil.showToast("已复制到剪切板");
                        break;
                    case R.id.tv_buyer:
                    // Tapping the buyer name or the chat icon both send the order details to a
                    // chat.
                    case R.id.iv_chat:
                        MessageHelper.getInstance().sendOrderDetail(getActivity(), item, false, true);
                        break;

                }
            }
        });

        adapter.setItemButtonClickListener(new OrderBottomButtonList.OnItemButtonClickListener() {
            @Override
            public void onClick(String action, Object data) {
                // Keeps the tapped order for the follow-up address and password events.
                // Refund-detail and post-sale-detail drop the selection again. The class's simple
                // name is passed as the source tag, which verifyPayPasswordSuccess later matches
                // against the event name.
                if (data instanceof OrderDetailBean) {
                    selectedOrder = ((OrderDetailBean) data);
                    if (StringUtils.toSafeString((Object) action).equals(OrderBtnEnum.REFUND_DETAIL.name()) ||
                            StringUtils.toSafeString((Object) action).equals(OrderBtnEnum.POST_SALE_DETAIL.name())) {
                        selectedOrder = null;
                    }
                    OrderActionHelper.handleOrderButton((BaseActivity) getActivity(),
                            getClass().getSimpleName(),
                            action,
                            ((OrderDetailBean) data),
                            false);
                }
            }

            @Override
            public void onClick(View v) {

            }

            @Override
            public void onClick(View v, Object tag) {

            }
        });

        // Load-more requests the current pageNum without the loading dialog; the previous
        // successful page has already advanced pageNum.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadOrderPage(false);
            }
        }, recyclerView);

        //无数据页面按钮点击
        btnNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag makes onResume reload this tab when the user returns from whatever the
                // supply helper opens.
                SupplyUtil.getInstance().releaseBefore504((BaseActivity) getActivity());
                needRefresh = true;
            }
        });
    }


    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the fields keep their initial values; with arguments, missing keys
            // fall back to ALL and channel 0.
            orderState = arguments.getInt(ARG_ORDER_STATE, OrderSearchStatus.ALL.getStatus());
            channel = arguments.getInt(ARG_CHANNEL, 0);
        }
    }

    /**
     * 检测是否有供货
     */
    public void checkHasOrders() {
        // A missing or "0" user id skips the request and reports records present. That makes the
        // empty view show tip one without tip two or the button.
        if (StringUtils.isEmpty(HnUserInfoManager.getUserId()) || "0".equals(HnUserInfoManager.getUserId())) {
            onHasOrdersChecked(true);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("states", 0);
        params.put("hnUserId", HnUserInfoManager.getUserId());
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .countSupplyRecords(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Integer>(((BaseActivity) getActivity())) {
                    @Override
                    public void onSuccess(Integer count) {
                        // Only a count above zero counts as having records. A null or zero count
                        // reports none, and any failure reports records present.
                        onHasOrdersChecked(count != null && count > 0);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        onHasOrdersChecked(true);
                    }
                });
    }

    /**
     * Order picked through a bottom-button action; null when no follow-up action is pending.
     */
    private OrderDetailBean selectedOrder;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agreeReturnGoodsChooseAddressSuccess(AddressEvent event) {
        // Runs after an address is chosen to agree to a return. It does nothing without a pending
        // selected order, an address and a positive other-user id.
        ReceiveAddressBean address = event.address;
        if (selectedOrder == null || address == null) return;
        OrderOtherUserInfoBean otherUserInfo = selectedOrder.getOtherUser();
        if (otherUserInfo == null || otherUserInfo.getHnUserId() <= 0) return;
        RefundActions.agreeReturnGoods(
                ((BaseActivity) getActivity()),
                StringUtils.toSafeString(otherUserInfo.getHnUserId()),
                StringUtils.toSafeString((Object) selectedOrder.getOrderCode()),
                address);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting these makes a recreated view wait for onViewCreated and load again. This also
        // ends the subscriptions registered in onStart. Unbinding nulls the bound views, which the
        // response and delay callbacks detect through swp.
        viewCreated = false;
        firstLoad = true;
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(DismissEvent event) {
        // Reloads only when the parent is MyOrderListFragment and its filter is for seller orders
        // with this tab's state, so other tabs ignore the event. The reload is delayed 200 ms and
        // shows the loading dialog.
        if (getParentFragment() == null || !(getParentFragment() instanceof MyOrderListFragment))
            return;
        MyOrderListFragment fragment = (MyOrderListFragment) getParentFragment();
        OrderFilterBean orderFilter = fragment.getOrderFilter();
        if (orderFilter != null && !orderFilter.isBuyer()
                && orderFilter.getSearchState() == this.orderState) {
            refreshList(true, true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecks supply and reloads page 1 with the loading dialog, then clears the flag so
        // later resumes do nothing.
        if (needRefresh) {
            checkHasOrders();
            refreshList(true, false);
            needRefresh = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes on every start, so the subscriber methods below receive events from here
        // until onDestroyView.
        EventBusHelper.register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        //当前页面显示出来
        if (firstLoad && visibleToUser) {
            checkHasOrders();
            refreshList(true, false);
            firstLoad = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderInfoRefresh(ShipInfo shipInfo) {
        if (adapter == null)
            return;
        // Acts only when the count is 1. The company value is matched against order codes, and the
        // first match gets the tracking number written into its seller remark, with expand data
        // created if missing. Only that row is redrawn.
        int count = shipInfo.getCount();
        String company = shipInfo.getCompany();
        List<OrderDetailBean> data = adapter.getData();
        if (count != 1 || data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (StringUtils.toSafeString((Object) data.get(i).getOrderCode()).equals(company)) {
                if (adapter.getData().get(i).getOrderExpand() == null) {
                    adapter.getData().get(i).setOrderExpand(new OrderExpandBean());
                }
                adapter.getData().get(i).getOrderExpand().setSellerRemark(shipInfo.getTrackingNo());
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refundEvent(FlagEvent event) {
        // A true flag is ignored. A false one reloads this tab under the same parent-filter check
        // as onRefreshList.
        if (event.flag) {
            return;
        }

        if (getParentFragment() == null || !(getParentFragment() instanceof MyOrderListFragment))
            return;
        MyOrderListFragment fragment = (MyOrderListFragment) getParentFragment();
        OrderFilterBean orderFilter = fragment.getOrderFilter();
        if (orderFilter != null && !orderFilter.isBuyer()
                && orderFilter.getSearchState() == this.orderState) {
            refreshList(true, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGoodsSuccess(CountHolder evt) {
        // Only a count of 1 triggers the check; any other count leaves the list alone.
        if (evt.getCount() != 1 || getParentFragment() == null
                || !(getParentFragment() instanceof MyOrderListFragment))
            return;
        MyOrderListFragment fragment = (MyOrderListFragment) getParentFragment();
        OrderFilterBean orderFilter = fragment.getOrderFilter();
        if (orderFilter != null && !orderFilter.isBuyer()
                && orderFilter.getSearchState() == orderState) {
            refreshList(true, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each switch to visible while the view exists reloads page 1 and rechecks supply, not
        // only the first one. Before the view exists the flag is only stored for onViewCreated.
        visibleToUser = isVisibleToUser;
        if (visibleToUser && viewCreated) {
            checkHasOrders();
            refreshList(true, false);
        }
    }

    /**
     * 密码验证通过后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verifyPayPasswordSuccess(TripleText event) {
        // Acts only on events whose name is contained in this class's simple name, which is the
        // tag passed along with button actions.
        if (event == null || !SellOrderListContentFragment.class.getSimpleName().
                contains(event.name)) {
            return;
        }

        String password = event.firstText;
        String orderCode = StringUtils.toSafeString((Object) event.secondText);
        // By operator precedence this returns when no order is selected, when the password is
        // empty, or when a non-empty event order code differs from the selected order's code. An
        // empty order code skips the comparison.
        if (selectedOrder == null
                || StringUtils.isEmpty(password)
                || !StringUtils.isEmpty(orderCode)
                && !StringUtils.toSafeString((Object) selectedOrder.getOrderCode()).equals(orderCode))
            return;

        RefundActions.agreeRefundWithPassword(((BaseActivity) getActivity()),
                selectedOrder,
                password);

    }

    /**
     * 发起请求，获取页面订单数据信息
     *
     * @param showLoading 是否显示加载 true/显示
     */
    public void loadOrderPage(boolean showLoading) {
        if (showLoading) {
            showLoading(false, true);
        }

        Map<String, Object> param = new HashMap<>();
        param.put("userType", 2);
        if (channel > 0) {
            param.put("channel", channel);
        }
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        // State 7 is sent as status code 4; every other state is sent unchanged.
        if (orderState == 7) {
            param.put("statusCode", 4);
        } else {
            param.put("statusCode", orderState);
        }
        //初始化查询条件
        if (getParentFragment() != null && getParentFragment() instanceof MyOrderListFragment) {
            MyOrderListFragment fragment = (MyOrderListFragment) getParentFragment();
            OrderFilterBean orderFilter = fragment.getOrderFilter();
            if (orderFilter != null && !orderFilter.isBuyer()
                    && orderFilter.getSearchState() == orderState) {
                if (!StringUtils.isEmpty(orderFilter.getKeyWords())) {
                    param.put("productName", StringUtils.toSafeString((Object) orderFilter.getKeyWords()));
                }
                if (!StringUtils.isEmpty(orderFilter.getReceiver())) {
                    param.put("receiverName", StringUtils.toSafeString((Object) orderFilter.getReceiver()));
                }
                // Both time options use the date three months before now. Option 1 sends it as the
                // start date, option 2 as the end date, and other values send neither.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -3);
                if (orderFilter.getTime() == 1) {
                    //起始时间
                    param.put("orderStartTime", DateUtils2.formatDay(calendar.getTimeInMillis()));
                } else if (orderFilter.getTime() == 2) {
                    //结束时间
                    param.put("orderEndTime", DateUtils2.formatDay(calendar.getTimeInMillis()));
                }
            }
        }


        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getOrderList(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BasePageBean<OrderDetailBean>>((BaseActivity) getActivity()) {
                    @Override
                    public void onSuccess(BasePageBean<OrderDetailBean> response) {
                        // The response can arrive after the activity is finishing or the view is
                        // destroyed. In that case no views are touched.
                        if (getActivity() == null || getActivity().isFinishing() || swp == null) return;
                        hideLoading();
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        // Every successful response, empty or not, posts ExpandState(false) before
                        // the list is updated.
                        EventBusHelper.post(new ExpandState(false));
                        // An empty first page requests the empty view, which stays deferred until
                        // the supply check answers. An empty later page only ends load-more and
                        // keeps the rows and pageNum.
                        if (response == null || response.list == null || response.list.isEmpty()) {
                            if (pageNum == 1) {
                                updateEmptyView(true);
                            }
                            adapter.loadMoreEnd();
                            return;
                        }
                        updateEmptyView(false);
                        // Page 1 replaces the rows and later pages append. For example, a refresh
                        // loads page 1 and leaves pageNum at 2; the next load-more appends page 2
                        // and leaves it at 3.
                        if (pageNum == 1) {
                            adapter.setNewData(response.list);
                        } else {
                            adapter.addData(response.list);
                        }
                        pageNum++;
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Same guard as on success. pageNum stays unchanged on failure, so a retry
                        // requests the same page.
                        if (getActivity() == null || getActivity().isFinishing() || swp == null) return;
                        super.onFail(errorCode, msg);
                        hideLoading();
                        swp.setRefreshing(false);
                        adapter.loadMoreFail();
                    }
                });
    }

    public void onHasOrdersChecked(boolean hasOrders) {
        // Records the supply result. If an empty list response came back first, this shows the
        // empty view that updateEmptyView held back. It reads the adapter, so it needs initViews
        // to have run.
        responded = true;
        noSearchResult = hasOrders;
        List<OrderDetailBean> list = adapter.getData();
        if (dataLoaded && (list == null || list.isEmpty())) {
            updateEmptyView(true);
        }
    }


    private void refreshList(final boolean showLoading, boolean delay) {
        // The page is reset before either path, so a delayed load still starts at page 1. The
        // delayed path waits 200 ms on a Handler and skips the load if the views were unbound
        // meanwhile.
        pageNum = 1;
        if (delay) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (swp == null) return;
                    loadOrderPage(showLoading);
                }
            }, 200);
            return;
        }
        loadOrderPage(showLoading);
    }

    /**
     * 数据请求完成后，更新当前页面展示
     *
     * @param showEmpty ture  显示无数据页 false 显示正常页
     */
    public void updateEmptyView(boolean showEmpty) {
        // Any call marks the list as loaded, even when showing the empty view is then held back.
        dataLoaded = true;
        if (!showEmpty) {
            layoutEmpty.setVisibility(View.GONE);
            swp.setVisibility(View.VISIBLE);
            return;
        }

        //供货检测未返回时直接返回
        if (!responded) return;

        // Reached only after the supply check has answered. Before that the method leaves
        // visibility as it is, and onHasOrdersChecked calls back later.
        layoutEmpty.setVisibility(View.VISIBLE);
        swp.setVisibility(View.GONE);

        // False means the count found no records, so tip two and the button are shown. True means
        // records were found, the check failed or there is no user, and only tip one is shown.
        if (!noSearchResult) {
            noDataTipOne.setVisibility(View.GONE);
            noDataTipTwo.setVisibility(View.VISIBLE);
            btnNoData.setVisibility(View.VISIBLE);
        } else {
            noDataTipOne.setVisibility(View.VISIBLE);
            noDataTipTwo.setVisibility(View.GONE);
            btnNoData.setVisibility(View.GONE);
        }
    }

}
