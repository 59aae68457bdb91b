/*
 * Lets the user pick a goods category, or a breed under it, while publishing supply or purchase
 * goods. A left column lists level-1 categories from the local category database, led by a
 * synthetic "常用选择" tab unless from is 1 or 118. The synthetic tab shows flow-tag panels (recent,
 * hot, browse history, "可能在找"); any other tab shows its children grouped by pinyin initial.
 * dataMap and dataKeys are shared by the adapter, the SectionIndexer methods and the sticky letter
 * header. A pick then posts an EventBus event, returns a result Intent, or opens a breed-selection
 * screen.
 */
package com.meldetra.huinongbao.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.BreedHolder;
import com.meldetra.huinongbao.event.CategoryBreedRefreshEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PublishGoodsEvent;
import com.meldetra.huinongbao.event.TextStyle;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryBean;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.CommonBean;
import com.meldetra.huinongbao.common.model.bean.PublishSupplyGoodsDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.common.util.PinyinStrComparator;
import com.meldetra.huinongbao.common.view.adapter.CategorySortGroupMemberAdapter;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.sale.activity.PublishPurchaseOrdersActivity;
import com.meldetra.huinongbao.supply.activity.SupplySelectGoodsTypeActivity;
import com.meldetra.huinongbao.supply.bean.TitleRelateBean;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.supply.widget.TipsLayout;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.misc.LetterSortSideBar;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SectionIndexer sections are the char codes of the first characters of dataKeys entries, and list
 * positions are treated as indices into dataKeys. As Handler.Callback it receives the messages
 * sent through the handler that is given to the adapter.
 */
public class CategorysActivity extends BaseActivity implements SectionIndexer, Handler.Callback {

    /**
     * Builds the launch Intent with the flow code and the index of the left-column tab to select
     * first; a matching EXTRA_CHOOSE_CATE_ID overrides the index in getClassList.
     */
    public static Intent buildIntent(Activity activity, int from, int cate1Index) {
        Intent intent = new Intent(activity, CategorysActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_CATE1_INDEX, cate1Index);
        return intent;
    }

    /**
     * handleMessage acts only on messages whose what equals this value, and only when they carry a
     * "cateDto" entry.
     */
    public static final int GET_BREED_SPECIFICATION_CODE = 1000;

    /**
     * Extra keys read in init; EXTRA_FROM selects the flow and EXTRA_CATE1_INDEX the initial tab.
     */
    public static String EXTRA_CATE1_INDEX = "cate1_index";
    public static String EXTRA_FROM = "from";

    // 使用制定的分类Id为首个分类显示(即不用设置成按索引为首分类)
    public static String EXTRA_CHOOSE_CATE_ID = "choose_cate_id1";
    /**
     * Holds a serialized BreedDTO of an earlier choice; its names feed the "您已选择" tip and serve as
     * the "可能在找" search keyword.
     */
    public static String EXTRA_BREEDDTO = "breedDto";

    /**
     * Passed to startActivityForResult when BreedListActivity is opened; onActivityResult routes
     * on it.
     */
    private static final int REQUEST_BREED = 10000;
    private static final int REQUEST_SPECIFICATION = 20000;
    private static final int REQUEST_QUALIFICATION = 256;

    /**
     * Id of the synthetic first tab; setClassChecked, the side bar listener and getProductList (as
     * the string "-1") compare tab ids with it.
     */
    private final long hotCategoryId = -1;
    /**
     * Fallback key that setHotCateToFirst moves to the front of dataKeys when no "热门" group
     * exists.
     */
    private static final String USE_CATE_KEY = "常用货品";

    /**
     * Index into classList of the selected tab; it matches the child index of the same row in
     * ll_class.
     */
    private int cate1Index;

    /**
     * Result from the breed screen that had no "breed" extra; in the supply flow it is returned
     * with backFromBreed on back, otherwise it is not used.
     */
    private Intent backData = null;

    private PinyinStrComparator pinyinStrComparator;

    private ArrayList<CategoryDTO> listHot;// 热销品，或者最热门品类

    private ArrayList<CategoryDTO> listLastTime;// 最近选择的品类

    @BindView(R.id.title_layout_catalog)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_layout_no_friends)
    TextView tvNofriends;
    @BindView(R.id.title_search_ev)
    TextView titleSearchEv;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.sidrbar)
    LetterSortSideBar sideBar;
    @BindView(R.id.ll_class)
    LinearLayout ll_class;// ll_class for left views
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.filter_edit)
    TextView mClearEditText;
    private Unbinder unbinder = null;

    /**
     * Level-1 categories from the database, with the synthetic entry at index 0 when added;
     * replaced by the query result in getClassList.
     */
    private List<CategoryDTO> classList = new ArrayList<>();

    private CategorySortGroupMemberAdapter adapter;
    /**
     * Group key (an upper-case letter, "#", or a special key) to categories; created lazily in
     * setClassChecked, refilled in getProductList and handed to the adapter as the same map
     * object.
     */
    private Map<String, ArrayList<CategoryDTO>> dataMap;
    /**
     * Sorted group keys; rebuilt as a new list on each successful load and then reordered so the
     * hot group leads.
     */
    private List<String> dataKeys;
    /**
     * Starts at -1 so the first onScroll call always resets the header margin and letter.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * Flow code; stays 0 when the extra is absent, and is compared with PUBLISH_SUPPLY,
     * PUBLISH_PURCHASE and the literals 1, 102, 111 and 118.
     */
    private int from;
    /**
     * Created in init with this activity as callback, before the adapter is built with it.
     */
    private Handler handler;
    @BindView(R.id.ll_common_lay_id)
    LinearLayout llCommonLayId;

    private List<CategoryBean> supplyList;    // 供应
    private List<CategoryBean> purchaseList;   // 采购
    private List<CategoryBean> hotCateList;  // 热门

    /**
     * Browse-history beans in the same order as browseStrList, so a tag position indexes both;
     * both lists only grow, deduplicated by category name.
     */
    private List<CategoryBean> purchaseBrowseList = new ArrayList<>();
    private List<String> browseStrList = new ArrayList<>();
    /**
     * Labels shown in ftlLastTimeId; its click handler reads supplyList or purchaseList at the tag
     * position.
     */
    private List<String> lastTimeStrList = new ArrayList<>();
    /**
     * Labels shown in ftlHotId; its click handler reads hotCateList at the tag position.
     */
    private List<String> hotCateStrList = new ArrayList<>();
    /**
     * Labels shown in ftl_keneng_zaizhao, built from kenengZaizhaoCateList.
     */
    private List<String> kenengZaizhaoStrList = new ArrayList<>();

    @BindView(R.id.tv_history_browse_id)
    TextView tvHistoryBrowse;
    @BindView(R.id.tv_lasttime_id)
    TextView tvLastTimeId;
    @BindView(R.id.tv_hot_id)
    TextView tv_hot_id;
    @BindView(R.id.tv_keneng_zaizhao)
    TextView tv_keneng_zaizhao;
    @BindView(R.id.ftl__history_browse)
    FlowTagLayout ftlBrowse;
    @BindView(R.id.ftl_lasttime_id)
    FlowTagLayout ftlLastTimeId;
    @BindView(R.id.ftl_hot_id)
    FlowTagLayout ftlHotId;
    @BindView(R.id.ftl_keneng_zaizhao)
    FlowTagLayout ftl_keneng_zaizhao;
    /**
     * Last non-null common-data response; while it is null, selecting the synthetic tab requests
     * the data again.
     */
    private CommonBean commonBean;
    /**
     * Id string from EXTRA_CHOOSE_CATE_ID; getClassList compares it with each level-1 id as text
     * to choose the first tab.
     */
    private String cateId1 = "";
    /**
     * Results of the "可能在找" request; the tag click handler indexes it by position after a bounds
     * check.
     */
    private List<TitleRelateBean> kenengZaizhaoCateList;
    @BindView(R.id.tips_lastTimeSelectedCategoryAndBreed)
    TipsLayout tipsLastTimeSelectedCategoryAndBreed;

    /**
     * The title bar back action takes the same route as the hardware back key.
     */
    @Override
    public void back(View v) {
        backActivity();
    }

    /**
     * In the supply flow a stored backData is sent back through setResultData with backFromBreed
     * set; in every other case the screen just finishes, leaving any result already set.
     */
    private void backActivity() {
        switch (from) {
            case CategorySearchActivity.PUBLISH_SUPPLY://供应
                if (backData != null) {
                    setResultData(backData, true);
                    return;
                }
                break;
        }
        finish();
    }

    /**
     * Acts only on RESULT_OK with data. A breed-screen result without "breed" is kept for the back
     * key and the screen stays open; one with "breed", or a specification result, is forwarded at
     * once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_BREED:
                    if (data != null && !data.hasExtra("breed")) {
                        backData = data;
                    } else {
                        setResultData(data, false);
                    }
                    break;
                case REQUEST_SPECIFICATION:
                    setResultData(data, false);
                    break;
            }
        }
    }

    /**
     * Copies only the known extras into a fresh Intent, so other extras in data are dropped;
     * cateId is read as a long with default 0. Sets RESULT_OK and finishes.
     */
    private void setResultData(Intent data, boolean backFromBreed) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent();
        if (data.hasExtra("cateName")) {
            intent.putExtra("cateName", data.getStringExtra("cateName"));
        }
        if (data.hasExtra("cateId")) {
            intent.putExtra("cateId", data.getLongExtra("cateId", 0));
        }
        if (data.hasExtra("allSpecification")) {
            intent.putExtra("allSpecification", data.getSerializableExtra("allSpecification"));
        }
        if (data.hasExtra("breed")) {
            intent.putExtra("breed", data.getSerializableExtra("breed"));
        }
        if (data.hasExtra("specifications")) {
            intent.putExtra("specifications", data.getSerializableExtra("specifications"));
        }
        if (backFromBreed) {
            intent.putExtra("backFromBreed", true);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Reads the extras before getClassList, because tab selection reads from, cate1Index and
     * cateId1, and creates the handler first because the first tab load may build the adapter with
     * it.
     */
    public void init() {
        handler = new Handler(this);
        setTitle("选择品类");
        // The -1 default is never used since the extra's presence is checked; without the extra
        // from keeps 0.
        if (getIntent().hasExtra(EXTRA_FROM)) {
            from = getIntent().getIntExtra(EXTRA_FROM, -1);
        }
        if (getIntent().hasExtra(EXTRA_CATE1_INDEX)) {
            cate1Index = getIntent().getIntExtra(EXTRA_CATE1_INDEX, 0);
        }
        if (getIntent().hasExtra(EXTRA_CHOOSE_CATE_ID)) {
            cateId1 = getIntent().getStringExtra(EXTRA_CHOOSE_CATE_ID);
        }
        // Builds the left column and loads the first tab synchronously from the database.
        getClassList();
        // Registration lets qualificationUploadSuccess receive TextStyle events; onDestroy
        // unregisters.
        EventBusHelper.register(this);

        titleSearchEv.setVisibility(View.VISIBLE);
        titleSearchEv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flow 1 opens the main search; other flows log an event and open the category
                // search, first closing a CategorySearchActivity that sits directly beneath this
                // screen.
                if (from == 1) {
                    startActivity(SearchMainActivity.buildIntent(CategorysActivity.this, Integer.valueOf(0), Integer.valueOf(0)));
                } else {
                    StatisticsHelper.sendEventWithKeyValue("cate_search", "from", "所有分类");
                    Intent intent = new Intent(CategorysActivity.this, CategorySearchActivity.class).putExtra("from", CategorysActivity.this.from);
                    if(ActivityStackManager.getInstance().getPreviousActivity() instanceof CategorySearchActivity){
                        ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                    }
                    CategorysActivity.this.startActivity(intent);
                }
            }
        });

        // Recent tags. Supply: a tag with a breed id posts a BreedHolder and closes both the
        // search screen and this one; otherwise breeds are fetched. Purchase: a breed goes through
        // getSpecification, a category through getBreedAndSpecification. In other flows cate stays
        // empty and type is logged as "采购".
        ftlLastTimeId.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String s) {
                Logger.debug("dove", "pos:" + position + ",test:" + s);
                String cate = "";
                if (from == CategorySearchActivity.PUBLISH_SUPPLY) {
                    if (supplyList.get(position).getBreedId() > 0) {
                        BreedDTO breed = new BreedDTO();
                        breed.setCateId(supplyList.get(position).getCateId());
                        breed.setCateName(supplyList.get(position).getCateName());
                        breed.setBreedId(supplyList.get(position).getBreedId());
                        breed.setName(supplyList.get(position).getBreedName());
                        // The search screen is closed before the event is posted and this screen
                        // finishes, so the receiver sees the breed after both pickers are gone.
                        ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                        EventBusHelper.post(new BreedHolder(breed));
                        CategorysActivity.this.finish();
                        cate = supplyList.get(position).getBreedName();
                    } else {
                        getBreedAndSpecification(supplyList.get(position).getCateId() + "", supplyList.get(position).getCateName());
                        cate = supplyList.get(position).getCateName();
                    }
                } else if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
                    if (purchaseList.get(position).getBreedId() > 0) {
                        CategoryBean cate_book = purchaseList.get(position);
                        getSpecification(String.valueOf(cate_book.getCateId()), cate_book);
                        cate = purchaseList.get(position).getBreedName();
                    } else {
                        getBreedAndSpecification(purchaseList.get(position).getCateId() + "", purchaseList.get(position).getCateName());
                        cate = purchaseList.get(position).getCateName();
                    }
                }
                Map<String, String> params = new HashMap<>();
                params.put("cate_name", cate);
                params.put("type", from == CategorySearchActivity.PUBLISH_SUPPLY ? "供应" : "采购");
                StatisticsHelper.sendEventWithMap("cate_recently", params);
            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String s) {

            }
        });
        // Hot tags work like recent tags but read hotCateList in both flows; getCommonData fills
        // these tags only in the purchase flow.
        ftlHotId.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String s) {
                Logger.debug("dove", "pos:" + position + ",test:" + s);
                String cate = "";
                if (from == CategorySearchActivity.PUBLISH_SUPPLY) {
                    if (hotCateList.get(position).getBreedId() > 0) {
                        BreedDTO breed = new BreedDTO();
                        breed.setCateId(hotCateList.get(position).getCateId());
                        breed.setCateName(hotCateList.get(position).getCateName());
                        breed.setBreedId(hotCateList.get(position).getBreedId());
                        breed.setName(hotCateList.get(position).getBreedName());
                        ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                        EventBusHelper.post(new BreedHolder(breed));
                        CategorysActivity.this.finish();
                        cate = hotCateList.get(position).getBreedName();
                    } else {
                        getBreedAndSpecification(hotCateList.get(position).getCateId() + "", hotCateList.get(position).getCateName());
                        cate = hotCateList.get(position).getCateName();
                    }
                } else if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
                    if (hotCateList.get(position).getBreedId() > 0) {
                        CategoryBean cate_book = hotCateList.get(position);
                        getSpecification(String.valueOf(cate_book.getCateId()), cate_book);
                        cate = hotCateList.get(position).getBreedName();
                    } else {
                        getBreedAndSpecification(hotCateList.get(position).getCateId() + "", hotCateList.get(position).getCateName());
                        cate = hotCateList.get(position).getCateName();
                    }
                }
                Map<String, String> params = new HashMap<>();
                params.put("cate_name", cate);
                params.put("type", from == CategorySearchActivity.PUBLISH_SUPPLY ? "供应" : "采购");
                StatisticsHelper.sendEventWithMap("cate_recommend", params);
            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String s) {

            }
        });
        // Browse-history tags act only in the purchase flow, which is also the only flow that
        // fills them; no analytics event is sent.
        ftlBrowse.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String s) {
                if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
                    if (purchaseBrowseList.get(position).getBreedId() > 0) {
                        CategoryBean cate_book = purchaseBrowseList.get(position);
                        getSpecification(String.valueOf(cate_book.getCateId()), cate_book);
                    } else {
                        getBreedAndSpecification(purchaseBrowseList.get(position).getCateId() + "", purchaseBrowseList.get(position).getCateName());
                    }
                }
            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String s) {

            }
        });
        // Level 9 with a positive value is taken as a breed (value as breed id, bindName as its
        // name) and returned through a BreedHolder; otherwise a positive cateId starts the breed
        // fetch, and any other entry is ignored.
        ftl_keneng_zaizhao.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String s) {
                if (kenengZaizhaoCateList == null || kenengZaizhaoCateList.size() <= position) {
                    return;
                }
                TitleRelateBean cateRelate = kenengZaizhaoCateList.get(position);
                if (cateRelate == null) {
                    return;
                }
                if (cateRelate.level == 9 && cateRelate.value > 0) {
                    BreedDTO breed = new BreedDTO();
                    breed.setCateId(cateRelate.cateId);
                    breed.setCateName(cateRelate.cate3Name);
                    breed.setBreedId(cateRelate.value);
                    breed.setName(cateRelate.bindName);
                    ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                    EventBusHelper.post(new BreedHolder(breed));
                    CategorysActivity.this.finish();
                } else if (cateRelate.cateId > 0) {
                    getBreedAndSpecification(cateRelate.cateId + "", cateRelate.cate3Name);
                }
            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String s) {

            }
        });
        // The tip starts hidden and is shown only in the supply flow when the extra yields a
        // non-empty name.
        tipsLastTimeSelectedCategoryAndBreed.setVisibility(View.GONE);
        if (from == CategorySearchActivity.PUBLISH_SUPPLY)  {//供应进入，才显示最近一次
            String breedDtoName = getIntentBreedDto();
            if (!StringUtils.isEmpty(breedDtoName)) {
                tipsLastTimeSelectedCategoryAndBreed.setVisibility(View.VISIBLE);
                tipsLastTimeSelectedCategoryAndBreed.setTipsTitleView(null);
                tipsLastTimeSelectedCategoryAndBreed.setTipsContentView("您已选择：" + breedDtoName);
            }
        }
    }

    /**
     * Joins the category name and breed name with a space: cateName "A" and name "B" give "A B",
     * name alone gives " B", neither gives "". Returns null when the extra is absent or
     * deserializes to null.
     */
    private String getIntentBreedDto() {
        if (getIntent().hasExtra(EXTRA_BREEDDTO)) {
            BreedDTO breedDTO = (BreedDTO) getIntent().getSerializableExtra(EXTRA_BREEDDTO);
            if (breedDTO != null) {
                StringBuffer breedDtoName = new StringBuffer();
                if (!StringUtils.isEmpty(breedDTO.getCateName())) {
                    breedDtoName.append(breedDTO.getCateName());
                }
                if (!StringUtils.isEmpty(breedDTO.getName())) {
                    breedDtoName.append(" " + breedDTO.getName());
                }
                return breedDtoName.toString();
            }
        }
        return null;
    }

    //常用数据
    private void getCommonData() {
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .getHotCategories().subscribeOn(Schedulers.from(
                RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<CommonBean>(AppConstants.RequestTag.GET_COMMON_DATA.tagName) {
                    @Override
                    public void onSuccess(CommonBean map) {
                        // A null response leaves commonBean null, so the next selection of the
                        // synthetic tab repeats the request.
                        if (map == null) {
                            return;
                        }
                        commonBean = map;
                        supplyList = commonBean.getSupply();
                        purchaseList = commonBean.getPurchase();
                        hotCateList = commonBean.getHotCate();
                        // Display lists are rebuilt per response; a breed entry stores the
                        // category id as parentId and the breed id as its own id.
                        listLastTime = new ArrayList<>();
                        listHot = new ArrayList<>();

                        // Clearing before refill keeps a repeated response from duplicating tags.
                        if (lastTimeStrList.size() > 0) {
                            lastTimeStrList.clear();
                        }
                        if (hotCateStrList.size() > 0) {
                            hotCateStrList.clear();
                        }

                        if (from == CategorySearchActivity.PUBLISH_SUPPLY) {
                            if (supplyList != null && supplyList.size() > 0) {
                                tvLastTimeId.setVisibility(View.VISIBLE);
                                ftlLastTimeId.setVisibility(View.VISIBLE);

                                for (CategoryBean book : supplyList) {
                                    CategoryDTO cate = new CategoryDTO();
                                    // A breed with a name takes precedence; a bean with neither a
                                    // named breed nor a named category adds no label but still
                                    // adds an empty DTO.
                                    if (book.getBreedId() > 0 && !TextUtils.isEmpty(book.getBreedName())) {//品种
                                        cate.setParentId(book.getCateId());
                                        cate.setId(book.getBreedId());
                                        cate.setName(book.getBreedName());
                                        lastTimeStrList.add(book.getBreedName());
                                    } else if (book.getCateId() > 0 && !TextUtils.isEmpty(book.getCateName())) {//品类
                                        cate.setId(book.getCateId());
                                        cate.setName(book.getCateName());
                                        lastTimeStrList.add(book.getCateName());
                                    }
                                    listLastTime.add(cate);
                                }
                            } else {
                                tvLastTimeId.setVisibility(View.GONE);
                                ftlLastTimeId.setVisibility(View.GONE);
                            }
                        } else if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
                            if (purchaseList != null && purchaseList.size() > 0) {
                                tvLastTimeId.setVisibility(View.VISIBLE);
                                ftlLastTimeId.setVisibility(View.VISIBLE);

                                for (CategoryBean book : purchaseList) {
                                    CategoryDTO cate = new CategoryDTO();
                                    if (book.getBreedId() > 0 && !TextUtils.isEmpty(book.getBreedName())) {//品种
                                        cate.setParentId(book.getCateId());
                                        cate.setId(book.getBreedId());
                                        cate.setName(book.getBreedName());
                                        lastTimeStrList.add(book.getBreedName());
                                    } else if (book.getCateId() > 0 && !TextUtils.isEmpty(book.getCateName())) {//品类
                                        cate.setId(book.getCateId());
                                        cate.setName(book.getCateName());
                                        lastTimeStrList.add(book.getCateName());
                                    }
                                    listLastTime.add(cate);
                                }
                            } else {
                                tvLastTimeId.setVisibility(View.GONE);
                                ftlLastTimeId.setVisibility(View.GONE);
                            }
                            if (from == CategorySearchActivity.PUBLISH_SUPPLY) {
                                return;
                            }

                            if (hotCateList != null && hotCateList.size() > 0) {
                                ftlHotId.setVisibility(View.VISIBLE);
                                tv_hot_id.setVisibility(View.VISIBLE);

                                for (CategoryBean book : hotCateList) {
                                    CategoryDTO cate = new CategoryDTO();
                                    if (book.getBreedId() > 0 && !TextUtils.isEmpty(book.getBreedName())) {//品种
                                        cate.setParentId(book.getCateId());
                                        cate.setId(book.getBreedId());
                                        cate.setName(book.getBreedName());
                                        hotCateStrList.add(book.getBreedName());
                                    } else if (book.getCateId() > 0 && !TextUtils.isEmpty(book.getCateName())) {//品类
                                        cate.setId(book.getCateId());
                                        cate.setName(book.getCateName());
                                        hotCateStrList.add(book.getCateName());
                                    }
                                    listHot.add(cate);
                                }
                            } else {
                                ftlHotId.setVisibility(View.GONE);
                                tv_hot_id.setVisibility(View.GONE);
                            }

                            // Hot tags are assigned only inside the purchase branch.
                            ftlHotId.setTags(hotCateStrList);
                        }
                        // Runs for every flow; outside supply and purchase the label list is
                        // empty.
                        ftlLastTimeId.setTags(lastTimeStrList);
                    }

                    // On failure every common section and the grouped list are hidden and the
                    // empty-state view is shown.
                    @Override
                    public void onFail(int code, String desc) {
                        super.onFail(code, desc);
                        tv_hot_id.setVisibility(View.GONE);
                        ftlHotId.setVisibility(View.GONE);
                        tvLastTimeId.setVisibility(View.GONE);
                        ftlLastTimeId.setVisibility(View.GONE);
                        sortListView.setVisibility(View.GONE);
                        tvNofriends.setVisibility(View.VISIBLE);
                    }
                });
    }

      /*可能在找 */
    private void getKenengZaizhao(String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("count", 10);
        RequestManager.getInstance().createRequestService(SearchApiService.class).supplyTitleRelate(map)
                .compose(RxSchedulers.requestTransformer()).
                subscribe(new BaseHttpObserver<List<TitleRelateBean>>(this) {
                    @Override
                    public void onFail(int code, String desc) {
                        super.onFail(code, desc);
                        tv_keneng_zaizhao.setVisibility(View.GONE);
                        ftl_keneng_zaizhao.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(List<TitleRelateBean> map) {
                        if (map == null || map.size() <= 0) {

                            return;
                        }
                        kenengZaizhaoCateList = map;

                        // Cleared so a later response replaces, rather than extends, the previous
                        // labels.
                        kenengZaizhaoStrList.clear();

                        for (TitleRelateBean book : map) {
                            if (book.level == 2) {//品类
                                kenengZaizhaoStrList.add(StringUtils.nullToEmpty(book.cate3Name));
                            } else if (book.level == 9) {//品种
                                kenengZaizhaoStrList.add(StringUtils.nullToEmpty(book.bindName));
                            }
                        }

                        ftl_keneng_zaizhao.setTags(kenengZaizhaoStrList);
                        tv_keneng_zaizhao.setVisibility(View.VISIBLE);
                        ftl_keneng_zaizhao.setVisibility(View.VISIBLE);

                    }
                });
    }

    /**
     * Creates the comparator that getProductList needs for sorting, wires the letter side bar, and
     * sets up the filter field.
     */
    private void initChildViews() {
        pinyinStrComparator = new PinyinStrComparator();

        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new LetterSortSideBar.TouchingLetterListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                StatisticsHelper.sendEventWithKeyValue("cate_byletter", "letter", s);
                // 该字母首次出现的位置
                if (classList.get(cate1Index).getId() != hotCategoryId) {
                    int position = adapter.getPositionForSection(s.charAt(0));

                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                }
            }
        });

        // The filter field is hidden for these flow codes; only other flows can type into it or
        // tap it.
        if (from == CategorySearchActivity.PUBLISH_SUPPLY || from == 102 || from == 111
                || from == CategorySearchActivity.PUBLISH_PURCHASE || from == 118) {
            mClearEditText.setVisibility(View.GONE);
        }

        // Each text change hides the sticky header and regroups the list through filterData.
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                titleLayout.setVisibility(View.GONE);
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Flow 1 opens the supply list; other flows reuse this screen's own launching Intent, so a
        // new instance starts with the same extras plus cateDto. The selected DTO's level is set
        // to 1 first, and this screen finishes.
        mClearEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (classList != null && classList.size() > 0) {
                    Intent intent;
                    if (from == 1) {
                        intent = new Intent(CategorysActivity.this, SupplyListActivity.class);
                    } else {
                        intent = getIntent();
                    }
                    CategoryDTO dto = classList.get(cate1Index);

                    if (dto != null) {
                        dto.setLevel(1);
                    }
                    intent.putExtra("cateDto", dto);
                    startActivity(intent);
                    finish();
                }


            }
        });
    }

    /**
     * 为listview 填充数据
     */
    private void filterData(String filterStr) {
        // Matches on a name containing the text or a pinyin starting with it, case-sensitively:
        // "bai" keeps pinyin "baicai", and keeps pinyin "xiaobai" only if the name contains "bai".
        // Groups with no match are omitted, keys are re-sorted, and an empty result shows the
        // empty-state view. Empty text shows the whole dataMap.
        Map<String, ArrayList<CategoryDTO>> filterDataMap = new HashMap<>();

        filterDataMap.clear();

        if (TextUtils.isEmpty(filterStr)) {
            filterDataMap = dataMap;
        } else {
            for (String key : dataKeys) {
                ArrayList<CategoryDTO> dataList = this.dataMap.get(key);
                for (int n = 0; n < dataList.size(); n++) {
                    String name = dataList.get(n).getName();
                    String pinyin = dataList.get(n).getPinyin();
                    if (name.indexOf(filterStr.toString()) != -1
                            || StringUtils.nullToEmpty(pinyin).startsWith(filterStr.toString())) {

                        if (filterDataMap.get(key) == null) {
                            filterDataMap.put(key, new ArrayList<CategoryDTO>());
                        }
                        filterDataMap.get(key).add(dataList.get(n));
                    }

                }
            }
        }

        List<String> filterDateKeysss = new ArrayList<>(filterDataMap.keySet());
        // 根据a-z进行排序源数据
        Collections.sort(filterDateKeysss, pinyinStrComparator);

        // The adapter gets the filtered keys, while dataKeys, used by the section lookups, keeps
        // the unfiltered keys.
        adapter.updateListView(filterDateKeysss, filterDataMap);

        if (filterDateKeysss.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
        } else {
            tvNofriends.setVisibility(View.GONE);
        }
    }

    /**
     * The first call builds the adapter over the shared dataKeys and dataMap and installs the
     * sticky-header scroll listener; later calls reorder the new keys, hand them to the adapter
     * and show the first key in the header.
     */
    private void initChildData(int position) {
        if (adapter == null) {
            setHotCateToFirst();
            adapter = new CategorySortGroupMemberAdapter(this, dataKeys, dataMap, from, handler);
            sortListView.setAdapter(adapter);
            sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // The section of the next row is mapped back to its first row; when that
                    // equals firstVisibleItem + 1, the next group starts just below the top row
                    // and may push the header.
                    int sections = getSectionForPosition(firstVisibleItem + 1);
                    int nextSecPosition = getPositionForSection(sections);
                    // When the top row changes, the header margin is reset and its letter follows
                    // the new top row.
                    if (firstVisibleItem != lastFirstVisibleItem) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        params.topMargin = 0;
                        titleLayout.setLayoutParams(params);
                        setSelectChart(firstVisibleItem);
                    }
                    // The header is shifted up by the amount the top row's bottom sits above the
                    // header's height: height 60 with bottom 40 gives topMargin -20. Once the
                    // bottom is at or below 60 the margin returns to 0.
                    if (nextSecPosition == firstVisibleItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = titleLayout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                mlp.topMargin = (int) pushedDistance;
                                titleLayout.setLayoutParams(mlp);
                            } else {
                                if (mlp.topMargin != 0) {
                                    mlp.topMargin = 0;
                                    titleLayout.setLayoutParams(mlp);
                                }
                            }
                        }

                    }
                    // Remembered so the margin reset and letter update run only when the top row
                    // changes.
                    lastFirstVisibleItem = firstVisibleItem;
                }
            });
        } else {
            setHotCateToFirst();
            adapter.updateListView(dataKeys, dataMap);
            setSelectChart(0);
        }
        // 设置sortListView 的默认选择
        sortListView.setSelection(0);
    }

    /**
     * Maps a row to its key's first char, then to the first key with that char, and shows that key
     * in the header and side bar: keys ["热门","A","B"] with row 2 give 'B', index 2, "B". Requires
     * a non-empty dataKeys.
     */
    private void setSelectChart(int firstVisibleItem) {
        int sections = getSectionForPosition(firstVisibleItem);
        int nextSecPosition = getPositionForSection(sections);
        String firLetter = dataKeys.get(nextSecPosition);
        title.setText(firLetter);
        sideBar.setChooseStr(firLetter);
    }

    /**
     * Inflates one row per classList entry and stores its index as the view tag; the shared
     * listener parses the tag back, so row i always selects classList entry i.
     */
    private void initClassViews() {
        ll_class.removeAllViews();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = StringUtils.toInt(v.getTag().toString());
                setClassChecked(tag);
            }
        };

        int size = classList.size();
        for (int i = 0; i < size; i++) {
            View ll_b = getLayoutInflater().inflate(R.layout.category_class_item, null);
            TextView name = (TextView) ll_b.findViewById(R.id.tv_name);
            name.setVisibility(View.VISIBLE);

            name.setText(classList.get(i).getName());
            ll_class.addView(ll_b, i);
            ll_b.setOnClickListener(onClickListener);
            ll_b.setTag(i);
        }
    }

    /**
     * Selects a left-column tab. The synthetic tab shows the 常用 panel with the sidebar INVISIBLE,
     * so it keeps its space. Any other tab loads its letter-grouped list. dataMap is created
     * lazily here because getProductList writes into it.
     */
    private void setClassChecked(int checkPosition) {
        if (classList != null && classList.get(checkPosition).getId() == hotCategoryId) {
            sideBar.setVisibility(View.INVISIBLE);
        } else {
            sideBar.setVisibility(View.VISIBLE);
        }
        cate1Index = checkPosition;
        int size = classList.size();
        // 清除所有左侧列表的选框，并显示
        for (int i = 0; i < size; i++) {
            View childAt = ll_class.getChildAt(i);
            childAt.findViewById(R.id.ll_child).setPadding(1, 0, 1, 1);

			HnUIRoundButton v = (HnUIRoundButton) childAt.findViewById(R.id.v_select);
			v.setBgData(ColorStateList.valueOf(
							ContextCompat.getColor(this, R.color.background_gray)));

            TextView name = (TextView) childAt.findViewById(R.id.tv_name);
            name.setTextColor(getResources().getColor(R.color.black_404040));
            name.setBackgroundColor(getResources().getColor(R.color.background_gray));
        }

        View childAt = ll_class.getChildAt(checkPosition);
        childAt.findViewById(R.id.ll_child).setPadding(0, 0, 0, 1);
		HnUIRoundButton v = (HnUIRoundButton) childAt.findViewById(R.id.v_select);
		v.setBgData(
						ColorStateList.valueOf(
								ContextCompat.getColor(this, R.color.widget_green)));
        TextView name = (TextView) childAt.findViewById(R.id.tv_name);
        name.setTextColor(Color.parseColor("#39BF3E"));
        name.setBackgroundColor(getResources().getColor(R.color.white));

        if (dataMap == null) {
            dataMap = new HashMap<>();
        }

        // Common data is requested while no response is held. In the supply flow, until related
        // titles exist, the earlier choice's name is shown as a tip and used as the "可能在找"
        // keyword.
        if (classList.get(checkPosition).getId() == hotCategoryId) {//常用品类
            if (commonBean == null) {
                getCommonData();
            }

            if (from == CategorySearchActivity.PUBLISH_SUPPLY) {    // 获取KenengZaizhao
                if (kenengZaizhaoCateList == null || kenengZaizhaoCateList.size() <= 0) {
                    String breedDtoName = getIntentBreedDto();
                    if (!StringUtils.isEmpty(breedDtoName)) {
                        tipsLastTimeSelectedCategoryAndBreed.setVisibility(View.VISIBLE);
                        tipsLastTimeSelectedCategoryAndBreed.setTipsTitleView(null);
                        tipsLastTimeSelectedCategoryAndBreed.setTipsContentView("您已选择：" + breedDtoName);
                        getKenengZaizhao(breedDtoName);
                    }
                }
            }

            llCommonLayId.setVisibility(View.VISIBLE);// 常用
            titleLayout.setVisibility(View.GONE);
            sortListView.setVisibility(View.GONE);
            tvNofriends.setVisibility(View.GONE);

            // Browse history comes from the local database for the current user id; names already
            // listed are skipped, so reselecting the tab adds only new categories.
            if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
                // 获取历史记录浏览
                long userId = StringUtils.toLong(HnUserInfoManager.getUserId());
                List<CategoryBean> books = DaoUtils.getCommDbManager().getSupplyHistoryCategory(userId);
                for (CategoryBean cate : books) {
                    if (!TextUtils.isEmpty(cate.getCateName()) && !browseStrList.contains(cate.getCateName())) {
                        browseStrList.add(cate.getCateName());
                        purchaseBrowseList.add(cate);
                    }
                }

                if (browseStrList != null && browseStrList.size() > 0) {
                    tvHistoryBrowse.setVisibility(View.VISIBLE);
                    ftlBrowse.setVisibility(View.VISIBLE);

                    ftlBrowse.setTags(browseStrList);
                } else {
                    tvHistoryBrowse.setVisibility(View.GONE);
                    ftlBrowse.setVisibility(View.GONE);
                }
            } else {
                tvHistoryBrowse.setVisibility(View.GONE);
                ftlBrowse.setVisibility(View.GONE);
            }
        } else {//具体按顺序品类
            llCommonLayId.setVisibility(View.GONE);
            sortListView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            tvNofriends.setVisibility(View.GONE);

            // The tab's id is passed as text; getProductList also queries again by the tab index.
            getProductList(classList.get(checkPosition).getId() + "", checkPosition);
        }
    }

    /**
     * Moves the "热门" group to the front, or the USE_CATE_KEY group when there is no "热门"; at most
     * one of them is moved.
     */
    private void setHotCateToFirst() {
        if (dataMap.containsKey("热门")) {
            setFirstCateList("热门");
        } else if (dataMap.containsKey(USE_CATE_KEY)) {
            setFirstCateList(USE_CATE_KEY);
        }
    }

    /**
     * Loads level-1 categories, may prepend the synthetic tab, resolves the initial tab from
     * cateId1, then builds the views. initClassViews must run before setClassChecked, which reads
     * ll_class children, and initChildViews before it, because grouping sorts with the comparator
     * it creates.
     */
    private void getClassList() {
        classList = DaoUtils.getCategoryDbManager().queryCategoryByLevel1();
        // With the synthetic tab prepended, every database category shifts down one index, so the
        // index EXTRA_CATE1_INDEX needs is one higher than in the database list.
        if (from != 1 && from != 118) {
            CategoryDTO categoryDTO = new CategoryDTO();
            categoryDTO.setId(hotCategoryId);
            categoryDTO.setName("常用选择");
            categoryDTO.setParentId(0L);
            classList.add(0, categoryDTO);
        }

        // Runs after the prepend, so a matched index already includes the offset; if several
        // entries match, the last one wins.
        if (!StringUtils.nullToEmpty(cateId1).trim().isEmpty()) {
            if (classList != null && classList.size() > 0) {
                for (int i = 0; i < classList.size(); i++) {
                    CategoryDTO tempDto = classList.get(i);
                    if (tempDto != null &&
                            StringUtils.nullToEmpty(cateId1).equals(StringUtils.nullToEmpty(tempDto.getId()))) {
                        cate1Index = i;
                    }
                }
            }
        }

        // An empty category list leaves the left column, the child views and the first tab
        // unbuilt.
        if (classList != null && classList.size() > 0) {
            initClassViews();
            initChildViews();
            setClassChecked(cate1Index);
        }
    }


    /**
     * @param cateId 品类分组代号
     */
    private void getProductList(String cateId, int checkPosition) {
        List<CategoryDTO> cateResult = DaoUtils.getCategoryDbManager().queryAllCategory(cateId);
        // An empty query keeps the previous groups; the toast is skipped for the synthetic id.
        if (cateResult == null || cateResult.size() == 0) {
            if (!String.valueOf(hotCategoryId).equals(cateId)) {
                UiUtil.showToast("没有查询到当前品类.");
            }
            return;
        }

        // dataMap is shared with the adapter and the section lookups. It is cleared only after
        // the query has returned rows.
        dataMap.clear();

        // Groups by the upper-cased first char of the trimmed pinyin; an empty pinyin or a
        // non-letter start goes to "#". Pinyin "baicai" gives "B", "" gives "#", "1a" gives "#".
        for (int i = 0; i < cateResult.size(); i++) {
            String name = cateResult.get(i).getName().trim();
            String index = StringUtils.nullToEmpty(cateResult.get(i).getPinyin());
            String key;
            if (index.trim().length() >= 1) {
                key = index.trim().substring(0, 1).toUpperCase();
            } else {
                key = "";
            }

            if (key.matches("[A-Za-z]")) {

            } else {
                key = "#";
            }

            if (dataMap.get(key) == null) {
                dataMap.put(key, new ArrayList<CategoryDTO>());
            }

            dataMap.get(key).add(cateResult.get(i));
        }
        // A second query by the tab's id; an empty result returns after dataMap was refilled but
        // before dataKeys are rebuilt or the adapter is refreshed.
        List<CategoryDTO> childList = DaoUtils.getCategoryDbManager().queryAllCategory(classList.get(checkPosition).getId() + "");
        if (childList == null || childList.size() == 0) {
            return;
        }
        // A new key list each time; on later loads updateListView hands this list to the adapter.
        dataKeys = new ArrayList<>(dataMap.keySet());
        // 根据a-z进行排序源数据
        Collections.sort(dataKeys, pinyinStrComparator);

        initChildData(checkPosition);
    }

    /**
     * 为ListView填充数据
     *
     */
    public ArrayList<CategoryDTO> getHistoryCateData() {
        ArrayList<CategoryDTO> tempData = new ArrayList<>();
        List<HashMap<String, String>> history = DaoUtils.getCommDbManager().getSearchCateHistory(12);
        if (history != null && history.size() > 0) {
            for (int i = 0; i < history.size(); i++) {
                CategoryDTO aDto = new CategoryDTO();
                HashMap<String, String> hash = history.get(i);
                if (hash != null) {
                    aDto.setName(hash.get("key"));
                    if (hash.get("id") != null && hash.get("id").trim().length() > 0) {
                        aDto.setId(Long.valueOf(hash.get("id")));
                    }
                }
                tempData.add(aDto);
            }
        }
        return tempData;
    }

    /**
     * Launch Intent that selects the first tab by category id rather than by index.
     */
    public static Intent buildIntent(Context context, int from, String chooseCateId1) {
        Intent intent = new Intent(context, CategorysActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_CHOOSE_CATE_ID, chooseCateId1);
        return intent;
    }

    /**
     * Launch Intent that carries an earlier breed choice, used for the supply-flow tip and the
     * "可能在找" search.
     */
    public static Intent buildIntent(Context context, int from, BreedDTO dto) {
        Intent intent = new Intent(context, CategorysActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_BREEDDTO, dto);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_main);
        // Views must be bound before init, which reads bound views right away.
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, cancels the tagged HTTP requests, and disposes the current
        // zip subscription so no callback reaches a destroyed screen.
        EventBusHelper.unregister(this);

        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_SP_AND_BREED.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_SP.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_COMMON_DATA.tagName);
        if (disposable != null) {
            disposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through backActivity; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backActivity();
        }
        return false;
    }

    /**
     * Reacts only to a TextStyle that is neither toggled nor arrowed and has text. That text is
     * passed on as the category argument, with no display name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qualificationUploadSuccess(TextStyle hotText) {
        if (!hotText.hasToggle && !TextUtils.isEmpty(hotText.text) && !hotText.hasArrow) {
            String cateName = hotText.text;
            // In the supply flow this text is sent as the cateId of the breed request; in other
            // flows it is the cateId of the three zipped fetches.
            getBreedAndSpecification(cateName, null);
        }
    }

    /**
     * Removes the key from dataKeys and reinserts it at index 0: ["A","B","热门"] becomes
     * ["热门","A","B"]. Does nothing when dataKeys is null or empty.
     */
    public void setFirstCateList(String key) {
        if (dataKeys != null && dataKeys.size() > 0) {
            for (int i = 0; i < dataKeys.size(); i++) {
                if (key.equals(dataKeys.get(i))) {
                    dataKeys.remove(i);
                }
            }
            dataKeys.add(0, key);
        }
    }

    /**
     * The supply flow only lists breeds; every other flow fetches category, breeds and
     * specifications together as type 2 with no bean.
     */
    public void getBreedAndSpecification(String cateNem, String showName) {
        if (from == CategorySearchActivity.PUBLISH_SUPPLY) {
            categoryQueryBreed(cateNem, showName);
        } else {
            getDataObservable(cateNem, null, 2);
        }
    }

    /**
     * A blank cateId is left out of the request. No breeds: the search screen closes, a
     * CategoryBreedRefreshEvent with cateId parsed by Long.parseLong is posted, and this screen
     * finishes. Otherwise each breed gets the category name and the breeds go as JSON to
     * SupplySelectGoodsTypeActivity while this screen stays open.
     */
    private void categoryQueryBreed(String cateId, String cateName) {
        Map<String, String> map = new HashMap<>();
        if (cateId != null && cateId.trim().length() > 0) {
            map.put("cateId", cateId);
        }

        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class).
                listBreedsByCateId(map).compose(RxSchedulers.requestTransformer()).
                subscribe(new BaseHttpObserver<List<BreedDTO>>(AppConstants.RequestTag.CATEGORY_QUERY_SP.tagName) {
                    @Override
                    public void onSuccess(List<BreedDTO> data) {
                        if (data == null || data.size() == 0) {//没有品种商品类目特征属性，直接跳转到发布页面
                            ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                            EventBusHelper.post(new CategoryBreedRefreshEvent(Long.parseLong(cateId), cateName, false));
                            CategorysActivity.this.finish();
                        } else {
                            for (BreedDTO dto : data) {
                                dto.setCateName(cateName);
                            }

                            Intent intent = SupplySelectGoodsTypeActivity.createIntent(
                                    CategorysActivity.this,
                                    JsonUtil.toJson(data),
                                    cateId,
                                    cateName);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Subscription of the latest zipped fetch; each call overwrites it, and onDestroy disposes it.
     */
    private Disposable disposable;

    /**
     * Type 1 marks a breed that is already chosen, with its bean carried to the result step.
     */
    private void getSpecification(String cateId, CategoryBean categoryBean) {
        getDataObservable(cateId, categoryBean, 1);
    }

    /**
     * Zip emits once all three fetches have succeeded and combines them off the main thread. An
     * error in any of them reaches the empty error handler, so the screen does not change.
     */
    public void getDataObservable(String cateId, CategoryBean categoryBean, int type) {
        disposable = Observable.zip(PurchaseFlowHelper.getInstance().fetchCategory(cateId),
                        PurchaseFlowHelper.getInstance().fetchBreeds(cateId),
                        PurchaseFlowHelper.getInstance().fetchSupplySpecifics(cateId),

                        (categoryDTOBaseHttpResult, breedDTOBaseHttpResult,
                         supplySpecificDTOBaseHttpResult) -> {

                            BreedAndSpecificationResponseDTO response =
                                    new BreedAndSpecificationResponseDTO();
                            CategoryDTO categoryDTO = categoryDTOBaseHttpResult.getData();
                            List<BreedDTO> breedDTOS = breedDTOBaseHttpResult.getData();
                            List<SupplySpecificDTO> supplySpecificDTOS =
                                    supplySpecificDTOBaseHttpResult.getData();

                            ArrayList<SpecificationDTO> specificationDTOS = new ArrayList<>();
                            if (supplySpecificDTOS != null && supplySpecificDTOS.size() > 0) {

                                for (SupplySpecificDTO data : supplySpecificDTOS) {
                                    // Only specifications with control 0 are kept, each value
                                    // becoming a detail with field name and id: a spec with three
                                    // values yields one SpecificationDTO with three details, and
                                    // one with control 1 is dropped.
                                    if (data.getControl() == 0) {
                                        SpecificationDTO specification = new SpecificationDTO();
                                        specification.setSpecificName(data.getSpecificName());
                                        specification.setSpecificId(data.getSpecificId());
                                        if (data.getValues() != null && data.getValues().size() > 0) {
                                            List<SpecificationDetailDTO> specificationDetailDTOS =
                                                    new ArrayList<>();
                                            for (SupplySpecificDTO.SupplySpecificAttrDTO aa :
                                                    data.getValues()) {
                                                SpecificationDetailDTO dto =
                                                        new SpecificationDetailDTO();
                                                dto.setField(aa.getFieldName());
                                                dto.setId(aa.getFieldId());
                                                specificationDetailDTOS.add(dto);
                                                specification.setDetails(specificationDetailDTOS);
                                            }
                                        }
                                        specificationDTOS.add(specification);
                                    }
                                }
                            }
                            // The name is set only when non-empty; cateId is converted with
                            // StringUtils.toLong.
                            if (categoryDTO != null && !StringUtils.isEmpty(categoryDTO.getName())) {
                                response.setCateName(categoryDTO.getName());
                            }
                            response.setCateId(StringUtils.toLong(cateId));
                            response.setBreeds(breedDTOS);
                            response.setSpecifications(specificationDTOS);
                            return response;
                        }).subscribeOn(Schedulers.io())
                .compose(RxSchedulers.requestTransformer()).
                subscribe(breedAndSpecificationResponseDTO -> {
                    // Results arriving while the screen is finishing are dropped.
                    if (breedAndSpecificationResponseDTO == null || isFinishing()) {
                        return;
                    }

                    // For a chosen breed the search screen closes; the event with breed and
                    // specifications is posted and this screen finishes only when the previous
                    // activity is PublishPurchaseOrdersActivity, otherwise it stays open.
                    if (type == 1 && categoryBean != null) {
                        ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                        if(ActivityStackManager.getInstance().getPreviousActivity() instanceof PublishPurchaseOrdersActivity) {
                            PublishSupplyGoodsDTO publishDto = new PublishSupplyGoodsDTO();
                            publishDto.setBreedSpec(breedAndSpecificationResponseDTO);
                            BreedDTO breed = new BreedDTO();
                            breed.setName(categoryBean.getBreedName());
                            breed.setId(categoryBean.getBreedId());
                            publishDto.setBreed(breed);
                            publishDto.setChooseCate(true);
                            EventBusHelper.post(new PublishGoodsEvent(publishDto));
                            CategorysActivity.this.finish();
                        }
                    } else {
                        List<BreedDTO> breeds = breedAndSpecificationResponseDTO.getBreeds();
                        List<SpecificationDTO> specifications = breedAndSpecificationResponseDTO.getSpecifications();
                        // With neither breeds nor specifications, purchase posts the category to
                        // the purchase form (again only when PublishPurchaseOrdersActivity is
                        // previous); other flows return name, id and the whole response as the
                        // result.
                        if ((breeds == null || breeds.size() == 0) && (specifications == null || specifications.size() == 0)) {//没有品种商品类目特征属性，直接跳转到发布页面
                            if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
                                ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                                if(ActivityStackManager.getInstance().getPreviousActivity() instanceof PublishPurchaseOrdersActivity) {
                                    PublishSupplyGoodsDTO publishDto = new PublishSupplyGoodsDTO();
                                    publishDto.setBreedSpec(breedAndSpecificationResponseDTO);
                                    publishDto.setChooseCate(true);
                                    EventBusHelper.post(new PublishGoodsEvent(publishDto));
                                    CategorysActivity.this.finish();
                                }
                            } else {
                                Intent data = new Intent();
                                data.putExtra("cateName", breedAndSpecificationResponseDTO.getCateName());
                                data.putExtra("cateId", breedAndSpecificationResponseDTO.getCateId());
                                data.putExtra("allSpecification", breedAndSpecificationResponseDTO);
                                setResult(RESULT_OK, data);
                                CategorysActivity.this.finish();
                            }
                        } else {
                            // Breeds are listed next: purchase opens SupplyBreedListActivity
                            // without a result, other flows open BreedListActivity for a result
                            // that onActivityResult handles under REQUEST_BREED.
                            if (breeds != null && (!(breeds.size() == 0))) {  //跳转到商品品种选择
                                if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
                                    Intent intent = new Intent(CategorysActivity.this, SupplyBreedListActivity.class);
                                    if (breedAndSpecificationResponseDTO != null && !TextUtils.isEmpty(breedAndSpecificationResponseDTO.getCateName())) {
                                        breedAndSpecificationResponseDTO.setCateName(breedAndSpecificationResponseDTO.getCateName());
                                    }
                                    intent.putExtra("breeds_specifivations", breedAndSpecificationResponseDTO);
                                    intent.putExtra("from", from);
                                    startActivity(intent);
                                } else {

                                    Intent intent = new Intent(CategorysActivity.this, BreedListActivity.class);
                                    intent.putExtra("from", from);
                                    intent.putExtra("breeds", breedAndSpecificationResponseDTO);
                                    startActivityForResult(intent, REQUEST_BREED);
                                }
                            } else {    //跳转到发布页面
                                // Specifications without breeds: purchase posts the event, other
                                // flows set the result, and both finish.
                                if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
                                    PublishSupplyGoodsDTO publishDto = new PublishSupplyGoodsDTO();
                                    publishDto.setBreedSpec(breedAndSpecificationResponseDTO);
                                    publishDto.setChooseCate(true);
                                    EventBusHelper.post(new PublishGoodsEvent(publishDto));
                                } else {
                                    Intent data = new Intent();
                                    data.putExtra("cateName", breedAndSpecificationResponseDTO.getCateName());
                                    data.putExtra("cateId", breedAndSpecificationResponseDTO.getCateId());
                                    data.putExtra("allSpecification", breedAndSpecificationResponseDTO);
                                    setResult(RESULT_OK, data);
                                }
                                CategorysActivity.this.finish();
                            }
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * 根据分区的首字母获取其第一次出现的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first key whose upper-cased first char equals the section: with
        // ["热门","A","B"] section 'B' returns 2, and an absent letter returns -1. Keys are never
        // empty, since grouping maps an empty pinyin to "#".
        for (int i = 0; i < dataKeys.size(); i++) {
            String key = dataKeys.get(i);
            char firstChar = key.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 根据ListView的当前位置获取分区的字母
     */
    @Override
    public int getSectionForPosition(int position) {
        // Positions past the end clamp to the last key: with three keys position 5 reads index 2.
        // An empty dataKeys yields index -1, which makes get throw.
        if (position >= dataKeys.size()) {
            position = dataKeys.size() - 1;
        }

        return dataKeys.get(position).charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; sections are char codes.
        return null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every message before any filtering.
        hideLoading();

        // Returns true for this code even when the bundle lacks a usable DTO; a DTO with a null
        // name or id is ignored, and other codes return false.
        if (msg != null && msg.what == GET_BREED_SPECIFICATION_CODE && msg.getData() != null) {
            Bundle bundle = msg.getData();
            if (bundle != null && bundle.containsKey("cateDto")) {
                CategoryDTO cateDto = (CategoryDTO) bundle.getSerializable("cateDto");
                if (cateDto == null || cateDto.getName() == null || cateDto.getId() == null) {
                    return true;
                }
                getBreedAndSpecification(String.valueOf(cateDto.getId()), cateDto.getName());
            }
            return true;
        }
        return false;
    }
}
