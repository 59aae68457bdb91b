/*
 * Builds and fills the buyer home screen's header, a FrameLayout that stacks a top banner, a
 * scrollable shortcut grid, a looping new-user strip, promotion images, a tabbed category grid, a
 * time-limited product row and a column of operation templates. The constructors inflate the
 * layout and wire every section once. setHeaderInfoBean then pushes one NewHomeBuyerHeaderInfoBean
 * into the sections, and each section hides itself when its part of the bean is null or empty. The
 * category tabs and their grids share currentTab and categoryTabList, and a saved tab index is
 * restored on later loads. The time-limit refresh needs setmPresenter to have been called, and its
 * spinner runs until setTimeLimitListData is called; the host forwards onPause and onResume so the
 * text switcher and some templates can stop and restart.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.GoodHallActivity;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean;
import com.meldetra.huinongbao.home.model.bean.TabTitleBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean.ProductsBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean.RecommendGoodsBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean.TimeLimitRobingBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.OperateTemplateBean;
import com.meldetra.huinongbao.home.presenter.HomeFragmentPresenter;
import com.meldetra.huinongbao.home.view.adapter.FunctionGridViewAdapter;
import com.meldetra.huinongbao.home.view.adapter.HomeNewUserRecyclerViewHolder;
import com.meldetra.huinongbao.home.view.fragment.HomeFragment;
import com.meldetra.huinongbao.home.view.model.ActivityTagBean;
import com.meldetra.huinongbao.home.view.model.TimeLimitAndNormalBean;
import com.meldetra.huinongbao.home.view.model.TimeLimitBean;
import com.meldetra.huinongbao.home.view.model.TimeLimitNoramlBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.SpacesItemDecoration;
import com.meldetra.huinongbao.widget.looprv.LoopRVAdapter;
import com.meldetra.huinongbao.widget.looprv.LoopRecyclerView;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.banner.Banner;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.dalvetro.widget.tablayout.listener.TabEntity;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;
import app.ui.input.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A self-contained header widget. Each section is built in initView and refilled in place by
 * setHeaderInfoBean, so a new bean can be pushed again without recreating the view.
 */
public class HomeFragmentHeaderLayout extends FrameLayout {

    /**
     * Set in every constructor path through initView, and used for inflation, image loading,
     * redirects and preferences. Some click handlers still check it for null before using it.
     */
    private Context context;
    //轮播图
    Banner homeBottomBanner;
    /**
     * Upper limit on time-limited products shown at once; for example, a list of 6 products is cut
     * to its first 4 in setTimeLimitListData.
     */
    private final int PAGESIZE = 4;
    /**
     * The last bean given to setHeaderInfoBean. That method calls getters on it right away, so
     * callers must pass a non-null bean.
     */
    private NewHomeBuyerHeaderInfoBean headerInfoBean;
    //快速导航模块
    RecyclerView functionGrid;
    /**
     * Created once in initFunctionRecyclerView. setDataFunctionGridView later swaps its list and
     * changes the layout manager's span count, which is the row count because the grid scrolls
     * horizontally.
     */
    private FunctionGridViewAdapter functionGridViewAdapter;
    private GridLayoutManager functionGridLayoutManager;
    private LinearLayout llFunctionBackground, llFunction;
    LinearLayout llPromotingActivities;
    //新人定制模块
    FrameLayout homeNewUserLayout;
    /**
     * Link for the whole new-user block, and the fallback when a tapped item has no link of its
     * own. Both listeners read it at tap time, so assigning it after the listeners in
     * setHomeNewUserImage still takes effect.
     */
    private String homeNewUserImageJumpLink;
    LoopRecyclerView homeNewUserRecyclerView;
    private LoopRVAdapter homeNewUserRecyclerViewAdapter;
    //专区模块(商品)
    CommonTabLayout commonTabLayout;
    RecyclerView gvCategory;
    LinearLayout llTemplates, llCategory, llHomeTimeLimitLayout, llRefreshTimeLimit;
    SeekBar mainFunctionSeekbar;
    //头部顶部选择模块
    private int selectTabIndex;
    //下面列表模块
    private ArrayList<TabEntity> commonTabEnties = new ArrayList<>();
    private BaseQuickAdapter2<NewHomeBuyerHeaderInfoBean.RecommendGoodsBean.RecommendTabBean, BaseViewHolder2> mGoodsCategoryAdapter;
    /**
     * One item list per tab, in zero, first, second, third order. A slot may hold null when the
     * server sent nothing for that tab.
     */
    private List<List<NewHomeBuyerHeaderInfoBean.RecommendGoodsBean.RecommendTabBean>> categoryTabList = new ArrayList<>();
    /**
     * Last tab chosen by the user. The category click handler reads it to label its statistics
     * event with the matching tab title.
     */
    private int currentTab = 0;
    boolean isTablayoutItemClick = false;
    /**
     * Views for the template column, rebuilt on every setHeaderInfoBean call. It is null when
     * there is neither a channel nor an industrial banner.
     */
    List<View> templateTypeList;

    //限时抢购模块
    private TimeLimitRobingBean timeLimitRobingData;

    TextView tvTitleTimeLimit, tvRefreshTimeLimit;
    ImageView ivRefreshTimeLimit;
    /**
     * Built lazily on the first refresh and reused afterwards, so repeated taps restart the same
     * animation object.
     */
    private RotateAnimation refreshAnimation;
    TextSwitchView vfBannerViewTimeLinit;
    RecyclerView rlTimeLimitList;
    ImageView ivMoreTimeLimit;
    private BaseQuickAdapter2<ProductsBean, BaseViewHolder2> mTimeLimitAdapter;
    /**
     * Stays null until setmPresenter is called. While it is null, tapping refresh only logs an
     * event and neither spins nor fetches.
     */
    private HomeFragmentPresenter mPresenter;

    ImageView imDefaultHeadBg;

    /**
     * Each of the three constructors hands off to initView, so a widget made in code or from XML
     * ends up with the same wiring.
     */
    public HomeFragmentHeaderLayout(Context context) {
        super(context);
        initView(context);
    }

    public HomeFragmentHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeFragmentHeaderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this view and
     * findViewById works right after. The lookups must come before the init calls below because
     * those dereference the fields; initTimeLimit does its own lookups.
     */
    private void initView(Context context) {

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.fragment_child_b_head_home, this, true);

        imDefaultHeadBg = (ImageView) findViewById(R.id.im_defaultHeadBg);
        llFunction = (LinearLayout) findViewById(R.id.ll_function);
        functionGrid = (RecyclerView) findViewById(R.id.functionGrid);
        mainFunctionSeekbar = (SeekBar) findViewById(R.id.mainFunctionSeekbar);
        llFunctionBackground = (LinearLayout) findViewById(R.id.ll_function_background);
        llPromotingActivities = (LinearLayout) findViewById(R.id.ll_promotingActivities);
        homeNewUserLayout = (FrameLayout) findViewById(R.id.home_newUserLayout);
        homeNewUserRecyclerView = (LoopRecyclerView) findViewById(R.id.home_newUser_DataList);
        commonTabLayout = (CommonTabLayout) findViewById(R.id.ctl_tab);
        gvCategory = (RecyclerView) findViewById(R.id.gv_category);
        llCategory = (LinearLayout) findViewById(R.id.ll_category);
        llTemplates = (LinearLayout) findViewById(R.id.ll_templates);
        homeBottomBanner = (Banner) findViewById(R.id.home_bottom_banner);

        initHomeTopBanner();

        initFunctionRecyclerView();
        inithomeNewUserView();
        inithomeActivityImage();
        initRecommendGoodsTab();
        initTimeLimit();
        initTopSelectList();
    }

    /**
     * A non-empty color adds 10dp of bottom padding, so the colored block extends below the grid;
     * an empty color removes it. The color is passed to UiUtil in both cases.
     */
    private void setFunctionBackground(String color) {
        if (!TextUtils.isEmpty(color)) {
            llFunctionBackground.setPadding(0, 0, 0, UiUtil.dpToPx(10));
        } else {
            llFunctionBackground.setPadding(0, 0, 0, 0);
        }
        UiUtil.setGradientBackground(color, llFunctionBackground, GradientDrawable.Orientation.TOP_BOTTOM, 0);

    }

    /**
     * 头部轮播图
     */
    private void initHomeTopBanner() {
        // Pages advance every 5000 ms.
        homeBottomBanner.setAutoPlayInterval(5000);
        homeBottomBanner.setDelegate(new Banner.Delegate<View, NewHomeBuyerHeaderInfoBean.HeaderBannerBean>() {
            @Override
            public void onBannerItemClick(Banner banner, View itemView, NewHomeBuyerHeaderInfoBean.HeaderBannerBean model, int position) {
                if (context == null) {
                    return;
                }
                String jumpLink = model.getJumpLink();
                if (StringUtils.isEmpty(jumpLink)) {
                    return;
                }
                RedirectActivityUtil.redirectActivity(context, StringUtils.valueOf(jumpLink));
                Map<String, String> map = new HashMap<>();
                map.put("position", position + "");
                map.put("jumpUrl", StringUtils.valueOf(jumpLink));
                StatisticsHelper.sendEventWithMap("head_banner", (Map) map);

            }
        });
    }


    /**
     * A null or empty list hides the banner and leaves the old data in it. Otherwise it sets the
     * data and installs a new adapter on each call.
     */
    private void setHomeTopBanner(List<NewHomeBuyerHeaderInfoBean.HeaderBannerBean> headerBanner) {
        if (headerBanner == null || headerBanner.size() <= 0) {
            homeBottomBanner.setVisibility(View.GONE);
            return;
        }

        homeBottomBanner.setVisibility(View.VISIBLE);

        homeBottomBanner.setData(R.layout.home_banner_item, headerBanner, null);

        homeBottomBanner.setAdapter(new Banner.Adapter<View, NewHomeBuyerHeaderInfoBean.HeaderBannerBean>() {
            @Override
            public void bindBannerItem(Banner banner, View itemView, NewHomeBuyerHeaderInfoBean.HeaderBannerBean model, int position) {
                if (model == null) {
                    return;
                }
                ImageView imageView = (ImageView) itemView.findViewById(R.id.banner_image);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Item views are recycled, so the 12dp side margins are checked and forced on
                // every bind instead of trusting the inflated values.
                if (layoutParams.leftMargin != UiUtil.dpToPx(12)) layoutParams.leftMargin = UiUtil.dpToPx(12);
                if (layoutParams.rightMargin != UiUtil.dpToPx(12)) layoutParams.rightMargin = UiUtil.dpToPx(12);
                // Items with no image URL load a bundled placeholder drawable through Glide
                // instead of a remote image.
                if (TextUtils.isEmpty(model.getImageUrl())) {
                    Glide.with(context).load(R.drawable.defalut_img_top_banner).into(imageView);
                } else {
                    ImageLoadUtil.loadBannerImage(StringUtils.valueOf(model.getImageUrl()), imageView);
                }
            }
        });
    }

    private void initFunctionRecyclerView() {
        // Makes the seekbar act as a scroll indicator. Its max is the scrollable distance (range
        // minus extent) and its progress is the current offset. For example, a range of 2000 with
        // an extent of 800 gives a max of 1200, and an offset of 300 puts the thumb at 300.
        functionGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mainFunctionSeekbar == null) return;
                // setDataFunctionGridView hides the seekbar when everything fits in one screen,
                // and nothing is computed in that case.
                if (mainFunctionSeekbar.getVisibility() != View.VISIBLE) return;
                int extent = recyclerView.computeHorizontalScrollExtent();
                int range = recyclerView.computeHorizontalScrollRange();
                int offset = recyclerView.computeHorizontalScrollOffset();
                mainFunctionSeekbar.setMax(range - extent);
                // RecyclerView reports dx of 0 when it scrolls due to a layout change rather than
                // a real scroll, and this resets the indicator to the start. Both real directions
                // use the absolute offset.
                if (dx == 0) {
                    mainFunctionSeekbar.setProgress(0);
                } else if (dx > 0) {
                    mainFunctionSeekbar.setProgress(offset);
                } else if (dx < 0) {
                    mainFunctionSeekbar.setProgress(offset);
                }
                return;
            }
        });

        // Horizontal orientation makes the spans act as rows. The initial value of 2 is replaced
        // by the row type each time data arrives.
        functionGridLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
        functionGrid.setLayoutManager(functionGridLayoutManager);
        functionGridViewAdapter = new FunctionGridViewAdapter(context, null);
        // Fits five columns across the screen after 24dp of side space. For example, on a 1080px
        // screen at density 3, 24dp is 72px, so each item is (1080 − 72) / 5 = 201px wide.
        functionGridViewAdapter.setItemWidth((DeviceUtils.getScreenWidth(context) - UiUtil.dpToPx(24)) / 5);

        functionGridViewAdapter.setmOnItemClickListener(new FunctionGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bounds and null check guard against a position that was delivered after the
                // list shrank. A valid tap redirects, then logs "buy_head" with the position and
                // link.
                if (functionGridViewAdapter.getItemCount() > position && functionGridViewAdapter.getItem(position) != null) {
                    RedirectActivityUtil.redirectActivity(context, functionGridViewAdapter.getItem(position).getJumpLink());
                    Map<String, String> map = new HashMap<>();
                    map.put("position", StringUtils.valueOf(position));
                    map.put("jumpUrl", functionGridViewAdapter.getItem(position).getJumpLink());
                    StatisticsHelper.sendEventWithMap("buy_head",
                            (Map) map);
                }
            }
        });
        functionGrid.setAdapter(functionGridViewAdapter);
    }

    /**
     * An empty list hides the grid, its container and the seekbar. A row type of zero or less is
     * treated as a single row.
     */
    private void setDataFunctionGridView(List<NewHomeBuyerHeaderInfoBean.FunctionAreaBean> dataBeans, int rowType) {
        if (dataBeans == null || dataBeans.size() <= 0) {
            llFunction.setVisibility(View.GONE);
            functionGrid.setVisibility(View.GONE);
            mainFunctionSeekbar.setVisibility(View.GONE);
            return;
        }
        if (rowType <= 0) rowType = 1;
        llFunction.setVisibility(View.VISIBLE);
        functionGrid.setVisibility(View.VISIBLE);
        // The indicator appears only when items exceed one screen of 5 columns times the row
        // count. For example, with 2 rows, 12 items exceed 10 and show it, while exactly 10 items
        // keep it hidden.
        if (dataBeans.size() > rowType * 5) {
            mainFunctionSeekbar.setVisibility(View.VISIBLE);
        } else {
            mainFunctionSeekbar.setVisibility(View.GONE);
        }
        functionGridLayoutManager.setSpanCount(rowType);
        functionGridViewAdapter.setList(dataBeans);
    }

    private void inithomeNewUserView() {
        // The strip auto-scrolls every 3000 ms. The white divider between items is skipped after
        // the last item.
        homeNewUserRecyclerView.setAutoScrollTimeInterval(3000);
        homeNewUserRecyclerView.addItemDecoration(DividerBuilder.with(context)
                .color(ContextCompat.getColor(context, R.color.white))
                .size(11)
                .hideLastDivider()
                .build());
        homeNewUserRecyclerViewAdapter = new LoopRVAdapter<NewHomeBuyerHeaderInfoBean.NewCustomDataBean, HomeNewUserRecyclerViewHolder>() {
            @Override
            protected void onBindLoopViewHolder(HomeNewUserRecyclerViewHolder holder, int position) {
                // Sizes each cell so three fill the strip's measured width minus 10dp. For
                // example, a width of 990px at density 3 gives (990 − 30) / 3 = 320px per cell.
                // The width is read at bind time, so it depends on the strip having been measured.
                int width = homeNewUserRecyclerView.getMeasuredWidth() - UiUtil.dpToPx(10);
                RecyclerView.LayoutParams layoutParams =
                        (RecyclerView.LayoutParams) holder.ll_new_customlayout.getLayoutParams();
                if (layoutParams.width != width / 3) {
                    layoutParams.width = width / 3;
                }
                final NewHomeBuyerHeaderInfoBean.NewCustomDataBean dataBean = getDatas().get(position);
                ImageLoadUtil.displayImage(dataBean.getHeadImg(), holder.iv_supply_image);

                // The share price is shown plainly. The original price gets a "/¥" prefix, and the
                // strikethrough starts at index 1 so the slash stays unstruck; for "/¥25.0", only
                // "¥25.0" is crossed out.
                holder.tv_supply_originalPrice.setText("¥" + dataBean.getSharePrice());
                SpannableString spannableString = new SpannableString("/¥" + dataBean.getOriginPrice());
                spannableString.setSpan(new StrikethroughSpan(), 1, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_supply_marketPrice.setText(spannableString);
                // The free-shipping badge shows only when the flag is exactly 1; any other value
                // hides it.
                holder.im_baoyou.setVisibility(dataBean.getFreeShipping() == 1 ? VISIBLE : GONE);
            }

            @Override
            @NonNull
            public HomeNewUserRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new HomeNewUserRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .item_home_newcustom_layout, parent, false));
            }
        };
        homeNewUserRecyclerViewAdapter.setOnItemClickListener(new LoopRVAdapter.OnItemClickListener<NewHomeBuyerHeaderInfoBean.NewCustomDataBean>() {
            @Override
            public void onItemClick(NewHomeBuyerHeaderInfoBean.NewCustomDataBean model, int firstAdapterPosition) {
                String jumpLink = "";
                if (model != null) {
                    jumpLink = model.getJumpLink();
                }
                if (StringUtils.isEmpty(jumpLink)) {
                    jumpLink = homeNewUserImageJumpLink;
                    if (StringUtils.isEmpty(jumpLink)) {
                        return;
                    }
                }

                RedirectActivityUtil.redirectActivity(context, StringUtils.valueOf(jumpLink));
                Map<String, String> map = new HashMap<>();
                map.put("jumpUrl", StringUtils.valueOf(jumpLink));
                StatisticsHelper.sendEventWithMap("buy_activity", (Map) map);
            }
        });
        homeNewUserRecyclerView.setAdapter(homeNewUserRecyclerViewAdapter);
    }

    /**
     * Hides the block when the bean is null or has no items. Note that the block listener stays
     * installed from earlier calls, even when the block is hidden.
     */
    private void setHomeNewUserImage(NewHomeBuyerHeaderInfoBean.NewCustom newCustomData) {
        if (newCustomData == null) {
            homeNewUserLayout.setVisibility(View.GONE);
            return;
        }
        List<NewHomeBuyerHeaderInfoBean.NewCustomDataBean> dataList = newCustomData.getData();
        if (newCustomData == null || dataList == null || dataList.size() <= 0) {
            homeNewUserLayout.setVisibility(View.GONE);
            return;
        }
        homeNewUserLayout.setVisibility(View.VISIBLE);
        homeNewUserLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(homeNewUserImageJumpLink)) {
                    RedirectActivityUtil.redirectActivity(context, StringUtils.valueOf(homeNewUserImageJumpLink));
                    Map<String, String> map = new HashMap<>();
                    map.put("jumpUrl", StringUtils.valueOf(homeNewUserImageJumpLink));
                    map.put("abTest", "1");
                    StatisticsHelper.sendEventWithMap("buy_activity", (Map) map);
                }
            }
        });
        homeNewUserImageJumpLink = newCustomData.getJumpLink();
        homeNewUserRecyclerViewAdapter.setDatas(dataList);
    }

    private void inithomeActivityImage() {
    }

    /**
     * Mirrors setFunctionBackground for the promotion container: 10dp of bottom padding with a
     * color, none without one.
     */
    private void setPromotingBackground(String color) {
        if (!TextUtils.isEmpty(color)) {
            llPromotingActivities.setPadding(0, 0, 0, UiUtil.dpToPx(10));
        } else {
            llPromotingActivities.setPadding(0, 0, 0, 0);
        }
        UiUtil.setGradientBackground(color, llPromotingActivities, GradientDrawable.Orientation.TOP_BOTTOM, 0);
    }

    /**
     * Rebuilds the promotion area from scratch on every call. Visibility depends only on the list
     * being non-empty, so the container stays visible even if every entry is skipped for empty
     * data or an unhandled type.
     */
    public void setHomeActivityImage(List<NewHomeBuyerHeaderInfoBean.ActivityData> activityList) {
        llPromotingActivities.removeAllViews();
        if (activityList != null && activityList.size() > 0) {//展示
            llPromotingActivities.setVisibility(View.VISIBLE);
            for (final NewHomeBuyerHeaderInfoBean.ActivityData activityData : activityList) {
                if (activityData.getData() == null || activityData.getData().size() <= 0) continue;
                // The single-image type uses only the first data item, for its ratio, URL and
                // link. Its click logs "buy_promotion_activity" before redirecting.
                if (activityData.getTypeEnum() == NewHomeBuyerHeaderInfoBean.ActivityData.ActivityModuleEnum.IMAGE_NOE &&
                        activityData.getData().get(0) != null) {

                    ImageView itemView = PromotingActivitiesChildA.createView(context,
                            activityData.getData().get(0).getImageRatioEx(),
                            activityData.getData().get(0).getImageUrl());
                    itemView.setOnClickListener(view -> {
                        //促销活动模板点击
                        Map<String, String> map = new HashMap<>();
                        map.put("jumpUrl", StringUtils.valueOf(activityData.getData().get(0).getJumpLink()));
                        StatisticsHelper.sendEventWithMap("buy_promotion_activity", (Map) map);
                        RedirectActivityUtil.redirectActivity(context, StringUtils.valueOf(activityData.getData().get(0).getJumpLink()));
                    });
                    llPromotingActivities.addView(itemView);
                } else if (activityData.getTypeEnum() == NewHomeBuyerHeaderInfoBean.ActivityData.ActivityModuleEnum.IMAGE_FOUR) {
                    PromotingActivitiesChildB promotingActivitiesChildB = new PromotingActivitiesChildB(context);
                    promotingActivitiesChildB.setData(activityData.getData());
                    llPromotingActivities.addView(promotingActivitiesChildB);
                } else if (activityData.getTypeEnum() == NewHomeBuyerHeaderInfoBean.ActivityData.ActivityModuleEnum.IMAGE_TWO) {
                    PromotingActivitiesChildC promotingActivitiesChildC = new PromotingActivitiesChildC(context);
                    promotingActivitiesChildC.setData(activityData.getData());
                    llPromotingActivities.addView(promotingActivitiesChildC);
                }
            }
        } else {//隐藏
            llPromotingActivities.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the four tab titles, in the order the recommendGoods lists are stored. Selecting a
     * tab saves its index under "home_buying_tab_position", which showAllGoods reads back on later
     * loads, including after a restart.
     */
    private void initRecommendGoodsTab() {
        if (commonTabEnties == null) {
            commonTabEnties = new ArrayList<>();
        } else {
            commonTabEnties.clear();
        }
        commonTabLayout.setPadding(0, 0, 0, 0);
        commonTabEnties.add(new TabTitleBean("推荐"));
        commonTabEnties.add(new TabTitleBean("农产品"));
        commonTabEnties.add(new TabTitleBean("农用物资"));
        commonTabEnties.add(new TabTitleBean("农业服务"));
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                PrefsUtils2.putValue(context, "home_buying_tab_position", position);
                showCategoryTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        commonTabLayout.setTabData(commonTabEnties);

        // A five-column grid with 2-unit spacing in the home background color between cells.
        gvCategory.setLayoutManager(new GridLayoutManager(context, 5));
        gvCategory.addItemDecoration(new SpacesItemDecoration(2, 2, context.getResources().getColor(R.color
                .home_bg)));
        mGoodsCategoryAdapter = new BaseQuickAdapter2<NewHomeBuyerHeaderInfoBean.RecommendGoodsBean
                .RecommendTabBean, BaseViewHolder2>(R.layout.item_layout_for_goods_category) {
            private final int[] colors = {Color.parseColor("#1bc127"), Color.parseColor("#67cc06"), Color.parseColor
                    ("#ff6b06"), Color.parseColor("#ff4f4f")};
            private int position = 0;

            public void setSelectPosition(int position) {
                this.position = position;
            }

            @Override
            protected void convert(BaseViewHolder2 helper, NewHomeBuyerHeaderInfoBean.RecommendGoodsBean
                    .RecommendTabBean item) {
                if (item == null) return;
                // With an icon URL, the image is loaded and the letter badge is hidden. Without
                // one, the image goes INVISIBLE so it keeps its space, and a badge shows the
                // name's first character; for example, "Apples" shows "A".
                boolean hasIconUrl = !TextUtils.isEmpty(item.getIcon());
                ImageView imageView = (ImageView) helper.getView(R.id.iv_product);
                if (hasIconUrl) {
                    ImageLoadUtil.loadImage(item.getIcon(), imageView);
                }
                imageView.setVisibility(hasIconUrl ? View.VISIBLE : View
                        .INVISIBLE);
                TextView textView = (TextView) helper.getView(R.id.tv_product_textView);
                textView.setVisibility(hasIconUrl ? View.GONE : View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.white));
                // An empty name is replaced with a single space, written back into the bean, so
                // substring(0, 1) cannot throw on an empty string.
                if (TextUtils.isEmpty(item.getName())) {
                    item.setName(" ");
                }
                String shortName = item.getName().substring(0, 1);
                textView.setText(shortName);
                textView.setBackgroundResource(R.drawable.category_bg);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(17);
                textView.getPaint().setFakeBoldText(true);

                helper.setText(R.id.tv_product, item.getName());
                ((ImageView) helper.getView(R.id.im_tip)).setVisibility(View.GONE);
            }
        };

        mGoodsCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<NewHomeBuyerHeaderInfoBean.RecommendGoodsBean.RecommendTabBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<NewHomeBuyerHeaderInfoBean.RecommendGoodsBean.RecommendTabBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // The jump link is a JSON object with "page" and "param". "web" and "pageCategory"
                // go to the generic redirect with both values. Pages not listed here navigate
                // nowhere but are still logged.
                NewHomeBuyerHeaderInfoBean.RecommendGoodsBean.RecommendTabBean bean = adapter.getItem(position);
                if (bean == null || context == null) return;
                try {
                    JSONObject object = JSON.parseObject(bean.getJumpLink());
                    if (object != null) {
                        String page = object.getString("page");
                        String param = object.getString("param");
                        switch (page) {
                            case "web":
                            case "pageCategory":
                                RedirectActivityUtil.redirectActivity(context, page, param);
                                break;
                            // For "supplyList", param is itself JSON holding "level" and "cateId",
                            // and the parsed id is stored into the bean. Level "1" opens
                            // GoodHallActivity; any other level opens SupplyListActivity with a
                            // CategoryDTO. For example, {"level":"2","cateId":"15"} opens the
                            // supply list with id 15 and level 2.
                            case "supplyList":
                                String level = JSON.parseObject(param).getString("level");
                                bean.setCategoryId(Integer.parseInt(JSON.parseObject(param).getString("cateId")));
                                if (level.equals("1")) {
                                    context.startActivity(GoodHallActivity.createIntent(context, bean
                                            .getCategoryId(), StringUtils.valueOf(bean.getName())));
                                } else {
                                    CategoryDTO dto = new CategoryDTO();
                                    dto.setId((long) bean.getCategoryId());
                                    dto.setName(bean.getName());
                                    dto.setLevel(Integer.valueOf(level));
                                    dto.setPictureUrl(bean.getIcon());
                                    Intent intent = new Intent(context, SupplyListActivity.class);
                                    intent.putExtra("cateDto", dto);
                                    intent.putExtra("fromType", AppConstants.TrackEvent.SUPPLY_CATEGORY_DETAIL.eventCode);
                                    context.startActivity(intent);
                                }
                                break;
                        }
                    }
                    // The "buy_cate" event runs after navigation and is labeled with the current
                    // tab's title. Any exception in the block, such as a non-numeric cateId or
                    // unparsable JSON, is swallowed and ends the handler without logging.
                    Map<String, String> map = new HashMap<>();
                    map.put("position", StringUtils.valueOf(position));
                    map.put("jumpUrl", bean.getJumpLink());
                    map.put("modeName", commonTabEnties.get(currentTab).getTabTitle());
                    StatisticsHelper.sendEventWithMap("buy_cate", (Map) map);
                } catch (Exception e) {

                }
            }
        });
        gvCategory.setAdapter(mGoodsCategoryAdapter);
        gvCategory.setFocusable(false);
    }

    /**
     * A null bean hides the grid. All four lists are stored even if some are null, so tab
     * positions keep lining up with list indexes.
     */
    private void showAllGoods(RecommendGoodsBean recommendGoods) {
        if (recommendGoods == null || context == null) {
            llCategory.setVisibility(View.GONE);
            return;
        }
        // The list is cleared before the emptiness check, so when every tab is empty it stays
        // empty, and later tab taps make showCategoryTabSelect return without doing anything.
        categoryTabList.clear();
        List<NewHomeBuyerHeaderInfoBean.RecommendGoodsBean.RecommendTabBean> zeroTab =
                recommendGoods.getZeroTab();
        List<NewHomeBuyerHeaderInfoBean.RecommendGoodsBean.RecommendTabBean> firstTab =
                recommendGoods.getFirstTab();
        List<NewHomeBuyerHeaderInfoBean.RecommendGoodsBean.RecommendTabBean> secondTab =
                recommendGoods.getSecondTab();
        List<NewHomeBuyerHeaderInfoBean.RecommendGoodsBean.RecommendTabBean> thirdTab =
                recommendGoods.getThirdTab();
        if (((zeroTab == null || zeroTab.size() <= 0) && (firstTab == null || firstTab.size() <= 0) && (secondTab ==
                null || secondTab.size() <= 0) && (thirdTab == null || thirdTab.size() <= 0))) {
            llCategory.setVisibility(View.GONE);
            return;
        }
        categoryTabList.add(zeroTab);
        categoryTabList.add(firstTab);
        categoryTabList.add(secondTab);
        categoryTabList.add(thirdTab);

        llCategory.setVisibility(View.VISIBLE);
        // A saved tab wins. Without one, the server's selectType is read as 1-based and clamped at
        // 0; for example, selectType 3 gives tab 2, and 0 gives tab 0. A saved index of 4 or more
        // falls back to tab 0.
        int position = (int) PrefsUtils2.getValue(context, "home_buying_tab_position", -1);
        int categorySelectedTabPosition = position <= -1 ? Math.max(0, recommendGoods.getSelectType() - 1) :
                position;
        if (categorySelectedTabPosition >= commonTabEnties.size()) {
            categorySelectedTabPosition = 0;
            commonTabLayout.setCurrentTab(categorySelectedTabPosition);
        } else {
            commonTabLayout.setCurrentTab(categorySelectedTabPosition);
        }
        showCategoryTabSelect(categorySelectedTabPosition);
    }

    /**
     * Out-of-range positions are ignored. An in-range slot can still be null, and it is handed to
     * the adapter as is.
     */
    private void showCategoryTabSelect(int position) {
        if (categoryTabList == null || categoryTabList.size() <= 0 || position < 0 || position >= categoryTabList.size()) {
            return;
        }
        mGoodsCategoryAdapter.setNewData(categoryTabList.get(position));
    }

    /**
     * Adds a full-width 1dp line in the divide_line color; setHeaderInfoBean places one between
     * consecutive templates.
     */
    private void templatesAdddivideLineView() {
        if (llTemplates != null) {
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, UiUtil.dpToPx(1));
            View divideLine = new View(context);
            divideLine.setBackgroundColor(ContextCompat.getColor(context, R.color.divide_line));
            llTemplates.addView(divideLine, layoutParams);
        }
    }

    public void setmPresenter(HomeFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Maps each floor's tplType to one template view and tags it with the floor index as a string,
     * plus extroInfo2. It returns null for no floors and otherwise a list that may be empty; types
     * without a case add nothing. A server time of zero or less falls back to the device clock.
     */
    public List<View> getTemplateType(Context context, List<OperateTemplateBean.FloorsBean> floors, long systemTime,
                                      String extroInfo2) {
        if (floors == null || floors.size() <= 0) {
            return null;
        }
        if (systemTime <= 0) {
            systemTime = System.currentTimeMillis();
        }
        List<View> templateTypeList = new ArrayList<>();
        for (int i = 0; i < floors.size(); i++) {
            OperateTemplateBean.FloorsBean item = floors.get(i);
            switch (HomeFragment.TemplateTypeEnum.getByIndex(item.getTplType())) {
                case CHANNEL_MODULE_1:
                    // Only the first converted module feeds the layout, with hotType 0. A floor
                    // with no modules produces no view.
                    TimeLimitLayout limitLayout = new TimeLimitLayout(context, Integer.toString(i), extroInfo2);
                    List<TimeLimitBean> data = HomeFragmentHeaderLayout.this.ModulesBeanToTimeLimitBean(item.getModules(), systemTime);
                    if (data != null && data.size() > 0) {
                        TimeLimitBean timeLimitBean = data.get(0);
                        timeLimitBean.setHotType(0);
                        limitLayout.setData(timeLimitBean);
                        templateTypeList.add(limitLayout);
                    }

                    break;
                case CHANNEL_MODULE_2:
                    HomeOperationModuleTwo moduleTwo = new HomeOperationModuleTwo(context, systemTime, Integer.toString(i), extroInfo2);
                    moduleTwo.initData(item.getModules());
                    templateTypeList.add(moduleTwo);
                    break;
                case CHANNEL_MODULE_3:
                    // The floor is skipped when it has no modules; otherwise it gets hotType 1.
                    // Types 2, 4, 5, 6 and 7, by contrast, add their view whatever the modules
                    // contain.
                    TimeLimitAndNormalBean tempData = HomeFragmentHeaderLayout.this.ModulesBeanToTimeLimitAndNormalBean
                            (item.getModules(), systemTime);
                    if (tempData == null) continue;
                    tempData.setHotType(1);
                    TimeLimitAndNormalLayout timeLimitAndNormalLayout = new TimeLimitAndNormalLayout(context, Integer.toString(i), extroInfo2);
                    timeLimitAndNormalLayout.setData(tempData);
                    templateTypeList.add(timeLimitAndNormalLayout);
                    break;
                case CHANNEL_MODULE_4:
                    HomeOperationModuleFour moduleFour = new HomeOperationModuleFour(context, systemTime, Integer.toString(i), extroInfo2);
                    moduleFour.initData(item.getModules());
                    templateTypeList.add(moduleFour);
                    break;
                case CHANNEL_MODULE_5:
                    HomeOperationModuleFive moduleFive = new HomeOperationModuleFive(context, Integer.toString(i), extroInfo2);
                    moduleFive.initData(item.getModules());
                    templateTypeList.add(moduleFive);
                    break;
                case CHANNEL_MODULE_6:
                    HomeOperationModuleSix moduleSix = new HomeOperationModuleSix(context, Integer.toString(i), extroInfo2);
                    moduleSix.initData(item.getModules());
                    templateTypeList.add(moduleSix);
                    break;
                case CHANNEL_MODULE_7:
                    HomeOperationModuleSeven moduleSeven = new HomeOperationModuleSeven(context, Integer.toString(i), extroInfo2);
                    moduleSeven.initData(item.getModules());
                    templateTypeList.add(moduleSeven);
                    break;
                default:
                    break;

            }
        }
        return templateTypeList;
    }

    /**
     * Stops the discount text switcher and pauses template children of type
     * HomeOperationModuleFive. The instanceof check also skips the plain divider views that sit
     * between templates.
     */
    public void onPause() {
        if (vfBannerViewTimeLinit != null) vfBannerViewTimeLinit.stop();
        if (llTemplates != null && llTemplates.getChildCount() > 0) {
            for (int i = 0; i < llTemplates.getChildCount(); i++) {
                View item = llTemplates.getChildAt(i);
                if (item instanceof HomeOperationModuleFive) {
                    ((HomeOperationModuleFive) item).onPause();
                }
            }
        }
    }

    /**
     * The counterpart of onPause: restarts the switcher and resumes the same
     * HomeOperationModuleFive children.
     */
    public void onResume() {
        if (vfBannerViewTimeLinit != null) vfBannerViewTimeLinit.start();
        if (llTemplates != null && llTemplates.getChildCount() > 0) {
            for (int i = 0; i < llTemplates.getChildCount(); i++) {
                View item = llTemplates.getChildAt(i);
                if (item instanceof HomeOperationModuleFive) {
                    ((HomeOperationModuleFive) item).onResume();
                }
            }
        }
    }

    /**
     * Produces one TimeLimitBean per module, all sharing the same server time, with an empty
     * "more" text. The items list is attached before it is filled, so items is never null even
     * when a module has no products.
     */
    private List<TimeLimitBean> ModulesBeanToTimeLimitBean(List<OperateTemplateBean.FloorsBean.ModulesBean> modulesBeans, long systemTime) {
        if (modulesBeans == null || modulesBeans.size() <= 0) {
            return null;
        }
        if (systemTime <= 0) {
            systemTime = System.currentTimeMillis();
        }
        List<TimeLimitBean> dataList = new ArrayList<>();
        for (int i = 0; i < modulesBeans.size(); i++) {
            OperateTemplateBean.FloorsBean.ModulesBean modulesBean = modulesBeans.get(i);
            TimeLimitBean bean = new TimeLimitBean();
            bean.title = modulesBean.getTitle();
            bean.serverTime = systemTime;
            bean.limitTime = modulesBean.getEndTime();
            bean.moreText = "";
            bean.moreJumpUrl = modulesBean.getJumpLink();
            bean.stringBanner = modulesBean.getCateDiscountsList();
            bean.refreshInterval = modulesBean.getLimitGoodsRefreshInterval();
            //商品
            List<TimeLimitBean.TimeLimitItemBean> items = new ArrayList<>();
            bean.items = items;
            if (modulesBean.getProducts() != null && modulesBean.getProducts().size() > 0) {
                for (int j = 0; j < modulesBean.getProducts().size(); j++) {
                    OperateTemplateBean.FloorsBean.ModulesBean.ProductsBean productsBean = modulesBean.getProducts()
                            .get(j);
                    TimeLimitBean.TimeLimitItemBean timeLimitItemBean = new TimeLimitBean.TimeLimitItemBean();
                    // Each product maps field for field: its activity price becomes price1 and its
                    // regular price becomes price2.
                    timeLimitItemBean.jumpUrl = productsBean.getProductUrl();
                    timeLimitItemBean.picUrl = productsBean.getProductImage();
                    timeLimitItemBean.picIcon = productsBean.getProductIcon();
                    timeLimitItemBean.product = productsBean.getProductTitle();
                    timeLimitItemBean.price1 = productsBean.getActivityPrice();
                    timeLimitItemBean.price2 = productsBean.getPrice();
                    items.add(timeLimitItemBean);
                }
            }
            dataList.add(bean);
        }
        return dataList;
    }

    /**
     * The first module becomes the time-limit half. The second, if present, becomes the normal
     * half, with its first two products on the left and right sides. Both sides use the module's
     * own jump link. Later products and modules are ignored.
     */
    private TimeLimitAndNormalBean ModulesBeanToTimeLimitAndNormalBean(List<OperateTemplateBean.FloorsBean.ModulesBean> modulesBeans, long systemTime) {
        if (modulesBeans == null || modulesBeans.size() <= 0) {
            return null;
        }
        if (systemTime <= 0) {
            systemTime = System.currentTimeMillis();
        }
        TimeLimitAndNormalBean result = new TimeLimitAndNormalBean();
        List<TimeLimitBean> limitBeans = ModulesBeanToTimeLimitBean(modulesBeans, systemTime);
        if (limitBeans != null && limitBeans.size() > 0) {
            result.timeLimitBean = limitBeans.get(0);
        }
        if (modulesBeans.size() > 1) {
            OperateTemplateBean.FloorsBean.ModulesBean bean = modulesBeans.get(1);
            if (bean != null) {
                TimeLimitNoramlBean noramlBean = new TimeLimitNoramlBean();
                result.noramlBean = noramlBean;
                noramlBean.title = bean.getTitle();
                // The tag bean gets a fixed "#ffffff" first argument, plus the module's tag text
                // and tag color.
                noramlBean.tagBean = new ActivityTagBean("#ffffff", bean.getTag(), bean.getTagColor());
                if (bean.getProducts() != null && bean.getProducts().size() > 0) {
                    for (int i = 0; i < bean.getProducts().size(); i++) {
                        if (i == 0) {
                            noramlBean.leftText = bean.getProducts().get(i).getProductTitle();
                            noramlBean.leftImageUrl = bean.getProducts().get(i).getProductImage();
                            noramlBean.leftJumpUrl = bean.getJumpLink();
                        } else if (i == 1) {
                            noramlBean.rightText = bean.getProducts().get(i).getProductTitle();
                            noramlBean.rightImageUrl = bean.getProducts().get(i).getProductImage();
                            noramlBean.rightJumpUrl = bean.getJumpLink();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Finds its own views here, since initView does not look them up. The block's click reads its
     * view tag, which setTimeLimitData sets to the section's jump link; before any data arrives
     * the tag is null and taps do nothing.
     */
    private void initTimeLimit() {
        llHomeTimeLimitLayout = (LinearLayout) findViewById(R.id.ll_homeTimeLimitLayout);
        tvTitleTimeLimit = (TextView) findViewById(R.id.tv_titleTimeLimit);
        llRefreshTimeLimit = (LinearLayout) findViewById(R.id.ll_refreshTimeLimit);
        tvRefreshTimeLimit = (TextView) findViewById(R.id.tv_refreshTimeLimit);
        ivRefreshTimeLimit = (ImageView) findViewById(R.id.iv_refreshTimeLimit);
        vfBannerViewTimeLinit = (TextSwitchView) findViewById(R.id.vf_bannerViewTimeLinit);
        rlTimeLimitList = (RecyclerView) findViewById(R.id.rl_timeLimitList);
        ivMoreTimeLimit = (ImageView) findViewById(R.id.iv_moreTimeLimit);
        llHomeTimeLimitLayout.setOnClickListener(view -> {
            if (view.getTag() != null) {
                Map<String, String> map = new HashMap<>();
                map.put("jumpUrl", StringUtils.valueOf(view.getTag()));
                StatisticsHelper.sendEventWithMap("buy_operate", (Map) map);
                RedirectActivityUtil.redirectActivity(context, StringUtils.valueOf(view.getTag()));
            }
        });
        // Always logs "discount_show_change". The spinner keeps turning until setTimeLimitListData
        // clears it.
        llRefreshTimeLimit.setOnClickListener(view -> {
            StatisticsHelper.onEvent("discount_show_change");
            if (mPresenter != null) {
                startRefreshAnim();
                mPresenter.getHomeItmeLimitDatas();
            }
        });
        vfBannerViewTimeLinit.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Each text the switcher shows is a 12sp TextView, aligned right and centered
                // vertically within its full-size frame.
                FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                TextView tv = new TextView(context);
                tv.setTextSize(12);
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                tv.setLayoutParams(params);
                return tv;
            }
        });
        rlTimeLimitList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mTimeLimitAdapter = new BaseQuickAdapter2<ProductsBean, BaseViewHolder2>(R.layout.item_home_time_limit) {

            @Override
            protected void convert(BaseViewHolder2 helper, ProductsBean item) {
                ImageView iv_product = (ImageView) helper.getView(R.id.iv_product);
                ImageLoadUtil.displayImage(item.getProductImage(), iv_product);
                ImageView iv_hot = (ImageView) helper.getView(R.id.iv_hot);
                if (!StringUtils.isEmpty(item.getProductIcon())) {
                    iv_hot.setVisibility(View.VISIBLE);
                    ImageLoadUtil.displayImage(item.getProductIcon(), iv_hot);
                } else {
                    iv_hot.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_product, StringUtils.valueOf(item.getProductTitle()));
                // Only the leading "¥" is shrunk to 11sp; the activity price digits keep the
                // layout's size. The regular price is plain text.
                SpannableString activityPriceText = new SpannableString("¥" + StringUtils.valueOf(item.getActivityPrice()));
                activityPriceText.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(context, 11)), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 控制字体大小
                helper.setText(R.id.tv_price1, activityPriceText);
                helper.setText(R.id.tv_price2, "¥" + StringUtils.valueOf(item.getPrice()));

                View ll_itemRoot = helper.getView(R.id.ll_itemRoot);
                RecyclerView.LayoutParams itemRootLayoutParams = (RecyclerView.LayoutParams) ll_itemRoot.getLayoutParams();
                // The last item gets a 5dp right margin and all others get 0. Both branches are
                // needed because a recycled holder may carry the other margin.
                if (helper.getAdapterPosition() == getDataSize() - 1) {//设置右侧margin
                    if (itemRootLayoutParams.rightMargin != UiUtil.dpToPx(5)) {
                        itemRootLayoutParams.rightMargin = UiUtil.dpToPx(5);
                    }
                } else {
                    if (itemRootLayoutParams.rightMargin != 0) {
                        itemRootLayoutParams.rightMargin = 0;
                    }
                }
            }
        };
        mTimeLimitAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ProductsBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ProductsBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Guards against a stale position after the list shrinks. Logs "buy_operate" with
                // the position, then redirects to the product URL.
                if (mTimeLimitAdapter == null || mTimeLimitAdapter.getDataSize() <= position) return;
                ProductsBean item = mTimeLimitAdapter.getData().get(position);

                String jumpLink = item.getProductUrl();
                Map<String, String> map = new HashMap<>();
                map.put("position", StringUtils.valueOf(position));
                map.put("jumpUrl", StringUtils.valueOf(jumpLink));
                StatisticsHelper.sendEventWithMap("buy_operate", (Map) map);
                RedirectActivityUtil.redirectActivity(context, jumpLink);
            }
        });
        rlTimeLimitList.setAdapter(mTimeLimitAdapter);
    }

    /**
     * Does nothing, and stores nothing, if the list views are missing. A null bean hides the
     * section. Otherwise styling is applied before the section is shown, then the title, the click
     * tag, the discount texts and the first page of products are set.
     */
    public void setTimeLimitData(TimeLimitRobingBean dataBean) {
        if (rlTimeLimitList == null || mTimeLimitAdapter == null) return;
        timeLimitRobingData = dataBean;
        if (timeLimitRobingData == null) {
            llHomeTimeLimitLayout.setVisibility(View.GONE);
            return;
        }
        setTimeLimitStyle(timeLimitRobingData);
        llHomeTimeLimitLayout.setVisibility(View.VISIBLE);
        tvTitleTimeLimit.setText(StringUtils.valueOf(timeLimitRobingData.getTitle()));
        llHomeTimeLimitLayout.setTag(StringUtils.valueOf(timeLimitRobingData.getJumpLink()));
        setTimeLimitTextBannerData(timeLimitRobingData.getCateDiscountsList(), timeLimitRobingData
                .getTextBannerColor());
        setTimeLimitListData(timeLimitRobingData.getProducts());
    }

    /**
     * Empty background colors default to white. The title and refresh text fall back to defaults
     * when their colors cannot be used. On API 21 and up, where setImageTintList exists, the
     * refresh icon is tinted to match the refresh text.
     */
    private void setTimeLimitStyle(TimeLimitRobingBean limitRobingBean) {
        if (rlTimeLimitList == null || mTimeLimitAdapter == null || limitRobingBean == null) return;
        //设置背景颜色
        if (!StringUtils.isEmpty(limitRobingBean.getBgColor())) {
            UiUtil.setGradientBackground(limitRobingBean.getBgColor(), llHomeTimeLimitLayout,
                    GradientDrawable.Orientation.TOP_BOTTOM, 10);
        } else {
            UiUtil.setGradientBackground("#FFFFFF", llHomeTimeLimitLayout,
                    GradientDrawable.Orientation.TOP_BOTTOM, 10);
        }
        //标题颜色
        tvTitleTimeLimit.setTextColor(UiUtil.parseColorWithDefault(limitRobingBean.getTitleColor(), R.color
                .color_black_222222));
        //换一批文字颜色
        tvRefreshTimeLimit.setTextColor(UiUtil.parseColorWithDefault(limitRobingBean.getSwitchTextColor(), Color
                .parseColor("#909090")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivRefreshTimeLimit.setImageTintList(tvRefreshTimeLimit.getTextColors());
        }
        if (!StringUtils.isEmpty(limitRobingBean.getSwitchBgColor())) {
            UiUtil.setGradientBackground(limitRobingBean.getSwitchBgColor(), llRefreshTimeLimit,
                    GradientDrawable.Orientation.TOP_BOTTOM, 360);
        } else {
            UiUtil.setGradientBackground("#FFFFFF", llRefreshTimeLimit,
                    GradientDrawable.Orientation.TOP_BOTTOM, 360);
        }
    }

    /**
     * An empty list makes the switcher INVISIBLE, not GONE, so the row keeps its height. The color
     * spec is "color|secondColor"; for example, "#333333|#ff0000" gives plain text in #333333 and
     * the tail in #ff0000. With no bar, or more than two parts, both colors are the first.
     */
    private void setTimeLimitTextBannerData(List<String> cateDiscountsList, String textBannerColor) {
        if (vfBannerViewTimeLinit == null || cateDiscountsList == null || cateDiscountsList.size() <= 0) {
            if (vfBannerViewTimeLinit != null) vfBannerViewTimeLinit.setVisibility(View.INVISIBLE);
            return;
        }
        vfBannerViewTimeLinit.setVisibility(View.VISIBLE);
        //颜色处理
        String textColor = "";
        String bold = "";
        if (StringUtils.isEmpty(textBannerColor)) {
            textBannerColor = "#646464";
        }
        if (textBannerColor.contains("|")) {
            String[] arrayColor = textBannerColor.split("\\|");
            textColor = arrayColor[0];
            bold = arrayColor.length == 2 ? arrayColor[1] : textColor;
        } else {
            textColor = textBannerColor;
            bold = textColor;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivMoreTimeLimit.setImageTintList(ColorStateList.valueOf(UiUtil.parseColorWithDefault(textColor, R.color
                    .color_gray_646464)));
        }
        // Stops the switcher before swapping its listener and texts, then starts it again, so it
        // never cycles a half-replaced state.
        vfBannerViewTimeLinit.stop();
        String finalTextColor = textColor;
        String finalBold = bold;
        vfBannerViewTimeLinit.setOnUpdateTextListener(new TextSwitchView.OnUpdateTextListener() {
            @Override
            public void updateText(String text) {
                // Each entry may be "prefix|tail"; the bar is dropped, the whole string takes the
                // first color, and the tail is recolored with finalBold. For example, "Fruit 20%
                // off|Today" shows "Fruit 20% offToday". An entry with several bars keeps only the
                // first part.
                String firstText = text;
                String lastText = "";
                if (text.contains("|")) {
                    String[] array = text.split("\\|");
                    firstText = array[0];
                    lastText = array.length == 2 ? array[1] : "";
                }
                String fullText = firstText + lastText;
                SpannableStringBuilder spannedStr = new SpannableStringBuilder(fullText);
                spannedStr.setSpan(new ForegroundColorSpan(UiUtil.parseColor(finalTextColor)), 0, fullText.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if (!StringUtils.isEmpty(lastText)) {
                    spannedStr.setSpan(new ForegroundColorSpan(UiUtil.parseColor(finalBold)), fullText.indexOf
                                    (lastText),
                            spannedStr.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                vfBannerViewTimeLinit.setText(spannedStr);
            }
        });
        vfBannerViewTimeLinit.setTexts(cateDiscountsList);
        vfBannerViewTimeLinit.start();
    }

    /**
     * 开始刷新动画
     */
    private void startRefreshAnim() {
        if (refreshAnimation == null) {
            refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            refreshAnimation.setInterpolator(new LinearInterpolator());
            refreshAnimation.setDuration(2000);
            refreshAnimation.setFillEnabled(true);
            refreshAnimation.setFillAfter(true);
            refreshAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        }
        tvRefreshTimeLimit.setText("更新中");
        ivRefreshTimeLimit.startAnimation(refreshAnimation);
    }

    /**
     * Once a listener is set on the text view it becomes clickable, so taps on the text go to this
     * listener instead of llRefreshTimeLimit's refresh handler.
     */
    public void setOnClickRefreshTimeLimitListener(OnClickListener onclickListener) {
        if (tvRefreshTimeLimit != null) tvRefreshTimeLimit.setOnClickListener(onclickListener);
    }

    /**
     * Always stops the spinner and restores the label first, even when the data is null or empty.
     * In that case the previous products stay on screen. Lists longer than PAGESIZE are cut to
     * their first four items.
     */
    public void setTimeLimitListData(List<ProductsBean> timeLimitListData) {
        if (ivRefreshTimeLimit != null) ivRefreshTimeLimit.clearAnimation();
        if (tvRefreshTimeLimit != null) tvRefreshTimeLimit.setText("换一批");
        if (mTimeLimitAdapter == null || timeLimitListData == null || timeLimitListData.size() <= 0) return;
        if (timeLimitListData.size() <= PAGESIZE) {
            mTimeLimitAdapter.setNewData(timeLimitListData);
        } else {
            List<ProductsBean> keepData = new ArrayList<>();
            for (int i = 0; i < PAGESIZE; i++) {
                keepData.add(timeLimitListData.get(i));
            }
            mTimeLimitAdapter.setNewData(keepData);
        }
    }

    private void initTopSelectList() {
    }

    /**
     * The main entry point for new header data. It fills, in order, the function background,
     * banner, shortcut grid, category tabs, new-user strip, time-limit row, promotions and
     * background, then the template column. With no config, the row type stays 0, which becomes a
     * single row.
     */
    public void setHeaderInfoBean(NewHomeBuyerHeaderInfoBean headerInfoBean) {
        this.headerInfoBean = headerInfoBean;
        if (this.headerInfoBean.getConfig() != null) {
            setFunctionBackground(this.headerInfoBean.getConfig().getFunctionBgColor());
        }
        setHomeTopBanner(this.headerInfoBean.getHeaderBanner());
        int functionRowType = 0;
        if (this.headerInfoBean.getConfig() != null) {
            functionRowType = this.headerInfoBean.getConfig().getFunctionRowType();
        }
        setDataFunctionGridView(this.headerInfoBean.getFunctionArea(), functionRowType);

        showAllGoods(this.headerInfoBean.getRecommendGoods());

        setHomeNewUserImage(this.headerInfoBean.getNewCustom());

        setTimeLimitData(this.headerInfoBean.getTimeLimitRobing());


        //不显示促销活动直接显示背景
        if (this.headerInfoBean.getActivity() != null) {
            //此处动态显示
            setBackgroundColor(ContextCompat.getColor(context, R.color.home_bg));
            setPromotingBackground(this.headerInfoBean.getActivity().getBgColor());
            setHomeActivityImage(this.headerInfoBean.getActivity().getActivityData());
            hideDefaultHeadBackground(true);
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.home_bg));
            setHomeActivityImage(null);
            if (this.headerInfoBean.getConfig() != null && !TextUtils.isEmpty(this.headerInfoBean.getConfig()
                    .getFunctionBgColor())) {
                hideDefaultHeadBackground(true);
            } else {
                //显示默认的背景图
                hideDefaultHeadBackground(false);
            }
        }


        // With a config, the server's time replaces the device time; getTemplateType still falls
        // back to the clock if that value is zero or less.
        if (this.headerInfoBean.getChannel() != null) {
            long systemTime = System.currentTimeMillis();
            if (this.headerInfoBean.getConfig() != null) {
                systemTime = this.headerInfoBean.getConfig().getSystemTime();
                // When the config's refresh interval is positive, it is copied into the first
                // module of the first floor whose tplType is 1 and which has modules.
                // ModulesBeanToTimeLimitBean later copies it into refreshInterval. This changes
                // the bean's floor data in place.
                if (!(this.headerInfoBean.getConfig().getLimitGoodsRefreshInterval() <= 0) && (this
                        .headerInfoBean.getChannel().getFloors() != null && (this.headerInfoBean.getChannel()
                        .getFloors().size() > 0))) {
                    // 把刷新间隔写入第一个模板类型为1的楼层
                    for (final OperateTemplateBean.FloorsBean item : this.headerInfoBean.getChannel()
                            .getFloors()) {
                        if (item == null || item.getModules() == null || item.getModules().size() <= 0)
                            continue;
                        if (item.getTplType() == 1 && item.getModules().get(0) != null) {
                            item.getModules().get(0).setLimitGoodsRefreshInterval(this
                                    .headerInfoBean.getConfig().getLimitGoodsRefreshInterval());
                            break;
                        }
                    }
                }
            }
            templateTypeList = getTemplateType(context, this.headerInfoBean.getChannel().getFloors(),
                    systemTime, "1");
        } else {
            templateTypeList = null;
        }
        // The industrial banner is always appended after the channel templates, creating the list
        // if there were none.
        if (this.headerInfoBean.getIndustrialBanner() != null && this.headerInfoBean.getIndustrialBanner().size() > 0) {
            HomeOperationModuleEight moduleSeven = new HomeOperationModuleEight(context, "1");
            moduleSeven.setValues(this.headerInfoBean.getIndustrialBanner());
            if (templateTypeList == null) templateTypeList = new ArrayList();
            templateTypeList.add(moduleSeven);
        }


        //配置模板
        llTemplates.removeAllViews();
        if ((templateTypeList != null) && templateTypeList.size() > 0) {
            for (int i = 0; i < templateTypeList.size(); i++) {
                llTemplates.addView(templateTypeList.get(i));
                if (i != templateTypeList.size() - 1) {
                    templatesAdddivideLineView();
                }
            }
            llTemplates.invalidate();
        }
        if (llTemplates.getChildCount() <= 0) {
            llTemplates.setVisibility(View.GONE);
        } else {
            llTemplates.setVisibility(View.VISIBLE);
        }


        // Only trims the supply category list in place; nothing in this view reads it afterwards.
        if (headerInfoBean != null && headerInfoBean.getSupplyCate() != null && headerInfoBean.getSupplyCate().size
                () > 0) {
            setTabData(headerInfoBean.getSupplyCate());
        }
        this.invalidate();
    }

    /**
     * Despite the parameter name, true hides the default header image and false shows it.
     */
    private void hideDefaultHeadBackground(boolean hasVisibility) {
        if (imDefaultHeadBg != null) {
            if (hasVisibility) imDefaultHeadBg.setVisibility(GONE);
            else imDefaultHeadBg.setVisibility(VISIBLE);
        }
    }

    /**
     * Matches shortcut items to the incoming entries by id and copies each entry's count, red-dot
     * flag and label text onto the item objects. If several entries share an id, the last one
     * wins. The grid is reset only when at least one value actually changed.
     */
    public void showFunctionRedPoint(List<HomeBuyerRedPointBean> data) {
        if (context == null || functionGridViewAdapter == null || functionGrid == null) return;
        boolean hasUpdate = false;
        List<NewHomeBuyerHeaderInfoBean.FunctionAreaBean> list = functionGridViewAdapter.getList();
        if (list != null && data != null) {
            for (int i = 0; i < list.size(); i++) {
                NewHomeBuyerHeaderInfoBean.FunctionAreaBean functionItem = list.get(i);
                for (int j = 0; j < data.size(); j++) {
                    if (functionItem != null && data.get(j) != null && functionItem.getId() == data.get(j).getId()) {
                        if (functionItem.getNum() != data.get(j).getNum()) {
                            functionItem.setNum(data.get(j).getNum());
                            hasUpdate = true;
                        }
                        if (functionItem.isRedPoint() != data.get(j).isRedPoint()) {
                            functionItem.setRedPoint(data.get(j).isRedPoint());
                            hasUpdate = true;
                        }

                        if (!StringUtils.valueOf(functionItem.getShowText()).equals(StringUtils.valueOf(data.get(j)
                                .getShowText()))) {
                            functionItem.setShowText(data.get(j).getShowText());
                            hasUpdate = true;
                        }
                    }
                }

            }
        }
        if (hasUpdate) functionGridViewAdapter.setList(list);
    }

    /**
     * Drops exactly one trailing element when the list has more than 8; for example, 10 items
     * become 9. It changes the caller's list, so passing the same bean again trims it again.
     */
    private void setTabData(List<NewHomeBuyerHeaderInfoBean.SupplyCateBean> list) {
        if (list != null && list.size() > 0 && list.size() > 8) {
            list.remove(list.size() - 1);
        }
    }
}
