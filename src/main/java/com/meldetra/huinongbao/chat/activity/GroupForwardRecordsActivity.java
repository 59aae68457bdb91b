/*
 * Shows group-forward records in pages of ten. Each time the day changes between records, a built
 * date row goes in ahead of the next record. Tapping a record of the info type opens its detail
 * screen. The adapter's load-more and the pull-down refresh both call loadPage, which merges the
 * server page into the adapter. pageNum remembers the last page that loaded, so load-more asks for
 * the page after it and refresh starts again at 1. withDateRows also reads the last row already
 * shown, so a day that runs across two pages does not get a second date row.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.adapter2.GroupForwardRecordAdapter;
import com.meldetra.huinongbao.chat.model.bean.GroupForwardRecordBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群发记录: the group-forwarded messages, 10 a page, under a date row for each day; a record opens
 * its detail screen. days and from tell which customer list the user came from.
 */
public class GroupForwardRecordsActivity extends BaseActivity {
    private static final String EXTRA_DAYS = "days";
    private static final String EXTRA_FROM = "from";
    /**
     * Holds the record rows and the date rows that withDateRows builds; groupType tells the two
     * apart.
     */
    private final GroupForwardRecordAdapter adapter = new GroupForwardRecordAdapter();
    private HnSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last page that loaded; it only changes in onSuccess, so after a failed load-more the next
     * attempt asks for the same pageNum + 1 again.
     */
    private int pageNum = 1;

    public static Intent buildIntent(Context context, int days, String from) {
        Intent intent = new Intent(context, GroupForwardRecordsActivity.class);
        intent.putExtra(EXTRA_DAYS, days);
        intent.putExtra(EXTRA_FROM, from);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_forward_records);
        ToolbarHelper.initHnToolbar(this, "群发记录");
        RecyclerView rvContent = findViewById(R.id.rv_content);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEnableLoadMore(true);
        // Load-more always asks for one past the last good page; for example, with pageNum 3 the
        // call is loadPage(4).
        adapter.setOnLoadMoreListener(() -> loadPage(pageNum + 1), rvContent);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            GroupForwardRecordBean record = adapter.getItem(position);
            // Date rows have groupType TYPE_TIME, so tapping them does nothing; only TYPE_INFO
            // rows open the detail screen.
            if (record != null && record.groupType == GroupForwardRecordBean.TYPE_INFO) {
                startActivity(GroupForwardDetailActivity.intentByRecord(this, record));
            }
        });
        rvContent.setAdapter(adapter);
        // Only pull-down does any work here; paging is driven by the adapter's load-more listener
        // instead.
        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                loadPage(1);
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });
        loadPage(1);
    }

    /**
     * page is final because the observer callbacks read it after the response arrives, to choose
     * between replacing and appending.
     */
    private void loadPage(final int page) {
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("pageNum", page);
        map.put("pageSize", 10);
        // days falls back to 0 when the launching intent did not put it.
        map.put("days", getIntent().getIntExtra(EXTRA_DAYS, 0));
        RequestManager.getInstance().createRequestService(IMNewApiService.class).listGroupForwardRecords(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<BasePageBean<GroupForwardRecordBean>>(this) {
                    @Override
                    public void onFail(int errorNo, String errorMsg) {
                        super.onFail(errorNo, errorMsg);
                        // Stops the refresh spinner, whether the request came from pull-down or
                        // from load-more.
                        swipeRefreshLayout.setRefreshing(false);
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(BasePageBean<GroupForwardRecordBean> bean) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A null body ends the load-more state but leaves pageNum and the shown
                        // rows unchanged.
                        if (bean == null) {
                            adapter.loadMoreComplete();
                            return;
                        }
                        pageNum = page;
                        // On page 1 no earlier rows are passed, so the first record always gets a
                        // date row; later pages compare against the last row already shown.
                        List<GroupForwardRecordBean> rows = withDateRows(page == 1 ? null : adapter.getData(), bean.list);
                        if (page == 1) {
                            // Page 1 replaces all data, so a refresh drops the rows that earlier
                            // pages added.
                            adapter.setNewData(rows);
                        } else {
                            adapter.addData(rows);
                            adapter.loadMoreComplete();
                        }
                        // When the server's page number reaches or passes its page count (for
                        // example page 3 of 3), further load-more is switched off.
                        if (bean.pageNum >= bean.pages) {
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }

    // A date row goes before the first record of each day not already shown.
    private static List<GroupForwardRecordBean> withDateRows(List<GroupForwardRecordBean> shown, List<GroupForwardRecordBean> records) {
        List<GroupForwardRecordBean> rows = new ArrayList<>();
        // The last shown row may be a date row or a record; date rows copy groupTime, so either
        // one gives the right day. For example, if the shown rows end on day A and the new records
        // are A, A, B, the result is A-record, A-record, date-B, B-record.
        String lastDay = shown == null || shown.isEmpty() ? null : shown.get(shown.size() - 1).getGroupTime();
        // A null record list gives an empty result, so addData appends nothing.
        if (records == null) {
            return rows;
        }
        for (GroupForwardRecordBean record : records) {
            String day = record.getGroupTime();
            if (!day.equals(lastDay)) {
                GroupForwardRecordBean dateRow = new GroupForwardRecordBean();
                dateRow.groupType = GroupForwardRecordBean.TYPE_TIME;
                // A date row takes the send time and day of the first record in its day.
                dateRow.msgSendTime = record.msgSendTime;
                dateRow.groupTime = day;
                rows.add(dateRow);
                lastDay = day;
            }
            rows.add(record);
        }
        return rows;
    }
}
