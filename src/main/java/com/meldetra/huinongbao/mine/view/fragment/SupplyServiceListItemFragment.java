/*
 * Shows one tab of a paged list of the user's supplies for a single optional service, where the
 * tab is either supplies already joined to it (type 1) or not joined (type 2). newInstance stores
 * the tab type, a position and the full list of optional services, and loadArguments uses the
 * position to pick this page's service, whose commitmentId keys every request. onCreateView binds
 * the views, reads the arguments, builds the adapter and its listeners, and then loads page 1.
 * Loading more pages goes through loadPage. Single and batch actions either cancel (after a
 * confirmation) or join (asking to replace a conflicting commitment first), and then ask the host
 * SupplyServiceManagerActivity to reload all data.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.adapter.MySupplyServiceAdapter;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.MyAppealEvent;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.activity.SupplyServiceManagerActivity;
import com.meldetra.huinongbao.mine.model.bean.CommitmentListResponseBean;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.misc.DividerBuilder;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplyServiceListItemFragment extends BaseFragment {
    public static final String TAG = "MyComplaintListItemFragment";

    private static final String STATUS_KEY = "STATUS";
    /**
     * Bundle key for the tab type, written by newInstance and read back into commitmentType by
     * loadArguments.
     */
    private static final String TYPE_KEY = "TYPE";
    private static final String COMMITMENT_ID_KEY = "commitmentId";

    /**
     * commitmentType value for the joined tab; per the request parameter note, 2 (used as a
     * literal below) is the not-joined tab.
     */
    public static final int TYPE_JOINED = 1;
    /**
     * Sent as the states filter on every list request.
     */
    public static final int STATE_ALL = 0;

    /**
     * Values of the oper parameter sent by changeServiceStatus.
     */
    public static final int OPER_JOIN = 1;
    public static final int OPER_CANCEL = 2;

    /**
     * Requested page size; a returned page shorter than this ends load-more.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * One-based number of the last page loaded successfully. It changes only in onSuccess, so a
     * failed load-more asks for the same page number again next time.
     */
    private int currentPage = 1;
    private int commitmentType;
    /**
     * Mirrored into the adapter; when true, item taps toggle selection instead of opening the
     * supply detail.
     */
    private boolean editMode = false;
    /**
     * Cleared after the first successful load, so updateActivityState can switch the host to the
     * unjoined tab at most once.
     */
    private boolean firstLoad = true;

    TextView emptyTipView;

    /**
     * The service this page lists; initData does nothing while it is null.
     */
    private CommitmentListResponseBean.OptionalServiceBean optionalService;
    /**
     * The full services list, which findJoinedCommitment uses to look up group name and group flag
     * by commitmentId.
     */
    private ArrayList<CommitmentListResponseBean.OptionalServiceBean> optionalServices;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;

    private MySupplyServiceAdapter adapter;


    private Unbinder unbinder;

    /**
     * Without arguments the fields stay unset. With arguments, the list must be present and
     * position must be inside it, or get throws.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            commitmentType = bundle.getInt(TYPE_KEY);
            int position = bundle.getInt("position");
            optionalServices = bundle.getParcelableArrayList("optional_service_list");
            optionalService = optionalServices.get(position);
        }
    }

    private void setupViews() {
        final Activity context = getActivity();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerBuilder builder = DividerBuilder.with(context)
                .color(Color.parseColor("#f7f7f7"))
                .size(UiUtil.dpToPx(14.0F))
                .hideLastDivider()
                .build();
        // onCreateView can run again on the reused rootView, so the divider is added only once;
        // otherwise gaps would stack.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(builder);
        }

        // A new adapter is built on each setup, using the current type and edit mode.
        adapter = new MySupplyServiceAdapter(getActivity(), commitmentType, editMode);
        recyclerView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_manage_layout, recyclerView, false);
        emptyTipView = emptyView.findViewById(R.id.tv_tips);

        // The empty-state text depends on the tab.
        if (commitmentType == TYPE_JOINED) {
            emptyTipView.setText(getString(R.string.tip_no_data_joined));
        } else {
            emptyTipView.setText(getString(R.string.tip_no_data_unjoin));
        }
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Stops the swipe spinner at once, reloads from page 1 and also posts a
                // MyAppealEvent on the event bus.
                swp.setRefreshing(false);
                initData();

                EventBusHelper.post(new MyAppealEvent());
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last loaded one.
                loadPage(currentPage + 1);
            }
        }, recyclerView);

        // Acts on one supply. On the joined tab it asks before cancelling. On the not-joined tab
        // it joins directly unless findJoinedCommitment finds a conflicting commitment; in that
        // case the replace dialog names that commitment first.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MySupplyItemBeanNew bean = adapter.getItem(position);
            if (commitmentType == TYPE_JOINED) {
                confirmCancelService(bean.supplyId + "");
            } else if (commitmentType == 2) {
                MySupplyItemBeanNew.ServiceCommitmentBean commitmentBean= findJoinedCommitment(bean);
                if (commitmentBean == null) {
                    changeServiceStatus(OPER_JOIN, bean.supplyId + "");
                } else {
                    String tip = getString(R.string.service_joined, commitmentBean.commitmentName);
                    showReplaceDialog(tip, bean.supplyId + "");
                }
            }
        });


        // In edit mode a tap flips the item's check flag, redraws the list and lets the host
        // refresh its bottom bar; otherwise the tap opens the supply detail.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MySupplyItemBeanNew bean = adapter.getItem(position);

            if (editMode) {
                bean.isChecked = !bean.isChecked;
                adapter.notifyDataSetChanged();

                Activity activity = getActivity();
                if (activity != null && activity instanceof SupplyServiceManagerActivity) {
                    SupplyServiceManagerActivity manager = (SupplyServiceManagerActivity) activity;
                    manager.updateBottomBar();
                }
            } else {
                SupplyUtil.gotoSupplyDetail(getActivity(), String.valueOf(bean.supplyId));
            }
        });
    }

    /**
     * Guard for async callbacks: true once the fragment has no activity or the activity is
     * finishing, so UI work is skipped.
     */
    private boolean isActivityGone() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    /**
     * Batch form of the child-click action, run on the adapter's checked items. If none are
     * checked, only a toast is shown. The checked ids arrive as one string from getCheckedIds and
     * are sent unchanged. On the not-joined tab, one generic replace dialog covers the whole batch
     * if any checked supply has a conflict.
     */
    public void submitSelectedSupplies() {
        if (adapter != null) {
            List<MySupplyItemBeanNew> supplies = adapter.getCheckedItems();
            if (supplies == null ||supplies.size() == 0) {
                Toast.makeText(getActivity(), R.string.please_select_supply,
                        Toast.LENGTH_SHORT).show();
            } else {
                String supplyId = adapter.getCheckedIds();
                if (commitmentType == SupplyServiceListItemFragment.TYPE_JOINED) {
                    confirmCancelService(supplyId);
                } else if (commitmentType == 2) {
                    List<MySupplyItemBeanNew.ServiceCommitmentBean> joinedList = new ArrayList<>();
                    for (MySupplyItemBeanNew bean : supplies) {
                        MySupplyItemBeanNew.ServiceCommitmentBean commBean = findJoinedCommitment(bean);
                        if (commBean != null) {
                            joinedList.add(commBean);
                        }
                    }
                    if (joinedList.size() == 0) {
                        changeServiceStatus(OPER_JOIN, supplyId);
                    } else {
                        showReplaceDialog(getString(R.string.replace_all_tip), supplyId);
                    }
                }
            }
        }
    }

    /**
     * False before setupViews has created the adapter.
     */
    public boolean isAllChecked() {
        if (adapter != null) {
            return adapter.isAllChecked();
        }
        return false;
    }

    public void initData() {
        if (optionalService == null) { // 如果第一次都获取不到服务，就不请求了
            return;
        }
        // Restarts paging; loadPage replaces rather than appends when page is 1.
        currentPage = 1;
        loadPage(currentPage);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) { // 先复用，注意BaseFragment的区别
            // Inflated without a parent; the reuse branch detaches the old rootView from its
            // previous container before returning it again.
            rootView = inflater.inflate(R.layout.activity_common_list, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Binding, argument loading, view setup and the first load run on every call, reuse
        // included, because onDestroyView unbinds the views.
        unbinder = ButterKnife.bind(this, rootView);

        loadArguments();
        setupViews();
        initData();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the generated binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Fetches one page for this tab and service. On success, page 1 replaces the list, later pages
     * append, and currentPage becomes page. For example, 10 items call loadMoreComplete so another
     * page can follow, while 7 items call loadMoreEnd. A null list only shows a server-error
     * toast. On failure, only a load-more page reports loadMoreFail.
     */
    private void loadPage(final int page) {
        showLoading(false, true);
        fetchSupplyList(page, commitmentType, optionalService.getCommitmentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<MySupplyItemBeanNew>>(String.valueOf(commitmentType)) {
                    @Override
                    public void onSuccess(List<MySupplyItemBeanNew> bean) {
                        if (!isActivityGone()) {
                            hideLoading();
                            if (bean != null) {
                                if (page == 1) {
                                    adapter.setNewData(bean);
                                } else if (bean != null) {
                                    adapter.addData(bean);
                                }
                                currentPage = page;
                                if (bean.size() < PAGE_SIZE) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                                // Lets the host recompute its bottom bar for the changed list.
                                if (activity != null && activity instanceof SupplyServiceManagerActivity) {
                                    ((SupplyServiceManagerActivity) activity).updateBottomBar();
                                }
                                // Runs after currentPage is set, so updateActivityState sees the
                                // page just loaded.
                                updateActivityState(bean);
                            } else {
                                UiUtil.showToast(R.string.server_error_tip);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String reason) {
                        super.onFail(code, reason);
                        if (!isActivityGone()) {
                            hideLoading();
                            if (page > 1) {
                                adapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    /**
     * Only the right (confirm) button sends OPER_CANCEL for the given ids.
     */
    private void confirmCancelService(final String supplyIds) {

        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(getActivity(), "提示", getString(R.string.cancel_service_tip),
                getString(R.string.think_about_it), getString(R.string.transition_maker_confirm),
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        changeServiceStatus(OPER_CANCEL, supplyIds);
                    }
                });
        dialog.show();
    }

    /**
     * Safe to call before the adapter exists, because setupViews passes the stored flag to the new
     * adapter.
     */
    public void setEditMode(boolean flag) {
        this.editMode = flag;
        if (this.adapter != null) {
            adapter.setEditMode(flag);
        }
    }


    /**
     * Builds the list query: page number, page size, the STATE_ALL filter, the service's
     * commitmentId and the tab type.
     */
    private Observable<BaseHttpResult<List<MySupplyItemBeanNew>>> fetchSupplyList(
            int page, int commitmentType, int commitmentId) {
        SupplyGatewayEncryptionApiService service = RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class);
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", page);
        param.put("pageSize", PAGE_SIZE);
        param.put("states", STATE_ALL);
        param.put("commitmentId", commitmentId);
        param.put("commitmentType", commitmentType);
         /* commitmentType    服务状态(1 已加入,2 未加入)*/
        return service.listMySupplies(param);
    }

    /**
     * The whole list is stored with a position instead of one service, because
     * findJoinedCommitment also needs the other services.
     */
    public static SupplyServiceListItemFragment newInstance(int type, int position,
                                                            ArrayList<CommitmentListResponseBean.OptionalServiceBean> optionalServices) {
        SupplyServiceListItemFragment fragment = new SupplyServiceListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("optional_service_list", optionalServices);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 更新一下统计，手动设置这个标志位
    private void updateActivityState(List<MySupplyItemBeanNew> beanList) {
        // If the first successful load of the joined tab is empty, the host switches to the
        // unjoined tab.
        if (firstLoad) {
            firstLoad = false;
            if (beanList.size() == 0 && commitmentType == TYPE_JOINED) {
                Activity activity = getActivity();
                if (activity != null && activity instanceof SupplyServiceManagerActivity) {
                    ((SupplyServiceManagerActivity) activity).switchToUnjoined();
                }
            }
        }

        // 第一页数据为空时，退出批量编辑模式
        if (currentPage == 1 && beanList.size() == 0) {
            if(activity != null && activity instanceof SupplyServiceManagerActivity){
                SupplyServiceManagerActivity managerActivity = (SupplyServiceManagerActivity) activity;
                if (managerActivity.getCurrentType() == commitmentType) { // 只是更新当前选中页面的数据
                    managerActivity.exitBatchMode();
                }
            }
        }
    }

    /**
     * Sends a join or cancel for one id, or an id string holding several, under this page's
     * commitmentId, together with the login ticket and user id. On success the host reloads every
     * tab.
     */
    private void changeServiceStatus(int oper, String supplyIds) {
        showLoading(false, true);

        Map<String, Object> param = new HashMap<>();
        param.put("commitmentId", optionalService.getCommitmentId());
        param.put("ticket", HnUserInfoManager.getLoginTicket());
        param.put("hnUserId", HnUserInfoManager.getUserId());
        param.put("oper", oper);
        param.put("supplyIds", supplyIds);

        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .changeServiceCommitment(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.CHANGE_SERVICE.tagName) {
                    @Override
                    public void onSuccess(String bean) {
                        if (!isActivityGone()) {
                            hideLoading();
                            // The toast text follows the tab: cancelled on the joined tab, joined
                            // otherwise.
                            if (commitmentType == TYPE_JOINED) {
                                Toast.makeText(getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), "加入成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                        Activity activity = getActivity();
                        if (activity != null && activity instanceof SupplyServiceManagerActivity) {
                            SupplyServiceManagerActivity supplyManagerActivity = (SupplyServiceManagerActivity) activity;
                            supplyManagerActivity.refreshAllData();
                            // A comma in the id string marks a multi-id request; only then are all
                            // checks cleared.
                            if (supplyIds.contains(",")) {
                                supplyManagerActivity.uncheckAll();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String reason) {
                        super.onFail(code, reason);
                        if (!isActivityGone()) {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * Confirms a join that replaces an existing commitment; the right button sends OPER_JOIN for
     * the ids.
     */
    private void showReplaceDialog(String tip, final String supplyIds) {
        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(getActivity(), "提示", tip,
                getString(R.string.cancel), getString(R.string.replace),
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        changeServiceStatus(OPER_JOIN, supplyIds);
                    }
                });
        dialog.show();
    }

    /**
     * Returns the supply's commitment that conflicts with this service, or null. A service whose
     * groupMultiple is 1 never conflicts. For example, if this service has group A with
     * groupMultiple 0, and the supply holds commitment 7, which the list maps to group A with
     * groupMultiple 0, then that commitment bean is returned.
     */
    private MySupplyItemBeanNew.ServiceCommitmentBean findJoinedCommitment(MySupplyItemBeanNew bean) {
        if (optionalService.getGroupMultiple() == 1) {
            return null;
        }
        // 处理serviceCommitmentBean
        List<MySupplyItemBeanNew.ServiceCommitmentBean> list = bean.serviceCommitments;
        if (list == null || list.size() == 0) {
            return null;
        }
        // Copies group name and flag onto each of the supply's commitment beans by matching
        // commitmentId. The beans are changed in place, so the adapter's items keep these values.
        for (MySupplyItemBeanNew.ServiceCommitmentBean cb : list) {
            for (CommitmentListResponseBean.OptionalServiceBean optionalServiceBean : optionalServices) {
                if (cb.commitmentId == optionalServiceBean.getCommitmentId()) {
                    cb.groupName = optionalServiceBean.getGroupName();
                    cb.groupMultiple = optionalServiceBean.getGroupMultiple();
                }
            }
        }
        for (MySupplyItemBeanNew.ServiceCommitmentBean cb : list) {
            // The first commitment that is exclusive (groupMultiple 0) and in the same group as
            // this service is the conflict.
            if (optionalService.getGroupMultiple() == 0 &&
                    optionalService.getGroupMultiple() == cb.groupMultiple
                    && optionalService.getGroupName().equals(cb.groupName)) {
                return cb;
            }
        }
        return null;
    }

    /**
     * Does nothing before the adapter exists.
     */
    public void setAllSelected(boolean selected) {
        if (adapter != null) {
            adapter.setAllChecked(selected);
        }
    }
}
