package com.meldetra.huinongbao.home.activity;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.activity.SearchMainActivity;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.ChoseCategoryHelper;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.common.view.fragment.AddressSelectionFragment;
import com.meldetra.huinongbao.common.view.fragment.CategorySelectionFragment;
import com.meldetra.huinongbao.entity.Parameter;
import com.meldetra.huinongbao.entity.SupplySearchDTO;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeyEvent2;
import com.meldetra.huinongbao.event.ProgressEvent;
import com.meldetra.huinongbao.event.TitleEvent;
import com.meldetra.huinongbao.home.adapter.SupplyListRvAdapter;
import com.meldetra.huinongbao.home.contract.SupplyListContract;
import com.meldetra.huinongbao.home.model.bean.AdvertsBean;
import com.meldetra.huinongbao.home.model.bean.HnSearchAnalyticsBean;
import com.meldetra.huinongbao.home.model.bean.NetSupplyBean;
import com.meldetra.huinongbao.home.model.bean.PostItemClickParamBean;
import com.meldetra.huinongbao.home.model.bean.RecommendLabelBean;
import com.meldetra.huinongbao.home.model.bean.RecommendPicBean;
import com.meldetra.huinongbao.home.model.bean.SearchRecommendBean;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.model.bean.SupplyFilterEntity;
import com.meldetra.huinongbao.home.model.bean.SupplyListItemBean;
import com.meldetra.huinongbao.home.model.bean.SupplyListSelectedCategoryOrBreed;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.HomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.home.presenter.SupplyListPresenter;
import com.meldetra.huinongbao.home.utils.HnSearchAnalyticsUtil;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.home.utils.PostItemClickParamsUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.home.view.fragment.HomeFragment;
import com.meldetra.huinongbao.home.view.fragment.SupplyListFilterDialog;
import com.meldetra.huinongbao.home.view.widget.SupplyListActivityFilter;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.live.util.LiveNavigator;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.mine.model.bean.AdsBean;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.transaction.model.bean.SupplyListLabels;
import com.meldetra.huinongbao.utils.AppUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.supplypromotion.SupplyPromotionLayout;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * One listener serves the header tabs, the search box, the scroll-to-top button and the tip banner
 * through onClick. The presenter calls back through the IView methods further down, which fill the
 * list and adjust the header.
 */
public class SupplyListActivity extends BaseMVPActivity<SupplyListPresenter> implements
        View.OnClickListener, SupplyListContract.IView {

    private FrameLayout rootView;
    private SupplyPromotionLayout supplyPromotionLayout;
    private RecyclerView rvContent;
    private HnSwipeRefreshLayout hnSwipeRefreshLayout;
    /**
     * mCurPageNumber is the next page to request. getFirstPage resets it to 1 and doQuerySuccess
     * advances it after each non-null response. mTotalPageNumber comes from the response, and
     * searchNextPage only asks while mCurPageNumber <= mTotalPageNumber. Example: with totalPages
     * 3, loading page 3 moves mCurPageNumber to 4, so no further request goes out and the list
     * shows its end state.
     */
    private int mCurPageNumber = 1, mTotalPageNumber = 0;
    private SupplyListRvAdapter adapter;
    private TextView etTitleSearch;
    private String keyword;
    private LinearLayout llSelectCategory, llSelectLocation, llSelectVideo, llFilterActivityLayout, dynamicLayout;
    private TextView tvSelectCategory, tvSelectLocation, tvSelectVideo, tvHotSellingList, tv_tig_title, tv_tig_desc;
    private ImageView ivSelectCategory, ivSelectLocation, ivSelectVideo, investigation, tvScrollTop;
    private LinearLayout llSortLayout, tabLay, ll_supply_tip;
    private TextView tvSortSalesVolume, tvSortNewest, tvSortNearby, tvLine2Right1, tvLine2Right2;
    private View sortSplitLine;
    private TextView tvChange;
    private ImageView imChange;
    private RecyclerView rvSupplyListLabel;
    private BaseQuickAdapter2<SupplyListLabels, BaseViewHolder2> supplyListLabelAdapter;
    private LinearLayout llSelectFilter, llHeadFloatLayout, llChangeLayout;
    private ImageView iv_filter, iv_tag_close;
    private TextView tvFilter;
    /**
     * latlng caches the last known "lat,lng" and keeps its old value when no fresh location is
     * available. orderBy "index" (or empty) means default order, and getSupplyLIstparam then omits
     * both orderBy and sortOrder. extraKey/extraValue hold one extra request parameter that is put
     * into the map verbatim whenever extraKey is non-empty.
     */
    private String latlng, extraKey, extraValue, orderBy = "index", orderAsc;
    private SupplyListFilterDialog supplyListFilterDialog;
    private SupplyListActivityFilter supplyListActivityFilter;
    private SupplyListSelectedCategoryOrBreed selectedCategoryOrBreed;
    private SupplyListLabels relateLabel;
    /**
     * A region id of 0 means that level is not selected, and setSelectedAddress keeps the lower
     * levels at 0 when a higher level changes. openLayout records which drop-down the header last
     * opened: 1 for category, 4 for region. onClick reads it to toggle a tab closed and
     * onBackPressed reads it to close the drop-down.
     */
    private int provinceId, cityId, areaId, openLayout = 0;
    /**
     * fromType is the track-event code from the intent, 1 when absent. It is sent as "sfrom" with
     * every request and chooses the initial analytics event. The value 3 makes a search-box tap
     * with a keyword finish the screen instead of opening search.
     */
    private int fromType = 1;
    /**
     * The adapter is built around this same list and it is passed again to setNewData, so
     * doQuerySuccess and supplyListFail edit it in place and then notify the adapter.
     */
    private List<SupplyListItemBean> supplyDataList = new ArrayList<>();
    /**
     * Live filter state read by getFilterEntityParam. clearData replaces it with a new instance.
     * The filter dialog callback copies fields into it one by one rather than replacing it, so the
     * video flag, the label-tab value and the activity id survive the dialog.
     */
    private SupplyFilterEntity supplyFilterEntity = new SupplyFilterEntity();
    private AdsBean adsBean;
    /**
     * Passed to adapter.setType after every page load.
     */
    private int itemTitleType = 1;
    private HnSearchAnalyticsBean hnSearchBean;
    int level = 0;
    /**
     * Per-search analytics step counter sent as "num". Refinements such as region, breed, sort,
     * paging and item clicks pre-increment it; a new keyword, category, related label or change-it
     * click sets it back to 0.
     */
    private int eventNum = 0;
    /**
     * Position and supply id of the last clicked list item, written into the click log by
     * onListItemClick.
     */
    private String searchOrd = "", clickSupplyId = "";
    private String clickRecommedSupplyId;
    private boolean showTop = true;
    ValueAnimator valueAnimator;
    private long currentCatId = 0;
    private Unbinder unbinder;
    private boolean isCert;
    /**
     * True until the change button is first shown. The first showing starts expanded and collapses
     * after three seconds; every later showing starts collapsed.
     */
    private boolean isShowChangeSliver = true;
    private boolean run;

    /**
     * The one newbie-guide popup currently attached to rootView, or null. ViewNewbieGuide removes
     * the previous popup before adding a new one, so at most one is on screen.
     */
    View NewbieGuideInflate;
    public static final String KEY_FROMTYPE = "fromType";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_MATCHING_SEARCH = "matchingSearch";
    public static final String KEY_CATEDTO = "cateDto";

    /**
     * changeItResponse is the change-it strategy from the latest response; when it is non-null the
     * change button may appear. changeItParameters is the state sent back as "changeIt".
     * getFirstPage nulls it through resetChangeLayout, so its times counter only grows across
     * consecutive change-button clicks within one search.
     */
    private NetSupplyBean.ChangeItBean changeItResponse;
    private NetSupplyBean.ChangeItBean changeItParameters;
    /**
     * Survey info and total result count from isShowInvestigation. The scroll listener shows the
     * survey icon only when the info carries params and supplyTotal is at least 20.
     */
    private NetSupplyBean.FeedBackInfo feedBackInfo;
    private int supplyTotal;
    /**
     * Banner header built by adapterAddHeader. The click listener reads headerLinkUrl when tapped,
     * so replacing the field changes where an existing banner leads.
     */
    ImageView headerImage;
    String headerLinkUrl;

    /**
     * Entry for a category or breed match. The track event's code becomes fromType, and the
     * SupplySearchDTO is wrapped in a Bundle under KEY_MATCHING_SEARCH, where getIntentInfo
     * unwraps it. The address extra is added only when dto is non-null.
     */
    public static Intent buildIntent(Context context, AppConstants.TrackEvent trackEvent, SupplySearchDTO supplySearchDTO, LocationDTO dto) {

        Intent intent = new Intent(context, SupplyListActivity.class);
        intent.putExtra(KEY_FROMTYPE, trackEvent.eventCode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplySearchDTO", supplySearchDTO);
        intent.putExtra(KEY_MATCHING_SEARCH, bundle);
        if (dto != null) {
            intent.putExtra(KEY_ADDRESS, dto);
        }
        return intent;
    }

    /**
     * Request code shared by the search-box startActivityForResult call and onActivityResult.
     */
    private static final int SEARCH_REQUEST_CODE = 1000;
    public static final String KEY_KEYWORD = "key";

    /**
     * Entry for a plain keyword search. getIntentInfo reads KEY_KEYWORD after the category extras,
     * so this keyword overrides any name they set.
     */
    public static Intent buildIntent(Context context, AppConstants.TrackEvent trackEvent, String keyword) {

        Intent intent = new Intent(context, SupplyListActivity.class);
        intent.putExtra(KEY_FROMTYPE, trackEvent.eventCode);
        intent.putExtra(KEY_KEYWORD, keyword);
        return intent;
    }

    /**
     * Runs on every first-page response with that response's banner. A null banner or a null
     * adapter removes a previously added header image. Otherwise a full-width ImageView is built,
     * the banner image is loaded into it and it is set as the adapter header. headerLinkUrl is
     * nulled first so a tap never follows the previous banner's link.
     */
    private void adapterAddHeader(HomeBuyerHeaderInfoBean.HeaderBannerBean headerBannerBean) {

        headerLinkUrl = null;
        if (adapter != null && headerBannerBean != null) {
            headerLinkUrl = headerBannerBean.getJumpLink();
            headerImage = new ImageView(this);
            // Keeps the banner at a 363:120 width-to-height ratio using integer math. Example:
            // screen width 1080 gives 1080 * 120 / 363 = 129600 / 363 = 357 px.
            int height = UiUtil.getScreenWidth() * 120 / 363;
            headerImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadUtil.loadBannerImage(headerBannerBean.getImageUrl(), headerImage);

            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank link turns the tap into a no-op instead of a redirect.
                    if (!StringUtils.isBlank(headerLinkUrl)) {
                        RedirectActivityUtil.redirectActivity(SupplyListActivity.this, headerLinkUrl);
                    }
                }
            });
            adapter.setHeaderView(headerImage);

        } else {
            // Runs when the new response has no banner, so a banner from an earlier search does
            // not stay above the new results.
            if (headerImage != null && adapter != null) {
                adapter.removeHeaderView(headerImage);
            }
        }
    }


    /**
     * Places a guide popup over rootView next to an anchor view. For the two label tabs the popup
     * is right-aligned, with a top margin of twice the anchor's bottom and a right margin of the
     * anchor's width plus 45 px. Example: bottom 40, left 100, right 300 gives topMargin 80 and
     * rightMargin 245. For the video tab the top margin is the anchor's bottom. Any other id keeps
     * zero margins. The popup's next button removes it, and the scroll listener clicks that button
     * on each handled scroll.
     */
    private void ViewNewbieGuide(View view, String descText, int headerId) {
        int[] locations = new int[2];
        view.getLocationInWindow(locations);
        view.getLocationOnScreen(locations);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        switch (view.getId()) {
            case R.id.tv_line2Right1:
            case R.id.tv_line2Right2:
                layoutParams.topMargin = view.getBottom() * 2;
                layoutParams.rightMargin = view.getRight() - view.getLeft() + 45;
                layoutParams.gravity = Gravity.RIGHT;
                break;
            case R.id.ll_select_video:
                layoutParams.topMargin = view.getBottom();
                break;
        }

        // Removes the earlier popup so two guides never stack.
        if (NewbieGuideInflate != null) {
            rootView.removeView(NewbieGuideInflate);
            NewbieGuideInflate = null;
        }

        // Inflated without a parent; the layout params built above are applied by addView.
        NewbieGuideInflate = LayoutInflater.from(SupplyListActivity.this).inflate(R.layout.layout_newbieguide_pop, null, false);

        LinearLayout ll_guide = (LinearLayout) NewbieGuideInflate.findViewById(R.id.ll_guide);
        TextView desc = (TextView) NewbieGuideInflate.findViewById(R.id.tv_guide_text);

        NewbieGuideInflate.findViewById(R.id.tv_guide_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewbieGuideInflate != null) {
                    rootView.removeView(NewbieGuideInflate);
                    NewbieGuideInflate = null;
                }
            }
        });

        // headerId is a drawable resource used as the popup background.
        ll_guide.setBackgroundResource(headerId);
        desc.setText(descText);
        rootView.addView(NewbieGuideInflate, layoutParams);
    }

    /**
     * Receives the region picked in the drop-down; a null pick leaves everything as it was.
     * Otherwise it closes the drop-down, applies the ids, and reports only the most specific
     * non-zero id to analytics (area, then city, then province). Example: province 11 with city
     * and area 0 reports key "province_id", value "11". With nothing selected the key stays null
     * and searchTabConfirm adds no pair. It then empties the visible list, records an AREA
     * refinement and reloads.
     */
    private AddressSelectionFragment.AddressSelectionCallBack addressSelectionCallBack =
            new AddressSelectionFragment.AddressSelectionCallBack() {

            @Override
            public void callBack(LocationDTO dto) {
                if (dto == null) {
                    return;
                }
                dynamicLayout.setVisibility(View.GONE);
                setSelectedAddress(dto);
                String value = null;
                String key = null;
                if (areaId > 0) {
                    value = StringUtils.toStr(areaId);
                    key = "area_id";
                } else if (cityId > 0) {
                    value = StringUtils.toStr(cityId);
                    key = "city_id";
                } else if (provinceId > 0) {
                    value = StringUtils.toStr(provinceId);
                    key = "province_id";
                }
                searchTabConfirm("\u5730\u533a", key, value);

                // Empties the visible list before the request so stale rows are not shown while
                // the new page loads.
                adapter.setNewData(null);
                hnSearchBean.setEventId(AppConstants.SearchParam.AREA.value);
                hnSearchBean.setNum(++eventNum);
                getFirstPage(true);
            }
        };

    /**
     * Receives the category or breed pick and branches on its most specific positive id. A breed
     * counts as a refinement: the counter is incremented and the extra parameter dropped. A
     * level-3 category or a level-1 category counts as a new search and resets the counter. A pick
     * with no positive id, or a null pick, only reports the tab to analytics. In every case the
     * pick becomes the new selection, the related label and keyword are dropped and page 1 is
     * reloaded.
     */
    private CategorySelectionFragment.CategoryOrBreedSelectionCallBack categoryOrBreedSelectionCallBack =
            new CategorySelectionFragment.CategoryOrBreedSelectionCallBack() {
            @Override
            public void callBack(SupplyListSelectedCategoryOrBreed categoryBreedDTO) {
                dynamicLayout.setVisibility(View.GONE);
                if (categoryBreedDTO != null) {
                    if (categoryBreedDTO.getBreedId() != null && categoryBreedDTO.getBreedId() > 0) {
                        String value = StringUtils.toStr(categoryBreedDTO.getBreedId());
                        searchTabConfirm("\u54c1\u7c7b", "breedid", value);

                        hnSearchBean.setEventId(AppConstants.SearchParam.BREED.value);
                        hnSearchBean.setNum(++eventNum);
                        extraKey = null;
                        extraValue = null;
                        // Other filters (region, sort, dialog filters) are cleared only when the
                        // breed belongs to a different level-3 category than the current
                        // selection, or when either side's category is unknown. Narrowing to a
                        // breed inside the same category keeps them.
                        if (selectedCategoryOrBreed != null && selectedCategoryOrBreed.getCateId3() != null &&
                                categoryBreedDTO.getCateId3() != null) {
                            if (!selectedCategoryOrBreed.getCateId3().equals(categoryBreedDTO.getCateId3())) {
                                clearData();
                            }
                        } else {
                            clearData();
                        }
                    } else if (categoryBreedDTO.getCateId3() != null && categoryBreedDTO.getCateId3() > 0) {
                        String value = StringUtils.toStr(categoryBreedDTO.getCateId3());
                        searchTabConfirm("\u54c1\u7c7b", "cate3id", value);

                        // The empty branch keeps the other filters when the same level-3 category
                        // is picked again; any other category clears them.
                        if (selectedCategoryOrBreed != null && selectedCategoryOrBreed.getCateId3() != null &&
                                selectedCategoryOrBreed.getCateId3().equals(categoryBreedDTO.getCateId3())) {
                        } else {
                            clearData();
                        }

                        eventNum = 0;
                        hnSearchBean.setEventId(AppConstants.SearchParam.CATEGORY.value);
                        hnSearchBean.setNum(eventNum);
                    } else if (categoryBreedDTO.getCateId1() != null && categoryBreedDTO.getCateId1() > 0) {

                        String value = StringUtils.toStr(categoryBreedDTO.getCateId1());
                        searchTabConfirm("\u54c1\u7c7b", "cate1id", value);

                        // A level-1 pick always clears the other filters.
                        clearData();
                        eventNum = 0;
                        hnSearchBean.setEventId(AppConstants.SearchParam.CATEGORY.value);
                        hnSearchBean.setNum(eventNum);
                    } else {
                        searchTabConfirm("\u54c1\u7c7b", null, null);
                    }
                } else {
                    searchTabConfirm("\u54c1\u7c7b", null, null);
                }
                // Has to follow clearData, which nulls selectedCategoryOrBreed; assigning earlier
                // would lose the pick.
                selectedCategoryOrBreed = categoryBreedDTO;
                relateLabel = null;
                keyword = null;
                getFirstPage(true);
            }
        };

    /**
     * Resets the search to defaults without reloading; callers reload and set the analytics
     * counter themselves. It empties the search box, the keyword, the category selection, the
     * region ids, the related label, the extra parameter and the sort order, and replaces the
     * filter entity with a fresh one. The header tabs are restyled as unselected, which also
     * restores their default category and region captions. The activity filter bar is cleared by
     * passing null as the clicked view.
     */
    private void clearData() {
        etTitleSearch.setText("");
        this.selectedCategoryOrBreed = null;
        setSelectBg(llSelectCategory, false);
        setSelectBg(llSelectLocation, false);

        setSelectBg(llSelectVideo, false);
        setSelectBg(llSelectFilter, false);

        clearSortCondition();
        setSelectBg(tvSortSalesVolume, false);
        setSelectBg(tvSortNewest, false);
        setSelectBg(tvSortNearby, false);
        setSelectBg(tvLine2Right1, false);
        setSelectBg(tvLine2Right2, false);

        relateLabel = null;
        provinceId = cityId = areaId = 0;
        keyword = null;
        extraKey = null;
        extraValue = null;
        supplyFilterEntity = new SupplyFilterEntity();

        if (supplyListActivityFilter != null) {
            supplyListActivityFilter.ActivityFilterViewClick(null);
        }

    }

    /**
     * Restores default order; "index" is left out of the request by getSupplyLIstparam.
     */
    private void clearSortCondition() {
        this.orderBy = "index";
        this.orderAsc = null;
    }

    /**
     * Builds the list header: filter tabs, sort tabs, label tabs, related-label strip and the
     * activity filter bar, all routed to onClick. It needs the adapter, so findViews calls it
     * after creating the adapter. The header is added as an adapter header view, which is why the
     * scroll listener measures the adapter's header layout.
     */
    private void initHead() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_supply_list_head, null);
        llHeadFloatLayout = view.findViewById(R.id.ll_headFloatLayout);
        tabLay = view.findViewById(R.id.ll_tab_lay);
        llSelectCategory = view.findViewById(R.id.ll_select_category);
        tvSelectCategory = view.findViewById(R.id.tv_select_category);
        ivSelectCategory = view.findViewById(R.id.iv_select_category);

        llSelectLocation = view.findViewById(R.id.ll_select_location);
        tvSelectLocation = view.findViewById(R.id.tv_select_location);
        ivSelectLocation = view.findViewById(R.id.iv_select_location);

        llSelectVideo = view.findViewById(R.id.ll_select_video);
        tvSelectVideo = view.findViewById(R.id.tv_select_video);
        ivSelectVideo = view.findViewById(R.id.iv_select_video);
        tvHotSellingList = view.findViewById(R.id.tv_hotSellingList);

        llSelectFilter = view.findViewById(R.id.ll_select_filter);
        tvFilter = view.findViewById(R.id.tv_filter);
        iv_filter = view.findViewById(R.id.iv_filter);

        llSelectCategory.setOnClickListener(this);
        llSelectLocation.setOnClickListener(this);
        llSelectVideo.setOnClickListener(this);
        llSelectFilter.setOnClickListener(this);

        llSortLayout = view.findViewById(R.id.ll_sortLayout);
        tvSortSalesVolume = view.findViewById(R.id.tv_sortSalesVolume);
        tvSortNewest = view.findViewById(R.id.tv_sortNewest);
        tvSortNearby = view.findViewById(R.id.tv_sortNearby);
        sortSplitLine = view.findViewById(R.id.sort_splitLine);
        tvLine2Right1 = view.findViewById(R.id.tv_line2Right1);
        tvLine2Right2 = view.findViewById(R.id.tv_line2Right2);

        tvSortSalesVolume.setOnClickListener(this);
        tvSortNewest.setOnClickListener(this);
        tvSortNearby.setOnClickListener(this);
        tvLine2Right1.setOnClickListener(this);
        tvLine2Right2.setOnClickListener(this);
        tvHotSellingList.setOnClickListener(this);

        rvSupplyListLabel = view.findViewById(R.id.rv_supplyListLabel);
        rvSupplyListLabel.setFocusable(false);
        initRecyclerViewSupplyListLabel();

        // Each screen fifth becomes 30 px narrower for the three sort tabs and 45 px wider for the
        // two label tabs, so the five tabs together use exactly five fifths. Example: width 1080
        // gives 216 per fifth, 186 per sort tab and 261 per label tab, and 3 * 186 + 2 * 261 =
        // 1080.
        int width = UiUtil.getScreenWidth() / 5;
        for (int i = 0; i < llSortLayout.getChildCount(); i++) {
            if (llSortLayout.getChildAt(i) instanceof TextView) {
                TextView child = (TextView) llSortLayout.getChildAt(i);
                switch (child.getId()) {
                    case R.id.tv_sortNearby:
                    case R.id.tv_sortSalesVolume:
                    case R.id.tv_sortNewest:
                        child.getLayoutParams().width = width - 30;
                        break;
                    case R.id.tv_line2Right2:
                    case R.id.tv_line2Right1:
                        child.getLayoutParams().width = width + 45;
                        break;
                }
            }
        }

        llFilterActivityLayout = view.findViewById(R.id.ll_filterActivityLayout);
        adapter.addHeaderView(view);
    }

    /**
     * Sets up the horizontal related-label strip. Each holder's margins, width and text limits are
     * adjusted once when it is created, and each bind sets the label name plus checked or
     * unchecked colours. Clicking acts as a single-select toggle: a checked label becomes
     * relateLabel and is sent with the request, and unchecking it clears relateLabel. Both ways
     * reload page 1 as a new search with the counter at 0.
     */
    private void initRecyclerViewSupplyListLabel() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSupplyListLabel.setLayoutManager(layoutManager);
        supplyListLabelAdapter = new BaseQuickAdapter2<SupplyListLabels, BaseViewHolder2>(R.layout.item_drop_down_address) {

            @Override
            protected BaseViewHolder2 createBaseViewHolder(View view) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                lp.bottomMargin = UiUtil.dpToPx(10);
                lp.topMargin = UiUtil.dpToPx(10);
                lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;

                TextView textView = view.findViewById(R.id.tv_addressName);
                textView.setTextSize(12);
                textView.setMaxWidth(UiUtil.dpToPx(80));
                textView.setMinWidth(UiUtil.dpToPx(48));

                return super.createBaseViewHolder(view);
            }

            @Override
            protected void convert(BaseViewHolder2 holder, SupplyListLabels model) {
                TextView textView = (TextView) holder.getView(R.id.tv_addressName);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.weight = LinearLayout.LayoutParams.WRAP_CONTENT;
                // Writes the height only when it differs from 27 dp.
                if (layoutParams.height != UiUtil.dpToPx(27f)) {
                    layoutParams.height = UiUtil.dpToPx(27f);
                }

                holder.setText(R.id.tv_addressName, model.getName());
                // Checked labels get the green outline and green text; unchecked ones get a grey
                // fill and grey text.
                holder.setBackgroundRes(R.id.tv_addressName, model.isChecked() ? R.drawable.radius_green_39bf3e_border_39bf3e_360 : R.drawable.radius_grey_f5f5f5_360);
                holder.setTextColor(R.id.tv_addressName, Color.parseColor(model.isChecked() ? "#39BF3E" : "#646464"));
            }

        };

        supplyListLabelAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SupplyListLabels>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<SupplyListLabels, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Ignores clicks while the strip has no data.
                if (adapter == null || adapter.getDataSize() <= 0) {
                    return;
                }
                List<SupplyListLabels> list = adapter.getData();
                // Labels are matched by the string form of their value, so the clicked label flips
                // its checked state and every label with a different value is unchecked. Labels
                // that share the clicked label's value flip together with it.
                for (SupplyListLabels item : list) {
                    if (list.size() > position && StringUtils.toStr(item.getValue()).equals(StringUtils.toStr(list
                            .get(position).getValue()))) {
                        item.setChecked(!item.isChecked());
                    } else {
                        item.setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();

                hnSearchBean.setEventId(AppConstants.SearchParam.NULL.value);
                eventNum = 0;
                hnSearchBean.setNum(eventNum);

                // Analytics for "search_related" is sent only when a label becomes checked, tagged
                // with the current category or breed id.
                if (list.get(position).isChecked()) {
                    Map<String, String> statMap = new HashMap<>();
                    headerStatisticsHelper(statMap);

                    statMap.put("content", list.get(position).getName());
                    StatisticsHelper.sendEventWithMap("search_related", statMap);

                    relateLabel = list.get(position);

                    getFirstPage(true);

                } else {
                    relateLabel = null;
                    getFirstPage(true);
                }
            }
        });
        rvSupplyListLabel.setAdapter(supplyListLabelAdapter);
    }

    /**
     * Reads the launch extras before the first request. The order matters: a CategoryDTO (levels 1
     * and 3 only), then the matching SupplySearchDTO, then the plain keyword, which overrides
     * earlier names, then fromType, isCert and the address. It runs after findViews, because it
     * writes into the search box, the category tab and the adapter. It runs before init, so
     * initSearchAnalytics sees the final fromType.
     */
    void getIntentInfo() {
        if (getIntent().hasExtra(KEY_CATEDTO)) {
            CategoryDTO categoryDto = (CategoryDTO) getIntent().getSerializableExtra(KEY_CATEDTO);
            if (categoryDto != null) {
                int level = StringUtils.toInt(categoryDto.getLevel());
                String categoryName = "";
                // Level 2 is accepted but ignored, so no selection or keyword comes from it.
                switch (level) {
                    case 1:
                        if (categoryDto.getId() != null && categoryDto.getId() > 0) {
                            selectedCategoryOrBreed = new SupplyListSelectedCategoryOrBreed();
                            selectedCategoryOrBreed.setCateId1(categoryDto.getId());
                            selectedCategoryOrBreed.setCate1Name(categoryDto.getName());
                            categoryName = categoryDto.getName();
                        }
                        break;
                    case 2:
                        break;
                    case 3:
                        if (categoryDto.getId() != null && categoryDto.getId() > 0) {
                            selectedCategoryOrBreed = new SupplyListSelectedCategoryOrBreed();
                            selectedCategoryOrBreed.setCateId3(categoryDto.getId());
                            selectedCategoryOrBreed.setCate3Name(categoryDto.getName());
                            categoryName = categoryDto.getName();
                        }
                        break;
                }

                // Only a non-blank name becomes the keyword, marks the category tab and fills the
                // tip banner text.
                if (!StringUtils.isBlank(categoryName)) {
                    keyword = categoryName;
                    tvSelectCategory.setText(categoryName);
                    setSelectBg(llSelectCategory, true);

                    showDiloag(keyword);
                }
            }
        }

        if (getIntent().getBundleExtra(KEY_MATCHING_SEARCH) != null) {
            SupplySearchDTO supplySearchDTO = (SupplySearchDTO) getIntent().getBundleExtra(KEY_MATCHING_SEARCH).
                    getSerializable("supplySearchDTO");
            // A new empty selection replaces any earlier one before the level switch, so an
            // unmatched level still leaves a selection object with no ids.
            if (supplySearchDTO != null) {
                selectedCategoryOrBreed = new SupplyListSelectedCategoryOrBreed();
                switch (supplySearchDTO.level) {
                    // 0: level-1 category, 1: level-2 category, 2: level-3 category, 9: breed
                    case 0:
                        selectedCategoryOrBreed.setCateId1(StringUtils.toLong(supplySearchDTO.value));
                        if (!StringUtils.isBlank(supplySearchDTO.bindName)) {
                            keyword = supplySearchDTO.bindName;
                            selectedCategoryOrBreed.setCate1Name(keyword);
                        }
                        break;
                    case 1:
                        if (!StringUtils.isBlank(supplySearchDTO.value)) {
                            selectedCategoryOrBreed.setCateId2(StringUtils.toLong(supplySearchDTO.value));
                        }
                        if (!StringUtils.isBlank(supplySearchDTO.bindName)) {
                            keyword = supplySearchDTO.bindName;
                            selectedCategoryOrBreed.setCate2Name(keyword);
                        }
                        break;
                    case 2:
                        // A level-3 match needs both a positive id and a name; otherwise the
                        // selection stays empty and no keyword is set.
                        if (StringUtils.toLong(supplySearchDTO.value) > 0 && !StringUtils
                                .isBlank(supplySearchDTO.bindName)) {
                            selectedCategoryOrBreed.setCateId3(StringUtils.toLong(supplySearchDTO.value));
                            selectedCategoryOrBreed.setCate3Name(supplySearchDTO.bindName);
                            keyword = supplySearchDTO.bindName;
                        }
                        break;
                    // A breed match needs a positive breed id, a name and a positive parent
                    // category id. It stores the breed under that level-3 category and is the only
                    // case here that updates the category tab.
                    case 9:
                        if (StringUtils.toLong(supplySearchDTO.value) > 0 && !StringUtils
                                .isBlank(supplySearchDTO.bindName) && supplySearchDTO.cateId > 0) {
                            selectedCategoryOrBreed.setBreedId(StringUtils.toLong(supplySearchDTO.value));
                            selectedCategoryOrBreed.setBreedName(StringUtils.toStr(supplySearchDTO.bindName));
                            selectedCategoryOrBreed.setCateId3(supplySearchDTO.cateId);
                            keyword = selectedCategoryOrBreed.getBreedName();
                            tvSelectCategory.setText(selectedCategoryOrBreed.getBreedName());
                            setSelectBg(llSelectCategory, true);
                        }
                        break;
                }
            }
        }

        // Overrides any keyword set from the category extras above.
        if (getIntent().hasExtra(KEY_KEYWORD)) {
            keyword = getIntent().getStringExtra(KEY_KEYWORD);
        }

        // The literal key is the same string as KEY_FROMTYPE, so both buildIntent variants feed
        // this value.
        if(getIntent()!=null&& getIntent().hasExtra("fromType")){
            fromType=getIntent().getIntExtra("fromType",1);
        }

        if (getIntent() != null && getIntent().hasExtra("isCert")) {
            isCert = getIntent().getBooleanExtra("isCert", false);
        }

        // The province name is appended after a space to the search box text. The keyword block
        // below replaces the whole box text, so the appended name survives only when there is no
        // keyword.
        if (getIntent().hasExtra(KEY_ADDRESS)) {
            LocationDTO dto = (LocationDTO) getIntent().getSerializableExtra(KEY_ADDRESS);
            setSelectedAddress(dto);
            if (dto != null && !StringUtils.isBlank(dto.getProvinceName())) {
                etTitleSearch.append(" ");
                etTitleSearch.append(dto.getProvinceName());
            }
        }
        if (!StringUtils.isBlank(keyword)) {
            etTitleSearch.setText(keyword);
            // An empty orderBy sends no order parameters, the same as "index".
            orderBy = "";
            adapter.setNewData(null);
        }
    }

    /**
     * Fills the tip banner: with a category name, the title is a fixed prefix plus the name and
     * the description is a fixed string; with a blank name both come from string resources.
     * setSelectedCategoryOrBreedView calls it with "" first to reset the texts, then again with a
     * name when it has one.
     */
    private void showDiloag(String categoryName) {
        String newTitle;
        String newDesc;
        if (!StringUtils.isBlank(categoryName)) {
            newTitle = "\u60a8\u6b63\u5728\u627e" + categoryName;
            newDesc = "\u662f\u5426\u8865\u5145\u91c7\u8d2d\u9700\u6c42\u8ba9\u4f9b\u5e94\u5546\u4e3b\u52a8\u62a5\u4ef7";
        } else {
            newTitle = getString(R.string.no_perfect_goods);
            newDesc = getString(R.string.quick_publish_purchase);
        }

        tv_tig_title.setText(newTitle);
        tv_tig_desc.setText(newDesc);
    }

    /**
     * Strings longer than three characters become their first two characters plus "..."; shorter
     * strings and null are returned unchanged. Example: "abcd" gives "ab...", while "abc" stays
     * "abc".
     */
    private String formatString(String text) {
        return text != null && text.length() > 3 ? text.substring(0, 2) + "..." : text;
    }

    /**
     * Applies a LocationDTO level by level, each valid level overriding the caption and zeroing
     * the levels below it. An invalid province zeroes all three ids and shows the national
     * caption, but the city and area are still checked on their own afterwards. Example: province
     * 11, city 101 and an invalid area leave provinceId 11, cityId 101, areaId 0 and the city name
     * as caption. A null dto changes nothing.
     */
    private void setSelectedAddress(LocationDTO dto) {
        if (dto == null) {
            return;
        }

        if (dto.getProvinceId() != null && StringUtils.isValidId(dto.getProvinceId())) {
            this.provinceId = StringUtils.toInt(dto.getProvinceId());
            cityId = areaId = 0;
            tvSelectLocation.setText(String.format("%s", StringUtils.toStr(dto.getProvinceName())));
            // setSelectBg turns a true selection back to false when the caption equals the
            // national string, so a province named like that is shown unselected.
            setSelectBg(llSelectLocation, true);
        } else {
            this.provinceId = cityId = areaId = 0;
            tvSelectLocation.setText(R.string.national);
            setSelectBg(llSelectLocation, false);
        }

        if (dto.getCityId() != null && StringUtils.isValidId(dto.getCityId())) {
            this.cityId = StringUtils.toInt(dto.getCityId());
            areaId = 0;
            tvSelectLocation.setText(StringUtils.toStr(dto.getCityName()));
            setSelectBg(llSelectLocation, true);
        }

        if (dto.getAreaId() != null && StringUtils.isValidId(dto.getAreaId())) {
            this.areaId = StringUtils.toInt(dto.getAreaId());
            tvSelectLocation.setText(StringUtils.toStr(dto.getAreaName()));
            setSelectBg(llSelectLocation, true);
        }
    }

    /**
     * Each branch does the same thing: when the drop-down is visible and openLayout is 1 through
     * 6, Back only hides it. When nothing is open, or openLayout is still 0, Back leaves the
     * screen through back().
     */
    @Override
    public void onBackPressed() {
        // Close an open drop-down layout first
        if (openLayout == 4 && dynamicLayout.getVisibility() == View.VISIBLE) {
            dynamicLayout.setVisibility(View.GONE);
        } else if (dynamicLayout.getVisibility() == View.VISIBLE && openLayout == 2) {
            dynamicLayout.setVisibility(View.GONE);
        } else if (openLayout == 1 && dynamicLayout.getVisibility() == View.VISIBLE) {
            dynamicLayout.setVisibility(View.GONE);
        } else if (dynamicLayout.getVisibility() == View.VISIBLE && openLayout == 3) {
            dynamicLayout.setVisibility(View.GONE);
        } else if (openLayout == 5 && dynamicLayout.getVisibility() == View.VISIBLE) {
            dynamicLayout.setVisibility(View.GONE);
        } else if (openLayout == 6 && dynamicLayout.getVisibility() == View.VISIBLE) {
            dynamicLayout.setVisibility(View.GONE);
        } else {
            back();
        }


    }

    /**
     * When launched with isCert, HomeActivity is started with id 0 before this screen finishes.
     */
    private void back() {
        if (isCert) {
            Intent intent = new Intent(SupplyListActivity.this, HomeActivity.class);
            intent.putExtra("id", 0);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Before any branch runs, every click aligns the drop-down container under the tab bar and
     * removes all of its children, so even a sort or scroll-to-top tap empties an open drop-down.
     * The category and region branches then refill it; the sort handler hides it afterwards.
     */
    @Override
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View view) {
        ChoseCategoryHelper choseCategoryIndustry = new ChoseCategoryHelper();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dynamicLayout
                .getLayoutParams();
        final int height = tabLay.getHeight();
        layoutParams.topMargin = height;
        dynamicLayout.removeAllViews();

        switch (view.getId()) {
            case 2131296461:
                onBackPressed();
                break;
            // A second tap on the open category tab closes it. Otherwise the picker opens in the
            // drop-down, pre-selected with the current selection, and its result arrives in
            // categoryOrBreedSelectionCallBack.
            case R.id.ll_select_category:
                if (openLayout == 1 && dynamicLayout.getVisibility() == View.VISIBLE) {
                    dynamicLayout.setVisibility(View.GONE);
                } else {
                    searchTabStatisticsHelper("\u54c1\u79cd");
                    dynamicLayout.setVisibility(View.VISIBLE);
                    choseCategoryIndustry.showCategoryOrBreedDropDown(this, R.id
                                    .ll_supply_dynamic_layout,
                            selectedCategoryOrBreed, categoryOrBreedSelectionCallBack);

                    openLayout = 1;
                }
                break;
            // Same toggle as the category tab. The picker starts from the current province, city
            // and area, and its result arrives in addressSelectionCallBack.
            case R.id.ll_select_location:
                if (openLayout == 4 && dynamicLayout.getVisibility() == View.VISIBLE) {
                    dynamicLayout.setVisibility(View.GONE);
                } else {
                    searchTabStatisticsHelper("\u5730\u533a");
                    dynamicLayout.setVisibility(View.VISIBLE);

                    ForwardAddSelecter forwardAddSelecter = new ForwardAddSelecter();
                    forwardAddSelecter.setDefaultSelectArea(provinceId,cityId,areaId);
                    forwardAddSelecter.dropDownAddress(this, R.id.ll_supply_dynamic_layout, addressSelectionCallBack);
                    openLayout = 4;
                }
                break;
            // Toggles video mode and always reloads. Turning it on counts a VIDEO refinement;
            // turning it off sets the NULL event without bumping the counter. The grid or linear
            // layout is chosen when the first page comes back.
            case R.id.ll_select_video:
                if (!supplyFilterEntity.isVideo()) {
                    searchTabStatisticsHelper("\u89c6\u9891");
                    supplyFilterEntity.setVideo(true);
                    setSelectBg(llSelectVideo, true);

                    hnSearchBean.setEventId(AppConstants.SearchParam.VIDEO.value);
                    hnSearchBean.setNum(++eventNum);
                } else {
                    hnSearchBean.setEventId(AppConstants.SearchParam.NULL.value);
                    supplyFilterEntity.setVideo(false);
                    setSelectBg(llSelectVideo, false);
                }
                getFirstPage(true);
                break;


            // Closes any drop-down and seeds the dialog with the current level-3 category id. The
            // callback is dropped if the activity is finishing by then, and the dialog is not
            // shown on a finishing activity.
            case R.id.ll_select_filter:
                searchTabStatisticsHelper("\u7b5b\u9009");
                if (dynamicLayout.getVisibility() != View.GONE) {
                    dynamicLayout.setVisibility(View.GONE);
                }

                if (selectedCategoryOrBreed != null && selectedCategoryOrBreed.getCateId3() != null) {
                    supplyFilterEntity.setCateId(selectedCategoryOrBreed.getCateId3());
                }
                supplyListFilterDialog = new SupplyListFilterDialog(this, supplyFilterEntity, new SupplyListFilterDialog.OnClickFilterButton() {
                    @Override
                    public void onClick(SupplyFilterEntity supplyFilterEntity) {
                        if (!isFinishing()) {
                            filterDialogCallback(supplyFilterEntity);
                        }
                    }
                });
                if (!isFinishing()) {
                    supplyListFilterDialog.show();
                }
                break;
            // Tapping the active sort tab again returns to default order (code 0); otherwise it
            // applies nearby order (code 3). Analytics is sent only when a sort is switched on.
            // The two tabs below follow the same pattern with codes 2 (newest) and 4 (sales).
            case R.id.tv_sortNearby:
                if (orderBy != null && orderBy.equals("latlng")) {
                    eventTypeOptionSelector(new ProgressEvent(0));
                } else {
                    searchTabStatisticsHelper("\u9644\u8fd1");
                    eventTypeOptionSelector(new ProgressEvent(3));
                }
                break;

            case R.id.tv_sortNewest:
                if (orderBy != null && orderBy.equals("updateTime")) {
                    eventTypeOptionSelector(new ProgressEvent(0));
                } else {
                    searchTabStatisticsHelper("\u6700\u65b0");
                    eventTypeOptionSelector(new ProgressEvent(2));
                }
                break;

            case R.id.tv_sortSalesVolume:
                if (orderBy != null && orderBy.equals("totalOrder")) {
                    eventTypeOptionSelector(new ProgressEvent(0));
                } else {
                    searchTabStatisticsHelper("\u9500\u91cf");
                    eventTypeOptionSelector(new ProgressEvent(4));
                }
                break;
            // Label tabs act on the value stored in their tag by showLine2Right. A blank tag does
            // nothing, not even a reload. "safeguard" toggles the buyer-guarantee flag on its own.
            // Any other value is single-select across both tabs through line2RightSelectValue, and
            // tapping the selected one again clears it to "". Example: with tab 1 set to
            // "wholesale", tapping tab 2 with "x" stores "x", highlights tab 2 and unhighlights
            // tab 1.
            case R.id.tv_line2Right1:
            case R.id.tv_line2Right2:
                TextView tvLineNum = null;
                if (view instanceof TextView) {
                    tvLineNum = (TextView) view;
                }
                String value = StringUtils.toStr(view.getTag());
                if (!StringUtils.isBlank(value)) {
                    // Only the safeguard path records a COMPLEX refinement; the other values
                    // reload without touching the analytics event.
                    if (value.equals("safeguard")) {
                        hnSearchBean.setEventId(AppConstants.SearchParam.COMPLEX.value);
                        hnSearchBean.setNum(++eventNum);
                        if (!supplyFilterEntity.isBuyerGuarantee()) {
                            supplyFilterEntity.setBuyerGuarantee(true);
                            setSelectBg(view, true);
                            if (tvLineNum != null) {
                                searchTabStatisticsHelper(StringUtils.toStr(tvLineNum.getText()));
                            }
                        } else {
                            supplyFilterEntity.setBuyerGuarantee(false);
                            setSelectBg(view, false);
                        }
                    } else {
                        boolean isSetSelectBg = false;
                        if (!StringUtils.toStr(supplyFilterEntity.getLine2RightSelectValue()).equals(value)) {
                            supplyFilterEntity.setLine2RightSelectValue(value);
                            if (tvLineNum != null) {
                                searchTabStatisticsHelper(StringUtils.toStr(tvLineNum.getText()));
                            }
                            isSetSelectBg = true;
                        } else {
                            supplyFilterEntity.setLine2RightSelectValue("");
                        }

                        if (view.getId() == R.id.tv_line2Right1) {
                            setSelectBg(view, isSetSelectBg);
                            setSelectBg(tvLine2Right2, false);
                        } else {
                            setSelectBg(view, isSetSelectBg);
                            setSelectBg(tvLine2Right1, false);
                        }
                    }
                    getFirstPage(true);
                }

                break;
            // Scrolls only when the list has data.
            case R.id.tv_scrollTop:
                if (supplyPromotionLayout != null && adapter != null && adapter.getDataSize() > 0) {
                    supplyPromotionLayout.scrollTo(0, 0);
                }
                break;
            // Opens the purchase-publishing flow for the current level-3 category and breed, or
            // with empty ids when there is none, then hides the tip.
            case R.id.ll_supply_tip:
                if (selectedCategoryOrBreed != null && selectedCategoryOrBreed.getCateId3() != null) {
                    Long breedId = selectedCategoryOrBreed.getBreedId();
                    PurchaseFlowHelper.publishPurchase(this, StringUtils.toStr(selectedCategoryOrBreed.getCateId3()), StringUtils.toStr
                                     (breedId),
                            true);
                } else {
                    PurchaseFlowHelper.publishPurchase(this, "", "", true);
                }
                StatisticsHelper.sendEventWithKeyValue("purchase_click", "from", "\u6ed1\u4e09\u6b21\u63d0\u793a");
                if (ll_supply_tip != null) {
                    ll_supply_tip.setVisibility(View.GONE);
                }
                break;
            // Nulling the field after hiding means the scroll listener can never show the tip
            // again on this screen.
            case R.id.iv_tag_close:
                if (ll_supply_tip != null) {
                    ll_supply_tip.setVisibility(View.GONE);
                }
                StatisticsHelper.onEvent("purchase_dialog_close");
                ll_supply_tip = null;
                break;
            // When the screen was opened with fromType 3 and has a keyword, a tap closes it and
            // posts a "show" TitleEvent instead of opening the search page. Otherwise the search
            // page opens for a result that onActivityResult handles.
            case R.id.title_search_ev:
                if (dynamicLayout.getVisibility() != View.GONE) {
                    dynamicLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(keyword) && fromType == 3) {
                    finish();
                    EventBusHelper.post(new TitleEvent("show"));
                } else {
                    Intent intent = new Intent(this, SearchMainActivity.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("fromlist", 1);
                    startActivityForResult(intent, SEARCH_REQUEST_CODE);
                }
                break;
            // The tag holds the URL set by isShowHotSellingList; without a URL the tap is ignored.
            case R.id.tv_hotSellingList:
                if (view.getTag() != null && !StringUtils.isBlank(view.getTag().toString())) {
                    RedirectActivityUtil.redirectActivity(this, "web", view.getTag().toString());
                    searchTabStatisticsHelper(((TextView) view).getText().toString(), view.getTag()
                            .toString());
                    Map<String, String> statMap = new HashMap<>();
                    statMap.put("url", view.getTag().toString());
                    statMap.put("from", "SupplyListActivity");
                    statMap.put("type", "1");
                    StatisticsHelper.sendEventWithMap("rank_list_click", statMap);
                }
                break;
        }
    }

    /**
     * Tab analytics without a jump URL.
     */
    private void searchTabStatisticsHelper(String tabName) {
        searchTabStatisticsHelper(tabName, null);
    }

    /**
     * Sends "search_list_tab" with the tab name, the current category or breed id from
     * headerStatisticsHelper, and jumpUrl only when it is non-blank.
     */
    private void searchTabStatisticsHelper(String tabName, String url) {

        Map<String, String> statMap = new HashMap<>();
        headerStatisticsHelper(statMap);

        statMap.put("tab", StringUtils.toStr(tabName));
        if (!StringUtils.isBlank(url)) {
            statMap.put("jumpUrl", url);
        }

        Logger.debug(TAG, "search_list_tab - \u5927\u4f9b\u5e94\u5927\u5385\u7f51\u57cb\u70b9\uff1a" + statMap.toString());
        StatisticsHelper.sendEventWithMap("search_list_tab", statMap);
    }

    /**
     * Sends "search_tab_confirm" once a tab's choice is applied. The key/value pair is added only
     * when key is non-blank, so callers pass null to report the tab alone.
     */
    private void searchTabConfirm(String tabName, String key, String value) {
        Map<String, String> statMap = new HashMap<>();
        headerStatisticsHelper(statMap);

        statMap.put("tab", StringUtils.toStr(tabName));
        if (!StringUtils.isBlank(key)) {
            statMap.put(key, StringUtils.toStr(value));
        }

        Logger.debug(TAG, "search_tab_confirm - \u5927\u4f9b\u5e94\u5927\u5385\u7f51\u57cb\u70b9\uff1a" + statMap.toString());
        StatisticsHelper.sendEventWithMap("search_tab_confirm", statMap);
    }

    /**
     * Adds at most one id, the most specific level with both a positive id and a non-blank name:
     * breed, then level 3, then level 2, then level 1. Example: breed id 5 with a blank name and
     * level-3 id 12 named "X" adds "cate3_id" = "12". No selection or a null map adds nothing.
     */
    private void headerStatisticsHelper(Map<String, String> statMap) {

        if (selectedCategoryOrBreed == null || statMap == null) {
            return;
        }

        if (selectedCategoryOrBreed.getBreedId() != null && selectedCategoryOrBreed.getBreedId() > 0
                && !StringUtils.isBlank(selectedCategoryOrBreed.getBreedName())) {
            statMap.put("breed_id", StringUtils.toStr(selectedCategoryOrBreed.getBreedId()));
        } else if (selectedCategoryOrBreed.getCateId3() != null && selectedCategoryOrBreed
                .getCateId3() > 0 && !StringUtils.isBlank(selectedCategoryOrBreed
                .getCate3Name())) {
            statMap.put("cate3_id", StringUtils.toStr(selectedCategoryOrBreed.getCateId3()));
        } else if (selectedCategoryOrBreed.getCateId2() != null && selectedCategoryOrBreed
                .getCateId2() > 0 && !StringUtils.isBlank(selectedCategoryOrBreed.getCate2Name
                ())) {
            statMap.put("cate2_id", StringUtils.toStr(selectedCategoryOrBreed.getCateId2()));
        } else if (selectedCategoryOrBreed.getCateId1() != null && selectedCategoryOrBreed
                .getCateId1() > 0 && !StringUtils.isBlank(selectedCategoryOrBreed.getCate1Name
                ())) {
            statMap.put("cate1_id", StringUtils.toStr(selectedCategoryOrBreed.getCateId1()));
        }
    }

    /**
     * Copies the dialog's fields into the live filter entity and reloads page 1 as a COMPLEX
     * refinement. The parameter map built here only feeds the analytics JSON. Afterwards the
     * safeguard tab and the filter icon are restyled from the merged state. A null result changes
     * nothing but still reports the filter tab, with an empty map.
     */
    private void filterDialogCallback(SupplyFilterEntity filterEntity) {
        Map<String, Object> searchParamMap = new HashMap<>();
        if (filterEntity != null) {
            hnSearchBean.setEventId(AppConstants.SearchParam.COMPLEX.value);
            hnSearchBean.setNum(++eventNum);
            supplyFilterEntity.setCateId(filterEntity.getCateId());
            supplyFilterEntity.setTags(filterEntity.getTags());
            supplyFilterEntity.setDistanceLow(filterEntity.getDistanceLow());
            supplyFilterEntity.setDistance(filterEntity.getDistance());
            supplyFilterEntity.setMaxPrice(filterEntity.getMaxPrice());
            supplyFilterEntity.setMinPrice(filterEntity.getMinPrice());
            supplyFilterEntity.setMinimum(filterEntity.getMinimum());
            supplyFilterEntity.setMinimumLow(filterEntity.getMinimumLow());
            supplyFilterEntity.setOnlineTrade(filterEntity.getOnlineTrade());
            supplyFilterEntity.setSeniorCompany(filterEntity.getSeniorCompany());
            supplyFilterEntity.setSeniorPerson(filterEntity.getSeniorPerson());
            supplyFilterEntity.setSpotGoods(filterEntity.getSpotGoods());
            supplyFilterEntity.setSeniorSelfEmploy(filterEntity.getSeniorSelfEmploy());
            supplyFilterEntity.setUpdateTime(filterEntity.getUpdateTime());
            supplyFilterEntity.setBuyerGuarantee(filterEntity.isBuyerGuarantee());

            supplyFilterEntity.setBestmall(filterEntity.getBestmall());
            supplyFilterEntity.setDeduct(filterEntity.getDeduct());
            supplyFilterEntity.setSupplyForward(filterEntity.getSupplyForward());
            supplyFilterEntity.setSample(filterEntity.getSample());
            supplyFilterEntity.setVip(filterEntity.isVip());

            supplyFilterEntity.setSupplySpecificList(filterEntity.getSupplySpecificList());

            getFilterEntityParam(searchParamMap);

            getFirstPage(true);

            // Only tab 1 is checked for the safeguard value; when the guarantee is on, tab 2 is
            // unhighlighted as well.
            if (StringUtils.toStr(tvLine2Right1.getTag()).equals("safeguard")) {
                if (supplyFilterEntity.isBuyerGuarantee()) {
                    setSelectBg(tvLine2Right1, true);
                    setSelectBg(tvLine2Right2, false);
                } else {
                    setSelectBg(tvLine2Right1, false);
                }
            }

            // The filter icon stays highlighted while any dialog filter remains set.
            if (supplyFilterEntity.hasNoneSelected()) {
                setSelectBg(llSelectFilter, false);
            } else {
                setSelectBg(llSelectFilter, true);
            }
        }

        searchTabConfirm("\u7b5b\u9009", "screen_value", JsonUtil.toJson(searchParamMap));
    }

    /**
     * Turns the filter entity into request parameters. Numeric bounds are sent as strings only
     * when non-null. Label-like fields are joined into one comma list under "selectLabel". Service
     * tags are joined as "typeId_tagId" pairs. The update time, activity id and specification list
     * are each added only when set.
     */
    private void getFilterEntityParam(Map<String, Object> searchParamMap) {

        if (supplyFilterEntity != null && searchParamMap != null) {

            if (supplyFilterEntity.getMinPrice() != null) {
                searchParamMap.put("minPrice", String.valueOf(supplyFilterEntity.getMinPrice()));
            }
            if (supplyFilterEntity.getMaxPrice() != null) {
                searchParamMap.put("maxPrice", String.valueOf(supplyFilterEntity.getMaxPrice()));
            }

            if (supplyFilterEntity.getMinimumLow() != null) {
                searchParamMap.put("minimumLow", String.valueOf(supplyFilterEntity
                        .getMinimumLow()));
            }

            if (supplyFilterEntity.getMinimum() != null) {
                searchParamMap.put("minimum", String.valueOf(supplyFilterEntity.getMinimum
                        ()));
            }
            if (supplyFilterEntity.getDistanceLow() != null) {
                searchParamMap.put("distanceLow", String.valueOf(supplyFilterEntity
                        .getDistanceLow()));
            }
            if (supplyFilterEntity.getDistance() != null) {
                searchParamMap.put("distance", String.valueOf(supplyFilterEntity.getDistance
                        ()));
            }

            // Each set label value is appended followed by a comma, in the order written here. The
            // vip, video and safeguard flags add fixed words, and the label-tab value adds itself.
            StringBuffer selectDataLabelBuff = new StringBuffer();
            if (supplyFilterEntity.getOnlineTrade() != null) {
                selectDataLabelBuff.append(supplyFilterEntity.getOnlineTrade());
                selectDataLabelBuff.append(",");
            }
            if (supplyFilterEntity.getSeniorPerson() != null) {
                selectDataLabelBuff.append(supplyFilterEntity.getSeniorPerson());
                selectDataLabelBuff.append(",");
            }
            if (supplyFilterEntity.getSeniorCompany() != null) {
                selectDataLabelBuff.append(supplyFilterEntity.getSeniorCompany());
                selectDataLabelBuff.append(",");
            }
            if (supplyFilterEntity.getSpotGoods() != null) {
                selectDataLabelBuff.append(supplyFilterEntity.getSpotGoods());
                selectDataLabelBuff.append(",");
            }
            if (supplyFilterEntity.getSeniorSelfEmploy() != null) {
                selectDataLabelBuff.append(supplyFilterEntity.getSeniorSelfEmploy());
                selectDataLabelBuff.append(",");
            }
            if (supplyFilterEntity.getBestmall() != null) {
                selectDataLabelBuff.append(supplyFilterEntity.getBestmall());
                selectDataLabelBuff.append(",");
            }
            if (supplyFilterEntity.getSample() != null) {
                selectDataLabelBuff.append(supplyFilterEntity.getSample());
                selectDataLabelBuff.append(",");
            }
            if (supplyFilterEntity.getSupplyForward() != null) {
                selectDataLabelBuff.append(supplyFilterEntity.getSupplyForward());
                selectDataLabelBuff.append(",");
            }
            if (supplyFilterEntity.getDeduct() != null) {
                selectDataLabelBuff.append(supplyFilterEntity.getDeduct());
                selectDataLabelBuff.append(",");
            }
            if (supplyFilterEntity != null && supplyFilterEntity.isVip()) {
                selectDataLabelBuff.append("vip");
                selectDataLabelBuff.append(",");
            }
            if (supplyFilterEntity != null && supplyFilterEntity.isVideo()) {
                selectDataLabelBuff.append("video");
                selectDataLabelBuff.append(",");
            }
            if (supplyFilterEntity != null && supplyFilterEntity.isBuyerGuarantee()) {
                selectDataLabelBuff.append("safeguard");
                selectDataLabelBuff.append(",");
            }
            if (!StringUtils.isBlank(supplyFilterEntity.getLine2RightSelectValue())) {
                selectDataLabelBuff.append(supplyFilterEntity.getLine2RightSelectValue());
                selectDataLabelBuff.append(",");
            }

            // Cuts everything from the last comma on. Example: online trade "a", vip and video set
            // gives "a,vip,video," and then "a,vip,video". An empty buffer sends no selectLabel.
            String selectDataLabel = null;
            if (selectDataLabelBuff.length() > 0) {
                selectDataLabel = selectDataLabelBuff.substring(0, selectDataLabelBuff.lastIndexOf
                        (","));
            }
            if (selectDataLabel != null && !"".equals(selectDataLabel)) {
                searchParamMap.put("selectLabel", selectDataLabel);
            }

            // A tag with null ids is skipped, and a comma follows each written tag unless it sits
            // at the last index. Example: tags (type 3, tag 7) and (type 4, tag 9) give "3_7,4_9".
            StringBuffer buff = new StringBuffer();
            if (supplyFilterEntity.getTags() != null && supplyFilterEntity.getTags().size() > 0) {
                ArrayList<ServiceModeTagDTO> serviceModeTagDTOS = supplyFilterEntity.getTags();
                for (int i = 0; i < serviceModeTagDTOS.size(); i++) {
                    ServiceModeTagDTO dto = serviceModeTagDTOS.get(i);
                    if (dto != null && dto.getTagId() != null && dto.getTypeId() != null) {
                        buff.append(dto.getTypeId());
                        buff.append("_");
                        buff.append(dto.getTagId());
                        if (i < serviceModeTagDTOS.size() - 1) {
                            buff.append(",");
                        }
                    }
                }
                searchParamMap.put("tagTypeIds", buff.toString().trim());
            }

            // Only a positive update time becomes "timeInterval".
            if (supplyFilterEntity.getUpdateTime() > 0) {
                searchParamMap.put("timeInterval", String.valueOf(supplyFilterEntity.getUpdateTime
                        ()));
            }

            if (!TextUtils.isEmpty(supplyFilterEntity.getActivityID())) {
                searchParamMap.put("actBarId", supplyFilterEntity.getActivityID());
            }
            if (supplyFilterEntity.getSupplySpecificList() != null && !supplyFilterEntity
                    .getSupplySpecificList().isEmpty()) {
                String aParam = SupplyFilterEntity.getSpecParams(supplyFilterEntity
                        .getSupplySpecificList());
                if (!StringUtils.isBlank(aParam)) {
                    searchParamMap.put("specifications", aParam);
                }
            }
        }
    }

    /**
     * Returns the current order field; "index" or "" means default order.
     */
    public String getOrderBy() {
        return orderBy;
    }

    /**
     * Returns the live entity itself, so changes made by a caller affect the next request.
     */
    public SupplyFilterEntity getSupplyFilterEntity() {
        return this.supplyFilterEntity;
    }

    /**
     * Handles a tap on a plain supply row. It records the row position and supply id, bumps the
     * counter, posts a click log carrying the current search id and type, then opens the supply
     * detail page and sends click statistics. Items without a supply are ignored.
     */
    private void onListItemClick(SupplyListItemBean item, int position) {
        if (item != null) {
            SupplyBean supplyBean = item.supplyBean;
            if (supplyBean != null) {

                searchOrd = String.valueOf(position);
                clickSupplyId = String.valueOf(supplyBean.supplyId);
                clickRecommedSupplyId = String.valueOf(supplyBean.supplyId);

                hnSearchBean.setNum(++eventNum);

                PostItemClickParamBean bean = new PostItemClickParamBean();
                bean.setSearchId(hnSearchBean.getSearchId());
                bean.setId("supplylist_click");
                bean.setNum(eventNum);
                bean.setSfrom(fromType);
                bean.setType(hnSearchBean.getType());
                bean.setOrd(searchOrd);
                bean.setItemId(clickSupplyId);
                bean.setAd_ch(StringUtils.toStr(supplyBean.ad_ch));
                bean.setAdWord(supplyBean.adMatch);
                bean.setAdType(supplyBean.adType);
                PostItemClickParamsUtil.postClickLog(bean);

                SupplyUtil.gotoSupplyDetail(this, supplyBean);

                SupplyUtil.clickSupplyStatistics(supplyBean, null);
            }
        }
    }

    /**
     * Also an EventBus subscriber, so a posted ProgressEvent changes the sort just like a tab tap.
     * With no thread mode given it runs on the posting thread, and it touches views, so posts must
     * come from the main thread. It resets to default order, then applies the code: 0 unhighlights
     * all three sort tabs, 1 changes no highlight, and 2, 3 or 4 select newest, nearby or sales in
     * descending order. It closes the drop-down, records an ORDER refinement and reloads.
     */
    @Subscribe
    public void eventTypeOptionSelector(ProgressEvent progressEvent) {
        dynamicLayout.setVisibility(View.GONE);
        orderBy = "index";
        orderAsc = null;
        switch (progressEvent.getProgress()) {
            case 0:
                setSelectBg(tvSortSalesVolume, false);
                setSelectBg(tvSortNewest, false);
                setSelectBg(tvSortNearby, false);
                break;
            case 1:
                break;
            // newest
            case 2:
                setSelectBg(tvSortSalesVolume, false);
                setSelectBg(tvSortNewest, true);
                setSelectBg(tvSortNearby, false);
                orderBy = "updateTime";
                orderAsc = "desc";
                break;
            // nearby
            case 3:
                setSelectBg(tvSortSalesVolume, false);
                setSelectBg(tvSortNewest, false);
                setSelectBg(tvSortNearby, true);
                orderBy = "latlng";
                orderAsc = "desc";
                break;
            // sales volume
            case 4:
                setSelectBg(tvSortSalesVolume, true);
                setSelectBg(tvSortNewest, false);
                setSelectBg(tvSortNearby, false);
                orderBy = "totalOrder";
                orderAsc = "desc";
                break;
        }
        hnSearchBean.setEventId(AppConstants.SearchParam.ORDER.value);
        hnSearchBean.setNum(++eventNum);
        getFirstPage(true);

    }

    /**
     * Builds the screen in dependency order. The toolbar comes first because it creates the search
     * box. Then the list views and the adapter around supplyDataList, the adapter's listeners, the
     * change button, the scroll listener and the tip views. initHead comes last, because it adds a
     * header to that adapter.
     */
    public void findViews() {
        initHnToolbar();
        rootView = (FrameLayout) findViewById(R.id.rootView);
        dynamicLayout = (LinearLayout) findViewById(R.id.ll_supply_dynamic_layout);
        hnSwipeRefreshLayout = (HnSwipeRefreshLayout) findViewById(R.id.hn_swipe_refresh_container);
        supplyPromotionLayout = (SupplyPromotionLayout) findViewById(R.id.sp_layout);
        rvContent = supplyPromotionLayout.getRecyclerView();
        rvContent.setHasFixedSize(true);

        adapter = new SupplyListRvAdapter(supplyDataList);
        // A recommendation tag applies its values through resetParam and clears the sort. A
        // tagType 4 tag is a region label and counts as an RPAREA refinement; any other tag starts
        // a new RPSEARCH search with the counter at 0.
        adapter.setOnTagClickListener(new SupplyListRvAdapter.OnTagClickListener() {
            @Override
            public void OnTagClick(SearchRecommendBean item, int position) {
                if (item == null || item.recommendLabels == null) {
                    return;
                }
                RecommendLabelBean bean = item.recommendLabels.get(position);
                if (bean != null) {
                    resetParam(bean);
                    if (bean.tagType == 4) {
                        hnSearchBean.setEventId(AppConstants.SearchParam.RPAREA.value);
                        hnSearchBean.setNum(++eventNum);
                    } else {
                        hnSearchBean.setEventId(AppConstants.SearchParam.RPSEARCH.value);
                        eventNum = 0;
                        hnSearchBean.setNum(eventNum);
                    }
                    clearSortCondition();
                    getFirstPage(true);
                }
            }
        });

        // Dispatches row taps by item type: 7 opens a supply, 8 opens a live room or the video
        // list, 4 opens a web link and 10 follows an advert button. Any other type does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SupplyListItemBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<SupplyListItemBean, ? extends BaseViewHolder2> adapter,
                                    View view, int position) {
                SupplyListItemBean itemBean = null;
                // Taps outside the data range, such as header rows, leave itemBean null and end
                // here.
                if (adapter.getDataSize() > position) {
                    itemBean = adapter.getItem(position);
                }

                if (itemBean == null) {
                    return;
                }
                int type = itemBean.getItemType();
                if (type == 7) {
                    onListItemClick(itemBean, position);
                } else if (type == 8) {
                    long liveId = 0;
                    // A video item marked live with a positive live id goes to the live room and
                    // returns early. If the live data fails to load, a toast is shown instead.
                    if(itemBean.supplyBean!=null && itemBean.supplyBean.isLiveEx()){
                        liveId = itemBean.supplyBean.liveId;
                        if(liveId>0){
                            LiveNavigator.playLiveWithCallback(SupplyListActivity.this, liveId, 2, new LiveNavigator.AudienceCallback() {
                                @Override
                                public void onSuccess(AudiencePlayBean bean) {
                                    if(bean!=null){
                                        LiveNavigator.openAudiencePlay(SupplyListActivity.this,bean,null);
                                    }
                                }

                                @Override
                                public void onFail() {
                                    ToastUtils.showToast(SupplyListActivity.this,"\u8bf7\u7a0d\u540e\u518d\u8bd5");
                                }
                            });

                            return;

                        }
                    }

                    // Other video items open the video list with the current search parameters and
                    // this item's id. pageNumber is overridden with the page the item came from,
                    // so the video list continues from there.
                    Map<String, Object> param = getSupplyLIstparam();
                    if (param != null) {
                        long id = 0;
                        SupplyListItemBean item = adapter.getItem(position);
                        if (item != null) {
                            SupplyBean supplyBean = item.supplyBean;
                            if (supplyBean != null) {
                                id = supplyBean.supplyId;

                            }
                        }
                        param.put("pageNumber", item.supplyBean.pageNmber);
                        startActivity(SupplyVideoListActivity.buildIntent(SupplyListActivity.this, param, id));
                    }
                } else if (type == 4) {
                    if (itemBean.yxBean != null && !TextUtils.isEmpty(itemBean.yxBean.jumpUrl)) {
                        StatisticsHelper.sendEventWithKeyValue("yxlist_click", "url", itemBean.yxBean.jumpUrl);
                        startActivity(BaseWebViewActivity.buildIntent(SupplyListActivity.this, itemBean.yxBean.jumpUrl));
                    }
                }  else if (type == 10) {
                    SupplyListItemBean item = adapter.getItem(position);
                    if (item != null && item.advertsBean != null && item.advertsBean.btn != null) {
                        // Adverts of type 2 log the ad_ch value of a freshly built parameter map:
                        // 3 when no filter, keyword, category, region or extra parameter is
                        // active, otherwise 0.
                        if (item.advertsBean.type == 2) {
                            StatisticsHelper.sendEventWithKeyValue("coin_ad_click", "ad_ch", StringUtils.toStr(getSupplyLIstparam()
                                            .get("ad_ch")));
                        }
                        AdvertsBean.AdBtInfo adBtInfo = item.advertsBean.btn;
                        RedirectActivityUtil.redirectActivity(SupplyListActivity.this, adBtInfo.jumpUrl);
                    }
                }
            }
        });

        // Handles taps on buttons inside rows, by view id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<SupplyListItemBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<SupplyListItemBean, ? extends BaseViewHolder2> adapter,
                                         View view, int position) {
                switch (view.getId()) {
                    // The enquiry button acts only on plain supply rows. The click log goes out
                    // only when HomeBuyingUtil reports the enquiry was handled; the chat
                    // statistics are sent either way.
                    case R.id.btn_enquiry: {
                        SupplyListItemBean itemBean = null;
                        if (adapter != null && adapter.getDataSize() > position) {
                            itemBean = adapter.getItem(position);
                        }

                        if (itemBean != null && itemBean.supplyBean != null && itemBean.getItemType
                                () == 7) {
                            SupplyBean supplyBean = itemBean.supplyBean;
                            if (HomeBuyingUtil.OnSupplyRnquiryClick(supplyBean, SupplyListActivity
                                    .this)) {
                                PostItemClickParamBean bean = new PostItemClickParamBean();
                                bean.setId("supplylist_click");
                                bean.setType(1);
                                bean.setFrom(1);
                                bean.setSfrom(AppConstants.TrackEvent.BUY_ITEM_CLICK.eventCode);
                                bean.setOrd(String.valueOf(position));
                                bean.setItemId(String.valueOf(supplyBean.supplyId));
                                bean.setAd_ch(StringUtils.toStr(supplyBean.ad_ch));
                                bean.setChannel(StringUtils.toStr(1));
                                bean.setAdWord(StringUtils.toStr(supplyBean.adMatch));
                                bean.setAdType(StringUtils.toStr(supplyBean.adType));
                                PostItemClickParamsUtil.postClickLog(bean);
                            }
                            if (supplyBean != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("supply_id", StringUtils.toStr(supplyBean.supplyId));
                                map.put("targetUser", StringUtils.toStr(supplyBean.hnUserId));
                                map.put("from", "\u4ed8\u8d39\u8be2\u4ef7");
                                StatisticsHelper.sendEventWithMap("chat_click", map);
                            }
                        }
                        break;
                    }
                    case R.id.btn_centre:
                        StatisticsHelper.sendEventWithKeyValue("purchase_click", "from", "\u672a\u641c\u7d22\u5230\u4f9b\u5e94");
                        PurchaseFlowHelper.publishPurchase(SupplyListActivity.this);
                        break;
                    // A recommendation picture with action type 1 follows its parameter as a
                    // redirect link; type 2 starts a fresh keyword search with it through
                    // toSearch.
                    case R.id.btn_view: {
                        SupplyListItemBean item = adapter.getItem(position);
                        if (item != null) {
                            SearchRecommendBean searchRecommendBean = item.searchRecommendBean;
                            if (searchRecommendBean != null) {
                                RecommendPicBean recommendPicBean = searchRecommendBean.recommendPics;
                                if (recommendPicBean != null) {
                                    switch (recommendPicBean.actionType) {
                                        case 1:
                                            RedirectActivityUtil.redirectActivity(SupplyListActivity.this,
                                                    recommendPicBean.actionParam);
                                            break;
                                        case 2:
                                            toSearch(recommendPicBean.actionParam);
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case R.id.iv_banner:
                        onClickMemberTip();
                        break;
                    // The billboard link opens only for SUPPLY_ITEM_B rows that carry a billboard.
                    case R.id.ll_bottomLayout1:
                        if (adapter != null && adapter.getDataSize() > position) {
                            SupplyListItemBean itemBean = adapter.getItem(position);
                            if (itemBean != null && itemBean.supplyBean != null && itemBean.supplyBean.billboard != null) {
                                if (itemBean.getItemType() == SupplyListItemBean.SUPPLY_ITEM_B) {
                                    RedirectActivityUtil.redirectActivity(SupplyListActivity.this, "web", itemBean.supplyBean
                                            .billboard.getLink());
                                    Map<String, String> statMap = new HashMap<>();
                                    statMap.put("url", StringUtils.toStr(itemBean.supplyBean.billboard.getLink()));
                                    statMap.put("from", "SupplyListActivity");
                                    StatisticsHelper.sendEventWithMap("rank_list_click", statMap);
                                }
                            }
                        }
                        break;
                }
            }
        });

        investigation = (ImageView) findViewById(R.id.investigation);
        tvScrollTop = (ImageView) findViewById(R.id.tv_scrollTop);
        llChangeLayout = (LinearLayout) findViewById(R.id.ll_changeLayout);
        imChange = (ImageView) findViewById(R.id.im_change);

        tvChange = (TextView) findViewById(R.id.tv_change);

        // A tap first plays the collapse animation, then does more only when the last response
        // offered a change-it strategy. It reports the previous strategy ("0" when blank) and the
        // times value plus one, stores the new strategy, bumps times, takes a new search id and
        // reloads page 1. The presenter is called directly instead of through getFirstPage,
        // because getFirstPage would null changeItParameters through resetChangeLayout.
        llChangeLayout.setOnClickListener(view -> {
            setChangeWidth();
            if (changeItResponse != null) {
                if (changeItParameters == null) {
                    changeItParameters = new NetSupplyBean.ChangeItBean();
                }

                hnSearchBean.setEventId(AppConstants.SearchParam.NULL.value);
                eventNum = 0;
                hnSearchBean.setNum(eventNum);

                Map<String, String> statMap = new HashMap<>();
                statMap.put("lable", StringUtils.isBlank(changeItParameters.getStrategy()) ?
                        "0" : changeItParameters.getStrategy());
                statMap.put("num", StringUtils.toStr(changeItParameters.getTimes() + 1));
                StatisticsHelper.sendEventWithMap("supply_list_change", statMap);
                Logger.debug(TAG, "\u6362\u4e00\u6362\u70b9\u51fb = " + statMap.toString());

                changeItParameters.setStrategy(changeItResponse.getStrategy());
                changeItParameters.setTimes(changeItParameters.getTimes() + 1);

                hnSearchBean.setSearchId(HnSearchAnalyticsUtil.getInstance().getSearchId());
                mCurPageNumber = 1;
                mPresenter.getSupplyList(SupplyListActivity.this, getSupplyLIstparam(), true);
                llChangeLayout.setVisibility(View.GONE);
            }
        });

        // The thresholds below are multiples of one unit: the scroll view's height minus the
        // measured header height. The survey icon appears at 3 units, the change button at 6 and
        // the purchase tip at 8. Example: a view height of 2000 and a header of 400 give a unit of
        // 1600, so the thresholds are 4800, 9600 and 12800. Scrolling down shows the scroll-to-top
        // button and hides the label strip; scrolling up does the reverse.
        supplyPromotionLayout.setOnSupplyPromotionLayoutScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int headerLayoutheight = 0;
            long lastTime = System.currentTimeMillis();

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
                    oldScrollX, int oldScrollY) {
                // Handle scroll events at most every 500 ms
                if (System.currentTimeMillis() - lastTime <= 500) {
                    return;
                }
                lastTime = System.currentTimeMillis();

                // Measured lazily because the header has no height when the listener is
                // registered. Once positive it is never recomputed, so later header changes do not
                // move the thresholds.
                if (headerLayoutheight <= 0) {
                    if (adapter != null && adapter.getHeaderLayout() != null) {
                        headerLayoutheight = adapter.getHeaderLayout().getMeasuredHeight() +
                                UiUtil.dpToPx(48);
                    }
                }

                try {
                    if (feedBackInfo != null && feedBackInfo.getParams() != null && feedBackInfo
                            .getParams().size() > 0) {
                        if (investigation != null && investigation.getVisibility() != View
                                .VISIBLE) {
                            // The survey needs feedback params and at least 20 results in total,
                            // and it is shown only once until isShowInvestigation hides it again.
                            if (supplyTotal >= 20) {
                                if (v != null && scrollY >= (v.getHeight() - headerLayoutheight) * 3) {
                                    investigation.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
                if (changeItResponse != null && llChangeLayout != null &&
                        llChangeLayout.getVisibility() != View.VISIBLE) {
                    if (scrollY >= (v.getHeight() - headerLayoutheight) * 6) {
                        setShowChangeLayoutVisibility();
                    }

                }

                if (ll_supply_tip != null && ll_supply_tip.getVisibility() != View.VISIBLE) {
                    if (scrollY >= (v.getHeight() - headerLayoutheight) * 8) {
                        ll_supply_tip.setVisibility(View.VISIBLE);
                    }
                }

                // Direction comes from the one event that passed the throttle, so the buttons
                // follow a sampled scroll direction.
                if (scrollY > oldScrollY) {
                    Logger.debug(TAG, "Scroll DOWN");
                    showHoverButton();
                    hideHeadFloatLayout();
                }
                if (scrollY < oldScrollY) {
                    Logger.debug(TAG, "Scroll UP");
                    hideHoverButton();
                    showHeadFloatLayout();
                }
                if (scrollY == 0) {
                    Logger.debug(TAG, "TOP SCROLL");
                    onScrolledToTop();
                }

                // Any handled scroll dismisses an open guide popup by clicking its next button,
                // which removes it from rootView.
                try {
                    if (NewbieGuideInflate != null && NewbieGuideInflate.findViewById(R.id.tv_guide_next) != null) {
                        NewbieGuideInflate.findViewById(R.id.tv_guide_next).performClick();
                    }
                } catch (Exception m) {

                }
            }


            public void onScrolledToTop() {
            }

            // Slides the scroll-to-top button out and hides it; it does nothing when the button is
            // already hidden.
            public void hideHoverButton() {
                if (tvScrollTop != null && tvScrollTop.getVisibility() == View.VISIBLE) {
                    tvScrollTop.clearAnimation();
                    tvScrollTop.startAnimation(AnimationUtils.loadAnimation(SupplyListActivity
                            .this, R.anim.slide_out_bottom_home));
                    tvScrollTop.setVisibility(View.GONE);
                }
            }

            // Slides the button in only from the GONE state, so repeated down-scrolls do not
            // restart the animation.
            public void showHoverButton() {
                if (tvScrollTop != null && tvScrollTop.getVisibility() == View.GONE) {
                    tvScrollTop.clearAnimation();
                    tvScrollTop.startAnimation(AnimationUtils.loadAnimation(SupplyListActivity
                            .this, R.anim.slide_in_bottom_home));
                    tvScrollTop.setVisibility(View.VISIBLE);
                }
            }

            // The related-label strip comes back on an upward scroll; supplyListLabels still
            // decides whether it has any labels to show.
            public void showHeadFloatLayout() {
                if (rvSupplyListLabel != null && rvSupplyListLabel.getVisibility() == View.GONE) {
                    rvSupplyListLabel.setVisibility(View.VISIBLE);
                }
            }

            public void hideHeadFloatLayout() {
                if (rvSupplyListLabel != null && rvSupplyListLabel.getVisibility() == View
                        .VISIBLE) {
                    rvSupplyListLabel.setVisibility(View.GONE);
                }
            }

        });

        // The purchase tip starts hidden and only the scroll listener shows it; once closed, its
        // field is nulled.
        tv_tig_title = (TextView) findViewById(R.id.tv_tig_title);
        tv_tig_desc = (TextView) findViewById(R.id.tv_tig_desc);
        ll_supply_tip = (LinearLayout) findViewById(R.id.ll_supply_tip);
        iv_tag_close = (ImageView) findViewById(R.id.iv_tag_close);
        ll_supply_tip.setOnClickListener(this);
        iv_tag_close.setOnClickListener(this);
        ll_supply_tip.setVisibility(View.GONE);
        initHead();

        // The first layout manager matches the current video flag; doQuerySuccess replaces it on
        // every first page.
        if (supplyFilterEntity.isVideo()) {
            rvContent.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            rvContent.setLayoutManager(new LinearLayoutManager(this));
        }

        rvContent.setAdapter(adapter);
    }

    /**
     * Opens the membership payment page and logs where the tap came from.
     */
    private void onClickMemberTip() {
        StatisticsHelper.sendEventWithKeyValue("vip_join", "from", "\u4f9b\u5e94\u5927\u5385");
        startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.tradePayUrl));
    }

    /**
     * Turns off the swipe layout's own refresh and load-more; paging comes from the promotion
     * layout's pull-up, which records a PAGEDOWN refinement. initSearchAnalytics has to come
     * before getFirstPage, because building the request reads hnSearchBean.
     */
    public void init() {
        etTitleSearch.setCursorVisible(false);
        etTitleSearch.setOnClickListener(this);
        tvScrollTop.setOnClickListener(this);
        hnSwipeRefreshLayout.setPushUpLoadMoreEnable(false);
        hnSwipeRefreshLayout.setPullDownRefreshEnable(false);
        supplyPromotionLayout.setOnRefreshListener(new SupplyPromotionLayout.OnPullRefreshListener() {
            @Override
            public void onPullUpToLoadMore() {
                hnSearchBean.setEventId(AppConstants.SearchParam.PAGEDOWN.value);
                hnSearchBean.setNum(++eventNum);
                searchNextPage();
            }
        });

        initSearchAnalytics();
        getFirstPage(true);
    }

    /**
     * Fills the toolbar config with the search box as title and a menu button before handing it to
     * the superclass. The menu adds seller, footprint and purchase-list entries when the home
     * style is known and is not StyleA; otherwise it shows the shorter set with "my purchase".
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        ViewGroup titleView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.search_toolbar, null);
        etTitleSearch = (TextView) titleView.findViewById(R.id.title_search_ev);
        etTitleSearch.setOnClickListener(this);
        baseHnToolbarConfig.titleView = titleView;
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.menuClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarMorePopup morePopup = new ToolbarMorePopup(SupplyListActivity.this);
                List<MenuItemType> menuItems = new ArrayList<>();
                menuItems.add(MenuItemType.CHAT);
                menuItems.add(MenuItemType.HOME);
                if (AppUtil.getHomeStyleEnum() != null
                        && AppUtil.getHomeStyleEnum() != HomeFragment.HomeStyleEnum.StyleA) {
                    menuItems.add(MenuItemType.SELLER);
                    menuItems.add(MenuItemType.MINE);
                    menuItems.add(MenuItemType.MARKET);
                    menuItems.add(MenuItemType.ARG);
                    menuItems.add(MenuItemType.PURCHASE_LIST);
                    menuItems.add(MenuItemType.FOOTPRINT);
                } else {
                    menuItems.add(MenuItemType.MINE);
                    menuItems.add(MenuItemType.MARKET);
                    menuItems.add(MenuItemType.ARG);
                    menuItems.add(MenuItemType.MY_PURCHASE);
                }
                morePopup.showMenu(v, menuItems);
            }
        };
        super.initHnToolbar();
    }

    /**
     * Starts analytics as a CATEGORY search when opened from either category entry point,
     * otherwise as a KEYWORD search, with type 1, the entry code as source, and the current
     * counter.
     */
    private void initSearchAnalytics() {
        hnSearchBean = new HnSearchAnalyticsBean();
        if (fromType == AppConstants.TrackEvent.SUPPLY_CATEGORY.eventCode ||
                fromType == AppConstants.TrackEvent.SUPPLY_CATEGORY_DETAIL.eventCode) {
            hnSearchBean.setEventId(AppConstants.SearchParam.CATEGORY.value);
        } else {
            hnSearchBean.setEventId(AppConstants.SearchParam.KEYWORD.value);
        }
        hnSearchBean.setType(1);
        hnSearchBean.setFrom(fromType);
        hnSearchBean.setNum(eventNum);
    }

    /**
     * Every new search goes through here. It drops the change-it state, takes a fresh search id,
     * restarts at page 1 and sends the current state. showFullscreenLoading is passed straight to
     * the presenter.
     */
    void getFirstPage(boolean showFullscreenLoading) {
        resetChangeLayout();
        hnSearchBean.setSearchId(HnSearchAnalyticsUtil.getInstance().getSearchId());
        mCurPageNumber = 1;
        mPresenter.getSupplyList(SupplyListActivity.this, getSupplyLIstparam(), showFullscreenLoading);
    }

    /**
     * Page numbers advance only in doQuerySuccess, so two pulls made before a response both ask
     * for the same page.
     */
    void searchNextPage() {
        if (mCurPageNumber <= mTotalPageNumber) {
            mPresenter.getSupplyList(SupplyListActivity.this, getSupplyLIstparam(), false);
        }
    }

    /**
     * Builds the request from the shared state. Filter fields, related label, keyword, non-default
     * order, category and breed ids, region ids and the extra parameter come first. ad_ch is 3
     * when none of these added anything, otherwise 0. Paging, location, change-it state and
     * analytics ids follow. Most values are strings; relateLabel and changeIt go in as objects and
     * ad_ch as an integer.
     */
    private Map<String, Object> getSupplyLIstparam() {
        Map<String, Object> searchParamMap = new HashMap<String, Object>();
        getFilterEntityParam(searchParamMap);

        if (relateLabel != null) {
            searchParamMap.put("relateLabel", relateLabel);
        }

        if (!TextUtils.isEmpty(keyword)) {
            searchParamMap.put("keyword", keyword);
        }

        if (!TextUtils.isEmpty(orderBy) && !"index".equals(orderBy)) {
            searchParamMap.put("orderBy", orderBy);
            if (!TextUtils.isEmpty(orderAsc)) {
                searchParamMap.put("sortOrder", orderAsc);
            }
        }

        if (selectedCategoryOrBreed != null) {
            if (selectedCategoryOrBreed.getCateId1() != null && selectedCategoryOrBreed.getCateId1()
                    > 0) {
                searchParamMap.put("cateId1", StringUtils.toStr(selectedCategoryOrBreed
                        .getCateId1
                        ()));
            }
            if (selectedCategoryOrBreed.getCateId2() != null && selectedCategoryOrBreed.getCateId2()
                    > 0) {
                searchParamMap.put("cateId2", StringUtils.toStr(selectedCategoryOrBreed
                        .getCateId2
                        ()));
            }
            if (selectedCategoryOrBreed.getCateId3() != null && selectedCategoryOrBreed.getCateId3()
                    > 0) {
                searchParamMap.put("cateId3", StringUtils.toStr(selectedCategoryOrBreed
                        .getCateId3
                        ()));
            }
            if (selectedCategoryOrBreed.getBreedId() != null && selectedCategoryOrBreed
                    .getBreedId() > 0) {
                searchParamMap.put("breedId", StringUtils.toStr(selectedCategoryOrBreed
                        .getBreedId()));
            }
        }

        // Example: province 11 and city 101 with area 0 send provinceId "11" and cityId "101" and
        // no areaId.
        if (provinceId != 0) {
            searchParamMap.put("provinceId", String.valueOf(provinceId));
        }
        if (cityId != 0) {
            searchParamMap.put("cityId", String.valueOf(cityId));
        }
        if (areaId != 0) {
            searchParamMap.put("areaId", String.valueOf(areaId));
        }

        if (!TextUtils.isEmpty(extraKey)) {
            searchParamMap.put(extraKey, extraValue);
        }

        // The size test runs before the paging and analytics entries are added, so it sees only
        // the search conditions.
        if (searchParamMap.size() <= 0) {
            searchParamMap.put("ad_ch", 3);
        } else {
            searchParamMap.put("ad_ch", 0);
        }

        if (changeItParameters != null) {
            searchParamMap.put("changeIt", changeItParameters);
        }

        searchParamMap.put("pageNumber", "" + mCurPageNumber);
        // Pages are fixed at ten supplies.
        searchParamMap.put("pageSize", "10");


        LocationDTO location = LocationManager2.getInstance().getLastLocation();
        // A last location with a zero latitude or longitude is ignored and the earlier cached
        // value is reused. Example: latitude 30.5 and longitude 114.3 give "30.5,114.3".
        if (location != null && location.getLat() != 0 && location.getLng() != 0) {
            latlng = location.getLat() + "," + location.getLng();
        }

        if (!TextUtils.isEmpty(latlng)) {
            searchParamMap.put("latlng", latlng);
        }

        searchParamMap.put("searchId", "" + hnSearchBean.getSearchId());

        searchParamMap.put("id", "" + hnSearchBean.getEventId());
        searchParamMap.put("num", "" + eventNum);
        searchParamMap.put("sfrom", "" + fromType);

        return searchParamMap;

    }

    /**
     * Shows the related-label strip only for a non-empty list. When a related label is active, the
     * checked flags are re-marked by comparing string values, so the selection survives a fresh
     * label list. Without one, the server's flags are kept.
     */
    @Override
    public void supplyListLabels(List<SupplyListLabels> supplyListLabels) {
        if (supplyListLabels != null && supplyListLabels.size() > 0) {
            if (relateLabel != null) {
                for (SupplyListLabels label : supplyListLabels) {
                    if (StringUtils.toStr(label.getValue()).equals(StringUtils
                            .toStr(relateLabel.getValue()))) {
                        label.setChecked(true);
                    } else {
                        label.setChecked(false);
                    }
                }
            }
            rvSupplyListLabel.setVisibility(View.VISIBLE);
        } else {
            rvSupplyListLabel.setVisibility(View.GONE);
        }
        supplyListLabelAdapter.setNewData(supplyListLabels);
    }

    /**
     * Takes the parameters the server resolved for the search. A non-null parameter replaces the
     * whole category or breed selection and the keyword. A null parameter with an existing
     * selection only clears the keyword and redraws the tab without the leaf highlight. Calls
     * arriving after the screen started finishing are ignored.
     */
    @Override
    public void supplyListParamater(Parameter parameter) {
        if (isFinishing()) {
            return;
        }

        if (parameter != null) {
            this.selectedCategoryOrBreed = new SupplyListSelectedCategoryOrBreed();
            this.selectedCategoryOrBreed.setCateId1(parameter.getCateId1());
            this.selectedCategoryOrBreed.setCate1Name(parameter.getCate1Name());
            this.selectedCategoryOrBreed.setCateId2(parameter.getCateId2());
            this.selectedCategoryOrBreed.setCate2Name(parameter.getCate2Name());
            this.selectedCategoryOrBreed.setCateId3(parameter.getCateId3());
            this.selectedCategoryOrBreed.setCate3Name(parameter.getCate3Name());
            this.selectedCategoryOrBreed.setBreedId(parameter.getBreedId());
            this.selectedCategoryOrBreed.setBreedName(parameter.getBreedName());
            if (!TextUtils.isEmpty(parameter.getKeyword())) {
                keyword = parameter.getKeyword();
                etTitleSearch.setText(keyword);
            } else {
                keyword = null;
                etTitleSearch.setText("");
            }
            setSelectedCategoryOrBreedView(selectedCategoryOrBreed, parameter.isMatchLeaf());
        } else if (this.selectedCategoryOrBreed != null) {
            keyword = null;
            etTitleSearch.setText("");
            setSelectedCategoryOrBreedView(selectedCategoryOrBreed, false);
        }
    }

    /**
     * Chooses the caption and the search-box text from the most specific valid level. Breed: the
     * caption is the breed and the box gets the level-3 name. Level 3: the level-3 name. Level 2:
     * the caption is the level-1 name and the box gets the level-2 name. Level 1: its own name.
     * The category tab shows the caption only when the server reported a leaf match; otherwise it
     * falls back to the default label.
     */
    private void setSelectedCategoryOrBreedView(SupplyListSelectedCategoryOrBreed
                                                        selectedCategoryOrBreed, boolean
                                                        matchLeafnable) {
        // Resets the tip banner to its default texts; the breed and level-3 branches overwrite
        // them with the category name.
        showDiloag("");
        String showName = null;
        String searchText = "";
        if (selectedCategoryOrBreed == null) {
            setSelectBg(llSelectCategory, false);
            return;
        }

        if (selectedCategoryOrBreed.getBreedId() != null && selectedCategoryOrBreed.getBreedId()
                > 0 && !StringUtils.isBlank(selectedCategoryOrBreed.getBreedName())) {
            showName = selectedCategoryOrBreed.getBreedName();
            showDiloag(StringUtils.toStr(selectedCategoryOrBreed.getCate3Name()));
            searchText = StringUtils.toStr(selectedCategoryOrBreed.getCate3Name());
        } else if (selectedCategoryOrBreed.getCateId3() != null && selectedCategoryOrBreed
                .getCateId3() > 0 && !StringUtils.isBlank(selectedCategoryOrBreed
                .getCate3Name())) {
            showName = selectedCategoryOrBreed.getCate3Name();
            showDiloag(StringUtils.toStr(selectedCategoryOrBreed.getCate3Name()));
        } else if (selectedCategoryOrBreed.getCateId2() != null && selectedCategoryOrBreed
                .getCateId2() > 0 && !StringUtils.isBlank(selectedCategoryOrBreed.getCate2Name
                ())) {
            showName = selectedCategoryOrBreed.getCate1Name();
            searchText = StringUtils.toStr(selectedCategoryOrBreed.getCate2Name());
        } else if (selectedCategoryOrBreed.getCateId1() != null && selectedCategoryOrBreed
                .getCateId1() > 0 && !StringUtils.isBlank(selectedCategoryOrBreed.getCate1Name
                ())) {
            showName = selectedCategoryOrBreed.getCate1Name();
        }

        // The box is filled only when empty, so a keyword just set by supplyListParamater stays
        // visible. Example: breed "B" under level 3 "C" with an empty box shows "C" in the box and
        // "B" on the tab.
        if (StringUtils.isBlank(etTitleSearch.getText().toString())) {
            etTitleSearch.setText(StringUtils.isBlank(searchText) ?
                    StringUtils.toStr(showName) : searchText);
        }

        if (!TextUtils.isEmpty(showName) && matchLeafnable) {
            tvSelectCategory.setText(showName);
            setSelectBg(llSelectCategory, true);
        } else {
            tvSelectCategory.setText("\u54c1\u79cd");
            setSelectBg(llSelectCategory, false);
        }
    }

    /**
     * The URL is kept as the tab's tag, and onClick opens it on tap.
     */
    @Override
    public void isShowHotSellingList(String name, String url, boolean visibility) {
        if (tvHotSellingList != null) {
            tvHotSellingList.setTag(StringUtils.toStr(url));
            tvHotSellingList.setText(StringUtils.toStr(name));
            tvHotSellingList.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The first two server labels drive the two label tabs, each with its value stored as the tag
     * for onClick. A null list leaves both tabs as they were, and an empty list hides both. When
     * the first value is "wholesale", a one-time guide is shown, tracked by a stored flag. The
     * guide is deferred with post so the tab is laid out before its bounds are used for placement.
     */
    @Override
    public void showLine2Right(List<NetSupplyBean.OutletSelectLabels> line2RightList) {
        if (line2RightList != null) {
            if (line2RightList.size() > 0) {
                tvLine2Right1.setVisibility(View.VISIBLE);
                tvLine2Right1.setText(line2RightList.get(0).getName());
                tvLine2Right1.setTag(line2RightList.get(0).getValue());
                tvLine2Right1.post(() -> {
                    try {
                        if (StringUtils.toStr(line2RightList.get(0).getValue()).equals("wholesale")) {
                            if (!(boolean) PrefsUtils2.getValue(SupplyListActivity.this, AppConstants.GuideKey
                                    .GUIDE_SupplyListActivity_pifa.getLabel(), false)) {
                                ViewNewbieGuide(tvLine2Right1, "\u7b5b\u9009\u5927\u5b97\u4f9b\u5e94\uff0c\u518d\u6b21\u70b9\u51fb\n\u5207\u56de\u7efc\u5408\u5217\u8868", R
                                        .drawable.guide_top_right);
                                PrefsUtils2.putValue(SupplyListActivity.this, AppConstants.GuideKey
                                        .GUIDE_SupplyListActivity_pifa.getLabel(), true);
                            }

                        }
                    } catch (Exception m) {

                    }
                });
            } else {
                tvLine2Right1.setVisibility(View.GONE);
                tvLine2Right2.setVisibility(View.GONE);
            }

            if (line2RightList.size() > 1) {
                tvLine2Right2.setVisibility(View.VISIBLE);
                tvLine2Right2.setText(line2RightList.get(1).getName());
                tvLine2Right2.setTag(line2RightList.get(1).getValue());
            } else {
                tvLine2Right2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ends loading indicators after a successful request; calls arriving while finishing are
     * ignored.
     */
    @Override
    public void supplyListSuccess() {
        if (isFinishing()) {
            return;
        }

        hideLoading();
        hnSwipeRefreshLayout.setRefreshing(false);
        supplyPromotionLayout.setRecyclerViewLoadMoreState(SupplyPromotionLayout.LoadMoreStatusEnum.STATUS_DEFAULT);
    }

    /**
     * Merges one response into supplyDataList. A null response appends a no-data row and does not
     * advance the page. Otherwise page 1 clears the list first; supplies are appended (or a
     * no-data row), recommendations and adverts are inserted, the page counter advances and the
     * activity filter bar is rebuilt. Page 1 also reattaches the adapter, may add a VIP row and
     * sets the banner. The end state and the notify range are decided afterwards.
     */
    @Override
    public void doQuerySuccess(NetSupplyBean response) {

        List<SupplyBean> supplyItems;
        List<SearchRecommendBean> supplyRecommends;

        int current = supplyDataList.size();
        if (null == response) {
            supplyDataList.add(SupplyListItemBean.newNoDataItem());
        } else {
            if (mCurPageNumber == 1) {
                supplyPromotionLayout.hidePromptionLayout();
                supplyDataList.clear();
                supplyPromotionLayout.setScrollY(0);
            }
            supplyItems = response.datas;
            supplyRecommends = response.searchRecommend;

            mTotalPageNumber = response.totalPages;

            // pos is the list size before this page's supplies, so recommendation indexes count
            // from this page's start.
            int pos = supplyDataList.size();

            if (null != supplyItems && supplyItems.size() > 0) {
                supplyDataList.addAll(SupplyListItemBean.wrapperSupplyList
                        (supplyItems, supplyFilterEntity.isVideo()));
            } else {
                supplyDataList.add(SupplyListItemBean.newNoDataItem());
            }

            // Insert recommendation cards at their in-page positions
            if (supplyRecommends != null && supplyRecommends.size() > 0) {
                // Each recommendation goes in at its page index after the supplies inserted before
                // it, and pos grows so later indexes skip the cards already added. Example: pos 10
                // with indexes 2 and 5 inserts at 12 and then at 16. The first index beyond the
                // list end stops the loop and the rest are dropped.
                for (SearchRecommendBean recommend : response.searchRecommend) {
                    if (recommend.pageIndex + pos > supplyDataList.size()) {
                        break;
                    }
                    supplyDataList.add(recommend.pageIndex + pos,
                            new SupplyListItemBean(recommend));
                    pos++;
                }
            }

            if (!supplyFilterEntity.isVideo()) {
                if (supplyItems != null && !supplyItems.isEmpty()) {
                    List<AdvertsBean> adverts = response.adverts;
                    if (adverts != null && !adverts.isEmpty()) {
                        for (AdvertsBean advert : response.adverts) {
                            // An advert's page index is used as an absolute index into the whole
                            // list; out-of-range or negative indexes append the advert at the end.
                            // Adverts are skipped in video mode and when the page has no supplies.
                            if (advert != null && advert.pageIndex >= 0 && advert.pageIndex < supplyDataList.size()) {
                                supplyDataList.add(advert.pageIndex, new SupplyListItemBean(advert));
                            } else if (advert != null) {
                                supplyDataList.add(new SupplyListItemBean(advert));
                            }
                        }
                    }
                }

            }

            // The layout manager is rebuilt on each first page because video mode may have been
            // toggled, with two columns for video and a single column otherwise.
            if (mCurPageNumber == 1) {
                if (rvContent != null) {
                    if (supplyFilterEntity.isVideo()) {
                        rvContent.setLayoutManager(new GridLayoutManager(SupplyListActivity.this, 2));
                    } else {
                        rvContent.setLayoutManager(new LinearLayoutManager(SupplyListActivity.this));
                    }
                    rvContent.setAdapter(adapter);
                }

                if (!supplyFilterEntity.isVideo() && response.vipPromote) {
                    if (supplyDataList != null && supplyDataList.size() > 0) {
                        if (supplyItems != null && supplyItems.size() > 0) {
                            // The VIP item goes after the leading VIP-selected supplies
                            int vipPos = 0;
                            // The VIP row goes after the leading VIP-selected supplies: index 1
                            // when only the first is VIP-selected, and index 2 whenever the second
                            // is. Example: first not VIP-selected, second VIP-selected gives index
                            // 2.
                            if (supplyDataList.size() >= 1 && supplyDataList.get(0).supplyBean != null && supplyDataList.get(0).supplyBean
                                    .vipSelect) {
                                vipPos = 1;
                            }
                            if (supplyDataList.size() >= 2 && supplyDataList.get(1).supplyBean != null && supplyDataList.get(1).supplyBean
                                    .vipSelect) {
                                vipPos = 2;
                            }
                            supplyDataList.add(vipPos, SupplyListItemBean.newSupplyVIPItem());
                        }
                    }
                }
                adapter.setNewData(supplyDataList);
                adapter.setType(itemTitleType);

                adapterAddHeader(response.banner);
                if (supplyDataList.size() > 0) {
                    rvContent.scrollToPosition(0);
                }
            } else {
                adapter.setType(itemTitleType);
            }


            // The filter bar keeps one instance and is re-filled from every response. A tap on an
            // activity stores its id in the filter entity, where getFilterEntityParam sends it as
            // actBarId, and reloads page 1.
            if (supplyListActivityFilter == null) {
                supplyListActivityFilter = new SupplyListActivityFilter(this);
            }
            supplyListActivityFilter.setSelectActivityID(supplyFilterEntity.getActivityID());
            supplyListActivityFilter.addActivityFilterView(llFilterActivityLayout, response.activityBars);
            supplyListActivityFilter.setOnActivityFilterClickListener(new SupplyListActivityFilter.OnActivityFilterClickListener() {
                @Override
                public void activityFilterOnClick(String activityID) {
                    supplyFilterEntity.setActivityID(activityID);
                    getFirstPage(true);
                }
            });


            mCurPageNumber++;
        }


        // Past the last page the list shows its end. With three rows or fewer, 15 promoted
        // supplies are loaded below it; otherwise the promotion area is closed.
        if (mCurPageNumber > mTotalPageNumber) {
            supplyPromotionLayout.setRecyclerViewLoadMoreState(SupplyPromotionLayout.LoadMoreStatusEnum.STATUS_END);

            // Few results: load promoted supplies below the list
            if (supplyDataList.size() <= 3) {
                supplyPromotionLayout.loaderSupplyPromotionData(this, 15);
            } else {
                supplyPromotionLayout.setSupplyPromotionLoadMoreState(SupplyPromotionLayout.LoadMoreStatusEnum.STATUS_END);
                supplyPromotionLayout.hidePromptionLayout();
            }
        }

        // After page 1 or a null response, mCurPageNumber is at most 2 and the whole adapter is
        // refreshed. Later pages refresh from two rows before the old size, at least 1. Example:
        // an old size of 20 on page 3 refreshes from 18.
        if (mCurPageNumber <= 2) {
            adapter.notifyDataSetChanged();
        } else {
            current = current - 2;
            if (current <= 0) {
                current = 1;
            }
            adapter.notifyItemRangeChanged(current, supplyDataList.size());
        }

    }

    /**
     * Stores the survey info and the total result count. When both the old and the new info have
     * params and the category or keyword param differs, the total is updated and the icon hidden
     * so it can appear again for the new search. When they match, the old total is kept. When
     * either side lacks params, the total is just updated. The click handler is attached again on
     * every call.
     */
    @Override
    public void isShowInvestigation(NetSupplyBean.FeedBackInfo feedBackInfo, int supplyTotal) {
        if (this.feedBackInfo != null && this.feedBackInfo.getParams() != null
                && feedBackInfo != null && feedBackInfo.getParams() != null && feedBackInfo.getParams().size() > 0) {
            String category = StringUtils.toStr(feedBackInfo.getParams().get("category"));
            String keyword = StringUtils.toStr(feedBackInfo.getParams().get("keyword"));
            String currentCategory = StringUtils.toStr(this.feedBackInfo.getParams().get("category"));
            String currentKeyword = StringUtils.toStr(this.feedBackInfo.getParams().get("keyword"));
            if (!category.equals(currentCategory) || !keyword.equals(currentKeyword)) {
                this.supplyTotal = supplyTotal;
                if (investigation != null) {
                    investigation.setVisibility(View.GONE);
                }
            }
        } else {
            this.supplyTotal = supplyTotal;
        }
        this.feedBackInfo = feedBackInfo;
        investigation.setOnClickListener(view -> {
            if (this.feedBackInfo != null && !StringUtils.isBlank(this.feedBackInfo.getLink())) {
                List<Long> supplyIds = new ArrayList<>();
                if (adapter != null && adapter.getDataSize() > 0) {
                    // Collects up to the first 20 supply ids in list order, skipping rows without
                    // a supply.
                    for (int item = 0; item < adapter.getDataSize(); item++) {
                        if (adapter.getItem(item) != null && adapter.getItem(item).supplyBean != null) {
                            supplyIds.add(adapter.getItem(item).supplyBean.supplyId);
                            if (supplyIds.size() == 20) {
                                break;
                            }
                        }
                    }
                }

                // The link gets the id list in List.toString form and then each param as
                // "&key=value". Example: link L, ids 11 and 12 and param category=3 give
                // "L?supplyIds=[11, 12]&category=3".
                StringBuffer buffer = new StringBuffer(StringUtils.toStr(this.feedBackInfo.getLink()) + "?supplyIds=" + supplyIds.toString());
                if (this.feedBackInfo.getParams() != null && this.feedBackInfo.getParams().size() > 0) {
                    for (String key : this.feedBackInfo.getParams().keySet()) {
                        buffer.append("&" + key + "=" + this.feedBackInfo.getParams().get(key));
                    }
                }
                RedirectActivityUtil.redirectActivity(this, "web", buffer.toString());
                StatisticsHelper.onEvent("supply_list_survey");
            }
        });
    }

    /**
     * Only the sales sort tab is server-controlled; the split line follows through
     * setSortViewVisibility.
     */
    @Override
    public void isShowTopSale(boolean visibility) {
        setSortViewVisibility(tvSortSalesVolume, visibility);
    }

    /**
     * Shows or hides the video tab; the video flag in the filter entity is left unchanged.
     */
    @Override
    public void isShowVideo(boolean visibility) {
        llSelectVideo.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    /**
     * Sets the given view's visibility, then updates the split line. It shows the line when any
     * sort tab and any label tab are visible, and hides it when no sort tab is visible. When sort
     * tabs are visible but no label tab, the line keeps its current state.
     */
    private void setSortViewVisibility(View view, boolean visibility) {
        if (view != null) {
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
        if (tvSortSalesVolume.getVisibility() == View.VISIBLE || tvSortNewest.getVisibility() == View.VISIBLE || tvSortNearby.getVisibility() == View.VISIBLE) {
            if (this.sortSplitLine != null && (tvLine2Right1.getVisibility() == View.VISIBLE || tvLine2Right2.getVisibility() == View.VISIBLE)) {
                this.sortSplitLine.setVisibility(View.VISIBLE);

            }
        } else {
            if (this.sortSplitLine != null) {
                this.sortSplitLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On a failed first page outside video mode, the list becomes a single service-error row and
     * promoted supplies are loaded. Failures on later pages only reset the load-more state; the
     * page number was not advanced, so the next pull asks for the same page again.
     */
    @Override
    public void supplyListFail() {

        if (isFinishing()) {
            return;
        }

        hideLoading();
        hnSwipeRefreshLayout.setRefreshing(false);
        supplyPromotionLayout.setRecyclerViewLoadMoreState(SupplyPromotionLayout.LoadMoreStatusEnum.STATUS_DEFAULT);
        if (mCurPageNumber == 1 && !supplyFilterEntity.isVideo()) {
            supplyDataList.clear();
            supplyDataList.add(SupplyListItemBean.newServiceErrorItem());
            adapter.setNewData(supplyDataList);
            supplyPromotionLayout.loaderSupplyPromotionData(this, 15);
        }
    }

    /**
     * Called by every getFirstPage, so a new search starts without change-it state and with the
     * button hidden until the scroll threshold is reached again.
     */
    private void resetChangeLayout() {
        changeItParameters = null;
        llChangeLayout.setVisibility(View.GONE);
    }

    /**
     * A tagType 4 tag carries "province,city" in its value. Example: "11,101" sets province 11 and
     * city 101 and leaves areaId unchanged. A value without both parts throws and falls back to
     * nationwide. Any other tag starts over through clearData, then uses the tag name as keyword,
     * shows it in the box and posts it as KeyEvent2.
     */
    private void resetParam(RecommendLabelBean labelBean) {
        mCurPageNumber = 1;
        if (labelBean.tagType == 4) {
            try {
                String[] location = labelBean.value.split(",");
                this.provinceId = StringUtils.toInt(location[0]);
                this.cityId = StringUtils.toInt(location[1]);
                tvSelectLocation.setText(StringUtils.toStr(labelBean.name));
                setSelectBg(llSelectLocation, true);
            } catch (Exception e) {
                provinceId = cityId = 0;
                tvSelectLocation.setText(R.string.national);
                setSelectBg(llSelectLocation, false);
            }
            extraKey = null;
            extraValue = null;
        } else {
            extraKey = labelBean.paramName;
            extraValue = labelBean.value;
            clearData();
            keyword = labelBean.name;
            etTitleSearch.setText(StringUtils.toStr(keyword));
            EventBusHelper.post(new KeyEvent2(keyword));
        }
    }

    /**
     * Restyles one header control by view id; null or unknown views are ignored. Unselecting the
     * category or region tab also restores its default caption. Selecting video triggers the
     * one-time video guide. The filter tab tints both its text and its icon.
     */
    private void setSelectBg(View view, Boolean isSelect) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_select_category:
                if (isSelect) {
                    tvSelectCategory.setTextColor(ContextCompat.getColor(this, R.color.green_55bb22));
                    ivSelectCategory.setImageResource(R.drawable.drop_down_open);
                } else {
                    tvSelectCategory.setText("\u54c1\u79cd");
                    tvSelectCategory.setTextColor(ContextCompat.getColor(this, R.color.black_404040));
                    ivSelectCategory.setImageResource(R.drawable.drop_down_close);
                }
                break;
            case R.id.ll_select_location:
                // Example: a region caption equal to the national string is treated as unselected
                // even when true is passed, so it keeps the default colour and arrow.
                isSelect = getString(R.string.national).equals(tvSelectLocation.getText
                        ().toString()) ? false : isSelect;

                if (isSelect) {
                    tvSelectLocation.setTextColor(getResources().getColor(R.color
                            .green_55bb22));
                    ivSelectLocation.setImageResource(R.drawable.drop_down_open);
                } else {
                    tvSelectLocation.setText(R.string.national);
                    tvSelectLocation.setTextColor(getResources().getColor(R.color
                            .color_black_222222));
                    ivSelectLocation.setImageResource(R.drawable.drop_down_close);
                }
                break;

            case R.id.ll_select_video:

                if (isSelect) {
                    tvSelectVideo.setTextColor(getResources().getColor(R.color
                            .green_55bb22));
                    ivSelectVideo.setImageResource(R.drawable.ico_supply_filter_video);
                    showVideoGuide();
                } else {
                    tvSelectVideo.setTextColor(getResources().getColor(R.color
                            .color_black_222222));
                    ivSelectVideo.setImageResource(R.drawable.ico_supply_filter_video_un);
                }

                break;

            case R.id.tv_line2Right1:
                if (isSelect) {
                    tvLine2Right1.setTextColor(getResources().getColor(R.color.green_55bb22));
                } else {
                    tvLine2Right1.setTextColor(getResources().getColor(R.color.black_444444));
                }
                break;
            case R.id.tv_line2Right2:
                if (isSelect) {
                    tvLine2Right2.setTextColor(getResources().getColor(R.color.green_55bb22));
                } else {
                    tvLine2Right2.setTextColor(getResources().getColor(R.color.black_444444));
                }
                break;
            case R.id.tv_sortSalesVolume:
                if (isSelect) {
                    tvSortSalesVolume.setTextColor(getResources().getColor(R.color.green_55bb22));
                } else {
                    tvSortSalesVolume.setTextColor(getResources().getColor(R.color.black_444444));
                }
                break;
            case R.id.tv_sortNewest:
                if (isSelect) {
                    tvSortNewest.setTextColor(getResources().getColor(R.color.green_55bb22));
                } else {
                    tvSortNewest.setTextColor(getResources().getColor(R.color.black_444444));
                }
                break;
            case R.id.tv_sortNearby:
                if (isSelect) {
                    tvSortNearby.setTextColor(getResources().getColor(R.color.green_55bb22));
                } else {
                    tvSortNearby.setTextColor(getResources().getColor(R.color.black_444444));
                }
                break;

            case R.id.ll_select_filter:

                int color = ContextCompat.getColor(this, isSelect ? R.color.green_55bb22 : R.color.color_black_222222);
                tvFilter.setTextColor(color);
                iv_filter.setColorFilter(color);
                break;
        }
    }

    /**
     * Shows the change button only if the last response offered a strategy. The first showing
     * keeps it expanded and schedules setChangeWidth on the main thread after three seconds. Later
     * showings switch straight to the icon-only style with the text hidden.
     */
    private void setShowChangeLayoutVisibility() {
        if (llChangeLayout != null && llChangeLayout.getVisibility() != View.VISIBLE) {
            if (changeItResponse == null) {
                llChangeLayout.setVisibility(View.GONE);
                return;
            }

            llChangeLayout.setVisibility(View.VISIBLE);

            // First time: shrink the "change" button after 3 seconds
            if (isShowChangeSliver) {
                isShowChangeSliver = false;
                // A pending timer is not replaced, so only one collapse is scheduled at a time.
                if (timerSubscribe == null || timerSubscribe.isDisposed()) {
                    timerSubscribe = Observable.timer(3000, TimeUnit.MILLISECONDS)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    setChangeWidth();
                                }

                            });

                }

            } else {
                imChange.setPadding(0, 0, 0, 0);
                imChange.setImageResource(R.drawable.ic_change_image);
                llChangeLayout.setBackgroundResource(R.color.transparent);
                tvChange.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Collapses the change button. A pending timer is cancelled first, so a tap before the three
     * seconds end is not followed by a second collapse. The presenter runs the width animation,
     * and the button switches to the icon-only style when it ends. Nothing happens when finishing
     * or when the presenter or layout is missing.
     */
    private void setChangeWidth() {

        if (isFinishing() || mPresenter == null || llChangeLayout == null) {
            return;
        }
        if (timerSubscribe != null && !timerSubscribe.isDisposed()) {
            timerSubscribe.dispose();
            timerSubscribe = null;
        }

        mPresenter.changeWidthAnimatorSet(llChangeLayout, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
               if(imChange != null){
                   imChange.setPadding(0, 0, 0, 0);
                   imChange.setImageResource(R.drawable.ic_change_image);
                   llChangeLayout.setBackgroundResource(R.color.transparent);
               }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * A null strategy hides the change button at once; a non-null one only makes it eligible, and
     * the scroll listener shows it past its threshold.
     */
    @Override
    public void setChangeItData(NetSupplyBean.ChangeItBean changeItBean) {
        changeItResponse = changeItBean;
        if (changeItResponse == null) {
            llChangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pending three-second collapse timer, disposed by setChangeWidth and onDestroy.
     */
    io.reactivex.disposables.Disposable timerSubscribe;

    /**
     * Starts a keyword search that drops the region and the category selection but keeps the
     * filter entity, sort order and related label. The keyword is shown in the box and posted as
     * KeyEvent2 before page 1 is reloaded.
     */
    private void toSearch(final String keyword) {
        provinceId = cityId = areaId = 0;
        tvSelectLocation.setText(R.string.national);
        setSelectBg(llSelectLocation, false);
        selectedCategoryOrBreed = null;
        this.keyword = keyword;
        etTitleSearch.setText(StringUtils.toStr(this.keyword));
        EventBusHelper.post(new KeyEvent2(this.keyword));
        getFirstPage(true);
    }


    /**
     * Clickable text span drawn black and underlined; a tap starts a LIKE keyword search for its
     * key with the counter at 0 and no extra parameter.
     */
    private class SpannableClick extends ClickableSpan {
        private String key;

        public SpannableClick(String key) {
            this.key = key;
        }

        @Override
        public void onClick(View widget) {
            hnSearchBean.setEventId(AppConstants.SearchParam.LIKE.value);
            eventNum = 0;
            hnSearchBean.setNum(eventNum);

            extraKey = null;
            extraValue = null;

            toSearch(key);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLACK);
            ds.setUnderlineText(true);
        }
    }

    /**
     * Only an OK result from the search page is handled. It always clears all filters; only a
     * non-empty keyword then starts a KEYWORD search with the counter at 0, an emptied list and no
     * fullscreen loading. An empty keyword leaves the cleared state without reloading.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEARCH_REQUEST_CODE:
                    clearData();
                    keyword = data.getStringExtra("key");
                    if (keyword != null && !"".equals(keyword)) {
                        eventNum = 0;
                        hnSearchBean.setEventId(AppConstants.SearchParam.KEYWORD.value);
                        hnSearchBean.setNum(eventNum);
                        etTitleSearch.setText(keyword);
                        adapter.setNewData(null);
                        getFirstPage(false);
                    }
                    break;
            }
        }
    }

    /**
     * Hides whatever view it is called with.
     */
    public void dynamiclayclick(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Order matters: EventBus is registered before any ProgressEvent can arrive. findViews creates
     * the views and adapter that getIntentInfo writes into, and init comes last, so the first
     * request carries the state taken from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supply_list_45_all);
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
        findViews();
        getIntentInfo();
        init();
    }

    @Override
    protected SupplyListPresenter generatePresenter() {
        return new SupplyListPresenter();
    }

    /**
     * Disposes the collapse timer so it cannot fire after destruction, then releases the view
     * bindings and the EventBus registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timerSubscribe != null && !timerSubscribe.isDisposed()) {
            timerSubscribe.dispose();
            timerSubscribe = null;
        }
        unbinder.unbind();
        EventBusHelper.unregister(this);
    }

    /**
     * Shows the video-mode guide under the video tab once, tracked by a stored flag that is set
     * right after the first display. setSelectBg calls it whenever video mode is selected.
     */
    public void showVideoGuide() {
        if (llSelectVideo != null && rootView != null) {
            boolean guideShown = (boolean) PrefsUtils2.getValue(this, AppConstants.GuideKey
                    .GUIDE_SupplyListActivity.getLabel(), false);
            if (guideShown) {
                return;
            }
            ViewNewbieGuide(llSelectVideo, "\u89c6\u9891\u770b\u8d27\u6a21\u5f0f\uff0c\u518d\u6b21\u70b9\u51fb\u5207\u56de\n\u666e\u901a\u6a21\u5f0f", R.drawable.guide_top_right);
            PrefsUtils2.putValue(this, AppConstants.GuideKey.GUIDE_SupplyListActivity.getLabel(), true);
        }
    }
}
