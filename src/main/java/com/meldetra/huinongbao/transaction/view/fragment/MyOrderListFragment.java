/*
 * Shows a buyer's or seller's orders as swipeable pages, one per order status, with a tab strip
 * and a pop-up grid of status tags that both follow one selected status. newInstance stores the
 * role, starting status, channel and filter in the arguments. onCreateView reads them before
 * initViews builds the status list, one content fragment per status, the pager, the tabs and the
 * grid. The field searchState links the tabs, the grid and the filter bean sent to
 * OrderFilterSettingActivity. EventBus events open that screen or reload per-status counts as tab
 * badges. Seller screens also load an ad image whose tap redirects and logs a statistics event.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.CartClearEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandState;
import com.meldetra.huinongbao.event.VisibilityEvent;
import com.meldetra.huinongbao.transaction.activity.OrderFilterSettingActivity;
import com.meldetra.huinongbao.transaction.adapter.FilterTagAdapter;
import com.meldetra.huinongbao.transaction.model.bean.FilterTagBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderFilterBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderListAdBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSearchStatus;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatusNumberBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderListFragment extends BaseFragment {

    /**
     * Bundle keys that newInstance writes and getArgumentsData reads back, so both sides must use
     * the same names.
     */
    private static final String KEY_IS_BUYER="isBuyer";
    private static final String KEY_SEARCH_STATE="search_state";

    private static final String KEY_ORDER_FILTER="order_filter";

    private static final String KEY_CHANNEL="channel";

    /**
     * Read from the arguments, defaulting to 0. It is passed to every seller content fragment and
     * is sent as a statistics parameter only when positive.
     */
    private int channel;//卖货渠道

    private Unbinder unbinder;

    @BindView(R.id.tab_state)
    SlidingTabLayout tabState;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.rv_state)
    RecyclerView rvState;

    @BindView(R.id.lay_choose_state)
    LinearLayout layChooseState;

    @BindView(R.id.iv_state_more)
    ImageView ivStateMore;

    //订单筛选条件
    private OrderFilterBean orderFilter;

    /**
     * The last ad response. It stays null until loadOrderListAd succeeds, and refreshAdImage hides
     * the image while it is null or has no picture URL.
     */
    private OrderListAdBean orderListAd;

    /**
     * The getStatus code of the selected status. It is set from the arguments, on page change and
     * on grid taps, and is copied into the filter bean.
     */
    private int searchState;

    /**
     * statusList and fragments are parallel lists: index i is the status, page and tab at position
     * i.
     */
    private List<OrderSearchStatus> statusList = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The tab order for each role. The two arrays differ only in the second entry: UN_PAY for
     * buyers and UN_MODIFY for sellers.
     */
    private final OrderSearchStatus[] buyerStatuses = {OrderSearchStatus.ALL, OrderSearchStatus.UN_PAY,
            OrderSearchStatus.UN_SEND_GOODS, OrderSearchStatus.UN_RECEIVE_GOODS, OrderSearchStatus.REFUND, OrderSearchStatus.TRANSACTION_SUCCESS};
    private final OrderSearchStatus[] sellerStatuses = {OrderSearchStatus.ALL, OrderSearchStatus.UN_MODIFY,
            OrderSearchStatus.UN_SEND_GOODS, OrderSearchStatus.UN_RECEIVE_GOODS, OrderSearchStatus.REFUND, OrderSearchStatus.TRANSACTION_SUCCESS};

    /**
     * Backs the three-column status grid inside layChooseState. Its data is rebuilt from
     * buildStateTags each time the grid is opened.
     */
    private FilterTagAdapter statusTagAdapter = new FilterTagAdapter();

    /**
     * Stays true when the fragment has no arguments.
     */
    private boolean isBuyer = true;

    /**
     * 构建状态标签
     */
    private List<FilterTagBean> buildStateTags() {
        // Makes one tag per status in tab order, labelled with getStatusValue and carrying
        // getStatus as its value. Only the tag at the current tab index is checked; for example,
        // with tab 2 selected only the third tag is checked. An empty or null statusList gives an
        // empty list.
        List<FilterTagBean> tags = new ArrayList<>();
        if (statusList == null || statusList.isEmpty())
            return tags;
        for (int i = 0; i < statusList.size(); i++) {
            OrderSearchStatus status = statusList.get(i);
            FilterTagBean tag = new FilterTagBean(status.getStatusValue(), status.getStatus());
            tag.setChecked(tabState.getCurrentTab()==i);
            tags.add(tag);
        }
        return tags;
    }

    private void initViews() {
        // This relies on getArgumentsData having set isBuyer first. Both lists are cleared before
        // filling, so a recreated view starts from empty lists.
        statusList.clear();
        fragments.clear();
        // Both arrays hold six statuses, so every role gets six pages.
        Collections.addAll(statusList, isBuyer ? buyerStatuses : sellerStatuses);
        for (int i=0;i< statusList.size();i++){
            // Buyer pages take only the status code, while seller pages also take channel.
            if (isBuyer)
                fragments.add(BuyOrderListContentFragment.newInstance(statusList.get(i).getStatus()));
            else
                fragments.add(SellOrderListContentFragment.newInstance(statusList.get(i).getStatus(),channel));
        }
        // The adapter holds these same list objects, so its page count and titles follow
        // statusList and fragments.
        OrderPagerAdapter adapter = new OrderPagerAdapter(statusList, fragments, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        tabState.setViewPager(viewPager);
        // Selects the tab whose status equals searchState from the arguments. If no status
        // matches, the current tab is left as it is.
        syncTabSelection();
        rvState.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvState.setAdapter(statusTagAdapter);
        // This runs after syncTabSelection so that the checked tag matches the selected tab.
        statusTagAdapter.setNewData(buildStateTags());
        statusTagAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<FilterTagBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<FilterTagBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                FilterTagBean filterTag = adapter.getItem(position);
                if (filterTag == null) return;
                // The tag's int value becomes searchState. syncTabSelection then selects the
                // matching tab, and the panel closes with its arrow reset to down.
                searchState = filterTag.getIntValue();
                syncTabSelection();
                layChooseState.setVisibility(View.GONE);
                ivStateMore.setImageResource(R.drawable.ic_order_down);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float i1, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing page drops the current filter so that getOrderFilter builds a new one
                // for the new status. The bounds check skips positions beyond statusList.
                orderFilter = null;
                if (statusList != null && position < statusList.size()){
                   searchState= statusList.get(position).getStatus();
                }
                layChooseState.setVisibility(View.GONE);
                ivStateMore.setImageResource(R.drawable.ic_order_down);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * A linear scan over statusList by status code. If no entry matches, the tab is not changed.
     */
    private void syncTabSelection() {
        for (int i = 0; i < statusList.size(); i++)
            if (this.searchState == statusList.get(i).getStatus())
                tabState.setCurrentTab(i);
    }

    /**
     * Serves the fragments made in initViews as pages, with status labels as their titles.
     */
    static class OrderPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        private List<OrderSearchStatus> statuses;

        public OrderPagerAdapter(List<OrderSearchStatus> statuses, List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            this.statuses = statuses;
        }

        @Override
        public int getCount() {
            // getCount follows fragments while titles index into statuses, so both lists must be
            // the same length.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title when the list or the entry is null.
            return statuses == null || statuses.get(position) == null ? "" : statuses.get(position).getStatusValue();
        }
    }

    private void refreshAdImage(){
        // Shows ivAd only when there is a cached ad with a non-empty picture URL. The same banner
        // drawable is passed for all three fallback image arguments.
        if(null==orderListAd||StringUtils.isEmpty(orderListAd.getGuidePicUrl())){
            ivAd.setVisibility(View.GONE);
        }else {
            ivAd.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadScaleImage(StringUtils.valueOf((Object) orderListAd.getGuidePicUrl()),ivAd, R.drawable.banner_comm_photo,R.drawable.banner_comm_photo,R.drawable.banner_comm_photo);
        }
    }

    private void getArgumentsData() {
        // Without arguments the fields keep their initial values. With arguments, a missing role
        // defaults to buyer, a missing status to ALL's code, and a missing channel to 0. The
        // filter may come back null.
        Bundle data = getArguments();
        if (data != null) {
            isBuyer = data.getBoolean(KEY_IS_BUYER, true);
            searchState = data.getInt(KEY_SEARCH_STATE, OrderSearchStatus.ALL.getStatus());
            channel=data.getInt(KEY_CHANNEL,0);
            orderFilter = (OrderFilterBean) data.getSerializable(KEY_ORDER_FILTER);
        }
    }

    public OrderFilterBean getOrderFilter() {
        // Builds the filter lazily from the current role, status and tags, then reuses it until a
        // page change clears it. For example, after swiping to page 1 the next call builds a
        // filter with page 1's status code.
        if (orderFilter == null) {
            orderFilter = new OrderFilterBean();
            orderFilter.setBuyer(isBuyer);
            orderFilter.setSearchState(searchState);
            orderFilter.setStateTags(buildStateTags());
        }
        return orderFilter;
    }

    public void loadOrderListAd(){
        // Skips the request when the host is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getOrderListAd()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderListAdBean>((BaseActivity) getActivity()) {
                    @Override
                    public void onSuccess(OrderListAdBean orderListAdBean) {
                        // The response arrives later on the main thread, so the host is checked
                        // again before views are touched.
                        if (MyOrderListFragment.this.getActivity()==null||MyOrderListFragment.this.getActivity().isFinishing()){
                            return;
                        }
                        orderListAd = orderListAdBean;
                        refreshAdImage();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshVipSuccess(CartClearEvent event){
        // On a CartClearEvent, seller screens redraw the ad from the cached orderListAd without
        // sending a new request.
        if (event!=null){
            if (!isBuyer)
                refreshAdImage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_order_list_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        getArgumentsData();
        initViews();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are registered in onStart and removed here, so the handlers run only
        // between start and view destruction.
        EventBusHelper.unregister(this);
        // Nulling after unbind prevents a second call, which would throw because the binding
        // clears its target on the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    @OnClick({R.id.iv_ad, R.id.iv_state_more, R.id.lay_choose_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                if (getActivity()==null)
                    return;
                // A tap on the ad does nothing without a jump link. Otherwise it redirects to the
                // link and logs a join_click event with that link.
                if(orderListAd==null||StringUtils.isEmpty(orderListAd.getJumpLink()))
                    return;
                RedirectActivityUtil.redirectActivity(getActivity(),orderListAd.getJumpLink());
                Map<String,String> map=new HashMap<>();
                map.put("from","卖货订单列表");
                map.put("jumpUrl",orderListAd.getJumpLink());
                StatisticsHelper.sendEventWithMap("join_click",map);
                break;
            case R.id.iv_state_more:
                // The tags are rebuilt so the checked tag matches the tab at the moment the grid
                // opens. The panel then toggles, and the arrow follows the new state: up when
                // open, down when closed.
                statusTagAdapter.setNewData(buildStateTags());
                layChooseState.setVisibility(layChooseState.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                ivStateMore.setImageResource(layChooseState.getVisibility() == View.VISIBLE ? R.drawable.ic_order_up : R.drawable.ic_order_down);
                break;
            case R.id.lay_choose_state:
                // A tap on the panel outside a tag closes it.
                layChooseState.setVisibility(View.GONE);
                ivStateMore.setImageResource(R.drawable.ic_order_down);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ad is requested only for sellers, after the views are bound.
        if (!isBuyer)
            loadOrderListAd();
    }

    @Subscribe
    public void searchOrder(VisibilityEvent event) {
        // The event's isVisible flag is read as a buyer flag, so only the fragment whose role
        // matches opens the filter screen. An existing filter is reused when its role matches,
        // then refreshed with the current status and tags before it is passed in the intent.
        if (event == null)
            return;
        boolean isBuyerEvent = event.isVisible();
        if (isBuyerEvent != isBuyer) {
            return;
        }
        if (orderFilter == null || orderFilter.isBuyer() != isBuyerEvent)
            orderFilter = new OrderFilterBean();
        orderFilter.setBuyer(isBuyer);
        orderFilter.setSearchState(searchState);
        orderFilter.setStateTags(buildStateTags());
        startActivity(OrderFilterSettingActivity.buildIntent(getActivity(), orderFilter));
    }


    //刷新tab数字
    @Subscribe
    public void updateTabNum(ExpandState expandState) {
        // getExpanded is compared as a buyer flag, so only the fragment of the matching role
        // reloads its counts.
        if (expandState==null)
            return;
        if (this.isBuyer==expandState.getExpanded())
            loadOrderStatistics(isBuyer);
    }


    private void loadOrderStatistics(boolean isBuyer) {
        Map<String, Object> params = new HashMap<>();
        // userType is 1 for buyer and 2 for seller. channel is added only when positive, so the
        // default 0 omits it.
        params.put("userType", isBuyer ? 1 : 2);
        if (channel>0)
            params.put("channel",channel);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getOrderStatistics(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderStatusNumberBean>((BaseActivity) getActivity()) {
                    @Override
                    public void onSuccess(OrderStatusNumberBean result) {
                        if (MyOrderListFragment.this.getActivity() == null || MyOrderListFragment.this.getActivity().isFinishing())
                            return;
                        // Loading is hidden on both success and failure.
                        MyOrderListFragment.this.hideLoading();
                        if (result == null) return;
                        // Only the four pending statuses map to counts. ALL, REFUND and
                        // TRANSACTION_SUCCESS keep 0, so their badges are hidden. For example, a
                        // paying count of 3 shows a badge of 3 on buyer tab 1, while a count of 0
                        // hides it.
                        for (int i = 0; i < statusList.size(); i++) {
                            OrderSearchStatus status = statusList.get(i);
                            int tabNum = 0;
                            switch (status) {
                                case UN_SEND_GOODS:
                                    tabNum = result.getSendingCount();
                                    break;
                                case UN_RECEIVE_GOODS:
                                    tabNum = result.getReceiveingCount();
                                    break;
                                case UN_MODIFY:
                                    tabNum = result.getNofixCount();
                                    break;
                                case UN_PAY:
                                    tabNum = result.getPayingCount();
                                    break;
                            }
                            if (tabNum > 0)
                                tabState.showMsg(i, tabNum);
                            else tabState.hideMsg(i);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (MyOrderListFragment.this.getActivity() == null || MyOrderListFragment.this.getActivity().isFinishing())
                            return;
                        MyOrderListFragment.this.hideLoading();
                    }
                });
    }

    public static MyOrderListFragment newInstance(boolean isBuyer, int searchState, OrderFilterBean orderFilter,int channel) {
        // Packs all four values into the arguments. orderFilter goes in as a Serializable and may
        // be null.
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle data = new Bundle();
        data.putBoolean(KEY_IS_BUYER, isBuyer);
        data.putInt(KEY_SEARCH_STATE, searchState);
        data.putSerializable(KEY_ORDER_FILTER, orderFilter);
        data.putInt(KEY_CHANNEL,channel);
        fragment.setArguments(data);
        return fragment;
    }
}
