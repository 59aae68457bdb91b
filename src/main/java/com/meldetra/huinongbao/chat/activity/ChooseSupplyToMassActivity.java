/*
 * Shows the user's own supply listings as a paged, searchable, checkable list and returns the ids
 * of the checked ones to the caller. Pull-down refresh, the search key and the search button all
 * reset paging and call loadSupply, while pull-up just calls it again for the next page. Each
 * response replaces or extends supplyList, and requestGeneration discards replies that belong to
 * an older refresh or search. Item taps flip isChecked on supplyList entries and refresh the
 * toolbar count, and the toolbar's right button packs the checked ids into the result.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.chat.service.ImRequestService;
import com.meldetra.huinongbao.chat.adapter2.ChooseSupplyAdapter;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChooseSupplyToMassActivity extends BaseActivity {

    /**
     * Next page to request. It is reset to 1 on refresh or search, and advanced after every
     * non-null response to the latest request series, including an empty one.
     */
    private int pageNum = 1;
    /**
     * Counts refresh/search series: loadSupply bumps it whenever it sends page 1, and each
     * callback compares its captured copy against it, so a late reply from an older series is
     * dropped before it can touch supplyList or pageNum.
     */
    private int requestGeneration = 0;
    /**
     * Backing list for the adapter; a page-1 response replaces it with the returned list and later
     * pages are appended to it, and checked state lives on its elements.
     */
    private List<MySupplyItemBeanNew> supplyList = new ArrayList<>();
    private ChooseSupplyAdapter adapter = new ChooseSupplyAdapter();
    private Unbinder binder;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.no_data_icon)
    ImageView noDataIcon;
    @BindView(R.id.no_data_tip_one)
    TextView noDataTipOne;
    @BindView(R.id.no_data_tip_two)
    TextView noDataTipTwo;
    @BindView(R.id.btn_no_data)
    TextView btnNoData;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.keyword_et)
    EditText keywordEt;

    /**
     * Wires the list, refresh layout, item taps and keyword search; onCreate calls it after
     * binding, because every bound view used here must already be set.
     */
    private void initView() {
        initToolbar();
        btnNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button in the empty-state layout; its label and visibility are set in
                // onSuccess when the list comes back empty.
                SupplyUtil.getInstance().releaseBefore504(ChooseSupplyToMassActivity.this);
            }
        });
        DividerBuilder builder = DividerBuilder.with(this)
                .color(ContextCompat.getColor(this, R.color.background_gray))
                .size(UiUtil.dpToPx(1.0F))
                .hideLastDivider().build();
        recyclerView.addItemDecoration(builder);
        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // A refresh resets pageNum to 1 so the next response replaces the list, while load-more
        // keeps pageNum, which onSuccess already advanced past the last page received.
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadSupply(false);
            }

            @Override
            public void onPullUpToLoadMore() {
                loadSupply(false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MySupplyItemBeanNew>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MySupplyItemBeanNew, ? extends BaseViewHolder2> adapter, View view, int position) {
                toggleItemChecked(adapter.getItem(position), position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<MySupplyItemBeanNew>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<MySupplyItemBeanNew, ? extends BaseViewHolder2> adapter, View view, int position) {
                toggleItemChecked(adapter.getItem(position), position);
            }
        });
        keywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key starts a new series exactly like the search button: page 1 with
                // the current keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索事件
                    UiUtil.hideKeyboard(ChooseSupplyToMassActivity.this);
                    pageNum = 1;
                    loadSupply(false);
                }

                // True is returned for every editor action, not only search, so all of them are
                // treated as handled.
                return true;
            }
        });
    }

    /**
     * Fetches page pageNum with the current keyword; every caller in this class passes false, so
     * no loading dialog is shown from here.
     */
    private void loadSupply(boolean showLoading) {
        if (showLoading) {
            showLoading(false, true);
        }
        Map<String, String> map = new HashMap<>();
        // Fixed filters plus a page size of 10; the keyword is sent as the title filter even when
        // empty.
        map.put("states", StringUtils.valueOf(0));
        map.put("pageSize", StringUtils.valueOf(10));
        map.put("pageNum", StringUtils.valueOf(pageNum));
        map.put("sellType", "0");
        map.put("title", keywordEt.getText().toString());
        // Only a page-1 request starts a new series; a load-more request shares the current
        // generation so its reply is still accepted.
        if (pageNum == 1) {
            requestGeneration++;
        }
        // Captured per request; for example a search bumps the counter from 3 to 4, so a load-more
        // reply tagged 3 that arrives afterwards returns early.
        final int generation = requestGeneration;
        ImRequestService.getInstance()
                .getSupplyInfo(map, new BaseHttpObserver<List<MySupplyItemBeanNew>>(this) {
                    @Override
                    public void onSuccess(List<MySupplyItemBeanNew> list) {
                        if (ChooseSupplyToMassActivity.this.isFinishing()) {
                            return;
                        }
                        // Loading is hidden before the generation check, so even a discarded reply
                        // clears it.
                        ChooseSupplyToMassActivity.this.hideLoading();
                        if (generation != requestGeneration) {
                            return;
                        }
                        // On a null list the callback returns here, so pageNum and the list are
                        // left unchanged.
                        if (list == null) {
                            return;
                        }
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        // An empty page disables further load-more; a short but non-empty page
                        // still allows another request.
                        swp.setHasMoreData(list.size() > 0);
                        // pageNum is read at response time; within one generation only this
                        // callback changes it. Example: page 1 returns 10 items, then pageNum is
                        // 2; pull-up returns 4, giving 14 items and pageNum 3; an empty reply then
                        // turns off more data and moves pageNum to 4.
                        if (pageNum == 1) {
                            supplyList = list;
                        } else {
                            supplyList.addAll(list);
                        }
                        adapter.setNewData(supplyList);
                        // When nothing is listed, the refresh layout is hidden and the no-data
                        // layout takes its place.
                        if (adapter.getData() == null || adapter.getData().isEmpty()) {
                            layNoData.setVisibility(View.VISIBLE);
                            swp.setVisibility(View.GONE);
                            // With an empty keyword the empty state shows the first set of tips
                            // and the button; with a keyword it shows the search tips and hides
                            // the button.
                            if (StringUtils.isEmpty(keywordEt.getText().toString())) {
                                noDataTipOne.setText(getString(R.string.payment_order_no_data_tips_one));
                                noDataTipTwo.setText(getString(R.string.payment_order_no_data_tips_two));
                                btnNoData.setText(getString(R.string.payment_order_no_data_btn_str));
                                btnNoData.setVisibility(View.VISIBLE);
                            } else {
                                noDataTipOne.setText(getString(R.string.search_no_data));
                                noDataTipTwo.setText(getString(R.string.replace_keyword_search));
                                btnNoData.setVisibility(View.GONE);
                            }
                        } else {
                            layNoData.setVisibility(View.GONE);
                            swp.setVisibility(View.VISIBLE);
                        }
                        // Advanced even for an empty page, after the list has been applied.
                        pageNum++;
                        updateRightText();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (ChooseSupplyToMassActivity.this.isFinishing()) {
                            return;
                        }
                        ChooseSupplyToMassActivity.this.hideLoading();
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Base failure handling runs only for the current series; pageNum is not
                        // advanced, so the next load-more asks for the same page again.
                        super.onFail(errorCode, msg);
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                    }
                });
    }

    /**
     * Builds the toolbar with a title, a right-hand count text starting at zero and the confirm
     * handler; updateRightText later reuses the same config to change the count.
     */
    private void initToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "选择供应";
        baseHnToolbarConfig.rightText = "选择(0)";
        baseHnToolbarConfig.rightTextColor = ContextCompat.getColor(this, R.color.color_green_main);
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result reuses the intent that started this activity, so its original extras
                // travel back with the new one.
                Intent intent = getIntent();
                ArrayList<Long> list = new ArrayList<>();
                // Checked ids are gathered only while the no-data layout is hidden; otherwise an
                // empty list is returned.
                if (layNoData.getVisibility() == View.GONE) {
                    List<MySupplyItemBeanNew> data = adapter.getData();
                    if (data != null && !data.isEmpty()) {
                        for (MySupplyItemBeanNew bean : data) {
                            if (bean.isChecked) {
                                list.add(bean.supplyId);
                            }
                        }
                    }
                }
                // Always set, so the caller receives a list even when nothing is checked.
                intent.putExtra("supply_list", list);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        ToolbarHelper.initHnToolbar(this, baseHnToolbarConfig);
    }

    /**
     * Counts checked entries in supplyList and rebuilds the toolbar so the right text shows that
     * count; for example two checked items give a count of 2.
     */
    private void updateRightText() {
        int count = 0;
        if (supplyList != null && !supplyList.isEmpty()) {
            for (MySupplyItemBeanNew bean : supplyList) {
                if (bean.isChecked) {
                    count++;
                }
            }
        }
        baseHnToolbarConfig.rightText = String.format(Locale.getDefault(), "选择(%d)", count);
        ToolbarHelper.initHnToolbar(this, baseHnToolbarConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_supply_to_mass);
        binder = ButterKnife.bind(this);
        initView();
        // Triggers the first load through the refresh layout, whose listener was registered in
        // initView just above.
        swp.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binder is cleared after unbinding because unbind throws IllegalStateException if it
        // is called a second time.
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        UiUtil.hideKeyboard(this);
        pageNum = 1;
        loadSupply(false);
    }

    /**
     * Flips isChecked for the entry at position; the guard skips a null bean and positions outside
     * supplyList.
     */
    private void toggleItemChecked(MySupplyItemBeanNew bean, int position) {
        if (bean == null || supplyList == null || supplyList.isEmpty() || position >= supplyList.size()) {
            return;
        }
        // The new value is taken from the adapter's bean but written to supplyList's element at
        // the same position, which the toolbar count reads.
        supplyList.get(position).isChecked = !bean.isChecked;
        // The whole list is redrawn rather than one row.
        adapter.notifyDataSetChanged();
        updateRightText();
    }
}
