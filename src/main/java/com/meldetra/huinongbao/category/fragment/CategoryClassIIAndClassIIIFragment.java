/*
 * Shows the second- and third-level categories under one first-level category as a three-column
 * grid, topped by a header (banner and hot-purchase list), with a letter side bar for jumping
 * between groups. onCreateView inflates the layout and a separate header view, binds views, reads
 * the arguments stored by newInstance, wires the adapter, layout manager and listeners in
 * initView, then asks the presenter to load data. The View2 callbacks showCategories, showBanners,
 * showRecommendRank, showContent and showError fill or hide parts of the screen. showCategories
 * flattens each group into a title row, its child rows and a spacer row. The side bar and the
 * scroll listener both map between group titles and adapter positions, shifting by one when the
 * header view is present.
 */
package com.meldetra.huinongbao.category.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.category.model.HomeCategoryClassiiAndClassiiiBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.view.model.HotPurchaseBean;
import com.meldetra.huinongbao.home.view.widget.HotPurchaseListLayout;
import com.meldetra.huinongbao.homecategory.CategoryItem;
import com.meldetra.huinongbao.homecategory.adapter.HomeCategoryAdapter;
import com.meldetra.huinongbao.homecategory.contract.CategoryListeners;
import com.meldetra.huinongbao.homecategory.contract.HomeContract2;
import com.meldetra.huinongbao.homecategory.presenter.HomeCategoryPresenter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.banner.Banner;
import com.dalvetro.widget.misc.LetterSortSideBar;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类别二和类别三，子分类
 */
public class CategoryClassIIAndClassIIIFragment extends MvpFragment<HomeCategoryPresenter> implements HomeContract2.View2 {
    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_netWorkLayout)
    HnErrorLayout llNetWorkLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tipsDialog)
    TextView tipsDialog;
    @BindView(R.id.letterSortSideBar)
    LetterSortSideBar letterSortSideBar;
    /**
     * Created empty in initView and filled by showCategories.
     */
    HomeCategoryAdapter adapter;
    /**
     * Inflated in onCreateView; banner and hotPurchaseListLayout are looked up from it and stay
     * null if it is null.
     */
    View headView;
    Banner banner;
    HotPurchaseListLayout hotPurchaseListLayout;

    /**
     * Set through setClickListener; when unset, clicks on ordinary items only send the analytics
     * event.
     */
    CategoryListeners.ClassIIICategoryListener  clickListener;
    GridLayoutManager gridLayoutManager;
    /**
     * Bundle keys written by newInstance and read back by getArgumentsData.
     */
    private static final String ARG_CLASS_I_ID = "CLASS_I_ID";
    private static final String ARG_CLASS_I_NAME = "CLASS_I_NAME";
    private static final String ARG_CLASS_TYPE = "CLASS_TYPE";
    private static final String ARG_THEME_COLOR = "THEME_COLOR";
    /**
     * Filled by getArgumentsData before initView applies themeColor and before the first load uses
     * classType and classIId.
     */
    String classIId;
    String classIName;
    String classType;
    int themeColor;

    @Override
    public void showRecommendRank(HotPurchaseBean bean) {
        // A null bean hides the list; a bean with an empty name gets the default title before
        // display. Relies on initHotPurchaseList having set hotPurchaseListLayout.
        if (bean != null){
            if (StringUtils.isEmpty(bean.getName())){
                bean.setName("热门采购榜");
            }
            hotPurchaseListLayout.setVisibility(View.VISIBLE);
            // setData is deferred to a later run on the UI thread, after the visibility change has
            // been applied.
            hotPurchaseListLayout.post(new Runnable() {
                @Override
                public void run() {
                    hotPurchaseListLayout.setData(bean);
                }
            });
        }else {
            hotPurchaseListLayout.setVisibility(View.GONE);
        }
    }

    private void initBanner() {
        if (headView == null) {
            return;
        }
        banner = (Banner) headView.findViewById(R.id.category_banner);
        // Pages advance every 5000 ms, that is every 5 seconds.
        banner.setAutoPlayInterval(5000);
        banner.setDelegate(new Banner.Delegate<View, HomeCategoryClassiiAndClassiiiBean.CategoryBanner>() {
            @Override
            public void onBannerItemClick(Banner banner, View view, HomeCategoryClassiiAndClassiiiBean.CategoryBanner model, int position) {
                String url = model.getJumpLink();
                // Only a non-empty link redirects, but the click event below is sent either way.
                if (!StringUtils.isEmpty(url)) {
                    RedirectActivityUtil.redirectActivity(getActivity(), StringUtils.valueOf((Object) url));
                }

                Map<String, String> event = new HashMap<>();
                event.put("url", StringUtils.valueOf((Object) StringUtils.valueOf((Object) url)));
                StatisticsHelper.sendEventWithMap("class_banner", event);
            }
        });
    }

    private void initHotPurchaseList() {
        if (headView == null) {
            return;
        }
        hotPurchaseListLayout = headView.findViewById(R.id.hot_purchaseListLayout);
        hotPurchaseListLayout.setOnHotPurchaseListClickListener(new HotPurchaseListLayout.OnHotPurchaseListClickListener() {
            @Override
            public void OnHotPurchaseListClickListener(String jumpUrl) {
                RedirectActivityUtil.redirectActivity(getActivity(),jumpUrl);
                Map<String, String> event = new HashMap<>();
                event.put("cate1_name", classIName);
                // The second-level name is the fixed list title and the third-level name is the
                // jump URL itself.
                event.put("cate2_name", "热门采购榜");
                event.put("cate3_name", jumpUrl);
                StatisticsHelper.sendEventWithMap("class_cate3_click", event);
            }
        });
    }

    private void getArgumentsData() {
        if (getArguments() != null) {
            classIId = getArguments().getString(ARG_CLASS_I_ID);
            classIName = getArguments().getString(ARG_CLASS_I_NAME, "");
            classType = getArguments().getString(ARG_CLASS_TYPE);
            // When a key is missing, classIName falls back to an empty string and themeColor to
            // light grey; without any arguments all four fields keep their Java defaults.
            themeColor = getArguments().getInt(ARG_THEME_COLOR, Color.parseColor("#F5F5F5"));
        }
    }


    /**
     * Must run after the adapter is created, since the header is added to it. Once added, the
     * header takes adapter position 0, which is why the scroll and letter listeners shift
     * positions by one.
     */
    private void initHeadView() {
        if (headView != null) {
            View rlCategoryHead = headView.findViewById(R.id.rl_category_head);
            rlCategoryHead.setBackgroundColor(themeColor);
            adapter.addHeaderView(headView);
        }
        initBanner();
        initHotPurchaseList();
    }

    private void initView() {
        llNetWorkLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.home_bg));
        rootView.setBackgroundColor(themeColor);
        adapter = new HomeCategoryAdapter(new ArrayList());
        adapter.setItemBackgroundColor(themeColor);
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<CategoryItem>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<CategoryItem, ? extends BaseViewHolder2> adapter, View view, int position) {
                CategoryItem model = adapter.getItem(position);
                // Only item rows with info react; title and spacer rows are ignored.
                if (model != null && model.getInfo() != null && model.getItemType() == CategoryItem.TYPE_ITEM) {
                    final HomeCategoryClassiiAndClassiiiBean.CategoryClassifyEnum type = HomeCategoryClassiiAndClassiiiBean.CategoryClassifyEnum.getByType(model.getInfo().getType());
                    // Rank entries redirect straight to their jump link; any other item is
                    // converted by the presenter and handed to clickListener.
                    if (type != null && type == HomeCategoryClassiiAndClassiiiBean.CategoryClassifyEnum.RECOMMEND_CATE_RANK) {
                        RedirectActivityUtil.redirectActivity(getContext(),model.getInfo().getJumpLink());
                    }else{
                        if (clickListener != null){
                            clickListener.OnClassIIICategoryClickListener(mPresenter.toCategoryDTO(model.getInfo()));
                        }
                    }

                    // Sent for both branches above.
                    Map<String, String> event = new HashMap<>();
                    event.put("cate1_name", classIName);
                    event.put("cate2_name", model.getInfo().getParentName());
                    event.put("cate3_name", model.getInfo().getName());
                    StatisticsHelper.sendEventWithMap("class_cate3_click", event);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Titles, spacers and the header fill all three columns; items take one. Example:
                // a group with four children gives a title row, a row of three items, a row with
                // one item and a spacer row. Positions past the item count also get one column.
                int type = 1;
                if (adapter != null && adapter.getItemCount() > position) {
                    type = adapter.getItemViewType(position);
                    if (type == CategoryItem.TYPE_TITLE || type == CategoryItem.TYPE_BOTTOM || type == BaseQuickAdapter2.HEADER_VIEW) {
                        return 3;
                    }
                }
                return 1;
            }
        });
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Keeps the side bar's highlighted group in step with the row at the top of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        // Converts the first visible adapter position to a data index. Example:
                        // with a header, position 5 becomes index 4; while the header itself is
                        // visible, 0 - 1 is clamped to 0.
                        int firstPosition = Math.max(0, linearManager.findFirstVisibleItemPosition() - (headView != null ? 1 : 0));
                        if (adapter != null && adapter.getData().size() > firstPosition) {
                            HomeCategoryClassiiAndClassiiiBean.CategoryInfo info = adapter.getData().get(firstPosition).getInfo();
                            if (info != null) {
                                String charStr = "";
                                // Title rows carry the group name as their name, and item rows
                                // carry it as parentName, set in showCategories. Spacer rows have
                                // neither, so charStr stays empty and the highlight is left
                                // unchanged.
                                if (adapter.getData().get(firstPosition).getItemType() == CategoryItem.TYPE_TITLE) {
                                    charStr = adapter.getData().get(firstPosition).getInfo().getName();
                                } else {
                                    charStr = adapter.getData().get(firstPosition).getInfo().getParentName();
                                }
                                // Updates only on a change, so repeated scroll events for the same
                                // group do not reset the side bar.
                                if (!StringUtils.isEmpty(charStr) && !charStr.equals(letterSortSideBar.getChooseStr())) {
                                    letterSortSideBar.setChooseStr(charStr);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        initHeadView();
        letterSortSideBar.setTextView(tipsDialog);
        letterSortSideBar.setOnTouchingLetterChangedListener(new LetterSortSideBar.TouchingLetterListener() {
            @Override
            public void onTouchingLetterChanged(String cha) {
                if (recyclerView == null || adapter == null || adapter.getDataSize() <= 0) {
                    return;
                }
                // Scans every row, and a later matching title overwrites an earlier one; with no
                // match position stays 0 and the list returns to the top. Example: with a header,
                // a title at data index 7 becomes adapter position 8. The -20 dp scroll offset
                // below keeps the group title from being covered.
                int position = 0;
                for (int i = 0; i < adapter.getDataSize(); i++) {
                    CategoryItem model = adapter.getData().get(i);
                    if (model.getItemType() == CategoryItem.TYPE_TITLE && model.getInfo() != null && !StringUtils.isEmpty(model.getInfo().getName()) && model.getInfo().getName().equals(cha)) {
                        position = i + (headView != null ? 1 : 0);
                    }
                }
                //滚动头部不被遮挡
                gridLayoutManager.scrollToPositionWithOffset(position, UiUtil.dpToPx(-20.0F));
            }



        });
    }

    /**
     * Leaves the side bar's visibility as it is.
     */
    @Override
    public void showContent() {
        hideLoading();
        llNetWorkLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    public void showError() {
        hideLoading();
        // The retry button shows loading again and reloads with the same classType and classIId.
        llNetWorkLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_NETWORK, null, "您的网络不稳定", "刷新试试", new HnErrorLayout.OnClickCentreButtonListener() {
            @Override
            public void onClickCentreButton(View view) {
                showLoading();
                mPresenter.loadCategoryData(classType, classIId);
            }
        });
        llNetWorkLayout.showHnErrorLayout();
        recyclerView.setVisibility(View.GONE);
        letterSortSideBar.setVisibility(View.GONE);
    }

    /**
     * Null or empty data leaves the current list and side bar as they are. Example: groups A with
     * two children and B with one give seven rows (title A, a1, a2, spacer, title B, b1, spacer)
     * and side bar entries A and B.
     */
    @Override
    public void showCategories(List<HomeCategoryClassiiAndClassiiiBean.CategoryInfo> data) {
        if (data != null && data.size() > 0) {
            List<CategoryItem> list = new ArrayList<>();
            // One slot per group; a group with an empty name leaves its slot null.
            String[] charArray = new String[data.size()];

            for (HomeCategoryClassiiAndClassiiiBean.CategoryInfo item : data) {
                //分组
                HomeCategoryClassiiAndClassiiiBean.CategoryInfo group = new HomeCategoryClassiiAndClassiiiBean.CategoryInfo();
                group.setName(item.getName());
                list.add(new CategoryItem(CategoryItem.TYPE_TITLE, group));
                if (!StringUtils.isEmpty(item.getName())) {
                    charArray[data.indexOf(item)] = item.getName();
                }
                //子分类
                for (HomeCategoryClassiiAndClassiiiBean.CategoryInfo cate : item.getSubCates()) {
                    // The scroll listener and the click event read the group name back from each
                    // child.
                    cate.setParentName(item.getName());
                    list.add(new CategoryItem(CategoryItem.TYPE_ITEM, cate));
                }
                //底部空行，用来做分分组间隔
                list.add(new CategoryItem(CategoryItem.TYPE_BOTTOM, new HomeCategoryClassiiAndClassiiiBean.CategoryInfo()));
            }
            adapter.setNewData(list);
            if (charArray.length > 0) {
                // The first group's name is highlighted at the start.
                letterSortSideBar.updateLetters(charArray, charArray[0]);
                letterSortSideBar.setVisibility(View.VISIBLE);
            } else {
                letterSortSideBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showBanners(List<HomeCategoryClassiiAndClassiiiBean.CategoryBanner> data) {
        // Without a header view there is no banner to fill.
        if (banner == null) {
            return;
        }
        if (data != null && data.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setData(R.layout.home_banner_item, data, null);
            banner.setAdapter(new Banner.Adapter<View, HomeCategoryClassiiAndClassiiiBean.CategoryBanner>() {
                @Override
                public void bindBannerItem(Banner banner, View itemView, HomeCategoryClassiiAndClassiiiBean.CategoryBanner model, int position) {
                    if (model != null) {
                        ImageView imageView = (ImageView) itemView.findViewById(R.id.banner_image);
                        if (TextUtils.isEmpty(model.getImageUrl())) {
                            // An empty image URL shows the bundled default banner image instead.
                            Glide.with(getActivity()).load(R.drawable.defalut_img_top_banner).into(imageView);
                        } else {
                            ImageLoadUtil.loadBannerImage(StringUtils.valueOf((Object) model.getImageUrl()), imageView);
                        }
                    }
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters: headView must exist before initView adds it and the listeners use it,
        // views must be bound before initView touches them, and the arguments must be read before
        // initView applies themeColor and the load runs.
        View rootView = inflater.inflate(R.layout.fragment_category_classii_classiii, container, false);
        headView = inflater.inflate(R.layout.item_category_head, null, false);
        // initView sets the background of this view to the theme color.
        this.rootView = rootView;
        unbinder = ButterKnife.bind(this, rootView);
        getArgumentsData();
        initView();
        mPresenter.loadCategoryData(classType, classIId);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Stores the four values in the arguments bundle, where getArgumentsData reads them back
     * during onCreateView.
     */
    public static CategoryClassIIAndClassIIIFragment newInstance(String CLASS_I_ID, String CLASS_I_NAME, String CLASS_TYPE, int THEME_COLOR) {
        Bundle args = new Bundle();
        args.putString(ARG_CLASS_I_ID, CLASS_I_ID);
        args.putString(ARG_CLASS_I_NAME, CLASS_I_NAME);
        args.putString(ARG_CLASS_TYPE, CLASS_TYPE);
        args.putInt(ARG_THEME_COLOR, THEME_COLOR);
        CategoryClassIIAndClassIIIFragment fragment = new CategoryClassIIAndClassIIIFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected HomeCategoryPresenter generatePresenter() {
        return new HomeCategoryPresenter();
    }

    public void setClickListener(CategoryListeners.ClassIIICategoryListener listener) {
        clickListener = listener;
    }
}
