/*
 * Shows a paged merchant list that can be narrowed by keyword, category, area and a VIP toggle,
 * and opens a merchant's shop page when a row is tapped. Filter values live in fields, where 0 or
 * an empty keyword means "not applied". Every filter change goes through getFirstPage, which
 * resets pageNum to 1; getMerchantList then sends only the active filters. A successful response
 * replaces the rows on page 1 and appends them on later pages, then advances pageNum and tells the
 * adapter whether more pages remain. One FrameLayout hosts either the category picker or the area
 * picker, and openLayIndex records which one is showing.
 */
package com.meldetra.huinongbao.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.activity.SearchMainActivity;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.ChoseCategoryHelper;
import com.meldetra.huinongbao.common.util.ChoseCategoryListener;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.common.view.fragment.AddressSelectionFragment;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.home.model.bean.MerchantBean;
import com.meldetra.huinongbao.home.view.adapter.MerchantListAdapter;
import com.meldetra.huinongbao.mine.activity.BrowsingHistoryActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantListActivity extends BaseActivity {

  @BindView(R.id.lay_dynamic_view)
  FrameLayout layDynamicView;
  @BindView(R.id.iv_default_select)
  ImageView ivDefaultSelect;
  @BindView(R.id.iv_main_business)
  ImageView ivMainBusiness;
  @BindView(R.id.iv_select_area)
  ImageView ivSelectArea;

  @BindView(R.id.tv_vipUser)
  TextView tvVipUser;
  @BindView(R.id.tv_scrollTop)
  ImageView tvScrollTop;
  @BindView(R.id.tv_default_select)
  TextView tvDefaultSelect;
  @BindView(R.id.tv_selected_main_business)
  TextView tvMainBusiness;
  @BindView(R.id.tv_select_area)
  TextView tvSelectArea;
  @BindView(R.id.tv_track)
  ImageView tvTrack;

  @BindView(R.id.swp)
  HnSwipeRefreshLayout swp;
  @BindView(R.id.rv_merchant)
  RecyclerView rvMerchant;
  @BindView(R.id.hnErrorLayout)
  HnErrorLayout hnErrorLayout;
  @BindView(R.id.ff_showDataLayout)
  FrameLayout ffShowDataLayout;

  /**
   * The same key carries the keyword in the launch intent and in the result returned by the search
   * screen, which onActivityResult reads.
   */
  private static final String KEY_KEYWORD = "key_word";
  private final int SEARCH_REQUEST_CODE = 1;
  private TextView edtTitleSearch;
  private MerchantListAdapter adapter;

  /**
   * The province, city and category ids stay 0 until chosen, and getMerchantList sends an id only
   * when it is above 0.
   */
  private int provinceId;
  private int cityId;
  private long cateId1;
  private long cateId3;
  /**
   * 0 means the category picker was the last one opened in layDynamicView and 1 means the area
   * picker was, so tapping the same tab again closes it instead of rebuilding it.
   */
  private int openLayIndex;
  private String keyword;

  /**
   * The page to request next. It starts at 1 and is incremented after each successful response.
   */
  private int pageNum = 1;
  private int pageSize = 10;
  /**
   * Set only from a non-empty response, so it stays 0 until the first rows arrive.
   */
  private int mTotalPage;

  public static Intent buildIntent(Context context, String keyword) {
    Intent intent = new Intent(context, MerchantListActivity.class);
    intent.putExtra(KEY_KEYWORD, keyword);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_merchant_list_layout);
    ButterKnife.bind(this);
    // initView must run before initData, because initData writes into edtTitleSearch, which
    // initToolBarConfig creates.
    initView();
    initData();
  }

  private void initView() {
    initToolBarConfig();
    adapter = new MerchantListAdapter();
    adapter.setEnableLoadMore(true);
    rvMerchant.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvMerchant.setHasFixedSize(true);
    rvMerchant.setAdapter(adapter);

    rvMerchant.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // At the top the floating buttons are hidden, otherwise they are shown
        if (!recyclerView.canScrollVertically(-1)) {
          onScrolledDown();
        } else if (!recyclerView.canScrollVertically(1)) {
          // Every case other than being at the top shows the buttons: reaching the bottom, or
          // scrolling in either direction. A dy of 0 away from both edges changes nothing.
          onScrolledUp();
        } else if (dy < 0) {
          onScrolledUp();
        } else if (dy > 0) {
          onScrolledUp();
        }
      }

      public void onScrolledUp() {
        // Animates only on a real change of visibility, so repeated scroll events do not restart
        // the slide-in each time.
        if (tvTrack != null && tvTrack.getVisibility() == View.GONE) {
          tvTrack.clearAnimation();
          tvTrack.startAnimation(AnimationUtils.loadAnimation(MerchantListActivity.this, R.anim.slide_in_bottom_home));
          tvTrack.setVisibility(View.VISIBLE);
        }
        if (tvScrollTop != null && tvScrollTop.getVisibility() == View.GONE) {
          tvScrollTop.clearAnimation();
          tvScrollTop.startAnimation(AnimationUtils.loadAnimation(MerchantListActivity.this, R.anim.slide_in_bottom_home));
          tvScrollTop.setVisibility(View.VISIBLE);
        }
      }

      public void onScrolledDown() {
        if (tvTrack != null && tvTrack.getVisibility() == View.VISIBLE) {
          tvTrack.clearAnimation();
          tvTrack.startAnimation(AnimationUtils.loadAnimation(MerchantListActivity.this, R.anim.slide_out_bottom_home));
          tvTrack.setVisibility(View.GONE);
        }
        if (tvScrollTop != null && tvScrollTop.getVisibility() == View.VISIBLE) {
          tvScrollTop.clearAnimation();
          tvScrollTop.startAnimation(AnimationUtils.loadAnimation(MerchantListActivity.this, R.anim.slide_out_bottom_home));
          tvScrollTop.setVisibility(View.GONE);
        }
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MerchantBean>() {
      @Override
      public void onItemClick(BaseQuickAdapter2<MerchantBean, ? extends BaseViewHolder2> adapter, View view, int position) {
        MerchantBean item = adapter.getItem(position);
        // A hnUserId of 0 is treated as having no shop. Otherwise the id is appended to
        // shopIndexUrl and opened through the "web" route.
        if (item != null && item.getHnUserId() != 0) {
          RedirectActivityUtil.redirectActivity(MerchantListActivity.this, "web", ServerUrls.shopIndexUrl + StringUtils.safeString(Long.valueOf(item.getHnUserId())));
        }
      }
    });
    // Load-more is attached to rvMerchant, and each request fetches whatever page pageNum
    // currently holds.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        getNextPageData();
      }
    }, rvMerchant);

    swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onPullDownToRefresh() {
        // A pull-down refresh reloads page 1 without the loading dialog. The swipe indicator is
        // cleared in both the success and the failure callback.
        getFirstPage(false);
      }

      @Override
      public void onPullUpToLoadMore() {

      }
    });
  }

  private void initData() {
    keyword = getIntent().getStringExtra(KEY_KEYWORD);
    edtTitleSearch.setText(StringUtils.safeString((Object) keyword));
    // Highlights the default tab before the first load, since no filter is active yet.
    setSelectView(R.id.lay_default_select);
    getFirstPage(true);
  }

  private void getFirstPage(boolean showLoading) {
    // Resetting to 1 makes onSuccess replace the list rather than append to it.
    pageNum = 1;
    getMerchantList(showLoading);
  }

  private void getNextPageData() {
    // This stops once pageNum passes the total. For example, with totalPages 3, pageNum is 4 after
    // page 3 and nothing more is fetched; before any rows arrive, mTotalPage is 0 and no page is
    // requested.
    if (pageNum <= mTotalPage) {
      getMerchantList(false);
    }
  }

  @OnClick({R.id.lay_vipUser, R.id.lay_default_select, R.id.lay_main_business, R.id.lay_select_area, R.id.tv_scrollTop, R.id.tv_track})
  public void onViewClicked(final View view) {
    switch (view.getId()) {
      case R.id.lay_vipUser:
        // The VIP state is kept in the view's tag as a boolean and flipped on each tap along with
        // its colours. With no tag, nothing toggles, but the list still reloads.
        if (tvVipUser != null && tvVipUser.getTag() != null) {
          if (!Boolean.parseBoolean(tvVipUser.getTag().toString())) {
            tvVipUser.setBackground(ContextCompat.getDrawable(this, R.drawable.dialog_vip_right_button));
            tvVipUser.setTextColor(Color.parseColor("#66371D"));
            tvVipUser.setTag(true);

          } else {
            tvVipUser.setBackground(ContextCompat.getDrawable(this, R.drawable.dialog_vip_left_button));
            tvVipUser.setTextColor(Color.parseColor("#C2792A"));
            tvVipUser.setTag(false);
          }
        }
        // Reloads from page 1, so the new vip value in the tag takes effect.
        getFirstPage(true);
        break;
      case R.id.lay_default_select:
        // Closes any open picker and clears the category and area filters. The keyword and the VIP
        // tag are kept.
        layDynamicView.setVisibility(View.GONE);
        searchDefaultData();
        break;
      case R.id.lay_main_business:
        // Tapping the category tab while the category picker is showing just closes it.
        if (openLayIndex == 0 && layDynamicView.getVisibility() == View.VISIBLE) {
          layDynamicView.setVisibility(View.GONE);
          break;
        }
        // Removes the previous picker's views before the helper adds the new one to the same
        // container.
        layDynamicView.removeAllViews();
        layDynamicView.setVisibility(View.VISIBLE);
        ChoseCategoryHelper choseCategoryHelper = new ChoseCategoryHelper();
        // The helper gets the container id and the current cateId1. A chosen category comes back
        // through getCategory with this tab's id, so that tab is the one highlighted.
        choseCategoryHelper.selectCategory(this, layDynamicView.getId(),
          4, cateId1, new ChoseCategoryListener() {
            @Override
            public void getCategory(CategoryDTO category) {
              searchByChangeCate(category, view.getId());
            }

            @Override
            public void closeCategory() {

            }
          });
        openLayIndex = 0;
        break;
      case R.id.lay_select_area:
        // This is the same toggle as the category tab, using index 1 for the area picker.
        if (openLayIndex == 1 && layDynamicView.getVisibility() == View.VISIBLE) {
          layDynamicView.setVisibility(View.GONE);
          break;
        }
        layDynamicView.removeAllViews();
        layDynamicView.setVisibility(View.VISIBLE);
        ForwardAddSelecter forwardAddSelecter = new ForwardAddSelecter();
        // Preselects the current province and city so the picker opens on the active filter.
        forwardAddSelecter.setDefaultSelectArea(provinceId, cityId, 0);
        forwardAddSelecter.dropDownAddress(this, layDynamicView.getId(),
          AddressSelectionFragment.AddressLevelEnum.AddressLevel2, new MyAreaChoseListener());
        openLayIndex = 1;
        break;
      case R.id.tv_track:
        // Opens the shop browsing history and records the "shop_foot" event.
        startActivity(BrowsingHistoryActivity.createIntent(this, BrowsingHistoryActivity.Segment.SHOP));
        StatisticsHelper.onEvent("shop_foot");
        break;
      case R.id.tv_scrollTop:
        // Scrolls only when the adapter holds rows.
        if (rvMerchant != null && adapter != null && adapter.getDataSize() > 0) {
          rvMerchant.smoothScrollToPosition(0);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Turns an area choice into provinceId and cityId and sets the tab label. Ids arrive as strings
   * and are used only when numeric. For example, province "32" with a null city gives provinceId
   * 32, cityId 0 and a label of the province name alone.
   */
  class MyAreaChoseListener implements AddressSelectionFragment.AddressSelectionCallBack {

    @Override
    public void callBack(LocationDTO data) {
      if (data == null) {
        return;
      }
      layDynamicView.setVisibility(View.GONE);
      if (data.getProvinceId() != null && StringUtils.isNumeric(data.getProvinceId())) {
        provinceId = StringUtils.toInt((Object) data.getProvinceId());
        // The city is reset whenever the province changes, so a city from an earlier choice is
        // never sent with a new province.
        cityId = 0;
        tvSelectArea.setText(String.format("%s", StringUtils.safeString((Object) data.getProvinceName())));
      } else {
        provinceId = 0;
        cityId = 0;
        // A missing or non-numeric province clears both ids and labels the tab with the nationwide
        // text.
        tvSelectArea.setText(R.string.national);
      }
      // When the city is numeric too, it is applied and the label joins the province and city
      // names with no separator.
      if (data.getCityId() != null && StringUtils.isNumeric(data.getCityId())) {
        cityId = StringUtils.toInt((Object) data.getCityId());
        tvSelectArea.setText(String.format("%s%s", StringUtils.safeString((Object) data.getProvinceName()), StringUtils.safeString((Object) data.getCityName())));
      }
      // Reloads page 1 once the ids and the label reflect the new choice.
      getFirstPage(true);
    }
  }

  private void searchByChangeCate(CategoryDTO category, int selectViewId) {
    if (category == null) {
      return;
    }
    // selectViewId is the category tab's id, passed back through the picker callback.
    setSelectView(selectViewId);
    tvMainBusiness.setText(StringUtils.safeString((Object) category.getName()));
    // Level 1 sets cateId1 and clears cateId3. Any other level sets cateId3 and keeps cateId1.
    if (category.getLevel() == 1) {
      cateId1 = category.getId();
      cateId3 = 0;
    } else {
      // A later pick at a deeper level keeps cateId1 from an earlier level-1 pick, so both ids are
      // sent.
      cateId3 = category.getId();
    }
    getFirstPage(true);
  }

  /**
   * Resets the category and area filters and restores the default labels of both tabs. The keyword
   * and the VIP tag are left untouched.
   */
  private void searchDefaultData() {
    cateId1 = 0;
    cateId3 = 0;
    provinceId = 0;
    cityId = 0;
    tvMainBusiness.setText("主营");
    tvSelectArea.setText("所在地");
    setSelectView(R.id.lay_default_select);
    getFirstPage(true);
  }

  /**
   * Returns all three tabs to black text and the closed icon, then highlights only the tab
   * matching layoutId. An unknown id leaves every tab unhighlighted.
   */
  private void setSelectView(int layoutId) {
    tvDefaultSelect.setTextColor(ContextCompat.getColor(this, R.color.color_black_222222));
    tvMainBusiness.setTextColor(ContextCompat.getColor(this, R.color.color_black_222222));
    tvSelectArea.setTextColor(ContextCompat.getColor(this, R.color.color_black_222222));
    ivMainBusiness.setImageResource(R.drawable.drop_down_close);
    ivSelectArea.setImageResource(R.drawable.drop_down_close);
    ivDefaultSelect.setImageResource(R.drawable.drop_down_close);

    switch (layoutId) {
      case R.id.lay_default_select:
        tvDefaultSelect.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
        ivDefaultSelect.setImageResource(R.drawable.drop_down_open);
        break;
      case R.id.lay_main_business:
        tvMainBusiness.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
        ivMainBusiness.setImageResource(R.drawable.drop_down_open);
        break;
      case R.id.lay_select_area:
        tvSelectArea.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
        ivSelectArea.setImageResource(R.drawable.drop_down_open);
        break;
      default:
        break;
    }
  }

  /**
   * Builds the query from the fields, adding only filters that are set. The vip flag is the parsed
   * text of the tag and is sent only when a tag exists.
   */
  private void getMerchantList(boolean showLoading) {
    if (showLoading) {
      showLoading(false, true);
    }
    Map<String, Object> params = new HashMap<>();
    if (cateId1 > 0) params.put("cateId1", cateId1);
    if (cateId3 > 0) params.put("cateId3", cateId3);
    if (provinceId > 0) params.put("provinceId", provinceId);
    if (cityId > 0) params.put("cityId", cityId);
    if (!StringUtils.isEmpty(keyword)) params.put("keyword", keyword);
    if (null != tvVipUser && null != tvVipUser.getTag()) {
      params.put("vip", Boolean.parseBoolean(tvVipUser.getTag().toString()));
    }

    // The current pageNum is sent as is. Only onSuccess moves it forward, so a failed request is
    // retried for the same page.
    params.put("pageNumber", pageNum);
    params.put("pageSize", pageSize);

    // The request runs on the io scheduler, and its result is delivered on the main thread, where
    // the views are updated.
    RequestManager.getInstance().createRequestService(SearchApiService.class)
      .getMerchantList(params).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseHttpObserver<BasePageBean<MerchantBean>>(this) {
        @Override
        public void onFail(int code, String msg) {
          // The callback returns early once the activity is finishing, so no views are touched
          // after it starts closing.
          if (isFinishing()) {
            return;
          }
          super.onFail(code, msg);
          hideLoading();
          swp.setRefreshing(false);
          // Marks the load-more as failed. pageNum is unchanged, so the next load-more asks for
          // the same page.
          adapter.loadMoreFail();
        }

        @Override
        public void onSuccess(BasePageBean<MerchantBean> data) {
          if (isFinishing()) {
            return;
          }
          hideLoading();
          swp.setRefreshing(false);
          List<MerchantBean> list = null;
          // Assigns list inside the condition. Any null or empty result goes to the no-data
          // branch.
          if (null != data && null != (list = data.list) && !list.isEmpty()) {
            showNoDataView(false);
            mTotalPage = data.totalPages;
            if (pageNum == 1) {
              adapter.setNewData(data.list);
            } else {
              adapter.addData(data.list);
            }
          } else {
            // An empty page after the first leaves the rows already shown in place.
            if (pageNum == 1) {
              showNoDataView(true);
            }
          }

          // Advances after every successful response, even an empty one. With totalPages 2, page 1
          // leads to pageNum 2 and loadMoreComplete; page 2 leads to pageNum 3, which exceeds 2,
          // so loadMoreEnd is called.
          pageNum++;
          if (pageNum <= mTotalPage) {
            adapter.loadMoreComplete();
          } else {
            adapter.loadMoreEnd();
          }
        }
      });
  }

  /**
   * Shows either the error layout or the data layout, never both.
   */
  private void showNoDataView(boolean noData) {
    hnErrorLayout.setVisibility(noData ? View.VISIBLE : View.GONE);
    ffShowDataLayout.setVisibility(noData ? View.GONE : View.VISIBLE);
  }

  public void initToolBarConfig() {
    ToolbarConfig config = new ToolbarConfig();
    // The search title view is inflated without a parent and is then handed to the toolbar through
    // config.titleView.
    ViewGroup customView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.search_toolbar, null);

    edtTitleSearch = customView.findViewById(R.id.title_search_ev);
    // The title acts as a button rather than a text field: it closes any open picker and opens the
    // search screen, expecting a result back.
    edtTitleSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (layDynamicView.getVisibility() != View.GONE) {
          layDynamicView.setVisibility(View.GONE);
        }
        Intent intent = new Intent(MerchantListActivity.this, SearchMainActivity.class);
        intent.putExtra("index", 2);
        startActivityForResult(intent, SEARCH_REQUEST_CODE);
      }
    });
    config.titleView = customView;
    config.isShowMenu = true;
    ToolbarHelper.initHnToolbar(this, config).setBackgroundColorRes(R.color.white);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result from the search screen that carries data is handled. The new keyword then
    // resets the other filters through searchDefaultData.
    if (resultCode == Activity.RESULT_OK && requestCode == SEARCH_REQUEST_CODE && data != null) {
      keyword = data.getStringExtra(KEY_KEYWORD);
      edtTitleSearch.setText(StringUtils.safeString((Object) keyword));
      searchDefaultData();
    }
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open picker, and only finishes the activity when none is showing.
    if (layDynamicView.getVisibility() == View.VISIBLE) {
      layDynamicView.setVisibility(View.GONE);
      return;
    }
    super.onBackPressed();
  }
}
