/*
 * Lets the user pick a company-card bank and returns the chosen NetBankNameBean to the caller, or
 * only browse banks when started with the show-only extra. onCreate binds the views, then initView
 * sets up the adapters and listeners, then initData reads the extra and loads page one. initView
 * must run first because initData's request callbacks use the adapters it creates. Every fetch
 * goes through loadBankList: an empty keyword pages through the full list into rvBankList, and a
 * non-empty one queries by bank name into the search overlay. Typing is debounced through
 * searchHandler and the single shared searchTask, and currentPage tracks the last list page
 * applied.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.adapter.BankSearchAdapter;
import com.meldetra.huinongbao.transaction.adapter.BankSearchListAdapter;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.transaction.model.bean.NetBankNameBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择银行(公司卡银行)
 * 1、进入页面分页展示所有的银行
 * 2、搜索银行时传参bankname
 */
public class ChooseBankForCompanyActivity extends BaseActivity {

  /**
   * Log tag.
   */
  private static final String TAG = "ChooseBankForCompanyActivity";

  /**
   * 提供给调用者可以使用的常量字符串，返回该结果时的intent码值
   */
  public static final String EXTRA_BANK_NAME = "BANK_NAME";

  /**
   * 布局加载器
   */
  private LayoutInflater layoutInflater;

  /**
   * 绑定的butterknife解绑工具
   */
  Unbinder unbinder;

  @BindView(R.id.back)
  ImageView back;

  /**
   * 展示银行列表数据的recycler view
   */
  @BindView(R.id.rv_bank_list)
  RecyclerView rvBankList;

  @BindView(R.id.title_text)
  TextView titleText;              // 标题

  @BindView(R.id.forward)
  ImageView forward;

  @BindView(R.id.lay_top_more)
  RelativeLayout layTopMore;

  @BindView(R.id.img_search)
  ImageView imgSearch;

  @BindView(R.id.normal_title_line)
  View normalTitleLine;

  @BindView(R.id.filter_text)
  TextView filterText;

  @BindView(R.id.msg_count)
  TextView msgCount;               // 未读消息数

  /**
   * 防抖的处理handler
   */
  private Handler searchHandler = new Handler();

  /**
   * 展示银行搜索的搜索框
   */
  @BindView(R.id.edt_search_bank)
  EditText edtSearchBank;


  /**
   * 搜索按钮
   */
  @BindView(R.id.tv_search)
  TextView tvSearch;

  /**
   * 点击出现全屏搜索界面的视图
   */
  @BindView(R.id.fl_search_click_root)
  FrameLayout flSearchClickRoot;

  /**
   * 正常标题栏的视图
   */
  @BindView(R.id.normal_title_bg)
  RelativeLayout normalTitleBg;

  /**
   * 退出搜索的按钮
   */
  @BindView(R.id.iv_back)
  ImageView ivBack;

  /**
   * 展示搜索结果列表的recycle view
   */
  @BindView(R.id.rv_bank_search_list)
  RecyclerView rvBankSearchList;

  /**
   * 搜索结果展示的容器，可以一并退出
   */
  @BindView(R.id.ll_search_container)
  LinearLayout llSearchContainer;

  /**
   * 针对银行列表的下拉刷新容器
   */
  @BindView(R.id.hn_swipe_refresh_container)
  HnSwipeRefreshLayout hnSwipeRefreshLayout;

  /**
   * 请求银行列表数据使用的adapter
   */
  private BankSearchListAdapter bankListAdapter;

  /**
   * 请求搜索结果数据使用的adapter
   */
  private BankSearchAdapter bankSearchAdapter = new BankSearchAdapter();

  /**
   * 当前页
   */
  private int currentPage = 1;

  /**
   * 是否仅仅展示银行列表数据，不进行选择
   */
  private boolean isOnlyShow = false;

  /**
   * 判断是否仅仅展示的extra常量字符串
   */
  private static final String EXTRA_IS_ONLY_SHOW = "is_only_show";

  /**
   * Used to set up the activity.
   */
  private void initView() {

    layTopMore.setVisibility(View.GONE);
    msgCount.setVisibility(View.GONE);

    bankListAdapter = new BankSearchListAdapter();
    rvBankList.setLayoutManager(new LinearLayoutManager(this));
    rvBankList.setAdapter(bankListAdapter);
    // In show-only mode, taps on the main list are ignored; otherwise the tapped bank is returned
    // to the caller and the activity finishes.
    bankListAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<NetBankNameBean>() {
      @Override
      public void onItemClick(BaseQuickAdapter2<NetBankNameBean, ? extends BaseViewHolder2> baseAdapter, View view, int position) {

        if (isOnlyShow) {
          return;
        }

        NetBankNameBean item = bankListAdapter.getItem(position);
        setResultAndFinish(item);
      }
    });

    rvBankSearchList.setLayoutManager(new LinearLayoutManager(this));
    // Taps on search results do not check isOnlyShow; in that mode initData hides
    // flSearchClickRoot instead.
    bankSearchAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<NetBankNameBean>() {
      @Override
      public void onItemClick(BaseQuickAdapter2<NetBankNameBean, ? extends BaseViewHolder2> baseAdapter, View view, int position) {
        NetBankNameBean item = bankSearchAdapter.getItem(position);
        setResultAndFinish(item);
      }
    });
    rvBankSearchList.setAdapter(bankSearchAdapter);

    edtSearchBank.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Time of the previous edit, kept per watcher; it starts at 0, so the first edit never
      // cancels anything.
      long lastChangeTime;

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        long nextChangeTime = System.currentTimeMillis();
        // An edit within 800 ms of the previous one cancels the pending search, and every edit
        // reposts searchTask 800 ms later. Example: edits at 0 ms and 500 ms leave one search, at
        // 1300 ms, with the second text. When edits are more than 800 ms apart, the earlier task
        // has normally already run.
        if (nextChangeTime - lastChangeTime < 800) {
          searchHandler.removeCallbacks(searchTask);
        }
        lastChangeTime = nextChangeTime;

        // The keyword is written onto the one shared runnable, so a pending run uses the latest
        // text. An emptied box runs loadBankList with "", which reloads page 1 of the full list.
        searchTask.keyword = s.toString();
        searchHandler.postDelayed(searchTask, 800);
      }
    });

    // Pull-to-refresh reruns all of initData, so it also re-reads the intent extra, shows the
    // loading view and resets currentPage to 1.
    hnSwipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.SimpleOnRefreshListener() {
      @Override
      public void onPullDownToRefresh() {
        // 下拉刷新数据
        initData();
      }
    });

    bankListAdapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Load-more asks for the page after the last applied one, with no keyword; onSuccess
        // appends only a page equal to currentPage + 1.
        loadBankList(currentPage + 1, "");
      }
    }, rvBankList);
  }

  /**
   * 搜索的防抖任务，输入停止800ms后才会触发查询
   */
  private SearchRunnable searchTask = new SearchRunnable();

  /**
   * 保存搜索关键词，防抖结束后执行查询
   */
  class SearchRunnable implements Runnable {

    /**
     * Written by afterTextChanged and read by run, both on the main thread because searchHandler
     * is created on it.
     */
    public String keyword;

    @Override
    public void run() {
      loadBankList(1, keyword);
    }
  }

  /**
   * Acquire data, called after initView().
   *
   * @see #initView()
   */
  private void initData() {

    Intent intent = getIntent();
    // The search entry's visibility changes only when the extra is present; without the extra,
    // isOnlyShow stays false and the layout's own visibility is kept.
    if (intent != null && intent.hasExtra(EXTRA_IS_ONLY_SHOW)) {
      isOnlyShow = intent.getBooleanExtra(EXTRA_IS_ONLY_SHOW, false);
      flSearchClickRoot.setVisibility(isOnlyShow ? View.GONE : View.VISIBLE);
    }

    titleText.setText(isOnlyShow ? R.string.bank_list_title : R.string.choose_bank);

    showLoading(true);

    // Reset before the request so that a refresh starts paging again from page 1.
    currentPage = 1;
    loadBankList(currentPage, "");
  }

  @OnClick({R.id.iv_back, R.id.ll_search_container})
  void backSearch() {
    // Goes through onBackPressed so that closing the overlay also restores the search entry; focus
    // and the keyboard are then dropped as well.
    onBackPressed();
    edtSearchBank.clearFocus();

    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(edtSearchBank.getWindowToken(), 0);
  }

  @Override
  public void onBackPressed() {
    // While the search overlay is showing, Back only closes it and brings the search entry back
    // instead of leaving the activity.
    if (llSearchContainer.getVisibility() == View.VISIBLE) {
      llSearchContainer.setVisibility(View.GONE);
      flSearchClickRoot.setVisibility(View.VISIBLE);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_bank_for_company);
    layoutInflater = LayoutInflater.from(this);
    unbinder = ButterKnife.bind(this);

    initView();

    initData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops a pending debounced search so it cannot call loadBankList after destroy.
    if (searchHandler != null) {
      searchHandler.removeCallbacks(searchTask);
    }
    // Cancels outstanding requests by tag; the requests made by loadBankList carry the
    // GET_PUB_BANK_LIST tag.
    RequestManager manager = RequestManager.getInstance();
    // 搜索银行列表结果
    manager.cancelRequest(AppConstants.RequestTag.SEARCH_PUB_BANK.tagName);

    // 获取银行列表
    manager.cancelRequest(AppConstants.RequestTag.GET_PUB_BANK_LIST.tagName);
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * 用户点击搜索按钮，出现搜索列表
   */
  @OnClick(R.id.tv_search)
  void search() {
    llSearchContainer.setVisibility(View.VISIBLE);
    flSearchClickRoot.setVisibility(View.GONE);
    // Results stay hidden while the box is empty; with existing text, the call below shows the
    // list again at once through loadBankList.
    rvBankSearchList.setVisibility(View.GONE);     // 不展示搜索结果
    // 调出输入法
    edtSearchBank.requestFocus();
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(edtSearchBank, 0);

    // 已经搜索过，直接展示结果
    if (!TextUtils.isEmpty(edtSearchBank.getText().toString())) {
      // Text kept from an earlier visit is searched again immediately rather than waiting for an
      // edit.
      loadBankList(1, edtSearchBank.getText().toString());
    }
  }

  /**
   * 获取银行列表数据，分页获取
   *
   * @param page    页码
   * @param keyword 搜索关键词，为空时分页获取银行列表
   */
  private void loadBankList(int page, String keyword) {

    // Shows the overlay list as soon as a keyword search starts and hides it for plain list loads.
    rvBankSearchList.setVisibility(StringUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);

    Map<String, Object> params = new HashMap<>();
    // Keyword searches send only bankname, with no paging; list loads send pageSize 20 and
    // pageNum. Example: loadBankList(3, "") sends pageSize=20 and pageNum=3.
    if (!StringUtils.isEmpty(keyword)) {
      // 说明是搜索银行列表
      params.put("bankname", keyword);
    } else {
      // 说明是查询银行列表
      params.put("pageSize", 20);
      params.put("pageNum", page);
    }
    RequestManager.getInstance()
        .createRequestService(TransactionApiService.class)
        .getPubBankList(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseHttpObserver<BasePageBean<NetBankNameBean>>(AppConstants.RequestTag.GET_PUB_BANK_LIST.tagName) {

          @Override
          public void onSuccess(BasePageBean<NetBankNameBean> data) {
            // Ignored once the activity is finishing, so views are not touched after finish.
            if (isFinishing()) {
              return;
            }
            hideLoading();

            if (!StringUtils.isEmpty(keyword)) {
              // A response is shown only if its keyword still matches the box text, so replies for
              // older keywords are dropped. Search replies never change currentPage.
              if (data != null && keyword.equals(edtSearchBank.getText().toString())) {
                rvBankSearchList.setVisibility(View.VISIBLE);
                bankSearchAdapter.setNewDataWithKeyword(data.list, keyword);
                bankSearchAdapter.notifyDataSetChanged();
              }
            } else {
              hnSwipeRefreshLayout.setRefreshing(false);
              if (data == null) {
                LogUtil.error(TAG, "loadBankList response is null");
                return;
              }

              // Page 1 replaces the list. Only the page right after currentPage is appended; any
              // other page's data is dropped, though currentPage is still set to page below.
              // Example: with currentPage 2, a reply for page 3 is appended and currentPage
              // becomes 3.
              if (page == 1) {
                // 重新加载第一页的数据
                bankListAdapter.setNewData(data.list);
              } else if (page == currentPage + 1) { // 确保page代表的是next page
                // isLastPageByPages decides whether the adapter is told that loading has ended for
                // good or only that this page finished.
                if (data.isLastPageByPages()) {
                  bankListAdapter.loadMoreEnd();
                } else {
                  bankListAdapter.loadMoreComplete();
                }
                bankListAdapter.addData(data.list);
              }
              currentPage = page;
            }
          }

          @Override
          public void onFail(int errCode, String err) {
            if (isFinishing()) {
              return;
            }
            super.onFail(errCode, err);
            hideLoading();

            hnSwipeRefreshLayout.setRefreshing(false);
            // Only load-more requests (page > 1) report failure to the adapter; page 1 failures,
            // for the list or a search, just clear the loading and refresh indicators.
            if (page > 1) {
              bankListAdapter.loadMoreFail();
            }
          }
        });
  }

  /**
   * 创建选择银行列表Activity的启动Intent
   *
   * @param context       启动Activity
   * @param isOnlyBrowser 是否仅仅是浏览(只能查看银行，不能选择银行)
   * @return 带结果返回的intent
   */
  public static Intent createIntent(Activity context, boolean isOnlyBrowser) {
    // The boolean is always written, so initData always finds the extra in intents built here.
    Intent intent = new Intent(context, ChooseBankForCompanyActivity.class);
    intent.putExtra(EXTRA_IS_ONLY_SHOW, isOnlyBrowser);
    return intent;
  }

  /**
   * 设置结果退出Activity
   *
   * @param item 选中的银行
   */
  private void setResultAndFinish(NetBankNameBean item) {
    Intent intent = new Intent();
    // The whole bean travels under EXTRA_BANK_NAME with RESULT_OK, and callers read it back from
    // the result intent.
    intent.putExtra(EXTRA_BANK_NAME, item);
    setResult(Activity.RESULT_OK, intent);

    finish();
  }
}
