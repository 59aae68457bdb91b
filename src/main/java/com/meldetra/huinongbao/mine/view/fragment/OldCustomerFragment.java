/*
 * Shows the old-customer screen: a header with four RFM customer counts and group tabs, above a
 * paged visitor list. A pull-down refresh starts two requests, loadVisitors for the list and
 * loadRfmStats for the header. refreshLatch lets finishRefresh stop the spinner only after both
 * have replied. loadRfmStats rebuilds the tab titles and the groups list together, so a tab
 * position maps to a group id that loadVisitors sends as a filter. Header taps and EventBus events
 * (registered in onStart, dropped in onDestroyView) start mass messaging, open its records or
 * reload the stats.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.CountEvent;
import com.meldetra.huinongbao.event.NameEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.MessageEvent;
import com.meldetra.huinongbao.support.event.VisitorListLoadedEvent;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.activity.GroupForwardRecordsActivity;
import com.meldetra.huinongbao.chat.session.MassSendGuard;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.helper.CustomerContactHelper;
import com.meldetra.huinongbao.adapter.VisitorListAdapter;
import com.meldetra.huinongbao.mine.activity.CustomerDetailsActivity;
import com.meldetra.huinongbao.mine.activity.CustomerGroupActivity;
import com.meldetra.huinongbao.mine.model.bean.CustomerGroupBean;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorBean;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.meldetra.huinongbao.mine.model.bean.OldCustomRFMTypeBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.tablayout.SlidingTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;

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

public class OldCustomerFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lay_noDataImage)
    ImageView layNoDataImage;

    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.rv_olg_customer)
    RecyclerView rvOlgCustomer;

    private VisitorListAdapter adapter;
    private Unbinder unbinder;
    /**
     * Inflated fresh in every onCreateView and added as the adapter's header; the header widgets
     * below are looked up inside it, not bound by ButterKnife.
     */
    private View headView;

    TextView valueText;
    TextView keepText;
    TextView potentialText;
    TextView retainText;
    RelativeLayout rfmLayout;
    TextView goMassText;
    SlidingTabLayout tabLayout;

    /**
     * Next page to request, starting at 1. resetPaging and tab selection set it to 1, and it only
     * advances after a page loads successfully, so a failed load asks for the same page again.
     */
    private int pageNum;
    /**
     * Page count derived from the server total, rounded up to whole pages of 10; loadNextPage
     * stops requesting once pageNum passes it.
     */
    private long pageCount;
    private final int pageSize = 10;

    /**
     * Index-aligned with groups, because loadRfmStats builds both from the same list.
     */
    private List<String> tabTitles = new ArrayList<>();

    private List<CustomerGroupBean> groups = new ArrayList<>();

    /**
     * Group filter for loadVisitors. -1 is the "全部" tab and sends no group parameter;
     * updateEmptyState also uses it to choose between the full-screen empty image and a
     * placeholder row.
     */
    private int groupId = -1;
    /**
     * Passed to resetTitles so the current tab stays selected when the titles are rebuilt.
     */
    private int selectedTab = 0;
    // A pull-down refresh ends only after both the visitor list and the RFM stats have returned
    private CountDownLatch refreshLatch;

    /**
     * Every tappable header view is routed to this fragment's onClick.
     */
    private void initHeaderView() {
        adapter.addHeaderView(headView);
        rfmLayout = headView.findViewById(R.id.rl_old_rfm_number);
        tabLayout = headView.findViewById(R.id.tablayout_fix);
        goMassText = headView.findViewById(R.id.tv_go_mass_to);
        valueText = headView.findViewById(R.id.tv_value);
        keepText = headView.findViewById(R.id.tv_keep);
        potentialText = headView.findViewById(R.id.tv_potential);
        retainText = headView.findViewById(R.id.tv_retain);
        goMassText.setOnClickListener(this);
        headView.findViewById(R.id.ll_keep).setOnClickListener(this);
        headView.findViewById(R.id.ll_retain).setOnClickListener(this);
        headView.findViewById(R.id.ll_value).setOnClickListener(this);
        headView.findViewById(R.id.ll_potential).setOnClickListener(this);
        headView.findViewById(R.id.manger_iv).setOnClickListener(this);
    }

    /**
     * Called once per finished request. While the count is still above zero the other request is
     * pending, so the spinner stays. Once the latch is at zero, countDown changes nothing, so
     * later calls from tab switches or stats reloads stop the spinner directly. It also re-shows
     * the list if it was hidden.
     */
    private void finishRefresh() {
        refreshLatch.countDown();
        if (refreshLatch.getCount() != 0) {
            return;
        }
        if (rvOlgCustomer.getVisibility() == View.GONE)
            rvOlgCustomer.setVisibility(View.VISIBLE);
        swp.setRefreshing(false);
        swp.setLoadMore(false);
    }

    private void resetPaging() {
        pageNum = 1;
        loadVisitors(groupId);
    }

    /**
     * Example: a total of 23 gives pageCount 3. After page 3 loads, pageNum is 4, so no further
     * request is made.
     */
    private void loadNextPage() {
        if (pageNum <= pageCount)
            loadVisitors(groupId);
    }

    private void loadRfmStats() {
        RequestManager.getInstance().createRequestService(ApiService.class).getOldCustomerRfmType()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OldCustomRFMTypeBean>((BaseActivity) getActivity()) {

                    @Override
                    public void onSuccess(OldCustomRFMTypeBean bean) {
                        // Counted before any parsing, so the refresh can finish even when the
                        // response carries nothing.
                        finishRefresh();
                        if (bean != null && bean.rfmEntity != null) {
                            OldCustomRFMTypeBean.OldCustomRFMType entity = bean.rfmEntity;
                            // The header block is hidden when all four counts are zero, and also
                            // when no stats came back.
                            if (entity.getDetainmentCustomerNum() == 0 && entity.getDevelopmentCustomerNum() == 0
                                    && entity.getKeepingCustomerNum() == 0 && entity.getValueCustomerNum() == 0) {
                                rfmLayout.setVisibility(View.GONE);
                            } else {
                                rfmLayout.setVisibility(View.VISIBLE);
                                valueText.setText(String.valueOf(entity.getValueCustomerNum()));
                                keepText.setText(String.valueOf(entity.getKeepingCustomerNum()));
                                retainText.setText(String.valueOf(entity.getDetainmentCustomerNum()));
                                potentialText.setText(String.valueOf(entity.getDevelopmentCustomerNum()));

                            }
                        } else {
                            rfmLayout.setVisibility(View.GONE);
                        }
                        // Only a non-empty group list replaces the tabs; otherwise the previous
                        // tabs and groups are kept.
                        if (bean != null && bean.oldCustomerGroups != null && bean.oldCustomerGroups.size() > 0) {
                            CustomerGroupBean customerGroupBean = new CustomerGroupBean();
                            customerGroupBean.setName("全部");
                            customerGroupBean.setId(-1);
                            // The "全部" entry (id -1) is inserted at index 0 of the response's own
                            // list, and the titles are read from that same list. Tab position i
                            // and groups.get(i) therefore always name the same group.
                            groups = bean.oldCustomerGroups;
                            groups.add(0, customerGroupBean);
                            tabTitles.clear();
                            for (int i = 0; i < bean.oldCustomerGroups.size(); i++) {
                                tabTitles.add(bean.oldCustomerGroups.get(i).getName());
                            }
                            tabLayout.resetTitles(tabTitles.toArray(new String[0]), selectedTab);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // A failure also counts toward the latch, so one failed request cannot
                        // leave the spinner running.
                        finishRefresh();
                        rfmLayout.setVisibility(View.GONE);
                        super.onFail(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Replaces all rows with a single item of type 2 that has no other fields set. The list stays
     * visible instead of showing the empty image.
     */
    private void showPlaceholderItem() {
        ArrayList<MyVisitorListBean> placeholderList = new ArrayList<>();
        MyVisitorListBean placeholderIndex = new MyVisitorListBean();
        placeholderIndex.setType(2);
        placeholderList.add(placeholderIndex);
        adapter.setNewData(placeholderList);
    }

    private void initView() {
        rvOlgCustomer.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new VisitorListAdapter();
        rvOlgCustomer.setHasFixedSize(true);
        rvOlgCustomer.setAdapter(adapter);
        initHeaderView();
        // A single "全部" tab is shown until loadRfmStats supplies the groups.
        String[] mTitles = {"全部"};
        tabLayout.setTitles(mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showLoading();
                tabLayout.selectTab(position);
                selectedTab = position;
                pageNum = 1;
                // Falls back to the unfiltered list if no group sits at this position, for example
                // before the stats response has arrived.
                if (groups != null && groups.size() > position) {
                    groupId = groups.get(position).getId();
                } else {
                    groupId = -1;
                }
                loadVisitors(groupId);
                //上报tab点击统计
                if (tabTitles != null && tabTitles.size() > 0 && position < tabTitles.size()) {
                    StatisticsHelper.sendEventWithKeyValue("customers_old_type", "type", tabTitles.get(position));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Two counts, one for the visitor list and one for the RFM stats; each response
                // calls finishRefresh once.
                refreshLatch = new CountDownLatch(2);
                resetPaging();
                loadRfmStats();
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fired by the adapter when the list scrolls near its end.
                loadNextPage();
            }
        }, rvOlgCustomer);
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MyVisitorListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MyVisitorListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                MyVisitorListBean visitorBean = adapter.getItem(position);
                // Rows with no item are ignored. A row tap and its detail button open the same
                // detail screen.
                if (visitorBean == null) return;
                String targetAccId = StringUtils.safeString((Object) visitorBean.getVisitorAccount());
                openCustomerDetail(targetAccId);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<MyVisitorListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<MyVisitorListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                MyVisitorListBean visitorBean = adapter.getItem(position);
                if (visitorBean == null) return;
                String targetAccId = StringUtils.safeString((Object) visitorBean.getVisitorAccount());
                // Chat and call are skipped when the visitor has no account id; the detail button
                // relies on openCustomerDetail's own empty check.
                switch (view.getId()) {
                    case R.id.btn_detail:
                        openCustomerDetail(targetAccId);
                        StatisticsHelper.sendEventWithKeyValue(
                                "customer_detail", "from", "老客户");
                        break;
                    case R.id.btn_chat:
                        if (!StringUtils.isEmpty(targetAccId)) {
                            CustomerContactHelper.contactCustomer((BaseActivity) getActivity(),
                                    "chat", targetAccId, 3);
                        }
                        break;
                    case R.id.btn_call:
                        if (!StringUtils.isEmpty(targetAccId)) {
                            CustomerContactHelper.contactCustomer((BaseActivity) getActivity(),
                                    "call", targetAccId, 3);
                        }
                        break;
                }
            }
        });
        // Requests an automatic refresh of the swipe layout to do the first load.
        swp.autoRefresh();
    }


    public static OldCustomerFragment newInstance() {
        return new OldCustomerFragment();
    }


    /**
     * Acts only on events whose name is this class. hasCustomer is true only when the adapter
     * holds items and the empty image is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createMass(NameEvent event) {
        String name = event.getName();
        if (!OldCustomerFragment.class.getName().equals(name)) return;
        boolean hasCustomer = adapter != null && adapter.getData().size() > 0 && layNoDataImage.getVisibility() == View.GONE;
        MassSendGuard.sendMassToCustomers(getActivity(), hasCustomer, 0, 0, "mass_from_old_customer");
    }

    /**
     * Opens the mass-send records for this screen, but only when the event message is this class's
     * name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void massRecord(MessageEvent messageEvent) {
        String name = messageEvent.getMessage();
        if (!OldCustomerFragment.class.getName().equals(name)) return;
        startActivity(GroupForwardRecordsActivity.buildIntent(getActivity(), 0, "mass_from_old_customer"));
    }

    /**
     * Each RFM tile passes its own type code to startMass (value 1, keep 2, potential 3, retain
     * 4); the general mass button passes 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_keep:
                startMass(2);
                break;
            case R.id.ll_retain:
                startMass(4);
                break;
            case R.id.ll_potential:
                startMass(3);
                break;
            case R.id.ll_value:
                startMass(1);
                break;
            case R.id.tv_go_mass_to:
                StatisticsHelper.onEvent("customer_operative");
                startMass(0);
                break;
            case R.id.manger_iv:
                UiUtil.startActivity(getActivity(), CustomerGroupActivity.class);
                StatisticsHelper.onEvent("customers_old_group");
                break;
            default:
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and then reused. On later calls it is detached from its
        // old parent so it can be returned again, while bindings, header and adapter are built
        // anew.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_old_customer_layout, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        unbinder = ButterKnife.bind(this, rootView);
        headView = inflater.inflate(R.layout.head_fragment_old_customer_layout, null, false);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onStart.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountEvent sessionCountEvent) {
        // A CountEvent with count 0 reloads the header stats and the tabs.
        if (sessionCountEvent != null && sessionCountEvent.count == 0) {
            loadRfmStats();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }


    private void loadVisitors(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Only ids above zero filter the list; -1 ("全部") leaves the parameter out.
        if (id > 0) {
            params.put("oldCustomerGroupId", id);
        }
        RequestManager
                .getInstance()
                .createRequestService(ApiService.class)
                .getMyVisitorList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<MyVisitorBean>((BaseActivity) getActivity()) {

            @Override
            public void onSuccess(MyVisitorBean bean) {
                // Skips all view updates when the host activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) return;

                hideLoading();
                finishRefresh();
                if (bean == null || bean.getVisitorList() == null
                        || bean.getVisitorList().size() == 0) {
                    // An empty result counts as "no data" only on the first page. An empty later
                    // page just ends load-more.
                    if (pageNum == 1) {
                        updateEmptyState(true, bean);
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                    return;
                }
                updateEmptyState(false, bean);
                // Rounds the total up to whole pages of 10. Example: total 23 gives 23 % 10 = 3
                // and 23 / 10 = 2, so pageCount is 3; a total of 20 gives 2.
                long remainder = 0;
                remainder = bean.getTotal() % 10;
                long total = bean.getTotal() / 10;
                pageCount = remainder != 0 ? total + 1 : total;
                // Page 1 replaces the rows and announces itself with VisitorListLoadedEvent; later
                // pages are appended.
                if (pageNum == 1) {
                    EventBusHelper.post(new VisitorListLoadedEvent());
                    adapter.setNewData(bean.getVisitorList());
                } else {
                    adapter.addData(bean.getVisitorList());
                }
                pageNum++;
                // loadMoreComplete keeps load-more active while pages remain; loadMoreEnd stops it
                // after the last page.
                if (pageNum <= pageCount) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                super.onFail(code, msg);
                hideLoading();
                finishRefresh();
                // A failed first page shows the placeholder row. A failed later page keeps the
                // loaded rows, and since pageNum did not advance, the next load-more asks for the
                // same page.
                if (pageNum == 1) {
                    showPlaceholderItem();
                }
                adapter.loadMoreFail();
            }
        });
    }

    private void startMass(int type) {
        // Uses the activity field from BaseFragment rather than getActivity().
        MassSendGuard.checkAndSendMass(activity, type);
    }

    private void openCustomerDetail(String targetAccId) {
        // Does nothing without an account id.
        if (StringUtils.isEmpty(targetAccId)) return;
        startActivity(CustomerDetailsActivity.createIntent(getActivity(), targetAccId, 1, 0, 2));
    }

    /**
     * First sets the empty image from the response's display picture, if one exists, with a tap
     * that redirects using the response's link parameter. Example: empty with groupId 5 shows the
     * placeholder row; empty with -1 shows the image, hides swp and clears the rows; non-empty
     * hides the image and shows swp.
     */
    private void updateEmptyState(boolean empty, MyVisitorBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getDisplayPic())) {
            ImageLoadUtil.displayImage(StringUtils.safeString((Object) bean.getDisplayPic()), layNoDataImage);
            layNoDataImage.setOnClickListener(v -> RedirectActivityUtil.redirectActivity(getActivity(), bean.getEmptyPageLinkParam()));
        }
        if (empty && groupId != -1) {
            showPlaceholderItem();
        } else {
            layNoDataImage.setVisibility(empty && groupId == -1 ? View.VISIBLE : View.GONE);
            swp.setVisibility(empty && groupId == -1 ? View.GONE : View.VISIBLE);
            if (empty && adapter.getData() != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
