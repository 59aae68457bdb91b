/*
 * Shows the signed-in user's visitor list: a header of daily, yesterday and 30-day visitor counts,
 * a horizontal strip of important visitors, and a paged vertical list that can be filtered by
 * login state, VIP flag, day span and supply ids. A pull-down refresh starts two requests, the
 * important-visitor list and the first visitor page, and a shared CountDownLatch stops the refresh
 * indicator only after both have answered. Filter changes reset pageNum to 1 and reload the
 * visitor list alone. Paging state (pageNum, totalPages, visitorList) is shared by the load-more
 * listener and the filter handlers. EventBus events let another screen start a mass send or open
 * mass-send records for this fragment.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.activity.GroupForwardRecordsActivity;
import com.meldetra.huinongbao.chat.session.MassSendGuard;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.common.view.widget.CustomPopWindow;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.MessageEvent;
import com.meldetra.huinongbao.event.NameEvent;
import com.meldetra.huinongbao.event.Token2;
import com.meldetra.huinongbao.helper.CustomerContactHelper;
import com.meldetra.huinongbao.adapter.VisitorImportAdapter;
import com.meldetra.huinongbao.adapter.VisitorListAdapter2;
import com.meldetra.huinongbao.mine.activity.CustomerDetailsActivity;
import com.meldetra.huinongbao.mine.activity.MyImportantVisitorActivity;
import com.meldetra.huinongbao.mine.activity.VisitorListFilterActivity;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorBean;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.model.bean.MyVisitorImportListBean;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVisitorFragment extends BaseFragment {
    /**
     * Links the startActivityForResult call for the filter screen to the branch in
     * onActivityResult that reads its extras.
     */
    private static final int REQUEST_CODE_FILTER = 123;
    @BindView(R.id.rv_visitor)
    RecyclerView rvVisitor;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.login_filter_tv)
    TextView loginFilter;
    @BindView(R.id.tv_import_filter)
    TextView importFilter;
    @BindView(R.id.today_num_visitor)
    TextView today_num_visitor;
    @BindView(R.id.yesterday_num_visitor)
    TextView yesterday_num_visitor;
    @BindView(R.id.month_num_visitor)
    TextView month_num_visitor;
    @BindView(R.id.month_num_visitor_ll)
    View month_num_visitor_ll;
    @BindView(R.id.yesterday_num_visitor_ll)
    View yesterday_num_visitor_ll;
    @BindView(R.id.rl_import)
    View rl_import;
    @BindView(R.id.tv_rules)
    TextView tv_rules;
    @BindView(R.id.time_filter_tv)
    TextView time_filter_tv;
    @BindView(R.id.select_ll)
    View select_ll;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.import_rv)
    RecyclerView importRv;
    @BindView(R.id.tv_import)
    TextView importTv;

    @BindView(R.id.rl_line)
    View rl_line;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.top_line)
    View top_line;


    private Unbinder unbinder;
    /**
     * Created with a count of 2 in onPullDownToRefresh, one for each request of a refresh. Only
     * countDownLoad reads it.
     */
    private CountDownLatch loadLatch;
    /**
     * Filled only from the filter screen's result. It is sent with a request only when it is
     * non-empty.
     */
    private ArrayList<Integer> supplyIds;

    // Finishes the refresh once every request counted by the latch has returned.
    private void countDownLoad() {
        // Once the latch is at zero, countDown does nothing and getCount stays 0. A later single
        // request, such as a filter reload, therefore ends the refresh UI as soon as it returns.
        loadLatch.countDown();
        if (loadLatch.getCount() != 0) {
            return;
        }
        // The list area is revealed the first time a full round of loading has finished.
        if (coordinatorLayout.getVisibility() == View.GONE) {
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
        swp.setRefreshing(false);
        swp.setLoadMore(false);

    }

    /**
     * Page numbers start at 1, and loadVisitorPage clears the accumulated list only when pageNum
     * is 1.
     */
    private void reloadFirstPage() {
        pageNum = 1;
        loadVisitorPage();
    }

    /**
     * Fetches the important-visitor strip. Both outcomes count down the latch, so a refresh cannot
     * hang on this request.
     */
    private void loadImportList() {
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getImportantVisitorList()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyVisitorBean>((BaseActivity) getActivity()) {
                    @Override
                    public void onSuccess(MyVisitorBean bean) {
                        // The response can arrive after the host activity has gone, and touching
                        // views at that point would act on a dead screen.
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        // The count-down runs before rendering so the refresh ends even when
                        // showImportList returns early on an empty result.
                        countDownLoad();
                        showImportList(bean);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        countDownLoad();
                        // On failure the whole important-visitor row is hidden rather than left
                        // showing stale items.
                        rl_import.setVisibility(View.GONE);
                    }
                });
    }

    private VisitorListAdapter2 visitorAdapter;
    private VisitorImportAdapter importAdapter;
    private LayoutInflater inflater;
    private CustomPopWindow popWindow;

    /**
     * Number of pages the server reports, derived from its total in the success handler. It is 0
     * until a non-empty page arrives, so load-more requests do nothing before then.
     */
    private long totalPages;
    /**
     * Holds the next page to request. It is moved forward only after a successful non-empty page.
     */
    private int pageNum;
    private final int pageSize = 10;

    /**
     * 1 or 2. The login toggle flips between them, and openVisitorDetail opens details only for 1.
     */
    private int dataType = 1;
    /**
     * Day span of the filter: 0, 7, 15 or 30. Any other value is labelled and preselected as 30.
     */
    private int days = 30;
    /**
     * 1 limits the list to VIP visitors, and 0 shows everyone. The import filter button toggles
     * it.
     */
    private int vipOnly = 0;

    /**
     * Set from the response when the empty view shows a server-provided picture. The picture's
     * click handler reads it at click time.
     */
    private String emptyPageLink;


    /**
     * Accumulates visitors across pages. Each successful page appends to it and hands the whole
     * list back to the adapter.
     */
    private ArrayList<MyVisitorListBean> visitorList = new ArrayList<>();

    /**
     * pageNum has already been advanced past the last loaded page, so this compares the next page
     * number with the page count.
     */
    private void loadNextPage() {
        if (pageNum <= totalPages) loadVisitorPage();
    }

    /**
     * Sends every current filter and the page position with each request. The success handler then
     * uses pageNum to decide whether to replace or append.
     */
    private void loadVisitorPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", dataType);
        map.put("days", days);
        map.put("vip", vipOnly);
        // The login ticket is turned into a string before sending, so the map holds a string
        // value.
        map.put("ticket", StringUtils.valueOf((Object) HnUserInfoManager.getLoginTicket()));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if (supplyIds != null && supplyIds.size() > 0) {
            map.put("supplyIds", supplyIds);
        }
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getMyVisitors(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyVisitorBean>((BaseActivity) getActivity()) {
                    @Override
                    public void onSuccess(MyVisitorBean bean) {

                        if (getActivity() == null || getActivity().isFinishing()) return;
                        countDownLoad();
                        // The header counts are refreshed on every page response, not only on the
                        // first page.
                        if (bean != null) {
                            showVisitorCounts(bean);
                        } else {
                            today_num_visitor.setText("0");
                        }
                        // An empty or missing page ends paging. The empty view is shown only when
                        // nothing has been loaded yet, meaning page 1.
                        if (bean == null || bean.getVisitorList() == null || bean.getVisitorList().size() == 0) {
                            if (pageNum == 1)
                                showEmptyView(true, bean);

                            visitorAdapter.loadMoreEnd();
                            return;
                        }

                        // Rounds up. For example, a total of 23 with pageSize 10 gives 23 % 10 =
                        // 3, so 23 / 10 + 1 = 3 pages, while a total of 20 gives exactly 2.
                        totalPages = bean.getTotal() % pageSize == 0 ? (bean.getTotal() / pageSize) : (bean.getTotal() / pageSize) + 1;

                        // A first page replaces the old results, and a Token2 event is posted so
                        // listeners know the list restarted.
                        if (pageNum == 1) {
                            if (visitorList != null && visitorList.size() > 0)
                                visitorList.clear();
                            EventBusHelper.post(new Token2());
                        }

                        visitorList.addAll(bean.getVisitorList());

                        // Section flags are recomputed over the whole list after each append,
                        // because a page may add the first older visitor.
                        markVisitorSections();
                        visitorAdapter.setShowContactTag(bean.isShowContactedTag());
                        visitorAdapter.setNewData(visitorList);


                        // Example: after loading page 3 of 3, pageNum becomes 4, which is greater
                        // than totalPages, so load-more is ended.
                        pageNum += 1;
                        if (pageNum <= totalPages) {
                            visitorAdapter.loadMoreComplete();
                        } else {
                            visitorAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        // Unlike the important-list request, this failure path first calls the
                        // base observer's own handler.
                        super.onFail(code, message);
                        countDownLoad();
                        today_num_visitor.setText("0");
                        // A failure on any page clears the shown list and switches to the empty
                        // view, not just the first page.
                        showEmptyView(true, null);
                        visitorAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Builds a new popup each time it opens, with the radio button matching the current day span
     * already checked.
     */
    private void showFilterPopup() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        if (inflater == null) {
            inflater = LayoutInflater.from(getActivity());
        }
        View contentView = inflater.inflate(R.layout.visitor_list_filter, null);
        LinearLayout dissmiss = contentView.findViewById(R.id.dissmiss);

        RadioButton today = contentView.findViewById(R.id.today_visitor);
        RadioButton sevenDays = contentView.findViewById(R.id.seven_visitor);
        RadioButton fiftyDays = contentView.findViewById(R.id.fifty_visitor);
        RadioButton monthDays = contentView.findViewById(R.id.month_visitor);

        RadioGroup visitorFilter = contentView.findViewById(R.id.time_filter_visitor);

        // Any days value other than 0, 7 or 15 falls through to the 30-day button.
        if (days == 0) today.setChecked(true);
        else if (days == 7) sevenDays.setChecked(true);
        else if (days == 15) fiftyDays.setChecked(true);
        else monthDays.setChecked(true);

        visitorFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each button sets both the request's day span and the label on the filter tab.
                switch (checkedId) {
                    case R.id.fifty_visitor:
                        days = 15;
                        time_filter_tv.setText("15日访客");
                        break;
                    case R.id.month_visitor:
                        days = 30;
                        time_filter_tv.setText("30日访客");
                        break;
                    case R.id.seven_visitor:
                        days = 7;
                        time_filter_tv.setText("7日访客");
                        break;
                    case R.id.today_visitor:
                        days = 0;
                        time_filter_tv.setText("今日访客");
                        break;
                    default:
                        break;
                }
                // A new day span restarts paging at page 1 and closes the popup before the reload
                // is sent.
                pageNum = 1;
                if (popWindow != null) {
                    popWindow.dissmiss();
                    popWindow = null;
                }
                loadVisitorPage();
                HashMap<String, String> map = new HashMap<>();
                // The analytics event records the current login mode and the new day label.
                map.put("login", dataType == 1 ? "登录访客" : "未登录");
                map.put("visitor", time_filter_tv.getText().toString());
                StatisticsHelper.sendEventWithMap("customer_filter_submit", map);
            }
        });

        // Touching outside the popup dismisses it. The explicit dismiss area below also clears the
        // field.
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .enableOutsideTouchableDissmiss(true)
                .create();

        dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                    popWindow = null;
                }
            }
        });

        // The popup is anchored under select_ll, the filter bar.
        if (popWindow != null) popWindow.showAsDropDown(select_ll, 0, 0);

    }

    /**
     * Lets the user open the full important-visitor screen by flinging the strip to its end a
     * second time.
     */
    private void addImportScrollListener() {
        importRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The first stop at the end only arms the listener; stopping at the end again opens the full list.
            boolean canOpenMore = true;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() == null || getActivity().isFinishing()) return;

                // The cast relies on the LinearLayoutManager that initView installs on importRv.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemCount = linearLayoutManager.getItemCount();
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // With 6 items, position 5 fully visible counts as the end. The first stop
                    // there clears canOpenMore, and a second stop there opens the screen.
                    if (lastCompletelyVisibleItemPosition == (itemCount - 1)) {
                        if (!canOpenMore)
                            UiUtil.startActivity(getActivity(), MyImportantVisitorActivity.class);

                        if (canOpenMore) canOpenMore = false;
                    } else {
                        canOpenMore = true;
                    }


                }
            }
        });
    }

    /**
     * Flags where the "new" and "older" section headers go. Example: for [new, new, old, old],
     * item 0 gets isShowNewItem, item 2 gets isShowOlderItem, and the loop stops. If item 0 is
     * older, only item 0 is flagged.
     */
    private void markVisitorSections() {
        if (visitorList == null || visitorList.size() <= 0) return;
        for (int i = 0; i < visitorList.size(); i++) {
            if (i == 0) {
                if (visitorList.get(0).isNewVisitor)
                    visitorList.get(0).isShowNewItem = true;
                else
                    visitorList.get(0).isShowOlderItem = true;
            } else {
                if (!visitorList.get(i).isNewVisitor) {
                    // A separate older header is needed only when the list starts with new
                    // visitors. Otherwise the header set on item 0 already covers them.
                    if (visitorList.get(0).isNewVisitor) {
                        visitorList.get(i).isShowOlderItem = true;
                        return;
                    }
                }
            }


        }
    }


    /**
     * Wires both lists, their click handlers, refresh and paging, then starts the first load
     * through autoRefresh.
     */
    private void initView() {
        rvVisitor.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        visitorAdapter = new VisitorListAdapter2();
        importAdapter = new VisitorImportAdapter();
        rvVisitor.setHasFixedSize(true);
        rvVisitor.setAdapter(visitorAdapter);

        importRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        importRv.setAdapter(importAdapter);
        // Binding the adapter to the RecyclerView lets it control the load-more footer and the
        // empty view for rvVisitor.
        visitorAdapter.bindToRecyclerView(rvVisitor);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {
                // The latch must exist before either request starts, because each response counts
                // it down.
                loadLatch = new CountDownLatch(2);
                loadImportList();
                reloadFirstPage();
            }

            @Override
            public void onPullUpToLoadMore() {

            }


        });
        // Load-more is driven by the adapter's footer, not by the refresh layout, whose pull-up
        // callback is left empty.
        visitorAdapter.setEnableLoadMore(true);
        visitorAdapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {

            @Override

            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, rvVisitor);


        visitorAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MyVisitorListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MyVisitorListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                MyVisitorListBean bean = adapter.getItem(position);
                // Ad rows open their link and record an analytics event. Other rows open visitor
                // details.
                if (bean != null && bean.isAd()) {
                    RedirectActivityUtil.redirectActivity(getActivity(), bean.getAdLinkParam());
                    Map<String, String> stringStringMap = new HashMap<>();
                    stringStringMap.put("from", "客户管理");
                    stringStringMap.put("jumpUrl", bean.getAdLinkParam());
                    // adType 1 is reported under a different event name from other ad types.
                    StatisticsHelper.sendEventWithMap(bean.getAdType() == 1 ? "vip_join" : "join_click", stringStringMap);
                } else {
                    openVisitorDetail(bean);
                }
            }
        });

        importAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MyVisitorImportListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MyVisitorImportListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Positions outside the adapter's data, such as a trailing type-2 "more" item's
                // position past the data, are ignored.
                if (position >= 0 && position < adapter.getDataSize()) {
                    MyVisitorImportListBean bean = adapter.getItem(position);
                    if (bean != null) {
                        MyVisitorListBean visitorBean = bean.getData();
                        openVisitorDetail(visitorBean);
                    }
                }
            }
        });


        importAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<MyVisitorImportListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<MyVisitorImportListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                if (position >= 0 && position < adapter.getDataSize()) {
                    MyVisitorImportListBean bean = adapter.getItem(position);
                    if (bean == null) return;
                    MyVisitorListBean visitorListBean = bean.getData();
                    if (visitorListBean == null) return;
                    // The account is converted to a string, and the chat action runs only if that
                    // string is non-empty.
                    String targetAccount = StringUtils.valueOf((Object) visitorListBean.getVisitorAccount());

                    switch (view.getId()) {
                        case R.id.btn_chat:
                            if (!StringUtils.isEmpty(targetAccount)) {
                                CustomerContactHelper.contactCustomer((BaseActivity) getActivity(), "chat", targetAccount, 1);
                            }
                            break;
                    }
                }
            }
        });

        // Handles the buttons inside a visitor row. Chat and call both need a non-empty visitor
        // account.
        visitorAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<MyVisitorListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<MyVisitorListBean, ? extends BaseViewHolder2> adapter, View view, int position) {

                MyVisitorListBean bean = adapter.getItem(position);
                if (bean == null) return;

                String targetAccount = StringUtils.valueOf((Object) bean.getVisitorAccount());
                switch (view.getId()) {
                    case R.id.btn_join_vip:
                        RedirectActivityUtil.redirectActivity(getActivity(), bean.getAdLinkParam());
                        break;
                    case R.id.btn_chat:
                        if (!StringUtils.isEmpty(targetAccount)) {
                            CustomerContactHelper.contactCustomer((BaseActivity) getActivity(), "chat", targetAccount, 1);
                        }
                        break;
                    case R.id.btn_call:
                        if (!StringUtils.isEmpty(targetAccount)) {
                            CustomerContactHelper.contactCustomer((BaseActivity) getActivity(), "call", targetAccount, 1);
                        }
                        break;

                }
            }
        });
        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (getActivity() == null || getActivity().isFinishing()) return;

                // Pull-to-refresh only while the header is fully expanded.
                if (verticalOffset == 0) {
                    if (swp != null) {
                        swp.setPullDownRefreshEnable(true);
                    }
                } else {
                    if (swp != null) {
                        swp.setPullDownRefreshEnable(false);
                    }
                }

            }
        });
        // Inflated once against rvVisitor for layout parameters without being attached.
        // showEmptyView later hands it to the adapter.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_image_layout, rvVisitor, false);

        // Triggers the same refresh path as a user pull, so the first load goes through the latch.
        swp.autoRefresh();

    }

    View emptyView;
    ImageView emptyIcon;

    /**
     * Clears the visitor list and shows the empty view. When the response carries a display
     * picture, the view shows that picture and opens its link on tap.
     */
    private void showEmptyView(boolean showImage, MyVisitorBean myVisitorBean) {
        emptyIcon = emptyView.findViewById(R.id.no_data_icon);


        ViewGroup.LayoutParams layoutParams = emptyIcon.getLayoutParams();
        // The empty image is sized to the full width with its height following the picture, and
        // the same parameters are then applied to emptyView.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (myVisitorBean != null) {
            if (!TextUtils.isEmpty(myVisitorBean.getDisplayPic())) {
                emptyPageLink = myVisitorBean.getEmptyPageLinkParam();
                emptyIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                emptyIcon.setAdjustViewBounds(true);
                ImageLoadUtil.displayImage(myVisitorBean.getDisplayPic(), emptyIcon);
                emptyIcon.setOnClickListener(view -> RedirectActivityUtil.redirectActivity(getActivity(), emptyPageLink));
            }
        }

        emptyView.setLayoutParams(layoutParams);

        // The adapter's data is emptied and redrawn so the empty view replaces any rows still
        // shown.
        visitorAdapter.getData().clear();
        visitorAdapter.notifyDataSetChanged();
        visitorAdapter.setEmptyView(emptyView);

    }

    public static MyVisitorFragment newInstance() {
        return new MyVisitorFragment();
    }

    /**
     * Reacts only to a NameEvent carrying this class's fully qualified name, so events meant for
     * other screens are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createMass(NameEvent nameEvent) {
        String fragmentName = nameEvent.getName();
        if (!MyVisitorFragment.class.getName().equals(fragmentName)) return;

        MassSendGuard.sendMassToCustomers(
                getActivity(),
                visitorAdapter != null && visitorAdapter.getData().size() > 0,
                days,
                dataType,
                "mass_from_my_visitor"
        );
    }

    /**
     * Uses the same name check as createMass and opens the mass-send records for the current day
     * span.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void massRecord(MessageEvent nameEvent) {
        String fragmentName = nameEvent.getMessage();
        if (!MyVisitorFragment.class.getName().equals(fragmentName)) return;
        startActivity(
                GroupForwardRecordsActivity.buildIntent(getActivity(),
                        days,
                        "mass_from_my_visitor")
        );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FILTER && data != null) {
            // Missing extras fall back to the field defaults: login state 1, no VIP filter, and 30
            // days.
            dataType = data.getIntExtra("loginState", 1);
            vipOnly = data.getIntExtra("selectCustomer", 0);
            days = data.getIntExtra("days", 30);
            // Can become null when the extra is absent, and loadVisitorPage then sends no supply
            // ids.
            supplyIds = data.getIntegerArrayListExtra("supplyIds");


            importFilter.setBackgroundResource(vipOnly == 1 ? R.drawable.spec_selected_bg : R.drawable.radius_grey_f5f5f5_15);
            importFilter.setTextColor(vipOnly == 1 ? ContextCompat.getColor(getActivity(), R.color.color_green_main) : ContextCompat.getColor(getActivity(), R.color.color_black_444444));

            loginFilter.setBackgroundResource(dataType == 1 ? R.drawable.spec_selected_bg : R.drawable.radius_grey_f5f5f5_15);
            loginFilter.setTextColor(dataType == 1 ? ContextCompat.getColor(getActivity(), R.color.color_green_main) : ContextCompat.getColor(getActivity(), R.color.color_black_444444));

            // Any value other than 0, 15 or 7 is labelled as the 30-day span.
            String dayFiltLebel = days == 0 ? "今日访客" : days == 15 ? "15日访客" : days == 7 ? "7日访客" : "30日访客";
            time_filter_tv.setText(dayFiltLebel);

            pageNum = 1;
            // The adapter's contact mode follows dataType, so rows match the login filter before
            // the new page arrives.
            visitorAdapter.setContactMode(dataType);
            loadVisitorPage();


        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // If a cached root is still attached to an old parent, it is detached first so it can
            // be returned again.
            rootView = inflater.inflate(R.layout.fragment_my_visitor_layout, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        unbinder = ButterKnife.bind(this, rootView);
        // initView runs on every view creation, so the adapters and listeners are rebuilt and a
        // new refresh starts each time.
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view is destroyed, pairing with the registration in onStart.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for the mass-send events each time the fragment starts.
        EventBusHelper.register(this);
    }

    @OnClick({R.id.tv_more_filter, R.id.login_filter_tv, R.id.tv_rules, R.id.rl_import, R.id.rl_line, R.id.iv_tip, R.id.time_filter_tv, R.id.tv_import_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_filter_tv:
                StatisticsHelper.onEvent("customer_filter");
                collapseHeader(false);
                // The header collapses first, and the popup is shown 300 ms later below select_ll.
                MainHandler.getInstance().postDelayed(() -> showFilterPopup(), 300);
                break;
            case R.id.iv_tip:
            case R.id.tv_rules:
                RedirectActivityUtil.redirectActivity(getActivity(), "web", "http://m.farmtrade.example/zhuanti/rulesPage/rulesPage.html?id=40");
                break;
            case R.id.rl_line:
                RedirectActivityUtil.redirectActivity(getActivity(), "web", ServerUrls.businessDiagnoseUrl);
                StatisticsHelper.onEvent("customer_more_visitor");
                break;
            case R.id.tv_import_filter:
                pageNum = 1;
                // Flips between 0 and 1, and the button styling follows the new value.
                vipOnly = vipOnly == 1 ? 0 : 1;
                importFilter.setBackgroundResource(vipOnly == 1 ? R.drawable.spec_selected_bg : R.drawable.radius_grey_f5f5f5_15);
                importFilter.setTextColor(vipOnly == 1 ? ContextCompat.getColor(getActivity(), R.color.color_green_main) : ContextCompat.getColor(getActivity(), R.color.color_black_444444));

                loadVisitorPage();
                break;
            case R.id.rl_import:
                UiUtil.startActivity(getActivity(), MyImportantVisitorActivity.class);
                break;
            case R.id.login_filter_tv:
                pageNum = 1;
                // Flips between 1 and 2. The adapter's contact mode is updated before the reload.
                dataType = dataType == 1 ? 2 : 1;
                loginFilter.setBackgroundResource(dataType == 1 ? R.drawable.spec_selected_bg : R.drawable.radius_grey_f5f5f5_15);
                loginFilter.setTextColor(dataType == 1 ? ContextCompat.getColor(getActivity(), R.color.color_green_main) : ContextCompat.getColor(getActivity(), R.color.color_black_444444));
                visitorAdapter.setContactMode(dataType);
                loadVisitorPage();
                break;
            case R.id.tv_more_filter:

                // Passes all current filters so the filter screen opens with them selected. The
                // result returns to onActivityResult.
                startActivityForResult(
                        VisitorListFilterActivity.createIntent(
                                getActivity(),
                                vipOnly,
                                dataType,
                                days,
                                supplyIds
                        ), REQUEST_CODE_FILTER);
                break;
        }
    }

    /**
     * Collapses the app bar with animation. Pull-to-refresh is turned off here, and the offset
     * listener turns it back on once the bar is fully expanded.
     */
    public void collapseHeader(boolean needReload) {
        appbar_layout.setExpanded(false, true);
        if (swp != null) {
            swp.setPullDownRefreshEnable(false);
        }
    }


    /**
     * Negative totals from the server are shown as "0"; any other value is shown as it is.
     */
    private void showVisitorCounts(MyVisitorBean bean) {
        if (bean.getTodayTotal() < 0) {
            today_num_visitor.setText("0");
        } else {
            today_num_visitor.setText(bean.getTodayTotal() + "");
        }

        if (bean.getYesterdayTotal() < 0) {
            yesterday_num_visitor.setText("0");
        } else {
            yesterday_num_visitor.setText(bean.getYesterdayTotal() + "");
        }


        if (bean.getDay30Total() >= 0) {
            month_num_visitor.setText(bean.getDay30Total() + "");
        } else {
            month_num_visitor.setText("0");
        }
    }

    /**
     * Only logged-in visitors (dataType 1) with a non-empty account open the details screen. For
     * dataType 2 a toast is shown instead.
     */
    private void openVisitorDetail(MyVisitorListBean bean) {
        switch (dataType) {
            case 1:
                if (bean != null && !StringUtils.isEmpty(bean.getVisitorAccount())) {
                    startActivity(CustomerDetailsActivity.createIntent(
                            getActivity(),
                            StringUtils.valueOf((Object) bean.getVisitorAccount()),
                            bean.getVisitorAccountType(),
                            bean.shareVisitorCount,
                            0
                    ));
                }
                break;
            case 2:
                UiUtil.showToast("此用户未登录，暂无法联系");
                break;
        }
    }

    /**
     * Turns the server's important-visitor list into strip items and hides the whole row when the
     * list is empty or missing.
     */
    private void showImportList(MyVisitorBean bean) {
        if (bean == null || bean.getVisitorViewList() == null || bean.getVisitorViewList().size() <= 0) {
            rl_import.setVisibility(View.GONE);
            return;
        }
        rl_import.setVisibility(View.VISIBLE);

        // Example: a total of 12 builds the text with "12" starting at index 2. The span covers
        // indices 2 to 2 + 2 = 4, which colors just the number.
        if (bean.getTotal() > 0) {
            String content = "您有" + (bean.getTotal()) + "个未联系重要客户";
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF862C"));
            builder.setSpan(colorSpan, 2, 2 + StringUtils.valueOf(Long.valueOf(bean.getTotal())).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            importTv.setText(builder);
        }
        // Each visitor becomes a type-1 item that wraps its MyVisitorListBean.
        List<MyVisitorImportListBean> beans = new ArrayList<>();
        for (int i = 0; i < bean.getVisitorViewList().size(); i++) {
            MyVisitorImportListBean importListBean = new MyVisitorImportListBean();
            importListBean.setType(1);
            MyVisitorListBean visitorListBean = bean.getVisitorViewList().get(i);
            importListBean.setData(visitorListBean);
            beans.add(importListBean);
        }
        // When the total is above 5, a trailing type-2 item without data is appended, and the
        // scroll-to-end listener is added.
        if (bean.getTotal() > 5) {
            addImportScrollListener();
            MyVisitorImportListBean importListBean = new MyVisitorImportListBean();
            importListBean.setType(2);
            beans.add(importListBean);
        }

        importAdapter.setShowContact(bean.isShowContactedTag());
        importAdapter.setNewData(beans);
        // The adapter gets the total, cast to int, to choose its item width.
        importAdapter.setWidthMode((int) bean.getTotal());
    }
}
