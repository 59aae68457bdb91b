/*
 * Searches the user's IM collections by keyword and pages the results into a RecyclerView inside a
 * pull-to-refresh layout. A search, started by the IME search key or the search text, trims the
 * edit text into keyword, passes it to the adapter, resets pageNo to 1 and calls loadPage.
 * Pull-down reloads page 1 and pull-up requests the next page. loadPage posts user id, keyword and
 * paging to listCollects on the request thread pool and handles the reply on the main thread,
 * replacing the list for page 1 and appending for later pages. Tapping a row opens
 * IMCollectionDetailsActivity for that item.
 */
package com.meldetra.huinongbao.chat.activity;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.adapter2.IMCollectionAdapter;
import com.meldetra.huinongbao.chat.model.bean.IMCollectBean;
import com.meldetra.huinongbao.chat.model.bean.IMPagingBaseBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IMCollectionSearchActivity extends BaseActivity {
  @BindView(R.id.rl_collection)
  RecyclerView rlCollection;
  @BindView(R.id.swipe_refresh_layout)
  HnSwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.no_data_icon)
  ImageView noDataIcon;
  @BindView(R.id.no_data_tip_one)
  TextView noDataTipOne;
  @BindView(R.id.no_data_tip_two)
  TextView noDataTipTwo;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.rl_search)
  RelativeLayout rlSearch;
  @BindView(R.id.btn_no_data)
  TextView btnNoData;
  @BindView(R.id.lay_no_data)
  LinearLayout layNoData;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.edit_search)
  EditText editSearch;

  IMCollectionAdapter adapter;
  /**
   * Every request asks for 20 items. pageNo is the last page requested, counted from 1, and
   * keyword is the trimmed text of the last search, empty before any search.
   */
  private final int pageSize = 20;
  private int pageNo = 1;
  private String keyword = "";

  public static Intent buildIntent(Context context) {
    return new Intent(context, IMCollectionSearchActivity.class);
  }

  /**
   * Focuses the search box and opens the soft keyboard. onResume posts it and onDestroy removes
   * it.
   */
  private Runnable showKeyboardTask = new Runnable() {
    @Override
    public void run() {
      editSearch.setFocusable(true);
      editSearch.setFocusableInTouchMode(true);
      editSearch.requestFocus();
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(editSearch, 0);
    }
  };
  private Handler handler = new Handler();

  @Override
  protected void onResume() {
    super.onResume();
    // Posted 100 ms later on the main thread instead of running inline, and posted again on every
    // resume.
    handler.postDelayed(showKeyboardTask, 100);
  }

  /**
   * The pageNo parameter shadows the field. The reply's own page number, not this parameter,
   * decides whether the list is replaced or appended to.
   */
  private void loadPage(int pageNo) {
    Map<String, Object> map = new HashMap<>();
    map.put("hnUserId", HnUserInfoManager.getUserId());
    map.put("keyword", keyword);
    map.put("pageNo", pageNo);
    map.put("pageSize",pageSize);
    RequestManager.getInstance().createRequestService(IMNewApiService.class).listCollects(map)
        .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseHttpObserver<IMPagingBaseBean<IMCollectBean>>(AppConstants.RequestTag.IM_COLLECTE_MSG.tagName) {
          @Override
          public void onSuccess(IMPagingBaseBean<IMCollectBean> pagingBaseBean) {
            if (pagingBaseBean != null) {
              // Page 1 replaces the whole list. A missing or empty list swaps the list out for the
              // no-results panel.
              if (pagingBaseBean.getPageNo() == 1) {
                if (pagingBaseBean.getDatas() != null && pagingBaseBean.getDatas().size() > 0) {
                  showNoData(false);
                  IMCollectionSearchActivity.this.swipeRefreshLayout.setRefreshing(false);
                  adapter.setNewData(pagingBaseBean.getDatas());
                } else {
                  showNoData(true);
                }
              } else {
                // Later pages only end the load-more spinner and append, so an empty later page
                // leaves the list unchanged.
                IMCollectionSearchActivity.this.swipeRefreshLayout.setLoadMore(false);
                if (pagingBaseBean.getDatas() != null) {
                  adapter.addData(pagingBaseBean.getDatas());
                }
              }
              // Load-more stays enabled while the returned page is below totalPage. For example,
              // page 2 of 2 turns it off and page 1 of 3 leaves it on.
              if (pagingBaseBean.getPageNo() >= pagingBaseBean.getTotalPage()) {
                IMCollectionSearchActivity.this.swipeRefreshLayout.setHasMoreData(false);
              } else {
                IMCollectionSearchActivity.this.swipeRefreshLayout.setHasMoreData(true);
              }
            } else {
              showNoData(true);
            }
          }

          @Override
          public void onFail(int code, String message) {
            super.onFail(code, message);
            IMCollectionSearchActivity.this.swipeRefreshLayout.setRefreshing(false);
            IMCollectionSearchActivity.this.swipeRefreshLayout.setLoadMore(false);
            // Here pageNo is the page that was requested. A failed page 3 sets the field back to
            // 2, so the next pull-up asks for page 3 again. A failed page 1 leaves the field
            // unchanged.
            if (pageNo > 1) {
              IMCollectionSearchActivity.this.pageNo = pageNo - 1;
            }
          }
        });
  }

  private void initView() {
    swipeRefreshLayout.setPullDownRefreshEnable(true);
    swipeRefreshLayout.setPushUpLoadMoreEnable(true);
    swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onPullDownToRefresh() {
        // Pull-down always restarts from the first page with the current keyword.
        pageNo = 1;
        loadPage(IMCollectionSearchActivity.this.pageNo);
      }

      @Override
      public void onPullUpToLoadMore() {
        // The field is advanced before the request, and onFail rolls it back if that page cannot
        // be loaded.
        pageNo = IMCollectionSearchActivity.this.pageNo + 1;
        loadPage(IMCollectionSearchActivity.this.pageNo);
      }
    });

    rlCollection.setLayoutManager(new LinearLayoutManager(this));
    adapter = new IMCollectionAdapter();
    adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<IMCollectBean>() {
      @Override
      public void onItemClick(BaseQuickAdapter2<IMCollectBean, ? extends BaseViewHolder2> adapter, View view, int position) {
        if (adapter != null && adapter.getDataSize() >= position) {
          // Opens the details screen with the tapped collection item.
          startActivity(IMCollectionDetailsActivity.buildIntent(IMCollectionSearchActivity.this, adapter.getItem(position)));
        }
      }
    });
    rlCollection.setAdapter(adapter);
    editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // Does the same as onViewClicked: sets the new keyword on the adapter and goes back to
          // page 1.
          keyword = editSearch.getText().toString().trim();
          adapter.setKeyword(keyword);
          pageNo = 1;
          loadPage(pageNo);
        }
        // Returning true consumes every editor action, not only search.
        return true;
      }
    });
  }

  /**
   * Shows the no-results panel in place of the list, or the reverse. The icon and texts are set
   * only when showing, and the panel's button is kept hidden.
   */
  private void showNoData(boolean isShow) {
    layNoData.setVisibility(isShow ? View.VISIBLE : View.GONE);
    swipeRefreshLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
    if (isShow) {
      noDataIcon.setImageResource(R.drawable.error_search);
      noDataTipOne.setText("抱歉，没有找到您要的内容");
      noDataTipTwo.setText("换个更精准的关键词试试");
      btnNoData.setText("");
      btnNoData.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.iv_back)
  public void onBack() {
    this.onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Hides the soft keyboard before leaving, for both the back icon and the system back key.
    UiUtil.hideKeyboard(this);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_im_collection_search);
    // The views must be bound before initView touches them.
    ButterKnife.bind(this);
    initView();
  }

  @Override
  protected boolean getKeyboardEnable() {
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops a keyboard task that is still pending so it cannot run after the activity is
    // destroyed.
    handler.removeCallbacks(showKeyboardTask);
  }

  @OnClick(R.id.tv_search)
  public void onViewClicked() {
    keyword = editSearch.getText().toString().trim();
    adapter.setKeyword(keyword);
    pageNo = 1;
    loadPage(pageNo);
  }
}
