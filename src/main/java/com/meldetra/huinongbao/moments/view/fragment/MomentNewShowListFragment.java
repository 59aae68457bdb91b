/*
 * Shows a paged, pull-to-refresh feed of moment posts whose source endpoint is picked by the type
 * in the fragment arguments, and routes taps on rows and their child views to detail, profile,
 * chat, call, comment or follow actions. loadData builds its request from pageNum, lastId and
 * sortTime; the refresh and load-more listeners and several EventBus handlers reset or advance
 * these before calling it. onSuccess appends each page to the shared items list that backs the
 * adapter, and the event handlers edit that same list in place. onViewCreated registers for events
 * and builds the view; the home type loads at once, and the other types load when
 * setUserVisibleHint(true) arrives while no load has yet succeeded. Scroll callbacks collect the
 * ids of visible posts for browse statistics, and onDestroy unregisters and cancels requests by
 * tag.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.call.CallPhoneHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeyedCounterEvent;
import com.meldetra.huinongbao.event.PageInfo;
import com.meldetra.huinongbao.core.event.ScrollThresholdEvent;
import com.meldetra.huinongbao.event.ShowEvent;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.entity.PageType;
import com.meldetra.huinongbao.home.model.bean.PostItemClickParamBean;
import com.meldetra.huinongbao.home.utils.PostItemClickParamsUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.adapter.MomentsListAdapter;
import com.meldetra.huinongbao.moments.dynamic.MomentsDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.moments.model.bean.MomentsListItemBean;
import com.meldetra.huinongbao.moments.model.bean.MomentsNewDataBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.view.widget.TipView;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.sale.activity.MyPurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.model.PostCommentParamBean;
import com.meldetra.huinongbao.webview.model.PostFollowStatusBean;
import com.meldetra.huinongbao.webview.model.PostPraiseParamBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态列表
 */
public class MomentNewShowListFragment
        extends BaseFragment implements
        BaseQuickAdapter2.OnItemChildClickListener2<MomentsListItemBean>,
        BaseQuickAdapter2.OnItemClickListener2<MomentsListItemBean> {

    /**
     * The TYPE_ values are what the selectDataType argument holds; loadData picks one API call per
     * value, and any value not matched by the first five, including 6 and the default 0 when no
     * arguments exist, takes the topic branch.
     */
    public static final int TYPE_HOME = 1;
    public static final int TYPE_RANK = 2;
    public static final int TYPE_FOLLOW = 3;
    public static final int TYPE_USER = 4;
    public static final int TYPE_SEARCH = 5;
    public static final int TYPE_TOPIC = 6;
    /**
     * Read from the arguments; it is also part of the list request tag together with dataId, so
     * onDestroy cancels only this instance's list request.
     */
    private int dataType;
    /**
     * Defaults to 1 when the argument is absent and is sent only by the topic branch of loadData.
     */
    private int isBest = 1;
    /**
     * Sent as targetUserId for TYPE_USER and as topic1Id for the topic branch; readArguments
     * compares it with the logged-in user id for user lists.
     */
    private String dataId;
    /**
     * Filled only from a "keyWord" argument, which the factories in this class do not put; it is
     * sent as dynamicContent for search and switches the placeholder's list type.
     */
    private String keyWord;

    /**
     * The three views are bound by ButterKnife in onCreateView and released in onDestroy, which is
     * why the callbacks check swp for null.
     */
    @BindView(R.id.moments_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.refrsh_tv)
    TipView refreshTipTv;
    /**
     * Set when a load-more page comes back empty; only the pull-down refresh listener clears it.
     */
    private boolean noMoreData = false;

    private MomentsListAdapter adapter;
    /**
     * The one list shared by the adapter (handed over through setNewData), the scroll tracker and
     * every event handler; changes here are shown only after an adapter notify or setNewData call.
     */
    private List<MomentsListItemBean> items = new ArrayList<>();
    /**
     * Start of the current browse window for hnzone_browse; reset on view creation, on each idle
     * scroll state and after each event is sent.
     */
    private long entryTime;
    private long lastClickTime;
    /**
     * postIds holds the ids of visible items with data type 1 and circleIds those with data type
     * 2; both are refilled on each idle scroll and sent as JSON arrays.
     */
    private List<String> postIds = new ArrayList<>();
    private List<String> circleIds = new ArrayList<>();
    /**
     * lastId and sortTime form the cursor taken from the last item of the previous page; "0" and
     * "" ask the server for the first page.
     */
    private String lastId = "0";
    private String sortTime = "";
    /**
     * Set by the load-more listener; onFail and onSuccess use it to decide between the empty
     * placeholder and ending or failing load-more, and only pull-down refresh clears it.
     */
    private boolean loadingMore = false;
    /**
     * Passed to the adapter constructor and to every MomentsDetailsActivity intent this fragment
     * builds.
     */
    private boolean fromMyPublish;
    /**
     * Cleared on the first successful load, so setUserVisibleHint keeps starting loads only until
     * one succeeds; a failed load leaves it true and the next visibility retries.
     */
    private boolean firstLoad = true;

    private Unbinder unbinder;
    /**
     * Updated by setUserVisibleHint; KeyedCounterEvent is ignored while false unless this is the
     * home list, and follow-status events are ignored while false.
     */
    private boolean visibleToUser = false;
    /**
     * One-based page index; the load-more listener raises it before requesting and onFail lowers
     * it again after a failed load-more.
     */
    private long pageNum = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Copies bundle values into the fields; it runs from initData and again every time the
     * fragment becomes visible, so the arguments always win over values changed since.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataId = bundle.getString("selectDataId");
            dataType = bundle.getInt("selectDataType");
            keyWord = bundle.getString("keyWord");
            // Missing keys fall back to isBest 1 and fromMyPublish false; getString and getInt
            // fall back to null and 0.
            isBest = bundle.getInt("isBest", 1);
            fromMyPublish = bundle.getBoolean("fromMyPublish", false);
        }
        // A user list needs a non-null dataId here; when it is the logged-in user's own id the
        // adapter is switched to creation time. On first view creation initData runs before the
        // adapter is built, so the flag then takes effect only on a later call from
        // setUserVisibleHint.
        if (dataType == TYPE_USER && dataId.equals(HnUserInfoManager.getUserId())) {
            if (adapter != null) {
                adapter.setUseCreateTime(true);
            }
        }
    }

    /**
     * Used only by the follow button; the chat, call and comment paths go through
     * MomentsHelper.redirectToLogin instead.
     */
    private void gotoLogin() {
        RedirectActivityUtil.redirectActivity(getActivity(), "login", null);
    }

    // 加载更多和下拉刷新监听
    private void bindListeners() {
        // Load-more raises pageNum before the request and sets loadingMore so onSuccess appends
        // instead of replacing, and onFail can roll the page back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingMore = true;
                pageNum++;
                loadData(false);
            }
        }, recyclerView);

        // Pull-down resets every cursor and flag so loadData(true) asks for page 1 and onSuccess
        // clears the old rows before adding the new ones.
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                lastId = "0";
                sortTime = "";
                pageNum = 1;
                loadingMore = false;
                noMoreData = false;
                loadData(true);
            }

            // Push-up loading is disabled in initView, so this callback has nothing to do; paging
            // comes from the adapter's load-more.
            @Override
            public void onPullUpToLoadMore() {
            }
        });
    }

    /**
     * 显示空占位图
     */
    private void showEmptyPlaceholder() {
        // Replaces the whole list with a single TYPE_NO_DATA row and ends load-more, so any rows
        // already shown are dropped.
        if (items != null && items.size() > 0) {
            items.clear();
        }
        if (!StringUtils.isEmpty(keyWord)) {
            // When a search keyword is set the adapter list type becomes 4 before the placeholder
            // row is added.
            adapter.setListType(4);
        }
        items.add(new MomentsListItemBean(MomentsListItemBean.TYPE_NO_DATA));
        adapter.setNewData(items);
        adapter.loadMoreEnd();
    }

    private void initData() {
        readArguments();
    }

    /**
     * Arguments are read before the adapter is built so that fromMyPublish is known to its
     * constructor.
     */
    private void initView() {
        // 解析参数
        initData();
        // 设置适配器
        adapter = new MomentsListAdapter(null, getActivity(), fromMyPublish);
        adapter.setRecyclerView(recyclerView);
        // The scroll listener below casts the layout manager to LinearLayoutManager, so any
        // replacement must stay a subclass of it.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
                getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        //HnSwipeRefreshLayout 相关设置
        swp.setPushUpLoadMoreEnable(false);
        swp.setPullDownRefreshEnable(true);
        // 添加item子view点击监听
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        bindListeners();
        // Handles two jobs on each scroll state change: telling listeners whether the list has
        // gone far down, and the browse statistic windows.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (recyclerView == null) return;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Computed for every state change, not only idle, since both branches below post
                // an event.
                int lastVisibleItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();

                // Only an idle stop with position 8 or later visible posts true; every other
                // change, including the start of a drag, posts false. For example, stopping with
                // position 10 visible posts true, and touching the list again posts false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= 8) {
                    EventBusHelper.post(new ScrollThresholdEvent(true));
                } else {
                    EventBusHelper.post(new ScrollThresholdEvent(false));
                }

                // 按[RecyclerView.SCROLL_STATE_SETTLING]回调埋点,三秒以类判断是否是滚动
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // When a fling starts settling more than 3000 ms after entryTime, the ids
                    // gathered at the last idle stop are sent with the window's start and end
                    // times, and a new window begins. For example, entryTime 10000 and settling at
                    // 14500 gives 4500, so the event is sent; settling at 12000 sends nothing.
                    if (System.currentTimeMillis() - entryTime > 3000) {
                        Map<String, String> postMap = new HashMap<>();
                        // With no ids gathered the callback returns early; the state here is
                        // settling, so the idle bookkeeping below would not have run anyway.
                        if (postIds.size() <= 0 && circleIds.size() <= 0) return;
                        if (postIds != null && postIds.size() > 0) {
                            postMap.put("post_id", JsonUtil.toJson(postIds));
                        }
                        if (circleIds != null && circleIds.size() > 0) {
                            postMap.put("circle_id", JsonUtil.toJson(circleIds));
                        }
                        postMap.put("entry_time", entryTime + "");
                        postMap.put("out_time", System.currentTimeMillis() + "");
                        StatisticsHelper.sendEventWithMap("hnzone_browse", postMap);
                        entryTime = System.currentTimeMillis();
                    }
                }

                // Each idle stop restarts the window and rebuilds both id lists from the visible
                // positions first to last; data types other than 1 and 2 are skipped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        entryTime = System.currentTimeMillis();
                        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        postIds.clear();
                        circleIds.clear();
                        for (int i = first; i <= last; i++) {
                            MomentsListItemBean itemBean = items.get(i);
                            if (itemBean != null && itemBean.getNewDataBean() != null) {
                                MomentsNewDataBean zoneItemBean = itemBean.getNewDataBean();
                                if (zoneItemBean.getDataType() == 1) {
                                    postIds.add(StringUtils.valueOf(zoneItemBean.getId()));
                                } else if (zoneItemBean.getDataType() == 2) {
                                    circleIds.add(StringUtils.valueOf(zoneItemBean.getId()));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Index errors, for example a visible position of -1 when nothing is laid
                        // out or one past the end of items, are printed and the id lists stay as
                        // cleared.
                        e.printStackTrace();
                    }
                }
            }
        });

        // Only the home list loads as soon as its view exists; the other types wait for
        // setUserVisibleHint.
        if (dataType == TYPE_HOME) {
            loadData(false);
        }

    }

    /**
     * AppbarLayout滑动后的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBarStateChangeEvent(ShowEvent event) {
        //刷新,允许移动进行下拉刷新,反之不允许
        if (event.show) {
            // Pull-down refresh is allowed only while the event says show; the null checks cover
            // events that arrive after the views were unbound.
            if (swp != null && !swp.isPullDownRefreshEnable()) {
                swp.setPullDownRefreshEnable(true);
            }
        } else {
            if (swp != null && swp.isPullDownRefreshEnable()) {
                swp.setPullDownRefreshEnable(false);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent; rootView is the base class field.
        rootView = inflater.inflate(R.layout.fragment_moments_topic_list, null);
        // The unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销事件
        EventBusHelper.unregister(this);
        // The tag must be built exactly as in loadData: GET_ZONE1 name followed by dataType and
        // dataId, so type 6 with dataId "12" gives the name followed by "612". The follow request
        // in this class uses the BATCH_FOLLOW tag.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_ZONE1.tagName + dataType + dataId);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.BATCH_FOLLOW.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.ADD_LIKE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CANCEL_LIKE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.DEL_POST.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CHECK_REPORT.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.REFRESH_POST.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SHARE_RELAY.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SHARE_CONFIG.tagName);

        // Unbinding nulls the bound view fields; callbacks that run later rely on their own null
        // checks.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 按 id 移除对应条目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyedCounterEvent event) {
        // Handled only while visible or on the home list, and only when the count is 0; the first
        // row whose id equals the key is removed.
        if (event != null && (visibleToUser || dataType == TYPE_HOME)) {
            if (event.getCount() == 0) {
                String key = event.key;
                if (!TextUtils.isEmpty(key)) {
                    for (int i = 0; i < items.size(); i++) {
                        MomentsListItemBean dataBean = items.get(i);
                        if (dataBean != null && dataBean.getNewDataBean() != null && items.get(i) != null) {
                            String id = StringUtils.valueOf(items.get(i).getNewDataBean().getId());
                            if (id.equals(key)) {
                                // Stopping after the first match means the index shift from remove
                                // never skips a row; a second row with the same id stays.
                                items.remove(i);
                                break;
                            }
                        }
                    }
                    // The whole list is redrawn even when no row matched.
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter2<MomentsListItemBean, ? extends BaseViewHolder2> adapter,
                                 View view,
                                 int position) {
        // Child clicks are handled only for rows of item type 2; before the switch, rows of data
        // type 4 with an ad_ch send a click log for whichever child view was tapped.
        MomentsListItemBean itemBean = adapter.getItem(position);
        MomentsNewDataBean zoneItemBean = itemBean.getNewDataBean();
        MomentsNewDataBean.PersonInfoBean userInfo = zoneItemBean != null ? zoneItemBean.getPersonInfo() : null;

        if (itemBean.getItemType() == 2) {
            if (zoneItemBean == null) return;
            //埋点
            if (zoneItemBean != null && zoneItemBean.getAd_ch() != null && zoneItemBean.getDataType() == 4) {
                PostItemClickParamBean paramBean = new PostItemClickParamBean();
                paramBean.setId("buylist_click");
                paramBean.setSfrom(AppConstants.TrackEvent.BUY_ITEM_CLICK.eventCode);
                paramBean.setType(1);
                paramBean.setOrd(String.valueOf(position));
                if (zoneItemBean.getShakeSupplyInfo() != null) {
                    paramBean.setItemId(String.valueOf(zoneItemBean.getShakeSupplyInfo().getGoodsId()));
                }
                paramBean.setAd_ch(StringUtils.valueOf(zoneItemBean.getAd_ch()));
                paramBean.setAdType(StringUtils.valueOf(zoneItemBean.getAdType()));
                PostItemClickParamsUtil.postClickLog(paramBean);
            }

            switch (view.getId()) {
                case R.id.tv_view_all:  //全部
                    // The view-all button takes the first match in this order: publish type 3 with
                    // a jump URL, then data type 4 with a goods id above 0, then relation type 1,
                    // then relation type 2, and otherwise the moment detail. For example, publish
                    // type 3 with an empty URL, data type 1 and relation type 1 with goods id 5
                    // opens supply detail 5 and sends hnzone_supply_detail.
                    if (zoneItemBean.getPublishType() == 3 && !StringUtils.isEmpty(zoneItemBean.getJumpUrl())) {
                        RedirectActivityUtil.redirectActivity(getActivity(), zoneItemBean.getJumpUrl());
                        return;
                    } else if (zoneItemBean.getShakeSupplyInfo() != null &&
                            zoneItemBean.getShakeSupplyInfo().getGoodsId() > 0 && zoneItemBean.getDataType() == 4) {
                        SupplyUtil.gotoSupplyDetail(getActivity(),
                                StringUtils.valueOf(zoneItemBean.getShakeSupplyInfo().getGoodsId()));
                        return;
                    } else if (zoneItemBean.getShakeSupplyInfo() != null &&
                            zoneItemBean.getShakeSupplyInfo().getRelationGoodsType() == 1 &&
                            zoneItemBean.getShakeSupplyInfo().getGoodsId() > 0) { //供应
                        SupplyUtil.gotoSupplyDetail(getActivity(),
                                StringUtils.valueOf(zoneItemBean.getShakeSupplyInfo().getGoodsId()));
                        StatisticsHelper.sendEvent("hnzone_supply_detail", "supply_id",
                                StringUtils.valueOf(zoneItemBean.getShakeSupplyInfo().getGoodsId()));
                        return;
                    } else if (zoneItemBean.getShakeSupplyInfo() != null &&
                            zoneItemBean.getShakeSupplyInfo().getRelationGoodsType() == 2 &&
                            zoneItemBean.getShakeSupplyInfo().getGoodsId() > 0) { //求购
                        Intent intent;
                        // The current user id is parsed to long and compared with the poster's
                        // linkUserId to choose between the user's own purchase detail and the
                        // public one.
                        if (zoneItemBean.getPersonInfo() != null
                                && zoneItemBean.getPersonInfo().getLinkUserId() == StringUtils.toLong(HnUserInfoManager.getUserId())) {
                            intent = new Intent(getActivity(), MyPurchaseDetailActivity.class);
                        } else {
                            intent = new Intent(getActivity(), PurchaseDetailActivity.class);
                        }
                        intent.putExtra("purchaseId", StringUtils.valueOf(zoneItemBean.getShakeSupplyInfo().getGoodsId()));
                        startActivity(intent);
                        return;
                    }
                    startActivity(MomentsDetailsActivity.buildIntent(getActivity(),
                            StringUtils.valueOf(zoneItemBean.getId()),
                            false,
                            fromMyPublish));
                    break;
                case R.id.iv_header: //头像
                    openPersonPage(zoneItemBean);
                    break;
                case R.id.tv_name: //昵称
                    openPersonPage(zoneItemBean);
                    break;
                // The comment button also needs a login, which gotoComment checks.
                case R.id.rl_comment: //评论
                    //埋点
                    gotoComment(zoneItemBean);
                    break;
                case R.id.btn_focus:  //关注
                    handleFocusClick(position, zoneItemBean);
                    break;
                // Chat and call both check login before the poster's info, so a logged-out user is
                // sent to login even for rows without person info.
                case R.id.bt_chat: //聊天
                    if (!HnUserInfoManager.isLoggedIn()) {
                        MomentsHelper.redirectToLogin((Context) getActivity());
                        return;
                    }
                    if (userInfo == null) return;
                    ImSessionHelper.startConsultFrom(
                            getActivity(),
                            StringUtils.valueOf(userInfo.getLinkUserId()),
                            null,
                            "动态详情"
                    );
                    break;
                case R.id.bt_call: //拨打
                    if (!HnUserInfoManager.isLoggedIn()) {
                        MomentsHelper.redirectToLogin((Context) getActivity());
                        return;
                    }
                    if (userInfo == null) return;
                    // The call request uses the poster's linkUserId as both business id and user
                    // id, with the moments page type.
                    CallPhoneDTO dto = new CallPhoneDTO();
                    dto.setBusinessId(StringUtils.valueOf(userInfo.getLinkUserId()));
                    dto.setBusinessType(PageType.MOMENTS.getCode());
                    dto.setHnUserId(StringUtils.valueOf(userInfo.getLinkUserId()));
                    CallPhoneHelper helper = new CallPhoneHelper(
                            getActivity(), dto, "");
                    helper.start();
                    break;
                case R.id.reply_ll_pic://转发的评论
                    // Opens the detail of the first relayed item's relayId; the relay list must be
                    // non-empty for get(0).
                    if (zoneItemBean.getRelayDynamicInfos() != null && zoneItemBean.getRelayDynamicInfos().get(0) != null) {
                        startActivity(MomentsDetailsActivity.buildIntent(getActivity(),
                                zoneItemBean.getRelayDynamicInfos().get(0).relayId,
                                false,
                                fromMyPublish));
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter2<MomentsListItemBean, ? extends BaseViewHolder2> quickAdapter, View view, int i) {
        // Row taps on data type 4 rows with an ad_ch are handled fully here and return before the
        // detail branch; a null supply info makes the goods lookup throw inside the try, and the
        // click log is still sent.
        MomentsListItemBean itemBean = quickAdapter.getItem(i);
        if (itemBean == null) return;
        MomentsNewDataBean zoneItemBean = itemBean.getNewDataBean();
        int type = itemBean.getItemType();

        if (zoneItemBean != null && zoneItemBean.getDataType() == 4 && zoneItemBean.getAd_ch() != null) {
            try {
                if (zoneItemBean.getShakeSupplyInfo().getGoodsId() > 0) {
                    SupplyUtil.gotoSupplyDetail(getActivity(), StringUtils.valueOf(zoneItemBean.getShakeSupplyInfo().getGoodsId()));
                    StatisticsHelper.sendEvent("hnzone_list", "supply_id",
                            zoneItemBean.getShakeSupplyInfo().getGoodsUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //埋点
            PostItemClickParamBean paramBean = new PostItemClickParamBean();
            paramBean.setId("buylist_click");
            paramBean.setSfrom(AppConstants.TrackEvent.BUY_ITEM_CLICK.eventCode);
            paramBean.setType(1);
            paramBean.setOrd(String.valueOf(i));
            if (zoneItemBean.getShakeSupplyInfo() != null) {
                paramBean.setItemId(String.valueOf(zoneItemBean.getShakeSupplyInfo().getGoodsId()));
            }
            paramBean.setAd_ch(StringUtils.valueOf(zoneItemBean.getAd_ch()));
            paramBean.setAdType(StringUtils.valueOf(zoneItemBean.getAdType()));
            PostItemClickParamsUtil.postClickLog(paramBean);
            return;
        }
        // 只有动态条目跳转详情
        if (type == 2) {
            if (zoneItemBean == null) return;

            // Publish type 3 rows open the supply goods URL when one is present and fall back to
            // the detail page otherwise.
            if (zoneItemBean.getPublishType() == 3) {
                if (zoneItemBean.getShakeSupplyInfo() != null &&
                        !TextUtils.isEmpty(zoneItemBean.getShakeSupplyInfo().getGoodsUrl())) {
                    RedirectActivityUtil.redirectActivity(getActivity(), zoneItemBean.getShakeSupplyInfo().getGoodsUrl());
                } else {
                    startActivity(MomentsDetailsActivity.buildIntent(getActivity(),
                            StringUtils.valueOf(zoneItemBean.getId()),
                            false,
                            fromMyPublish));
                }
            } else {
                startActivity(MomentsDetailsActivity.buildIntent(getActivity(),
                        StringUtils.valueOf(zoneItemBean.getId()),
                        false,
                        fromMyPublish));
            }
            Map<String, String> map = new HashMap<>();
            map.put("type", "动态");
            StatisticsHelper.sendEventWithMap("hnzone_list_content", map);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The browse window starts when the view is created, and EventBus registration comes
        // before initView, so events are received even while the home list's first load is
        // running.
        entryTime = System.currentTimeMillis();
        //注册事件
        EventBusHelper.register(this);
        // 初始化view
        initView();
    }

    //fragment切换时触发
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May be called before the view exists; readArguments and loadData run inside the try, so
        // an exception from them is printed and dropped. Each call made visible while firstLoad is
        // still true starts another request.
        this.visibleToUser = isVisibleToUser;
        if (!visibleToUser) return;
        try {
            readArguments();
            if (firstLoad) {
                loadData(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three factories all set the type and id; this one also sets isBest.
     */
    public static MomentNewShowListFragment newInstance(int newsType, String topicId, int isBest) {
        MomentNewShowListFragment fragment = new MomentNewShowListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectDataType", newsType);
        bundle.putString("selectDataId", topicId);
        bundle.putInt("isBest", isBest);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without isBest, readArguments falls back to 1.
     */
    public static MomentNewShowListFragment newInstance(int newsType, String topicId) {
        MomentNewShowListFragment fragment = new MomentNewShowListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectDataType", newsType);
        bundle.putString("selectDataId", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }


    // 点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostPraiseParamBean paramBean) {
        // The likeCount string carries the operation ("add" or "del"), not a number; updateCount
        // changes the like count and liked flag.
        if (paramBean != null) {
            String postId = paramBean.postId;
            if (!TextUtils.isEmpty(postId)) {
                updateCount(paramBean.likeCount, postId, false);
            }
        }

    }

    // 评论回复
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostCommentParamBean paramBean) {
        if (paramBean != null) {
            /**
             * 通知刷新列表
             */
            if ("share".equals(paramBean.commentCount)) {
                lastId = "0";
                pageNum = 1;
                sortTime = "";
                loadData(true);
            } else {
                String postId = paramBean.postId;
                if (!TextUtils.isEmpty(postId)) {
                    updateCount(paramBean.commentCount, postId, true);
                }
            }
        }
    }

    /**
     * 加载数据
     */
    private void loadData(boolean isRefresh) {
        // Every request sends pageNum, a pageSize of 10 and lastId, and each type adds its own
        // keys. For example, page 2 of a topic list sends pageNum 2, the previous page's last
        // lastId, topic1Id, isBest and lastSortTime.
        MomentNewApiService apiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("lastId", lastId);
        Observable observable;
        if (dataType == TYPE_HOME) {
            observable = apiService.getHomeFollowList(map);
            // Only the home type resets the adapter list type, and it does so on every load.
            adapter.setListType(1);
        } else if (dataType == TYPE_FOLLOW) {
            observable = apiService.getHomeNewList(map);
        } else if (dataType == TYPE_RANK) {
            observable = apiService.getDiscoverList(map);
        } else if (dataType == TYPE_USER) {  //个人主页
            map.put("targetUserId", dataId);
            observable = apiService.getUserDynamics(map);
        } else if (dataType == TYPE_SEARCH) {  //搜索动态
            if (!StringUtils.isEmpty(keyWord)) {
                map.put("dynamicContent", keyWord);
            }
            observable = apiService.searchDynamicContent(map);
        } else {   //topic 详情列表
            if (!StringUtils.isEmpty(dataId)) {
                map.put("topic1Id", dataId);
            }
            map.put("isBest", isBest);
            map.put("lastSortTime", sortTime);
            observable = apiService.getDynamicListByTopicId(map);
        }

        // The request runs on the shared request thread pool and its result is handled on the main
        // thread; the observer tag must match the one onDestroy cancels.
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<MomentsNewDataBean>>(AppConstants.RequestTag.GET_ZONE1.tagName + dataType + dataId) {

                    @Override
                    public void onFail(int code, String msg) {
                        // When loadingMore is false, any failure replaces the list with the
                        // placeholder; a failed load-more shows the server message and marks
                        // load-more failed.
                        hideLoading();
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        if (!loadingMore) {
                            showEmptyPlaceholder();
                        } else {
                            UiUtil.showToast(msg);
                            adapter.loadMoreFail();
                            // The page is rolled back only for non-refresh loads, so a "share"
                            // refresh that fails while loadingMore is still true keeps pageNum at
                            // 1.
                            if (!isRefresh) {
                                pageNum--;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<MomentsNewDataBean> displayDatas) {
                        // Results that arrive after the activity is gone or finishing are dropped,
                        // leaving every field untouched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // On refresh the old rows are cleared only now, on success, so they stay
                        // on screen while the request runs.
                        if (isRefresh) {
                            if (items != null && items.size() > 0) {
                                items.clear();
                            }
                        }
                        firstLoad = false;
                        hideLoading();
                        adapter.loadMoreComplete();
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        try {
                            // A null list is treated like an empty first page: placeholder and
                            // load-more turned off.
                            if (displayDatas == null) {
                                showEmptyPlaceholder();
                                adapter.setEnableLoadMore(false);
                                return;
                            }
                            // An empty page during load-more marks the end of the list; an empty
                            // first page or refresh shows the placeholder instead.
                            if (displayDatas.size() <= 0) {
                                // 如果是加载更多时,判断返回的条目数是否为0显示没有更多了
                                if (loadingMore) {
                                    noMoreData = true;
                                    adapter.loadMoreEnd();
                                    swp.setHasMoreData(false);
                                } else {
                                    showEmptyPlaceholder();
                                    adapter.setEnableLoadMore(false);
                                }
                                return;
                            }
                            // 记录下一页的分页参数
                            lastId = displayDatas.get(displayDatas.size() - 1).getLastId();
                            sortTime = displayDatas.get(displayDatas.size() - 1).getSortTime();
                            swp.setHasMoreData(true);
                            // Each result is wrapped in a list row and appended; after a refresh
                            // the list was cleared above, so it holds only this page.
                            for (int i = 0; i < displayDatas.size(); i++) {
                                items.add(new MomentsListItemBean(displayDatas.get(i)));
                            }
                            adapter.setNewData(items);
                            if (noMoreData || displayDatas.size() <= 0) {
                                adapter.loadMoreEnd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    public static MomentNewShowListFragment newInstanceFromMyPublish(int dataType, String dataId, int isBest, boolean fromMyPublish) {
        MomentNewShowListFragment fragment = new MomentNewShowListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectDataType", dataType);
        bundle.putString("selectDataId", dataId);
        bundle.putInt("isBest", isBest);
        bundle.putBoolean("fromMyPublish", fromMyPublish);
        fragment.setArguments(bundle);
        return fragment;
    }


    // 更新点赞和評論数量显示
    private void updateCount(String countOperation, String postId, boolean isCommentCount) {
        // Changes the first row whose id equals postId: "add" adds 1, and for likes also sets the
        // liked flag; "del" subtracts 1 with a floor of 0, and for likes clears it. For example, a
        // comment count of 0 with "del" gives -1, which is stored as 0; any other operation string
        // changes nothing but still redraws the row.
        if (items == null || items.size() <= 0 || adapter == null) return;
        // 找到对应的条目改变数字刷新回
        for (int a = 0; a < items.size(); a++) {
            MomentsListItemBean dataBean = items.get(a);
            if (dataBean != null && dataBean.getNewDataBean() != null && items.get(a) != null) {
                if (StringUtils.valueOf(items.get(a).getNewDataBean().getId()).equals(postId)) {
                    try {
                        MomentsNewDataBean zoneItemBean = dataBean.getNewDataBean();
                        if (!TextUtils.isEmpty(countOperation) && countOperation.equals("add")) {  //增加

                            if (isCommentCount) {
                                zoneItemBean.setCommentNum(zoneItemBean.getCommentNum() + 1);
                            } else {//更新赞
                                zoneItemBean.setLikesNum(zoneItemBean.getLikesNum() + 1);
                                zoneItemBean.setLikes(true);
                            }
                        }
                        if (!TextUtils.isEmpty(countOperation) && countOperation.equals("del")) {  //减少
                            if (isCommentCount) {
                                int value = zoneItemBean.getCommentNum() - 1;
                                zoneItemBean.setCommentNum(value > 0 ? value : 0);
                            } else {
                                int value = zoneItemBean.getLikesNum() - 1;
                                zoneItemBean.setLikesNum(value > 0 ? value : 0);
                                zoneItemBean.setLikes(false);
                            }
                        }
                        // The adapter position is the list index plus the header count, because
                        // headers come before the data rows.
                        adapter.notifyItemChanged(a + adapter.getHeaderLayoutCount());
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageInfo eventMsg) {   //有更新就刷新
        // The home list reloads from page 1 on any PageInfo; other lists reload only when the
        // event reports getShowFooter as true.
        if (eventMsg != null && (dataType == TYPE_HOME || eventMsg.getShowFooter())) {
            lastId = "0";
            pageNum = 1;
            sortTime = "";
            loadData(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostFollowStatusBean statusBean) {
        // Events are ignored while this list is hidden, and also when posted by followUser, which
        // names "MomentShowListFragment" as the source.
        if (statusBean == null || !visibleToUser) return;
        if (statusBean != null && statusBean.userId > 0) {
            if (!TextUtils.isEmpty(statusBean.currentClassName) && "MomentShowListFragment".equals(statusBean.currentClassName)) {
                return;
            }
            try {
                int userId = statusBean.userId;
                for (int i = 0; i < items.size(); i++) {
                    MomentsNewDataBean zoneItemBean = items.get(i).getNewDataBean();
                    if (zoneItemBean != null && zoneItemBean.getPersonInfo() != null &&
                            zoneItemBean.getPersonInfo().getLinkUserId() == userId) {
                        MomentsNewDataBean.PersonInfoBean userInfo = zoneItemBean.getPersonInfo();
                        // Every row by the same user is updated: follow 1 sets follow state 0 and
                        // follow 0 sets -1; other values leave the row unchanged.
                        if (statusBean.follow == 1) {
                            userInfo.setFollowState(0);
                        }
                        if (statusBean.follow == 0 && userInfo != null) {
                            userInfo.setFollowState(-1);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens the detail page with the second flag set to true, unlike the other detail paths, and
     * records the comment statistic with source "发现".
     */
    private void gotoComment(MomentsNewDataBean itemBean) {
        if (!HnUserInfoManager.isLoggedIn()) {
            MomentsHelper.redirectToLogin((Context) getActivity());
            return;
        }
        startActivity(MomentsDetailsActivity.buildIntent(getActivity(),
                StringUtils.valueOf(itemBean.getId()),
                true,
                fromMyPublish));
        StatisticsHelper.sendEvent("hnzone_comment", "from", "发现");
    }

    /**
     * Rows without person info do nothing; a logged-out user goes to login; otherwise the poster
     * is followed and the position is passed on so the success handler can update that row.
     */
    private void handleFocusClick(int position, MomentsNewDataBean item) {
        MomentsNewDataBean.PersonInfoBean personInfoBean = item.getPersonInfo();
        if (personInfoBean == null) return;
        if (!HnUserInfoManager.isLoggedIn()) {   //未登录就跳到登录页
            gotoLogin();
        } else {  //已登录
            // 调用关注的接口
            followUser(personInfoBean.getLinkUserId(), position);
        }
    }

    /**
     * 跳转主页
     */
    private void openPersonPage(MomentsNewDataBean itemBean) {
        // 当type是3和其他的都跳转
        if (itemBean.getPublishType() == 3 && itemBean.getHnUserId() > 0) {
            // Publish type 3 rows with a user id above 0 open a web page whose address is the
            // configured base URL plus that id; otherwise a linkUserId above 0 opens the person's
            // moments list, and any other row does nothing.
            RedirectActivityUtil.redirectActivity(getActivity(), "web", ServerUrls.officialAccountAltUrl + itemBean.getHnUserId());
            return;
        } else if (itemBean.getPersonInfo() != null && itemBean.getPersonInfo().getLinkUserId() > 0) {
            startActivity(PersonMomentsListActivity.buildIntent(getActivity(),
                    StringUtils.valueOf(itemBean.getPersonInfo().getLinkUserId())));
        }

    }

    /**
     * 关注用户
     */
    private void followUser(long linkId, int position) {
        // Sends the followed user id with state 0; on success the poster of the row at the given
        // position is marked as followed.
        MomentNewApiService apiService
                = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("followedUserId", linkId);
        map.put("state", 0);
        apiService.operateShakeFollow(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.BATCH_FOLLOW.tagName) {

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed follow only shows the server message; the row keeps its old
                        // state.
                        hideLoading();
                        UiUtil.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            MomentsNewDataBean.PersonInfoBean userInfo = items.get(position).getNewDataBean().getPersonInfo();
                            // The broadcast carries follow 1 and this fragment's marker name, so
                            // other lists update their rows while this fragment's own handler
                            // skips the event.
                            EventBusHelper.post(new PostFollowStatusBean(1, (int) StringUtils.toLong(userInfo.getLinkUserId()), "MomentShowListFragment"));
                            if (items != null) {
                                // The row is also updated here, because this fragment's handler
                                // ignores the event it just posted.
                                userInfo.setFollowState(0);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
