/*
 * Lists recent visitors page by page so the user can tick several of them and start a group
 * message. loadUsers requests a page for the account type, optionally filtered by supply ids
 * picked in ChooseSupplyToMassActivity, and replaces or appends the adapter's data depending on
 * pageNum. Item clicks and the select-all row flip isChecked on the wrapped beans, and
 * refreshSendState recounts the ticks to enable the create button. The create button turns checked
 * visitors into GroupMsgRecInfos and opens CustomerGroupMessageActivity.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.adapter2.ChooseMassUserAdapter;
import com.meldetra.huinongbao.chat.model.bean.ChooseMassUserListItemBean;
import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorBean;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 群发选择访客：勾选访客后进入群发消息编辑；可按货品筛选访客。
 */
public class ChooseMassUserActivity extends BaseActivity {
    private static final String EXTRA_ACCOUNT_TYPE = "ACCOUNT_TYPE";
    private static final String EXTRA_FROM = "FROM";
    /**
     * Request code for the supply filter screen; onActivityResult reacts only to this code
     * together with RESULT_OK and non-null data.
     */
    private static final int REQUEST_CHOOSE_SUPPLY = 100;
    private static final int PAGE_SIZE = 20;

    RelativeLayout layChooseSortSupply;
    RelativeLayout layContactUserTips;
    RecyclerView rvUser;
    HnSwipeRefreshLayout swp;
    CheckBox cbAll;
    View cb_rl;
    Button btnCreateMass;
    TextView tvContactTips;
    TextView tvSelectAll;
    TextView noDataTipOne;
    TextView btnNoData;
    LinearLayout layNoData;

    private int accountType;
    /**
     * Next page to request, counted from 1. Pull-down and a new supply filter reset it to 1, and
     * each non-empty reply advances it by one.
     */
    private int pageNum = 1;
    /**
     * Supply ids chosen as a filter; they are sent only when non-empty and are replaced as a whole
     * by the picker's result.
     */
    private ArrayList<Long> supplyIds = new ArrayList<>();
    private final List<ChooseMassUserListItemBean> users = new ArrayList<>();
    private ChooseMassUserAdapter adapter;

    public static Intent buildIntent(Context context, int accountType, String from) {
        Intent intent = new Intent(context, ChooseMassUserActivity.class);
        intent.putExtra(EXTRA_ACCOUNT_TYPE, accountType);
        intent.putExtra(EXTRA_FROM, from);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_mass_user);
        ButterKnife.bind(this);
        accountType = getIntent().getIntExtra(EXTRA_ACCOUNT_TYPE, 0);
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.choose_mass_user_title);
        initHnToolbar();

        noDataTipOne.setText(R.string.choose_mass_user_no_data);
        btnNoData.setVisibility(View.GONE);
        adapter = new ChooseMassUserAdapter(users);
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        rvUser.setAdapter(adapter);
        // Tapping a child view of a row toggles that visitor's tick, redraws the list and
        // recounts; a null item is ignored.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            ChooseMassUserListItemBean item = adapter.getItem(position);
            if (item != null) {
                item.isChecked = !item.isChecked;
                adapter.notifyDataSetChanged();
                refreshSendState();
            }
        });
        // The whole select-all row acts as the box. It flips cbAll first and then copies the new
        // state onto every loaded visitor, so select-all covers only pages already loaded.
        cb_rl.setOnClickListener(v -> {
            cbAll.setChecked(!cbAll.isChecked());
            for (ChooseMassUserListItemBean item : adapter.getData()) {
                item.isChecked = cbAll.isChecked();
            }
            adapter.notifyDataSetChanged();
            refreshSendState();
        });
        btnCreateMass.setOnClickListener(v -> {
            List<GroupMsgRecInfos> infos = new ArrayList<>();
            for (ChooseMassUserListItemBean item : adapter.getData()) {
                MyVisitorListBean visitor = item.myVisitorBean;
                // Only ticked visitors with a non-empty account are sent; for example, three
                // ticked rows where one lacks an account give two recipients.
                if (item.isChecked && visitor != null && !StringUtils.isEmpty(visitor.getVisitorAccount())) {
                    GroupMsgRecInfos info = new GroupMsgRecInfos();
                    info.setMsgRecId(visitor.getVisitorAccount());
                    info.setMsgRecName(visitor.getLinkMan());
                    infos.add(info);
                }
            }
            // With no valid recipient, the click does nothing.
            if (!infos.isEmpty()) {
                startActivity(CustomerGroupMessageActivity.createIntent(this, infos));
            }
        });
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadUsers();
            }

            @Override
            public void onPullUpToLoadMore() {
                // Load more requests the current pageNum, which the previous non-empty reply
                // already advanced.
                loadUsers();
            }
        });
        // Runs before loading so that the button starts disabled with a count of 0 and select-all
        // disabled.
        refreshSendState();
        loadUsers();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.lay_choose_sort_supply) {
            startActivityForResult(new Intent(this, ChooseSupplyToMassActivity.class), REQUEST_CHOOSE_SUPPLY);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_SUPPLY && resultCode == RESULT_OK && data != null) {
            // The picker's list replaces the current filter and the list reloads from page 1; a
            // missing extra sets supplyIds to null, which loadUsers treats as no filter.
            supplyIds = (ArrayList<Long>) data.getSerializableExtra("supply_list");
            pageNum = 1;
            loadUsers();
        }
    }

    private void loadUsers() {
        Map<String, Object> params = new HashMap<>();
        // dataType and days are the same for every page; only pageNum and the filter change
        // between requests.
        params.put("dataType", 1);
        params.put("days", 30);
        params.put("accountType", accountType);
        params.put("ticket", StringUtils.toStringValue(HnUserInfoManager.getLoginTicket()));
        params.put("pageNum", pageNum);
        params.put("pageSize", PAGE_SIZE);
        if (supplyIds != null && !supplyIds.isEmpty()) {
            params.put("supplyIds", supplyIds);
        }
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getMyVisitors(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyVisitorBean>(TAG) {
                    @Override
                    public void onSuccess(MyVisitorBean data) {
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        List<MyVisitorListBean> page = data == null || data.getVisitorList() == null ? new ArrayList<>() : data.getVisitorList();
                        // Page 1 replaces the list and drops earlier ticks; later pages append to
                        // it.
                        if (pageNum == 1) {
                            adapter.setNewData(ChooseMassUserListItemBean.wrapperMyVisitorList(page));
                        } else {
                            adapter.addData(ChooseMassUserListItemBean.wrapperMyVisitorList(page));
                        }
                        // An empty page leaves pageNum unchanged, so the next pull-up asks for the
                        // same page again.
                        if (!page.isEmpty()) {
                            pageNum++;
                        }
                        // The empty view shows only when no visitor is loaded at all, not when a
                        // later page comes back empty.
                        layNoData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        refreshSendState();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // On failure the list and pageNum stay as they were; only the spinners
                        // stop.
                        super.onFail(errorCode, errorMsg);
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                    }
                });
    }

    private void refreshSendState() {
        int checked = 0;
        for (ChooseMassUserListItemBean item : adapter.getData()) {
            if (item.isChecked) {
                checked++;
            }
        }
        // Select-all is usable only when the list has rows, and the create button needs at least
        // one tick; for example, 2 ticked of 5 shows 确认创建(2).
        cbAll.setEnabled(!adapter.getData().isEmpty());
        btnCreateMass.setEnabled(checked > 0);
        btnCreateMass.setText(String.format(Locale.getDefault(), "确认创建(%d)", checked));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests filed under this screen's TAG, the same tag given to the visitor
        // observer.
        RequestManager.getInstance().cancelRequest(TAG);
    }
}
