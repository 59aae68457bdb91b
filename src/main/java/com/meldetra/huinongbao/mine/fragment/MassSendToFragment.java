/*
 * Shows a paged, checkable list of old customers filtered by the rfmType argument, and lets the
 * user pick recipients for a group message, capped by the number of sends left today. initView
 * wires the adapter and listeners, then fetches today's remaining count into sendLimit and starts
 * a refresh. requestVisitorPage loads pages into the adapter, and the adapter's list becomes the
 * shared visitors list. Row taps, the select-all row and loaded pages all change isChecked on that
 * list, then call refreshSendState, which recounts selections, updates the confirm button and
 * keeps cbAll in step. The confirm button turns the checked rows into GroupMsgRecInfos and opens
 * CustomerGroupMessageActivity.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.activity.CustomerGroupMessageActivity;
import com.meldetra.huinongbao.chat.adapter2.ChooseMassUserAdapter;
import com.meldetra.huinongbao.chat.model.bean.ChooseMassUserListItemBean;
import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.chat.model.bean.MsgSendCountBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.mine.activity.CustomerDetailsActivity;
import com.meldetra.huinongbao.mine.model.bean.MassSendToBean;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MassSendToFragment extends BaseFragment {
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    Unbinder binder;

    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.btn_create_mass)
    Button btnCreateMass;
    @BindView(R.id.lay_bottom)
    RelativeLayout layBottom;
    @BindView(R.id.no_data_icon)
    ImageView noDataIcon;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_sub_ips)
    TextView tvSubIps;
    @BindView(R.id.no_data_tips1)
    LinearLayout noDataTips1;
    @BindView(R.id.to_publish)
    TextView toPublish;
    @BindView(R.id.cb_rl)
    View cb_rl;
    /**
     * Rows per request, and also the divisor used to derive totalPages.
     */
    private final int pageSize = 10;
    /**
     * One-based number of the next page to request. reloadFirstPage resets it to 1 and each
     * non-empty response adds 1, so a failed or empty request leaves it unchanged.
     */
    private int pageNum;
    /**
     * Page count from the last non-empty response, rounded up, and 0 until one arrives;
     * loadNextPage requests only while pageNum is at most this.
     */
    private long totalPages;
    private ChooseMassUserAdapter adapter;
    /**
     * Starts as the list handed to the adapter; after each loaded page it is re-pointed at
     * adapter.getData(), so toggles made through it show in the adapter and countChecked sees the
     * rows on screen.
     */
    private List<ChooseMassUserListItemBean> visitors = new ArrayList<>();
    /**
     * Host context saved in onAttach, used for the layout manager, intents and the error dialog.
     */
    private Context context;
    /**
     * Read from the "RfmType" argument, 0 when absent; it picks the tip text, is sent as a list
     * filter and suffixes the list request tag.
     */
    private int rfmType;
    /**
     * Set from getLeftSendNum when the count request succeeds; until then it is 0, so row taps
     * cannot add a check and select-all is refused.
     */
    private int sendLimit;//每日可以发送的条数

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the @BindView fields from this view,
        // and initView relies on them being bound.
        View contentView = inflater.inflate(R.layout.fragment_mass_send_to, null);
        binder = ButterKnife.bind(this, contentView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            rfmType = bundle.getInt("RfmType", 0);
        }
        Log.i("zxy---", "onCreateView: rfmType : " + rfmType);
        initView();

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("zxy---", "onDestroyView: rfmType : " + rfmType);
        if (visitors != null && visitors.size() > 0) {
            visitors.clear();
        }
        // The tag matches the one requestVisitorPage gives its observer, "oldCustomList" plus
        // rfmType, so each instance cancels only the request for its own rfmType.
        RequestManager.getInstance().cancelRequest("oldCustomList" + rfmType);
        binder.unbind();

    }

    /**
     * Restarts paging at page 1, so the response replaces the adapter data instead of appending to
     * it.
     */
    private void reloadFirstPage(boolean isFirst) {
        pageNum = 1;
        requestVisitorPage();

    }

    /**
     * Swaps between the no-data layout and the list; refreshSendState reads llNoData's visibility
     * to decide whether select-all is usable.
     */
    private void showEmptyState(boolean isEmpty) {
        if (llNoData != null) {
            llNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if (swp != null) {
            swp.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Does nothing when the row, its visitor bean or the visitor account is missing or empty.
     */
    private void openCustomerDetail(ChooseMassUserListItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        MyVisitorListBean bean = itemBean.myVisitorBean;
        if (bean == null || StringUtils.isEmpty(bean.getVisitorAccount())) {
            return;
        }
        startActivity(CustomerDetailsActivity.createIntent(context,
                StringUtils.toStringSafe((Object) bean.getVisitorAccount()),
                bean.getVisitorAccountType(),
                bean.shareVisitorCount,
                0
        ));
    }

    /**
     * The adapter is built on visitors before the listeners that index into it are set, and the
     * count request and refresh start last, after every view is wired.
     */
    private void initView() {

        rvRecycleview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChooseMassUserAdapter(visitors);
        rvRecycleview.setAdapter(adapter);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullUpToLoadMore() { // 上拉加载

            }

            @Override
            public void onPullDownToRefresh() {
                // 下拉刷新
                reloadFirstPage(false);
            }
        });
        adapter.setEnableLoadMore(true);
        // Load-more calls loadNextPage, which requests only while pages remain.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvRecycleview);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChooseMassUserListItemBean cheeckBean = adapter.getItem(position);
            if (cheeckBean != null && visitors != null && visitors.size() != 0) {
                if (position < visitors.size()) {
                    // A new check is refused once the checked count reaches sendLimit, while
                    // unchecking is always allowed. Example: sendLimit 3 with three rows checked
                    // shows the toast on a fourth tap, but any of the three can still be cleared.
                    if (!cheeckBean.isChecked && countChecked() >= sendLimit) {
                        UiUtil.showToast("今日已达到主动询盘限制");
                        return;
                    }
                    // Writes through visitors, which after loading is the adapter's own list, so
                    // the redraw shows the change.
                    visitors.get(position).isChecked = !cheeckBean.isChecked;
                    adapter.notifyDataSetChanged();
                    refreshSendState();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ChooseMassUserListItemBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ChooseMassUserListItemBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                ChooseMassUserListItemBean itemBean = adapter.getItem(position);
                MassSendToFragment.this.openCustomerDetail(itemBean);
            }
        });
        cb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box is flipped first and then applied to the rows, unless runSelectAll was
                // left false by a refused select-all, in which case only the box changes.
                cbAll.setChecked(!cbAll.isChecked());
                if (runSelectAll) {
                    applySelectAll();
                }
                runSelectAll = true;
            }
        });
        btnCreateMass.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                // Builds one recipient per checked row that has a visitor bean with a non-empty
                // account, and opens the group message screen only if at least one recipient
                // remains.
                if (visitors == null || visitors.isEmpty()) return;
                List<GroupMsgRecInfos> infos = new ArrayList<>();
                for (ChooseMassUserListItemBean item : visitors) {
                    if (!item.isChecked) continue;
                    GroupMsgRecInfos info = new GroupMsgRecInfos();
                    MyVisitorListBean visitor = item.myVisitorBean;
                    if (visitor != null) {
                        info.setMsgRecId(visitor.getVisitorAccount());
                        info.setMsgRecName(visitor.getLinkMan());
                    }
                    if (!StringUtils.isEmpty(info.getMsgRecId())) infos.add(info);
                }
                if (infos.isEmpty()) return;
                startActivity(CustomerGroupMessageActivity.createIntent(context, infos));
            }
        });
        // Each rfmType from 1 to 4 gets its own fixed tip; any other value, including the default
        // 0, hides the tip view.
        if (rfmType == 1) {
            textView5.setText("价值客户实力较强，新品和专享活动有利于提升客户忠诚度！");
        } else if (rfmType == 2) {
            textView5.setText("保持客户需求稳定，日常关怀和售后服务很重要哦！");
        } else if (rfmType == 3) {
            textView5.setText("潜力客户具有挖掘空间，建议利用优惠券等营销活动吸引！");
        } else if (rfmType == 4) {
            textView5.setText("客户存在流失风险，得提高跟进频率，最好配合优惠活动运营哦！");
        }else {
            textView5.setVisibility(View.GONE);
        }
        // The remaining-count request and the first list refresh run side by side, so sendLimit
        // may still be 0 when the first rows appear.
        loadSendCountToday();
        swp.autoRefresh();
    }

    private void loadNextPage() {
        // pageNum already names the next page. Example: total 25 gives totalPages 3; after page 3
        // loads, pageNum is 4 and nothing more is requested.
        if (pageNum <= totalPages) {
            requestVisitorPage();
        }
    }

    /**
     * When false, the next tap on cb_rl only flips cbAll and skips applySelectAll. The tap handler
     * always sets it back to true afterwards. It is cleared when applySelectAll unchecks cbAll
     * itself.
     */
    private boolean runSelectAll = true;

    /**
     * Applies cbAll to the rows. When it is off, every row is cleared. When it is on, the list is
     * walked in order and up to sendLimit rows are checked, taking non-contacts (isContact other
     * than 1) and contacts that are already checked; every other row, and every row past the cap,
     * is unchecked.
     */
    private void applySelectAll() {
        if (!cbAll.isChecked()) {
            for (int index = 0; index < visitors.size(); index++) {
                visitors.get(index).isChecked = false;
            }
        } else {
            // With no sends left the toast is shown, cbAll is reset and the rows stay as they
            // were; runSelectAll stays false until the next cb_rl tap sets it back.
            if (sendLimit <= 0) {
                UiUtil.showToast("今日已达到主动询盘限制");
                runSelectAll = false;
                cbAll.setChecked(false);
                return;
            }
            int selectedCount = 0;
            for (int index = 0; index < visitors.size(); index++) {
                // Example with sendLimit 2 and rows A non-contact, B unchecked contact, C
                // non-contact, D non-contact: A is checked (count 1), B is unchecked, C is checked
                // (count 2), D is unchecked because the cap is reached. Rows with a null visitor
                // bean always end unchecked.
                if (selectedCount < sendLimit
                        && ((visitors.get(index).myVisitorBean != null && visitors.get(index).myVisitorBean.getIsContact() != 1)
                        || (visitors.get(index).myVisitorBean != null && visitors.get(index).myVisitorBean.getIsContact() == 1 && visitors.get(index).isChecked))) {
                    visitors.get(index).isChecked = true;
                    selectedCount++;
                } else {
                    visitors.get(index).isChecked = false;
                }
            }
        }
        adapter.notifyDataSetChanged();
        refreshSendState();
    }

    /**
     * Counts checked rows in visitors, giving 0 for a null or empty list.
     */
    private int countChecked() {
        int selectedCount = 0;
        if (visitors != null && !visitors.isEmpty()) {
            for (ChooseMassUserListItemBean item : visitors) {
                if (item.isChecked) {
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }

    /**
     * Recomputes the confirm button and the select-all box from the current rows after a change to
     * the checks.
     */
    private void refreshSendState() {
        btnCreateMass.setText(String.format(Locale.getDefault(), "确认创建(%d)", countChecked()));
        List<ChooseMassUserListItemBean> dataList = adapter.getData();
        // With the empty view shown or no rows, select-all is disabled and the button keeps its
        // inactive background, whatever the count.
        if (llNoData.getVisibility() == View.VISIBLE || dataList == null || dataList.isEmpty()) {
            cbAll.setEnabled(false);
            btnCreateMass.setBackgroundResource(R.drawable.common_white_green_button_background);
            return;
        }

        cbAll.setEnabled(true);
        // Active background only when at least one row is checked.
        btnCreateMass.setBackgroundResource(countChecked() > 0 ? R.drawable.green_btn_radius_bg : R.drawable.common_white_green_button_background);
        // While cbAll is on, it is cleared at the first unchecked non-contact row met while the
        // running checked count is still below sendLimit. Example: sendLimit 5 and rows checked,
        // checked, unchecked non-contact gives a count of 2 at the third row, so the box is
        // cleared.
        if (cbAll.isChecked()) {
            int selectedCount = 0;
            for (ChooseMassUserListItemBean item : dataList) {
                if (item.isChecked) {
                    selectedCount++;
                }
                if (!item.isChecked && selectedCount < sendLimit && item.myVisitorBean != null && item.myVisitorBean.getIsContact() != 1) {
                    runSelectAll = true;
                    // Only the box changes here; the rows are re-applied only from the cb_rl tap
                    // or a loaded page.
                    cbAll.setChecked(false);
                    return;
                }
            }
            return;
        }

        // While cbAll is off, it is turned on when every non-contact row with a visitor bean is
        // checked and at least one row is checked; a list of only unchecked contacts leaves it
        // off.
        boolean allChecked = true;
        for (ChooseMassUserListItemBean item : dataList) {
            if (!item.isChecked && item.myVisitorBean != null && item.myVisitorBean.getIsContact() != 1) {
                allChecked = false;
                break;
            }
        }
        if (allChecked) {
            runSelectAll = true;
            cbAll.setChecked(countChecked() > 0);
        }
    }

    /**
     * Asks for the number of messages still sendable today using the login ticket; the work runs
     * on the request pool and results arrive on the main thread.
     */
    private void loadSendCountToday() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ticket", HnUserInfoManager.getLoginTicket());
        RequestManager.getInstance()
                .createRequestService(IMNewApiService.class)
                .getTodayMsgSendCount(paramsMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MsgSendCountBean>("getMsgSendCountToday") {
                    @Override
                    public void onSuccess(MsgSendCountBean data) {
                        // Results that arrive after the host activity is gone or finishing are
                        // dropped.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // A missing body is handled like a failure and shows the error dialog.
                        if (data == null) {
                            showNetworkErrorDialog();
                            return;
                        }

                        sendLimit = data.getLeftSendNum();
                    }

                    @Override
                    public void onFail(int failCode, String error) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        showNetworkErrorDialog();
                    }
                });
    }

    /**
     * The dialog's single button finishes the host activity; loading is hidden only when the
     * dialog is actually shown.
     */
    private void showNetworkErrorDialog() {
        ButtonDialog buttonDialog = ButtonDialog.createOneButtonWithTitle(context,
                "提示",
                "网络正忙，请稍后再试",
                "我知道了",
                new ButtonDialog.EmptySingleButtonListener() {
                    @Override
                    public void onClickButton() {
                        // 退出页面
                        getActivity().finish();
                    }
                });
        if (!getActivity().isFinishing()) {
            buttonDialog.show();
            hideLoading();
        }
    }

    /**
     * 请求老客户列表数据
     */
    private void requestVisitorPage() {
        // Requests page pageNum of the old-customer list; the observer tag ends with rfmType,
        // matching the cancel in onDestroyView.
        Log.i("zxy---", "oldCustomList: rfmType : " + rfmType);
        // Apart from pageNum and the current time, the query is the same on every call.
        Map<Object, Object> map = new HashMap<>();
        map.put("dataType", 1);
        map.put("dateTime", System.currentTimeMillis());
        map.put("days", 30);
        map.put("nonContact", 0);//非联系人
        map.put("oldCustomer", 1);//老客户
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("rfmType", rfmType);
        map.put("vip", 0);//false 非平台会员
        RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .getOldCustomerList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MassSendToBean>("oldCustomList"+rfmType) {
                    @Override
                    public void onSuccess(MassSendToBean data) {
                        // A late response after the activity starts finishing is ignored.
                        if (MassSendToFragment.this.getActivity().isFinishing()) {
                            return;
                        }

                        hideLoading();
                        // Both pull indicators are stopped before the data check, so an empty or
                        // missing body still ends the refresh.
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        if (data == null) {
                            return;
                        }

                        if (data == null || data.getVisitorList() == null || data.getVisitorList().size() == 0) {
                            // An empty later page keeps the rows already shown; only an empty
                            // first page switches to the no-data view.
                            if (pageNum == 1) {
                                showEmptyState(true);
                            }
                        } else {
                            showEmptyState(false);

                            // Rounds the total up to whole pages: total 21 with pageSize 10 gives
                            // 2 + 1 = 3.
                            totalPages = data.getTotal() % pageSize == 0 ? data.getTotal() / pageSize : data.getTotal() / pageSize + 1;
                            if (pageNum == 1) {
                                if (adapter != null) {
                                    adapter.setNewData(ChooseMassUserListItemBean.wrapperMyVisitorList(data.getVisitorList()));
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.addData(ChooseMassUserListItemBean.wrapperMyVisitorList(data.getVisitorList()));
                                }
                            }
                            visitors = adapter.getData();
                            // Advanced only after a page with rows, so it now names the next page
                            // to fetch.
                            pageNum = pageNum + 1;

                            // Tells the adapter whether more pages exist; pageNum 4 with
                            // totalPages 3 ends load-more.
                            if (pageNum <= totalPages) {
                                if (adapter != null) {
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.loadMoreEnd();
                                }
                            }
                            // If select-all is on, it is re-applied so newly loaded rows are
                            // checked up to sendLimit.
                            if (cbAll.isChecked()) {
                                applySelectAll();
                            }
                            refreshSendState();
                        }
                    }

                    @Override
                    public void onFail(int failCode, String error) {
                        // Failures leave pageNum unchanged, so the next load-more asks for the
                        // same page.
                        if (MassSendToFragment.this.getActivity() == null || MassSendToFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        super.onFail(failCode, error);
                        hideLoading();
                        if (swp != null) {
                            swp.setRefreshing(false);
                        }
                        if (adapter != null) {
                            // Marks the load-more attempt as failed in the adapter.
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

}
