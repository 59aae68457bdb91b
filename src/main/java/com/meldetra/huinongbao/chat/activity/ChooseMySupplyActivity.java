/*
 * Shows the user's supplies in a paged, searchable list, lets the user tick any number of them,
 * and returns the ticked ones as this activity's result. onCreate binds the views and calls init,
 * which wires the listeners and calls swp.autoRefresh(). Each load goes through loadSupplies.
 * loadSupplies builds the paging query and tags every request with a generation number, so replies
 * from an older first-page request are dropped. Selection is kept twice: in each item's isChecked
 * flag and in selectedSupplies, which the Send button puts into the result intent. The EventBus
 * subscription runs from onStart to onDestroy.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.adapter2.SupplyCheckAdapter;
import com.meldetra.huinongbao.chat.service.ImRequestService;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.SupplyDialogEvent;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * "选择供应"页.
 */
public class ChooseMySupplyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_search)
    ClearableEditText editSearch;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.v_search_line)
    View vSearchLine;
    /**
     * Holds the binding returned by ButterKnife.bind; onDestroy unbinds it once and then nulls it.
     */
    private Unbinder binder;
    /**
     * The list the adapter shows. A successful page 1 replaces the reference with the server's
     * list, and later pages are appended to it. The click guards check positions against its size.
     */
    private List<MySupplyItemBeanNew> supplyList = new ArrayList<>();
    private SupplyCheckAdapter adapter;
    /**
     * The 1-based page the next request asks for. Refresh and search reset it to 1, and only a
     * successful reply advances it: after pages 1 and 2 load it is 3.
     */
    private int pageNum = 1;
    /**
     * Incremented when each first-page request starts. Every callback compares its captured copy
     * with this value, so if a search (generation 4) starts while a refresh (generation 3) is in
     * flight, the reply for 3 is ignored.
     */
    private int requestGeneration = 0;
    /**
     * True from init until the first reply, success or failure. While true, updateEmptyState
     * leaves the non-search layout untouched.
     */
    private boolean firstLoad;
    /**
     * 选中的供应
     */
    List<MySupplyItemBeanNew> selectedSupplies = new ArrayList<>();
    /**
     * Shown in place of swp when there is nothing to list.
     */
    @BindView(R.id.hnErrorLayout)
    HnErrorLayout hnErrorLayout;
    /**
     * 正在搜索中
     */
    private boolean searching = false;

    private void getIntentData() {
        @SuppressWarnings("unused")
        Intent intent = getIntent();
    }

    /**
     * 更新发送按钮"发送(n)"文案.
     */
    private void updateSendButton() {
        // Three ticked supplies give the label 发送(3). With none, the label reverts to plain 发送 in
        // grey.
        if (selectedSupplies != null && selectedSupplies.size() > 0) {
            tvSend.setTextColor(Color.parseColor("#66BB47"));
            tvSend.setText("发送(" + selectedSupplies.size() + ")");

        } else {
            tvSend.setTextColor(Color.parseColor("#999999"));
            tvSend.setText("发送");
        }
    }

    /**
     * 根据当前数据列表,更新列表页的无数据占位文
     */
    private void updateEmptyState(String searchContent) {
        hideLoading();
        // Search mode applies only while the box has text. Clearing the box after a search falls
        // through to the normal no-data handling.
        if (searching && !TextUtils.isEmpty(searchContent)) {
            boolean haveSearchData = supplyList != null && supplyList.size() > 0;
            if (haveSearchData) {
                swp.setVisibility(View.VISIBLE);
                hnErrorLayout.setVisibility(View.GONE);
            } else {
                hnErrorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_SEARCH, "", "没有搜到符合条件的供应", "");
                hnErrorLayout.setVisibility(View.VISIBLE);
                swp.setVisibility(View.GONE);
            }
        } else {
            // Until the first reply arrives, neither the list nor the placeholder is toggled.
            if (!firstLoad) {
                hideLoading();
                boolean hasData = supplyList != null && supplyList.size() > 0;
                if (hasData) {
                    swp.setVisibility(View.VISIBLE);
                    hnErrorLayout.setVisibility(View.GONE);
                } else {
                    hnErrorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "", "对不起，您还没有发布过供应", "发供应", new HnErrorLayout.OnClickCentreButtonListener() {
                        @Override
                        public void onClickCentreButton(View view) {
                            // Logged-in users go straight to publishing. Others go to
                            // LoginActivity with extras that carry this screen's TAG, the same
                            // value onEvent matches against event tags.
                            if (HnUserInfoManager.isLoggedIn()) {
                                SupplyUtil.getInstance().releaseBefore504(ChooseMySupplyActivity.this);
                            } else {
                                Intent intent = new Intent(ChooseMySupplyActivity.this, LoginActivity.class);
                                intent.putExtra("isNeedPublishSupply", true);
                                intent.putExtra("tagSupply", TAG);
                                startActivity(intent);
                            }
                            // The click is recorded whether or not the user is logged in.
                            StatisticsHelper.sendEventWithKeyValue("supply_click", "from", "IM选择供应发送");
                        }
                    });
                    hnErrorLayout.setVisibility(View.VISIBLE);
                    swp.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Resetting pageNum to 1 makes loadSupplies start a new generation and replace the list rather
     * than append to it. The current search text is kept.
     */
    protected void getFirstPage(boolean isFromPullDownToRefresh) {
        String searchText = editSearch.getText().toString();
        pageNum = 1;
        loadSupplies(isFromPullDownToRefresh, searchText);
    }

    public void init() {
        ivBack.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // A 1 dp divider in the gray background colour, drawn after the last row as well.
        setupRecyclerView(DividerBuilder.with(this).color(ContextCompat.getColor(this, R.color.background_gray))
                .size(UiUtil.dpToPx(1.0F)).showLastDivider().build());
        firstLoad = true;
        EmojiInputFilter emojiInputFilter = new EmojiInputFilter(); //吧表情输入屏蔽
        editSearch.setFilters(new InputFilter[]{emojiInputFilter});
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key; event may be null for IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideKeyboard();
                    // A search clears the selection and resets the Send label first, so the count
                    // matches the list that the new reply will replace.
                    searching = true;
                    selectedSupplies.clear();
                    tvSend.setTextColor(Color.parseColor("#999999"));
                    tvSend.setText("发送");
                    pageNum = 1;
                    loadSupplies(true, editSearch.getText().toString());
                    // Returning true consumes the action, so the editor does not handle it
                    // further.
                    return true;
                }
                return false;
            }
        });
        swp.autoRefresh();
    }

    /**
     * pageNum is not changed here because a successful load already advanced it to the next page.
     * If it is still 1, this acts as a first-page load and starts a new generation.
     */
    protected void loadMore(boolean isFromPullUpToLoadMore) {
        String searchText = editSearch.getText().toString();
        loadSupplies(isFromPullUpToLoadMore, searchText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send: {
                // With nothing selected, the tap on Send is ignored.
                if (selectedSupplies != null && selectedSupplies.size() > 0) {
                    // Reuses the launching intent as the result. The cast holds because
                    // selectedSupplies is the ArrayList created with the object and is only
                    // cleared or added to.
                    Intent intent = getIntent();
                    intent.putExtra("supply_dto", (Serializable) selectedSupplies);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind looks up views, and init needs the
        // bound views, so this order is required.
        setContentView(R.layout.im_my_supply_list_layout);
        binder = ButterKnife.bind(this);
        getIntentData();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and cancels pending requests under these tags, including the
        // supply-list request that loadSupplies tags.
        EventBusHelper.unregister(this);
        RequestManager instance = RequestManager.getInstance();
        instance.cancelRequest(AppConstants.RequestTag.IM_GET_MY_SUPPLY_LIST.tagName);
        instance.cancelRequest(AppConstants.RequestTag.IM_GET_YX_PRODUCT_LIST.tagName);
        instance.cancelRequest(AppConstants.RequestTag.GET_USER_VERSION.tagName);
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    @Subscribe
    public void onEvent(SupplyDialogEvent event) {
        // Handles only events flagged to show a dialog and tagged with this screen's TAG. Type 1
        // shows the certification dialog for the event's cert type, type 2 the service dialog, and
        // other types are ignored.
        if (event.isShowDialog() && TAG.equals(event.getTag())) {
            if (event.getDialogType() == 1) {
                SupplyUtil.showToCertDialog(this, event.getCertType());
            } else if (event.getDialogType() == 2) {
                SupplyUtil.showToBuyServiceDialog(this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start and unregistered only in onDestroy.
        EventBusHelper.register(this);
    }

    /**
     * 构造一个Intent用于跳转到此界面.
     *
     * @param context   Context指针
     *
     * @return Intent实例
     */
    public static Intent newIntent(Context context) {
        // The intent carries no extras; the caller reads the selection back from the result under
        // "supply_dto".
        return new Intent(context, ChooseMySupplyActivity.class);
    }

    private void setupRecyclerView(RecyclerView.ItemDecoration decoration) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(decoration);
        adapter = new SupplyCheckAdapter(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<MySupplyItemBeanNew>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<MySupplyItemBeanNew, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Drops taps whose position lies outside supplyList, for example when the list was
                // replaced while the tap was queued.
                if (position < 0 || position >= supplyList.size()) {//角标越界处理
                    return;
                }
                MySupplyItemBeanNew item = adapter.getItem(position);
                if (item == null) {
                    return;
                }

                if (position >= 0 && position < supplyList.size()) {
                    switch (view.getId()) {
                        case R.id.check_box_supply:
                            // Flips the flag on the supplyList entry. Unticking removes the
                            // adapter's item from selectedSupplies; ticking sets its price text
                            // and appends it.
                            supplyList.get(position).isChecked = !supplyList.get(position).isChecked;

                            if (!supplyList.get(position).isChecked) {
                                selectedSupplies.remove(item); //CheckBox 由选中到非选中  则列表移除该供应
                            } else {
                                // With price 12.5 and maxPrice 15 the text is "12.50~15.00元". If
                                // maxPrice is 0 or equals price, a single formatted price is used.
                                // A price of 0 gives an empty string.
                                if (item.maxPrice > 0 && item.maxPrice != item.price) {
                                    item.IMShowPrice = String.format(Locale.ENGLISH, "%.2f~%.2f元", item.price, item.maxPrice);
                                } else {
                                    if (item.price == 0) {
                                        item.IMShowPrice = "";
                                    } else {
                                        item.IMShowPrice = (StringUtils.formatPrice(item.price));
                                    }
                                }
                                selectedSupplies.add(item);
                            }
                            updateSendButton();
                            // Full redraw so the checkbox states match the flags.
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        });
        // A tap anywhere on the row toggles selection the same way as the checkbox.
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MySupplyItemBeanNew>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MySupplyItemBeanNew, ? extends BaseViewHolder2> adapter, View view, int position) {
                if (position < 0 || position >= supplyList.size()) {//角标越界处理
                    return;
                }
                MySupplyItemBeanNew item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                supplyList.get(position).isChecked = !supplyList.get(position).isChecked;
                if (!supplyList.get(position).isChecked) {
                    selectedSupplies.remove(item); //CheckBox 由选中到非选中  则列表移除该供应
                } else {
                    if (item.maxPrice > 0 && item.maxPrice != item.price) {
                        item.IMShowPrice = String.format(Locale.ENGLISH, "%.2f~%.2f元", item.price, item.maxPrice);
                    } else {
                        if (item.price == 0) {
                            item.IMShowPrice = "";
                        } else {
                            item.IMShowPrice = (StringUtils.formatPrice(item.price));
                        }
                    }
                    selectedSupplies.add(item);
                }
                updateSendButton();
                adapter.notifyDataSetChanged();
            }
        });

        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down drops the selection and resets the Send label, then reloads page 1
                // without the loading overlay.
                selectedSupplies.clear();
                getFirstPage(false);
                tvSend.setTextColor(Color.parseColor("#999999"));
                tvSend.setText("发送");
            }

            @Override
            public void onPullUpToLoadMore() {
                loadMore(false);
            }
        });
    }

    /**
     * 请求供应列表数据,并根据下拉刷新/上拉加载更多更新列表显示.
     */
    private void loadSupplies(boolean showLoading, String searchContent) {
        // Only search passes true here; refresh and load-more rely on the swipe layout's own
        // indicator.
        if (showLoading) {
            showLoading(false, false, true);
        }

        Map<String, String> map = new HashMap<>();
        // Pages hold 10 items. The title is the search text, an empty string when no search was
        // typed.
        map.put("states", StringUtils.toStringSafe(0));
        map.put("pageSize", StringUtils.toStringSafe(10));
        map.put("pageNum", StringUtils.toStringSafe(pageNum));
        map.put("title", searchContent);
        // Only page 1 starts a generation. Load-more requests share the generation of the list
        // they extend, so they are discarded once a newer refresh or search has begun.
        if (pageNum == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        ImRequestService.getInstance().getSupplyInfo(map, new BaseHttpObserver<List<MySupplyItemBeanNew>>(AppConstants.RequestTag.IM_GET_MY_SUPPLY_LIST.tagName) {
            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                // The superclass handler still runs, but a finishing screen or a stale generation
                // touches no views.
                if (isFinishing() || generation != requestGeneration) {
                    return;
                }
                // On failure the list and pageNum are left as they are, so the next pull-up asks
                // for the same page again.
                firstLoad = false;
                swp.setRefreshing(false);
                swp.setLoadMore(false);
                updateEmptyState(searchContent);
            }

            @Override
            public void onSuccess(List<MySupplyItemBeanNew> supplyBeans) {
                if (isFinishing() || generation != requestGeneration) {
                    return;
                }
                firstLoad = false;
                swp.setRefreshing(false);
                swp.setLoadMore(false);
                // A non-empty page keeps paging on, even a short one. The next, empty reply
                // switches it off.
                swp.setHasMoreData(!(supplyBeans == null || supplyBeans.size() <= 0));
                // A null body keeps the current list and pageNum and only refreshes the empty
                // state.
                if (supplyBeans == null) {
                    updateEmptyState(searchContent);
                    return;
                }
                if (pageNum == 1) {
                    // Page 1 swaps in the server's list object; later pages are appended to that
                    // object.
                    supplyList = supplyBeans;                                                   // 第一页,刷新
                } else {
                    supplyList.addAll(supplyBeans);
                }
                adapter.setNewData(supplyList);
                // Advanced only after the data is stored: loading page 1 leaves pageNum at 2 for
                // the next pull-up.
                pageNum++;
                updateEmptyState(searchContent);
            }
        });
    }
}
