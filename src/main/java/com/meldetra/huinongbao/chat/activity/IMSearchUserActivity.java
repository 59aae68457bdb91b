/*
 * Lets the user search for other users by keyword and shows the matches in a paged list with
 * pull-to-refresh and load-more; tapping a row opens a web page for that user. onCreate binds the
 * views and runs initView, which builds the empty view, the adapter and the refresh callbacks.
 * Searches start from the keyboard's search or enter action, or from the refresh gestures, and
 * every one goes through searchUsers. pageNumber, maxPage and searchUserList are shared between
 * searchUsers and its callbacks, and pageNumber moves forward only after a successful response.
 * onResume posts a delayed task that focuses the field and opens the keyboard; onDestroy removes
 * that task and cancels any pending request by its tag.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.SearchUserBean;
import com.meldetra.huinongbao.chat.model.bean.SearchUserListBean;
import com.meldetra.huinongbao.chat.service.ImRequestService;
import com.meldetra.huinongbao.chat.adapter2.SearchUserAdapter;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class IMSearchUserActivity extends BaseActivity {
    /**
     * Created with the activity, so it posts to the main thread; it is used only to run
     * focusRunnable after a resume.
     */
    private Handler handler = new Handler();

    private Unbinder unbinder;
    @BindView(R.id.et_search)
    ClearableEditText editSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;

    private SearchUserAdapter searchUserAdapter;
    private View emptyView;
    /**
     * The next page to request, starting at 1; every new search resets it to 1. maxPage is derived
     * from the count in the last successful response.
     */
    private int pageNumber = 1;
    private int maxPage;
    private final int pageSize = 15;

    /**
     * Holds the rows across pages. A page-1 response replaces it, and each later page is appended
     * to it.
     */
    private List<SearchUserBean> searchUserList = new ArrayList<>();

    private void initView() {
        initHnToolbar();
        editSearch.setHint(getString(R.string.search_user_edit_hint));

        emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_manage_layout, null);
        TextView tvTips = (TextView) emptyView.findViewById(R.id.tv_tips);
        ImageView noDataIcon = (ImageView) emptyView.findViewById(R.id.no_data_icon);
        noDataIcon.setImageResource(R.drawable.error_search);
        tvTips.setText(getString(R.string.im_search_no_data));
        // Until a search response arrives the list stays hidden, so the empty view inside it is
        // not shown either.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        searchUserAdapter = new SearchUserAdapter();
        recyclerView.setAdapter(searchUserAdapter);
        searchUserAdapter.bindToRecyclerView(recyclerView);
        searchUserAdapter.setEmptyView(emptyView);
        searchUserAdapter.setHeaderAndEmpty(true);

        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNumber = 1;
                searchUsers();
            }

            @Override
            public void onPullUpToLoadMore() {
                // Load-more requests a page only while it is within maxPage. maxPage is 0 before
                // any successful response, so a pull-up at that point does nothing.
                if (pageNumber <= maxPage) {
                    searchUsers();
                }
            }
        });

        setupSearchListeners();

        setItemClickListener();
    }

    // 设置搜索监听器
    private void setupSearchListeners() {
        // 编辑完成时执行搜索（键盘回车或搜索动作）
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    String searchTxt = editSearch.getText().toString();

                    // 纯数字输入必须是11位手机号
                    if (!TextUtils.isEmpty(searchTxt) && Pattern.compile("^[-\\+]?[\\d]*$").matcher(searchTxt).matches() && searchTxt.length() != 11) {
                        UiUtil.showToast("请输入正确手机号");
                    } else {
                        hideKeyboard();
                        // 输入为空时清空结果
                        if (TextUtils.isEmpty(searchTxt)) {
                            clearSearchResults();
                        } else {
                            pageNumber = 1;
                            searchUsers();
                        }
                    }

                    // Returning true consumes the action, so the editor does not also apply its
                    // default handling.
                    return true;
                }
                return false;
            }
        });

        // 监听文本变化，当输入框为空时清空结果
        editSearch.setAfterChangeListener(new ClearableEditText.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Keeps the list in step with the field: emptying it by any means hides the old
                // results.
                if (StringUtils.isEmpty(text)) {
                    clearSearchResults();
                }
            }
        });
    }

    // 清空搜索结果
    private void clearSearchResults() {
        // searchUserList can be null after a page-1 response whose list was null, hence the check.
        if (searchUserList != null) {
            searchUserList.clear();
            searchUserAdapter.setNewData(searchUserList);
        }
        // 强制隐藏列表
        recyclerView.setVisibility(View.GONE);
    }

    // 按关键字分页搜索用户
    private void searchUsers() {
        Map<String, Object> map = new HashMap<>();
        String key = editSearch.getText().toString();

        // Refresh gestures can fire while the field is empty, so both indicators are stopped
        // before returning; otherwise the spinner would keep running.
        if (StringUtils.isEmpty(key)) {
            // 空值不执行搜索
            swp.setRefreshing(false);
            swp.setLoadMore(false);
            UiUtil.showToast("请输入手机号或姓名");
            return;
        }

        map.put("keyword", StringUtils.asString((Object) key));
        // Captures the page at request time, so the callback knows which page it answers even if
        // pageNumber has been reset since.
        final int requestPage = pageNumber;
        map.put("pageNumber", requestPage);
        map.put("pageSize", pageSize);

        ImRequestService.getInstance().searchUsers(map, new BaseHttpObserver<SearchUserListBean>(AppConstants.RequestTag.IM_SEARCH_USER.tagName) {
            @Override
            public void onSuccess(SearchUserListBean data) {
                // The activity may be finishing when the response arrives; its views are not
                // touched then.
                if (isFinishing()) return;
                swp.setRefreshing(false);
                swp.setLoadMore(false);

                if (data != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // The count rounded up to whole pages: a count of 31 with pageSize 15 gives
                    // 31/15 = 2 with remainder 1, so 3; a count of 30 gives exactly 2; a count of
                    // 0 gives 0.
                    maxPage = (data.getCount() % pageSize == 0) ? (data.getCount() / pageSize) : (data.getCount() / pageSize + 1);
                    if (requestPage == 1) {
                        // A page-1 response replaces the list outright. An empty one shows the
                        // adapter's empty view and returns before pageNumber advances, so
                        // pageNumber stays at 1.
                        searchUserList = data.getList();
                        // 搜索结果为空时直接设置空数据
                        if (searchUserList == null || searchUserList.size() == 0) {
                            searchUserAdapter.setNewData(null);
                            return;
                        }
                    } else {
                        searchUserList.addAll(data.getList());
                    }
                    searchUserAdapter.setNewData(searchUserList);
                    // Advances from the captured page: after page 1 of 3 it becomes 2 and more
                    // data stays on; after page 3 it becomes 4, 4 <= 3 is false, and load-more is
                    // switched off.
                    pageNumber = requestPage + 1;
                    swp.setHasMoreData(pageNumber <= maxPage);
                } else {
                    // A null body still reveals the list, so the adapter's empty view with the
                    // no-data tip is shown.
                    recyclerView.setVisibility(View.VISIBLE);
                    searchUserAdapter.setNewData(null);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Base failure handling runs first. pageNumber is left unchanged, so the next
                // pull-up asks for the same page again.
                super.onFail(errorCode, errorMsg);
                if (isFinishing()) return;
                if (swp != null) {
                    swp.setRefreshing(false);
                    swp.setLoadMore(false);
                    swp.setHasMoreData(pageNumber <= maxPage);
                }
            }
        });
    }

    private void setItemClickListener() {
        searchUserAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SearchUserBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<SearchUserBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                SearchUserBean bean = adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(IMSearchUserActivity.this, BaseWebViewActivity.class);
                // The target URL is the shop index base with the user's id appended directly.
                intent.putExtra("url", ServerUrls.shopIndexUrl + bean.getHnUserId());
                startActivity(intent);
            }
        });
    }

    /**
     * Makes the search field focusable, focuses it and asks the input method to show the keyboard
     * for it.
     */
    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            editSearch.setFocusable(true);
            editSearch.setFocusableInTouchMode(true);
            editSearch.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editSearch, 0);
        }
    };

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.search_user_title);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_search_user);
        // Views must be bound before initView, which uses editSearch, recyclerView and swp
        // straight away.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending focus task and cancelling the tagged request stop callbacks from
        // reaching views that unbind is about to null.
        handler.removeCallbacks(focusRunnable);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_SEARCH_USER.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, so the field regains focus and the keyboard opens 100 ms after
        // each return to this screen.
        handler.postDelayed(focusRunnable, 100);
    }
}
