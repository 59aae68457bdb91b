/*
 * Shows one tab of call records (all or missed) as a list loaded from the server ten rows at a
 * time, with pull-down refresh and pull-up load more. onCreateView reads the bundle arguments and
 * builds the views, then initData picks the state filter and starts a refresh. loadRecords and
 * deleteRecord both change the shared records list and the adapter on the main thread, while
 * pageNumber and totalPages track paging between calls. In forwarding mode a search box filters by
 * keyword and tapping a row hands the user id to the hosting activity; otherwise tapping opens a
 * web page. An ExpandEvent only marks the list stale, and onResume then reloads it.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.activity.CallRecordsActivity;
import com.meldetra.huinongbao.chat.activity.IMSearchUserActivity;
import com.meldetra.huinongbao.chat.model.bean.CallRecordBean;
import com.meldetra.huinongbao.chat.model.bean.CallRecordsListBean;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.meldetra.huinongbao.chat.adapter2.CallRecordAdapter;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.pulltorefresh.SwipeMenu;
import com.dalvetro.widget.pulltorefresh.SwipeMenuCreator;
import com.dalvetro.widget.pulltorefresh.SwipeMenuItem;
import com.dalvetro.widget.pulltorefresh.SwipeMenuListView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通话记录列表fragment：全部 / 未接
 */
public class CallRecordsFragment extends BaseFragment {
    /**
     * Bundle keys shared by the two argument factories and getArgumentsData; ARG_CURRENT_INDEX
     * holds a CallType object, not a number.
     */
    private static final String ARG_CURRENT_INDEX = "CURRENT_INDEX";
    private static final String ARG_IS_FORWARDING = "IS_FORWARDING";
    private static final String ARG_SEARCH_KEYWORD = "SEARCH_KEYWORD";

    @BindView(R.id.btn_no_data)
    TextView btnNoData;
    @BindView(R.id.el_search)
    EditText editSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_searchLayout)
    LinearLayout llSearchLayout;


    private Unbinder unbinder;
    /**
     * pageNumber is the next 1-based page to request; totalPages comes from the server's total
     * record count in loadRecords and stays 0 until the first successful load.
     */
    private int pageNumber = 1, totalPages;

    @BindView(R.id.list_view)
    SwipeMenuListView listView;
    @BindView(R.id.srl)
    HnSwipeRefreshLayout swp;
    //通话状态筛选，null 为全部
    private String state;
    private CallRecordAdapter adapter;

    /**
     * Set only when the arguments carry a CallType; initData reads it without a null check, so the
     * fragment must be created with a bundle from newArguments or newArgumentsWithKeyword.
     */
    private CallRecordsActivity.CallType recordTab;
    private boolean isForwarding;//是否转发模式
    private String keyword;
    /**
     * Rows shown by the adapter: replaced on page 1, appended on later pages, shrunk by
     * deleteRecord; item clicks and swipe deletes index into it by list position.
     */
    private List<CallRecordBean> records = new ArrayList<>();
    /**
     * Set by onEvent and consumed by onResume.
     */
    private boolean needRefresh = false;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.no_data_tip_one)
    TextView noDataTipOne;
    @BindView(R.id.no_data_tip_two)
    TextView noDataTipTwo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound first, getArgumentsData must run before initView because
        // initView reads isForwarding and keyword, and initData needs recordTab and the bound swp.
        rootView = inflater.inflate(R.layout.fragment_call_records_list, null);
        unbinder = ButterKnife.bind(this, rootView);

        getArgumentsData();
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onStart.
        EventBusHelper.unregister(this);
        // Cancels in-flight requests by the same tags the observers in loadRecords and
        // deleteRecord were created with, so their callbacks are not delivered after the views are
        // unbound.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_CALL_RECORDS.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.DELETE_CALL_RECORD.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The keyboard runnable touches editSearch and getActivity, so a pending post is removed
        // before it can run against unbound views.
        handler.removeCallbacks(showKeyboardRunnable);
    }

    /**
     * 收到事件后标记需要刷新
     */
    @Subscribe
    public void onEvent(ExpandEvent value) {
        // Only sets the flag; the reload waits for the next onResume and happens only if the user
        // is logged in.
        this.needRefresh = true;
    }

    /**
     * 已标记需要刷新且已登录时，在onResume中刷新列表
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.needRefresh && HnUserInfoManager.isLoggedIn()) {
            // Back to page 1 so the reload replaces the list instead of appending to it.
            this.pageNumber = 1;
            this.needRefresh = false;
            this.swp.autoRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    /**
     * 获取通话记录的列表
     */
    private void loadRecords() {
        // Query: user id always; state only for the missed tab; page number; page size; keyword
        // only when non-empty.
        Map<String, Object> searchMap = new HashMap<>();
        searchMap.put("hnUserId", HnUserInfoManager.getUserId());
        if (StringUtils.isEmpty(state) == false) {
            searchMap.put("state", state);
        }
        // Captured so the callback knows which page this response belongs to, even if a pull-down
        // or search resets pageNumber while the request is running.
        final int requestPage = this.pageNumber;
        searchMap.put("pageNumber", requestPage);
        // Must match the divisor 10 used to compute the page count in onSuccess.
        searchMap.put("pageSize", 10);
        if (StringUtils.isEmpty(keyword) == false) {
            searchMap.put("keyword", keyword);
        }
        RequestManager.getInstance().createRequestService(IMNewApiService.class).listCallRecords(searchMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<CallRecordsListBean>(AppConstants.RequestTag.GET_CALL_RECORDS.tagName) {
            @Override
            public void onSuccess(CallRecordsListBean response) {
                // Skips all UI work once the fragment is detached or unbind has nulled swp.
                if (isDetached() || swp == null) {
                    return;
                }

                swp.setRefreshing(false);
                swp.setLoadMore(false);
                // The empty state is hidden first and shown again below only for an empty or null
                // first page.
                showEmptyState(false);
                if (response != null) {
                    // Ceiling division by the page size: 25 records gives 25 % 10 = 5, so 2 + 1 =
                    // 3 pages; 20 gives 2 pages; 0 gives 0 pages.
                    int totalPage = response.getTotalRecord() % 10 == 0 ? (response.getTotalRecord() / 10) : (response.getTotalRecord() / 10 + 1);
                    totalPages = totalPage;
                    if (requestPage == 1) {
                        records = response.getData();
                        if (records.size() == 0) {
                            showEmptyState(true);
                        }
                    } else {
                        //每次加载更多，进行合并
                        records.addAll(response.getData());
                    }

                    adapter.setRecords(records);
                    // Advances from the captured page, not the field. With totalPages 3, loading
                    // page 3 sets pageNumber to 4, and 4 > 3 ends load more; with 0 records, page
                    // 2 > 0 ends it at once.
                    pageNumber = requestPage + 1;
                    swp.setHasMoreData(pageNumber > totalPages ? false : true);
                    //通话红点处理 getRedDotNum
                    if (response.getRedDotNum() > 0) {
                        if (response.getRedDotNum() >= 100) {
                            updateRedDot(99);
                        } else {
                            updateRedDot(response.getRedDotNum());
                        }
                    }
                } else {
                    // A null body on page 1 shows the empty state; on later pages the rows already
                    // shown are kept.
                    if (requestPage == 1) {
                        showEmptyState(true);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                // pageNumber is left unchanged on failure, so the next load more asks for the same
                // page again.
                if (getActivity() == null || swp == null) {
                    return;
                }
                swp.setRefreshing(false);
                swp.setLoadMore(false);
                // Recomputes the has-more flag from the unchanged counters so the footer matches
                // the last successful load.
                swp.setHasMoreData(pageNumber > totalPages ? false : true);
            }
        });

    }

    /**
     * 设置滑动删除
     */
    private void setupSwipeMenu() {
        //注册item点击
        setupItemClick();
        // Item clicks are registered before this check; the swipe menu is set up only while the
        // fragment is added, because the creator uses activity and getResources.
        if (!isAdded()) {
            return;
        }
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item;
                // Each row gets a single delete item 90 dp wide, which is why the click handler
                // ignores the menu index.
                item = new SwipeMenuItem(activity.getApplicationContext());
                item.setBackground(new ColorDrawable(Color.parseColor("#f47b12")));// set item background
                item.setWidth(UiUtil.dp2px(90.0F));// set item width
                item.setTitle("删除");
                item.setTitleSize(16);// set item title fontsize
                item.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(item);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // deleteRecord checks the position against the current list size before using it.
                deleteRecord(position);
            }
        });
    }

    /**
     * 列表项点击：转发模式下选择用户，否则打开网页
     */
    private void setupItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes records, the same list handed to the adapter through
                // setRecords.
                CallRecordBean itemData = records.get(position);
                if (itemData == null) {
                    return;
                }
                if (isForwarding) {
                    //转发选择一个用户
                    if (getActivity() instanceof CallRecordsActivity) {
                        ((CallRecordsActivity) getActivity()).finishWithUser(StringUtils.valueOf(itemData.getUserId()));
                    }
                } else {
                    Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                    // The page address is the shop index base with the user id appended.
                    intent.putExtra("url", ServerUrls.SHOP_INDEX_URL + itemData.getUserId());
                    startActivity(intent);
                }
            }
        });
    }

    private void getArgumentsData() {
        // All three values are read only when a CallType is present; otherwise recordTab stays
        // null, isForwarding false and keyword null.
        if (getArguments() != null && getArguments().getSerializable(ARG_CURRENT_INDEX) != null) {
            recordTab = (CallRecordsActivity.CallType) getArguments().getSerializable(ARG_CURRENT_INDEX);
            isForwarding = getArguments().getBoolean(ARG_IS_FORWARDING);
            keyword = getArguments().getString(ARG_SEARCH_KEYWORD);
        }
    }

    private void initData() {
        // Value 0 means all records (no state filter); value 1 sends state "7,8" as given; any
        // other value keeps the current state and page and still refreshes.
        switch (recordTab.getValue()) {
            case 0://全部的通话记录
                this.state = null;
                this.pageNumber = 1;
                break;
            case 1://未接
                this.state = "7,8";
                this.pageNumber = 1;
                //切换到未接tab时清除红点
                updateRedDot(0);
                break;
            default:
                break;
        }
        // Starts the first load of the list.
        swp.autoRefresh();
    }

    /**
     * 初始化开始
     */
    private void initView() {
        noDataTipOne.setText("没有通话记录");
        noDataTipTwo.setText("您可以试试查找手机号或名称去添加客户");
        btnNoData.setText("去添加");
        adapter = new CallRecordAdapter(getActivity());
        //转发模式下不显示呼叫
        adapter.setShowCall(!isForwarding);
        listView.setAdapter(adapter);

        setupSwipeMenu();

        //下拉刷新
        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        swp.setEndStatusText(R.string.call_records_list_bottom_str);
        //分页加载更多回调
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNumber = 1;
                loadRecords();
            }

            @Override
            public void onPullUpToLoadMore() {
                // Load more runs only while the next page is within the total; before any success
                // totalPages is 0, so pull-up does nothing.
                if (pageNumber <= totalPages) {
                    loadRecords();
                }
            }
        });

        if (isForwarding) {
            llSearchLayout.setVisibility(View.VISIBLE);
            // The keyboard search action does the same as the search button, and returning true
            // consumes every editor action, not only search.
            editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        keyword = editSearch.getText().toString();
                        pageNumber = 1;
                        loadRecords();
                        KeyboardUtils.hideSoftInput(editSearch, getActivity());
                    }
                    return true;
                }
            });
            // Prefills a keyword passed in the arguments and puts the cursor after it.
            editSearch.setText(StringUtils.valueOf((Object) keyword));
            editSearch.setSelection(StringUtils.valueOf((Object) keyword).length());
            if (StringUtils.isEmpty(keyword)) {
                // The keyboard is raised after 500 ms only when no keyword was passed in.
                handler.postDelayed(showKeyboardRunnable, 500);
            }

        } else {
            llSearchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posted from initView and removed in onDestroyView.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            //延迟500毫秒, 获取编辑框的焦点并弹出虚拟键盘
            editSearch.setFocusable(true);
            // 获取焦点 不一定弹出键盘
            editSearch.setFocusableInTouchMode(true);
            editSearch.requestFocus();

            // Relies on the fragment still having an activity when it runs.
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editSearch, 0);
        }
    };

    /**
     * 绑定界面点击事件
     */
    @OnClick({R.id.btn_no_data, R.id.tv_search})
    public void onViewClicked(View view) {
        // The empty-state button opens user search; the search button reloads from page 1 with the
        // box's current text.
        switch (view.getId()) {
            case R.id.btn_no_data:
                startActivity(new Intent(getActivity(), IMSearchUserActivity.class));
                break;
            case R.id.tv_search:
                keyword = editSearch.getText().toString();
                pageNumber = 1;
                loadRecords();
                KeyboardUtils.hideSoftInput(editSearch, getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 删除通话记录
     */
    private void deleteRecord(final int pos) {
        // Ignores positions past the end of the list.
        if (records == null || pos >= records.size()) {
            return;
        }
        CallRecordBean itemData = records.get(pos);
        if (itemData == null) {
            return;
        }
        // The loading indicator stays until either callback hides it.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The request carries the stored login ticket and the record id as a string.
        map.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        map.put("id", StringUtils.valueOf(itemData.getId()));
        RequestManager.getInstance().createRequestService(IMNewApiService.class).deleteIm(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.DELETE_CALL_RECORD.tagName) {
            @Override
            public void onSuccess(Object o) {
                hideLoading();
                // Removes the row locally by the captured position instead of reloading, and shows
                // the empty state once the last row is gone.
                records.remove(pos);
                adapter.notifyDataSetChanged();
                if (records != null && records.size() <= 0) {
                    showEmptyState(true);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                hideLoading();
            }
        });
    }

    /**
     * Passes a badge count to the hosting activity: 0 clears it, otherwise 1 to 99; nothing
     * happens when detached or hosted elsewhere.
     */
    private void updateRedDot(int num) {
        if (getActivity() != null && getActivity() instanceof CallRecordsActivity) {
            ((CallRecordsActivity) getActivity()).updateMissedBadge(num);
        }
    }

    /**
     * 切换空状态页面与列表的显示
     */
    private void showEmptyState(boolean isShow) {
        // The empty-state layout and the refresh layout are never visible together.
        if (isShow) {
            layNoData.setVisibility(View.VISIBLE);
            swp.setVisibility(View.GONE);
        } else {
            layNoData.setVisibility(View.GONE);
            swp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Arguments without a keyword, so getArgumentsData leaves keyword null.
     */
    public static Bundle newArguments(CallRecordsActivity.CallType callTab, boolean isForwarding) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CURRENT_INDEX, callTab);
        bundle.putBoolean(ARG_IS_FORWARDING, isForwarding);
        return bundle;
    }

    /**
     * With a keyword that, in forwarding mode, is shown in the search box and sent with the first
     * load.
     */
    public static Bundle newArgumentsWithKeyword(CallRecordsActivity.CallType callTab, boolean isForwarding, String keyword) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CURRENT_INDEX, callTab);
        bundle.putBoolean(ARG_IS_FORWARDING, isForwarding);
        bundle.putString(ARG_SEARCH_KEYWORD, keyword);
        return bundle;
    }
}
